package app.kds.sync3;

import static com.eldevex.kds.app.AppFlow.home;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.p2p.request.PrinterRequest;
import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.data_provider.di.ApiFactory;
import com.eldevex.kds.data_provider.di.ProviderServiceFactory2;
import com.eldevex.kds.domain.model.StatusPreparation;

import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import kds.di.DaggerAppComponent;
import order.status.OrderItemStatus;
import p2p.P2pServer;
import p2p.ProviderService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.KdsStubServer;

/**
 * The LAN sync between terminals over loopback: this terminal's P2P server, built and started as
 * the app builds it, answers a slave's P2P client (the app's own P2PClient).
 */
@RunWith(RobolectricTestRunner.class)
public class P2pSyncTest {

    private KdsStubServer server;
    private P2pServer master;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startStubServer();
        // The server only runs on a LAN (Wi-Fi or Ethernet).
        ConnectivityManager connectivity = (ConnectivityManager) GoPOSKDSApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        if (master != null) {
            master.stop();
        }
        server.stop();
    }

    @Test
    public void masterServesItsStoredStatusPreparationsToTheSlavesClient() throws Exception {
        home();
        DaggerAppComponent.AppComponentImpl component = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent;
        master = component.p2pServerProvider.get();
        master.start();

        ProviderService client = ProviderServiceFactory2.providerService(new ApiFactory(),
                component.singletonComponent.gsonProvider.get(), component.singletonComponent.crashReporterProvider.get());
        PrinterRequest request = new PrinterRequest(component.terminalServiceProvider.get().getTerminal().uniqueId,
                component.terminalSettingsProvider.get().getVenueUniqueId(), "slave-terminal", "Slave", "127.0.0.1");
        request.dateFrom = new Date(0);
        List<OrderItemStatus> preparations = awaitAnswer(() -> client.getPreparations(request));

        TreeSet<String> served = new TreeSet<>();
        for (OrderItemStatus preparation : preparations) {
            served.add(preparation.getUid());
        }
        TreeSet<String> stored = new TreeSet<>();
        for (StatusPreparation preparation : component.statusPreparationDaoProvider.get().list()) {
            stored.add(preparation.getUniqueId());
        }
        assertEquals(3, stored.size());
        assertEquals(stored, served);
    }

    interface Call<T> {
        T call() throws Exception;
    }

    /** The server binds its port on its own thread: ask until it answers (10 s at most). */
    static <T> T awaitAnswer(Call<T> call) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return call.call();
            } catch (Exception e) {
                if (i == 100) throw e;
                Thread.sleep(100);
            }
        }
    }
}
