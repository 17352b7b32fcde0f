/*
 * Bundles several unrelated callbacks into one class whose receiver and argument are cast per use.
 * apply picks its behaviour by caseId, while openSession, subscribe and onDone ignore caseId and
 * each assume their own receiver and argument types. An instance therefore only works for the role
 * its creator built it for. The roles cover reading a P2P request from a socket, turning a
 * data-changed request into an order sync chain and handling P2P and sync errors. They also cover
 * scheduling a provider operation, opening a storage session and marking a notification published.
 */
package com.eldevex.kds.data.service;

import android.util.Log;

import actions.OperationAction;
import app.common.ProviderOperation;
import dao.DirectionStorageDao;
import app.sync3.OrderSyncTask;
import app.sync3.SyncDependencies;
import app.kds.dispatch.CallbackHandler;
import filters.BaseFilter;
import handlers.ClientErrorAction;
import app.kds.sync.SyncIdentity;
import tasks.CompletionListener;
import requests.DataChangedRequest;
import session.SessionService;
import tasks.BaseTaskRunnable;
import app.terminal.sync.SyncContext;
import app.terminal.sync.TerminalUpdateTask;
import utils.ArrayUtils;
import app.functional.ByteUtils;
import app.functional.DateUtils;
import utils.UtilsJvm;
import app.value.ItemList;

import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data_provider.common.P2pErrorLogger;
import com.eldevex.kds.domain.model.Notification;
import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.SyncLog;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.p2p_v2.data.basic.P2PRequest;
import app.kds.sync.RequestType;

import io.reactivex.Completable;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.internal.operators.completable.CompletableResumeNext;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Date;

public final class ServerTaskHandler implements CompletionListener, Function, MaybeOnSubscribe, SessionService.SessionProvider {
    public final int caseId;
    public final Object receiver;
    public final Object argument;

    public ServerTaskHandler(Object receiver, int caseId, Object argument) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public ItemList openSession(BaseFilter baseFilter) throws ConnectionException {
        // Delegates to BaseTaskRunnable.launch with the storage as receiver and its DAO as
        // argument; a ConnectionException from it passes to the caller.
        return BaseTaskRunnable.launch((DirectionStorage) this.receiver, (DirectionStorageDao) this.argument, baseFilter);
    }

    @Override
    public Object apply(Object obj) {
        // Cases 1, 2 and 4 are matched; any other caseId, including 0 and 3, takes the
        // data-changed path in default.
        switch (this.caseId) {
            case 1:
                {
                    TaskService taskService = (TaskService) this.receiver;
                    ProviderOperation providerOperation = (ProviderOperation) this.argument;
                    Long timestamp = (Long) obj;
                    OperationAction operationAction = new OperationAction(19, providerOperation);
                    // The operation runs only when the completable is subscribed, and it runs on
                    // the task service's pending scheduler.
                    return new CompletableCreate(operationAction).subscribeOn(taskService.scheduler.pending());
                }
            case 2:
                {
                    com.eldevex.provider.p2p_v1.data.server.P2PServer p2PServer = (com.eldevex.provider.p2p_v1.data.server.P2PServer) this.receiver;
                    Socket socket = (Socket) this.argument;
                    Throwable th = (Throwable) obj;
                    ClientErrorAction clientErrorAction = new ClientErrorAction(p2PServer, th, socket);
                    // Handling of the client error waits until subscription, because
                    // CompletableFromAction runs its action only then.
                    return new CompletableFromAction(clientErrorAction);
                }
            case 4:
                {
                    SyncContext syncContext = (SyncContext) this.receiver;
                    SyncIdentity syncIdentity = (SyncIdentity) this.argument;
                    Throwable th2 = (Throwable) obj;
                    String uid = syncIdentity.uid;
                    // The error is printed and replaced by an empty completable, so the
                    // surrounding chain completes instead of failing.
                    th2.printStackTrace();
                    return CompletableEmpty.INSTANCE;
                }
            default:
                {
                    SyncDependencies syncDependencies = (SyncDependencies) this.receiver;
                    DataChangedRequest request = (DataChangedRequest) this.argument;
                    Date date = (Date) obj;
                    // Captured before the sync runs, so the terminal update below records the
                    // start of handling, not its end.
                    Date now = DateUtils.now();
                    PosTerminal posTerminal = syncDependencies.terminalRepository.get(request.terminalUid);
                    P2pErrorLogger p2pErrorLogger = syncDependencies.errorLogger;
                    if (p2pErrorLogger.isOrderLogEnabled()) {
                        // Without a known terminal, the log source is an empty string.
                        String source = posTerminal != null ? posTerminal.getTerminalName() + " " + posTerminal.getUniqueId() : "";
                        SyncLog syncLog = new SyncLog("P2P", DateUtils.now(),
                                "GET DATA CHANGED REQUEST - lastSyncDate:" + UtilsJvm.formatDateAndTimeAndSecond(date)
                                + " source:" + source, Long.valueOf(DateUtils.getTimeDifference()));
                        p2pErrorLogger.logRepository.newSync(syncLog);
                    }
                    Completable completable;
                    if (posTerminal == null) {
                        // A request from a terminal missing from the repository completes at once
                        // with no sync.
                        completable = CompletableEmpty.INSTANCE;
                    } else {
                        // The request takes the address stored for the terminal, overwriting any
                        // value it came with.
                        request.ipAddress = posTerminal.getIpAddress();
                        OrderSyncTask orderSyncTask = new OrderSyncTask(syncDependencies, date, request);
                        // The order sync is wrapped lazily, so it starts only when the returned
                        // completable is subscribed, and its result value is dropped.
                        SingleFromCallable taskSource = new SingleFromCallable<>(orderSyncTask);
                        CompletableFromSingle lazySource = new CompletableFromSingle<>(taskSource);
                        String terminalUid = request.terminalUid;
                        String requestUid = request.requestUid;
                        TerminalUpdateTask terminalUpdateTask = new TerminalUpdateTask(syncDependencies, terminalUid, requestUid, now, 1);
                        CompletableFromAction updateCompletable = new CompletableFromAction(terminalUpdateTask);
                        // The terminal update runs only after the order sync succeeds; an error in
                        // either step goes to CallbackHandler instead.
                        CompletableAndThenCompletable chain = new CompletableAndThenCompletable(lazySource, updateCompletable);
                        CallbackHandler callbackHandler = new CallbackHandler(syncDependencies, 8, request);
                        CompletableResumeNext withCallback = new CompletableResumeNext(chain, callbackHandler);
                        completable = new N7.g_2(withCallback);
                    }
                    return completable;
                }
        }
    }

