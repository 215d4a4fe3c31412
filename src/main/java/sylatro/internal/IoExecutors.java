/*
 * Supplies one shared executor for blocking I/O tasks, created on the first getExecutor call and
 * reused after that, with threads made by IoThreadFactory. Core size 0, an unbounded maximum and a
 * SynchronousQueue mean each task goes straight to an idle thread or a new one, never to a queue.
 * Idle threads end after 60 seconds, so the pool shrinks to zero when unused.
 */
package sylatro.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class IoExecutors {
    public static ExecutorService executor;
    public static ExecutorService getExecutor(){
        if(executor==null){
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                    60L, TimeUnit.SECONDS,
                    new SynchronousQueue<>(),new IoThreadFactory());
        }
        return executor;
    }
    public static final class IoThreadFactory implements ThreadFactory{
        public final ThreadGroup threadGroup;
        /**
         * Starts at 1, so threads are named fc-io-pool-thread-1, -2, and so on.
         */
        public final AtomicInteger threadCounter = new AtomicInteger(1);
        public final String threadNamePrefix;

        public IoThreadFactory() {
            SecurityManager securityManager = System.getSecurityManager();
            // Uses the security manager's thread group if one is installed, and otherwise the
            // group of the thread that built the factory.
            this.threadGroup = securityManager != null ? securityManager.getThreadGroup() : Thread
                    .currentThread().getThreadGroup();
            this.threadNamePrefix = "fc-io-pool-thread-";
        }

        @Override
        public Thread newThread(Runnable target) {
            // A stack size of 0 asks for the platform default. Daemon status and priority are
            // reset so the new threads do not inherit them from the calling thread.
            Thread thread = new Thread(this.threadGroup, target, this.threadNamePrefix + this.threadCounter.getAndIncrement(), 0L);
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }

            return thread;
        }
    }

}
