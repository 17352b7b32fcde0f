package printing;

import app.print.line.BillLine2;
import app.print.line.DividerLine;
import app.print.line.TextLine;
import app.print.line.TwoColumnLine;

import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Builds the kitchen ticket of one bill line: bill header, the line with its amount, variant,
 * additions, sub lines and comment. With splitting on (withoutSplit false) an amount above 1 is
 * printed as 1, because the caller prints the ticket once per unit.
 */
public final class PrintoutBuilder {
	public final Bill bill;
	public final BillLine line;
	public final boolean withoutSplit;

	public PrintoutBuilder(Bill bill, BillLine line, boolean withoutSplit) {
		this.bill = bill;
		this.line = line;
		this.withoutSplit = withoutSplit;
	}

	public final ArrayList<BillLine2> getItems() {
		ArrayList<BillLine2> items = new ArrayList<>();
		if (bill != null) {
			TextLine number = new TextLine(bill.getBillNumber() != null ? bill.getBillNumber() : "");
			number.isCenter = true;
			number.isBold = true;
			number.isDoubleHeightAndWidth = true;
			items.add(number);
			if (isNotEmpty(bill.getTableName())) {
				items.add(new TextLine(bill.getTableName()));
			}
			if (isNotEmpty(bill.getWaiterName())) {
				items.add(new TextLine(bill.getWaiterName()));
			}
			if (bill.getOpenDate() != null) {
				items.add(new TextLine(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(bill.getOpenDate())));
			}
			items.add(new DividerLine());
		}

		Double amount = line.getAmount();
		double printedAmount = amount == null ? 0 : amount;
		if (!withoutSplit && printedAmount > 1.0) {
			printedAmount = 1.0;
		}
		TwoColumnLine name = new TwoColumnLine(line.getName() != null ? line.getName() : "", formatAmount(printedAmount) + " x");
		name.isBold = true;
		name.isDoubleHeight = true;
		items.add(name);
		if (isNotEmpty(line.getVariantName())) {
			items.add(new TextLine("  " + line.getVariantName()));
		}
		if (line.getBill() != null) {
			for (Object addition : line.getAdditions()) {
				items.add(new TextLine("  + " + ((BillLine) addition).getName()));
			}
			for (Object subLine : line.getSubBillLines()) {
				BillLine subBillLine = (BillLine) subLine;
				items.add(new TextLine("  - " + formatAmount(subBillLine.getAmount() == null ? 0 : subBillLine.getAmount()) + " x " + subBillLine.getName()));
			}
		}
		if (isNotEmpty(line.getComment())) {
			TextLine comment = new TextLine(line.getComment());
			comment.isUnderline = true;
			items.add(comment);
		}
		if (bill != null && isNotEmpty(bill.getComment())) {
			items.add(new DividerLine());
			items.add(new TextLine(bill.getComment()));
		}
		items.add(new DividerLine());
		return items;
	}

	private static boolean isNotEmpty(String text) {
		return text != null && !text.isEmpty();
	}

	/**
	 * Whole amounts print without decimals: 2.0 gives "2", 1.5 gives "1.5".
	 */
	private static String formatAmount(double amount) {
		if (amount == Math.rint(amount)) {
			return String.valueOf((long) amount);
		}
		return String.valueOf(amount);
	}
}
