/*
 * Reports whether the device runs at least a given Android API level. @ChecksSdkIntAtLeast lets
 * lint treat a true result as that guarantee, so callers can guard newer API calls with these
 * methods without lint warnings.
 */
package app.util;

import android.os.Build;

import androidx.annotation.ChecksSdkIntAtLeast;

public final class VersionChecks {


    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.JELLY_BEAN)
    public static boolean isAtLeastJellyBean() {
        // Returns true without reading the SDK level, as do the other checks up to Nougat.
        return true;
    }


    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isAtLeastJellyBeanMr2() {
        return true;
    }


    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.KITKAT_WATCH)
    public static boolean isAtLeastKitKatWatch() {
        return true;
    }


    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean isAtLeastLollipop() {
        return true;
    }


    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N)
    public static boolean isAtLeastNougat() {
        return true;
    }


    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
    public static boolean isAtLeastOreo() {
        // From Oreo on, each result comes from comparing Build.VERSION.SDK_INT at run time.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }


    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q)
    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.R)
    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S)
    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

}
