package callback;

import android.content.Context;

import com.zenreria.zdzq.activty.AlarmListAdapter;

/** The alarm list's state provider, made with its activity. */
public class AlarmStateLoader implements AlarmListAdapter.AlarmStateProvider {

    public AlarmStateLoader(Context context) {
    }
}
