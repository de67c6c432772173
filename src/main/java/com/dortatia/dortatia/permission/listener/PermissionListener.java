package com.dortatia.dortatia.permission.listener;

import android.support.annotation.NonNull;

/**
 * Outcomes of a PermissionHelper request.
 */
public interface PermissionListener {

    /** The system granted what was asked for. */
    void onPermissionsGranted(@NonNull String[] permissions);

    /** The user refused, and no force was asked for. */
    void onPermissionsDenied(@NonNull String[] permissions);

    /** Everything asked for was held already. */
    void onPermissionAllowed(@NonNull String permission);

    /** The user refused before; explain, then call requestPermission(permission). */
    void onPermissionRationale(@NonNull String permission);

    /** Refused for good: only the application's settings page can grant it now. */
    void onPermissionDenied(@NonNull String permission);

    /** The permission was obtained on the overlay settings page; try the action again. */
    void onPermissionRetry();
}
