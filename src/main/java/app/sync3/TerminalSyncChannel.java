/*
 * Serves as the local sync endpoint and the buffer of terminals to sync. Identities from `submit`
 * and `onTerminalFound` are pushed into one `PublishSubject`, which consumers read through
 * `observeBuffer`. Status preparations are read from the database by last-edit date and mapped
 * back for sending. Master export and discovery events are written to `PosTerminalDao`, creating a
 * terminal entry when none exists.
 */
package app.sync3;

import app.kds.sync.SyncIdentity;
import app.functional.Stream;

import app.db.PosTerminalDao;
import app.db.StatusPreparationDao;

import app.functional.DateUtils;

import p2p.RequestHandler;

import android.util.Log;

import com.eldevex.kds.data_provider.v2.mapper.StatusPreparationMapper;
import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.StatusPreparationEntityInfo;

import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TerminalSyncChannel implements RequestHandler, SyncChannel, app.terminal.sync.TerminalSyncSource {

    /**
     * A `PublishSubject` keeps no history, so subscribers see only identities pushed after they
     * subscribe.
     */
    public final PublishSubject<SyncIdentity> buffer = PublishSubject.create();
    public final StatusPreparationDao boxStore;
    public final StatusPreparationMapper mapper = new StatusPreparationMapper(0);
    public final PosTerminalDao terminalRepository;

    public TerminalSyncChannel(StatusPreparationDao boxStore, PosTerminalDao terminalRepository) {
        this.boxStore = boxStore;
        this.terminalRepository = terminalRepository;
    }


    @Override
    public void submit(SyncIdentity data) {
        buffer.onNext(data);
    }

    public void onTerminalFound(SyncIdentity terminal) {
        buffer.onNext(terminal);
    }


    @Override
    public Flowable<SyncIdentity> observeBuffer() {
        // The `BUFFER` strategy holds items for slow subscribers without a size limit instead of
        // dropping them.
        return buffer.toFlowable(BackpressureStrategy.BUFFER);
    }


    @Override
    public ArrayList getStatusPreparations(Date lastEditDate) {
        Property lastEditDateProperty = StatusPreparationEntityInfo.lastEditDate;
        QueryBuilder<StatusPreparation> builder = boxStore.getBox().query();
        // The comparison is strictly greater, so a record edited exactly at `lastEditDate` is not
        // returned again.
        builder.greater(lastEditDateProperty, lastEditDate);

        List<StatusPreparation> preparations = builder.build().find();
        return Stream.on(preparations).map(mapper::mapBack).toList();
    }

    @Override
    public void saveMasterLastExportDate(String terminalUid, String terminalName, Date exportDate) {
        PosTerminal posTerminal = terminalRepository.findByUniqueId(terminalUid);
        if (posTerminal == null) {
            posTerminal = new PosTerminal(terminalUid, terminalName);
        }
        posTerminal.setLastExportDate(exportDate);
        terminalRepository.put(posTerminal);
        Log.d("STS", "Save master last export date :" + exportDate);
    }

    @Override
    public void onDiscoveryReceived(String posTerminalUniqueId, String posTerminalName) {
        PosTerminal posTerminal = terminalRepository.findByUniqueId(posTerminalUniqueId);
        if (posTerminal == null) {
            posTerminal = new PosTerminal(posTerminalUniqueId, posTerminalName);
        }
        // Unlike `TerminalDiscovery`, this overwrites the stored name even when the incoming name
        // is empty.
        posTerminal.setTerminalName(posTerminalName);
        posTerminal.setLastDiscoveryReceiveDate(DateUtils.now());
        terminalRepository.put(posTerminal);
    }


}
