/*
 * Tax on an order item: id, name, code and a Double rate, without getters.
 */
package kds.order.model;

import com.google.gson.annotations.SerializedName;

public class Tax {

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("rate")
    private Double rate;
}
