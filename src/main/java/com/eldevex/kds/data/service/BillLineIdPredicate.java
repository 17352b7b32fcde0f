/*
 * Tests BillLine objects against a stored line id, with mode choosing the comparison.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.domain.model.BillLine;

import app.functional.Predicate;

public final class BillLineIdPredicate implements Predicate {
	public final int mode;
	public final Long next;

	public BillLineIdPredicate(Long n, int mode) {
		this.mode = mode;
		next = n;
	}

	@Override
	public boolean test(Object o) {

		// Mode 0 compares getId with the stored value; every other mode delegates to
		// BillStatusChangeService.matchesLineId.
		switch(mode) {
			case 0:
				BillLine line = (BillLine)o;
				return line.getId().equals(next);
			default:
				return BillStatusChangeService.matchesLineId(next, (BillLine) o);
		}
	}
}
