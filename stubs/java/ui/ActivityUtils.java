// Stand-in for the ad SDK's activity helper (ad services are not rebuilt here).
package ui;

import android.app.Activity;

public final class ActivityUtils {

    public static void finishActivity(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
