package api.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads {@link Scope} objects from a parcel. */
public final class ScopeCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.m(parcel);
    String scopeUri = null;
    int versionCode = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      char fieldId = (char) header;
      if (fieldId != '\u0001') {
        if (fieldId != '\u0002') {
          SafeParcelReader.l(parcel, header);
          continue;
        }
        scopeUri = SafeParcelReader.c(parcel, header);
        continue;
      }
      versionCode = SafeParcelReader.i(parcel, header);
    }
    SafeParcelReader.f(parcel, end);
    return new Scope(scopeUri, versionCode);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Scope[size];
  }
}
