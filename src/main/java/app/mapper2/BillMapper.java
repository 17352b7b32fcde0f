/*
 * Turns a synced order record into a Bill with its tree of BillLines, and overrides the
 * record-specific hooks of its BillBatchImporter base: keys and status read from a SessionRecord,
 * status-preparation updates, and one activity log entry per updated bill. toBill fills the header
 * fields first, then walks the order lines and after them the bundle lines. Each line falls into a
 * plain, pizza or other case, which decides which BillLines become parents or children. Each hook
 * casts its Dated argument to one fixed record type, so a record of any other type fails with
 * ClassCastException.
 */
package app.mapper2;

import app.batchimport.BillBatchImporter;
import app.common.StringUtils;
import app.convert.EnumUtils;
import app.db.BillDao;
import app.db.StatusPreparationDao;
import app.dto.StringTriple;
import app.dto.Dated;
import record.AddressDto;
import lines.LineDto;
import app.target.TargetRecord;
import tuple.ContactDetail;
import app.functional.Stream;
import app.kds.order.BillLineType;
import app.kds.order.BillStatus;
import app.kds.order.BillType;
import app.kds.order.ComboMode;
import app.kds.order.OrderStatus;
import app.kds.sync2.ValueStore;
import app.mapping.BillLineMapper;
import app.model.session.SessionRecord;
import app.sync.dto.SyncDetailRecord;
import app.sync.dto.SyncFullRecord;
import app.sync.dto.SyncRecord;
import app.sync.dto.SyncSummaryRecord;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.EmployeeActivityService;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.Employee;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.EmployeeActivityType;
import com.eldevex.kds.domain.model.StatusPreparation;

import java.util.AbstractList;
import java.util.ArrayList;

import javax.inject.Provider;

public final class BillMapper extends BillBatchImporter {

    /**
     * Held as a Provider, so the activity service is looked up on each onBillUpdated call rather
     * than at construction. The same provider is also passed to the base class.
     */
    public final Provider<EmployeeActivityService> sessionProvider;

    public BillMapper(
            BillDao dao,
            SettingsStorage settingsStorage,
            StatusPreparationDao fiscalPreparationProcessDao,
            ValueStore locationStorage,
            BillViewModelStorage employeeStorage,
            Provider<EmployeeActivityService> session,
            DirectionStorage directionStorage
    ) {
        super(dao, settingsStorage,
                fiscalPreparationProcessDao,
                locationStorage,
                employeeStorage,
                session,
                directionStorage);
        this.sessionProvider = session;
    }

