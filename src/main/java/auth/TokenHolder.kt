/*
 * Gson-mapped holder for a "token" JSON field that outside code can read but not assign.
 */
package auth

import com.google.gson.annotations.SerializedName

class TokenHolder {
    @SerializedName("token")
    var token: String? = null
        private set

}
