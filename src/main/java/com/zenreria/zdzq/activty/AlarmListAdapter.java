/*
 * Binds each AlarmModel in the list it was given to an item_alarm row showing the zero-padded
 * time, the label and a readable list of repeat days, plus a switch for the enabled flag. The list
 * is the caller's own and is read by position on every bind, so the caller must notify the adapter
 * after changing it. Flipping a switch fades it and hands the alarm and its new state to the
 * AlarmToggleListener, which AlarmListActivity supplies as setAlarmEnabled.
 */
package com.zenreria.zdzq.activty;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.clockapp.alarm.res.R;
import com.zenreria.zdzq.entity.AlarmModel;

import java.util.List;

public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapter.AlarmViewHolder> {

    private final List<AlarmModel> alarms;
    private final AlarmStateProvider stateProvider;
    private final AlarmStateWriter stateWriter;
    private final AlarmToggleListener toggleListener;

    public AlarmListAdapter(List<AlarmModel> alarms,
                            AlarmStateProvider stateProvider,
                            AlarmStateWriter stateWriter,
                            AlarmToggleListener toggleListener) {
        this.alarms = alarms;
        this.stateProvider = stateProvider;
        this.stateWriter = stateWriter;
        this.toggleListener = toggleListener;
    }

    @Override
    @NonNull
    public AlarmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_alarm, parent, false);
        return new AlarmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmViewHolder holder, int position) {
        AlarmModel alarm = alarms.get(position);

        // Two-digit padding, e.g. hour 7 and minute 5 show as 07:05.
        holder.timeText.setText(String.format("%02d:%02d", alarm.hour, alarm.minute));
        holder.labelText.setText(alarm.label != null ? alarm.label : "");
        holder.repeatText.setText(describeRepeatDays(alarm));
        // Detach the listener of a recycled holder so setting the state does not toggle its old alarm
        holder.enableSwitch.setOnCheckedChangeListener(null);
        holder.enableSwitch.setChecked(alarm.enabled);

        // The lambda captures this bind's alarm, so a toggle reports the alarm the row currently
        // shows.
        holder.enableSwitch.setOnCheckedChangeListener((button, isChecked) ->
                onSwitchToggled(holder, alarm, button, isChecked));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return alarms == null ? 0 : alarms.size();
    }

    private void onSwitchToggled(AlarmViewHolder holder,
                                 AlarmModel alarm,
                                 CompoundButton button,
                                 boolean isChecked) {
        fadeSwitch(holder.enableSwitch);
        // The adapter does not set alarm.enabled itself; the listener receives the new state and
        // applies it.
        toggleListener.onToggle(alarm, isChecked);
    }

    private void fadeSwitch(Switch switchView) {
        // Fades the switch from half to full opacity over 300 ms as feedback on each toggle.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(switchView, "alpha", 0.5f, 1f);
        alpha.setDuration(300);
        alpha.start();
    }

    private String describeRepeatDays(AlarmModel alarm) {
        List<Integer> repeatDays = alarm.repeatDays;
        // A null or empty repeat list yields the fixed no-repeat text.
        if (repeatDays == null || repeatDays.isEmpty()) {
            return "不重复";
        }
        String[] dayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < alarm.repeatDays.size(); i++) {
            int day = alarm.repeatDays.get(i);
            // Indices run from 0 for Sunday to 6 for Saturday, matching the editor's checkboxes;
            // others are skipped, so a list holding only out-of-range values yields an empty
            // string, while [1, 3] gives the Monday and Wednesday names joined by a comma.
            if (day >= 0 && day < 7) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(dayNames[day]);
            }
        }
        return sb.toString();
    }

    public interface AlarmStateProvider {
    }

    public interface AlarmStateWriter {
    }

    public interface AlarmToggleListener {
        void onToggle(AlarmModel alarm, boolean enabled);
    }

    /**
     * Looks up the four row views once per holder so each bind reuses them.
     */
    static class AlarmViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView labelText;
        TextView repeatText;
        Switch enableSwitch;

        AlarmViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tvTime);
            labelText = itemView.findViewById(R.id.tvLabel);
            repeatText = itemView.findViewById(R.id.tvRepeat);
            enableSwitch = itemView.findViewById(R.id.switchEnable);
        }
    }
}
