/*
 * Serves peer discovery from the local terminal repository. The configured master terminal is the
 * only terminal it reports as discovered. It builds DISCOVER requests from this device's label, id
 * and name. It also stores discovery dates on PosTerminal records, creating a record when
 * saveTerminal meets an unknown id.
 */
package app.terminal.sync;

import app.common.StringUtils;
import app.db.PosTerminalDao;
import app.functional.DateUtils;
import app.functional.Stream;
import app.kds.sync.RequestType;
import app.kds.sync.TerminalRequest;
import app.kds.sync2.TableState;

import com.eldevex.kds.data.service.MasterTerminalProvider;
import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.TerminalInfo;

import java.util.LinkedList;
import java.util.List;

import peer.DiscoverySource;
import terminals.RemoteTerminal;

public final class TerminalDiscovery implements DiscoverySource {

    public final PosTerminalDao terminalRepository;
    public final TableState deviceInfoProvider;
    public final MasterTerminalProvider terminalProvider;

    public TerminalDiscovery(PosTerminalDao terminalRepository, TableState deviceInfoProvider, MasterTerminalProvider terminalProvider) {
        this.terminalRepository = terminalRepository;
        this.deviceInfoProvider = deviceInfoProvider;
        this.terminalProvider = terminalProvider;
    }

    @Override
    public List<RemoteTerminal> getDiscoveredTerminals() {
        TerminalInfo info = deviceInfoProvider.getTerminalInfo();
        try {
            PosTerminal terminal = terminalProvider.getMasterTerminal();
            // The single entry pairs the master's id and IP address with this device's label, id
            // and name.
            return Stream.asList(new RemoteTerminal[]{new RemoteTerminal(terminal.getUniqueId2(), info.label, info.uniqueId, info.name, terminal.getIpAddress())});
        } catch (Exception e) {
            return new LinkedList<>();
        }
    }

    @Override
    public TerminalRequest createRequest() {
        TerminalInfo info = deviceInfoProvider.getTerminalInfo();
        return new TerminalRequest(RequestType.DISCOVER, info.label, info.uniqueId, info.name);
    }

    @Override
    public void saveTerminal(String uniqueId2, String terminalName, String ipAddress) {
        PosTerminalDao repository = terminalRepository;

        PosTerminal terminal = repository.findByUniqueId(uniqueId2);

        // An unknown id creates a terminal. An empty ipAddress or terminalName leaves the stored
        // value unchanged.
        if (terminal == null) {
            terminal = new PosTerminal(uniqueId2, terminalName);
        }

        if (StringUtils.isNotEmpty(ipAddress)) {
            terminal.setIpAddress(ipAddress);
        }

        if (StringUtils.isNotEmpty(terminalName)) {
            terminal.setTerminalName(terminalName);
        }

        // The broadcast discovery date is set on each call, even when no other field changed.
        terminal.setLastBroadcastDiscoveryDate(DateUtils.now());

        terminalRepository.put(terminal);
    }

    @Override
    public void updateLastSendDate(String id) {
        PosTerminalDao repository = terminalRepository;

        PosTerminal terminal = repository.findByUniqueId(id);
        // Unlike saveTerminal, an unknown id is ignored and nothing is stored.
        if (terminal == null) return;

        terminal.setLastDiscoverySendDate(DateUtils.now());

        terminalRepository.put(terminal);
    }
}
