/*
 * Uses Robolectric to test what happens when an alarm fires and when the ring screen is dismissed.
 * The first test fires a scheduled alarm and checks the notification and the started ring screen.
 * The second checks what the ring screen shows and that dismissing it stops vibration and keeps
 * only a repeating alarm scheduled. The alarm helper from AlarmListTest builds the fixtures.
 */
package com.zenreria.zdzq;

import static com.zenreria.zdzq.AlarmListTest.alarm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import com.clockapp.alarm.res.R;
import com.zenreria.zdzq.activty.AlarmReceiver;
import com.zenreria.zdzq.activty.AlarmRingActivity;
import com.zenreria.zdzq.entity.AlarmModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;

import app.alarm.AlarmScheduler;
import app.alarm.AlarmStore;

@RunWith(RobolectricTestRunner.class)
public class AlarmFireTest {

    /**
     * The test application and its shadowed alarm manager are shared by every step within one
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarmManager = shadowOf(app.getSystemService(AlarmManager.class));

    @Test
    public void firedAlarmNotifiesAndOpensRingScreen() throws Exception {
        AlarmScheduler.scheduleDaily(app, alarm(3, 7, true));
        // Sends the scheduled PendingIntent as if the alarm manager had fired it.
        alarmManager.getNextScheduledAlarm().operation.send();
        // Idling the main looper delivers the broadcast, so its notification and activity start
        // can be checked afterward.
        shadowOf(app.getMainLooper()).idle();

        // The notification is looked up by the alarm's id, 3.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(3);
        assertEquals("alarm_channel", notification.getChannelId());
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmRingActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals(3, ring.getIntExtra("alarmId", -1));
    }

    @Test
    public void dismissReschedulesRepeatingAlarmOnly() {
        // An alarm set for all seven days, 0 to 6, with vibration on, next to alarm 2, which has
        // no repeat days.
        AlarmModel daily = alarm(1, 7, true, 0, 1, 2, 3, 4, 5, 6);
        daily.vibrate = true;
        AlarmStore.saveAlarms(app, Arrays.asList(daily, alarm(2, 8, true)));

        AlarmRingActivity ringing = ring(1);
        // Hour 7 and a minute left at 0 are shown as "07:00".
        assertEquals("07:00", ((TextView) ringing.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("闹钟1", ((TextView) ringing.findViewById(R.id.tvLabel)).getText().toString());
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        ringing.findViewById(R.id.btnDismiss).performClick();
        assertTrue(ringing.isFinishing());
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        // Dismissing the repeating alarm leaves exactly one scheduled alarm, set for the time the
        // scheduler itself computes for it.
        assertEquals(1, alarmManager.getScheduledAlarms().size());
        assertEquals(AlarmScheduler.nextTriggerTime(daily), alarmManager.peekNextScheduledAlarm().triggerAtTime);

        AlarmRingActivity once = ring(2);
        once.findViewById(R.id.btnDismiss).performClick();
        assertTrue(once.isFinishing());
        // Dismissing the alarm with no repeat days adds nothing, so the count stays at the one
        // left by alarm 1.
        assertEquals(1, alarmManager.getScheduledAlarms().size());
    }

    /**
     * Builds the ring screen for a stored alarm id. setup drives it through create, start and
     * resume.
     */
    private AlarmRingActivity ring(int id) {
        Intent intent = new Intent(app, AlarmRingActivity.class).putExtra("alarmId", id);
        return Robolectric.buildActivity(AlarmRingActivity.class, intent).setup().get();
    }
}
