/*
 * Holds one employee record as Gson maps it, with fields bound to the keys in their SerializedName
 * and filled after the no-argument constructor runs. Getters return stored values as they are, so
 * a missing key leaves an object field null and a boolean false. Being Serializable, an instance
 * is written by Java serialization together with the nested objects it references.
 */
package app.roster.model;

import source.ContactInfo;
import app.model.PostalAddress;
import app.model.WebLink;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Employee2 implements Serializable {
    @SerializedName(value = "address") private PostalAddress address;
    @SerializedName(value = "alias") private String alias;
    @SerializedName(value = "cardCode") private String cardCode;
    @SerializedName(value = "checkedIn") private boolean checkedIn;
    @SerializedName(value = "code") private String code;
    @SerializedName(value = "color") private String color;
    @SerializedName(value = "contact") private ContactInfo contact;
    @SerializedName(value = "deleted") private boolean deleted;
    @SerializedName(value = "employeeWorkplaces") private List<EmployeeWorkplace> employeeWorkplaces;
    @SerializedName(value = "hired") private boolean hired;
    @SerializedName(value = "imageResource") private WebLink imageResource;
    /**
     * Reads either lastEditDateUTC or lastEditDate from JSON, but Gson always writes it back under
     * lastEditDateUTC.
     */
    @SerializedName(alternate = {"lastEditDate"}, value = "lastEditDateUTC") private String lastEditDateUTC;
    @SerializedName(value = "name") private String name;
    @SerializedName(value = "surname") private String surname;
    @SerializedName(value = "uniqueId") private String uniqueId;
    /**
     * The nested role and the separate venueRoleUniqueId key are read independently; nothing here
     * checks that they agree.
     */
    @SerializedName(value = "venueRole") private VenueRole venueRole;
    @SerializedName(value = "venueRoleUniqueId") private String venueRoleUniqueId;
    @SerializedName(value = "workplace") private Workplace workplace;

    public Employee2() {
    }

    public final String getAlias() {
        return this.alias;
    }

    public final String getColor() {
        return this.color;
    }

    /**
     * Returns the list held by this object, not a copy; it is null when the key was absent.
     */
    public final List<EmployeeWorkplace> getEmployeeWorkplaces() {
        return this.employeeWorkplaces;
    }

    public final WebLink getImageResource() {
        return this.imageResource;
    }

    public final String getLastEditDateUTC() {
        return this.lastEditDateUTC;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSurname() {
        return this.surname;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    public final VenueRole getVenueRole() {
        return this.venueRole;
    }

    public final Workplace getWorkplace() {
        return this.workplace;
    }

    public final boolean isCheckedIn() {
        return this.checkedIn;
    }

    public final boolean isDeleted() {
        return this.deleted;
    }

    public final boolean isHired() {
        return this.hired;
    }
}
