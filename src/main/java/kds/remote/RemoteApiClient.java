/*
 * Sends the provider data operations to remote HTTP services through Retrofit ApiService proxies,
 * mostly mainApi, while getDailyReport goes through the proxy derived from apiHolder. Most
 * operations follow one path: build the call with the stored access token and any query map or
 * include list, execute it synchronously, pass the Response to checkResponse, then cast the
 * unwrapped payload to the interface's return type. Request bodies are serialized by toJsonBody
 * with the same Gson instance that ResponseErrors uses to parse error bodies. I/O failures during
 * execution become ConnectionException, while non-2xx replies become ProviderException.
 */
package kds.remote;

import api.ApiService;

import auth.TokenHolder;

import config.RemoteConfig;


import checksum.ProviderDataService;

import app.devices.DeviceResponse;
import app.devices.DeviceRequest;

import direction.model.Direction2;

import discount.Discount;

import api.ListResponse;

import employee.ConfigItem;
import employee.EmployeeActivityRequest;
import employee.PasswordBody;

import app.report.filter.ReportFilter;

import app.functional.DateUtils2;
import app.functional.Stream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.menu.Item2;

import retrofit2.Response;

import kds.order.model.Order;

import release.OrdersToRelease;

import order.status.OrderItemStatus;
import order.status.StatusBatch;

import app.terminal.model.ParametersHolder;
import app.terminal.model.Terminal;
import app.terminal.model.TerminalAssignment;

import voucher.VoucherEntry;
import voucher.VoucherSource;

import com.google.gson.Gson;
import com.eldevex.kds.data_provider.di.InternalWebProviderUtils;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;
import com.eldevex.provider.internal.domain.include.ModifierFilter;
import com.eldevex.provider.internal.domain.include.OrderInclude;
import com.eldevex.provider.internal.domain.include.ParameterType;
import com.eldevex.provider.internal.domain.include.PlaceInclude;
import com.eldevex.provider.internal.domain.include.DeviceInclude;
import com.eldevex.provider.internal.domain.include.ProductInclude;
import com.eldevex.provider.internal.domain.include.UserInclude;
import com.eldevex.provider.internal.domain.include.Include;
import com.eldevex.provider.internal.domain.include.StationFilter;
import com.eldevex.provider.internal.model.organization.Organization;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implements ProviderDataService over HTTP and passes accessToken with every call. Results are
 * unwrapped from api.Response or api.ListResponse, and unsuccessful responses are turned
 * into exceptions by checkResponse.
 */
public final class RemoteApiClient implements ProviderDataService {

    public final String accessToken;
    public final ApiService apiHolder;
    public final Gson gson;
    public final ResponseErrors converter;
    public final ApiService kdsApi;
    public final ApiService mainApi;
    public final ApiService settingsApi;

    public RemoteApiClient(ApiService apiService, ApiService apiService2, ApiService apiService3, ApiService actionHandler, String str, Gson gson) {

        // Constructor argument order matters: the first service becomes mainApi, the second
        // kdsApi, the third settingsApi and the fourth apiHolder.
        this.mainApi = apiService;
        this.kdsApi = apiService2;
        this.settingsApi = apiService3;
        this.apiHolder = actionHandler;
        this.accessToken = str;
        this.gson = gson;
        // ResponseErrors is built on the same Gson, so error bodies are parsed with the same
        // configuration used for request bodies.
        this.converter = new ResponseErrors(gson);
    }

    /**
     * The entry key becomes the first VoucherEntry argument and the separately supplied uid the
     * second.
     */
    private static VoucherEntry createVoucherEntry(Map.Entry entry, String orderItemUid) {
        return new VoucherEntry((String) entry.getKey(), orderItemUid);
    }

    private static ArrayList toVoucherList(Map.Entry entry) {
        // Expands one map entry into one VoucherEntry per string in its value collection, all
        // sharing the entry key. For example, key P1 mapped to [A, B] yields [VoucherEntry(P1, A),
        // VoucherEntry(P1, B)]. The cast requires the value to be a Collection of String.
        return Stream.on((Collection) entry.getValue()).map(o -> createVoucher((String) o, entry)).toList();
    }

