/*
 * Decides whether a notification needs work and, for database export requests, schedules the
 * export on the task service. process answers at once from the notification's flags and dates. The
 * submitted task repeats those checks, then stamps and stores the dispatch time. It then
 * subscribes the export result to the request handler, which marks the notification published on
 * an empty reply.
 */
package com.eldevex.kds.data.service;

import app.db.NotificationDao;
import app.kds.sync2.BillSource;
import app.kds.sync2.RequestHandler;
import app.kds.sync2.TableState;
import app.functional.DateUtils;

import com.eldevex.kds.domain.model.Notification;

public final class NotificationHandler {
    public final NotificationDao eventBus;
    public final TableState configStore;
    public final TaskService syncService;
    public final RequestSender terminalSource;
    public final RequestHandler notificationStore;
    public final BillSource clock;

    public NotificationHandler(NotificationDao notificationDao, TableState tableState, TaskService taskService, RequestSender requestSender, RequestHandler requestHandler, BillSource billSource) {
        this.eventBus = notificationDao;
        this.configStore = tableState;
        this.syncService = taskService;
        this.terminalSource = requestSender;
        this.notificationStore = requestHandler;
        this.clock = billSource;
    }

    // Database export requests are only acted on while they are fresh and not yet published.
    public final boolean process(Notification notification) {
        // Returns true when nothing is to be done with the notification, and false while an export
        // is waiting or has just been scheduled.
        switch (notification.getType()) {
            case TERMINAL_EXPORT_DATABASE:
                if (notification.getPublished()) {
                    return true;
                }
                // Anything older than two hours counts as expired: a notification created three
                // hours ago gives true, while one created an hour ago goes on to the next check.
                if (DateUtils.nowMinusHours(2).getTime() > notification.getCreateDate().getTime()) {
                    return true;
                }
                // A zero dispatch date means never sent. A dispatch four minutes ago returns false
                // without scheduling again, while one eleven minutes ago falls through to a new
                // attempt.
                if (notification.getLastDispatchedDate().getTime() != 0 && DateUtils.nowMinusMinutes(10).getTime() < notification.getLastDispatchedDate().getTime()) {
                    return false;
                }
                this.syncService.submit(() -> {
                    // The checks run again because the task may start after another run has
                    // already dispatched or published this notification.
                    if (!notification.getPublished()
                            && (notification.getLastDispatchedDate().getTime() == 0
                            || DateUtils.nowMinusMinutes(10).getTime() >= notification.getLastDispatchedDate().getTime())) {
                        // The dispatch date is stamped before the export, so the stored
                        // notification already carries the new time.
                        notification.setLastDispatchedDate(DateUtils.now());
                        this.eventBus.put(notification);
                        // The exported database goes to the server; an empty answer marks the
                        // notification published.
                        this.notificationStore.subscribe(this.clock.exportDatabase(), command -> {
                            if (command instanceof RequestHandler.Command.EmptyCommand) {
                                // Marking and storing happen in one write transaction.
                                this.eventBus.getUnitOfWork().executeWriteTransaction(() -> {
                                    notification.markPublished();
                                    this.eventBus.put(notification);
                                });
                            } else if (command instanceof RequestHandler.Command.TextCommand) {
                                android.util.Log.d("NotificationService", ((RequestHandler.Command.TextCommand) command).text);
                            }
                        });
                    }
                });
                return false;
            default:
                return true;
        }
    }
}
