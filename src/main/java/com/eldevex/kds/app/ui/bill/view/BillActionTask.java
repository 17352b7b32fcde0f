/*
 * Runs one deferred operation chosen by an integer type code, casting the untyped target and
 * payload to whatever that branch expects. Type 0 saves a float scale factor through a bill view's
 * settings storage. Type 1 saves an employee activity and announces its id. Every other code
 * treats the pair as a notification handler and a notification to republish. Type, target and
 * payload must be paired correctly, because a mismatch surfaces as a ClassCastException inside
 * execute.
 */
package com.eldevex.kds.app.ui.bill.view;

import com.eldevex.kds.data.service.EmployeeActivityService;
import com.eldevex.kds.data.service.NotificationHandler;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.FileEntry;
import com.eldevex.kds.domain.model.Notification;
import com.eldevex.kds.domain.model.RequestItemType;

import app.common.ProviderOperation;
import app.entity.TaskWrapper;
import app.functional.DateUtils;
import settings.SettingKey;

import java.io.IOException;
import java.io.Serializable;

public final class BillActionTask implements ProviderOperation {
    public final Serializable payload;
    public final Object target;

    public BillActionTask(final Object target, final Serializable payload, final int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Any type other than these two codes runs the notification branch.
     */
    public final static int SAVE_SCALE_FACTORY = 0;
    public final static int INSERT = 1;

    public final int type;

    @Override
    public final void execute() throws IOException {
        switch(type){
            case SAVE_SCALE_FACTORY: {
                BillScalableRecyclerView view = (BillScalableRecyclerView) target;
                Float scaleFactor = (Float) payload;
                view.settingStorage.saveSetting(scaleFactor, SettingKey.BILL_LIST_SCALING_FACTOR, true);
                break;
            }
            case INSERT: {
                EmployeeActivityService view = (EmployeeActivityService) target;
                EmployeeActivity activity = (EmployeeActivity) payload;
                view.repository.save(activity);
                view.notifier.dispatch(RequestItemType.EMPLOYEE_ACTIVITY, activity.getUniqueId());
                break;
            }
            default:
            {
                NotificationHandler h = (NotificationHandler) target;
                Notification n = (Notification) payload;
                // A notification is re-sent only when it is unpublished and its last dispatch time
                // is either zero or at least 10 minutes old. Because the test is >=, a dispatch
                // exactly 10 minutes ago passes, while one 9 minutes ago is skipped.
                if(!n.getPublished()
                    && (n.getLastDispatchedDate().getTime() == 0
                         || DateUtils.nowMinusMinutes(10).getTime() >= n.getLastDispatchedDate().getTime()
                        )
                   )
                {
                    // Stamping the time first means the posted and stored notification carry the
                    // new time, so a repeat run on it within 10 minutes fails the check above.
                    n.setLastDispatchedDate(DateUtils.now());
                    h.eventBus.post(n);
                    FileEntry entry = h.clock.create();
                    h.notificationStore
                        .store(entry, new TaskWrapper(h, 7, n));
                }
            }
        }
    }
}
