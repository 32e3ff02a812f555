package com.torvevo.islamwikipedia;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Started by AlarmReceiver under a wake lock: shows the reminder toast, then releases the lock.
 */
public class SchedulingServiceToast extends IntentService {

    public SchedulingServiceToast() {
        super("SchedulingServiceToast");
    }

    /**
     * Runs on the worker thread, which has no looper for a toast.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // A toast needs the main thread
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(getApplicationContext(), R.string.toast_reminder, Toast.LENGTH_LONG).show());
        // Release the wake lock provided by the AlarmReceiver
        AlarmReceiver.completeWakefulIntent(intent);
    }
}
