/*
 * Customer contact on an order, mapped by Gson; only the name and the source are readable.
 */
package kds.order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderContact {


    @SerializedName("name")
    private String name;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("email")
    private String email;

    @SerializedName("reference_id")
    private String referenceId;

    @SerializedName("source")
    private String source;

    @SerializedName("client_group_id")
    private String clientGroupId;

    @SerializedName("client_group_name")
    private String clientGroupName;

    @Expose
    @SerializedName("limit_rule")
    private String limitRule;

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }
}