    @Override
    public void subscribe(MaybeEmitter createEmitter) throws IOException {
        com.eldevex.provider.p2p_v2.data.server.P2PServer p2PServer = (com.eldevex.provider.p2p_v2.data.server.P2PServer) this.receiver;
        Socket socket = (Socket) this.argument;
        // Reads in 1024-byte chunks and decodes the whole buffer each time, so a UTF-8 character
        // split between chunks is decoded whole once its last byte arrives.
        byte[] bArr = new byte[1024];
        byte[] bArr2 = new byte[0];
        InputStream inputStream = socket.getInputStream();
        String str = "";
        // Reads until the <EOF> marker or the end of the stream.
        do {
            int read = inputStream.read(bArr);
            if (read == -1) {
                break;
            }
            // For example, 1500 bytes of JSON plus the five-byte marker, arriving as 1024 and then
            // 481 bytes, stop the loop after the second read.
            bArr2 = ArrayUtils.sum(bArr2, ArrayUtils.take(bArr, read));
            str = ByteUtils.getStringFromBytes(bArr2, StandardCharsets.UTF_8);
        } while (!str.contains("<EOF>"));
        // Every marker is removed, and text received after the marker in the same read stays in
        // the message.
        String message = str.replace("<EOF>", "");
        if (message.contains("FISCALIZED")) {
            Log.d("MASTER", "R: ".concat(message));
        }
        "request: ".concat(message);
        // An empty message makes fromJson return null, which the check below rejects.
        P2PRequest p2PRequest = (P2PRequest) p2PServer.gson.fromJson(message, P2PRequest.class);
        String port = p2PServer.port;
        // Accepts only requests for this venue from other terminals that are addressed to this one or are discovery requests.
        if (p2PRequest != null && p2PRequest.getVenueUid() != null && p2PRequest.getVenueUid().equals(p2PServer.host) && !p2PRequest.getTerminalUid().equals(port) && (p2PRequest.getReceiverTerminalUid() == null
                || p2PRequest.getReceiverTerminalUid().equals(port) || p2PRequest.getName().equals(RequestType.DISCOVER.name()))) {
            // The uid field is overwritten with the sender's IP address before the request is
            // emitted.
            p2PRequest.uid = socket.getInetAddress().getHostAddress();
            createEmitter.onSuccess(p2PRequest);
        }
        // Rejected requests complete the Maybe empty; after onSuccess, this onComplete has no
        // effect.
        createEmitter.onComplete();
    }

    @Override
    public void onDone() {
        NotificationHandler notificationHandler = (NotificationHandler) this.receiver;
        Notification notification = (Notification) this.argument;
        // Runs on completion; the flag is set before the notification is stored, so the stored
        // copy shows it as published.
        notification.markPublished();
        notificationHandler.eventBus.newSync(notification);
    }
}
