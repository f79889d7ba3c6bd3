/*
 * Wraps XXPermissions so that a feature asks for its permissions at most once per preference key.
 * If the permissions are already held, the callback runs at once; if the key is already marked as
 * requested, only a message is shown; otherwise the request runs, and any refusal marks the key.
 */
package app.alarm;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import app.toast.ToastUtils;

public class PermissionHelper{
    /** 权限请求统一封装 */
    public static void requestPermissions(Context context, String title, String sharedPreferencesKey, final PermissionCallback callback, String... permissions) {
        // The callback may be null; it runs only when every permission is held.
        if (XXPermissions.isGranted(context, permissions)) {
            if (null != callback) {
                callback.onGranted();
            }
            return;
        }

        if (PermissionRecord.INSTANCE.hasRequested(context, sharedPreferencesKey)) {
            ToastUtils.showMessage("您拒绝该功能需要的权限，想要使用，请去设置中打开权限~");
            return;
        }

        XXPermissions.with(context)
                .permission(permissions)
                .interceptor(new PermissionInterceptor(title))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            if (null != callback) {
                                callback.onGranted();
                            }
                        } else {
                            // A partial grant counts as a refusal, and the key is marked so that
                            // later calls stop asking.
                            PermissionRecord.INSTANCE.markRequested(context, sharedPreferencesKey);
                            ToastUtils.showTip("您拒绝该功能需要的权限，想要使用，请去设置中打开权限~");
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // The denial is recorded whether or not the user chose never to be asked
                        // again.
                        PermissionRecord.INSTANCE.markRequested(context, sharedPreferencesKey);
                        ToastUtils.showTip("您拒绝该功能需要的权限，想要使用，请去设置中打开权限~");
                    }
                });

    }

    public interface PermissionCallback {
        void onGranted();
    }
}
