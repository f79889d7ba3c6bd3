/*
 * Uses Robolectric to test the alarm list screen: adding an alarm through the editor, toggling it
 * with the switch, and reordering or deleting rows by drag and swipe. Each test checks the shown
 * rows, the alarms saved in AlarmStore and the alarms scheduled with AlarmManager. Rows are read
 * only after laidOut has measured and laid out the RecyclerView.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.clockapp.alarm.res.R;
import com.zenreria.zdzq.activty.AlarmEditActivity;
import com.zenreria.zdzq.activty.AlarmListActivity;
import com.zenreria.zdzq.entity.AlarmModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import app.alarm.AlarmStore;

@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarmManager = shadowOf(app.getSystemService(AlarmManager.class));

    /**
     * Shared fixture builder, also used by AlarmFireTest and AlarmLogicTest. The minute stays at
     * its default, and the label is the fixed prefix followed by the id. With no days given,
     * repeatDays is an empty list.
     */
    static AlarmModel alarm(int id, int hour, boolean enabled, Integer... days) {
        AlarmModel alarm = new AlarmModel();
        alarm.id = id;
        alarm.hour = hour;
        alarm.label = "闹钟" + id;
        alarm.enabled = enabled;
        alarm.repeatDays = Arrays.asList(days);
        return alarm;
    }

    /**
     * Measuring and laying out at 1000 by 2000 pixels makes the RecyclerView create its view
     * holders. Without this, findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView laidOut(AlarmListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.alarmRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void addedAlarmIsShownStoredAndScheduled() {
        AlarmListActivity activity = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        // On start the screen asks for the exact-alarm and notification permissions together, in
        // that order.
        assertArrayEquals(new String[]{"android.permission.SCHEDULE_EXACT_ALARM", "android.permission.POST_NOTIFICATIONS"},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // With nothing stored, the empty view shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());

        activity.findViewById(R.id.btnAddAlarm).performClick();
        Intent editIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // When nothing is stored, the new alarm passed to the editor gets id 1.
        assertEquals(1, ((AlarmModel) editIntent.getSerializableExtra("alarm")).id);
        AlarmEditActivity editor = Robolectric.buildActivity(AlarmEditActivity.class, editIntent).setup().get();
        TimePicker picker = editor.findViewById(R.id.timePicker);
        picker.setHour(7);
        picker.setMinute(5);
        ((CheckBox) editor.findViewById(R.id.cbMon)).setChecked(true);
        ((CheckBox) editor.findViewById(R.id.cbFri)).setChecked(true);
        ((EditText) editor.findViewById(R.id.etLabel)).setText("起床");
        editor.findViewById(R.id.btnSave).performClick();
        assertTrue(editor.isFinishing());
        // The editor's result is passed back to the list by hand, because the two activities were
        // built separately and Robolectric does not route the result between them.
        shadowOf(activity).receiveResult(editIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        // After the result arrives, the first row shows the time, label, repeat days and switch
        // state the editor saved.
        View row = laidOut(activity).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("07:05", text(row, R.id.tvTime));
        assertEquals("起床", text(row, R.id.tvLabel));
        assertEquals("周一,周五", text(row, R.id.tvRepeat));
        assertTrue(((Switch) row.findViewById(R.id.switchEnable)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyLayout).getVisibility());
        AlarmModel stored = AlarmStore.loadAlarms(app).get(0);
        assertEquals(Arrays.asList(1, 5), stored.repeatDays);
        assertEquals("起床", stored.label);
        // Saving an enabled alarm schedules exactly one system alarm.
        assertEquals(1, alarmManager.getScheduledAlarms().size());
    }

    @Test
    public void switchStoresAndSchedulesOrCancels() {
        // A single disabled alarm with no repeat days, whose row shows the no-repeat text.
        AlarmStore.saveAlarms(app, Arrays.asList(alarm(1, 7, false)));
        AlarmListActivity activity = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        View row = laidOut(activity).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("不重复", text(row, R.id.tvRepeat));
        Switch enable = row.findViewById(R.id.switchEnable);

        // The first click enables the alarm, which must be stored and scheduled.
        enable.performClick();
        assertTrue(AlarmStore.loadAlarms(app).get(0).enabled);
        assertEquals(1, alarmManager.getScheduledAlarms().size());

        // The second click disables it again, which must be stored and leave nothing scheduled.
        enable.performClick();
        assertFalse(AlarmStore.loadAlarms(app).get(0).enabled);
        assertEquals(0, alarmManager.getScheduledAlarms().size());
    }

    @Test
    public void dragReordersAndSwipeDeletes() throws Exception {
        AlarmStore.saveAlarms(app, Arrays.asList(alarm(1, 6, true), alarm(2, 7, true), alarm(3, 8, true)));
        AlarmListActivity activity = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        RecyclerView list = laidOut(activity);
        // ItemTouchHelper keeps its callback in the private field mCallback and attaches itself as
        // the list's first item decoration, so reflection reaches the callback the screen
        // installed.
        Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) callbackField.get(list.getItemDecorationAt(0));

        // Moving row 0 onto row 1 swaps the first two alarms, so 07:00 now comes first.
        callback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        laidOut(activity);
        assertEquals("07:00", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvTime));
        // Starting an add must not reset the order shown in the list.
        activity.findViewById(R.id.btnAddAlarm).performClick();
        laidOut(activity);
        assertEquals("07:00", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvTime));

        // Swiping the first row, alarm 2, removes it. The stored order 1, 3 shows that the earlier
        // move was saved as well.
        callback.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        List<AlarmModel> stored = AlarmStore.loadAlarms(app);
        assertEquals(2, stored.size());
        assertEquals(1, stored.get(0).id);
        assertEquals(3, stored.get(1).id);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
