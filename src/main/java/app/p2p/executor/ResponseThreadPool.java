/*
 * Runs submitted tasks on a pool of three daemon threads fed from an unbounded queue and can wrap
 * that pool as an RxJava Scheduler. execute hands each task straight to the ThreadPoolExecutor.
 * Because core threads may time out, idle threads stop after 60 seconds, and the factory makes new
 * numbered ones when work arrives again.
 */
package app.p2p.executor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;


import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ResponseThreadPool implements DispatchingExecutor {

    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    public final ThreadPoolExecutor executor;

    public static final class ResponseThreadFactory implements ThreadFactory {

        /**
         * Read and incremented in newThread, so thread names run _0, _1, _2 and so on in creation
         * order, including threads that replace timed-out ones.
         */
        public int threadCounter;

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "P2PServerResponseThread_" + this.threadCounter++);
            thread.setPriority(5);
            // Daemon threads do not keep the JVM running once other threads finish.
            thread.setDaemon(true);
            return thread;
        }
    }

    public ResponseThreadPool() {
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
        ResponseThreadFactory responseThreadFactory = new ResponseThreadFactory();
        responseThreadFactory.threadCounter = 0;
        // Core and maximum sizes are both 3 and the queue is unbounded, so the pool never grows
        // past three threads; extra tasks wait in the queue.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, 3, 60L, KEEP_ALIVE_TIME_UNIT, linkedBlockingQueue, responseThreadFactory);
        this.executor = threadPoolExecutor;
        // Without this, the three core threads would stay alive forever; with it, even they exit
        // after 60 idle seconds.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable command) {
        this.executor.execute(command);
    }

    @Override
    public Scheduler getDispatcher() {
        // the value is not used
        Scheduler ignored = Schedulers.single();
        // Every call builds a new Scheduler around this pool.
        return Schedulers.from(this);
    }
}
