package com.eldevex.provider.p2p_v1.data;

import app.target.TargetRecord;

import app.model.order.OrderRecord;

import app.model.session.SessionRecord;

import reporting.CrashReporter;

import app.p2p.request.PrinterRequest;

import peer.SyncClient;

import requests.SyncRequest;

import app.net.JsonSocketClient;
import app.net.RequestSender;

import app.functional.DateUtils2;
import app.functional.Stream;

import com.google.gson.Gson;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;
import com.eldevex.provider.p2p_v1.data.basic.P2PRequest;
import com.eldevex.provider.p2p_v1.data.basic.P2PResponse;
import com.eldevex.provider.p2p_v2.data.basic.ResponseStatus;
import com.eldevex.provider.p2p_v2.data.basic.HttpMethod;
import com.eldevex.provider.p2p_v1.data.basic.RequestParameter;
import app.kds.sync.RequestType;
import com.eldevex.provider.p2p_v2.domain.exception.P2PTakeoverTerminalEditOrderException;

import lombok.SneakyThrows;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class keeps one socket client per device id in clientCache, shared by every call, and one
 * Gson for payloads.
 */
public final class P2PDataSource implements SyncClient {

    private final static int timeout10sec = 10 * 1000;
    /**
     * Every request sent by this class uses this one-second timeout.
     */
    private final static int timeout1sec = 1 * 1000;

    /**
     * Keyed by the request's serviceName. getClient fills it lazily, and nothing in this class
     * removes entries.
     */
    public final HashMap<String, RequestSender<P2PResponse, P2PRequest>> clientCache = new HashMap<>();
    /**
     * Passed to each JsonSocketClient that getClient creates; payloads are encoded and decoded
     * with the separate gson field.
     */
    public final Gson clientFactory;
    public final CrashReporter errorHandler;
    public final Gson gson;

    public P2PDataSource(Gson clientFactory, CrashReporter errorHandler, Gson gson) {
        this.clientFactory = clientFactory;
        this.errorHandler = errorHandler;
        this.gson = gson;
    }




    /**
     * Sends a GET of type BILL_STATUS_PREPARATION with DATE_FROM in long UTC format. It decodes
     * the content as an OrderRecord list and converts each entry to a SessionRecord, so the raw
     * ArrayList it returns holds SessionRecords.
     */
    @Override
    public final ArrayList fetchBills(PrinterRequest request) throws ConnectionException {
        final QueryParams params = new QueryParams();
        // Without a dateFrom, the parameter is still put, with a null value.
        params.put(RequestParameter.DATE_FROM.toString(), request.dateFrom == null ? null : DateUtils2.formatLongUTC(request.dateFrom));
        final P2PRequest p2PRequest = new P2PRequest(request, HttpMethod.GET, RequestType.BILL_STATUS_PREPARATION, params);
        final RequestSender<P2PResponse, P2PRequest> client = getClient(request.serviceName);
        final P2PResponse response = client.send(p2PRequest, timeout1sec);

        checkResponse(response);

        // The TypeToken subclass keeps the OrderRecord element type that erasure would drop, so
        // Gson builds OrderRecord objects rather than generic maps.
        final Type typeToken = new StatusPreparationListType().getType();
        final Object fromJsonList = gson.fromJson(response.content, typeToken);
        final List<OrderRecord> resultList = (List<OrderRecord>) fromJsonList;
        resultList.size();

        return Stream.on(resultList).map(OrderRecord::toSessionRecord).toList();
    }

    /**
     * Works like fetchBills, but uses type BILL and an optional UNIQUE_IDS filter, and returns the
     * decoded TargetRecords.
     */
    @Override
    public final ArrayList fetchBillsByIds(PrinterRequest request) throws ConnectionException {
        final QueryParams params = new QueryParams();
        params.put(RequestParameter.DATE_FROM.toString(), request.dateFrom == null ? null : DateUtils2.formatLongUTC(request.dateFrom));
        final List<String> uniqueIds = request.uniqueIds;
        // The ids are sent only for a non-empty list, encoded as a JSON array string such as
        // ["a","b"]. A null or empty list omits the parameter.
        if (uniqueIds != null && !uniqueIds.isEmpty()) {
            params.put(RequestParameter.UNIQUE_IDS.toString(), gson.toJson(uniqueIds));
        }

        final P2PRequest p2PRequest = new P2PRequest(request, HttpMethod.GET, RequestType.BILL, params);
        final RequestSender<P2PResponse, P2PRequest> client = getClient(request.serviceName);
        final P2PResponse response = client.send(p2PRequest, timeout1sec);
        checkResponse(response);

        final Type typeToken = new BillListType().getType();
        final Object fromJsonList = gson.fromJson(response.content, typeToken);
        final List<TargetRecord> resultList = (List<TargetRecord>) fromJsonList;
        resultList.size();

        // The decoded list is copied into a new ArrayList, the type this method returns.
        return new ArrayList<>(resultList);
    }

