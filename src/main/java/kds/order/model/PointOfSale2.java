/*
 * Id and name of the order's point of sale; no getters exist.
 */
package kds.order.model;

import com.google.gson.annotations.SerializedName;

public class PointOfSale2 {

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;
}
