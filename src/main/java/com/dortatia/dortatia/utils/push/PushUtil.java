/*
 * Registers the current user id as the JPush alias. setAlias hands the id to a handler on the main
 * looper, and the handler calls JPushInterface.setAliasAndTags with no tags. The callback stores a
 * successful alias in ConfigPreference under the user id. On code 6002 it reposts the same alias,
 * so each 6002 result starts another attempt.
 */
package com.dortatia.dortatia.utils.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.orhanobut.logger.Logger;
import com.dortatia.dortatia.base.ContentApplication;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import java.util.Set;

public class PushUtil {

    /**
     * The handler reads this message type as a request to set the alias held in msg.obj.
     */
    private static final int MSG_SET_ALIAS = 1001;


    /**
     * Bound to the main looper, so setAliasAndTags runs on the main thread whichever thread posts.
     * mAliasCallback is read only when a message is handled, after static initialisation has
     * assigned it.
     */
    private final static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Logger.d("JPush", "Set alias in handler.");

                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(ContentApplication.getInstance(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);

                    break;

                default:
                    Logger.i("JPush", "Unhandled msg - " + msg.what);
            }
        }
    };

    private static final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    //以userid为键保存设置成功的alias
                    if (!TextUtils.isEmpty(UserSessionUtil.getUserId())) {
                        // Code 0 is success. The alias is saved only while a user id is present.
                        ConfigPreference.getInstance().saveStringValue(UserSessionUtil.getUserId(), alias);
                    }
                    Logger.e("sub","alias="+alias+"   Set tag and alias success");
                    break;
                case 6002:

                    // 1000 * 60 is 60000 ms, so the alias JPush returned is resent one minute
                    // later.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    Logger.e("sub","Failed to set alias and tags due to timeout. Try again after 60s.");
                    break;
                default:
                    Logger.e("sub","Failed with errorCode = " + code);
            }

        }
    };

    //设置推送别名
    public static void setAlias() {
        //登录成功则设置推送别名
        if (!TextUtils.isEmpty(ConfigPreference.getInstance().getStringValue("userid"))) {
            // Posts through the handler rather than calling JPush directly, so first attempts and
            // retries take the same main-thread path.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, UserSessionUtil.getUserId()));
        }
    }

}
