/*
 * Shows the stored alarms in a RecyclerView backed by an in-memory list that the adapter reads
 * directly. Changes to that list are persisted with AlarmStore.saveAlarms and reflected in the
 * system schedule through AlarmScheduler. Adding launches AlarmEditActivity with a new id under
 * request code 1000, and onActivityResult merges the returned alarm by id, saves it and schedules
 * it if enabled. A row's switch goes through setAlarmEnabled, a sideways swipe deletes the row,
 * and reloadAlarms refills the list from the store and shows the empty layout when nothing is
 * left.
 */
package com.zenreria.zdzq.activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.AlarmStateLoader;
import callback.AlarmStateSaver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hjq.permissions.XXPermissions;
import com.clockapp.alarm.res.R;
import com.zenreria.zdzq.entity.AlarmModel;

import app.alarm.AlarmScheduler;
import app.alarm.AlarmStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlarmListActivity extends AppCompatActivity {

    private RecyclerView alarmRecycler;
    private AlarmListAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is only cleared and refilled, never replaced,
     * and each change needs a notify call for the rows to update.
     */
    private final List<AlarmModel> alarms = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(this::onBackClicked);

        alarmRecycler = findViewById(R.id.alarmRecyclerView);
        FloatingActionButton addAlarm = findViewById(R.id.btnAddAlarm);

        alarmRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlarmListAdapter(
                alarms,
                new AlarmStateLoader(this),
                new AlarmStateSaver(this),
                this::setAlarmEnabled
        );
        alarmRecycler.setAdapter(adapter);

        addAlarm.setOnClickListener(this::onAddClicked);
        setupSwipeActions();
        reloadAlarms();
        final TextView emptyView = findViewById(R.id.tvEmpty);

        alarmRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Re-evaluated only when the scroll state changes, from the adapter's count at
                // that moment.
                emptyView.setVisibility(
                        adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE
                );
            }
        });

        requestPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only saved results from the editor launched in addAlarm (code 1000) count; a back-press
        // returns RESULT_CANCELED and is ignored here.
        if (requestCode != 1000 || resultCode != RESULT_OK) {
            return;
        }
        AlarmModel alarm = (AlarmModel) data.getSerializableExtra("alarm");
        if (alarm == null) {
            return;
        }
        // Replace an edited alarm in place, otherwise append the new one
        int index = indexOfAlarm(alarm.id);
        // Matching is by id, not object identity, e.g. ids 1, 2, 3 and a returned id 2 replace
        // index 1, while a returned id 4 is appended.
        if (index >= 0) {
            alarms.set(index, alarm);
        } else {
            alarms.add(alarm);
        }
        adapter.notifyDataSetChanged();
        saveAlarms();
        if (alarm.enabled) {
            AlarmScheduler.scheduleDaily(this, alarm);
        }
        LinearLayout emptyLayout = findViewById(R.id.emptyLayout);
        emptyLayout.setVisibility(alarms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onAddClicked(View view) {
        addAlarm();
    }

    private void onPermissionResult(List<String> permissions, boolean all) {
        // Reloads only when every requested permission was granted; a partial grant leaves the
        // list as it is.
        if (all) {
            reloadAlarms();
        }
    }

    private void reloadAlarms() {
        alarms.clear();
        alarms.addAll(AlarmStore.loadAlarms(this));
        adapter.notifyDataSetChanged();
        LinearLayout emptyLayout = findViewById(R.id.emptyLayout);
        emptyLayout.setVisibility(alarms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void addAlarm() {
        AlarmModel newAlarm = new AlarmModel();
        newAlarm.id = nextAlarmId();

        Intent intent = new Intent(this, AlarmEditActivity.class);
        intent.putExtra("alarm", newAlarm);
        // startActivityForResult returns at once; the edited alarm arrives later through
        // onActivityResult, so the save and reload that follow work on the list without it.
        startActivityForResult(intent, 1000);
        saveAlarms();
        reloadAlarms();
    }

    private void requestPermissions() {
        XXPermissions.with(this)
                .permission(
                        "android.permission.SCHEDULE_EXACT_ALARM",
                        "android.permission.POST_NOTIFICATIONS"
                )
                .request(this::onPermissionResult);
    }

    private void deleteAlarm(AlarmModel alarm) {
        // Removes the alarm from memory, persists the shorter list and cancels its schedule, then
        // reloads from the store so the list and empty layout reflect what was saved.
        alarms.remove(alarm);
        adapter.notifyDataSetChanged();
        saveAlarms();
        AlarmScheduler.cancelAlarm(this, alarm);
        reloadAlarms();
    }

    private void setAlarmEnabled(AlarmModel alarm, boolean enabled) {
        // Called by the adapter when a row's switch flips; it changes the same AlarmModel object
        // held in the list, so saving the whole list persists the new flag.
        alarm.enabled = enabled;
        saveAlarms();
        if (enabled) {
            AlarmScheduler.scheduleDaily(this, alarm);
        } else {
            AlarmScheduler.cancelAlarm(this, alarm);
        }
    }

    private void saveAlarms() {
        AlarmStore.saveAlarms(this, alarms);
    }

    private int nextAlarmId() {
        // The next id is one more than the largest in the list, e.g. ids 3 and 7 give 8, and an
        // empty list gives 1.
        int maxId = 0;
        for (AlarmModel alarm : alarms) {
            maxId = Math.max(maxId, alarm.id);
        }
        return maxId + 1;
    }

    private int indexOfAlarm(int id) {
        // Linear scan returning the first position with that id, or -1 when none matches.
        for (int i = 0; i < alarms.size(); i++) {
            if (alarms.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    // Drag vertically to reorder, swipe sideways to delete
    private void setupSwipeActions() {
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
                // Up and down are the drag directions, left and right the swipe directions.
                return makeMovementFlags(
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                );
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                                  RecyclerView.ViewHolder target) {
                int fromPos = source.getAdapterPosition();
                int toPos = target.getAdapterPosition();
                // Called for each step the dragged row passes, so swapping the two positions moves
                // it one slot at a time.
                Collections.swap(alarms, fromPos, toPos);
                adapter.notifyItemMoved(fromPos, toPos);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                int position = holder.getAdapterPosition();
                // A swipe in either direction deletes the alarm at the swiped position.
                deleteAlarm(alarms.get(position));
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return true;
            }
        });
        helper.attachToRecyclerView(alarmRecycler);
    }
}
