/*
 * Runs one sync round for a single remote terminal. It fetches orders, then item preparation
 * statuses, changed since `lastSyncDate`, and hands both lists to `merger.importBatch`. When order
 * logging is on, each list is written to the log repository, with each entry marked SAVED if its
 * uid appears in the import result's keys. The `BatchImportResult` is returned to whoever
 * submitted the task.
 */
package app.sync3;

import app.kds.sync.SyncIdentity;

import app.batchimport.BatchImportResult;

import app.functional.DateFormatUtils;
import app.functional.DateUtils;
import app.functional.Stream;

import app.p2p.request.PrinterRequest;

import app.remote.model.Order;
import order.status.OrderItemStatus;

import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.kds.domain.model.SyncLog;
import com.eldevex.provider.common.exception.ConnectionException;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class OrderSyncTask implements Callable {

    public final SyncDependencies syncDependencies;
    public final Date lastSyncDate;
    public final SyncIdentity terminal;

    public OrderSyncTask(SyncDependencies syncDependencies, Date lastSyncDate, SyncIdentity terminal) {
        this.syncDependencies = syncDependencies;
        this.lastSyncDate = lastSyncDate;
        this.terminal = terminal;
    }

    @Override
    public Object call() throws BillBlockTooLongException, ConnectionException{
        SyncDependencies dep = syncDependencies;
        // Always empty here, so the logged `openedBillsUids` part is empty.
        List<String> openedBillUids = Collections.emptyList();

        PrinterRequest request = new PrinterRequest(
                terminal.primaryName, dep.terminalCode,
                dep.connectionInfo.getDeviceId(), dep.connectionInfo.getTerminalName(), terminal.tag
        );
        request.dateFrom = lastSyncDate;

        List<Order> orders = dep.syncSource.getOrders(request);
        // A second request with the same terminal details and the same `dateFrom` is used for the
        // status query.
        PrinterRequest statusPreparationRequest = new PrinterRequest(
                terminal.primaryName, dep.terminalCode,
                dep.connectionInfo.getDeviceId(), dep.connectionInfo.getTerminalName(), terminal.tag
        );
        statusPreparationRequest.dateFrom = lastSyncDate;

        List<OrderItemStatus> statusPreparations = dep.syncSource.getPreparations(statusPreparationRequest);
        // Both fetches must finish before the import, because the merger takes the orders and
        // statuses together.
        BatchImportResult sr = dep.merger.importBatch(orders, statusPreparations);

        // Logging runs after the import so the SAVED markers can be read from `sr.billKeys`. Each
        // order adds a row of number, uid and POS update time.
        if (dep.logConfig.isOrderLogEnabled()) {
            StringBuilder result = new StringBuilder();
            for (Order order : orders) {
                result.append(" | ")
                        .append(order.getNumber())
                        .append(" | ")
                        .append(order.getUid())
                        .append(" | ")
                        .append(DateFormatUtils.formatDateAndTimeAndSecond(order.getPosUpdatedAt()));

                if (sr.billKeys.contains(order.getUid())) {
                    result.append(" | ")
                            .append("SAVED");
                }
                result.append(" | \n");
            }

            dep.logConfig.logRepository.put(
                    new SyncLog(
                            "P2P",
                            DateUtils.now(),
                            "GET ORDERS" +
                                    " [lastSyncDate:" + DateFormatUtils.formatDateAndTimeAndSecond(request.dateFrom) +
                                    " receiverTerminalUid:" + request.receiverTerminalUid +
                                    " openedBillsUids:" + (String) Stream.on(openedBillUids).join(input -> input) +
                                    "] "
                                    + "\n" + result.toString(),
                            DateUtils.getTimeDifference()
                    ));
        }

        if (dep.logConfig.isOrderLogEnabled()) {
            StringBuilder result = new StringBuilder();
            for (OrderItemStatus statusPreparation : statusPreparations) {
                result.append(" | ")
                        .append(statusPreparation.getOrderUid())
                        .append(" | ")
                        .append(statusPreparation.getUid())
                        .append(" | ")
                        .append(statusPreparation.getStatusPreparation())
                        .append(" | ")
                        .append(DateFormatUtils.formatDateAndTimeAndSecond(statusPreparation.getUpdatedAt()));

                // Status rows are checked against `sr.statusKeys`, kept apart from the order keys.
                if (sr.statusKeys.contains(statusPreparation.getUid())) {
                    result.append(" | ")
                            .append("SAVED");
                }
                result.append(" | \n");
            }

            dep.logConfig.logRepository.put(
                    new SyncLog(
                            "P2P",
                            DateUtils.now(),
                            "GET STATUS_PREPARATIONS" +
                                    " [lastSyncDate:" + DateFormatUtils.formatDateAndTimeAndSecond(statusPreparationRequest.dateFrom) +
                                    " receiverTerminalUid:" + statusPreparationRequest.receiverTerminalUid +
                                    "] "
                                    + "\n" + result.toString(),
                            DateUtils.getTimeDifference()
                    ));
        }

        return sr;
    }
}
