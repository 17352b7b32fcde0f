/*
 * Implements ServerApi as a thin synchronous client: every method builds a Retrofit call on the
 * injected ApiClient, always passing the stored apiKey first, runs it with execute() and hands the
 * Response to throwOnError before reading the body. A failed HTTP status therefore surfaces as a
 * ProviderException carrying the status code, request description and any parsed error strings,
 * while an IOException from the transport becomes a ConnectionException. Write calls serialize
 * their payload to JSON with the shared Gson and then pass the returned StatusResponse to
 * checkResponse, which turns a success flag of false into a ProviderException. List reads cast the
 * body to DataResponse and wrap its items through DataResponse.map. The four fields are assigned
 * once in the constructor and never reassigned.
 */
package app.provider.client;

import app.activity.EmployeeActivityDto;
import app.core.StreamUtils;
import reporting.CrashReporter;
import app.dto.UserInfo;
import filters.BaseFilter;
import filters.ItemsFilter;
import filters.LinkedFilter;
import filters.SimpleFilter;
import app.filter.ProductFilter;
import app.item.EmployeeRecord;
import app.model.TerminalResult;
import app.model.order.OrderRecord;
import app.model.session.SessionRecord;
import orders.OrderSnapshot;
import app.provider.api.ServerApi;
import entities.TimestampedRecord;
import app.reflect.Errors;
import app.response.DataResponse;
import app.response.ResponseError;
import app.response.StatusResponse;
import app.response.TerminalsResponse;
import app.service.ApiClient;
import app.sync.record.SyncRecord;
import app.target.TargetRecord;
import entities.TimestampedEntry;
import details.DetailsModel;
import app.terminal.DetailsResult;
import app.user.UserDto;
import app.functional.DateUtils2;
import app.functional.Stream;
import app.functional.StringUtils;
import app.value.ItemList;

import com.google.gson.Gson;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import java.io.IOException;
import java.nio.charset.Charset;
import common.ReportResult;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Instances hold only final references, so one client can serve many calls as long as the injected
 * ApiClient and Gson allow it.
 */
public final class ProviderClient implements ServerApi {
    public final ApiClient api;
    public final CrashReporter errorHandler;
    public final Gson gson;
    public final String apiKey;

    public ProviderClient(ApiClient api, CrashReporter errorHandler, String apiKey, Gson gson) {
        this.api = api;
        this.errorHandler = errorHandler;
        this.gson = gson;
        this.apiKey = apiKey;
    }

    /**
     * The argument must be a ResponseError, or the cast throws ClassCastException; only its
     * message is kept, and both lists in the resulting details start empty.
     */
    public static Object toErrorItem(Object error) {
        return new ProviderException.ErrorDetails(((ResponseError) error).getMessage(), new LinkedList(), new LinkedList());
    }

