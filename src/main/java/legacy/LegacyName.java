package legacy;

import com.google.gson.annotations.SerializedName;
import SerializedName;

/**
 * Reads a name and a uid, but neither field has an accessor.
 */
public class LegacyName {
    @c_2("name")
    private String name;
    @c_2("uid")
    private String uid;
}
