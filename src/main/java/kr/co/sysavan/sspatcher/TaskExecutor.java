package kr.co.sysavan.sspatcher;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs tasks one after another, in order, on its own background thread that bears its name. Its
 * own log lines are written at or above the level set by setLogLevel (android.util.Log levels).
 */
public class TaskExecutor implements Executor {
    private final String name;
    private final ExecutorService executor;
    private int logLevel = Log.INFO;

    public TaskExecutor(final String name) {
        this.name = name;
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void execute(Runnable task) {
        if (logLevel <= Log.DEBUG) {
            Log.d(name, "execute " + task);
        }
        executor.execute(task);
    }
}
