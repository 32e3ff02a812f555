/*
 * Robolectric tests for the daily notification. AlarmTask.run must schedule a daily RTC_WAKEUP
 * alarm at exactly the given Calendar time, and its PendingIntent must start NotifyService with
 * INTENT_NOTIFY set to true. Running that start must post one notification carrying the app name
 * and the notify text. A start without the extra must post nothing.
 */
package com.torvevo.islamwikipedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotifyServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void dailyAlarmPostsNotification() throws Exception {
        // The target is tomorrow at 7:30, keeping the current seconds and milliseconds, so it
        // always lies in the future.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 7);
        c.set(Calendar.MINUTE, 30);
        new AlarmTask(app, c).run();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = shadowOf(am).getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The trigger must match the Calendar to the millisecond, so AlarmTask passes the time
        // through without rounding.
        assertEquals(c.getTimeInMillis(), alarm.getTriggerAtMs());
        assertEquals(86400000, alarm.getIntervalMs());

        // Sending only records a started service in the shadow application; it does not run it, so
        // the service is built and started by hand below.
        alarm.operation.send();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotifyService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(NotifyService.INTENT_NOTIFY, false));

        // Flags 0 and startId 1 run the full onStartCommand path, which posts the notification and
        // then stops the service.
        Robolectric.buildService(NotifyService.class, started).create().startCommand(0, 1);
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The builder's title and text are read back from the notification extras.
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.notify_text), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void startWithoutExtraPostsNothing() {
        // An intent with no extra falls back to false in getBooleanExtra, so onStartCommand skips
        // the notification.
        Robolectric.buildService(NotifyService.class, new Intent(app, NotifyService.class))
                .create().startCommand(0, 1);
        assertEquals(0, shadowOf(nm).size());
    }
}
