package com.dortatia.dortatia.utils.permission.callback;

import android.support.annotation.NonNull;

/**
 * Callback to notice if a permission request happen. To be used with Activity.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public interface OnActivityPermissionCallback {
    // Forwarded from the Activity; the arrays are parallel, one grant result per permission.
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
