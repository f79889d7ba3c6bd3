/*
 * Persists the whole alarm list as one JSON array string in a private SharedPreferences file and
 * rebuilds AlarmModel objects from it. Each save replaces the stored array, and load and save
 * share the field keys, so a renamed key must change in both.
 */
package app.alarm;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenreria.zdzq.entity.AlarmModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 简易存储与加载（SharedPreferences + JSON） */
public class AlarmStore {

    private static final String PREF_NAME = "alarm_store";
    private static final String KEY_ALARMS = "alarms";

    public static List<AlarmModel> loadAlarms(Context context) {
        List<AlarmModel> result = new ArrayList<>();
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String json = sp.getString(KEY_ALARMS, null);
        // With nothing saved yet, the result is an empty list.
        if (json == null) return result;
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                // Entries that are not objects are skipped; missing keys fall back to 0, false, an
                // empty string, or 5 minutes for snooze.
                if (obj == null) continue;
                AlarmModel m = new AlarmModel();
                m.id = obj.optInt("id");
                m.hour = obj.optInt("hour");
                m.minute = obj.optInt("minute");
                m.enabled = obj.optBoolean("enabled");
                m.label = obj.optString("label");
                m.vibrate = obj.optBoolean("vibrate");
                m.ringtone = obj.optString("ringtone");
                m.snoozeMinutes = obj.optInt("snoozeMinutes", 5);
                JSONArray days = obj.optJSONArray("repeatDays");
                // Without a repeatDays array, the model keeps its own default for that field.
                if (days != null) {
                    m.repeatDays = new ArrayList<>();
                    for (int j = 0; j < days.length(); j++) {
                        m.repeatDays.add(days.optInt(j));
                    }
                }
                result.add(m);
            }
        } catch (Exception ignored) {
        }
        // Malformed JSON stops parsing, and the alarms read before the failure are returned.
        return result;
    }

    public static void saveAlarms(Context context, List<AlarmModel> alarms) {
        try {
            JSONArray arr = new JSONArray();
            for (AlarmModel m : alarms) {
                JSONObject obj = new JSONObject();
                obj.put("id", m.id);
                obj.put("hour", m.hour);
                obj.put("minute", m.minute);
                obj.put("enabled", m.enabled);
                // org.json drops a key that is put with a null value, so a null label or ringtone
                // loads back as an empty string.
                obj.put("label", m.label);
                obj.put("vibrate", m.vibrate);
                obj.put("ringtone", m.ringtone);
                obj.put("snoozeMinutes", m.snoozeMinutes);
                JSONArray days = new JSONArray();
                if (m.repeatDays != null) {
                    for (int d : m.repeatDays) days.put(d);
                }
                // An array is written even when empty, so null repeatDays reload as an empty list,
                // which the scheduler treats the same as null.
                obj.put("repeatDays", days);
                arr.put(obj);
            }
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // apply() updates memory at once and writes to disk in the background; an exception
            // before this line leaves the previous value stored.
            sp.edit().putString(KEY_ALARMS, arr.toString()).apply();
        } catch (Exception ignored) {
        }
    }

}
