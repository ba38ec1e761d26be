/*
 * Lazily builds one process-wide instance that owns a fixed background pool. getInstance is
 * synchronized, so concurrent first calls still create one instance.
 */
package com.bradavex.starcool.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared executors.
 */
public class DefaultExecutorSupplier {
    private static DefaultExecutorSupplier instance;
    /**
     * The pool has as many threads as processors, but never fewer than two. For example, four
     * cores give four threads and one core gives two.
     */
    private final ExecutorService backgroundTasks =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    public static synchronized DefaultExecutorSupplier getInstance() {
        if (instance == null)
            instance = new DefaultExecutorSupplier();
        return instance;
    }

    public ExecutorService forBackgroundTasks() {
        return backgroundTasks;
    }
}