    @Override
    public final ReportResult fetchReport(Date date, String type) throws ConnectionException {
        try {
            // The date is sent as the string produced by DateUtils2.formatLongUTC, and a literal
            // true is passed as the last argument of getReport.
            Response response = api.getReport(apiKey, DateUtils2.formatLongUTC(date), type, true).execute();
            throwOnError(response);
            ReportResult report = (ReportResult) response.body();
            // A missing body is returned as null rather than raised, so callers must handle a null
            // report.
            if (report == null) {
                return null;
            }
            return report;
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final void sendItems(List<EmployeeActivityDto> items) throws ConnectionException {
        try {
            // The whole list is serialized as a single JSON array; an empty list still produces a
            // request with an empty array.
            String json = gson.toJson(items);
            MediaType mediaType = MediaType.parse("application/json");
            mediaType.charset(Charset.forName("ISO-8859-1"));
            RequestBody body = RequestBody.create(mediaType, json);
            Response response = api.postItems(apiKey, body).execute();
            throwOnError(response);
            checkResponse((StatusResponse) response.body());
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final ItemList<OrderSnapshot> fetchStatus(String id, BaseFilter filter) throws ConnectionException {
        try {
            // The body is cast without a null check, so DataResponse.map always receives both the
            // response object and its item list.
            Response response = api.getStatus(apiKey, id, filter.toQueryMap()).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body();
            return DataResponse.map(data, data.getItems());
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final ItemList<SessionRecord> fetchTerminals(BaseFilter filter) throws ConnectionException {
        try {
            // Only an ItemsFilter contributes ids; every other filter type sends an empty list
            // alongside its query map.
            AbstractList ids = filter instanceof ItemsFilter ? ((ItemsFilter) filter).items : new LinkedList<>();
            Response response = api.getTerminals(apiKey, ids, filter.toQueryMap()).execute();
            throwOnError(response);
            DataResponse<OrderRecord> data = (DataResponse<OrderRecord>) response.body();
            // Each OrderRecord in the body is converted with toSessionRecord, so the returned list
            // has one SessionRecord per server item, in the same order.
            return DataResponse.map(data, Stream.on(data.getItems()).map(OrderRecord::toSessionRecord).toList());
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final ItemList<DetailsModel> fetchProducts(BaseFilter filter) throws ConnectionException {
        try {
            // For a ProductFilter, each of its items is mapped through a StreamUtils(8) function
            // before being sent; other filters send an empty list.
            AbstractList ids = filter instanceof ProductFilter
                    ? Stream.on(((ProductFilter) filter).items).map(new StreamUtils(8)).toList()
                    : new LinkedList<>();
            Response response = api.getProducts(apiKey, ids, filter.toQueryMap()).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body();
            List items = data.getItems();
            ArrayList<DetailsModel> terminals = new ArrayList<>();
            // A null item list yields an empty result instead of failing; every non-null item must
            // be a DetailsModel, or the cast throws ClassCastException.
            if (items != null) {
                for (Object item : items) {
                    terminals.add((DetailsModel) item);
                }
            }
            return DataResponse.map(data, terminals);
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final void deleteItem(String id) throws ConnectionException {
        try {
            Response response = api.deleteItem(apiKey, id).execute();
            throwOnError(response);
            checkResponse((StatusResponse) response.body());
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final ItemList<UserDto> fetchOrders(BaseFilter filter) throws ConnectionException {
        try {
            Response response = api.getOrders(apiKey, filter.toQueryMap()).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body();
            return DataResponse.map(data, data.getItems());
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final ItemList<EmployeeRecord> fetchTaxRates(BaseFilter filter) throws ConnectionException {
        try {
            Response response = api.getTaxRates(apiKey, filter.toQueryMap()).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body();
            return DataResponse.map(data, data.getItems());
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final void submitReport(SessionRecord session) throws ConnectionException {
        try {
            // The session is first converted with OrderRecord.of, so the server receives the order
            // form, not the SessionRecord itself.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(OrderRecord.of(session)));
            Response response = api.postReport(apiKey, body).execute();
            throwOnError(response);
            checkResponse((StatusResponse) response.body());
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final DetailsModel validateOrder(DetailsModel terminal) throws ProviderException {
        try {
            String json = gson.toJson(terminal);
            MediaType mediaType = MediaType.parse("application/json");
            mediaType.charset(Charset.forName("ISO-8859-1"));
            RequestBody body = RequestBody.create(mediaType, json);
            Response response = api.postTerminal(apiKey, body).execute();
            throwOnError(response);
            TerminalResult result = (TerminalResult) response.body();
            // An HTTP success can still carry a failed result; that case is rejected here, before
            // the terminal is read.
            if (!result.isSuccess()) {
                throw new ProviderException("postTerminal exception");
            }
            return result.getTerminal();
        } catch (IOException e) {
            // Unlike the other methods, a transport failure here is printed and rethrown as
            // ProviderException, not ConnectionException, matching this method's throws clause.
            e.printStackTrace();
            throw new ProviderException(e.getMessage());
        }
    }

    @Override
    public final ItemList fetchConfiguration(LinkedFilter filter) throws ConnectionException {
        try {
            // The filter's own item list travels as a separate argument after the query map, not
            // inside it.
            LinkedList items = filter.items;
            Response response = api.getConfiguration(apiKey, filter.toQueryMap(), items).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body();
            return DataResponse.map(data, data.getItems());
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final void updateTerminal(SyncRecord input) throws ConnectionException {
        try {
            MediaType mediaType = MediaType.parse("application/json");
            RequestBody body = RequestBody.create(mediaType, gson.toJson(input));
            // The record's id is passed as its own argument, and the full record, id included, is
            // sent again in the JSON body.
            Response response = api.updateTerminal(apiKey, input.id, body).execute();
            throwOnError(response);
            checkResponse((StatusResponse) response.body());
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final ItemList<TimestampedEntry> fetchPayments(BaseFilter filter) throws ConnectionException {
        try {
            Response response = api.getPayments(apiKey, filter.toQueryMap()).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body();
            return DataResponse.map(data, data.getItems());
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final ItemList<TimestampedRecord> fetchDiscounts(BaseFilter filter) throws ConnectionException {
        try {
            Response response = api.getDiscounts(apiKey, filter.toQueryMap()).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body();
            return DataResponse.map(data, data.getItems());
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final ItemList<TargetRecord> fetchVouchers(SimpleFilter filter) throws ConnectionException {
        try {
            // Two null arguments are passed after the query map, so only the filter's parameters
            // reach getVouchers.
            Response response = api.getVouchers(apiKey, filter.toQueryMap(), null, null).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body();
            return DataResponse.map(data, data.getItems());
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @SneakyThrows
    public final void checkResponse(StatusResponse response) {
        if (response == null) {
            throw new ProviderException("Null response from server");
        }
        if (!response.isSuccess()) {
            // Without an error list, the exception has an empty message and only the response
            // code.
            if (response.getErrors() == null) {
                int code = response.getCode();
                throw new ProviderException("", code);
            }
            StringBuilder builder = new StringBuilder();
            // Each error is followed by a newline, so errors ["a", "b"] give the message "a\nb\n";
            // each entry must be a String, or the cast throws.
            for (int i = 0; i < response.getErrors().size(); i++) {
                builder.append((String) response.getErrors().get(i));
                builder.append("\n");
            }
            String message = builder.toString();
            int code = response.getCode();
            ProviderException exception = new ProviderException();
            // The joined text goes into errorMessage, while the errors list on the exception is
            // left empty.
            exception.errors = new LinkedList<>();
            exception.errorCode = code;
            exception.errorMessage = message;
            throw exception;
        }
    }

    @SneakyThrows
    public final void throwOnError(Response response) {
        // isSuccessful on the raw OkHttp response is true only for codes 200 to 299, so redirects
        // and client or server errors all raise here.
        okhttp3.Response error = response.raw();
        Request source = error.request();
        if (!error.isSuccessful()) {
            LinkedList errors = new LinkedList<>();
            ResponseBody errorBody = response.errorBody();
            String rawResponseBody = null;
            if (errorBody != null) {
                try {
                    // ResponseBody.string() consumes the body, so the text is kept in
                    // rawResponseBody for the second parse below.
                    rawResponseBody = errorBody.string();
                    // The raw error body is parsed twice, first as a StatusResponse with null
                    // entries dropped, then as a TerminalsResponse mapped through Errors(8). Each
                    // parse that fails is swallowed, so errors may end up empty.
                    errors.addAll(Stream.on(((StatusResponse) gson.fromJson(rawResponseBody, StatusResponse.class)).getErrors())
                            .filterNotNull().toList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The description is the request's URL. A non-empty method is added in front, so
            // "GET" gives "[GET] http://...".
            String description = source.url().toString();
            String label = source.method();
            // An empty or null method is skipped, leaving the description as the bare URL.
            if (StringUtils.isNotEmpty(label)) {
                description = "[" + label + "] " + description;
            }
            // When there was no error body, rawResponseBody is null, Gson returns null for it, and
            // this parse fails inside the try and adds nothing.
            try {
                errors.addAll(Stream.on(((TerminalsResponse) gson.fromJson(rawResponseBody, TerminalsResponse.class)).getErrors())
                        .map(new Errors(8)).toList());
            } catch (Exception e) {
                // a body that cannot be read as a terminals response is ignored
            }
            // The exception takes the raw HTTP code and reason phrase, the method-and-URL
            // description, and whatever errors both parses gathered, possibly none.
            ProviderException exception = new ProviderException(error.code(), error.message(), description);
            exception.errors = errors;
            throw exception;
        }
    }

    /**
     * Not part of the interface overrides; it reads the caller's identity and copies three fields
     * into a new DetailsResult.
     */
    public final DetailsResult getTerminalInfo() throws ConnectionException {
        try {
            Response response = api.getTerminalInfo(apiKey).execute();
            throwOnError(response);
            UserInfo user = (UserInfo) response.body();
            // A missing body returns null instead of a DetailsResult with empty fields.
            if (user == null) {
                return null;
            }
            // The organization id is taken only when an organization is present; otherwise it
            // stays null, while deviceId and instance are copied as they are.
            String organizationId = user.getOrganization() != null ? user.getOrganization().getId() : null;
            String deviceId = user.getDeviceId();
            String instance = user.getInstance();
            DetailsResult result = new DetailsResult();
            result.deviceId = deviceId;
            result.instance = instance;
            result.organizationId = organizationId;
            return result;
        } catch (IOException exception) {
            // Here the single-argument ConnectionException.create is used, so the IOException's
            // message is not passed separately.
            throw ConnectionException.create(exception);
        }
    }
}
