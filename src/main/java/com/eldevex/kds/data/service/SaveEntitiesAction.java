/*
 * Batch variant of SaveEmployeeActivityAction. It stores the whole list in one putAll through the
 * service's repository, then passes each element, in list order, to an ActionCallback built with
 * 11 and the service.
 */
package com.eldevex.kds.data.service;

import app.core.ActionCallback;
import app.db.EmployeeActivityDao;
import app.common.ProviderOperation;
import app.functional.Stream;

import java.util.ArrayList;

public final class SaveEntitiesAction implements ProviderOperation {
    public final EmployeeActivityService service;
    public final ArrayList entities;

    public SaveEntitiesAction(EmployeeActivityService employeeActivityService, ArrayList arrayList) {
        this.service = employeeActivityService;
        this.entities = arrayList;
    }

    @Override
    public final void execute() {
        EmployeeActivityService employeeActivityService = this.service;
        EmployeeActivityDao internaladapter = employeeActivityService.repository;
        ArrayList list = this.entities;
        internaladapter.putAll(list);
        // This runs only after putAll returns, so every callback sees the complete batch already
        // written. An empty list performs no callbacks.
        Stream.on(list).forEach(new ActionCallback(11, employeeActivityService));
    }
}
