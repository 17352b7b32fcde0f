/*
 * Handles terminal discovery for this device. It builds the outgoing discover request and the
 * request to the master terminal from this device's info and the venue id. It also records
 * discovered and contacted terminals in `PosTerminalDao`. Discovery callbacks update or create
 * `PosTerminal` entries and stamp the event time with `DateUtils.now()`.
 */
package app.sync3;

import app.kds.sync.RequestType;
import app.kds.sync.TerminalRequest;

import app.common.StringUtils;

import app.db.PosTerminalDao;

import app.functional.DateUtils;
import app.functional.Stream;

import app.kds.sync2.TableState;

import network.Listener;

import app.p2p.request.PrinterRequest;

import com.eldevex.kds.data.service.MasterTerminalProvider;
import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.TerminalInfo;

import java.util.LinkedList;
import java.util.List;

public final class TerminalDiscovery implements Listener {
    public final PosTerminalDao terminalRepository;
    public final TableState deviceInfoProvider;
    public final MasterTerminalProvider terminalService;

    public TerminalDiscovery(PosTerminalDao terminalRepository, TableState deviceInfoProvider, MasterTerminalProvider terminalService) {
        this.terminalRepository = terminalRepository;
        this.deviceInfoProvider = deviceInfoProvider;
        this.terminalService = terminalService;
    }


    @Override
    public TerminalRequest createDiscoverRequest() {
        TerminalInfo info = deviceInfoProvider.getTerminal();
        return new TerminalRequest(
                RequestType.DISCOVER,
                terminalService.preferences.getVenueUniqueId(),
                info.uniqueId,
                info.getPreferredName());
    }


    /**
     * Returns a one-element list with the master terminal's unique id and IP address. Any
     * exception, including one from looking up the master, gives an empty list instead.
     */
    @Override
    public List<PrinterRequest> getMasterTerminalRequests() {
        TerminalInfo info = deviceInfoProvider.getTerminal();
        try {
            PosTerminal masterTerminal = terminalService.getMasterTerminal();
            PrinterRequest request = new PrinterRequest(
                    masterTerminal.getUniqueId(),
                    terminalService.preferences.getVenueUniqueId(),
                    info.uniqueId,
                    info.getPreferredName(), masterTerminal.getIpAddress());
            return Stream.asList(request);
        } catch (Exception e) {
            return new LinkedList<>();
        }
    }


    @Override
    public void onTerminalDiscovered(String posTerminalUniqueId, String posTerminalName, String ip) {
        PosTerminal posTerminal = terminalRepository.findByUniqueId(posTerminalUniqueId);
        if (posTerminal == null) {
            posTerminal = new PosTerminal(posTerminalUniqueId, posTerminalName);
        }
        if (StringUtils.isNotEmpty(ip)) {
            posTerminal.setIpAddress(ip);
        }
        if (StringUtils.isNotEmpty(posTerminalName)) {
            posTerminal.setTerminalName(posTerminalName);
        }

        posTerminal.setLastBroadcastDiscoveryDate(DateUtils.now());
        terminalRepository.put(posTerminal);
    }

    @Override
    public void onDiscoverySent(String posTerminalUniqueId) {
        PosTerminal posTerminal = terminalRepository.findByUniqueId(posTerminalUniqueId);
        // Only terminals already stored are updated; an unknown id is ignored.
        if (posTerminal == null) return;
        posTerminal.setLastDiscoverySendDate(DateUtils.now());
        terminalRepository.put(posTerminal);
    }


}
