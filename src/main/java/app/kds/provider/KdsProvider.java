/*
 * Adapts RemoteApi calls to ProviderDataService. Most methods map domain models (employee
 * activities, preparation statuses, printers, notifications, terminal settings) to transport
 * objects and make a single data-service call; terminal results are converted back through
 * KdsSettingsMapper. The batch of preparation statuses is the exception: it goes through
 * config.syncSource to the master terminal that config.syncService reports. The fallback
 * SessionManager decides how a terminal is installed, using updateOrder when it has a user uid and
 * cancelOrder otherwise. All fields are final, so the class keeps no changing state and its
 * methods need no particular call order.
 */
package app.kds.provider;

import app.kds.sync2.RemoteApi;
import app.kds.sync2.SessionManager;

import app.functional.Stream;

import app.sync3.SyncDependencies;

import checksum.ProviderDataService;
import checksum.ProviderErrorCode;

import dto.EmployeeActivityDto;
import com.eldevex.kds.data_provider.v2.mapper.KdsSettingsMapper;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.TerminalInfo;
import com.eldevex.kds.domain.model.Notification;
import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.device.Printer;
import com.eldevex.kds.domain.model.device.DeviceType;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;
import com.eldevex.provider.internal.domain.include.Include;

import app.devices.DeviceParameter;
import app.report.filter.ReportFilter;
import app.terminal.model.Terminal;
import app.terminal.model.TerminalAssignment;
import state.DeviceState;
import employee.EmployeeActivityRequest;
import app.p2p.request.PrinterRequest;
import order.status.OrderItemStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class KdsProvider implements RemoteApi {

    public final ProviderDataService dataProvider;
    /**
     * Read only by sendPreparationStatuses, for the connection info, the terminal code, the master
     * terminal and the sync source.
     */
    public final SyncDependencies config;
    /**
     * Consulted only by installTerminal and reinstallTerminal, where the presence of a user uid
     * selects updateOrder over cancelOrder.
     */
    public final SessionManager fallback;

    public KdsProvider(
            final ProviderDataService dataProvider,
            final SyncDependencies config,
            final SessionManager fallback
    ) {
        this.dataProvider = dataProvider;
        this.config = config;
        this.fallback = fallback;
    }

    /**
     * Both arguments go unchanged to setCredentials; this method does no checking of its own.
     */
    @Override
    public void sendCall(String title, String message) throws ConnectionException {
        dataProvider.setCredentials(title, message);
    }

    @Override
    public void syncEmployeeActivities(List<EmployeeActivity> employeeActivities) throws ConnectionException {
        // Each activity becomes one EmployeeActivityDto, with its type passed as the enum
        // constant's name; the result is a raw ArrayList, so its element type is not checked when
        // it is assigned below.
        final ArrayList dto = Stream.on(employeeActivities).map(a -> new EmployeeActivityDto(a.getUniqueId(), a.getDate(), a.getEmployeeUniqueId(), a.getEmployeeName(), a.getTerminalUniqueId(), a.getTerminalName(), a.getType().name(), a.getContext(), a.getDescription(), a.getAppVersion(), a.getParameters())).toList();
        final EmployeeActivityRequest request = new EmployeeActivityRequest(0);
        request.createEmployeeActivities = dto;
        // Submitted on every call, so an empty input list still produces a request.
        dataProvider.submitOrder(request);
    }

    @Override
    public TerminalInfo reinstallTerminal(TerminalInfo model) throws ConnectionException, ProviderException {
        // Converted once, before the try, so the fallback calls in the catch block reuse the same
        // Terminal object.
        Terminal tmp = KdsSettingsMapper.toSettingsDto(model);
        try {
            // First attempt: update with every Include value requested, then map the response back
            // to a domain model.
            return KdsSettingsMapper.toSettingsDomain(dataProvider.updateOrderItems(tmp, Stream.asList(Include.values())));
        } catch (ProviderException e) {
            List<ProviderErrorCode> pec = ProviderErrorCode.getProviderCodes(e);
            // an unknown terminal is registered again instead of failing
            if (pec.contains(ProviderErrorCode.terminal_not_found) || pec.contains(ProviderErrorCode.resource_not_found)) {
                // These calls run inside the catch block, so a ProviderException from them reaches
                // the caller. The branch is the same as in installTerminal.
                if (fallback.hasUserUid()) {
                    return KdsSettingsMapper.toSettingsDomain(dataProvider.updateOrder(fallback.getUserUid(), tmp));
                }else{
                    return KdsSettingsMapper.toSettingsDomain(dataProvider.cancelOrder(tmp));
                }

            } else {
                // Any other error code, or none at all, leaves the exception unchanged for the
                // caller.
                throw e;
            }
        }
    }

    @Override
    public void sendPreparationStatus(StatusPreparation statusPreparation) throws ConnectionException {
        // ogólne statusu przygotowia
        final OrderItemStatus orderItemStatus = (statusPreparation == null) ? null : new OrderItemStatus(statusPreparation.getUniqueId(), statusPreparation.getBillLineUniqueId(),
                statusPreparation.getBillUniqueId(), statusPreparation.getStatusPreparation2().name(), statusPreparation.getOrderNumber(), statusPreparation.isStorno(),
                statusPreparation.getCreatedAt(), statusPreparation.getLastEditDate());
        // A null status sends nothing; otherwise the single status is wrapped in a one-element
        // list for updateReports.
        if (orderItemStatus == null) return;
        List<OrderItemStatus> oisList = Stream.asList(new OrderItemStatus[]{orderItemStatus});
        dataProvider.updateReports(oisList);
    }

    @Override
    public void sendPrinter(Printer printer) {
        // Each map entry becomes one DeviceParameter through toKeyValue; for example, a map
        // {port=9100} gives a single DeviceParameter(port, 9100).
        final ArrayList<DeviceParameter> parameterList =
                Stream.on(printer.getParameters().entrySet()).map(KdsProvider::toKeyValue).toList();
        // The state comes from the deleted flag alone: DELETED when isDeleted() is true, otherwise
        // ENABLED; the device type is always PRINTER.
        dataProvider.createTransaction(printer.getLabel(), printer.getName(),
                printer.getEffectiveDeviceInterface().toString(),
                DeviceType.PRINTER.toString(),
                (printer.isDeleted() ? DeviceState.DELETED : DeviceState.ENABLED).toString(),
                printer.getTerminalUid(),
                printer.getUpdatedAt(),
                parameterList);
    }

    private static DeviceParameter toKeyValue(final Map.Entry<String, String> entry) {
        return new DeviceParameter(entry.getKey(), entry.getValue());
    }

    @Override
    public void sendNotification(Notification notification) throws ConnectionException {
        // A non-null employee id must be a decimal number, because Long.parseLong throws
        // NumberFormatException otherwise; for example, "42" becomes 42L, while a null id stays
        // null.
        final TerminalAssignment terminalAssignment = new TerminalAssignment(notification.getUniqueId(),
                notification.getValidFromDate(),
                notification.getValidToDate(),
                notification.getTerminalUniqueId(),
                notification.getEmployeeUniqueId() != null ? Long.parseLong(notification.getEmployeeUniqueId()) : null,
                notification.getContextId(),
                notification.getType().name(),
                notification.getPublished(),
                notification.getCreateDate(),
                notification.getLastEditDate()
        );

        dataProvider.closeReport(terminalAssignment);
    }

    @Override
    public void sendPreparationStatuses(List<StatusPreparation> statusPreparation) throws ConnectionException {

        final var connectionInfo = config.connectionInfo;

        final ArrayList<OrderItemStatus> lesp = new ArrayList<>();

        // A null element is kept as a null entry, so lesp has the same size as the input; a null
        // list makes the loop throw NullPointerException.
        for (final StatusPreparation intStatusPreparation : statusPreparation)
            lesp.add((intStatusPreparation == null) ? null : new OrderItemStatus(intStatusPreparation.getUniqueId(), intStatusPreparation.getBillLineUniqueId(),
                    intStatusPreparation.getBillUniqueId(), intStatusPreparation.getStatusPreparation2().name(), intStatusPreparation.getOrderNumber(), intStatusPreparation.isStorno(),
                    intStatusPreparation.getCreatedAt(), intStatusPreparation.getLastEditDate()));

        PosTerminal posTerminal = config.syncService.getMasterTerminal();
        // Without a master terminal, the converted batch is dropped with no call and no exception.
        if (posTerminal == null) return;
        // The request addresses the master terminal by its uid and IP address and identifies this
        // device by terminal code, device id and terminal name.
        config.syncSource.updatePreparations(new PrinterRequest(posTerminal.getUniqueId2(), config.terminalCode, connectionInfo.getDeviceId(), connectionInfo.getTerminalName(), posTerminal.getIpAddress()), lesp);
    }

    /**
     * No exception handling here: a ProviderException from updateOrder or cancelOrder reaches the
     * caller directly.
     */
    @Override
    public TerminalInfo installTerminal(TerminalInfo model) throws ConnectionException, ProviderException {

        Terminal tmp = KdsSettingsMapper.toSettingsDto(model);

        // Takes the same branch as the fallback in reinstallTerminal, but directly, without trying
        // updateOrderItems first.
        if (fallback.hasUserUid()) {
            return KdsSettingsMapper.toSettingsDomain(dataProvider.updateOrder(fallback.getUserUid(), tmp));
        } else {
            return KdsSettingsMapper.toSettingsDomain(dataProvider.cancelOrder(tmp));
        }
    }

    /**
     * The terminalCode argument goes straight to createOrder, and the response is mapped back the
     * same way as the install results.
     */
    @Override
    public TerminalInfo fetchTerminal(String terminalCode) throws ConnectionException, ProviderException {
        final ReportFilter reportFilter = new ReportFilter();
        // Uses an empty ReportFilter and no Include values, unlike reinstallTerminal, which requests all
        // of them.
        return KdsSettingsMapper.toSettingsDomain(dataProvider.createOrder(terminalCode, reportFilter, Stream.asList(new Include[]{})));
    }
}
