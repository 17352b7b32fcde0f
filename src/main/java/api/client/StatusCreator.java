package api.client;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import common.ConnectionResult;

/** Reads {@link Status} objects from a parcel. */
public final class StatusCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.m(parcel);
    String statusMessage = null;
    PendingIntent pendingIntent = null;
    ConnectionResult connectionResult = null;
    int statusCode = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      char fieldId = (char) header;
      if (fieldId != '\u0001') {
        if (fieldId != '\u0002') {
          if (fieldId != '\u0003') {
            if (fieldId != '\u0004') {
              SafeParcelReader.l(parcel, header);
              continue;
            }
            connectionResult = SafeParcelReader.b(parcel, header, ConnectionResult.CREATOR);
            continue;
          }
          pendingIntent = SafeParcelReader.b(parcel, header, PendingIntent.CREATOR);
          continue;
        }
        statusMessage = SafeParcelReader.c(parcel, header);
        continue;
      }
      statusCode = SafeParcelReader.i(parcel, header);
    }
    SafeParcelReader.f(parcel, end);
    return new Status(statusCode, statusMessage, pendingIntent, connectionResult);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Status[size];
  }
}
