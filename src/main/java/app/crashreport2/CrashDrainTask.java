/*
 * Runs one queued drain of stored crash reports on the sender thread.
 */
package app.crashreport2;

public final class CrashDrainTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        CrashReporter.drainReports();
    }
}
