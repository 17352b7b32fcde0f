package app.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.kds.order.OrderStatus;
import app.kds.sync2.TerminalSettings;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import dagger.internal.Provider;

import java.util.Collections;
import java.util.LinkedList;

import kds.di.DaggerAppComponent;
import kds.order.model.Order;

import order.status.OrderItemStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.KdsStubServer;

/**
 * The mapper the remote sync hands each page of server orders and status preparations to, built
 * as the component builds it, storing the stub server's first order (stubs/server/seed.json).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteBillSyncMapperTest {

    @Test
    public void aServerOrderIsStoredAsABillWithItsLinesAndStatus() throws Exception {
        GoPOSKDSApplication application = (GoPOSKDSApplication) GoPOSKDSApplication.getAppContext();
        TerminalSettings settings = application.applicationComponent.terminalSettings();
        // What the venue pick stores; the store of the venue opens with the connectivity component.
        settings.setVenueUniqueId("1");
        settings.setVenueChosen(true);
        DaggerAppComponent.AppComponentImpl c = (DaggerAppComponent.AppComponentImpl) application.getConnectivityComponent();
        RemoteBillSyncMapper mapper = (RemoteBillSyncMapper) RemoteBillSyncMapperFactory.create(c.billDaoProvider, c.settingsStorageProvider,
                c.statusPreparationDaoProvider, (Provider) c.billBlockRegistryProvider, c.billViewModelStorageProvider,
                c.employeeActivityServiceProvider, c.directionStorageProvider).get();

        JsonObject seed = KdsStubServer.loadSeed();
        Order order = new Gson().fromJson(seed.getAsJsonArray("orders").get(0), Order.class);
        OrderItemStatus status = new Gson().fromJson(seed.getAsJsonArray("status_preparations").get(0), OrderItemStatus.class);
        // The sync hands over lists the importer may change.
        mapper.importBatch(new LinkedList<>(Collections.singletonList(order)), new LinkedList<>(Collections.singletonList(status)));

        assertEquals(1, c.billDaoProvider.get().box.count());
        assertEquals(2, c.billLineDaoProvider.get().box.count());
        boolean inProgress = false;
        for (StatusPreparation preparation : c.statusPreparationDaoProvider.get().box.getAll()) {
            inProgress |= preparation.getStatusPreparation2() == OrderStatus.IN_PROGRESS;
        }
        assertTrue(inProgress);
    }
}
