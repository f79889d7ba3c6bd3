package callback;

import android.content.Context;

import com.zenreria.zdzq.activty.AlarmListAdapter;

/** The alarm list's state writer, made with its activity. */
public class AlarmStateSaver implements AlarmListAdapter.AlarmStateWriter {

    public AlarmStateSaver(Context context) {
    }
}
