package app.bill;

import com.google.gson.annotations.SerializedName;
import SerializedName;

/**
 * Holds only the bill number, kept as text in a public field.
 */
public class Bill2 {

    @c_2("billNumber")
    public String billNumber;
}
