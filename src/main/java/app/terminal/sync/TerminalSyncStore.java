package app.terminal.sync;

import android.util.Log;

import app.db.PosTerminalDao;
import app.db.StatusPreparationDao;
import app.kds.sync.SyncIdentity;
import app.mapper2.BillMapper;
import app.mapping.StatusPreparationMapper;
import app.model.session.SessionRecord;
import app.sync3.TerminalSyncChannel;

import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.StatusPreparationEntityInfo;

import com.eldevex.provider.p2p_v2.domain.exception.OrderNotExistException;

import io.objectbox.query.QueryBuilder;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import p2p.P2PRepository;

/**
 * Persists preparations and terminal dates. Identities passed to notifyDataChanged reach every
 * observeBuffer subscriber through one sync channel.
 */
public final class TerminalSyncStore implements TerminalSyncSource, P2PRepository {

    public final StatusPreparationDao database;
    public final PosTerminalDao terminalRepository;
    public final StatusPreparationMapper mapper = new StatusPreparationMapper();
    public final TerminalSyncChannel buffer;
    public final BillMapper importer;

    public TerminalSyncStore(StatusPreparationDao database, PosTerminalDao terminalRepository, BillMapper importer) {
        this.database = database;
        this.terminalRepository = terminalRepository;
        this.importer = importer;
        this.buffer = new TerminalSyncChannel(database, terminalRepository);
    }

    @Override
    public ArrayList findChangedSince(Date value) {
        // The date is applied as a condition on lastEditDate.
        QueryBuilder<StatusPreparation> builder = database.getBox().query();
        builder.greater(StatusPreparationEntityInfo.lastEditDate, value);
        List<StatusPreparation> results = builder.build().find();
        return mapper.mapList(results);
    }

    /** The records go through the V1 importer, as a pull's do, so that the cards are redrawn. */
    @Override
    public void saveStatusPreparations(List<SessionRecord> records) throws BillBlockTooLongException {
        importer.importBatch(new ArrayList<>(), records);
    }

    /** This terminal holds no bill that a peer could take over. */
    @Override
    public void takeoverBill(String billUniqueId, String terminalName) throws OrderNotExistException {
        throw new OrderNotExistException();
    }

    @Override
    public void registerTerminal(String terminalId, String terminalName, Date date) {
        PosTerminal terminal = terminalRepository.findByUniqueId(terminalId);
        // An unknown terminal id creates a new terminal. registerTerminal then always overwrites the
        // name, while saveConnectedTerminal keeps whatever name is stored.
        if (terminal == null) terminal = new PosTerminal(terminalId, terminalName);

        terminal.setTerminalName(terminalName);
        terminal.setLastDiscoveryReceiveDate(date);

        terminalRepository.put(terminal);
    }

    @Override
    public void saveConnectedTerminal(String terminalId, String terminalName, Date date) {
        PosTerminal terminal = terminalRepository.findByUniqueId(terminalId);
        if (terminal == null) terminal = new PosTerminal(terminalId, terminalName);

        terminal.setLastExportDate(date);
        terminalRepository.put(terminal);

        Log.d("STS", "Save master last export date :" + date);
    }

    @Override
    public void notifyDataChanged(SyncIdentity identity) {
        buffer.submit(identity);
    }

    @Override
    public Flowable observeBuffer() {
        return buffer.observeBuffer();
    }
}
