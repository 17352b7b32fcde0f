/*
 * Describes the client attached to a bill as Gson reads it from JSON. It holds identifiers, the
 * client's group and provider, and a display name, and each value is returned unchanged through a
 * getter.
 */
package bill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillClient implements Serializable {

    @SerializedName("applicationId")
    private String applicationId;

    @SerializedName("clientGroupUniqueId")
    private String clientGroupUniqueId;

    /**
     * The JSON key is providerName; the getter exposes it as getClientProviderName.
     */
    @SerializedName("providerName")
    private String clientProviderName;

    @SerializedName("clientUniqueId")
    private String clientUniqueId;

    @SerializedName("name")
    private String name;

    public final String getApplicationId() {
        return this.applicationId;
    }

    public final String getClientGroupUniqueId() {
        return this.clientGroupUniqueId;
    }

    public final String getClientProviderName() {
        return this.clientProviderName;
    }

    public final String getClientUniqueId() {
        return this.clientUniqueId;
    }

    public final String getName() {
        return this.name;
    }

}
