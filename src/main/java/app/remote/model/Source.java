/*
 * Gson-mapped order source with an app id, a name and a number, none of which has a getter.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class Source {
    @SerializedName("app_id")
    private Long appId;

    @SerializedName("name")
    private String name;

    @SerializedName("number")
    private String number;
}
