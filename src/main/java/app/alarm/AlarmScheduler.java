/*
 * Works out the next firing time of an alarm and registers or cancels one exact, idle-permitted
 * RTC wake-up with AlarmManager. Every path builds the same broadcast PendingIntent to
 * AlarmReceiver, keyed by the alarm id, so cancelAlarm clears whatever either schedule method set
 * for that alarm. Nothing here re-arms an alarm after it fires.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenreria.zdzq.activty.AlarmReceiver;
import com.zenreria.zdzq.entity.AlarmModel;

import java.util.Calendar;

/** 闹钟调度器 */
public class AlarmScheduler {

    /** 计算下一次触发时间 */
    public static long nextTriggerTime(AlarmModel alarm) {
        Calendar trigger = Calendar.getInstance();
        trigger.set(Calendar.HOUR_OF_DAY, alarm.hour);
        trigger.set(Calendar.MINUTE, alarm.minute);
        trigger.set(Calendar.SECOND, 0);
        trigger.set(Calendar.MILLISECOND, 0);
        long triggerMillis = trigger.getTimeInMillis();

        if (triggerMillis <= System.currentTimeMillis()) {
            // A time already reached, even exactly now, moves one day (86,400,000 ms) later, so
            // the base time lies after now.
            triggerMillis += 24L * 60L * 60L * 1000L;
        }

        if (alarm.repeatDays != null && !alarm.repeatDays.isEmpty()) {
            // DAY_OF_WEEK is 1 for Sunday, so repeat days use 0 for Sunday through 6 for Saturday.
            // This is read from the trigger time after the 24 hour shift above.
            trigger.setTimeInMillis(triggerMillis);
            int currentDay = trigger.get(Calendar.DAY_OF_WEEK) - 1;
            boolean found = false;
            for (int i = 0; i < 7; i++) {
                // Example: 07:30 computed on a Wednesday at 08:00 becomes Thursday 07:30, so
                // currentDay is 4; with repeatDays {1} the scan tries 4, 5, 6, 0, 1 and matches at
                // i = 4, giving Monday 07:30.
                int candidate = (currentDay + i) % 7;
                if (alarm.repeatDays.contains(candidate)) {
                    if (i > 0) {
                        triggerMillis += (long) i * 24L * 60L * 60L * 1000L;
                    }
                    found = true;
                    break;
                }
            }
            if (!found) {
                // Reached only when no entry lies in 0..6, such as {7}; the base time then moves
                // one week later.
                triggerMillis += 7L * 24L * 60L * 60L * 1000L;
            }
        }

        return triggerMillis;
    }

    /**
     * Does nothing for one-shot or disabled alarms.
     */
    public static void scheduleRepeating(Context context, AlarmModel alarm) {
        if (alarm.repeatDays == null || alarm.repeatDays.isEmpty()) return;
        if (!alarm.enabled) return;
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = buildPendingIntent(context, alarm);
        long next = nextTriggerTime(alarm);
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next, pi);
    }

    /**
     * Skips both the weekday scan and the enabled check, and targets the next occurrence of the
     * hour and minute.
     */
    public static void scheduleDaily(Context context, AlarmModel alarm) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = buildPendingIntent(context, alarm);

        Calendar target = Calendar.getInstance();
        target.set(Calendar.HOUR_OF_DAY, alarm.hour);
        target.set(Calendar.MINUTE, alarm.minute);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);

        long now = System.currentTimeMillis();
        long triggerAt = target.getTimeInMillis();
        if (triggerAt <= now) {
            triggerAt += 24 * 60 * 60 * 1000L; // 次日
        }
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pi);
    }

    public static void cancelAlarm(Context context, AlarmModel alarm) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = buildPendingIntent(context, alarm);
        // Cancelling works because the rebuilt PendingIntent has the same receiver and request
        // code; the extra plays no part in the match.
        am.cancel(pi);
    }

    private static PendingIntent buildPendingIntent(Context context, AlarmModel alarm) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("alarmId", alarm.id);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Request code alarm.id keeps one PendingIntent per alarm; FLAG_UPDATE_CURRENT refreshes
        // the extra on an existing one.
        return PendingIntent.getBroadcast(context, alarm.id, intent, flags);
    }

}
