/*
 * Carries out one accepted peer request on its socket. run resolves the type string to an
 * HttpMethod and the name to a RequestName, then branches. POST branches check a parameter and
 * answer OK, hand a sync identity or a discovery to the shared p2p.RequestHandler from
 * ServerDependencies, or turn takeover failures into coded replies. GET branches query from
 * DATE_FROM and record an export time for the requester. Replies are written by
 * RequestResponseMapper.send, which closes the socket afterwards. An exception that leaves run is
 * absorbed by the Completable that RequestResponseMapper builds around this action.
 */
package com.eldevex.provider.p2p_v2.data.server;

import factory.ObjectFactory;

import app.kds.sync.SyncIdentity;

import app.convert.EnumUtils;
import app.functional.DateUtils;
import app.functional.StringUtils;
import app.remote.model.Order;
import order.status.OrderItemStatus;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.eldevex.common.exception.OrderIsEditingException;
import com.eldevex.provider.p2p_v2.data.basic.HttpMethod;
import com.eldevex.provider.p2p_v2.data.basic.P2PRequest;
import com.eldevex.provider.p2p_v2.data.basic.P2PResponse;
import com.eldevex.provider.p2p_v2.data.basic.ParamName;
import com.eldevex.provider.p2p_v2.data.basic.RequestName;
import com.eldevex.provider.p2p_v2.data.basic.ResponseStatus;
import com.eldevex.provider.p2p_v2.domain.exception.OrderNotExistException;
import com.eldevex.provider.p2p_v2.domain.exception.P2PTakeoverTerminalEditOrderException;

