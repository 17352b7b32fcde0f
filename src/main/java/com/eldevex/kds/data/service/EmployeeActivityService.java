/*
 * Creates employee activity records and persists them through SaveEmployeeActivityAction.
 * newActivity and newActivityBuilder return a builder seeded with the session's terminal and the
 * formatter. save and scheduleSave enqueue the action on the task service, so the write happens
 * later. saveActivities runs the same action inline for each item. The action reads the repository
 * and notifier fields of this service directly, so those fields are shared state between the two
 * classes.
 */
package com.eldevex.kds.data.service;

import app.db.EmployeeActivityDao;
import app.kds.sync2.MessageFormatter;
import app.kds.sync2.TableState;

import com.eldevex.kds.domain.model.EmployeeActivity;

import java.util.List;

public final class EmployeeActivityService {
    public final EmployeeActivityDao repository;
    public final TableState session;
    public final RequestSender notifier;
    public final TaskService scheduler;
    public final MessageFormatter settings;

    public EmployeeActivityService(TableState session, RequestSender requestSendUseCase, EmployeeActivityDao dataMapper, TaskService scheduler, MessageFormatter settings) {
        this.session = session;
        this.notifier = requestSendUseCase;
        this.repository = dataMapper;
        this.scheduler = scheduler;
        this.settings = settings;
    }

    /**
     * Each call returns a new builder, and each builder gets the terminal current at that moment.
     */
    public EmployeeActivity.EmployeeActivityBuilder newActivityBuilder() {
        return new EmployeeActivity.EmployeeActivityBuilder(this.session.getTerminal(), this.settings);
    }

    public void scheduleSave(EmployeeActivity employeeActivity) {
        // Only enqueues the action. The record is neither stored nor requested when this returns;
        // both happen when the scheduler runs the action.
        this.scheduler.enqueue(new SaveEmployeeActivityAction(this, employeeActivity));
    }

    public EmployeeActivity.EmployeeActivityBuilder newActivity() {
        return newActivityBuilder();
    }

    public void save(EmployeeActivity employeeActivity) {
        // Same behavior as scheduleSave, so callers of save get deferred persistence as well.
        scheduleSave(employeeActivity);
    }

    /**
     * Saves the activities now, one by one as SaveEmployeeActivityAction does; the filter panel
     * calls it from a task it already runs on the scheduler.
     */
    public void saveActivities(List<EmployeeActivity> activities) {
        // An empty list does nothing. Items are written in list order, and an exception from one
        // action stops the loop, so the remaining items are not saved.
        for (EmployeeActivity activity : activities) {
            new SaveEmployeeActivityAction(this, activity).execute();
        }
    }
}
