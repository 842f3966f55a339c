package com.velmedex.cjjxj.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One small shared pool for background work.
 */
public class ThreadPoolUtils {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "cjjxj-pool");
            // Daemon threads do not keep the process alive on their own.
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