import android.util.Log;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class RequestHandler implements io.reactivex.functions.Action {
    public final P2PServer server;
    public final P2PRequest request;
    public final Socket socket;

    public RequestHandler(final P2PServer server, final P2PRequest request, final Socket socket) {
        this.server = server;
        this.request = request;
        this.socket = socket;
    }

    @Override
    public final void run() throws Exception {

        P2PServer server = this.server;
        ServerDependencies deps = server.config;
        // A mapper of its own on the same server and socket, used here only for send.
        RequestResponseMapper mapper = new RequestResponseMapper(server, socket);
        p2p.RequestHandler handler = deps.handler;
        Gson gson = deps.gson;
        // When the type string is missing or transformEnumValue yields null, an error reply goes
        // out before the name is read.
        HttpMethod requestType = EnumUtils.transformEnumValue(request.getType(), HttpMethod.class);
        if (requestType == null) {
            mapper.send(ObjectFactory.errorOf(new RuntimeException("requestType == null")));
            return;
        }
        switch (requestType) {
            case POST:
                Gson requestGson = deps.gson;
                // Names are resolved per method, so one name can lead to different work under POST
                // and GET, as STATUS_PREPARATION does.
                RequestName requestContentType = EnumUtils.transformEnumValue(request.getName(), RequestName.class);
                if (requestContentType == null) {
                    mapper.send(ObjectFactory.errorOf(new RuntimeException("request name == null")));
                    break;
                }

                Order order;
                P2PResponse response;
                switch (requestContentType) {
                    case STATUS_PREPARATION:
                        // An empty or missing value is rejected before parsing; malformed JSON
                        // makes fromJson throw inside the try, so the peer gets an error reply
                        // instead of OK.
                        String preparationsJson = request.getStatusPreparations();
                        if (StringUtils.isEmpty(preparationsJson)) {
                            mapper.send(ObjectFactory.errorOf(new RuntimeException(ParamName.STATUS_PREPARATIONS + " not passed")));
                        } else {
                            try {
                                TypeToken<List<OrderItemStatus>> typeToken = new PreparationListType();
                                List<OrderItemStatus> list = requestGson.fromJson(preparationsJson, typeToken.getType());
                                response = new P2PResponse();
                                response.status = ResponseStatus.OK;
                                mapper.send(response);
                            } catch (Exception error) {
                                error.printStackTrace();
                                mapper.send(ObjectFactory.errorOf(error));
                            }
                        }
                        break;

                    case TRANSFER_ORDER:
                        Log.d("[P2P]", "RECEIVED: TransferOrder " + request.uid + " " + request.getTerminalName());
                        String orderStr = request.getParameters().get(ParamName.ORDER.toString());
                        if (StringUtils.isEmpty(orderStr)) {
                            mapper.send(ObjectFactory.errorOf(new RuntimeException(ParamName.ORDER + " not passed")));
                        } else {
                            // fromJson runs outside the try, so malformed order JSON leaves run as
                            // an exception, which RequestResponseMapper's onErrorComplete absorbs.
                            order = requestGson.fromJson(orderStr, Order.class);
                            try {
                                response = new P2PResponse();
                                response.status = ResponseStatus.OK;
                                mapper.send(response);
                            } catch (Exception error) {
                                mapper.send(ObjectFactory.errorOf(error));
                            }
                        }
                        break;

                    case TAKEOVER_ORDER:
                        Log.d("[P2P]", "RECEIVED: TakeoverOrder " + request.uid + " " + request.getTerminalName());
                        // A missing BILL_UNIQUE_ID is answered with an error before the try.
                        if (request.getBillUniqueId() == null) {
                            mapper.send(ObjectFactory.errorOf(new RuntimeException(ParamName.BILL_UNIQUE_ID + " not passed")));
                        } else {
                            try {
                                if (false) {
                                    throw (OrderIsEditingException) null;
                                }
                                if (false) {
                                    throw (OrderNotExistException) null;
                                }
                            } catch (OrderIsEditingException error) {
                                // An editing conflict becomes an ERROR reply with code 7115 and
                                // the message of a new P2PTakeoverTerminalEditOrderException;
                                // P2PClient.checkResponse turns that code back into the same
                                // exception type.
                                Throwable errorThrower = new P2PTakeoverTerminalEditOrderException();
                                errorThrower.printStackTrace();
                                response = new P2PResponse();
                                response.status = ResponseStatus.ERROR;
                                response.content = errorThrower.getMessage();
                                response.statusCode = 7115;
                                mapper.send(response);
                            } catch (OrderNotExistException error) {
                                // A missing order becomes an ERROR reply with code 7116, which
                                // checkResponse rethrows as a ProviderException without printing a
                                // stack trace.
                                error.printStackTrace();
                                response = new P2PResponse();
                                response.status = ResponseStatus.ERROR;
                                response.content = error.getMessage();
                                response.statusCode = 7116;
                                mapper.send(response);
                            } catch (Exception error) {
                                mapper.send(ObjectFactory.errorOf(error));
                            }
                        }
                        break;

                    case DATA_CHANGED:
                        // A missing terminalUid is thrown out of run rather than answered, and
                        // RequestResponseMapper's onErrorComplete absorbs it.
                        if (request.getTerminalUid() == null) {
                            throw new Exception("Terminal unique id not passed");
                        } else {
                            try {
                                String terminalUid = request.getTerminalUid();
                                String terminalName = request.getTerminalName();
                                String venueUid = request.getVenueUid();
                                String broadcastUid = request.getBroadcastUid();
                                // The sender's identity fields reach the handler as one
                                // SyncIdentity; an exception from submit becomes an error reply
                                // instead of OK.
                                handler.submit(new SyncIdentity(terminalUid, terminalName, venueUid, broadcastUid));
                                response = new P2PResponse();
                                response.status = ResponseStatus.OK;
                                mapper.send(response);
                            } catch (Exception error) {
                                mapper.send(ObjectFactory.errorOf(error));
                            }
                        }
                        break;

                    case DISCOVER:
                        try {
                            String terminalUid = request.getTerminalUid();
                            String terminalName = request.getTerminalName();
                            // Both terminalUid and terminalName must be non-empty; otherwise the
                            // RuntimeException below is caught by this same try and sent as an
                            // error reply, so a failed discovery still gets an answer.
                            if (!StringUtils.isEmpty(terminalUid) && !StringUtils.isEmpty(terminalName)) {
                                handler.onDiscoveryReceived(terminalUid, terminalName);
                                response = new P2PResponse();
                                response.status = ResponseStatus.OK;
                                mapper.send(response);
                            } else {
                                throw new RuntimeException("Parameter terminalUid or terminalName not passed");
                            }
                        } catch (Exception error) {
                            mapper.send(ObjectFactory.errorOf(error));
                        }
                        break;

                    // Other POST names get status ERROR with a fixed message and no statusCode,
                    // which checkResponse reports as a ProviderException with code 0.
                    default:
                        response = new P2PResponse();
                        response.status = ResponseStatus.ERROR;
                        response.content = "Invalid method name. Method doesn't implement";
                        mapper.send(response);
                        break;
                }
                break;
            case GET:
                // A GET request resolves the name from the same string again; a null result is
                // answered with ObjectFactory.errorOf.
                RequestName requestName = EnumUtils.transformEnumValue(request.getName(), RequestName.class);
                if (requestName == null) {
                    response = ObjectFactory.errorOf(new RuntimeException("request name == null"));
                    response.toString();
                    mapper.send(response);
                    break;
                }

                switch (requestName) {
                    case STATUS_PREPARATION:
                        Log.d("[P2P]", "RECEIVED: GetStatusPReparation " + request.uid + " " + request.getTerminalName());
                        // now is read before the query runs, and it is saved as the export date
                        // only after a successful reply has been written.
                        Date now = DateUtils.now();
                        // getDateFrom throws on an unparsable string, and that exception is
                        // outside the try, so it leaves run.
                        Date dateFrom = request.getDateFrom();
                        boolean successGetPreparations;
                        if (dateFrom == null) {
                            response = ObjectFactory.errorOf(new RuntimeException(ParamName.DATE_FROM + " not passed"));
                            successGetPreparations = false;
                        } else {
                            // move the start back by 10 seconds
                            dateFrom.setTime(dateFrom.getTime() - (long) 10000);

                            try {
                                // dateFrom is a Date parsed by getDateFrom, so shifting it with
                                // setTime leaves the DATE_FROM string in the request parameters
                                // unchanged.
                                ArrayList preparations = handler.getStatusPreparations(dateFrom);
                                response = new P2PResponse();
                                response.status = ResponseStatus.OK;
                                response.content = gson.toJson(preparations);
                                successGetPreparations = true;
                            } catch (Exception error) {
                                response = ObjectFactory.errorOf(error);
                                successGetPreparations = false;
                            }
                        }

                        // The reply goes out before the save, so a write failure in send leaves
                        // run with no export date saved; an error reply skips the save through
                        // successGetPreparations.
                        mapper.send(response);
                        if (successGetPreparations) {
                            handler.saveMasterLastExportDate(request.getTerminalUid(), request.getTerminalName(), now);
                        }
                        break;

                    case ORDER:
                        Log.d("[P2P]", "RECEIVED: GetOrder " + request.uid + " " + request.getTerminalName());
                        boolean successGetOrder;
                        List orders = null;
                        now = DateUtils.now();
                        dateFrom = request.getDateFrom();
                        if (dateFrom == null) {
                            response = ObjectFactory.errorOf(new RuntimeException(ParamName.DATE_FROM + " not passed"));
                            successGetOrder = false;
                        } else {
                            // As in the preparations case, the window starts 10 seconds early: a
                            // DATE_FROM parsed to 1,000,000 ms is queried from 990,000 ms.
                            dateFrom.setTime(dateFrom.getTime() - (long) 10000);
                            try {
                                // getUniqueIds runs inside the try, so malformed UNIQUE_IDS JSON
                                // gives an error reply and no export date is saved.
                                request.getUniqueIds();
                                response = new P2PResponse();
                                response.status = ResponseStatus.OK;
                                response.content = gson.toJson(orders);
                                successGetOrder = true;
                            } catch (Exception error) {
                                error.printStackTrace();
                                response = ObjectFactory.errorOf(error);
                                successGetOrder = false;
                            }
                        }

                        mapper.send(response);
                        // As in the preparations case, the export date is saved after sending, and
                        // only after an OK reply.
                        if (successGetOrder) {
                            handler.saveMasterLastExportDate(request.getTerminalUid(), request.getTerminalName(), now);
                        }
                        break;

                    // Other GET names get status ERROR with the fixed message.
                    default:
                        response = new P2PResponse();
                        response.status = ResponseStatus.ERROR;
                        response.content = "Invalid method name. Method doesn't implement";
                        response.toString();
                        mapper.send(response);
                        break;
                }
                break;

            // Any other HttpMethod value gets an error reply.
            default:
                mapper.send(ObjectFactory.errorOf(new RuntimeException("Unknown request type")));
        }
    }
}
