/*
 * Gson model holding a single bill number, read from the billNumber key.
 */
package app.bill;

import com.google.gson.annotations.SerializedName;

public class Bill2 {

    @SerializedName("billNumber")
    public String billNumber;
}
