/*
 * Requests Android run-time permissions and reports the outcome through an RxJava Observable.
 * request() does its work only at subscription time: it collects the permissions not yet held,
 * answers at once when none are missing or the platform is older than API 23, and otherwise passes
 * the missing ones to a ResultFragment together with a PublishSubject. The fragment, found or
 * added under TAG, calls requestPermissions and, in onRequestPermissionsResult, emits one Boolean
 * on the subject and completes it.
 */
package com.dortatia.dortatia.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Run-time permissions as an Observable: request(...) emits true once every permission is held,
 * false when any was refused. The system's answer is caught by a fragment without a view that
 * is added to the activity.
 */
public class RxPermissions {

    /**
     * Fragment manager tag, so later requests reuse the fragment already added.
     */
    private static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(@NonNull Activity activity) {
        mActivity = activity;
    }

    /**
     * Asks when subscribed to; emits one value and completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            final List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // Below API 23 there is no run-time request, so a missing permission yields false
            // without any dialog; nothing missing yields true on any version.
            if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return Observable.just(missing.isEmpty());
            }
            // The subject is returned to the subscriber now and only fires later, when the
            // system's answer reaches the fragment.
            PublishSubject<Boolean> subject = PublishSubject.create();
            getResultFragment().ask(missing.toArray(new String[0]), subject);
            return subject;
        });
    }

    private ResultFragment getResultFragment() {
        FragmentManager fragmentManager = mActivity.getFragmentManager();
        ResultFragment fragment = (ResultFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // Executing pending transactions at once attaches the fragment before ask() calls
            // requestPermissions on it.
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * Receives the answer to the permission request for RxPermissions.
     */
    public static class ResultFragment extends Fragment {

        /**
         * Results carrying any other request code are ignored.
         */
        private static final int REQUEST_CODE = 42;

        private PublishSubject<Boolean> mSubject;

        public ResultFragment() {
            // Retaining the instance keeps this fragment, and the pending subject, across
            // configuration changes.
            setRetainInstance(true);
        }

        void ask(String[] permissions, PublishSubject<Boolean> subject) {
            // One pending subject is held at a time; a new ask replaces the previous one.
            mSubject = subject;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || mSubject == null) {
                return;
            }
            // An empty results array counts as refused; otherwise any result that is not
            // PERMISSION_GRANTED makes the answer false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // The field is cleared before emitting, so a repeated or late callback finds it null
            // and returns early.
            PublishSubject<Boolean> subject = mSubject;
            mSubject = null;
            subject.onNext(granted);
            subject.onCompleted();
        }
    }
}
