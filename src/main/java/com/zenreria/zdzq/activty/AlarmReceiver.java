/*
 * Handles the alarm broadcast: it reads the alarm id, posts a high-importance notification that
 * opens AlarmRingActivity when tapped, and also starts that activity straight away.
 */
package com.zenreria.zdzq.activty;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.clockapp.alarm.res.R;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which is then used as both the request code and the
        // notification id.
        int alarmId = intent.getIntExtra("alarmId", -1);

        showAlarmNotification(context, alarmId);

        Intent ringIntent = new Intent(context, AlarmRingActivity.class);
        ringIntent.putExtra("alarmId", alarmId);
        // A receiver's context is not an activity, so starting one from it needs a new task.
        ringIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(ringIntent);

    }

    private void showAlarmNotification(Context context, int alarmId) {
        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a duplicate, so this
            // runs on each alarm.
            NotificationChannel nc = new NotificationChannel("alarm_channel", "Alarm", NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(nc);
        }
        Intent intent = new Intent(context, AlarmRingActivity.class);
        intent.putExtra("alarmId", alarmId);
        // FLAG_UPDATE_CURRENT puts this alarm id's extra into any existing PendingIntent with the
        // same request code.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // The alarm id is the request code, since extras don't make a PendingIntent distinct, so
        // each alarm's notification keeps its own id. FLAG_IMMUTABLE is required from API 31.
        PendingIntent pi = PendingIntent.getActivity(context, alarmId, intent, flags);
        Notification notification = new Notification.Builder(context, "alarm_channel")
                .setContentTitle("闹钟")
                .setContentText("闹钟响起")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build();
        // The alarm id doubles as the notification id
        nm.notify(alarmId, notification);
    }
}
