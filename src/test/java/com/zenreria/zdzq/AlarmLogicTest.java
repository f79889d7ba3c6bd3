/*
 * Uses Robolectric to test the alarm scheduler's next-trigger rule, the alarm store's saving and
 * its handling of malformed JSON, and the permission helper's callback and refusal memory. Every
 * test runs in a default time zone set so that the local time is about noon, which puts 10:00
 * behind and 14:00 ahead whenever the tests run. The original zone is restored after each test.
 */
package com.zenreria.zdzq;

import static com.zenreria.zdzq.AlarmListTest.alarm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.zenreria.zdzq.activty.MainActivity;
import com.zenreria.zdzq.entity.AlarmModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.alarm.AlarmScheduler;
import app.alarm.AlarmStore;
import app.alarm.PermissionHelper;
import app.alarm.PermissionRecord;

@RunWith(RobolectricTestRunner.class)
public class AlarmLogicTest {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();

    /** A zone where it is now about noon. */
    @Before
    public void noonZone() {
        // The offset moves local time to about 12:00. If UTC time of day is 15:30, the offset is
        // 12h - 15.5h = -3.5h. Dividing and multiplying by 60000 cuts it to whole minutes, which
        // keeps the local time within a minute of noon.
        long offset = 12 * 60 * 60 * 1000L - System.currentTimeMillis() % DAY;
        TimeZone.setDefault(new SimpleTimeZone((int) (offset / 60000 * 60000), "noon"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Today's date in the default zone at the given hour, with minutes, seconds and milliseconds
     * cleared.
     */
    private static Calendar todayAt(int hour) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, hour);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }

    @Test
    public void nextTriggerTimeFindsTheNextListedWeekday() {
        Calendar later = todayAt(14);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives the 0-to-6 numbering that repeatDays
        // uses.
        int today = later.get(Calendar.DAY_OF_WEEK) - 1;
        int tomorrow = (today + 1) % 7;
        long earlier = todayAt(10).getTimeInMillis();

        // A listed day of today at 14:00, still ahead, fires today.
        assertEquals(later.getTimeInMillis(), AlarmScheduler.nextTriggerTime(alarm(1, 14, true, today)));
        // At 10:00, already past, an alarm listed for tomorrow fires tomorrow.
        assertEquals(earlier + DAY, AlarmScheduler.nextTriggerTime(alarm(1, 10, true, tomorrow)));
        // An alarm listed only for today at 10:00 waits a full week.
        assertEquals(earlier + 7 * DAY, AlarmScheduler.nextTriggerTime(alarm(1, 10, true, today)));
        // The test expects a list holding only day 9, outside 0 to 6, to give 8 days after today's
        // 10:00.
        assertEquals(earlier + 8 * DAY, AlarmScheduler.nextTriggerTime(alarm(1, 10, true, 9)));
        // With no repeat days, a past 10:00 moves to tomorrow.
        assertEquals(earlier + DAY, AlarmScheduler.nextTriggerTime(alarm(1, 10, true)));
    }

    @Test
    public void alarmStoreRoundTripsAndSurvivesBrokenJson() {
        AlarmModel alarm = alarm(4, 6, true);
        alarm.repeatDays = null;
        alarm.ringtone = "content://ring";
        AlarmStore.saveAlarms(app, Arrays.asList(alarm));
        AlarmModel loaded = AlarmStore.loadAlarms(app).get(0);
        // A null repeatDays is saved and comes back as an empty list. The ringtone and hour
        // round-trip unchanged.
        assertEquals(0, loaded.repeatDays.size());
        assertEquals("content://ring", loaded.ringtone);
        assertEquals(6, loaded.hour);

        // The non-object element 7 is expected to be skipped while both alarm objects load.
        prefs("[{\"id\":2,\"repeatDays\":[3]},7,{\"id\":5}]");
        List<AlarmModel> partial = AlarmStore.loadAlarms(app);
        assertEquals(2, partial.size());
        assertEquals(Arrays.asList(3), partial.get(0).repeatDays);
        // Alarm 5 has no snoozeMinutes key, and the test expects 5; with no repeatDays key it
        // expects null.
        assertEquals(5, partial.get(1).snoozeMinutes);
        assertNull(partial.get(1).repeatDays);

        // JSON cut off partway through is expected to load as an empty list.
        prefs("[{\"id\":1},{\"id\":");
        assertEquals(0, AlarmStore.loadAlarms(app).size());
    }

    private void prefs(String json) {
        // commit writes synchronously, so the next load sees the new string.
        app.getSharedPreferences("alarm_store", 0).edit().putString("alarms", json).commit();
    }

    @Test
    public void permissionHelperCallsBackOnGrantAndStopsAskingAfterRefusal() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] granted = {0};
        PermissionHelper.PermissionCallback callback = () -> granted[0]++;

        // Asking shows the title as a toast, and a granted answer runs the callback once.
        PermissionHelper.requestPermissions(activity, "通知提醒", "notify", callback, Manifest.permission.POST_NOTIFICATIONS);
        assertTrue(ShadowToast.showedToast("通知提醒"));
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(1, granted[0]);

        PermissionHelper.requestPermissions(activity, "定位", "location", callback, Manifest.permission.ACCESS_FINE_LOCATION);
        // A refused answer is expected to set the refusal flag under the given key.
        ShadowActivity.PermissionsRequest refused = answer(activity, PackageManager.PERMISSION_DENIED);
        assertTrue(PermissionRecord.INSTANCE.hasRequested(activity, "location"));
        // A second request for a refused key must not ask the system again, so the last request
        // object stays the same and the callback count stays at 1.
        PermissionHelper.requestPermissions(activity, "定位", "location", callback, Manifest.permission.ACCESS_FINE_LOCATION);
        assertSame(refused, shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, granted[0]);

        // Once the permission is granted outside the helper, the request is expected to run the
        // callback directly.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionHelper.requestPermissions(activity, "定位", "location", callback, Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(2, granted[0]);
    }

    /**
     * Answers the activity's most recent permission request with one result code, as the system
     * would, and returns that request so it can be compared later.
     */
    static ShadowActivity.PermissionsRequest answer(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        return request;
    }
}
