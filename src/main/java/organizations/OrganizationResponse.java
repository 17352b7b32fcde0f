package organizations;

import com.google.gson.annotations.SerializedName;

/**
 * An organization (venue) of the account as the V1 API lists it.
 */
public final class OrganizationResponse {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("serverAddress")
    public String serverAddress;
}
