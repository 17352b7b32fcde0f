/*
 * A multi-purpose callback object that holds an int mode and two untyped slots, target and
 * payload, and implements many callback interfaces at once. Each interface method casts target and
 * payload to the types its job needs, so a wrapper works only through the method it was built for;
 * any other use throws ClassCastException. test, call and consume use mode to choose among several
 * jobs, while every other method ignores it. The jobs cover bill-line matching and storno
 * spreading, reading peer requests, cancelling subscriptions, traced calls and batched event
 * loading from SQLite.
 */
package app.entity;

import app.event.EventChannel;
import app.event.EventContext;
import app.event.EventRecord;

import store.EventStore;
import app.eventstore.EventStoreConfig;
import app.eventstore.SimpleStoredEvent;
import app.eventstore.StoredEvent;

import transport.Priority;

import app.metrics.ClientMetrics;

import scheduling.EventUploader;

import app.tracing.CallParameters;
import app.tracing.TracedCall;
import app.tracing.TracingWrapper;

import app.guard.Guard;

import functions.Action;
import app.callbacks.ValueCallback;

import app.source.SubscribeHandler;

import app.paging.PageLoader;

import app.fetch.TableFetcher;

import filters.BaseFilter;

import app.subscription.Subscription;

import app.dto.Dated;

import app.kds.sync2.RequestHandler;
import app.kds.sync2.TableState;

import app.remote.model.Order;
import app.remote.model.OrderItem;

import utils.ArrayUtils;
import app.functional.ByteUtils;
import app.functional.Consumer;
import app.functional.Mapper;
import app.functional.Predicate;
import app.functional.Stream;

import app.provider.api.ServerApi;

import app.rx.SourceCreate;

import app.kds.dispatch.CallbackHandler;

import app.kds.sync.TerminalRequest;

import app.value.ItemList;

import app.kds.order.OrderStatus;

import app.batchimport.BillBatchImporter;

import callables.Repository;

import com.eldevex.kds.data.service.NotificationHandler;
import com.eldevex.kds.data.service.ServerTaskHandler;
import com.eldevex.kds.app.service.SubscriptionManager;
import com.eldevex.kds.app.ui.billLine.BillLinePresenter;
import com.eldevex.kds.data_provider.v2.mapper.BillDtoMapper;
import com.eldevex.kds.data_provider.v2.mapper.BillLineMatcher;
import com.eldevex.kds.data_provider.v2.mapper.BillLineTester;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.FunctionDispatcher;
import com.eldevex.kds.domain.model.Notification;
import com.eldevex.kds.domain.model.FileEntry;
import com.eldevex.kds.domain.model.billShowingFilter.BillShowingFilter;
import com.eldevex.kds.domain.model.statusChangeMode.NumericStatusChangeMode;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.BillViewModel;
import com.eldevex.kds.domain.viewModel.DiffItem;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.p2p_v1.data.basic.P2PRequest;
import com.eldevex.provider.p2p_v1.data.basic.P2PRequestType;
import com.eldevex.provider.p2p_v1.data.server.P2PServer;
import printer.discovery.DiscoveryServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;
import android.util.Log;
import android.util.Pair;

