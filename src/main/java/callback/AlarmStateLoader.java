package callback;

import android.content.Context;

import com.zenreria.zdzq.activty.AlarmListAdapter;

/** The alarm list's state provider, made with its activity. */
public class AlarmStateLoader implements AlarmListAdapter.AlarmStateProvider {

    private final Context context;

    public AlarmStateLoader(Context context) {
        this.context = context;
    }
}
