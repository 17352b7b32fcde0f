package scheduling;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * A Scheduler that runs work on the thread of a Handler; MAIN_THREAD is the application's main
 * thread.
 */
public final class TaskExecutor extends Scheduler {
    public static final TaskExecutor MAIN_THREAD = new TaskExecutor(new Handler(Looper.getMainLooper()));

    public final Handler handler;
    public final Scheduler scheduler;

    public TaskExecutor(Handler handler) {
        this.handler = handler;
        this.scheduler = Schedulers.from(runnable -> handler.post(runnable));
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
