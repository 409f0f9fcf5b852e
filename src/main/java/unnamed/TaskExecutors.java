/*
 * One shared cached pool whose daemon threads are named background-0, background-1 and so on, so
 * they don't keep the process alive.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    public static final ExecutorService background = Executors.newCachedThreadPool(
            new ThreadFactoryBuilder().setNameFormat("background-%d").setDaemon(true).build());
}
