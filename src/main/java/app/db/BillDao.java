package app.db;

import com.eldevex.kds.data.persistence.storage.MappingDispatcher;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;

import app.dispatch.TaggedDispatcher;
import app.functional.BillDisplay;
import app.functional.Stream;
import callables.Repository;
import callables.Resolvable;
import callables.UnitOfWork;

import java.util.Collection;

public final class BillDao extends Repository<Bill> {
    /**
     * Passes each of the bill's lines, together with the bill, to a TaggedDispatcher with tag 20.
     */
    public static void eagerLoadBill(Bill bill) {
        Stream.on(bill.getBillLines()).forEach(new TaggedDispatcher(20, bill));
    }

    public static void eagerLoadLine(Bill bill, BillLine billLine) {
        billLine.getBillToOne().g(bill);
        billLine.getStatusPreparation();
    }

    @Override
    public void put(Bill bill) {
        // The same measureForSummary call runs before and after the write, bracketing it.
        BillDisplay.measureForSummary("BillInsert", "Bill data");
        super.put(bill);
        BillDisplay.measureForSummary("BillInsert", "Bill data");
    }

    @Override
    public void putAll(Collection<Bill> collection) {
        BillDisplay.measureForSummary("BillInsert", "Bill collection");
        super.putAll(collection);
        BillDisplay.measureForSummary("BillInsert", "Bill collection");
    }

    /**
     * Returns a new MappingDispatcher on every call rather than a shared one.
     */
    @Override
    public final Resolvable<Bill> getStorage() {
        return new MappingDispatcher(12);
    }

    public BillDao(Class clazz, UnitOfWork unitOfWork) {
        super(clazz, unitOfWork);
    }
}
