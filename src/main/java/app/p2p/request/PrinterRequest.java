package app.p2p.request;

import java.util.Date;
import java.util.List;

/**
 * Addressing and query of one P2P request to a peer terminal: who sends it (venue, terminal),
 * who receives it, and the peer address (serviceName) the request goes to.
 */
public final class PrinterRequest {
    public final String receiverTerminalUid;
    public String broadcastUid;
    public final String venueUid;
    public final String terminalUid;
    public final String terminalName;
    public final String serviceName;
    public Date dateFrom;
    public List<String> uniqueIds;

    public PrinterRequest(String receiverTerminalUid, String venueUid, String terminalUid, String terminalName, String serviceName) {
        this.receiverTerminalUid = receiverTerminalUid;
        this.venueUid = venueUid;
        this.terminalUid = terminalUid;
        this.terminalName = terminalName;
        this.serviceName = serviceName;
    }
}
