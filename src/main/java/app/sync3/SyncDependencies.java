/*
 * Holds the shared collaborators a sync task needs, all passed once to the constructor and final.
 * `OrderSyncTask` reads `syncSource` to fetch data and `merger` to import it. It also reads
 * `terminalCode` and `connectionInfo` to build requests, and `logConfig` to decide on and write
 * logs. The one mutable field, `timeSource`, lets a running subscription be stored and swapped.
 * The other fields are not read by the code shown here.
 */
package app.sync3;

import app.concurrent.dispatch.FixedPoolDispatcher;

import app.db.PosTerminalDao;

import app.kds.sync2.ErrorListener;
import app.kds.sync2.TerminalSettings;

import p2p.ProviderService;

import app.provider.P2PBillSyncMapper;

import eventbus.EventBusService;

import com.eldevex.kds.data.service.TaskService;
import com.eldevex.kds.data.service.MasterTerminalProvider;
import com.eldevex.kds.data_provider.common.P2pErrorLogger;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class SyncDependencies {
    public final TaskService service;
    public final ProviderService syncSource;
    public final P2PBillSyncMapper merger;
    public final PosTerminalDao terminalRepository;
    public final FixedPoolDispatcher settings;
    public final String terminalCode;
    public final MasterTerminalProvider syncService;
    public final TerminalSettings connectionInfo;
    public final SyncChannel channel;
    public final P2pErrorLogger logConfig;
    public final ErrorListener options;
    public final EventBusService eventBus;
    /**
     * Not final and not set by the constructor: it starts as EmptyDisposable.INSTANCE until someone
     * replaces it.
     */
    public Disposable timeSource = EmptyDisposable.INSTANCE;


    /**
     * The parameters are only stored; none is checked for null.
     */
    public SyncDependencies(
            TaskService service,
            ProviderService syncSource,
            P2PBillSyncMapper merger,
            PosTerminalDao terminalRepository,
            FixedPoolDispatcher settings,
            String terminalCode,
            MasterTerminalProvider syncService,
            TerminalSettings connectionInfo,
            SyncChannel channel,
            P2pErrorLogger logConfig,
            ErrorListener options,
            EventBusService eventBus) {
        this.service = service;
        this.syncSource = syncSource;
        this.merger = merger;
        this.terminalRepository = terminalRepository;
        this.settings = settings;
        this.terminalCode = terminalCode;
        this.syncService = syncService;
        this.connectionInfo = connectionInfo;
        this.channel = channel;
        this.logConfig = logConfig;
        this.options = options;
        this.eventBus = eventBus;
    }

}
