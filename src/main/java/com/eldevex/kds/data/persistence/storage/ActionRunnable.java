/*
 * Action code 0 reinitializes a bill view-model storage. Code 1 reinitializes the direction
 * storage reached through a settings storage. Code 2 publishes the current terminal's unpublished
 * notifications. Any other code does nothing.
 */
package com.eldevex.kds.data.persistence.storage;

import app.common.ProviderOperation;

import app.functional.DateUtils;
import app.functional.Stream;

import com.eldevex.kds.domain.model.Notification;

import callables.Repository;

import com.eldevex.kds.data.service.NotificationHandler;

import com.eldevex.kds.domain.model.NotificationEntityInfo;

import android.util.Log;

import io.objectbox.query.QueryBuilder;

import java.util.Date;
import java.util.List;

// Runs one of several storage operations, selected by actionKind, on actionTarget.
public final class ActionRunnable implements ProviderOperation {

    /**
     * The code picks both the branch and the type actionTarget is cast to; a mismatched pair
     * throws ClassCastException.
     */
    public final int actionKind;
    public final Object actionTarget;

    public ActionRunnable(int actionKind, Object actionTarget) {
        this.actionKind = actionKind;
        this.actionTarget = actionTarget;
    }

    @Override
    public void execute() {
        switch (actionKind) {
            case 0: ((BillViewModelStorage) actionTarget).reinitialize(); break;
            case 1: ((SettingsStorage) actionTarget).directionStorageProvider.get().reinitialize(); break;
            case 2: {
                NotificationHandler notificationHandler = (NotificationHandler) actionTarget;
                // Locking the handler serializes this pass with any other code that locks the same
                // handler.
                synchronized (notificationHandler) {
                    Log.d("NotificationService", "starting publishing not published notification...");
                    Repository<Notification> repository = notificationHandler.eventBus;
                    String terminalUniqueId = notificationHandler.configStore.getTerminal().uniqueId;
                    QueryBuilder<Notification> builder = repository.box.query();
                    // Selects notifications whose terminal id matches this terminal exactly
                    // (case-sensitive) and that are not yet published.
                    builder.equal(NotificationEntityInfo.terminalUniqueId, terminalUniqueId, QueryBuilder.StringOrder.CASE_SENSITIVE);
                    builder.and();
                    builder.equal(NotificationEntityInfo.published, false);
                    List<Notification> list = builder.build().find();
                    // One timestamp serves the whole pass, so every notification is checked
                    // against the same moment.
                    Date date = DateUtils.now();
                    // A notification not valid at that date is marked published without being
                    // handled, as is one that process reports as published. Exceptions are printed
                    // and swallowed, so the pass goes on.
                    Stream.on(list).forEach(note -> {
                        try {
                            // Because of short-circuit evaluation, process is called only for
                            // notifications still valid at that date.
                            boolean published = !note.isValidAt(date) || notificationHandler.process(note);
                            if (published) {
                                // Marking and saving run in one write transaction, so the
                                // published flag is stored with the change.
                                repository.getUnitOfWork().executeWriteTransaction(() -> {
                                    note.markPublished();
                                    repository.put(note);
                                });
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });
                    Log.d("NotificationService", "publishing ends");
                }
                break;
            }
        }
    }
}
