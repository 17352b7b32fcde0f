/*
 * A slug and value pair of strings, read from JSON by Gson and exposed only through getters.
 */
package legacy;

import com.google.gson.annotations.SerializedName;

public class LegacyAttribute {
    @SerializedName("slug")
    private String slug;
    @SerializedName("value")
    private String value;

    public final String getSlug() { return this.slug; }

    public final String getValue() { return this.value; }
}
