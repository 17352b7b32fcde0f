/*
 * Rebuilds a GoogleSignInAccount from a parcel in the field-tagged layout that SafeParcelReader
 * reads. A leading value bounds the object's data, and each field inside carries its own id, so
 * fields can arrive in any order until that bound is reached. Any field that never appears keeps
 * null or 0, so the account is built from whatever subset was written. newArray only allocates the
 * typed array that the Parcelable.Creator contract asks for.
 */
package auth.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator<GoogleSignInAccount> {
    @Override
    public final GoogleSignInAccount createFromParcel(Parcel parcel) {
        // The value returned here serves as the end position of this object's data; the loop below
        // stops once dataPosition reaches it.
        int validateObjectHeader = SafeParcelReader.m(parcel);
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri uri = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        ArrayList grantedScopes = null;
        String givenName = null;
        String familyName = null;
        // These are the defaults for absent fields. For example, a parcel with no field 8 yields
        // an expirationTime of 0, and one with no field 1 yields a versionCode of 0.
        long expirationTime = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of each field header select the field. For a header of
            // 0x00100004 the cast yields 4, so the value goes to email. If an id appears twice,
            // the later value overwrites the earlier one.
            switch ((char) readInt) {
                case 1:
                    versionCode = SafeParcelReader.i(parcel, readInt);
                    break;
                case 2:
                    id = SafeParcelReader.c(parcel, readInt);
                    break;
                case 3:
                    idToken = SafeParcelReader.c(parcel, readInt);
                    break;
                case 4:
                    email = SafeParcelReader.c(parcel, readInt);
                    break;
                case 5:
                    displayName = SafeParcelReader.c(parcel, readInt);
                    break;
                case 6:
                    uri = SafeParcelReader.b(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = SafeParcelReader.c(parcel, readInt);
                    break;
                case 8:
                    expirationTime = SafeParcelReader.j(parcel, readInt);
                    break;
                case 9:
                    obfuscatedIdentifier = SafeParcelReader.c(parcel, readInt);
                    break;
                case 10:
                    grantedScopes = SafeParcelReader.e(parcel, readInt, Scope.CREATOR);
                    break;
                case 11:
                    givenName = SafeParcelReader.c(parcel, readInt);
                    break;
                case 12:
                    familyName = SafeParcelReader.c(parcel, readInt);
                    break;
                default:
                    // Any id outside 1 to 12, including 0, lands here and is handed to l with its
                    // header instead of being stored in a variable.
                    SafeParcelReader.l(parcel, readInt);
                    break;
            }
        }
        // Runs once after the loop, with the same end value that bounded it.
        SafeParcelReader.f(parcel, validateObjectHeader);
        // The arguments follow field-id order from 1 to 12, so adding a field means extending both
        // the switch and this call in step.
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, uri, serverAuthCode,
                expirationTime, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @Override
    public final GoogleSignInAccount[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
