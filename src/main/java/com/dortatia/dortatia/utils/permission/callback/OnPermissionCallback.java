package com.dortatia.dortatia.utils.permission.callback;

import android.support.annotation.NonNull;

/**
 * Use this Callback to be able to attach a callback to a specific permission request call
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public interface OnPermissionCallback {

    /**
     * Permission has been granted. Should be considered after a granted request (user click on Grant button)
     *
     * @param permissions Granted permissions
     */
    void onPermissionGranted(@NonNull String[] permissions);

    /**
     * Permission has been declined. Should be considered after a declined request
     *
     * @param permissions Declined permissions
     */
    void onPermissionDeclined(@NonNull String[] permissions);

    /**
     * In the case of a pre granted permission (below Android M or already granted), this Granted method will be called
     *
     * @param permission Pre granted permissions
     */
    void onPermissionPreGranted(@NonNull String permission);

    /**
     * In the case of an already declined permission (user already click the checkbox "Never Ask Again" and decline it)
     *
     * @param permission Really declined permissions
     */
    void onPermissionReallyDeclined(@NonNull String permission);

    /**
     * Call when the lib need an explanation for a specific permission
     *
     * @param permissionName Permission which need an explanation
     */
    void onPermissionNeedExplanation(@NonNull String permissionName);

    /**
     * No permission needed. Might be the case if no permission have been asked to the lib or all the permissions have already been granted in a previous request
     */
    void onNoPermissionNeeded();
}
