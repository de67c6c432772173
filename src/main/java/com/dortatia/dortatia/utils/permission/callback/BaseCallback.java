package com.dortatia.dortatia.utils.permission.callback;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

public interface BaseCallback {
    /**
     * next action.
     */
    void onNext(@NonNull String permissionName);

    /**
     * @param permissionName permission status name.
     * @param isGrant        is grant permission.
     */
    void onPermissionRequest(@NonNull String permissionName, boolean isGrant);

    /**
     * skip action.
     */
    void onSkip(@NonNull String permissionName);

    void onStatusBarColorChange(@ColorInt int statusBarTintColor);
}
