package com.dortatia.dortatia.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dortatia.dortatia.utils.permission.callback.OnActivityPermissionCallback;
import com.dortatia.dortatia.utils.permission.callback.OnPermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for run-time permissions on behalf of an activity that implements OnPermissionCallback
 * and forwards its onRequestPermissionsResult and onActivityResult here. Outcomes:
 * onNoPermissionNeeded (all held already, or a system that grants at install),
 * onPermissionPreGranted (a single one held already), onPermissionNeedExplanation (the user
 * refused before; call requestAfterExplanation once told why), onPermissionGranted,
 * onPermissionDeclined, and with force accepting onPermissionReallyDeclined (refused for good,
 * only the settings page can change it).
 */
public class PermissionHelper implements OnActivityPermissionCallback {

    private static final int OVERLAY_PERMISSION_REQ_CODE = 2;
    private static final int REQUEST_PERMISSIONS = 1;

    private final Activity context;
    private final OnPermissionCallback permissionCallback;
    private boolean forceAccepting;

    private PermissionHelper(@NonNull Activity context) {
        this.context = context;
        if (context instanceof OnPermissionCallback) {
            this.permissionCallback = (OnPermissionCallback) context;
        } else {
            throw new IllegalArgumentException("Activity must implement (OnPermissionCallback)");
        }
    }

    public static PermissionHelper getInstance(@NonNull Activity context) {
        return new PermissionHelper(context);
    }

    /**
     * With force accepting, a refusal asks again (or reports onPermissionReallyDeclined when the
     * system will no longer ask) instead of reporting onPermissionDeclined.
     */
    public PermissionHelper setForceAccepting(boolean forceAccepting) {
        this.forceAccepting = forceAccepting;
        return this;
    }

    public void request(@NonNull String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permissionCallback.onNoPermissionNeeded();
            return;
        }
        String[] missing = declinedPermissions(permissions);
        if (missing.length == 0) {
            permissionCallback.onNoPermissionNeeded();
            return;
        }
        for (String permission : missing) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                permissionCallback.onPermissionNeedExplanation(permission);
                return;
            }
        }
        ActivityCompat.requestPermissions(context, missing, REQUEST_PERMISSIONS);
    }

    /**
     * Asks for one permission after the user was told why it is needed.
     */
    public void requestAfterExplanation(@NonNull String permissionName) {
        if (isPermissionGranted(permissionName)) {
            permissionCallback.onPermissionPreGranted(permissionName);
        } else {
            ActivityCompat.requestPermissions(context, new String[]{permissionName}, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> declined = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                declined.add(permissions[i]);
            }
        }
        if (declined.isEmpty()) {
            if (!granted.isEmpty()) {
                permissionCallback.onPermissionGranted(granted.toArray(new String[0]));
            }
            return;
        }
        if (!forceAccepting) {
            permissionCallback.onPermissionDeclined(declined.toArray(new String[0]));
            return;
        }
        for (String permission : declined) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                permissionCallback.onPermissionReallyDeclined(permission);
                return;
            }
        }
        permissionCallback.onPermissionNeedExplanation(declined.get(0));
    }

    /**
     * Answers the return from the overlay permission page; other request codes are not its own.
     */
    public void onActivityForResult(int requestCode) {
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] overlay = {android.Manifest.permission.SYSTEM_ALERT_WINDOW};
            if (Settings.canDrawOverlays(context)) {
                permissionCallback.onPermissionGranted(overlay);
            } else {
                permissionCallback.onPermissionDeclined(overlay);
            }
        }
    }

    private boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private String[] declinedPermissions(String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                list.add(permission);
            }
        }
        return list.toArray(new String[0]);
    }
}