public final class TaskWrapper
    implements Predicate, TracedCall, Guard.Section, EventStore.Operation, ValueCallback, Consumer, SubscribeHandler,
    PageLoader.Source, Action {
    /**
     * Chooses the branch in test, call and consume; no other method reads it.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    /**
     * Fixes mode 8 and stores bill as target and order as payload, the pairing the mode 8 branch
     * of consume casts to.
     */
    public TaskWrapper(
        BillDtoMapper mapper,
        Bill bill,
        Order order
    ) {
        this.mode = 8;
        this.target = bill;
        this.payload = order;
    }

    @Override
    public ItemList resolve(BaseFilter filter) throws ConnectionException {
        return TableFetcher.fetchItems(
            (TableState) this.target,
            (ServerApi) this.payload,
            filter
        );
    }

    @Override
    public void accept(Object item) {
        NotificationHandler handler = (NotificationHandler) this.target;
        Notification notification = (Notification) this.payload;
        RequestHandler.Command command = (RequestHandler.Command) item;
        if (command instanceof RequestHandler.Command.EmptyCommand) {
            Repository eventBus = handler.eventBus;
            ServerTaskHandler serverTaskHandler = new ServerTaskHandler(
                handler,
                0,
                notification
            );
            eventBus.unitOfWork.findById(serverTaskHandler);
        } else if (command instanceof RequestHandler.Command.TextCommand) {
            Log.d("NotificationService", ((RequestHandler.Command.TextCommand) command).text);
        }
    }

    @Override
    public boolean test(Object item) {
        switch (this.mode) {
            case 0: {
                return RelationUpdater.sameKey(
                    (Mapper) this.target,
                    (EditableEntity) this.payload,
                    (EditableEntity) item
                );
            }
            case 6: {
                BillLinePresenter billLinePresenter = (BillLinePresenter) this.target;
                BillLineGroup referenceGroup = (BillLineGroup) this.payload;
                return ((BillLineGroup) item).isSameGroup(
                    referenceGroup,
                    billLinePresenter.storage.getConfig().groupingMode
                );
            }
            case 11: {
                return BillViewModel.matchesFilter(
                    (BillLineGroup) this.target,
                    (BillShowingFilter) this.payload,
                    (DiffItem) item
                );
            }
            // Calls equals on the computed key, so a null key throws NullPointerException, while a
            // null payload just gives false.
            default: {
                BillBatchImporter billBatchImporter = (BillBatchImporter) this.target;
                String targetDtoBillKey = (String) this.payload;
                return billBatchImporter.getDtoBillKey((Dated) item).equals(targetDtoBillKey);
            }
        }
    }

    @Override
    public void subscribe(
        SourceCreate.CreateEmitter createEmitter
    ) throws IOException {
        P2PServer server = (P2PServer) this.target;
        Socket socket = (Socket) this.payload;
        byte[] buffer = new byte[1024];
        InputStream inputStream = socket.getInputStream();
        String accumulatedData = "";
        ByteArrayOutputStream receivedBytes = new ByteArrayOutputStream();
        // read until the stream ends or the end marker arrives
        while (true) {
            int bytesRead = inputStream.read(buffer);
            // End of stream also ends the loop, so text from a peer that closes without the marker
            // is still parsed.
            if (bytesRead == -1) {
                break;
            }
            receivedBytes.write(buffer, 0, bytesRead);
            // The whole byte buffer is decoded again after every read, not each chunk alone, so a
            // marker or multi-byte character split across two reads is still recognised.
            accumulatedData =
                ByteUtils.getStringFromBytes(
                    receivedBytes.toByteArray(),
                    StandardCharsets.UTF_8
                );
            boolean containsEof = accumulatedData.contains("<EOF>");
            if (containsEof) {
                break;
            }
        }
        String cleanedJson = accumulatedData.replace("<EOF>", "");
        P2PRequest request = (P2PRequest) server.gson.deserialize(P2PRequest.class, cleanedJson);
        String currentTerminalId = server.token;
        boolean isValidRequest = request != null;
        // A missing venue id drops the request. A null sender id, or a null name on a request
        // addressed elsewhere, throws NullPointerException from equals.
        if (isValidRequest && request.getVenueUniqueId() != null) {
            boolean matchesHost = request.getVenueUniqueId().equals(server.host);
            if (matchesHost) {
                boolean isOwnRequest = request.getTerminalUniqueId().equals(currentTerminalId);
                boolean isIntendedForMe = !isOwnRequest;
                if (isIntendedForMe) {
                    String receiverId = request.getReceiverTerminalUniqueId();
                    boolean hasReceiver = receiverId != null;
                    boolean isExternalRequest = !hasReceiver
                        || request.getReceiverTerminalUniqueId().equals(currentTerminalId)
                        || request.getName().equals(P2PRequestType.DISCOVER.name());
                    if (isExternalRequest) {
                        socket.getInetAddress().getHostAddress();
                        createEmitter.onNext(request);
                    }
                }
            }
        }
        // Runs whether or not a request was emitted, but an IOException from the read loop leaves
        // before it.
        createEmitter.onComplete();
    }

    /**
     * Loads the file entry through the event source with a CallbackHandler for the file name and
     * dispatches an empty command. On any exception it dispatches a text command with the
     * exception message instead, which may be null. Only after that are the subject and the stored
     * subscription for the file name removed, so the dispatch runs while both are still
     * registered.
     */
    public void cancelTask() {
        SubscriptionManager subscriptionManager = (SubscriptionManager) this.target;
        FileEntry subscription = (FileEntry) this.payload;
        HashMap subscriptions = subscriptionManager.subscriptions;
        String fileName = subscription.file.getName();
        try {
            subscriptionManager.eventSource.load(
                subscription,
                new CallbackHandler(
                    subscriptionManager,
                    2,
                    fileName
                )
            );
            RequestHandler.Command.EmptyCommand emptyCommand =
                new RequestHandler.Command.EmptyCommand();
            subscriptionManager.dispatch(emptyCommand, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            String errorMessage = e.getMessage();
            RequestHandler.Command.TextCommand textCommand =
                new RequestHandler.Command.TextCommand();
            textCommand.text = errorMessage;
            subscriptionManager.dispatch(textCommand, fileName);
        }
        subscriptionManager.subjects.remove(fileName);
        Pair subscriptionPair = (Pair) subscriptions.get(fileName);
        // A file name without a stored pair is skipped. Otherwise the subscription in the pair's
        // first slot is cancelled before the entry is removed.
        if (subscriptionPair != null) {
            ((Subscription) subscriptionPair.first).cancel();
            subscriptions.remove(fileName);
        }
    }

    @Override
    public Object call() {
        switch (this.mode) {
            case 2: {
                EventUploader taskManager = (EventUploader) this.target;
                EventChannel taskParams = (EventChannel) this.payload;
                return taskManager.eventStore.hasPendingEvents(taskParams);
            }
            default: {
                EventUploader taskManager = (EventUploader) this.target;
                HashMap<String, Integer> errorMap = (HashMap<String, Integer>) this.payload;
                Set<Map.Entry<String, Integer>> entrySet = errorMap.entrySet();
                for (Map.Entry<String, Integer> entry : entrySet) {
                    // intValue throws NullPointerException for an entry whose value is null.
                    Integer taskId = entry.getValue();
                    String taskKey = entry.getKey();
                    taskManager.metricsStore.recordDropped(taskId.intValue(), ClientMetrics.Reason.INVALID_PAYLOD,
                        taskKey);
                }
                return null;
            }
        }
    }

    @Override
    public Object runTraced(CallParameters parameters) {
        String traceName = (String) this.target;
        TracingWrapper function = (TracingWrapper) this.payload;
        try {
            Trace.beginSection(traceName);
            return function.delegate.runTraced(parameters);
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public void consume(Object item) {
        switch (this.mode) {
            case 9: {
                BillDtoMapper billDtoMapper = (BillDtoMapper) this.target;
                Bill bill = (Bill) this.payload;
                BillLine billLine = (BillLine) item;
                // The flag is set before searching. Each bill line that BillLineTester built with
                // 2 accepts for this line then goes to a fresh mode 9 wrapper, so the flag spreads
                // recursively to every line reachable that way.
                billLine.setStorno(true);
                Stream<BillLine> stream = Stream.on(bill.getBillLines());
                BillLineTester billLineTester = new BillLineTester(
                    billLine,
                    2
                );
                Stream<BillLine> filteredStream = stream.filter(billLineTester);
                List<BillLine> filteredList = filteredStream.toList();
                Stream<BillLine> resultStream = Stream.on(filteredList);
                TaskWrapper taskWrapper = new TaskWrapper(
                    billDtoMapper,
                    9,
                    bill
                );
                resultStream.forEach(taskWrapper);
                return;
            }
            case 8: {
                Bill bill = (Bill) this.target;
                Order order = (Order) this.payload;
                BillLine billLine = (BillLine) item;
                // Lines without a parent id are left as they are. If the order item also yields no
                // parent uid, the line keeps its current parent id.
                if (billLine.getParentBillLineUniqueId() != null) {
                    BillLine foundLine = null;
                    String parentUid2 = billLine.getParentBillLineUniqueId();
                    if (parentUid2 != null) {
                        Stream<BillLine> stream = Stream.on(bill.getBillLines());
                        BillLineMatcher billLineMatcher = new BillLineMatcher(
                            billLine,
                            1
                        );
                        foundLine = (BillLine) stream.first(billLineMatcher);
                    }
                    // the parent line is missing from the bill, take it from the order item
                    if (foundLine == null) {
                        Stream<OrderItem> itemStream = Stream.on(order.getItems());
                        BillLineTester billLineTester = new BillLineTester(
                            billLine,
                            1
                        );
                        OrderItem orderItem = (OrderItem) itemStream.first(billLineTester);
                        if (orderItem != null) {
                            String parentUid = orderItem.getParentUid();
                            if (parentUid != null) {
                                String parentUniqueId = orderItem.getParentUid();
                                billLine.setParentBillLineUniqueId(parentUniqueId);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                NumericStatusChangeMode statusChangeMode = (NumericStatusChangeMode) this.target;
                List<OrderStatus> supportedStatuses = (List<OrderStatus>) this.payload;
                OrderStatus status = (OrderStatus) item;
                // Statuses that are not in the supported list are skipped without notice.
                if (supportedStatuses.contains(status)) {
                    statusChangeMode.transitionStatuses.add(status);
                }
                return;
            }
        }
    }

    @Override
    public void run() {
        DiscoveryServer discoveryServer = (DiscoveryServer) this.target;
        TerminalRequest terminalRequest = (TerminalRequest) this.payload;
        String terminalId = terminalRequest.getTerminalUniqueId();
        String terminalName = terminalRequest.getTerminalName();
        String label = terminalRequest.label;
        discoveryServer.peerList.addPeer(terminalId, terminalName, label);
    }

    /**
     * General constructor; the caller must pick a mode that fits the types stored in target and
     * payload.
     */
    public TaskWrapper(
        Object target,
        int mode,
        Object payload
    ) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public Object apply(Object databaseObject) {
        EventStore eventStore = (EventStore) this.target;
        EventChannel requestParams = (EventChannel) this.payload;
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) databaseObject;
        EventStoreConfig searchParams = eventStore.config;
        int maxResults = searchParams.getLoadBatchSize();
        List<StoredEvent> eventsList = eventStore.loadEvents(
            sqLiteDatabase,
            requestParams,
            maxResults
        );
        // fill the remaining batch with events of the other priorities
        for (Priority partitionToCheck : Priority.values()) {
            // Skipping the channel's own priority avoids loading it twice. Example: with batch
            // size 100 and 70 loaded first, the next priority is asked for 30; once the list holds
            // 100, the next pass computes 0 and breaks.
            if (partitionToCheck != requestParams.priority) {
                int maxResults2 = searchParams.getLoadBatchSize() - eventsList.size();
                boolean shouldSearchMore = maxResults2 > 0;
                if (!shouldSearchMore) {
                    break;
                }
                EventChannel newRequestParams = requestParams.withPriority(partitionToCheck);
                List<StoredEvent> additionalEvents = eventStore.loadEvents(
                    sqLiteDatabase,
                    newRequestParams,
                    maxResults2
                );
                eventsList.addAll(additionalEvents);
            }
        }
        HashMap<Long, Set<EventStore.Metadata>> metadataCache = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        String baseQuery = "event_id IN (";
        builder.append(baseQuery);
        // Ids are longs, so the clause holds only digits, commas and brackets; for ids 4, 9 and 12
        // it reads event_id IN (4,9,12).
        for (int index = 0; index < eventsList.size(); index++) {
            StoredEvent eventEntry = eventsList.get(index);
            long eventId = eventEntry.getId();
            builder.append(eventId);
            boolean hasMoreItems = index < eventsList.size() - 1;
            if (hasMoreItems) {
                char comma = ',';
                builder.append(comma);
            }
        }
        char closeBracket = ')';
        builder.append(closeBracket);
        String whereClause = builder.toString();
        String tableName = "event_metadata";
        String[] columnNames = new String[] {
            "event_id",
            "name",
            "value",
        };
        Cursor cursor = sqLiteDatabase.query(
            tableName,
            columnNames,
            whereClause,
            null,
            null,
            null,
            null
        );
        try {
            while (true) {
                boolean hasNext = cursor.moveToNext();
                if (!hasNext) {
                    break;
                }
                // Column 0 is event_id, matching the order of columnNames; 1 and 2 are name and
                // value.
                int eventIdIndex = 0;
                long keyByLong = cursor.getLong(eventIdIndex);
                Set<EventStore.Metadata> nameValuePairs = metadataCache.get(keyByLong);
                // The first row of an event creates its set, and later rows of the same event add
                // to it.
                if (nameValuePairs == null) {
                    nameValuePairs = new HashSet<>();
                    metadataCache.put(keyByLong, nameValuePairs);
                }
                String columnName = cursor.getString(1);
                String value = cursor.getString(2);
                EventStore.Metadata nameValuePair = new EventStore.Metadata(columnName, value);
                nameValuePairs.add(nameValuePair);
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        ListIterator<StoredEvent> iteratorWithin = eventsList.listIterator();
        while (true) {
            boolean hasNext = iteratorWithin.hasNext();
            if (!hasNext) {
                break;
            }
            StoredEvent currentEntry = iteratorWithin.next();
            long entryId = currentEntry.getId();
            boolean containsKey = metadataCache.containsKey(entryId);
            // Events without metadata rows stay in the list as loaded.
            if (!containsKey) {
                continue;
            }
            EventRecord extendedAttributes = currentEntry.getEvent();
            EventRecord.Builder extendedBuilder = extendedAttributes.toBuilder();
            Set<EventStore.Metadata> metadataSet = metadataCache.get(currentEntry.getId());
            for (EventStore.Metadata nameValuePair : metadataSet) {
                String name = nameValuePair.name;
                String value = nameValuePair.value;
                extendedBuilder.addMetadata(name, value);
            }
            long entryId2 = currentEntry.getId();
            EventContext timestamp = currentEntry.getContext();
            EventRecord updatedExtended = extendedBuilder.build();
            SimpleStoredEvent updatedEntry = new SimpleStoredEvent(
                entryId2,
                timestamp,
                updatedExtended
            );
            // set replaces the element the iterator just returned, so order and size stay the same
            // while the event becomes a copy with its id, context and added metadata.
            iteratorWithin.set(updatedEntry);
        }
        return eventsList;
    }
}
