/*
 * Looks up the stored alarm whose id came in the intent, shows its time and label, starts its
 * sound and an optional looping vibration. Whichever of these were started are stopped on dismiss
 * and again on destroy. An unknown id closes the screen before any view is set or any sound
 * starts.
 */
package com.zenreria.zdzq.activty;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.clockapp.alarm.res.R;
import com.zenreria.zdzq.entity.AlarmModel;

import app.alarm.AlarmScheduler;
import app.alarm.AlarmStore;

/**
 * Rings the alarm "alarmId": shows it, plays its ringtone and vibrates when asked. Dismiss stops
 * both, schedules a repeating alarm again and closes.
 */
public class AlarmRingActivity extends AppCompatActivity {

    private AlarmModel alarm;
    private Ringtone ringtone;
    private Vibrator vibrator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the value used when the intent carries no id.
        int alarmId = getIntent().getIntExtra("alarmId", -1);
        for (AlarmModel stored : AlarmStore.loadAlarms(this)) {
            if (stored.id == alarmId) {
                alarm = stored;
            }
        }
        // No stored alarm has this id, so the screen closes without a layout, a ringtone or a
        // vibration.
        if (alarm == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_alarm_ring);
        TextView timeText = findViewById(R.id.tvTime);
        TextView labelText = findViewById(R.id.tvLabel);
        // Hour and minute are zero-padded to two digits: hour 7 and minute 0 give "07:00".
        timeText.setText(String.format("%02d:%02d", alarm.hour, alarm.minute));
        labelText.setText(alarm.label != null ? alarm.label : "");
        findViewById(R.id.btnDismiss).setOnClickListener(v -> dismiss());

        // A null or empty ringtone string falls back to the system's default alarm sound.
        Uri sound = TextUtils.isEmpty(alarm.ringtone)
                ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                : Uri.parse(alarm.ringtone);
        ringtone = RingtoneManager.getRingtone(this, sound);
        // getRingtone can return null, for example when the sound cannot be found. The alarm then
        // stays silent.
        if (ringtone != null) {
            ringtone.play();
        }
        if (alarm.vibrate) {
            vibrator = getSystemService(Vibrator.class);
            // The waveform waits 0 ms, vibrates 800 ms, pauses 800 ms, and repeat index 0 loops it
            // until cancel is called.
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 800, 800}, 0));
        }
    }

    /**
     * Sound and vibration stop first, then the alarm is handed back to the scheduler, then the
     * screen closes.
     */
    private void dismiss() {
        stopRinging();
        AlarmScheduler.scheduleRepeating(this, alarm);
        finish();
    }

    /**
     * Either may still be null: the ringtone may not have loaded, and the vibrator is only fetched
     * when vibration was asked for.
     */
    private void stopRinging() {
        if (ringtone != null) {
            ringtone.stop();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops ringing however the screen is closed. Stopping again after a dismiss does no harm.
        stopRinging();
        super.onDestroy();
    }
}
