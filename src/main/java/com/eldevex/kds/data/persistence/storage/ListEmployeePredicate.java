/*
 * Wraps one LinkedList in two roles. As a filter it checks an Employee against the list through
 * EmployeeStorage. As a consumer it adds printout error data to that same list.
 */
package com.eldevex.kds.data.persistence.storage;

import app.functional.Filter;
import app.functional.Visible;

import com.eldevex.kds.domain.model.Employee;
import com.eldevex.printer.data.printing.converters.ErrorDuringPrintingBatchDataMapper;
import com.eldevex.printer.domain.exception.ErrorDuringPrintingBatchDataException;

import java.util.LinkedList;

public final class ListEmployeePredicate implements Filter, Visible {

    /**
     * Stored as given, so additions through accept change the caller's list.
     */
    public final LinkedList list;

    public ListEmployeePredicate(LinkedList list) {
        this.list = list;
    }

    @Override
    public boolean test(Object f) {
        return EmployeeStorage.isInDirectionList(list, (Employee) f);
    }

    @Override
    public void accept(Object i) {
        ErrorDuringPrintingBatchDataMapper.addPrintoutToList(list, (ErrorDuringPrintingBatchDataException.PrintoutErrorData) i);
    }
}
