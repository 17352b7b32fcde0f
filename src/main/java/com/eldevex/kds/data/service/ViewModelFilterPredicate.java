/*
 * Tests objects against one BillLineGroup, with mode deciding what kind of objects they are.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.BillViewModel;

import app.functional.Predicate;

public final class ViewModelFilterPredicate implements Predicate {
	public final int mode;
	public final BillLineGroup viewModel;

	public ViewModelFilterPredicate(BillLineGroup viewModel, int mode) {
		this.mode = mode;
		this.viewModel = viewModel;
	}

	@Override
	public boolean test(Object o) {

		// Mode 0 casts to BillLine and compares its getId with ownerId; any other mode casts to
		// BillLineGroup and defers to BillViewModel.matchesGroupForFilter, so callers must pass
		// the type their mode expects.
		switch(mode) {
			case 0:
				BillLine line = (BillLine)o;
				return line.getId().equals(viewModel.ownerId);
			default:
				return BillViewModel.matchesGroupForFilter(viewModel, (BillLineGroup) o);
		}
	}
}
