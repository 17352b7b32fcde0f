/*
 * Supplies the crash sender executor with daemon threads named by CrashReporter.
 */
package app.crashreport2;

import java.util.concurrent.ThreadFactory;

public final class CrashThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return CrashReporter.createSenderThread(runnable);
    }
}
