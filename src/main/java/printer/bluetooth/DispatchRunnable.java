/*
 * Runs one of several unrelated actions on target, chosen by type. The caller must pass a target
 * whose class matches the type, or the cast throws ClassCastException. Cases 0, 9 and the default
 * mark a driver or job as timed out. The others flush pending session values, load emoji font
 * metadata, dispatch lifecycle events, refresh widgets, start background work or fire a timer.
 */
package printer.bluetooth;

import graphics.FontFiles;
import graphics.TypefaceFactory;

import font.FontFetchResult;

import metadata.SessionMetadata;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.l_2;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.networkanalysis.NetworkAnalysisDialog;

import com.eldevex.common_ui.view.widget.Switch;
import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsDialog;

import task.ContextRunnable;

import torveren.BluetoothTorverenDriver;

import timer.PrinterTimer;

import job.PrinterJob;

import emoji.MetadataReader;

import trace.TraceHelper;

import java.nio.MappedByteBuffer;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DispatchRunnable implements Runnable {

    public final int type;
    public final Object target;

    public DispatchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                BluetoothPrinterDriver driver = (BluetoothPrinterDriver) this.target;
                // Same effect as the driver's own timeoutTask: the flag only rises, and the driver
                // throws at its next check.
                driver.timedOut = true;
                return;
            case 1:
                FiltersSettingsDialog.scrollToExecutionDateFilter((FiltersSettingsDialog) this.target);
                return;
            case 2:
                SessionMetadata.PendingValues pendingValues = (SessionMetadata.PendingValues) this.target;
                // Cleared first, so a change made while this runs can schedule a new task.
                pendingValues.pendingTask.set(null);
                Map<String, String> requestLogEntry = null;
                // Values are copied and unmarked under the object's lock, so values marked later
                // stay marked for the next run. The store write happens outside the lock.
                synchronized (pendingValues) {
                    if (pendingValues.values.isMarked()) {
                        requestLogEntry = pendingValues.values.getReference().toMap();
                        pendingValues.values.set(pendingValues.values.getReference(), false);
                    }
                }

                if (requestLogEntry != null) {
                    SessionMetadata handler = pendingValues.this$0;
                    handler.store.writeValues(handler.session, requestLogEntry, pendingValues.internal);
                }
                return;
            case 3:
                NetworkAnalysisDialog.runUploadNow((NetworkAnalysisDialog) this.target);
                return;
            case 4:
                l_2.b_2 loader = (l_2.b_2) this.target;
                // Returns without fetching when no callback is set.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }

                }
                try {
                    FontFetchResult fontResult = loader.d();
                    final int resultCode = fontResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }

                    // Any code other than 0 goes to the catch below and is reported through
                    // onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }

                    final androidx.emoji2.text.MetadataRepo metadataRepo;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");

                        final Context context = loader.a;
                        TraceHelper.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceFactory.impl.createFromFontInfo(context, new FontFetchResult[]{fontResult}, 0);
                        } finally {
                            Trace.endSection();
                        }

                        MappedByteBuffer buffer = FontFiles.map(loader.a, fontResult.source);
                        // Both the mapped buffer and the typeface are needed to build the metadata
                        // repo, so either being null fails the load.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.MetadataRepo(typeface, MetadataReader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }

                    // The callback is read again under the same lock as the early check, and it is
                    // skipped if it is null by now.
                    synchronized (loader.d) {
                        final EmojiCompat.MetadataRepoLoaderCallback loaderCallback = loader.h;
                        if (loaderCallback != null) {
                            loaderCallback.onLoaded(metadataRepo);
                        }
                    }

                    // loader.b() runs after both success and failure.
                    loader.b();
                } catch (Throwable t) {
                    synchronized (loader.d) {
                        final EmojiCompat.MetadataRepoLoaderCallback initCallback = loader.h;
                        if (initCallback != null) {
                            initCallback.onFailed(t);
                        }
                    }

                    loader.b();
                }

                return;
            case 5:
                ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) this.target;
                androidx.lifecycle.LifecycleRegistry registry = lifecycleOwner.x;
                // Dispatches ON_PAUSE and sets u only when t is zero. ON_STOP follows only when s
                // is also zero and u is set, and it then sets v.
                if (lifecycleOwner.t == 0) {
                    lifecycleOwner.u = true;
                    androidx.lifecycle.Lifecycle.Event pauseEvent = androidx.lifecycle.Lifecycle.Event.ON_PAUSE;

                    registry.handleLifecycleEvent(pauseEvent);
                }

                if (lifecycleOwner.s == 0 && lifecycleOwner.u) {
                    androidx.lifecycle.Lifecycle.Event stopEvent = androidx.lifecycle.Lifecycle.Event.ON_STOP;
                    registry.handleLifecycleEvent(stopEvent);
                    lifecycleOwner.v = true;
                }

                return;
            case 6:
                ((com.google.android.material.timepicker.c_2) this.target).i();
                return;
            case 7:
                ((Switch) this.target).updateThumbColor();
                return;
            case 8:
                Context context = (Context) this.target;
                Runnable migrationTask = new ContextRunnable(context, 1);

                // Core size 0, at most one thread and keep-alive 0 ms: the task runs on one worker
                // that ends once the unbounded queue is empty.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(
                        0,
                        1,
                        0L,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>()
                );

                executor.execute(migrationTask);
                return;
            case 9:
                BluetoothTorverenDriver torverenDriver = (BluetoothTorverenDriver) this.target;
                torverenDriver.timedOut = true;
                // Unlike case 0, this also closes the driver's socket in addition to raising the
                // flag.
                torverenDriver.closeSocket();
                return;
            case 10:
                ((PrinterTimer) this.target).fire();
                return;
            default:
                PrinterJob printerJob = (PrinterJob) this.target;
                // The flag is raised before onTimeout runs, so code called from onTimeout already
                // sees the job as timed out.
                printerJob.timedOut = true;
                printerJob.onTimeout();
        }
    }
}
