/*
 * A serializable address whose six string fields Gson fills from snake_case JSON keys such as
 * build_nr and zip_code. It has getters only, with no setters or constructor arguments, so its
 * fields are set only by deserialization. Unlike model4.Address, it has no post office field.
 */
package legacy;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;


public class LegacyAddress implements Serializable {
    @SerializedName("build_nr")
    private String buildNr;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    @SerializedName("flat_nr")
    private String flatNr;
    @SerializedName("street")
    private String street;
    @SerializedName("zip_code")
    private String zipCode;


    public final String getBuildNr() { return this.buildNr; }

    public final String getCity() { return this.city; }

    public final String getCountry() { return this.country; }

    public final String getFlatNr() { return this.flatNr; }

    public final String getStreet() { return this.street; }

    public final String getZipCode() { return this.zipCode; }
}
