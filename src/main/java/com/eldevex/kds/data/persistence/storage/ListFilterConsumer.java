/*
 * Pairs a LinkedList with a kind. test checks that an Employee is not in the list, whatever the
 * kind. accept adds a bill view model when kind is 0, and a settings map entry for any other kind.
 */
package com.eldevex.kds.data.persistence.storage;

import app.functional.Filter;
import app.functional.Visible;

import com.eldevex.kds.domain.model.Employee;

import java.util.LinkedList;
import java.util.Map;

public final class ListFilterConsumer implements Filter, Visible {

    /**
     * Only accept reads kind; test always runs the employee check.
     */
    public final int kind;
    public final LinkedList list;

    public ListFilterConsumer(LinkedList list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public boolean test(Object f) {
        return EmployeeStorage.isNotInSelectedList(list, (Employee) f);
    }

    @Override
    public void accept(Object i) {
        switch (kind) {
           case 0: BillViewModelStorage.addToList(list, (com.eldevex.kds.domain.viewModel.BillViewModel) i); break;
           default: SettingsStorage.addSettingValues(list, (Map.Entry) i); break;
       }
    }

}
