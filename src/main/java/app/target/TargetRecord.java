package app.target;

import app.dto.Dated;
import app.dto.StringTriple;
import app.sync.dto.SyncDetailRecord;
import app.sync.dto.SyncFullRecord;

import java.util.ArrayList;
import java.util.Date;

import lines.LineDto;
import record.AddressDto;
import tuple.ContactDetail;

/**
 * An order (bill) as the V1 API lists it, with its lines and its bundle lines. The waiters are
 * (uid, first name, last name).
 */
public final class TargetRecord implements Dated {
    public String uniqueId;
    public String billNumber;
    public String type;
    public String status;
    public Integer activeOrderNumber;
    public String comment;
    public Date openDate;
    public Date closeDate;
    public Date estimatedPreparationAt;
    public Date lastEditDate;
    public StringTriple waiter;
    public StringTriple deliveryWaiter;
    public ContactDetail table;
    public AddressDto client;
    public ArrayList<LineDto> courses = new ArrayList<>();
    public ArrayList<SyncDetailRecord> orderLines = new ArrayList<>();
    public ArrayList<SyncFullRecord> bundleLines = new ArrayList<>();

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public Date getUpdatedAt() {
        return lastEditDate;
    }
}
