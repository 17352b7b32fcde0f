package com.eldevex.kds.data.persistence.storage;

import app.common.ProviderOperation;

import app.functional.DateUtils;
import app.functional.Stream;

import app.kds.dispatch.CallbackHandler;

import callables.Repository;

import com.eldevex.kds.data.service.NotificationHandler;

import com.eldevex.kds.domain.model.NotificationEntityInfo;

import android.util.Log;

import io.objectbox.query.QueryBuilder;

import java.util.Date;
import java.util.List;

// Runs one of several storage operations, selected by actionKind, on actionTarget.
public final class ActionRunnable implements ProviderOperation {

    public final int actionKind;
    public final Object actionTarget;

    public ActionRunnable(int actionKind, Object actionTarget) {
        this.actionKind = actionKind;
        this.actionTarget = actionTarget;
    }

    @Override
    public void execute() {
        // Kinds 0 and 1 rebuild a storage through reinitialize. Any kind other than 0, 1 or 2 does
        // nothing.
        switch (actionKind) {
            case 0: ((BillViewModelStorage) actionTarget).reinitialize(); break;
            case 1: ((SettingsStorage) actionTarget).directionStorageProvider.get().reinitialize(); break;
            case 2: {
                NotificationHandler notificationHandler = (NotificationHandler) actionTarget;
                // Holding the handler's lock keeps this pass from overlapping any other code
                // synchronized on the same handler.
                synchronized (notificationHandler) {
                    Log.d("NotificationService", "starting publishing not published notification...");
                    Repository repository = notificationHandler.repository;
                    String terminalUniqueId = notificationHandler.terminalSource.getTerminal().uniqueId;
                    QueryBuilder builder = repository.notificationBox().query();
                    builder.i(NotificationEntityInfo.terminalUniqueId, terminalUniqueId, QueryBuilder.StringOrder.CASE_SENSITIVE);
                    builder.a();
                    builder.j(NotificationEntityInfo.published, false);
                    List list = builder.build().e();
                    // One timestamp is taken for the whole batch, so every matched notification is
                    // handled with the same date.
                    Date date = DateUtils.now();
                    Stream.on(list).forEach(new CallbackHandler(notificationHandler, 3, date));
                    Log.d("NotificationService", "publishing ends");
                }
                break;
            }
        }
    }
}
