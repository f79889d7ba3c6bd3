// Stand-in for the permission library's callback type (the library is served by no registry here).
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {

    /** The permissions that were granted; allGranted is true when every asked one was. */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /** The permissions that were refused; never is true when the system will not ask again. */
    default void onDenied(@NonNull List<String> permissions, boolean never) {
    }
}
