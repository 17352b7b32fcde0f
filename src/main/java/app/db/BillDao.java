/*
 * Repository for Bill that links each bill's lines back to their parent. getStorage hands out
 * eagerLoadBill as the Resolvable. For each line of the bill, eagerLoadBill sets the line's to-one
 * target to that bill and then calls getStatusPreparation. put and putAll call
 * BillDisplay.measureForSummary once before and once after the inherited insert.
 */
package app.db;

import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;

import app.functional.BillDisplay;
import app.functional.Stream;
import callables.Repository;
import callables.Resolvable;
import callables.UnitOfWork;

import java.util.Collection;

public final class BillDao extends Repository<Bill> {
    public static void eagerLoadBill(Bill bill) {
        // Each line is handled by eagerLoadLine with the same parent bill, so every line's
        // back-reference points at this bill.
        Stream.on(bill.getBillLines()).forEach(billLine -> eagerLoadLine(bill, billLine));
    }

    public static void eagerLoadLine(Bill bill, BillLine billLine) {
        billLine.getBillToOne().setTarget(bill);
        // The returned value is not used; only the call itself happens here.
        billLine.getStatusPreparation();
    }

    @Override
    public void put(Bill bill) {
        // The same call is made again after super.put with identical arguments, so the pair
        // brackets the insert.
        BillDisplay.measureForSummary("BillInsert", "Bill data");
        super.put(bill);
        BillDisplay.measureForSummary("BillInsert", "Bill data");
    }

    @Override
    public void putAll(Collection<Bill> collection) {
        // The label passed here is "Bill collection", which keeps bulk inserts apart from the
        // single-bill "Bill data" calls.
        BillDisplay.measureForSummary("BillInsert", "Bill collection");
        super.putAll(collection);
        BillDisplay.measureForSummary("BillInsert", "Bill collection");
    }

    /**
     * Returns a resolver that eagerly loads each bill's lines.
     */
    @Override
    public final Resolvable<Bill> getStorage() {
        return BillDao::eagerLoadBill;
    }

    public BillDao(Class clazz, UnitOfWork unitOfWork) {
        super(clazz, unitOfWork);
    }
}
