/*
 * Runs one-shot timeouts for commands through a shared singleton. handleTimer starts a
 * java.util.Timer that calls CommandHandler.timeOver on the timer's background thread after the
 * delay. cancelTimer stops and drops the current timer.
 */
package com.bradavex.starcool.log.utils;

import android.util.Log;

import com.bradavex.starcool.log.command.BaseCommand;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtil {

    Timer timer;

    static TimerUtil timerUtil;

    /**
     * Lazily creates the shared instance on first call; the null check itself is outside the lock.
     */
    public static TimerUtil getInstance() {
        if (timerUtil == null) {
            synchronized (TimerUtil.class) {
                timerUtil = new TimerUtil();
            }
        }
        return timerUtil;
    }

    /**
     * Cancels and purges the current timer and nulls the field, so a second call does nothing.
     */
    public synchronized void cancelTimer() {

        Log.e("Timer", "cancelTimer is:" + timer);

        if (timer != null) {
            timer.cancel();
            try {
                timer.purge();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            timer = null;
            Log.e("Timer", "Timer Cancelled :");
        }
    }

    public interface CommandHandler {

        void timeOver(BaseCommand baseCommand);
    }


    /**
     * Overwrites the timer field without cancelling an earlier one, so call cancelTimer first or
     * the earlier timeout still fires.
     */
    public void handleTimer(final BaseCommand baseCommand, final CommandHandler commandHandler, int timeInMillis) {
        timer = new Timer();
        handlerBaseCommand = baseCommand;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.e("Timer", "Executed the runnable for :" + baseCommand);
                // Passes the command from the field, which a later handleTimer call may have
                // replaced, while the log line shows the captured parameter.
                commandHandler.timeOver(handlerBaseCommand);
            }
        }, timeInMillis);
    }

    /**
     * Same as the other overload with a fixed 5000 ms delay.
     */
    public void handleTimer(final BaseCommand baseCommand, final CommandHandler commandHandler) {
        timer = new Timer();
        handlerBaseCommand = baseCommand;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.e("Timer", "Executed the runnable for :" + baseCommand);
                commandHandler.timeOver(handlerBaseCommand);
            }
        }, 5000L);
    }

    private BaseCommand handlerBaseCommand;
}
