package com.torvevo.islamwikipedia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Receives the repeating broadcast set by setAlarm and hands the work to SchedulingServiceToast
 * under a wake lock.
 */
public class AlarmReceiver extends WakefulBroadcastReceiver {

    // Start the service
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, SchedulingServiceToast.class);
        // Start the service, keeping the device awake while it is launching
        startWakefulService(context, service);
    }

    public void setAlarm(Context context, int tInterval) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmReceiver.class);
        // Request code 0 with no flags means repeated calls reuse one PendingIntent, so a new
        // setAlarm replaces the old alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        // First fire is immediate; tInterval is minutes, so 15 gives 900000 ms between inexact
        // repeats.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                tInterval * 60000, pi); // interval in minutes, converted to milliseconds
    }
}
