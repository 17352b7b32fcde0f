/*
 * Holds a postal address that Gson reads from camelCase keys, and formats it as one display line.
 * equals and hashCode compare street, building, flat, zip code, city and country but leave out
 * postOffice, so two addresses that differ only in post office count as equal. toString joins the
 * non-empty parts with ", ", writes building and flat as building/flat when both are set, and puts
 * the zip code before the city.
 */
package model4;

import com.google.gson.annotations.SerializedName;
import app.functional.StringUtils;
import com.eldevex.kds.app.ui.billLine.SwitchFunction;
import com.eldevex.kds.data.persistence.storage.FunctionDispatcher;

import java.io.Serializable;
import java.util.Objects;

public class Address implements Serializable {
    @SerializedName("buildNr")
    private String buildNr;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    @SerializedName("flatNr")
    private String flatNr;
    @SerializedName("postOffice")
    private String postOffice;
    @SerializedName("street")
    private String street;
    @SerializedName("zipCode")
    private String zipCode;


    public final String getBuildNr() { return this.buildNr; }

    public final String getCity() { return this.city; }

    public final String getFlatNr() { return this.flatNr; }

    public final String getStreet() { return this.street; }

    public final String getZipCode() { return this.zipCode; }

    public final boolean equals(Object obj) {
        Address that;

        if (this == obj) { return true; }
        // Comparing getClass means an instance of a subclass is never equal to a plain Address.
        if (obj != null && this.getClass() == obj.getClass()) {
            if (!Objects.equals((that = (Address) obj).street, this.street)) { return false; }
            if (!Objects.equals(that.buildNr, this.buildNr)) { return false; }
            if (!Objects.equals(that.flatNr, this.flatNr)) { return false; }
            if (!Objects.equals(that.zipCode, this.zipCode)) { return false; }
            if (!Objects.equals(that.city, this.city)) { return false; }
            return Objects.equals(that.country, this.country);
        }
        return false;
    }

    public final int hashCode() {
        // Hashes the same six fields that equals compares, so equal addresses always get equal
        // hashes.
        return Objects.hash(this.street, this.buildNr, this.flatNr, this.zipCode, this.city, this.country);
    }

    public final String toString() {
        String street;
        String result = "";
        String flatStr;
        String buildStr;

        street = this.street;

        // The street, if set, opens the result. Each later part is preceded by ", " only when
        // result already holds text, so the line never starts with a separator.
        if (StringUtils.isNotEmpty(street)) { result = FunctionDispatcher.concatString("", street); }

        if ((StringUtils.isNotEmpty(this.buildNr)
                && StringUtils.isNotEmpty(this.flatNr))) {
            // Only this branch passes building and flat through removeSpaceFromStartIfAny; the
            // single-part branches below append them as stored.
            buildStr = StringUtils.removeSpaceFromStartIfAny(this.buildNr);
            flatStr = StringUtils.removeSpaceFromStartIfAny(this.flatNr);

            if (result.length() > 0) { result = result.concat(", "); }

            // Building 12 and flat 4 produce "12/4", with no spaces around the slash.
            result = (result + buildStr) + '/' + flatStr;

        } else if (StringUtils.isNotEmpty(this.buildNr)) {
            String withBuild;
            if (result.length() > 0) { result = result.concat(", "); }
            withBuild = SwitchFunction.concat(result, this.buildNr);
            result = withBuild;
        } else if (StringUtils.isNotEmpty(this.flatNr)) {
            String withFlat;

            if (result.length() > 0) { result = result.concat(", "); }
            withFlat = SwitchFunction.concat(result, this.flatNr);
            result = withFlat;

        }
        // Country and postOffice are never written. The zip code appears only in front of a city,
        // so a zip code with no city is left out of the line.
        if (StringUtils.isNotEmpty(this.city)) {
            if (result.length() > 0) { result = result.concat(", "); }

            // When a zip code is set, the output is the zip code, a space and then the city, as in
            // "00-950 Warsaw"; when it is not, the city is appended alone through
            // SwitchFunction.concat.
            return (StringUtils.isNotEmpty(this.zipCode)) ? ((result
                    + this.zipCode) + ' ') + (StringUtils.removeSpaceFromStartIfAny(this.city)) : SwitchFunction
                    .concat(result, StringUtils.removeSpaceFromStartIfAny(this.city));
        }

        // Reached only when city is empty; an address with nothing set returns the empty string.
        return result;
    }
}
