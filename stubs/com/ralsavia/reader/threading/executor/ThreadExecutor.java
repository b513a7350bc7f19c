// Stand-in for the reader SDK's thread executor (outside code, not in this project): runs work on
// one background thread.
package com.ralsavia.reader.threading.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ThreadExecutor");
        thread.setDaemon(true);
        return thread;
    });

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
