package printer.discovery;

import static com.eldevex.kds.app.AppFlow.await;
import static com.eldevex.kds.app.AppFlow.home;
import static org.junit.Assert.assertEquals;

import app.kds.sync.RequestType;
import app.kds.sync.TerminalRequest;
import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.domain.model.PosTerminal;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import kds.di.DaggerAppComponent;
import p2p.P2pClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.KdsStubServer;

/**
 * The P2P discovery over loopback: a peer's DISCOVER broadcast (UDP 11005) reaches the discovery
 * the app builds, which records the peer in the terminal table.
 */
@RunWith(RobolectricTestRunner.class)
public class P2pDiscoveryTest {

    private KdsStubServer server;
    private P2pClient discovery;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startStubServer();
    }

    @After
    public void tearDown() {
        if (discovery != null) {
            discovery.stop();
        }
        server.stop();
    }

    @Test
    public void aPeersDiscoverBroadcastIsRecordedWithItsAddress() throws Exception {
        home();
        DaggerAppComponent.AppComponentImpl component = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent;
        discovery = component.discoveryProvider.get();
        discovery.start();

        TerminalRequest peer = new TerminalRequest(RequestType.DISCOVER, component.terminalSettingsProvider.get().getVenueUniqueId(),
                "peer-terminal", "Bar");
        byte[] packet = component.singletonComponent.gsonProvider.get().toJson(peer).getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            // The listener binds its port anew for each packet: send until it is recorded.
            await(() -> {
                try {
                    socket.send(new DatagramPacket(packet, packet.length, InetAddress.getLoopbackAddress(), 11005));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return component.posTerminalDaoProvider.get().findByUniqueId("peer-terminal") != null;
            });
        }
        PosTerminal recorded = component.posTerminalDaoProvider.get().findByUniqueId("peer-terminal");
        assertEquals("Bar", recorded.getTerminalName());
        assertEquals("127.0.0.1", recorded.getIpAddress());
    }
}