    @Override
    public final void setCredentials(String login, String password) throws ConnectionException {

        try {
            // The login is passed as a separate call argument, while the password travels only in
            // the JSON body, wrapped in PasswordBody.
            Response call = this.mainApi.setCredentials(login, this.accessToken, toJsonBody(new PasswordBody(password))).execute();
            checkResponse(call);
        } catch (IOException e) {
            // Unlike the other operations, the exception message is passed on explicitly alongside
            // the cause.
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final OrdersToRelease getDailyReport(Date date, String str) throws ConnectionException {
        try {
            ArrayList<String> parameters = new ArrayList<>();
            // The single entry orders_to_release is the only include requested, so the report
            // payload is expected to be an OrdersToRelease.
            parameters.add("orders_to_release");

            // The date is sent in UTC form produced by DateUtils2.formatLongUTC, so callers pass a
            // local Date without formatting it themselves.
            Response response = InternalWebProviderUtils.internalWebProvider(this.apiHolder)
                    .getDailyReport(this.accessToken, DateUtils2.formatLongUTC(date), str, parameters).execute();
            checkResponse(response);
            return (OrdersToRelease) ((api.Response) response.body()).getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final String getProviderName() {
        try {
            // This call repeats the error handling of checkResponse but throws an IOException
            // instead of a ProviderException. The outer catch passes that IOException through
            // rethrow unchanged, so a failure here leaves the method as an undeclared IOException
            // rather than a ConnectionException.
            Response response = this.mainApi.getProviderName(this.accessToken).execute();
            ResponseErrors converter2 = this.converter;
            if (!response.isSuccessful()) {
                ResponseBody errorResponseBody = response.errorBody();
                String errorBody = "";
                List errorsList = null;
                if (errorResponseBody != null) {
                    try {
                        errorBody = errorResponseBody.string();
                        // Any failure while reading or parsing the error body is swallowed,
                        // leaving errorBody empty or errorsList null. The IOException below is
                        // still thrown with whatever was gathered.
                        errorsList = ((api.Response) converter2.gson.fromJson(errorBody, api.Response.class)).getErrors();
                    } catch (Exception e) {
                    }
                }
                String errorMessage = new StringBuilder(errorBody).append("\n").append(ResponseErrors.buildErrorDetails(errorsList, response)).toString();
                throw new IOException(errorMessage);
            }
            // The payload is read as a TokenHolder, and its token string is what this method
            // returns.
            return ((TokenHolder) ((api.Response) response.body()).getData()).getToken();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final List<Order> getProducts(ReportFilter reportFilter, List<OrderInclude> list) throws ConnectionException {
        try {
            // Only this query sends the filter's statuses and uids as separate arguments in
            // addition to its query map.
            Response data = this.mainApi.getProducts(this.accessToken, reportFilter.toQueryMap(),
                    reportFilter.getStatuses(), reportFilter.getUids(), list).execute();
            checkResponse(data);
            // The list payload is cast without element checks, so a mismatched element type only
            // fails later, when a caller reads an element. The other list-returning methods follow
            // the same pattern.
            return (List) ((ListResponse) data.body()).getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final List<DeviceResponse> getVouchers(ReportFilter reportFilter, List<ParameterType> list) throws ConnectionException {
        try {
            Response data = this.mainApi.getVouchers(this.accessToken, reportFilter.toQueryMap(), list).execute();
            checkResponse(data);
            return (List) ((ListResponse) data.body()).getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final void submitOrder(EmployeeActivityRequest employeeActivityRequest) throws ConnectionException {
        try {
            // Success is judged only by checkResponse, and nothing is read from the reply body.
            Response response = this.mainApi.submitOrder(this.accessToken, toJsonBody(employeeActivityRequest)).execute();
            checkResponse(response);
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final List<Terminal> getOrderUpdates(ReportFilter reportFilter, List<Include> list) throws ConnectionException {
        try {
            Response data = this.mainApi.getOrderUpdates(this.accessToken, reportFilter.toQueryMap(), list).execute();
            checkResponse(data);
            return (List) ((ListResponse) data.body()).getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final RemoteConfig getSession() throws ConnectionException {
        try {
            Response data = this.mainApi.getSession(this.accessToken).execute();
            checkResponse(data);
            return (RemoteConfig) ((api.Response) data.body()).getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final List<ConfigItem> getTerminals(ReportFilter reportFilter, List<UserInclude> list) throws ConnectionException {
        try {
            Response data = this.mainApi.getTerminals(this.accessToken, reportFilter.toQueryMap(), list).execute();
            checkResponse(data);
            return (List) ((ListResponse) data.body()).getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final DeviceResponse createTransaction(String str, String str2, String str3, String str4, String str5, String str6, Date date, ArrayList list) {
        try {
            try {
                // In the DeviceRequest constructor, str3 comes before str2, so callers must keep
                // the interface's argument order. ParameterType.PARAMETERS is always requested,
                // whatever the caller passes.
                Response response = this.mainApi.createTransaction(str, this.accessToken, toJsonBody(new DeviceRequest(str3, str2, str4, str5, str6, date, list)), Stream.asList(new ParameterType[]{ParameterType.PARAMETERS})).execute();
                checkResponse(response);
                return (DeviceResponse) ((api.Response) response.body()).getData();
            } catch (IOException e) {
                // This method declares no checked exceptions. The inner catch converts I/O
                // failures to ConnectionException, and the outer rethrow lets that checked
                // exception escape anyway.
                throw ConnectionException.create(e);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final Terminal createOrder(String str, ReportFilter reportFilter, List<Include> list) throws ConnectionException {
        try {
            // The first argument is sent alongside the filter's query map and the caller's
            // includes, and the reply is a single Terminal rather than a list.
            Response data = this.mainApi.createOrder(str, this.accessToken, reportFilter.toQueryMap(), list).execute();
            checkResponse(data);
            return (Terminal) ((api.Response) data.body()).getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final Terminal updateOrder(String str, Terminal terminal) throws ConnectionException {
        try {
            // Include.SETTINGS is always requested, so the returned Terminal carries its settings.
            // cancelOrder does the same.
            Response data = this.mainApi.updateOrder(str, this.accessToken, toJsonBody(terminal), Stream.asList(new Include[]{Include.SETTINGS})).execute();
            checkResponse(data);
            return (Terminal) ((api.Response) data.body()).getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final Terminal cancelOrder(Terminal terminal) throws ConnectionException {
        try {
            Response data = this.mainApi.cancelOrder(this.accessToken, toJsonBody(terminal), Stream.asList(new Include[]{Include.SETTINGS})).execute();
            checkResponse(data);
            return (Terminal) ((api.Response) data.body()).getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final List<Discount> getPaymentMethods(ReportFilter reportFilter, List<ModifierFilter> list) throws ConnectionException {
        try {
            Response data = this.mainApi.getPaymentMethods(this.accessToken, reportFilter.toQueryMap(), list).execute();
            checkResponse(data);
            return (List) ((ListResponse) data.body()).getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final Terminal updateOrderItems(Terminal terminal, List<Include> list) throws ConnectionException {
        try {
            // The terminal's uid selects the target, and the whole terminal is also sent as the
            // body; an unknown uid is answered with terminal_not_found.
            Response data = this.mainApi.updateOrderItems(terminal.getUid(), this.accessToken, list, toJsonBody(terminal)).execute();
            checkResponse(data);
            return (Terminal) ((api.Response) data.body()).getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final void closeReport(TerminalAssignment terminalAssignment) throws ConnectionException {
        try {
            // The assignment id is sent as a separate argument, and only its parameters go in the
            // body, wrapped in ParametersHolder. Other fields of the assignment are not
            // serialized.
            Response response = this.mainApi.closeReport(terminalAssignment.getId(), this.accessToken,
                    toJsonBody(new ParametersHolder(terminalAssignment.getParameters()))).execute();
            checkResponse(response);
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final List<OrderItemStatus> getReports(ReportFilter reportFilter) throws ConnectionException {
        try {
            Response data = this.mainApi.getReports(this.accessToken, reportFilter.toQueryMap()).execute();
            checkResponse(data);
            return (List) ((ListResponse) data.body()).getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final List<Direction2> getPromotions(ReportFilter reportFilter, List<DeviceInclude> list) throws ConnectionException {
        try {
            Response data = this.mainApi.getPromotions(this.accessToken, reportFilter.toQueryMap(), list).execute();
            checkResponse(data);
            return (List) ((ListResponse) data.body()).getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final List<TerminalAssignment> getDeliveries(ReportFilter reportFilter, List<StationFilter> list) throws ConnectionException {
        try {
            Response data = this.mainApi.getDeliveries(this.accessToken, reportFilter.toQueryMap(), list).execute();
            checkResponse(data);
            return (List) ((ListResponse) data.body()).getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final Organization getOrganizationInfo(List<PlaceInclude> list) throws ConnectionException {
        try {
            Response data = this.mainApi.getOrganizationInfo(this.accessToken, list).execute();
            checkResponse(data);
            return (Organization) ((api.Response) data.body()).getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final void updateReports(List<OrderItemStatus> list) throws ConnectionException {
        try {
            // The whole list is wrapped in a single StatusBatch body, so all statuses are sent in
            // one request.
            Response response = this.mainApi.updateReports(this.accessToken, toJsonBody(new StatusBatch(list))).execute();
            checkResponse(response);
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override
    public final List<Item2> getWalletItems(ReportFilter reportFilter, List<ProductInclude> list) throws ConnectionException {
        try {
            Response data = this.mainApi.getWalletItems(this.accessToken, reportFilter.toQueryMap(), list).execute();
            checkResponse(data);
            return (List) ((ListResponse) data.body()).getData();
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    /**
     * Does nothing for successful responses. For other responses it always throws a
     * ProviderException carrying the HTTP status code, the request URL, a message and a list of
     * per-error exceptions. That list stays empty when the body is missing, cannot be parsed or
     * has no errors field.
     */
    public final void checkResponse(Response<? extends api.Response> response) {
        try {
            ResponseErrors converter2 = this.converter;
            Gson gson2 = converter2.gson;
            // The list starts empty, so the thrown exception never carries a null errors list.
            AbstractList errorDetails = new LinkedList<>();
            if (!response.isSuccessful()) {
                ResponseBody errorResponseBody = response.errorBody();

                String errorBody = "";
                List errorsList = null;

                if (errorResponseBody != null) {
                    try {
                        errorBody = errorResponseBody.string();
                        // A body that is not the api.Response shape, or that parses to nothing,
                        // ends up in the empty catch below. The ProviderException is then built
                        // from the raw text alone.
                        api.Response<?> errorResponse = gson2.fromJson(errorBody, api.Response.class);
                        errorsList = errorResponse.getErrors();
                        if (errorsList != null) {
                            // Each server error entry is converted separately through
                            // ResponseErrors.toProviderException, in the order the server sent
                            // them.
                            errorDetails = Stream.on(errorResponse.getErrors()).map(ResponseErrors::toProviderException).toList();
                            // the two results below are not used
                            String errorSummary = (String) Stream.on(errorResponse.getErrors()).map(String::valueOf)
                                    .reduce((a, b) -> a + "\n" + b);
                            String errorInfoSummary = (String) Stream.on(errorResponse.getErrors()).map(String::valueOf)
                                    .reduce((a, b) -> a + "\n" + b);
                        }

                        if (errorResponse.getData() != null) {
                            gson2.toJson(errorResponse.getData());
                        }
                    } catch (Exception e) {
                    }
                }
                // The message is the raw error body, a newline, then the details built from the
                // parsed errors and the response. For example, a 404 with an unreadable body gives
                // an empty first line followed by those details.
                String errorMessage = new StringBuilder(errorBody).append("\n").append(ResponseErrors.buildErrorDetails(errorsList, response)).toString();
                // The URL is taken from the raw request actually sent, so it includes any query
                // parameters added from the filter.
                ProviderException exception = new ProviderException(response.code(), errorMessage, response.raw().request().url().toString());
                exception.errors = errorDetails;

                throw exception;
            }
        } catch (Throwable th) {
            // The outer catch sends every Throwable, including the ProviderException just built,
            // through rethrow, so it leaves this method undeclared and unchanged.
            throw rethrow(th);
        }
    }

    public final RequestBody toJsonBody(Object obj) {
        // Serialization uses the shared Gson, so field naming matches what ResponseErrors expects
        // when it parses replies.
        String jsonStr = this.gson.toJson(obj);
        MediaType mediaType = MediaType.parse("application/json");
        mediaType.charset(StandardCharsets.ISO_8859_1);
        // The body is created from the JSON string with the application/json media type parsed
        // above.
        return RequestBody.create(mediaType, jsonStr);
    }

    private static Collection asCollection(ArrayList voucherList) {
        // Returns the same list instance, viewed as a Collection.
        return voucherList;
    }

    private static String voucherSourceName(VoucherSource source) {
        // Uses the enum constant name exactly as declared.
        return source.name();
    }

    public static VoucherEntry createVoucher(String orderItemUid, Map.Entry promoUidEntry) {
        // Swaps the argument order for createVoucherEntry, which takes the entry first.
        return createVoucherEntry(promoUidEntry, orderItemUid);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The return type lets callers write throw rethrow(th), so the compiler treats that branch
        // as ending. The cast to T is unchecked and erased at runtime, so the original throwable
        // is thrown as is.
        throw (T) thrown;
    }
}
