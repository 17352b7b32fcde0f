package app.provider.client;

import app.account.AccountRecord;
import app.converter.MappingConverter;
import app.converter.TypeMapper;
import app.convert.DtoMapper;
import app.core.StreamUtils;
import reporting.CrashReporter;
import app.dto.TermRecord;
import app.dto.UserInfo;
import app.event.EventRecord;
import filters.BaseFilter;
import filters.ItemsFilter;
import filters.LinkedFilter;
import app.filter.PageFilter;
import app.filter.ProductFilter;
import app.http.ErrorBody;
import http.ErrorDetails;
import app.http.ErrorSource;
import app.http.MediaTypeHolder;
import app.http.RequestBody;
import app.input.ServerApiInput;
import app.installation.PersistedInstallation;
import app.item.EmployeeRecord;
import app.item.ItemEntry;
import app.mapper.ModelMapper;
import app.model.EditRecord;
import app.model.TerminalResult;
import app.model.session.SessionRecord;
import app.net.ApiResponse;
import orders.OrderSnapshot;
import app.paging.PagedResult;
import app.provider.api.ServerApi;
import entities.TimestampedRecord;
import app.reflect.Errors;
import app.report.ReportResponse;
import app.response.DataResponse;
import app.response.ResponseError;
import app.response.StatusResponse;
import app.response.TerminalsResponse;
import app.service.ApiClient;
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
import com.eldevex.provider.v1.model.employee.mapper.EmployeeMapper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public final class ProviderClient implements ServerApi {
    /**
     * These four mappers are created once and shared by every call. The other mappers are created
     * per call.
     */
    public final ModelMapper shiftMapper = new ModelMapper(1);
    public final TypeMapper paymentMapper = new TypeMapper(4);
    public final MappingConverter terminalMapper = new MappingConverter(2);
    public final ModelMapper saleMapper = new ModelMapper(0);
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
     * The argument must be a ResponseError. Only its message is kept, and the two lists start
     * empty.
     */
    public static Object toErrorItem(Object error) {
        return new ProviderException.ErrorItem(((ResponseError) error).getMessage(), new LinkedList(), new LinkedList());
    }

    @Override
    public final PagedResult fetchReport(Date date, String type) throws ConnectionException {
        try {
            ApiResponse response = api.getReport(apiKey, DateUtils2.formatLongUTC(date), type, true).execute();
            throwOnError(response);
            ReportResponse report = (ReportResponse) response.body;
            // An empty body returns null instead of throwing, so callers must check for null.
            if (report == null) {
                return null;
            }
            // Missing details become an empty list, so PagedResult never receives null for them.
            List details = report.getDetails() != null ? Arrays.asList(report.getDetails()) : Collections.EMPTY_LIST;
            // The result is built with 1 as its second argument, whatever the report holds.
            return new PagedResult(new DtoMapper(7).mapAll(report.getItems()), 1, details);
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final void sendItems(List<ItemEntry> items) throws ConnectionException {
        try {
            String json = gson.toJson(new EmployeeMapper().toDtos(items));
            MediaTypeHolder mediaType = MediaTypeHolder.Parser.parse("application/json");
            // Unlike submitReport and updateTerminal, this body declares ISO-8859-1 as its
            // charset, set before the body is created.
            mediaType.charset(Charset.forName("ISO-8859-1"));
            RequestBody body = RequestBody.create(mediaType, json);
            ApiResponse response = api.postItems(apiKey, body).execute();
            throwOnError(response);
            checkResponse((StatusResponse) response.body);
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final ItemList<OrderSnapshot> fetchStatus(String id, BaseFilter filter) throws ConnectionException {
        try {
            ApiResponse response = api.getStatus(apiKey, id, filter.toParams()).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body;
            return DataResponse.map(data, new TypeMapper(2).mapAll(data.getItems()));
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final ItemList<SessionRecord> fetchTerminals(BaseFilter filter) throws ConnectionException {
        try {
            // Only an ItemsFilter contributes ids. Any other filter sends an empty list.
            AbstractList ids = filter instanceof ItemsFilter ? ((ItemsFilter) filter).items : new LinkedList<>();
            ApiResponse response = api.getTerminals(apiKey, ids, filter.toParams()).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body;
            return DataResponse.map(data, new DtoMapper(6).mapAll(data.getItems()));
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final ItemList<DetailsModel> fetchProducts(BaseFilter filter) throws ConnectionException {
        try {
            AbstractList ids = filter instanceof ProductFilter
                    ? Stream.on((Collection) null).map(new StreamUtils(8)).toList()
                    : new LinkedList<>();
            ApiResponse response = api.getProducts(apiKey, ids, filter.toParams()).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body;
            List items = data.getItems();
            ArrayList<DetailsModel> terminals = new ArrayList<>();
            // A null item list gives an empty result instead of failing.
            if (items != null) {
                for (Object item : items) {
                    terminals.add(TypeMapper.toTerminal((TermRecord) item));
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
            ApiResponse response = api.deleteItem(apiKey, id).execute();
            throwOnError(response);
            checkResponse((StatusResponse) response.body);
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final ItemList<UserDto> fetchOrders(BaseFilter filter) throws ConnectionException {
        try {
            ApiResponse response = api.getOrders(apiKey, filter.toParams()).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body;
            return DataResponse.map(data, new DtoMapper(1).mapAll(data.getItems()));
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final ItemList<EmployeeRecord> fetchTaxRates(BaseFilter filter) throws ConnectionException {
        try {
            ApiResponse response = api.getTaxRates(apiKey, filter.toParams()).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body;
            return DataResponse.map(data, this.shiftMapper.mapAll(data.getItems()));
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final void submitReport(SessionRecord session) throws ConnectionException {
        try {
            EventRecord data = new EventRecord(
                    session.id,
                    session.code,
                    session.name,
                    session.status,
                    session.description,
                    session.type,
                    session.dateStart == null ? null : DateUtils2.formatLong(session.dateStart),
                    session.dateEnd != null ? DateUtils2.formatLongUTC(session.dateEnd) : null,
                    session.note
            );
            RequestBody body = RequestBody.create(MediaTypeHolder.Parser.parse("application/json"), gson.toJson(data));
            ApiResponse response = api.postReport(apiKey, body).execute();
            throwOnError(response);
            checkResponse((StatusResponse) response.body);
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final DetailsModel validateOrder(DetailsModel terminal) throws ProviderException {
        try {
            Collection installations = terminal.installations;
            ArrayList edits = new ArrayList<>();
            // A null installations collection sends an empty edit list.
            if (installations != null) {
                for (PersistedInstallation installation : (Collection<PersistedInstallation>) installations) {
                    EditRecord edit;
                    // A null installation adds a null entry, so edits keeps the same size and
                    // order as installations.
                    if (installation == null) {
                        edit = null;
                    } else {
                        Date date = installation.date;
                        String formattedDate = date == null ? null : DateUtils2.formatLongUTC(date);
                        edit = new EditRecord(formattedDate, installation.name, installation.value, installation.active);
                    }
                    edits.add(edit);
                }
            }
            String json = gson.toJson(new TermRecord(terminal.id, terminal.number, terminal.name, terminal.description,
                    terminal.enabled, terminal.online, terminal.deviceId, terminal.version, edits));
            MediaTypeHolder mediaType = MediaTypeHolder.Parser.parse("application/json");
            // As in sendItems, the charset is set on the media type before the body is created
            // from it.
            mediaType.charset(Charset.forName("ISO-8859-1"));
            RequestBody body = RequestBody.create(mediaType, json);
            ApiResponse response = api.postTerminal(apiKey, body).execute();
            throwOnError(response);
            TerminalResult result = (TerminalResult) response.body;
            // A response that arrives without a transport error but reports isSuccess() false is
            // still turned into an exception.
            if (!result.isSuccess()) {
                throw new ProviderException("postTerminal exception");
            }
            return TypeMapper.toTerminal(result.getTerminal());
        } catch (IOException e) {
            // Unlike the other calls, an IOException here becomes a ProviderException, not a
            // ConnectionException.
            e.printStackTrace();
            throw new ProviderException(e.getMessage());
        }
    }

    @Override
    public final ItemList fetchConfiguration(LinkedFilter filter) throws ConnectionException {
        try {
            LinkedList items = filter.items;
            ApiResponse response = api.getConfiguration(apiKey, filter.toParams(), items).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body;
            return DataResponse.map(data, new TypeMapper(3).mapAll(data.getItems()));
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final void updateTerminal(ServerApiInput input) throws ConnectionException {
        try {
            MediaTypeHolder mediaType = MediaTypeHolder.Parser.parse("application/json");
            AccountRecord record = new AccountRecord(
                    input.id,
                    input.startDate == null ? null : DateUtils2.formatLong(input.startDate),
                    input.endDate == null ? null : DateUtils2.formatLong(input.endDate),
                    input.name,
                    input.description,
                    input.type,
                    input.status,
                    input.value,
                    input.reference,
                    input.note,
                    input.createdAt == null ? null : DateUtils2.formatLong(input.createdAt),
                    input.updatedAt == null ? null : DateUtils2.formatLongUTC(input.updatedAt)
            );
            RequestBody body = RequestBody.create(mediaType, gson.toJson(record));
            // The id goes both into the path argument and into the serialized record.
            ApiResponse response = api.updateTerminal(apiKey, input.id, body).execute();
            throwOnError(response);
            checkResponse((StatusResponse) response.body);
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final ItemList<TargetRecord> fetchPayments(BaseFilter filter) throws ConnectionException {
        try {
            ApiResponse response = api.getPayments(apiKey, filter.toParams()).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body;
            return DataResponse.map(data, terminalMapper.mapAll(data.getItems()));
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final ItemList<TimestampedEntry> fetchDiscounts(BaseFilter filter) throws ConnectionException {
        try {
            ApiResponse response = api.getDiscounts(apiKey, filter.toParams()).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body;
            return DataResponse.map(data, paymentMapper.mapAll(data.getItems()));
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @Override
    public final ItemList<TimestampedRecord> fetchVouchers(PageFilter filter) throws ConnectionException {
        try {
            ApiResponse response = api.getVouchers(apiKey, filter.toParams(), null, null).execute();
            throwOnError(response);
            DataResponse data = (DataResponse) response.body;
            return DataResponse.map(data, saleMapper.mapAll(data.getItems()));
        } catch (IOException e) {
            throw ConnectionException.create(e.getMessage(), e);
        }
    }

    @SneakyThrows
    public final void checkResponse(StatusResponse response) {
        if (response == null) {
            // A missing body counts as a failure, not as success.
            throw new ProviderException("Null response from server");
        }
        if (!response.isSuccess()) {
            // When the server reports failure without an error list, only the code is kept and the
            // message is empty.
            if (response.getErrors() == null) {
                int code = response.getCode();
                throw new ProviderException("", code);
            }
            StringBuilder builder = new StringBuilder();
            // Each error is followed by a newline, so errors ["a", "b"] give "a\nb\n".
            for (int i = 0; i < response.getErrors().size(); i++) {
                builder.append((String) response.getErrors().get(i));
                builder.append("\n");
            }
            String message = builder.toString();
            int code = response.getCode();
            ProviderException exception = new ProviderException();
            // The individual messages live only in errorMessage. The errors list is left empty
            // here.
            exception.errors = new LinkedList<>();
            exception.errorCode = code;
            exception.errorMessage = message;
            throw exception;
        }
    }

    @SneakyThrows
    public final void throwOnError(ApiResponse response) {
        ErrorDetails error = response.error;
        ErrorSource source = error.type;
        if (!error.successful) {
            LinkedList errors = new LinkedList<>();
            ErrorBody errorBody = response.errorBody;
            String rawResponseBody = null;
            if (errorBody != null) {
                try {
                    rawResponseBody = errorBody.readBody();
                    // The raw error body is parsed twice, first as a StatusResponse with null
                    // entries dropped, then as a TerminalsResponse mapped through Errors(8). Each
                    // parse that fails is swallowed, so errors may end up empty. When there is no
                    // error body, rawResponseBody stays null and the exception carries null for
                    // it.
                    errors.addAll(Stream.on(((StatusResponse) gson.c(StatusResponse.class, rawResponseBody)).getErrors())
                            .filterNotNull().toList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The description is the JSON form of the error source's value. A non-empty label is
            // added in front, so label "auth" gives "[auth] {...}".
            String description = source.value.asJson().toString();
            String label = source.label;
            if (StringUtils.isNotEmpty(label)) {
                description = "[" + label + "] " + description;
            }
            try {
                errors.addAll(Stream.on(((TerminalsResponse) gson.c(TerminalsResponse.class, rawResponseBody)).getErrors())
                        .map(new Errors(8)).toList());
            } catch (Exception e) {
                // a body that cannot be read as a terminals response is ignored
            }
            // The exception is always thrown on failure, even when no error entry could be parsed.
            ProviderException exception = new ProviderException(error.message, rawResponseBody, description);
            exception.errors = errors;
            throw exception;
        }
    }

    public final DetailsResult getTerminalInfo() throws ConnectionException {
        try {
            ApiResponse response = api.getTerminalInfo(apiKey).execute();
            throwOnError(response);
            UserInfo user = (UserInfo) response.body;
            // An empty body returns null, not an empty result.
            if (user == null) {
                return null;
            }
            // The organization id is null when the user has no organization.
            String organizationId = user.getOrganization() != null ? user.getOrganization().getId() : null;
            String deviceId = user.getDeviceId();
            String instance = user.getInstance();
            DetailsResult result = new DetailsResult();
            result.deviceId = deviceId;
            result.instance = instance;
            result.organizationId = organizationId;
            return result;
        } catch (IOException exception) {
            // Here the exception is wrapped without passing its message separately.
            throw ConnectionException.create(exception);
        }
    }
}
