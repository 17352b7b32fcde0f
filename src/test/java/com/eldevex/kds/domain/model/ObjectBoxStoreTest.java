package com.eldevex.kds.domain.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.db.BillDao;
import app.db.BillProvider;
import app.db.SettingItemDao;
import app.db.SettingItemProvider;
import app.kds.order.BillLineType;
import app.kds.order.OrderStatus;
import callables.UnitOfWork;

import io.objectbox.BoxStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Opens the ObjectBox store the way the app does (UnitOfWork, as app.di.UnitOfWorkFactory builds
 * it, over ObjectBoxModelBuilder's model, in the app's files dir), then writes a bill with its lines
 * and their status preparations through the app's BillDao and a setting through SettingItemDao,
 * and reads both back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ObjectBoxStoreTest {

    private UnitOfWork unitOfWork;

    @After
    public void closeStore() {
        if (unitOfWork != null) {
            BoxStore store = unitOfWork.getStore();
            store.close();
            store.deleteAllFiles();
        }
    }

    private UnitOfWork openUnitOfWork() {
        Context context = RuntimeEnvironment.getApplication();
        List<Throwable> errors = new ArrayList<>();
        unitOfWork = new UnitOfWork(errors::add, "kds-test", context);
        return unitOfWork;
    }

    private static BillLine line(String uid, String name, BillLineType type, OrderStatus status, String billUid) {
        BillLine line = new BillLine();
        line.setUniqueId(uid);
        line.setName(name);
        line.setAmount(2.0);
        line.setBillLineType(type);
        StatusPreparation preparation = new StatusPreparation();
        preparation.update("sp-" + uid, billUid, uid, status, "12", new Date(1000L), new Date(2000L), false);
        line.setStatusPreparation(preparation);
        return line;
    }

    @Test
    public void billWithLinesAndStatusesRoundTripsThroughBillDao() {
        UnitOfWork work = openUnitOfWork();
        BoxStore store = work.getStore();
        // The store lives where the app's unit of work puts it: files/objectbox/<database name>.
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new File(new File(context.getFilesDir(), "objectbox"), "kds-test").isDirectory());

        BillDao billDao = BillProvider.newInstance(work);

        Bill bill = new Bill();
        bill.setUniqueId("bill-1");
        bill.setBillNumber("A/15");
        bill.setTableName("Table 4");
        bill.setOpenDate(new Date(5000L));
        BillLine soup = line("line-1", "Soup", BillLineType.PARENT, OrderStatus.IN_PROGRESS, "bill-1");
        BillLine bread = line("line-2", "Bread", BillLineType.ADDITION, OrderStatus.NEW, "bill-1");
        soup.setBill(bill);
        bread.setBill(bill);
        bill.getBillLines().add(soup);
        bill.getBillLines().add(bread);

        billDao.put(bill);
        assertNotNull(bill.getRemoteId());

        // A fresh unit of work over the same files reads what the first one wrote.
        store.close();
        UnitOfWork reopened = openUnitOfWork();
        BillDao readDao = BillProvider.newInstance(reopened);

        Bill read = readDao.findByUid("bill-1");
        assertNotNull(read);
        assertEquals("A/15", read.getBillNumber());
        assertEquals("Table 4", read.getTableName());
        assertEquals(5000L, read.getOpenDate().getTime());
        assertEquals(2, read.getBillLines().size());

        BillLine readSoup = null;
        for (BillLine line : read.getBillLines()) {
            if ("line-1".equals(line.getUniqueId())) {
                readSoup = line;
            }
        }
        assertNotNull(readSoup);
        assertEquals("Soup", readSoup.getName());
        assertEquals(BillLineType.PARENT, readSoup.getBillLineType());
        assertEquals("bill-1", readSoup.getBill().getUniqueId());
        StatusPreparation readStatus = readSoup.getStatusPreparation();
        assertNotNull(readStatus);
        assertEquals(OrderStatus.IN_PROGRESS, readStatus.getStatusPreparation2());
        assertEquals("line-1", readStatus.getBillLineUniqueId());
        assertEquals(1, readDao.list().size());
    }

    @Test
    public void settingIsStoredInTheSettingItemTable() {
        UnitOfWork work = openUnitOfWork();
        SettingItemDao settings = SettingItemProvider.newInstance(work);

        settings.put(new SettingItem("ACTIVE_DIRECTIONS", "[\"d1\",\"d2\"]"));

        SettingItem read = settings.findBySettingKey("ACTIVE_DIRECTIONS");
        assertNotNull(read);
        assertEquals("[\"d1\",\"d2\"]", read.getValue());
    }
}
