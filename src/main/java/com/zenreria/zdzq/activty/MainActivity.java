/*
 * Shows a randomly chosen picture and three buttons, each of which opens one screen.
 */
package com.zenreria.zdzq.activty;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.oeownndhbs.doznqfxgh.qfld.R;

import app.alarm.ImagePicker;

/** The home screen: a way into the alarm list, the silkworm diary and the weather screen. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImageView picture = findViewById(R.id.ivPicture);
        // A new picture is picked on every creation, including after a rotation.
        picture.setImageResource(ImagePicker.pickRandom());
        findViewById(R.id.btnAlarm).setOnClickListener(v -> open(AlarmListActivity.class));
        findViewById(R.id.btnDiary).setOnClickListener(v -> open(SilkwormDiaryListActivity.class));
        findViewById(R.id.btnWeather).setOnClickListener(v -> open(WeatherActivity.class));
    }

    /**
     * Starts the given activity class with a plain explicit intent.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }
}
