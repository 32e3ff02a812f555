/*
 * Launching MainActivity must leave exactly two RTC_WAKEUP alarms. One is a broadcast to
 * AlarmReceiver every 15 minutes. The other starts NotifyService daily with INTENT_NOTIFY set to
 * true.
 */
package com.torvevo.islamwikipedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startSchedulesReminderAndDailyNotification() {
        // setup() drives the activity through creation, so onCreate schedules both alarms.
        Robolectric.buildActivity(MainActivity.class).setup();

        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
        assertEquals(2, alarms.size());
        for (ScheduledAlarm alarm : alarms) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            ShadowPendingIntent pi = shadowOf(alarm.operation);
            Intent intent = pi.getSavedIntent();
            // The list order is not relied on; each alarm is identified by whether its
            // PendingIntent is a broadcast or a service start.
            if (pi.isBroadcast()) {
                // 15 minutes × 60,000 ms = 900,000 ms.
                assertEquals(900000, alarm.getIntervalMs());
                // The window must be the platform's heuristic value, not an explicit window
                // length.
                assertEquals(ShadowAlarmManager.WINDOW_HEURISTIC, alarm.getWindowLengthMs());
                assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
            } else {
                assertTrue(pi.isService());
                // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
                assertEquals(86400000, alarm.getIntervalMs());
                assertEquals(NotifyService.class.getName(), intent.getComponent().getClassName());
                // Without this extra, NotifyService would post nothing.
                assertTrue(intent.getBooleanExtra(NotifyService.INTENT_NOTIFY, false));
            }
        }
    }
}
