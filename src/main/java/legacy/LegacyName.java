/*
 * Two Gson-mapped string fields, name and uid, with no accessors.
 */
package legacy;

import com.google.gson.annotations.SerializedName;

public class LegacyName {
    @SerializedName("name")
    private String name;
    @SerializedName("uid")
    private String uid;
}
