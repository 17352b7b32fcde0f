package app.terminal.sync;

import app.concurrent.dispatch.LazyDispatcher;
import app.db.PosTerminalDao;
import app.kds.sync2.TerminalSettings;
import app.mapper2.BillMapper;

import com.eldevex.kds.data.service.MasterTerminalProvider;
import com.eldevex.kds.data.service.SyncDataService;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import peer.SyncClient;

/**
 * Holds the dependencies shared by sync tasks such as BillBlockExporter and the mode 0
 * TerminalUpdateTask.
 */
public final class SyncContext {

    public final SyncDataService dataService;
    public final SyncClient client;
    public final BillMapper cache;
    public final TerminalSettings terminalInfo;
    public final MasterTerminalProvider terminalService;
    public final PosTerminalDao terminalRepository;
    public final LazyDispatcher settings;
    public final String terminalId;
    public final TerminalSyncSource source;
    /**
     * This is the only mutable field. It starts as EmptyDisposable.INSTANCE instead of null, so it can
     * be used before a real subscription is assigned.
     */
    public Disposable state = EmptyDisposable.INSTANCE;

    public SyncContext(SyncDataService dataService, SyncClient client, BillMapper cache, PosTerminalDao terminalRepository, LazyDispatcher settings, String terminalId, MasterTerminalProvider terminalService, TerminalSettings terminalInfo, TerminalSyncSource source) {
        this.dataService = dataService;
        this.client = client;
        this.cache = cache;
        this.terminalRepository = terminalRepository;
        this.settings = settings;
        this.terminalId = terminalId;
        this.terminalService = terminalService;
        this.terminalInfo = terminalInfo;
        this.source = source;
    }
}
