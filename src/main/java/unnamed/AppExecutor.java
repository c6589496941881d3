/*
 * Provides one process-wide AppExecutor, created on first request through double-checked locking
 * on the class object.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppExecutor extends BaseExecutor {

    public static volatile AppExecutor instance;
    public final LockHolder lock;

    /**
     * The volatile field lets the unlocked first read see a fully built instance. The second null
     * check inside the lock stops two threads that both saw null from each creating an executor.
     */
    public static AppExecutor getInstance() {

        if (instance != null) {
            return instance;
        }

        synchronized (AppExecutor.class)
        {
            if (instance == null) {

                instance = new AppExecutor();
            }
        }

        return instance;
    }

    public AppExecutor()
    {
        LockHolder holder = new LockHolder();
        holder.monitor = new Object();

        final DiskIoThreadFactory threadFactory = new DiskIoThreadFactory();
        threadFactory.threadCount = new AtomicInteger(0);
        // These fences order the preceding field writes before the stores that follow them.
        VarHandle.storeStoreFence();

        holder.diskIo = Executors.newFixedThreadPool(4, threadFactory);

        VarHandle.storeStoreFence();

        lock = holder;
    }
}
