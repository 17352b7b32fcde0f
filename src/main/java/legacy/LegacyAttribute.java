package legacy;

import com.google.gson.annotations.SerializedName;
import SerializedName;

/**
 * Pairs a slug key with its string value.
 */
public class LegacyAttribute {
    @c_2("slug")
    private String slug;
    @c_2("value")
    private String value;

    public final String getSlug() { return this.slug; }

    public final String getValue() { return this.value; }
}
