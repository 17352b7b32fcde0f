/*
 * Model of an employee as synced and shown in lists. update replaces all fields except databaseId
 * in one call. The display logic builds names and initials from name, surname and alias, and a
 * fixed mocked employee is shown as "Terminal". Equality and hashing depend only on uniqueId, so
 * two copies of one synced employee compare equal.
 */
package com.eldevex.kds.domain.model;

import app.entity.EditableEntity;
import io.objectbox.annotation.Entity;
import lombok.Getter;
import lombok.NoArgsConstructor;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

@NoArgsConstructor
@Entity
public class Employee implements EditableEntity, Serializable {
    /**
     * Fallback color returned by getColorOrDefault when no color is set.
     */
    private static final String employeeDefaultColor = "#A0A5A9";

    public static final String employeeGroupColor = "#000000";
    /**
     * Shared instance whose uniqueId getDisplayName checks to show "Terminal";
     * getMockedLogoutEmployee returns it.
     */
    private static final Employee MOCKED_EMPLOYEE = new Employee("mocked logout employee", "mocked logout employee");

    public static final Employee TERMINAL_EMPLOYEE = new Employee("TERMINAL", "Terminal");

    @Expose
    private Long databaseId;
    @Getter
    @Expose
    private String uniqueId;
    @Getter
    @Expose
    private String name;
    @Getter
    @Expose
    private String surname;
    @Getter
    @Expose
    private String color;
    @Getter
    @Expose
    private String imageUrl;
    @Getter
    @Expose
    private boolean hired;
    @Getter
    @Expose
    private String alias;
    @Expose
    private Date lastEditDate;
    @Getter
    @Expose
    private boolean deleted;

    @Getter
    @Expose
    private boolean checkedIn;

    /**
     * Only this constructor sets lastEditDate, to epoch zero; the other constructors leave it null
     * until update runs.
     */
    public Employee(String uniqueId) {
        this.uniqueId = uniqueId;
        lastEditDate = new Date(0);
    }

    public Employee(String uniqueId, String name) {
        this.uniqueId = uniqueId;
        this.name = name;
    }

    public Employee(String uniqueId, String name, String surname) {
        this.uniqueId = uniqueId;
        this.name = name;
        this.surname = surname;
    }

    public Employee(String employeeUniqueId, String employeeName, String employeeColor, String imageUrl) {
        this.uniqueId = employeeUniqueId;
        this.name = employeeName;
        this.color = employeeColor;
        this.imageUrl = imageUrl;
    }

    public static Employee getMockedLogoutEmployee() {
        return MOCKED_EMPLOYEE;
    }

    /**
     * A color that is set is returned as it is, even when empty; only null falls back to the
     * default gray.
     */
    public String getColorOrDefault() {
        if (color != null) {
            return color;
        } else {
            return employeeDefaultColor;
        }
    }

    @Override
    public Date getLastEditDate() {
        return lastEditDate;
    }

    @Override
    public void setRemoteId(Long databaseId) {
        this.databaseId = databaseId;
    }

    @Override
    public Long getRemoteId() {
        return databaseId;
    }

    @Override
    public String getLabel() {
        return getUniqueId();
    }

    /**
     * Returns the same value as getUniqueId.
     */
    public String getUid() {
        return uniqueId;
    }

    /**
     * Checked-in employees are listed before the other active ones.
     */
    public boolean isPrioritized() {
        return checkedIn;
    }

    /**
     * Only hired employees are listed.
     */
    public boolean isActive() {
        return hired;
    }

    /**
     * uniqueId must not be null here. The surname is added after a space, so name "Ab" with
     * surname "Cd" gives "Ab Cd", surname "Cd" alone gives " Cd", and neither gives "".
     */
    public String getDisplayName() {
        if (uniqueId.equals("mocked logout employee")) {
            return "Terminal";
        } else {
            StringBuilder sb = new StringBuilder();
            if (name != null) sb.append(name);
            if (surname != null) sb.append(" ").append(surname);
            return sb.toString();
        }
    }

    public String getInitials() {
        // An alias of at least two characters wins, so alias "JDX" gives "JD"; a shorter alias
        // falls through to the name rules.
        if (alias != null && alias.length() >= 2) {
            return alias.substring(0, 2);
        }

        String displayName = getDisplayName();
        // With a surname, the result is the first letters of name and surname: "Ab Cd" gives "AC".
        // Without a name, only the surname's first letter is used.
        // With a name alone, a name over two characters gives its first two letters and a shorter
        // one gives "". An empty display name gives null.
        if (displayName.length() > 0) {
            if (surname != null) {
                return (name != null ? "" + name.charAt(0) : "") + surname.charAt(0);
            } else if (name.length() > 2) {
                return "" + name.charAt(0) + name.charAt(1);
            } else {
                return "";
            }
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return "Employee[" + "databaseId = " + databaseId + ", uniqueId = " + uniqueId + ", surname = " + surname + ", lastEditDate = " + lastEditDate + ", name = " + name +
                "]";
    }

    /**
     * Every field except databaseId is overwritten, including with null values, so callers must
     * pass the full current state.
     */
    public void update(String uniqueId, String name, String surname, boolean hired, String alias, String color, boolean deleted, Date lastEditDate, String imageUrl, boolean checkedIn) {
        this.uniqueId = uniqueId;
        this.name = name;
        this.surname = surname;
        this.hired = hired;
        this.alias = alias;
        this.checkedIn = checkedIn;
        this.deleted = deleted;
        this.lastEditDate = lastEditDate;
        this.color = color;
        this.imageUrl = imageUrl;
    }

    /**
     * The argument's uniqueId must be non-null and non-empty; when it is, the two ids are compared
     * as strings, and any other case returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if ((obj instanceof Employee) && ((Employee) obj).uniqueId != null && !(((Employee) obj).uniqueId.length() == 0)) {
            return ((Employee) obj).uniqueId.equals(uniqueId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only uniqueId, with 0 for a null id.
        return uniqueId != null ? uniqueId.hashCode() : 0;
    }
}
