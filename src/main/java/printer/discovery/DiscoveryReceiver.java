package printer.discovery;

import app.p2p.request.PrinterRequest;
import network.Listener;
import app.kds.sync.RequestType;
import app.kds.sync.TerminalRequest;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;

public final class DiscoveryReceiver implements FlowableOnSubscribe, CompletableOnSubscribe {
    public final DiscoveryServer owner;

    public DiscoveryReceiver(DiscoveryServer discoveryServer) {
        this.owner = discoveryServer;
    }

    @Override // CompletableOnSubscribe
    public final void subscribe(CompletableEmitter emitter) {
        DiscoveryServer discoveryServer = this.owner;
        Listener peerList = discoveryServer.peerList;
        try {
            for (PrinterRequest peer : peerList.getMasterTerminalRequests()) {
                try {
                    discoveryServer.sender.discover(peer);
                    peerList.onDiscoverySent(peer.receiverTerminalUid);
                } catch (Exception e) {
                    new StringBuilder().append("P2P DISCOVER request send to ").append(peer.serviceName).append(" failed, cause:").append(e.getMessage());
                }
            }
            emitter.onComplete();
        } catch (Exception e2) {
            emitter.onError(e2);
        }
    }

    @Override // FlowableOnSubscribe
    public final void subscribe(FlowableEmitter emitter) throws InterruptedException {
        DiscoveryServer discoveryServer = this.owner;
        boolean keepListening = true;
        while (!emitter.isCancelled() && keepListening) {
            try (DatagramSocket datagramSocket = new DatagramSocket(11005)) {
                datagramSocket.setBroadcast(true);
                datagramSocket.setSoTimeout(3000);
                byte[] buffer = new byte[1024];
                DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length);
                try {
                    datagramSocket.receive(datagramPacket);
                    String message = new String(datagramPacket.getData()).replace("\u0000", "");
                    TerminalRequest terminalRequest = (TerminalRequest) discoveryServer.gson.fromJson(message, TerminalRequest.class);
                    if (terminalRequest != null && !discoveryServer.deviceId.equals(terminalRequest.getTerminalUniqueId()) && discoveryServer.domain.equals(terminalRequest.getVenueUniqueId()) && terminalRequest.getType().equals(RequestType.DISCOVER)) {
                        terminalRequest.label = datagramPacket.getAddress().getHostAddress();
                        emitter.onNext(terminalRequest);
                    }
                } catch (Exception e) {
                    if (!(e instanceof SocketTimeoutException)) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e3) {
                if (!e3.getMessage().contains("EADDRINUSE")) {
                    e3.printStackTrace();
                    emitter.onError(e3);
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
