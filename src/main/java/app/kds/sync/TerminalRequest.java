/*
 * Gson-mapped terminal request whose fields serialize under the names in the annotations; the
 * request type is stored as its enum name and turned back into a RequestType on read. Equality and
 * hashing cover all seven fields, including the mutable label.
 */
package app.kds.sync;

import app.convert.EnumUtils;
import com.google.gson.annotations.SerializedName;

public class TerminalRequest {

    @SerializedName("type")
    private final String type;

    @SerializedName("broadcastUniqueId")
    private final String broadcastUniqueId;

    @SerializedName("venueUniqueId")
    private final String venueUniqueId;

    @SerializedName("terminalUniqueId")
    private final String terminalUniqueId;

    @SerializedName("terminalName")
    private final String terminalName;

    @SerializedName("billUniqueId")
    private final String billUniqueId;

    public TerminalRequest(RequestType type, String venueUniqueId, String terminalUniqueId, String terminalName) {
        // A null type stays null instead of failing on name().
        this.type = type != null ? type.name() : null;
        // This constructor always leaves the broadcast and bill ids null, though equals and
        // hashCode still compare them.
        this.broadcastUniqueId = null;
        this.venueUniqueId = venueUniqueId;
        this.terminalUniqueId = terminalUniqueId;
        this.terminalName = terminalName;
        this.billUniqueId = null;
    }

    /**
     * Because label takes part in equals and hashCode, changing it after the request is placed in
     * a hash set or map leaves it stored under its old hash.
     */
    public String label;

    public final String getTerminalName() {
        return terminalName;
    }

    public final String getTerminalUniqueId() {
        return terminalUniqueId;
    }

    public final RequestType getType() {
        return EnumUtils.transformEnumValue(type, RequestType.class);
    }

    public final String getVenueUniqueId() {
        return venueUniqueId;
    }

    /**
     * The getClass comparison means a subclass instance never equals a TerminalRequest; each field
     * is compared null-safely, two nulls counting as equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TerminalRequest that = (TerminalRequest) o;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (broadcastUniqueId != null ? !broadcastUniqueId.equals(that.broadcastUniqueId) : that.broadcastUniqueId != null)
            return false;
        if (venueUniqueId != null ? !venueUniqueId.equals(that.venueUniqueId) : that.venueUniqueId != null)
            return false;
        if (terminalUniqueId != null ? !terminalUniqueId.equals(that.terminalUniqueId) : that.terminalUniqueId != null)
            return false;
        if (terminalName != null ? !terminalName.equals(that.terminalName) : that.terminalName != null)
            return false;
        if (billUniqueId != null ? !billUniqueId.equals(that.billUniqueId) : that.billUniqueId != null)
            return false;
        return label != null ? label.equals(that.label) : that.label == null;
    }

    @Override
    public final int hashCode() {
        // Combines the same seven fields in the same order as equals, multiplying by 31 and
        // counting null as 0, so equal requests hash alike.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (broadcastUniqueId != null ? broadcastUniqueId.hashCode() : 0);
        result = 31 * result + (venueUniqueId != null ? venueUniqueId.hashCode() : 0);
        result = 31 * result + (terminalUniqueId != null ? terminalUniqueId.hashCode() : 0);
        result = 31 * result + (terminalName != null ? terminalName.hashCode() : 0);
        result = 31 * result + (billUniqueId != null ? billUniqueId.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        return result;
    }
}
