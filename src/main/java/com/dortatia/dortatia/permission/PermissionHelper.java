/*
 * Turns an activity's permission requests and their results into PermissionListener callbacks. A
 * caller makes one with create, may set force, then calls request or requestPermission. Android
 * answers through the activity, which must pass onRequestPermissionsResult and onActivityResult on
 * so the helper can sort granted from denied. The force flag set beforehand decides which
 * callbacks a refusal produces.
 */
package com.dortatia.dortatia.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dortatia.dortatia.permission.listener.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for run-time permissions on behalf of an activity that implements PermissionListener and
 * forwards its onRequestPermissionsResult and onActivityResult here.
 */
public class PermissionHelper {

    /**
     * onRequestPermissionsResult ignores results that carry another request code.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    /**
     * The activity must itself start the overlay settings page with this code for onActivityResult
     * to answer it.
     */
    private static final int OVERLAY_PERMISSION_REQ_CODE = 2;

    private final Activity context;
    private final PermissionListener listener;
    private boolean forceRequest;

    private PermissionHelper(Activity context) {
        this.context = context;
        if (context instanceof PermissionListener) {
            this.listener = (PermissionListener) context;
        } else {
            // Fails at creation, not at the first callback, when the activity is not a listener.
            throw new IllegalArgumentException("Activity must implement (PermissionListener)");
        }
    }

    public static PermissionHelper create(@NonNull Activity context) {
        return new PermissionHelper(context);
    }

    /**
     * With force, a refusal leads to onPermissionRationale (ask again) or onPermissionDenied
     * (refused for good) instead of onPermissionsDenied.
     */
    public PermissionHelper setForceRequest(boolean forceRequest) {
        this.forceRequest = forceRequest;
        return this;
    }

    /**
     * Asks for one permission (a String) or several (a String[]).
     */
    public void request(@NonNull Object permissions) {
        String[] asked;
        // The array must not be empty: with no permissions, missing is empty and
        // asked[asked.length - 1] throws.
        if (permissions instanceof String) {
            asked = new String[]{(String) permissions};
        } else if (permissions instanceof String[]) {
            asked = (String[]) permissions;
        } else {
            throw new IllegalArgumentException("permissions can only be a String or a String[]");
        }
        String[] missing = missing(asked);
        if (missing.length == 0) {
            // Only the last asked permission is reported: asking for {CAMERA, RECORD_AUDIO} with
            // both granted gives onPermissionAllowed(RECORD_AUDIO).
            listener.onPermissionAllowed(asked[asked.length - 1]);
            return;
        }
        for (String permission : missing) {
            // The first missing permission that Android says needs explaining stops the request,
            // and nothing is asked until the listener acts on the rationale.
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                listener.onPermissionRationale(permission);
                return;
            }
        }
        // Only the missing permissions are asked for, so the result lists only those.
        ActivityCompat.requestPermissions(context, missing, REQUEST_PERMISSIONS);
    }

    /**
     * Asks for one permission without looking for a reason to explain first.
     */
    public void requestPermission(@NonNull String permission) {
        if (isGranted(permission)) {
            listener.onPermissionAllowed(permission);
        } else {
            ActivityCompat.requestPermissions(context, new String[]{permission}, REQUEST_PERMISSIONS);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Bounded by both arrays; a cancelled request arrives with empty arrays, which leaves both
        // lists empty and makes no callback.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // When some permissions are granted and some refused, only the refusals are reported;
        // onPermissionsGranted fires only when none was refused.
        if (denied.isEmpty()) {
            if (!granted.isEmpty()) {
                listener.onPermissionsGranted(granted.toArray(new String[0]));
            }
            return;
        }
        if (!forceRequest) {
            listener.onPermissionsDenied(denied.toArray(new String[0]));
            return;
        }
        for (String permission : denied) {
            // A refused permission that no longer shows a rationale was refused for good; the
            // first one found is reported and the rest are not.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                listener.onPermissionDenied(permission);
                return;
            }
        }
        // Reached when every refused permission can still be explained; only the first is passed
        // on.
        listener.onPermissionRationale(denied.get(0));
    }

    /**
     * Answers the return from the overlay permission page; other request codes are not its own.
     */
    public void onActivityResult(int requestCode) {
        // Settings.canDrawOverlays exists from API 23, so below it nothing is reported.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context)) {
                listener.onPermissionRetry();
            } else {
                listener.onPermissionDenied(android.Manifest.permission.SYSTEM_ALERT_WINDOW);
            }
        }
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private String[] missing(String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            // Keeps the asked order, which decides which permission the rationale loop in request
            // reports first.
            if (!isGranted(permission)) {
                list.add(permission);
            }
        }
        return list.toArray(new String[0]);
    }
}
