package app.alarm;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;

import java.util.List;

import app.toast.ToastUtils;

/** Tells the user what the permissions are for as the system is asked for them. */
public class PermissionInterceptor implements IPermissionInterceptor {

    private final String title;

    public PermissionInterceptor(String title) {
        this.title = title;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> permissions, Runnable request) {
        ToastUtils.showMessage(title);
        request.run();
    }
}