    @Override
    public final Bill toBill(Dated record) {
        TargetRecord orderDto = (TargetRecord) record;
        Bill model = new Bill();
        // A bill built here starts neither moved to closed bills nor reopened by a user.
        model.setMovedToClosedBills(false);
        model.setReopenByUser(false);

        String seatNumber = orderDto.uniqueId;
        StringTriple employeeDto = orderDto.waiter;

        model.setUniqueId(seatNumber);
        model.setComment(orderDto.comment);
        model.setBillNumber(orderDto.billNumber);
        model.setOpenDate(orderDto.openDate);
        model.setCloseDate(orderDto.closeDate);
        model.setEstimatedPreparationAt(orderDto.estimatedPreparationAt);
        // The estimated delivery time is never read from the record; it is always cleared.
        model.setEstimatedDeliveryAt(null);
        model.setLastEditDate(orderDto.lastEditDate);
        model.setStatus(EnumUtils.transformEnumValue(orderDto.status, BillStatus.class));
        model.setActiveOrderNumber(orderDto.activeOrderNumber);

        // The first course that BillLineMapper.isActualCourse accepts gives the actual course. Its
        // string number is parsed, so "3" becomes 3, and a non-numeric number throws
        // NumberFormatException.
        LineDto courseDto = (LineDto) Stream.on(orderDto.courses).find(BillLineMapper::isActualCourse);
        if (courseDto != null) {
            model.setActualCourse(Integer.parseInt(courseDto.number));
        } else {
            model.setActualCourse(null);
        }


        ContactDetail dto = orderDto.table;
        // With no table, the table name is left as it is, whereas the waiter and client below are
        // set to null explicitly.
        if (dto != null) {
            model.setTableName((String) dto.name);
        }

        if (employeeDto != null) {
            // The triple's first value also serves as the waiter's unique id. The display name
            // comes from an Employee built from all three values.
            Employee waiter = new Employee(employeeDto.first, employeeDto.second, employeeDto.third);
            model.setWaiterName(waiter.getDisplayName());
            model.setWaiterUniqueId(employeeDto.first);
        } else {
            model.setWaiterName(null);
            model.setWaiterUniqueId(null);
        }

        AddressDto addressDto = orderDto.client;
        if (addressDto != null) {
            model.setBillClient(addressDto.name);
        } else {
            model.setBillClient(null);
        }

        StringTriple deliveryEmployeeDto = orderDto.deliveryWaiter;
        // The delivery waiter is stored as initials: the first letter of second, a space, then the
        // first letter of third. So "Ab" and "Cd" give "A C", only "Cd" gives " C", and two empty
        // values give "". With no delivery waiter, the name is not touched.
        if (deliveryEmployeeDto != null) {
            String deliveryWaiter = "";
            String deliveryWaiterName = deliveryEmployeeDto.second;
            if (deliveryWaiterName != null && deliveryWaiterName.length() > 0) {
                deliveryWaiter += deliveryWaiterName.charAt(0);
            }

            String deliveryWaiterSurname = deliveryEmployeeDto.third;
            if (deliveryWaiterSurname != null && deliveryWaiterSurname.length() > 0) {
                deliveryWaiter = new StringBuilder(deliveryWaiter).append(" ").append(deliveryWaiterSurname.charAt(0)).toString();
            }
            model.setDeliveryWaiterName(deliveryWaiter);
        }

        model.setBillType(EnumUtils.transformEnumValue(orderDto.type, BillType.class));

        // When transformEnumValue yields null, the type defaults to DINE_IN, so the bill type is
        // never left null.
        if (model.getBillType() == null) {
            model.setBillType(BillType.DINE_IN);
        }

        // Each order line adds lines in one of three ways, chosen by its children and product
        // type. The line's quantity is used as the course, and its sortOrder as the order number,
        // of each child added below.
        for (SyncDetailRecord line : (AbstractList<SyncDetailRecord>) orderDto.orderLines) {
            Integer course = line.sortOrder;
            Integer seat = line.quantity;

            ArrayList<SyncDetailRecord> modifiers = line.children;

            // A line without an item is dropped, together with all its children and additions.
            if (line.item == null) {
                continue;
            }

            // No children: one PARENT line for the order line, with each addition attached beneath
            // it.
            if (modifiers.size() == 0) {

                BillLine parent = BillLineMapper.appendOrderLine(line, model, null, BillLineType.PARENT);
                for (SyncRecord modifier : (ArrayList<SyncRecord>) line.additions) {
                    BillLineMapper.appendAdditionLine(modifier, model, parent);
                }

            } else if (line.product.type.equals(ComboMode.PIZZA.name())) {

                // dodajemy pizze jako glowny element, dzieci to polowki (wielkosc pizzy)
                BillLine parent = BillLineMapper.appendOrderLine(line, model, null, BillLineType.PARENT);

                // tworzymy modyfikatory
                for (SyncDetailRecord serverRecord : modifiers) {
                    // Pizza, matched by an exact, case-sensitive comparison with ComboMode.PIZZA's
                    // name: each child becomes a SUB_BILL_LINE under the pizza. It is linked to
                    // the pizza and appended to the bill's line list, and its own additions hang
                    // from the child rather than from the pizza.
                    BillLine child = BillLineMapper.appendOrderLine(serverRecord, model, parent, BillLineType.SUB_BILL_LINE);
                    child.setCourse(seat);
                    child.setOrderNumber(course);
                    // ma parent
                    child.setParentBillLine(parent);
                    // ma child
                    model.getBillLines().add(child);
                    // dodajemy skladniki
                    for (SyncRecord myModifier : (ArrayList<SyncRecord>) serverRecord.additions) {
                        BillLineMapper.appendAdditionLine(myModifier, model, child);
                    }
                }
            } else {

                // dodajemy cale portanco na raz, a nie podroduktow
                for (SyncDetailRecord modifier : modifiers) {
                    // Any other type with children: the line itself is not added. Each child with
                    // an item becomes its own top-level PARENT line, and children without an item
                    // are skipped.
                    if (modifier.item != null) {
                        // zapisujemy w naszej strukturze
                        BillLine billLine = BillLineMapper.appendOrderLine(modifier, model, null, BillLineType.PARENT);
                        // przypisujemy numery
                        billLine.setCourse(seat);
                        billLine.setOrderNumber(course);
                        billLine.setSeat(line.revision);
                        // The seat comes from the parent's revision and the amount from the parent
                        // line's price, so every such child carries the whole line's price.
                        billLine.setAmount(line.price);
                        // nie ma dzieci

                        if (StringUtils.isEmpty(billLine.getComment())) {
                            // A child keeps its own comment and takes the parent's reference only
                            // when its comment is empty.
                            billLine.setComment(line.reference);
                        }
                    }
                }
            }
        }

        // Bundle lines follow the same three cases with the bundle and modifier builders. The
        // differences: only active lines count, the seat is never set, and pizza halves are not
        // added to the bill's list again here.
        for (SyncFullRecord line : (AbstractList<SyncFullRecord>) orderDto.bundleLines) {
            Integer course = line.sortOrder;
            Integer seat = line.quantity;

            ArrayList<SyncFullRecord> modifiers = line.children;
            if (line.item == null) {
                continue;
            }
            // Inactive bundle lines are skipped together with their children.
            if (line.active) {
                if (modifiers.size() == 0) {

                    // dodajemy zestaw jako glowny element, dzieci to raczej skladniki?
                    BillLine parent = BillLineMapper.appendBundleLine(line, model, null, BillLineType.PARENT);

                    for (SyncSummaryRecord modifier : (ArrayList<SyncSummaryRecord>) line.modifiers) {
                        BillLineMapper.appendModifierLine(modifier, model, parent);
                    }

                } else if (line.product.type.equals(ComboMode.PIZZA.name())) {

                    // dodajemy pizze jako glowny element, dzieci to polowki (wielkosc pizzy)
                    BillLine parent = BillLineMapper.appendBundleLine(line, model, null, BillLineType.PARENT);

                    // tworzymy modyfikatory
                    for (SyncFullRecord serverRecord : modifiers) {
                        // Pizza halves get their course and order number from the bundle line, and
                        // their modifiers hang from the half.
                        BillLine child = BillLineMapper.appendBundleLine(serverRecord, model, parent, BillLineType.SUB_BILL_LINE);
                        child.setCourse(seat);
                        child.setOrderNumber(course);
                        // bez parent bo modyfikator
                        // bez child, bo modyfikator

                        // dodajemy skladniki
                        for (SyncSummaryRecord myModifier : (ArrayList<SyncSummaryRecord>) serverRecord.modifiers) {
                            BillLineMapper.appendModifierLine(myModifier, model, child);
                        }
                    }
                } else {

                    // dodajemy cale portanco na raz, a nie podroduktow
                    for (SyncFullRecord modifier : modifiers) {
                        if (modifier.item != null) {
                            // zapisujemy w naszej strukturze
                            BillLine billLine = BillLineMapper.appendBundleLine(modifier, model, null, BillLineType.PARENT);
                            // przypisujemy numery
                            billLine.setCourse(seat);
                            billLine.setOrderNumber(course);
                            // The amount and the comment fallback come from the bundle line, which
                            // uses its note where order lines use reference.
                            billLine.setAmount(line.price);
                            // nie ma dzieci

                            if (StringUtils.isEmpty(billLine.getComment())) {
                                billLine.setComment(line.note);
                            }
                        }
                    }
                }
            }
        }

        return model;
    }

