// Stand-in for the ad SDK's market opener (ad services are not rebuilt here): opens the app
// market's page for a package with ACTION_VIEW, or the backup URL when no app takes that link.
package market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import monitor.ErrorMonitor;

public final class MarketOpener {

    /** The ad id and the confirm flag only matter to the ad server, which can't be had here. */
    public static void openMarket(Activity activity, String packageName, long id, boolean confirm) {
        open(activity, marketIntent(packageName));
    }

    public static void openMarketWithBackup(Activity activity, String packageName, long id,
                                            String backupUrl, boolean confirm) {
        Intent market = marketIntent(packageName);
        if (market.resolveActivity(activity.getPackageManager()) != null) {
            open(activity, market);
        } else {
            open(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(backupUrl)));
        }
    }

    private static Intent marketIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }

    private static void open(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorMonitor.getInstance().reportError("no app opens " + intent.getData());
        }
    }
}
