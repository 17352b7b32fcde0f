package app.terminal.sync;

import android.util.Log;

import app.db.PosTerminalDao;
import app.db.StatusPreparationDao;
import app.kds.sync.SyncIdentity;
import app.kds.sync.ValueHolder;
import app.mapping.StatusPreparationMapper;

import reactive.BackpressureMode;

import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.StatusPreparationEntityInfo;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import peer.TerminalSyncRepository;
import streams.EventStream;
import subjects.EventSubject;

/**
 * Persists preparations and terminal dates. Identities passed to addToBuffer reach every
 * observeBuffer subscriber through one shared subject.
 */
public final class TerminalSyncStore implements TerminalSyncSource, TerminalSyncRepository {

    public final StatusPreparationDao database;
    public final PosTerminalDao terminalRepository;
    public final StatusPreparationMapper mapper = new StatusPreparationMapper();
    public final EventSubject<SyncIdentity> buffer = new EventSubject<>();

    public TerminalSyncStore(StatusPreparationDao database, PosTerminalDao terminalRepository) {
        this.database = database;
        this.terminalRepository = terminalRepository;
    }

    @Override
    public ArrayList findPreparations(ValueHolder dateHolder) {
        // The holder's value must be a Date, otherwise the cast throws ClassCastException. That
        // date is applied as a condition on lastEditDate.
        Date value = (Date) dateHolder.value;
        QueryBuilder<StatusPreparation> builder = database.getBox().i();
        builder.p(StatusPreparationEntityInfo.lastEditDate, value);
        List<StatusPreparation> results = builder.b().e();
        return mapper.mapList(results);
    }

    @Override
    public void updateTerminal(String terminalId, String terminalName, Date date) {
        PosTerminal terminal = terminalRepository.findByUniqueId(terminalId);
        // An unknown terminal id creates a new terminal. updateTerminal then always overwrites the
        // name, while setLastExportDate keeps whatever name is stored.
        if (terminal == null) terminal = new PosTerminal(terminalId, terminalName);

        terminal.setTerminalName(terminalName);
        terminal.setLastDiscoveryReceiveDate(date);

        terminalRepository.put(terminal);
    }

    @Override
    public void setLastExportDate(String terminalId, String terminalName, Date date) {
        PosTerminal terminal = terminalRepository.findByUniqueId(terminalId);
        if (terminal == null) terminal = new PosTerminal(terminalId, terminalName);

        terminal.setLastExportDate(date);
        terminalRepository.put(terminal);

        Log.d("STS", "Save master last export date :" + date);
    }

    @Override
    public void addToBuffer(SyncIdentity identity) {
        buffer.emit(identity);
    }

    @Override
    public EventStream observeBuffer() {
        // Each call builds a new stream over the same subject, with BUFFER backpressure applied.
        return buffer
                .withBackpressure(BackpressureMode.BUFFER)
                .asStream();
    }
}