    /**
     * Copies a SessionRecord onto the preparation. Here OrderStatus.valueOf throws
     * IllegalArgumentException for an unknown accountName and NullPointerException for a null one,
     * unlike getDtoStatus, which uses transformEnumValue.
     */
    @Override
    public final void applyDtoToStatus(Dated record, StatusPreparation preparation) {
        SessionRecord dto = (SessionRecord) record;
        preparation.update(dto.token, dto.userId, dto.deviceId, OrderStatus.valueOf(dto.accountName), dto.refreshToken, dto.createdDate, dto.expiryDate, dto.active);
    }

    @Override
    public final void onBillUpdated(Bill bill) {
        EmployeeActivityService service = sessionProvider.get();
        EmployeeActivity.EmployeeActivityBuilder builder = service.newActivityBuilder();
        // The type is set before the formatter runs because the description is derived from it.
        // The bill's unique id is stored as the context.
        EmployeeActivityType type = builder.type = EmployeeActivityType.BILL_IMPORTED_FROM_REMOTE_SERVER;
        builder.description = builder.formatter.format(type);
        builder.context = bill.getUniqueId();
        service.scheduleSave(builder.build());
    }

    @Override
    public final String getDtoRelationKey(Dated record) {
        // deviceId serves as the relation key, and below, userId serves as the bill key.
        return ((SessionRecord) record).deviceId;
    }

    @Override
    public final String getDtoBillKey(Dated record) {
        return ((SessionRecord) record).userId;
    }

    @Override
    public final OrderStatus getDtoStatus(Dated record) {
        return EnumUtils.transformEnumValue(((SessionRecord) record).accountName, OrderStatus.class);
    }
}
