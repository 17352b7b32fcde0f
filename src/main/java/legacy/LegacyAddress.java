package legacy;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import SerializedName;

/**
 * Has the same fields as Address except postOffice, but they are read from snake_case keys such as
 * build_nr and zip_code.
 */
public class LegacyAddress implements Serializable {
    @c_2("build_nr")
    private String buildNr;
    @c_2("city")
    private String city;
    @c_2("country")
    private String country;
    @c_2("flat_nr")
    private String flatNr;
    @c_2("street")
    private String street;
    @c_2("zip_code")
    private String zipCode;


    public final String getBuildNr() { return this.buildNr; }

    public final String getCity() { return this.city; }

    public final String getCountry() { return this.country; }

    public final String getFlatNr() { return this.flatNr; }

    public final String getStreet() { return this.street; }

    public final String getZipCode() { return this.zipCode; }
}
