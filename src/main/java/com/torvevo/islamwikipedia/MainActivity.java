package com.torvevo.islamwikipedia;

import android.app.Activity;
import android.os.Bundle;

import java.util.Calendar;

/**
 * The launcher activity: sets the repeating reminder and the daily notification.
 */
public class MainActivity extends Activity {

    /**
     * Runs on every creation, so each launch re-sets both alarms; a new setAlarm replaces the
     * previous one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remind every 15 minutes
        new AlarmReceiver().setAlarm(this, 15);
        // Notify daily from now on
        new AlarmTask(this, Calendar.getInstance()).run();
    }
}
