/*
 * Declares the operations a provider-backed data source offers, each returning or accepting the
 * app's model types. Many queries pair a ReportFilter with a list whose element type differs per
 * method, so each accepts only its own kind of include or filter value. Nearly every method
 * declares the checked ConnectionException. createTransaction and getProviderName declare no
 * checked exception, and updateOrderItems also declares ProviderException.
 */
package checksum;

import app.report.filter.ReportFilter;

import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;
import com.eldevex.provider.internal.domain.include.DeviceInclude;
import com.eldevex.provider.internal.domain.include.ModifierFilter;
import com.eldevex.provider.internal.domain.include.OrderInclude;
import com.eldevex.provider.internal.domain.include.ParameterType;
import com.eldevex.provider.internal.domain.include.PlaceInclude;
import com.eldevex.provider.internal.domain.include.ProductInclude;
import com.eldevex.provider.internal.domain.include.StationFilter;
import com.eldevex.provider.internal.domain.include.UserInclude;
import com.eldevex.provider.internal.domain.include.Include;
import com.eldevex.provider.internal.model.organization.Organization;

import release.OrdersToRelease;
import app.devices.DeviceResponse;
import direction.model.Direction2;
import employee.ConfigItem;
import employee.EmployeeActivityRequest;
import app.menu.Item2;
import kds.order.model.Order;
import discount.Discount;
import config.RemoteConfig;
import order.status.OrderItemStatus;
import app.terminal.model.Terminal;
import app.terminal.model.TerminalAssignment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface ProviderDataService {

    void closeReport(TerminalAssignment assignment) throws ConnectionException;

    Terminal createOrder(String id, ReportFilter filter, List<Include> includes)
            throws ConnectionException;

    /**
     * Takes five text values, a payment date and a raw ArrayList, so the list's element type is
     * not checked by the compiler.
     */
    DeviceResponse createTransaction(String uniqueId, String firstText, String secondText, String thirdText,
                             String fourthText, String fifthText, Date paymentDate, ArrayList device);

    Terminal cancelOrder(Terminal cancelledTerminal) throws ConnectionException;

    Terminal updateOrder(String orderUid, Terminal orderedTerminal)
            throws ConnectionException;

    /**
     * The only method here that declares ProviderException as well, so callers must handle both
     * checked exceptions.
     */
    Terminal updateOrderItems(Terminal terminal, List<Include> includes)
            throws ConnectionException, ProviderException;

    OrdersToRelease getDailyReport(Date date, String id) throws ConnectionException;

    List<Discount> getPaymentMethods(ReportFilter filter, List<ModifierFilter> includes)
            throws ConnectionException;

    String getProviderName();

    List<Order> getProducts(ReportFilter filter, List<OrderInclude> includes)
            throws ConnectionException;

    List<DeviceResponse> getVouchers(ReportFilter filter, List<ParameterType> includes)
            throws ConnectionException;

    List<Terminal> getOrderUpdates(ReportFilter filter, List<Include> includes)
            throws ConnectionException;

    List<ConfigItem> getTerminals(ReportFilter filter, List<UserInclude> includes)
            throws ConnectionException;

    /**
     * Takes a filter alone, and its result type matches the argument of updateReports, so statuses
     * fetched here can be passed back there.
     */
    List<OrderItemStatus> getReports(ReportFilter filter) throws ConnectionException;

    RemoteConfig getSession() throws ConnectionException;

    void setCredentials(String login, String password) throws ConnectionException;

    void submitOrder(EmployeeActivityRequest request) throws ConnectionException;

    void updateReports(List<OrderItemStatus> statuses) throws ConnectionException;

    List<TerminalAssignment> getDeliveries(ReportFilter filter, List<StationFilter> includes)
            throws ConnectionException;

    List<Direction2> getPromotions(ReportFilter filter, List<DeviceInclude> includes)
            throws ConnectionException;

    List<Item2> getWalletItems(ReportFilter filter, List<ProductInclude> includes)
            throws ConnectionException;

    /**
     * Takes only include values, with no filter.
     */
    Organization getOrganizationInfo(List<PlaceInclude> includes)
            throws ConnectionException;
}
