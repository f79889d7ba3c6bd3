package app.toast;

import android.content.Context;
import android.widget.Toast;

/** Shows toasts with the application context that the app hands over at start. */
public final class ToastUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showMessage(String text) {
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showTip(String text) {
        Toast.makeText(appContext, text, Toast.LENGTH_LONG).show();
    }
}
