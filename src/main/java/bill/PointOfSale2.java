/*
 * Point of sale a bill belongs to, holding its name and unique id as read from JSON by Gson.
 */
package bill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PointOfSale2 implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("pointOfSaleUniqueId")
    private String pointOfSaleUniqueId;

    public final String getName() {
        return this.name;
    }

    public final String getPointOfSaleUniqueId() {
        return this.pointOfSaleUniqueId;
    }

}
