/*
 * Schedules a daily wake-up alarm that starts NotifyService, first at the given calendar time and
 * then every day after; the constructor captures the context and time, and run() registers the
 * alarm.
 */
package com.torvevo.islamwikipedia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmTask implements Runnable{
    private final Context context;
    private final AlarmManager am;
    private final Calendar date;

    public AlarmTask(Context context, Calendar date){
        this.context = context;
        this.am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.date = date;
    }

    /**
     * Request code 0 and equal intents give the same PendingIntent, so each run replaces any
     * earlier alarm set this way.
     */
    @Override
    public void run(){
        // Request to start a new intent
        Intent intent = new Intent(context, NotifyService.class);
        // NotifyService reads this boolean extra under its own key to tell an alarm-triggered
        // start from other starts.
        intent.putExtra(NotifyService.INTENT_NOTIFY, true);
        // calling start service
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        // set the alarmManager to repeat daily
        am.setRepeating(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
