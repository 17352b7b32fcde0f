/*
 * Runs one of four actions chosen by kind, with first and second cast to that action's types. Kind
 * 0 shows a short toast for a BaseActivity. Kind 1 runs a task and passes any Exception to the
 * worker's enclosing object. Kind 2 delivers an event to a ServiceSettings holder. Any other kind
 * executes a write transaction for a Completable.
 */
package app.kds.ui;

import android.content.ContextWrapper;
import android.widget.Toast;

import callables.UnitOfWork;

import com.eldevex.kds.data.service.ServiceSettings;

import app.entity.Completable;

import eventbus.EventBusEvent;

import tasks.SafeExecutor;

public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;

  public TaskRunnable(Object first, int kind, Object second) {
    super();
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    switch(this.kind) {
      case 0: {
        ContextWrapper activity = (BaseActivity) this.first;
        String message = (String) this.second;
        int marker = BaseActivity.INIT_MARKER;
        Toast.makeText(activity.getBaseContext(), message, 0).show();
        return;
      }
      case 1: {
        TaskRunnable.runReportingErrors((Runnable) this.first, (SafeExecutor.Worker) this.second);
        return;
      }
      case 2: {
        ((ServiceSettings) this.first).holder.onEvent((EventBusEvent) this.second);
        return;
      }
      default: {
        ((UnitOfWork) this.first).executeWriteTransaction((Completable) this.second);
      }
    }
  }

  /**
   * Only Exception is caught, so an Error still escapes run(); caught exceptions go to
   * handleException and do not propagate further.
   */
  private static void runReportingErrors(Runnable runnable, SafeExecutor.Worker worker) {
    try {
      runnable.run();
    }
    catch(Exception e) {
      worker.this$0.handleException(e);
    }
  }
}
