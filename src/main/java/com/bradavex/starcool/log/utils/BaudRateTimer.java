/*
 * Schedules a one-shot java.util.Timer that, after a delay, hands a stored BaseCommand to a
 * CommandHandler on the timer's own background thread; one shared instance comes from getInstance.
 */
package com.bradavex.starcool.log.utils;

import android.util.Log;

import com.bradavex.starcool.log.command.BaseCommand;

import java.util.Timer;
import java.util.TimerTask;

public class BaudRateTimer {
    Timer timer;
    static BaudRateTimer timerUtil;
    /**
     * Set only by the two-argument handleTimer; the other overload passes on whatever was stored
     * last, or null if nothing was.
     */
    private BaseCommand handlerBaseCommand;

    public static BaudRateTimer getInstance(){
        if(timerUtil==null) {
            synchronized (BaudRateTimer.class) {
                timerUtil = new BaudRateTimer();
            }
        }
        return timerUtil;
    }

    /**
     * Only the Timer held in the field is stopped, which is the one from the latest handleTimer
     * call.
     */
    public void cancelTimer(){
        Log.e("Timer", "Timer is:"+timer);
        if(timer!=null){
            timer.cancel();
            timer.purge();
            timer=null;
            Log.e("Timer", "Timer Cancelled :");
        }
    }

    public void handleTimer(CommandHandler commandHandler,int time){
        // The delay is in milliseconds, and the task runs once.
        timer =  new Timer();

        timer.schedule( new TimerTask() {
            @Override
            public void run()
            {
                Log.e("baudRateTimeOver","Executed the runnable:");
                commandHandler.baudRateTimeOver(handlerBaseCommand);
            }
        }, time);

    }
    public void handleTimer(BaseCommand baseCommand, CommandHandler commandHandler){
        // Fixed 5000 ms delay; the command is stored before scheduling so the task can pass it on.
        timer =  new Timer();
        handlerBaseCommand = baseCommand;
        timer.schedule( new TimerTask() {
            @Override
            public void run()
            {
                Log.e("baudRateTimeOver","Executed the runnable for :"+baseCommand);
                commandHandler.baudRateTimeOver(handlerBaseCommand);

            }
        }, 5000);

    }

    public interface CommandHandler{
        void baudRateTimeOver(BaseCommand baseCommand);
    }
}
