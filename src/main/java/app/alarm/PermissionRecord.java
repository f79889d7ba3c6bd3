/*
 * Keeps one boolean per key in the private preferences file "permission_record", written
 * asynchronously with apply.
 */
package app.alarm;

import android.content.Context;

/** Remembers, one flag per key, that a permission request was refused. */
public final class PermissionRecord {

    public static final PermissionRecord INSTANCE = new PermissionRecord();

    private PermissionRecord() {
    }

    public boolean hasRequested(Context context, String key) {
        // A key that was never marked reads as false.
        return context.getSharedPreferences("permission_record", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public void markRequested(Context context, String key) {
        context.getSharedPreferences("permission_record", Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
    }
}
