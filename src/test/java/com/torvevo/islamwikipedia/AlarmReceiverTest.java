/*
 * Robolectric tests for the repeating reminder. They check that AlarmReceiver.setAlarm schedules
 * one RTC_WAKEUP alarm with an interval in minutes, and that firing it starts
 * SchedulingServiceToast while a wake lock is held. Handling that intent must show the reminder
 * toast and release the lock. A later setAlarm call must replace the earlier alarm rather than add
 * a second one.
 */
package com.torvevo.islamwikipedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    @Test
    public void alarmStartsToastServiceUnderWakeLock() throws Exception {
        new AlarmReceiver().setAlarm(app, 30);
        ScheduledAlarm alarm = shadowOf(am).getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 30 minutes × 60,000 ms = 1,800,000 ms.
        assertEquals(1800000, alarm.getIntervalMs());

        alarm.operation.send();
        // Sending only queues the broadcast, so the main looper must run before AlarmReceiver
        // starts the service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SchedulingServiceToast.class.getName(), started.getComponent().getClassName());
        // The most recently created wake lock must still be held until the service has handled the
        // intent.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        SchedulingServiceToast service = Robolectric.buildIntentService(SchedulingServiceToast.class, started)
                .create().get();
        // onHandleIntent is called directly on the test thread, but the toast is only posted to
        // the main looper, so the looper is idled again before checking it.
        service.onHandleIntent(started);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.toast_reminder), ShadowToast.getTextOfLatestToast());
        // completeWakefulIntent has released the lock acquired when the alarm fired.
        assertFalse(lock.isHeld());
    }

    @Test
    public void newSetAlarmReplacesOld() {
        new AlarmReceiver().setAlarm(app, 15);
        new AlarmReceiver().setAlarm(app, 60);
        List<ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
        // Only one alarm may remain, and its interval of 60 × 60,000 = 3,600,000 ms shows that the
        // second call won.
        assertEquals(1, alarms.size());
        assertEquals(3600000, alarms.get(0).getIntervalMs());
    }
}
