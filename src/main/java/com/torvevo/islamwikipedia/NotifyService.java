/*
 * Posts one auto-cancelling notification titled with the app name when started with the
 * INTENT_NOTIFY extra set to true, then stops itself at once. It offers no binding. The
 * notification id is fixed, so each new post replaces the one already shown instead of adding
 * another.
 */
package com.torvevo.islamwikipedia;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started daily by AlarmTask: posts the notification when INTENT_NOTIFY is true.
 */
public class NotifyService extends Service {
    public static final String INTENT_NOTIFY = "ru.ironcodes.islamicwikipedia.INTENT_NOTIFY";
    private static final int NOTIFICATION = 123;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra counts as false, so nothing is posted.
        if (intent != null && intent.getBooleanExtra(INTENT_NOTIFY, false)) {
            showNotification();
        }
        // Stopping by startId ends the service only if no newer start request has arrived.
        stopSelf(startId);
        // After being killed, the system does not restart the service to post again.
        return START_NOT_STICKY;
    }

    private void showNotification() {
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(getText(R.string.app_name))
                .setContentText(getText(R.string.notify_text))
                .setAutoCancel(true)
                .build();
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.notify(NOTIFICATION, notification);
    }
}
