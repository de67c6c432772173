package com.dortatia.dortatia.utils.share.weibo;

import android.app.Activity;
import android.content.Intent;

/**
 * Stands for a running activity towards the Weibo SDK: it is never started itself; it uses the
 * wrapped activity as its context and lets the wrapped activity start the screens the SDK asks
 * for, so their results come back to that activity.
 */
public class ProxyActivity extends Activity {

    private final Activity mActivity;

    public ProxyActivity(Activity activity) {
        mActivity = activity;
        attachBaseContext(activity);
    }

    @Override
    public void startActivity(Intent intent) {
        mActivity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean isFinishing() {
        return mActivity.isFinishing();
    }
}
