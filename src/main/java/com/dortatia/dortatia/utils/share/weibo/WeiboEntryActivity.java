/*
 * Receives the Weibo app's reply to a share, both on creation and on a new intent. It turns the
 * result code into a toast and then closes itself with no transition animation.
 */
package com.dortatia.dortatia.utils.share.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.utils.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;

public class WeiboEntryActivity extends Activity implements IWeiboHandler.Response {
    /**
     * Set in onCreate; onNewIntent depends on that having run.
     */
    private IWeiboShareAPI weiboAPI = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        //注册API
        weiboAPI = WeiboShareSDK.createWeiboAPI(this,Config.WEIBO_APP_KEY, false);
        try {
            // An exception here is only printed, and the activity stays open because onResponse
            // never runs.
            weiboAPI.handleWeiboResponse(getIntent(),this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations turns off the close transition.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        weiboAPI.handleWeiboResponse(intent,this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        int resId = R.string.share_cancel;
        // Code 0 shows the success text, -4 the deny text, and any other code the cancel text.
        switch (baseResponse.errCode) {
            case 0:
                resId = R.string.share_ok;
                break;
            case -4:
                resId = R.string.share_deny;
                break;
            default:
                break;
        }
        if(resId != 0) {
            int resIdCopy = resId;
            // The copy is effectively final so the lambda can capture it; the toast runs on the
            // main thread.
            AndroidSchedulers.mainThread().createWorker().schedule(()->ToastHelper.toast(resIdCopy));
        }
        finish();
    }
}
