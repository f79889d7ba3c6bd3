// Stand-in for the ad SDK's error monitor (ad services are not rebuilt here): reports go to the log.
package monitor;

import android.util.Log;

public final class ErrorMonitor {

    private static final ErrorMonitor INSTANCE = new ErrorMonitor();

    public static ErrorMonitor getInstance() {
        return INSTANCE;
    }

    public void reportError(String message) {
        Log.e("ErrorMonitor", message);
    }
}
