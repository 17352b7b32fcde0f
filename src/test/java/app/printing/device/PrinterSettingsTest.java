package app.printing.device;

import static com.eldevex.kds.app.AppFlow.await;
import static com.eldevex.kds.app.AppFlow.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.kds.order.OrderStatus;
import app.listeners.SettingsFragment;
import app.printer.PaperCutType;
import app.ui.autocomplete.SpinnerHelper;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.ui.bill.view.bill.BillInfoViewHolder;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineHolder;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.domain.model.device.Printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kds.di.DaggerAppComponent;
import server.KdsStubServer;
import settings.SettingKey;

/**
 * The printers of the settings panel: a LAN printer on this machine (a TCP sink on port 9100)
 * found by the printer search, added, edited, test-printed and deleted; and the kitchen ticket the
 * stub's printer prints when a line reaches the printout status.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterSettingsTest {

    private KdsStubServer server;
    private HomeActivity home;
    private DaggerAppComponent.AppComponentImpl component;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startStubServer();
        home = home();
        component = (DaggerAppComponent.AppComponentImpl) GoPOSKDSApplication.get().getConnectivityComponent();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPrinterOnThisMachineIsFoundAddedEditedTestPrintedAndDeleted() throws Exception {
        try (Sink sink = new Sink("127.0.0.2")) {
            // The terminal's own address: its network holds this machine only.
            home.settingStorage.saveSetting("127.0.0.1", SettingKey.LOCAL_TERMINAL_IP_ADDRESS, true);
            SettingsFragment panel = AppFlow.settings(home);
            panel.bindingSetting2.addPrinterButton.performClick();
            await(() -> home.getCurrentFragment() instanceof DeviceSearchScreen && found((DeviceSearchScreen) home.getCurrentFragment()) >= 0);
            DeviceSearchScreen search = (DeviceSearchScreen) home.getCurrentFragment();
            RecyclerView list = search.binding.searchingDeviceList;
            int row = found(search);
            await(() -> list.findViewHolderForAdapterPosition(row) != null);
            ((DeviceViewHolder) list.findViewHolderForAdapterPosition(row)).binding.addDeviceButton.performClick();
            search.binding.confirmButton.performClick();
            await(() -> home.getCurrentFragment() == panel && printer(panel) != null);
            // Closed, the search listens no more, so it starts no new round.
            assertTrue(search.presenter().disposable.isDisposed());

            // Settings the printer has other than the defaults.
            Printer added = printer(panel);
            added.setKeepConnection(false);
            added.setNeutralCharacters(true);
            added.setDrawerKick1Command(2);
            added.setDrawerKick2Command(3);
            added.setPaperCutType(PaperCutType.FULL);
            component.printerDaoProvider.get().put(added);
            pick(panel.bindingSetting2.orderPrintoutPrinterDropDown, added);
            panel.bindingSetting2.editPrinterButton.performClick();
            await(() -> home.getCurrentFragment() == search && search.binding.deleteDeviceButton.getVisibility() == View.VISIBLE);
            search.binding.confirmButton.performClick();
            await(() -> home.getCurrentFragment() == panel);
            Printer stored = component.printerDaoProvider.get().findByUid(added.getUniqueId());
            assertEquals("false", stored.getParameterValue("KEEP_PRINTER_CONNECTION"));
            assertEquals("true", stored.getParameterValue("NEUTRAL_CHARACTERS"));
            assertEquals("2", stored.getParameterValue("SEND_DRAWER_KICK_1_COMMAND"));
            assertEquals("3", stored.getParameterValue("SEND_DRAWER_KICK_2_COMMAND"));
            assertEquals("FULL", stored.getParameterValue("PAPER_CUT_TYPE"));

            panel.bindingSetting2.editPrinterButton.performClick();
            await(() -> home.getCurrentFragment() == search);
            search.binding.testPrintoutButton.performClick();
            // The settings preview's sample bill.
            await(() -> sink.text().contains("H35"));

            search.binding.deleteDeviceButton.performClick();
            await(() -> home.getCurrentFragment() == panel && component.printerDaoProvider.get().findByUid(added.getUniqueId()).isDeleted());
        }
    }

    @Test
    public void theStubsPrinterPrintsAKitchenTicketWhenALineReachesThePrintoutStatus() throws Exception {
        try (Sink sink = new Sink("127.0.0.1")) {
            SettingsFragment panel = AppFlow.settings(home);
            Printer kitchen = null;
            for (Object printer : panel.orderPrintoutPrinterAdapter.items.keySet()) {
                if (printer != null && "Kitchen printer".equals(((Printer) printer).getName())) {
                    kitchen = (Printer) printer;
                }
            }
            pick(panel.bindingSetting2.orderPrintoutPrinterDropDown, kitchen);
            pick(panel.bindingSetting2.orderPrintoutStatusDropDown, OrderStatus.IN_PROGRESS);
            home.getBinding().drawerBillListViewContainer.performClick();

            // A tap on the header moves the bill's lowest line (line-2, Lemonade, NEW) on to IN_PROGRESS.
            RecyclerView cards = home.getBillFragment().binding.billList.binding.itemRecyclerView;
            int card = 0;
            while (!"order-1".equals(home.getBillFragment().billListAdapter.getBills().get(card).uniqueId)) {
                card++;
            }
            int order1 = card;
            await(() -> cards.findViewHolderForAdapterPosition(order1) != null);
            RecyclerView lines = ((BillLineHolder) cards.findViewHolderForAdapterPosition(order1)).getBinding().billLineList;
            for (int i = 0; i < lines.getChildCount(); i++) {
                if (lines.getChildViewHolder(lines.getChildAt(i)) instanceof BillInfoViewHolder) {
                    lines.getChildAt(i).performClick();
                }
            }
            await(() -> sink.text().contains("Lemonade"));
        }
    }

    /** The panel from the drawer, once all its parts are bound (the printer part comes last). */
    /** The row of the search list that shows the sink's address, or -1. */
    private static int found(DeviceSearchScreen search) {
        for (int i = 0; i < search.adapter.getDevices().size(); i++) {
            if ("127.0.0.2:9100".equals(search.adapter.getDevices().get(i).getFirst().getConnectionInfo())) {
                return i;
            }
        }
        return -1;
    }

    /** The added printer in the panel's printer list. */
    private static Printer printer(SettingsFragment panel) {
        for (Object printer : panel.orderPrintoutPrinterAdapter.items.keySet()) {
            if (printer != null && "127.0.0.2".equals(((Printer) printer).getParameter("ip_address"))) {
                return (Printer) printer;
            }
        }
        return null;
    }

    /** Picks the entry of this key as a tap in the open drop-down does: its label in the field, then the item click. */
    private static void pick(SpinnerHelper dropDown, Object key) {
        int position = new ArrayList<Object>(dropDown.dropDownAdapter.items.keySet()).indexOf(key);
        dropDown.getDropDown().setText((String) dropDown.dropDownAdapter.items.get(key), false);
        dropDown.getDropDown().getOnItemClickListener().onItemClick(null, null, position, position);
    }

    /** A LAN printer on this machine: a TCP sink on port 9100 that keeps what each connection sends. */
    private static final class Sink implements AutoCloseable {
        private final ServerSocket socket;
        private final List<ByteArrayOutputStream> received = new CopyOnWriteArrayList<>();

        Sink(String address) throws IOException {
            socket = new ServerSocket(9100, 50, InetAddress.getByName(address));
            Thread accept = new Thread(() -> {
                try {
                    while (true) {
                        Socket client = socket.accept();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        received.add(bytes);
                        new Thread(() -> {
                            try (InputStream in = client.getInputStream()) {
                                in.transferTo(bytes);
                            } catch (IOException ignored) {
                                // the driver hung up
                            }
                        }).start();
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            });
            accept.setDaemon(true);
            accept.start();
        }

        String text() {
            StringBuilder text = new StringBuilder();
            for (ByteArrayOutputStream bytes : received) {
                text.append(new String(bytes.toByteArray(), Charset.forName("windows-1250")));
            }
            return text.toString();
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
