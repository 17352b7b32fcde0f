/*
 * Declares one operation that turns a bill and a raw list of lines into a line batch.
 */
package app.kds.sync2;

import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLineBatch;

import java.util.AbstractList;

public interface BillBuilder {
  BillLineBatch build(Bill bill, AbstractList lines);
}
