package com.jalvalia.android.logs;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes each uncaught exception's stack trace to "<time>.stacktrace" in the files folder, where
 * ExceptionHandler picks it up after the next login, then hands the exception on to the handler
 * that was installed before.
 */
public class CrashLogExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final String filesPath;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashLogExceptionHandler(String filesPath, Thread.UncaughtExceptionHandler previous) {
        this.filesPath = filesPath;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (filesPath != null) {
            try (PrintWriter writer = new PrintWriter(new FileWriter(
                    new File(filesPath, System.currentTimeMillis() + ".stacktrace")))) {
                throwable.printStackTrace(writer);
            } catch (Exception ignored) {
                // nothing more can be done while the process dies
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
