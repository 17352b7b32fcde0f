/*
 * Gson-mapped holder of one slug; Expose matters only when Gson excludes fields lacking it.
 */
package app.roster.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Permission {
    @Expose @SerializedName(value = "slug") private String slug;

    public final String getSlug() {
        return this.slug;
    }
}
