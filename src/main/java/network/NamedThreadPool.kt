package network

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Fixed-size thread pool whose threads are named after the pool, e.g. "DevCheckThr-1". */
class NamedThreadPool(name: String, size: Int) : ThreadPoolExecutor(
    size, size, 60L, TimeUnit.SECONDS, LinkedBlockingQueue(), NamedThreadFactory(name)
) {
    private class NamedThreadFactory(private val name: String) : ThreadFactory {
        private val count = AtomicInteger()

        override fun newThread(runnable: Runnable): Thread {
            return Thread(runnable, name + "-" + count.incrementAndGet())
        }
    }
}
