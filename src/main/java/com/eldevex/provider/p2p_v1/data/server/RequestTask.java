package com.eldevex.provider.p2p_v1.data.server;

import app.convert.EnumUtils;
import app.functional.DateUtils;
import app.functional.DateUtils2;
import app.functional.Stream;
import app.functional.StringUtils;
import app.kds.sync.SyncIdentity;
import app.model.order.OrderRecord;
import app.model.session.SessionRecord;

import app.target.TargetRecord;

import com.google.gson.Gson;
import com.eldevex.provider.p2p_v1.data.basic.P2PRequest;
import com.eldevex.provider.p2p_v1.data.basic.P2PResponse;
import com.eldevex.provider.p2p_v1.data.basic.RequestParameter;
import app.kds.sync.RequestType;
import com.eldevex.provider.p2p_v2.data.basic.HttpMethod;
import com.eldevex.provider.p2p_v2.data.basic.ResponseStatus;
import com.eldevex.common.exception.OrderIsEditingException;
import com.eldevex.provider.p2p_v2.domain.exception.OrderNotExistException;
import com.eldevex.provider.p2p_v2.domain.exception.P2PTakeoverTerminalEditOrderException;

import io.reactivex.functions.Action;

import p2p.P2PRepository;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class RequestTask implements Action {

    public final P2PServer server;

    public final Socket socket;

    public final P2PRequest request;

    public RequestTask(P2PServer server, P2PRequest request, Socket socket) {
        this.server = server;
        this.request = request;
        this.socket = socket;
    }

    @Override
    public final void run() throws Exception {
        final ServerContext context = this.server.context;
        final RequestHandlerFactory responder = new RequestHandlerFactory(this.server, this.socket);

        final P2PRepository repository = context.repository;
        final Gson parser = (Gson) context.serializer.gson;
        final P2PRequest request = this.request;

        final HttpMethod requestType = EnumUtils.transformEnumValue(request.getType(), HttpMethod.class);
        if (requestType == null) {
            responder.sendResponse(DriverListener.errorResponse(new RuntimeException("requestType == null")));
            return;
        }

        boolean saveConnectedTerminal = true;
        P2PResponse response;
        Date now = null;
        switch (requestType) {
            case GET: {

                final RequestType name = EnumUtils.transformEnumValue(request.getName(), RequestType.class);
                if (name == null) {
                    response = DriverListener.errorResponse(new RuntimeException("request name == null"));
                    response.toString();
                    responder.sendResponse(response);
                    return;
                }

                switch (name) {
                    case BILL_STATUS_PREPARATION: {
                        now = DateUtils.now();
                        final Date dateFrom = request.getDateFrom();
                        if (dateFrom == null) {
                            response = DriverListener.errorResponse(new RuntimeException(RequestParameter.DATE_FROM.toString() + " not passed"));
                            saveConnectedTerminal = false;
                            break;
                        }

                        try {
                            final ArrayList<SessionRecord> orders = repository.findChangedSince(dateFrom);
                            final ArrayList<OrderRecord> _orders = new ArrayList<>();
                            if (orders != null) {
                                for (final SessionRecord o : orders) {
                                    _orders.add(new OrderRecord(
                                            o.token,
                                            o.userId,
                                            o.deviceId,
                                            o.accountName,
                                            o.refreshToken,
                                            o.createdDate == null ? null : DateUtils2.formatLong(o.createdDate),
                                            o.expiryDate == null ? null : DateUtils2.formatLongUTC(o.expiryDate),
                                            o.active
                                    ));
                                }
                            }
                            response = new P2PResponse();
                            response.status = ResponseStatus.OK;

                            response.content = parser.toJson(_orders);
                        } catch (Exception e) {
                            response = DriverListener.errorResponse(e);
                            saveConnectedTerminal = false;
                            break;
                        }
                        break;
                    }
                    case BILL: {
                        now = DateUtils.now();
                        if (request.getDateFrom() == null) {
                            response = DriverListener.errorResponse(new RuntimeException(RequestParameter.DATE_FROM.toString() + " not passed"));
                            saveConnectedTerminal = false;
                            break;
                        }
                        try {
                            Boolean isOpened = request.getIncludeOpened();
                            List<String> uids = request.getUniqueIds();

                            final ArrayList<OrderRecord> orders = new ArrayList<>();

                            response = new P2PResponse();
                            response.status = ResponseStatus.OK;
                            response.content = parser.toJson(orders);
                        } catch (Exception e) {
                            e.printStackTrace();
                            response = DriverListener.errorResponse(e);
                            saveConnectedTerminal = false;
                            break;
                        }
                        break;
                    }
                    default: {
                        response = new P2PResponse();
                        response.status = ResponseStatus.ERROR;
                        response.content = "Invalid method name. Method doesn't implement";
                        response.toString();
                        saveConnectedTerminal = false;
                        break;
                    }
                }
                responder.sendResponse(response);

                break;
            }
            case POST:

                final Gson gson = context.gson;
                final RequestType methodName = EnumUtils.transformEnumValue(request.getName(), RequestType.class);

                if (methodName == null) {
                    responder.sendResponse(DriverListener.errorResponse(new RuntimeException("request name == null")));
                    break;
                }

                switch (methodName) {
                    case DISCOVER: {
                        try {
                            now = DateUtils.now();
                            String terminalUniqueId = request.getTerminalUniqueId();
                            String terminalName = request.getTerminalName();
                            if (StringUtils.isEmpty(terminalUniqueId) || StringUtils.isEmpty(terminalName))
                                throw new RuntimeException("Parameter terminalUniqueId or terminalName not passed");

                            repository.registerTerminal(terminalUniqueId, terminalName, now);

                            response = new P2PResponse();
                            response.status = ResponseStatus.OK;
                            responder.sendResponse(response);
                        } catch (Exception e) {
                            responder.sendResponse(DriverListener.errorResponse(e));
                        }
                        break;
                    }
                    case DATA_CHANGED: {

                        if (request.getTerminalUniqueId() == null)
                            throw new Exception("Terminal unique id not passed");

                        try {
                            repository.notifyDataChanged(new SyncIdentity(request.getTerminalUniqueId(), request.getTerminalName(), request.getVenueUniqueId(), request.getBroadcastUniqueId()));
                            response = new P2PResponse();
                            response.status = ResponseStatus.OK;
                            responder.sendResponse(response);
                        } catch (Exception e) {
                            responder.sendResponse(DriverListener.errorResponse(e));
                        }
                        break;
                    }
                    case BILL_STATUS_PREPARATION: {

                        String payload = request.getStatusPreparations();
                        if (StringUtils.isEmpty(payload)) {
                            responder.sendResponse(DriverListener.errorResponse(new RuntimeException(RequestParameter.STATUS_PREPARATIONS.toString() + " not passed")));
                            break;
                        }
                        try {
                            final List<OrderRecord> orders = gson.fromJson(payload, new BillListToken().getType());
                            repository.saveStatusPreparations(Stream.on(orders).map(OrderRecord::toSessionRecord).toList());

                            response = new P2PResponse();
                            response.status = ResponseStatus.OK;
                            responder.sendResponse(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            responder.sendResponse(DriverListener.errorResponse(e));
                        }
                        break;
                    }
                    case BILL_TRANSFER: {
                        String billData = request.getParameters().get(RequestParameter.BILL.toString());
                        if (StringUtils.isEmpty(billData)) {
                            responder.sendResponse(DriverListener.errorResponse(new RuntimeException(RequestParameter.BILL.toString() + " not passed")));
                            break;
                        }
                        TargetRecord bill = gson.fromJson(billData, TargetRecord.class);

                        try {
                            response = new P2PResponse();
                            response.status = ResponseStatus.OK;
                            responder.sendResponse(response);
                        } catch (Exception e) {
                            responder.sendResponse(DriverListener.errorResponse(e));
                        }
                        break;
                    }
                    case BILL_TAKEOVER:
                        if (request.getBillUniqueId() == null) {
                            responder.sendResponse(DriverListener.errorResponse(new RuntimeException(RequestParameter.BILL_UNIQUE_ID.toString() + " not passed")));
                            break;
                        }
                        try {
                            repository.takeoverBill(request.getBillUniqueId(), request.getTerminalName());
                        } catch (OrderIsEditingException e) {
                            final P2PTakeoverTerminalEditOrderException error = new P2PTakeoverTerminalEditOrderException();
                            error.printStackTrace();
                            response = new P2PResponse();
                            response.status = ResponseStatus.ERROR;
                            response.content = error.getMessage();
                            response.statusCode = 7115;
                            responder.sendResponse(response);
                        } catch (OrderNotExistException e) {
                            e.printStackTrace();
                            response = new P2PResponse();
                            response.status = ResponseStatus.ERROR;
                            response.content = e.getMessage();
                            response.statusCode = 404;
                            responder.sendResponse(response);
                        } catch (Exception e) {
                            responder.sendResponse(DriverListener.errorResponse(e));
                        }
                        break;
                    default:
                        saveConnectedTerminal = false;
                        response = new P2PResponse();
                        response.status = ResponseStatus.ERROR;
                        response.content = "Invalid method name. Method doesn't implement";
                        responder.sendResponse(response);
                        break;
                }
                return;
            default:
                responder.sendResponse(DriverListener.errorResponse(new RuntimeException("Unknown request type")));
                return;
        }
        if (saveConnectedTerminal)
            repository.saveConnectedTerminal(request.getTerminalUniqueId(), request.getTerminalName(), now);
    }

}
