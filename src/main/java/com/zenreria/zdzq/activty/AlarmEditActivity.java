/*
 * Edits a single alarm: onCreate takes the AlarmModel passed under the "alarm" extra, or a fresh
 * one when none is given, and populateFields copies its hour, minute, repeat days, label and
 * vibrate flag into the widgets. Tapping save runs saveAlarm, which writes the widget values back
 * into the same object, marks it enabled and returns it to the caller under the same "alarm" key
 * with RESULT_OK. The toolbar's back arrow only finishes, so the caller gets the default
 * RESULT_CANCELED and no alarm.
 */
package com.zenreria.zdzq.activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.clockapp.alarm.res.R;
import com.zenreria.zdzq.entity.AlarmModel;

import java.util.ArrayList;
import java.util.List;

public class AlarmEditActivity extends AppCompatActivity {

    /**
     * The alarm being edited; set once in onCreate before populateFields reads it, then
     * overwritten field by field in saveAlarm.
     */
    private AlarmModel alarm;

    private TimePicker timePicker;
    private CheckBox sunCheckBox;
    private CheckBox monCheckBox;
    private CheckBox tueCheckBox;
    private CheckBox wedCheckBox;
    private CheckBox thuCheckBox;
    private CheckBox friCheckBox;
    private CheckBox satCheckBox;
    private CheckBox vibrateCheckBox;
    private EditText labelEditText;
    private Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_edit);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        timePicker = findViewById(R.id.timePicker);
        sunCheckBox = findViewById(R.id.cbSun);
        monCheckBox = findViewById(R.id.cbMon);
        tueCheckBox = findViewById(R.id.cbTue);
        wedCheckBox = findViewById(R.id.cbWed);
        thuCheckBox = findViewById(R.id.cbThu);
        friCheckBox = findViewById(R.id.cbFri);
        satCheckBox = findViewById(R.id.cbSat);
        vibrateCheckBox = findViewById(R.id.cbVibrate);
        labelEditText = findViewById(R.id.etLabel);
        saveButton = findViewById(R.id.btnSave);

        // The caller may omit the extra; a new AlarmModel then keeps whatever defaults its class
        // gives hour, minute and the other fields.
        alarm = (AlarmModel) getIntent().getSerializableExtra("alarm");
        if (alarm == null) {
            alarm = new AlarmModel();
        }

        populateFields();

        saveButton.setOnClickListener(this::onSaveClicked);
    }

    private void populateFields() {
        // Shows the picker in 24-hour mode; setHour and getHour use 0 to 23 either way.
        timePicker.setIs24HourView(true);
        timePicker.setHour(alarm.hour);
        timePicker.setMinute(alarm.minute);

        // Day indices run from 0 (Sunday) to 6 (Saturday)
        List<Integer> repeatDays = alarm.repeatDays;
        if (repeatDays != null) {
            // Entries outside 0 to 6 match no case and are ignored, and a duplicate day just
            // checks the same box again.
            for (Integer day : repeatDays) {
                switch (day) {
                    case 0:
                        sunCheckBox.setChecked(true);
                        break;
                    case 1:
                        monCheckBox.setChecked(true);
                        break;
                    case 2:
                        tueCheckBox.setChecked(true);
                        break;
                    case 3:
                        wedCheckBox.setChecked(true);
                        break;
                    case 4:
                        thuCheckBox.setChecked(true);
                        break;
                    case 5:
                        friCheckBox.setChecked(true);
                        break;
                    case 6:
                        satCheckBox.setChecked(true);
                        break;
                }
            }
        }

        // A null label shows as an empty field, and saveAlarm stores it back as an empty string
        // rather than null.
        labelEditText.setText(alarm.label != null ? alarm.label : "");
        vibrateCheckBox.setChecked(alarm.vibrate);
    }

    private void onNavigationClick(View view) {
        finish();
    }

    private void onSaveClicked(View view) {
        saveAlarm();
    }

    private void saveAlarm() {
        alarm.hour = timePicker.getHour();
        alarm.minute = timePicker.getMinute();
        // A new list is built on each save so unchecked days drop out; days are added in checkbox
        // order, so the result is ascending, e.g. Mon and Fri checked gives [1, 5].
        alarm.repeatDays = new ArrayList<>();
        if (sunCheckBox.isChecked()) {
            alarm.repeatDays.add(0);
        }
        if (monCheckBox.isChecked()) {
            alarm.repeatDays.add(1);
        }
        if (tueCheckBox.isChecked()) {
            alarm.repeatDays.add(2);
        }
        if (wedCheckBox.isChecked()) {
            alarm.repeatDays.add(3);
        }
        if (thuCheckBox.isChecked()) {
            alarm.repeatDays.add(4);
        }
        if (friCheckBox.isChecked()) {
            alarm.repeatDays.add(5);
        }
        if (satCheckBox.isChecked()) {
            alarm.repeatDays.add(6);
        }
        alarm.label = labelEditText.getText() != null ? labelEditText.getText().toString() : "";
        alarm.vibrate = vibrateCheckBox.isChecked();
        // Saving turns the alarm on whatever its previous enabled state was.
        alarm.enabled = true;

        Intent result = new Intent();
        // The "alarm" key and RESULT_OK are what AlarmListActivity.onActivityResult checks before
        // reading the alarm back.
        result.putExtra("alarm", alarm);
        setResult(RESULT_OK, result);
        finish();
    }
}
