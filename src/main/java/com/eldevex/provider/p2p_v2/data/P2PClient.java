/*
 * Sends this terminal's peer-to-peer calls and decodes the replies. Each call copies the identity
 * fields of a PrinterRequest into a P2PRequest, adds a method, a request name and a parameter map,
 * and sends it through the socket client cached under the request's serviceName with a five-second
 * timeout. The reply goes to checkResponse before anything is read from it. List replies carry
 * JSON in the content field, which the gson field parses, while the factory Gson goes to the
 * socket clients. The services map lives as long as this object and is shared by every call.
 */
package com.eldevex.provider.p2p_v2.data;

import app.remote.model.Order;
import app.net.JsonSocketClient;
import app.net.RequestSender;
import p2p.ProviderService;
import order.status.OrderItemStatus;
import com.google.gson.reflect.TypeToken;
import reporting.CrashReporter;
import app.p2p.request.PrinterRequest;
import app.functional.DateUtils2;

import com.google.gson.Gson;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;
import com.eldevex.provider.p2p_v1.data.QueryParams;
import com.eldevex.provider.p2p_v2.data.basic.HttpMethod;
import com.eldevex.provider.p2p_v2.data.basic.P2PRequest;
import com.eldevex.provider.p2p_v2.data.basic.P2PResponse;
import com.eldevex.provider.p2p_v2.data.basic.ParamName;
import com.eldevex.provider.p2p_v2.data.basic.RequestName;
import com.eldevex.provider.p2p_v2.data.basic.ResponseStatus;
import com.eldevex.provider.p2p_v2.domain.exception.P2PTakeoverTerminalEditOrderException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class P2PClient implements ProviderService {
    private static final int timeout10sec = 1 * 10000;
    private static final int timeout5sec = 1 * 5000;
    private static final int timeout1sec = 1 * 1000;

    public final HashMap<String, RequestSender> services = new HashMap<>();
    public final Gson factory;
    public final CrashReporter errorReporter;
    public final Gson gson;

    public P2PClient(final Gson factory, final CrashReporter errorReporter, Gson gson) {
        this.factory = factory;
        this.errorReporter = errorReporter;
        this.gson = gson;
    }

    @Override
    public final void discover(final PrinterRequest data) throws ConnectionException {
        HashMap text = new HashMap();
        // Discovery sends no parameters; the receiving RequestHandler checks only the terminalUid
        // and terminalName copied from data.
        P2PRequest request = new P2PRequest(data, HttpMethod.POST, RequestName.DISCOVER, text);
        RequestSender service = getService(data.serviceName);
        P2PResponse result = (P2PResponse) service.send(request, timeout5sec);
        checkResponse(result);
    }

    @Override
    public  final List<OrderItemStatus> getPreparations(final PrinterRequest query) throws ConnectionException {
        QueryParams params = new QueryParams();
        Date dateFrom = query.dateFrom;
        // A null dateFrom sends a null DATE_FROM, which the server's GET handler answers through
        // ObjectFactory.errorOf instead of with a list.
        params.put(ParamName.DATE_FROM.toString(), dateFrom == null ? null : DateUtils2.formatLongUTC(dateFrom));
        P2PRequest request = new P2PRequest(query, HttpMethod.GET, RequestName.STATUS_PREPARATION, params);
        RequestSender service = getService(query.serviceName);
        P2PResponse response = (P2PResponse) service.send(request, timeout5sec);
        checkResponse(response);
        TypeToken<List<OrderItemStatus>> typeToken = new PreparationListTypeToken();
        List<OrderItemStatus> preparations = gson.fromJson(response.content, typeToken.getType());
        // The discarded size call throws NullPointerException when Gson returned null, as it does
        // for empty content, so callers never receive a null list.
        preparations.size();
        return preparations;
    }

    @Override
    public  final List<Order> getOrders(final PrinterRequest query) throws ConnectionException {
        QueryParams params = new QueryParams();
        Date dateFrom = query.dateFrom;
        params.put(ParamName.DATE_FROM.toString(), dateFrom == null ? null : DateUtils2.formatLongUTC(dateFrom));
        List<String> uniqueIds = query.uniqueIds;
        // UNIQUE_IDS is sent only for a non-empty list, as a JSON array such as ["a","b"] that the
        // server decodes with P2PRequest.getUniqueIds; without it the server reads an empty list.
        if (uniqueIds != null && !uniqueIds.isEmpty()) {
            params.put(ParamName.UNIQUE_IDS.toString(), gson.toJson(uniqueIds));
        }
        P2PRequest request = new P2PRequest(query, HttpMethod.GET, RequestName.ORDER, params);
        RequestSender service = getService(query.serviceName);
        P2PResponse response = (P2PResponse) service.send(request, timeout5sec);
        checkResponse(response);
        TypeToken<List<Order>> typeToken = new OrdersListTypeToken();
        List<Order> orders = gson.fromJson(response.content, typeToken.getType());
        orders.size();
        return orders;
    }

    @Override
    public final void updatePreparations(final PrinterRequest request, final ArrayList printerStates) throws ConnectionException {
        // The states travel as one JSON string under STATUS_PREPARATIONS; an empty list becomes
        // "[]", which passes the server's emptiness check.
        String preparations = gson.toJson(printerStates);
        QueryParams params = new QueryParams();
        params.put(ParamName.STATUS_PREPARATIONS.toString(), preparations);
        P2PRequest requist = new P2PRequest(request, HttpMethod.POST, RequestName.STATUS_PREPARATION, params);
        RequestSender service = getService(request.serviceName);
        P2PResponse response = (P2PResponse) service.send(requist, timeout5sec);
        checkResponse(response);
    }

    /**
     * Code 7115, which the server's takeover branch attaches, becomes
     * P2PTakeoverTerminalEditOrderException; any other non-OK reply becomes a ProviderException
     * with the content text and the code, with a stack trace printed unless the code is 7116. The
     * catch hands each throwable, including a NullPointerException from a null response, to
     * sneakyThrow, so it reaches the caller unchanged.
     */
    public final void checkResponse(final P2PResponse response) {
        try {
            if (response.status != ResponseStatus.OK) {
                if (response.statusCode == 7115) {
                    throw new P2PTakeoverTerminalEditOrderException();
                }
                ProviderException exception = new ProviderException(response.content, response.statusCode);
                if (exception.errorCode == 7116) {
                    throw exception;
                }
                exception.printStackTrace();
                throw exception;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // one socket client per service uid, created on first use
    public final RequestSender getService(final String wifiUid) {
        RequestSender sender = services.get(wifiUid);
        if (sender != null) return sender;
        Gson clientGson = factory;
        // The new client gets the factory Gson and P2PResponse.class, the type every caller casts
        // the result of send to.
        sender = new JsonSocketClient<>(wifiUid, clientGson, P2PResponse.class);
        services.put(wifiUid, sender);
        return sender;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown as is; the return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
