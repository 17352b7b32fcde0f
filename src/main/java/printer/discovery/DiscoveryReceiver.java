package printer.discovery;

import model.Peer;
import peers.PeerList;
import app.kds.sync.RequestType;
import app.kds.sync.TerminalRequest;

import F7.f;
import F7.j_2;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;

public final class DiscoveryReceiver implements j_2, f {
    public final DiscoveryServer owner;

    public DiscoveryReceiver(DiscoveryServer discoveryServer) {
        this.owner = discoveryServer;
    }

    @Override // F7.f
    public final void c(N7.b_2.a_2 emitter) {
        DiscoveryServer discoveryServer = this.owner;
        PeerList peerList = discoveryServer.peerList;
        try {
            for (Peer peer : peerList.getPeers()) {
                try {
                    discoveryServer.sender.sendDiscover(peer);
                    peerList.markSent(peer.id);
                } catch (Exception e) {
                    new StringBuilder().append("P2P DISCOVER request send to ").append(peer.address).append(" failed, cause:").append(e.getMessage());
                }
            }
            emitter.a();
        } catch (Exception e2) {
            emitter.b(e2);
        }
    }

    @Override // F7.j_2
    public final void l(O7.b_2.b_3 emitter) throws InterruptedException {
        DiscoveryServer discoveryServer = this.owner;
        boolean keepListening = true;
        while (!emitter.t.k() && keepListening) {
            try (DatagramSocket datagramSocket = new DatagramSocket(11005)) {
                datagramSocket.setBroadcast(true);
                datagramSocket.setSoTimeout(3000);
                byte[] buffer = new byte[1024];
                DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length);
                try {
                    datagramSocket.receive(datagramPacket);
                    String message = new String(datagramPacket.getData()).replace("\u0000", "");
                    TerminalRequest terminalRequest = (TerminalRequest) discoveryServer.gson.c(TerminalRequest.class, message);
                    if (terminalRequest != null && !discoveryServer.deviceId.equals(terminalRequest.getTerminalUniqueId()) && discoveryServer.domain.equals(terminalRequest.getVenueUniqueId()) && terminalRequest.getType().equals(RequestType.DISCOVER)) {
                        terminalRequest.label = datagramPacket.getAddress().getHostAddress();
                        emitter.c(terminalRequest);
                    }
                } catch (Exception e) {
                    if (!(e instanceof SocketTimeoutException)) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e3) {
                if (!e3.getMessage().contains("EADDRINUSE")) {
                    e3.printStackTrace();
                    emitter.d(e3);
                } else {
                    // Port still held by a previous listener: restart the whole server and leave this loop
                    discoveryServer.stop();
                    Thread.sleep(5000L);
                    discoveryServer.start();
                    keepListening = false;
                }
            }
        }
    }
}
