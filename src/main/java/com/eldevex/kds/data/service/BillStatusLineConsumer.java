/*
 * Serves as both filter and collector for one BillLineGroup: test picks BillLines whose remote id
 * equals the group's ownerId, and accept appends strings to the group's note.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.viewModel.BillLineGroup;

import app.functional.Consumer;
import app.functional.Predicate;

public final class BillStatusLineConsumer implements Predicate, Consumer {
    public final BillLineGroup viewModel;

    public BillStatusLineConsumer(BillLineGroup viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean test(Object o) {
        return ((BillLine) o).getRemoteId().equals(viewModel.ownerId);
    }

    @Override
    public void accept(Object o) {
        String s = (String) o;

        // Adds a newline only between entries: starting from an empty note, accepting A then B
        // leaves A, a newline, then B, with no leading break.
        if (viewModel.note.length() > 0) viewModel.note = viewModel.note + "\n";
        viewModel.note = viewModel.note + s;

    }
}
