/*
 * Sends queued request items to the remote API. Each item points, by its context unique id and
 * type, at a locally stored notification, employee activity or printer. addRequest only stores a
 * new item. processUnsent loads every unsent item under a class-wide lock and hands the list to
 * sendRequestGroup. sendRequestGroup sends the first item and saves it as sent or failed. It then
 * marks every other item with the same context id and type as sent without sending it, and
 * recurses on what is left.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.domain.exception.DatabaseException;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.Notification;
import com.eldevex.kds.domain.model.RequestItem;
import com.eldevex.kds.domain.model.RequestItemEntityInfo;
import com.eldevex.kds.domain.model.RequestItemType;
import com.eldevex.kds.domain.model.device.Printer;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import app.db.EmployeeActivityDao;
import app.db.NotificationDao;
import app.db.PrinterDao;
import app.db.RequestItemDao;
import callables.Repository;
import app.kds.sync2.RemoteApi;
import app.functional.FluentCollections;
import app.functional.Stream;

import java.util.ArrayList;
import java.util.List;

public final class RequestSender {
    public final RequestItemDao requestRepository;

    public final NotificationDao notificationRepository;

    public final EmployeeActivityDao employeeActivityRepository;

    public final PrinterDao printerRepository;

    public final RemoteApi sender;

    private static final Object lock = new Object();

    public RequestSender(RequestItemDao requestRepository, NotificationDao notificationRepository, EmployeeActivityDao employeeActivityRepository, PrinterDao printerRepository, RemoteApi sender) {
        this.requestRepository = requestRepository;
        this.notificationRepository = notificationRepository;
        this.employeeActivityRepository = employeeActivityRepository;
        this.printerRepository = printerRepository;
        this.sender = sender;
    }

    /**
     * A missing notification throws DatabaseException, which sendRequestGroup records on the item
     * as a failure.
     */
    public void sendNotification(RequestItem item) throws ConnectionException {
        Notification notification = this.notificationRepository.findByUid(item.getContextUniqueId());
        if (notification != null) {
            this.sender.sendNotification(notification);
        } else {
            throw new DatabaseException("Nie znaleziono notyfiakcji do wyslania");
        }
    }

    public void sendEmployeeActivity(RequestItem item) throws ConnectionException {
        // The single activity is wrapped in a one-element list because the API syncs activities in
        // batches.
        EmployeeActivity employeeActivity = employeeActivityRepository.findByUid(item.getContextUniqueId());
        if (employeeActivity != null) {
            this.sender.syncEmployeeActivities(Stream.asList(employeeActivity));
        } else {
            throw new DatabaseException("Brak aktywności o podanym uniqueId w bazie");
        }
    }

    /**
     * Each call removes at least the first item, so the recursion ends when the list is empty; its
     * depth equals the number of distinct (context id, type) groups. Example: [A(NOTIFICATION,x),
     * B(NOTIFICATION,x), C(PRINTER,y)] sends A, marks B as sent unsent, then recurses on [C].
     */
    public void sendRequestGroup(ArrayList<RequestItem> items) {
        if (items.size() > 0) {
            RequestItem item = items.get(0);
            Repository repository = requestRepository;
            try {
                switch (item.getRequestItemType()) {
                    case EMPLOYEE_ACTIVITY:
                        this.sendEmployeeActivity(item);
                        break;
                    case NOTIFICATION:
                        this.sendNotification(item);
                        break;
                    case PRINTER:
                        this.sendPrinterItem(item);
                    default:
                }
                // Reached only without an exception. A type that reaches the empty default is also
                // marked sent, although nothing was sent for it.
                item.markSent();
                repository.put(item);
            } catch (DatabaseException | ConnectionException e) {
                item.markFailed(e.getMessage());
                repository.put(item);
            }
            items.remove(item);
            // Group members are marked sent whether the first item's send succeeded or failed.
            List<RequestItem> toMark = FluentCollections.on(items)
                    .filter((RequestItem p) -> matchesRequestGroup(item, p))
                    .toList();
            for (RequestItem requestItem : toMark) {
                requestItem.markSent();
                requestRepository.put(requestItem);
                items.remove(requestItem);
            }
            sendRequestGroup(items);
        }
    }

    private static boolean matchesRequestGroup(RequestItem item, RequestItem p) {
        // Calls equals on p's context id, so an item with a null context id throws
        // NullPointerException here.
        return p.getContextUniqueId().equals(item.getContextUniqueId()) && p.getRequestItemType().equals(item.getRequestItemType());
    }

    public void sendPrinterItem(RequestItem item) {
    // The printer is looked up by the item's context id; a missing printer throws
    // DatabaseException.
    Printer printers = printerRepository.findByUid(item.getContextUniqueId());
    if (printers != null) {
        sender.sendPrinter(printers);
        } else {
            throw new DatabaseException("Brak aktywności o podanym uniqueId w bazie");
        }
    }

    public void processUnsent() {
        // The lock is static, so all instances run processUnsent one at a time.
        synchronized (lock){
            List<RequestItem> items = this.requestRepository.getBox().query().equal(RequestItemEntityInfo.isSend, false).build().find();
            // The query result is passed as an ArrayList, which sendRequestGroup empties as it
            // goes.
            this.sendRequestGroup(FluentCollections.on(items).toList());
        }
    }

    public void addRequest(RequestItemType requestItemType, String uniqueId) {
        // Only stores the item; it is sent on the next processUnsent.
        RequestItem requestItem = new RequestItem(requestItemType, uniqueId);
        this.requestRepository.put(requestItem);
    }
}
