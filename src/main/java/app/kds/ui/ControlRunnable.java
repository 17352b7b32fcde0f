/*
 * Runs one of seven actions chosen by kind, casting first and second to the types that action
 * needs. Kinds 0 to 5 are matched explicitly, and any other value takes the forced crash report
 * upload. This lets one Runnable class carry work for a fragment toast, an error handler,
 * thread-priority setup, a device ping, event delivery, a host activity task and report upload.
 */
package app.kds.ui;

import activity.HostActivity;

import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import com.eldevex.kds.app.service.DeviceService;
import com.eldevex.kds.data.service.EventBus;
import com.eldevex.kds.data.service.ServiceSettings;

import device.DeviceEvent;

import errors.ErrorHandler;
import com.eldevex.common.exception.ErrorInfo;

import events.EventBusEvent;

import logging.Logging;

import model.CrashReport;

import reports.ReportQueue;

import bridge.TransportContext;
import runtime.TransportImpl;
import runtime.TransportRuntime;

import tasks.PriorityThreadTask;

import transport.Priority;
import transport.Transport;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class ControlRunnable implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;

  public ControlRunnable(Object first, int kind, Object second) {
    super();
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    // A kind that does not match the stored objects fails with ClassCastException at the cast.
    switch(this.kind) {
      case 0: {
        Toast.makeText(((BaseFragment)this.first).l(), ((String)this.second), 0).show();
        return;
      }
      case 1: {
        ControlRunnable.notifyHandler(((Map.Entry)this.first), ((ErrorInfo)this.second));
        return;
      }
      case 2: {
        ControlRunnable.runWithThreadSettings(((PriorityThreadTask)this.first), ((Runnable)this.second));
        return;
      }
      case 3: {
        DeviceService.pingInternally(((DeviceEvent)this.first), ((DeviceService)this.second));
        return;
      }
      case 4: {
        EventBus.deliverEventAsync(((ServiceSettings)this.first), ((EventBusEvent)this.second));
        return;
      }
      case 5: {
        ControlRunnable.runAndNotify(((HostActivity.TaskExecutor)this.first), ((Runnable)this.second));
        return;
      }
      default: {
        ControlRunnable.forceUpload(((ReportQueue)this.first), ((CountDownLatch)this.second));
      }
    }
  }

  /**
   * Requests an upload at HIGHEST priority when the queue's transport is a TransportImpl.
   * Otherwise it logs a warning when WARN (level 5) is loggable for the tag. Any Exception is
   * swallowed, and the latch is counted down in every case, so a thread awaiting it is released.
   */
  private static void forceUpload(ReportQueue queue, CountDownLatch latch) {
    try {
      Transport<CrashReport> transport = queue.transport;
      Priority priority = Priority.HIGHEST;
      if(transport instanceof TransportImpl) {
        TransportContext context = ((TransportImpl)transport).context.withPriority(priority);
        TransportRuntime.getInstance().uploader.upload(context, 1);
      }
      else {
        String tag = Logging.getTag("ForcedSender");
        if(Log.isLoggable(tag, 5)) {
          Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
        }
      }
    }
    catch(Exception e) {
      // Failures while forcing the upload are ignored.
    }

    latch.countDown();
  }

  private static void notifyHandler(Map.Entry entry, ErrorInfo errorInfo) {
    ((ErrorHandler)entry.getKey()).handle(errorInfo);
    throw null;
  }

  /**
   * Applies the task's thread priority, and its StrictMode policy when one is set, to the current
   * thread before running; both settings remain on that thread afterwards.
   */
  private static void runWithThreadSettings(PriorityThreadTask task, Runnable runnable) {
    android.os.Process.setThreadPriority(task.threadPriority);
    StrictMode.ThreadPolicy threadPolicy = task.threadPolicy;
    if(threadPolicy != null) {
      StrictMode.setThreadPolicy(threadPolicy);
    }

    runnable.run();
  }

  /**
   * The finally block reports completion to the executor even when the runnable throws; the
   * exception still propagates to the caller.
   */
  private static void runAndNotify(HostActivity.TaskExecutor executor, Runnable runnable) {
    try {
      runnable.run();
    }
    finally {
      executor.onTaskDone();
    }
  }
}
