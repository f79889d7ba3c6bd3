// Stand-in for the permission library's interceptor type (the library is served by no registry here).
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    /** Called when the system is to be asked; running request asks it. */
    void launchPermissionRequest(Activity activity, List<String> permissions, Runnable request);
}