    /**
     * Converts each SessionRecord with OrderRecord.of and serializes the list into the
     * STATUS_PREPARATIONS form field. It then POSTs the field under BILL_STATUS_PREPARATION, the
     * same RequestType that fetchBills reads with GET.
     */
    @Override
    public final void updateStatusPreparations(PrinterRequest request, ArrayList records) throws ConnectionException {
        final List<OrderRecord> orderRecords = new ArrayList<>();

        // A null records list still sends a request, with the field set to "[]".
        if (records != null) {
            for (SessionRecord orderRecord : (ArrayList<SessionRecord>) records) {
                orderRecords.add(OrderRecord.of(orderRecord));
            }
        }
        final String json = gson.toJson(orderRecords);

        final FormParams params = new FormParams();
        params.put(RequestParameter.STATUS_PREPARATIONS.toString(), json);

        final P2PRequest p2PRequest = new P2PRequest(request, HttpMethod.POST, RequestType.BILL_STATUS_PREPARATION, params);
        // No content is read back; a failure surfaces only as an exception from checkResponse.
        checkResponse(getClient(request.serviceName).send(p2PRequest, timeout1sec));
    }

    /**
     * Sends an empty-parameter POST of type DISCOVER. Success means only that checkResponse found
     * nothing to throw.
     */
    @Override
    public final void discover(PrinterRequest request) throws ConnectionException {
        final P2PRequest p2PRequest = new P2PRequest(request, HttpMethod.POST, RequestType.DISCOVER, new HashMap<String, String>());
        final RequestSender<P2PResponse, P2PRequest> client = getClient(request.serviceName);
        final P2PResponse response = client.send(p2PRequest, timeout1sec);
        checkResponse(response);
    }


    /**
     * The status changes of this terminal, sent to the master the request names.
     */
    @Override
    public final void sendStatuses(SyncRequest request, List<SessionRecord> records) throws ConnectionException {
        // Builds a PrinterRequest from the sync request's terminal, display and address fields and
        // copies the records into an ArrayList. The upload then follows the same encoding, timeout
        // and checks as updateStatusPreparations.
        updateStatusPreparations(new PrinterRequest(request.terminalUniqueId, request.terminalId, request.displayId,
                request.displayName, request.ipAddress), new ArrayList<>(records));
    }

    // ProviderException is checked but thrown without being declared
    @SneakyThrows
    public final void checkResponse(final P2PResponse response) {
        // Any status other than OK throws; an OK response returns without its content being
        // examined.
        if (response.status != ResponseStatus.OK) {
            // Status code 7115 is checked before the content and raises
            // P2PTakeoverTerminalEditOrderException instead of a ProviderException.
            if (response.statusCode == 7115) {
                throw new P2PTakeoverTerminalEditOrderException();
            }

            final String content = response.content;
            if (content == null) {
                // With no body, the ProviderException carries an empty message.
                throw new ProviderException("");
            }

            // The body becomes the message and, through ErrorCodes, the error code. Every
            // remaining branch throws this same exception.
            final ProviderException exception = new ProviderException(content);
            if (content.contains("owner")) {
                throw exception;
            }
            if (content.contains("No bill on terminal") || response.statusCode == 404) {
                throw exception;
            }
            throw exception;
        }
    }

    public final RequestSender<P2PResponse, P2PRequest> getClient(String deviceId) {
        // A cached client is reused; only a miss creates a JsonSocketClient, so each device id
        // gets one client.
        RequestSender<P2PResponse, P2PRequest> request = clientCache.get(deviceId);
        if (request != null) {
            return request;
        }

        // The new client gets the device id, the clientFactory Gson and P2PResponse as its reply
        // class, and is cached before it is returned.
        request = new JsonSocketClient<>(deviceId, clientFactory, P2PResponse.class);
        clientCache.put(deviceId, request);

        return request;
    }

}
