/*
 * Stores one employee activity and then records a request for it. execute writes through the
 * service's repository and then calls the service's notifier with type EMPLOYEE_ACTIVITY and the
 * activity's unique id. EmployeeActivityService.scheduleSave enqueues this action, and
 * saveActivities runs it inline.
 */
package com.eldevex.kds.data.service;

import app.db.EmployeeActivityDao;
import app.common.ProviderOperation;

import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.RequestItemType;

public final class SaveEmployeeActivityAction implements ProviderOperation {
    public final EmployeeActivityService service;
    public final EmployeeActivity activity;

    public SaveEmployeeActivityAction(EmployeeActivityService employeeActivityService, EmployeeActivity employeeActivity) {
        this.service = employeeActivityService;
        this.activity = employeeActivity;
    }

    @Override
    public final void execute() {
        EmployeeActivityService employeeActivityService = this.service;
        EmployeeActivityDao internaladapter = employeeActivityService.repository;
        EmployeeActivity employeeActivity = this.activity;
        // The put comes first, so the request always names a row that is already stored. If put
        // throws, no request is added.
        internaladapter.put(employeeActivity);
        employeeActivityService.notifier.addRequest(RequestItemType.EMPLOYEE_ACTIVITY, employeeActivity.getUniqueId());
    }
}
