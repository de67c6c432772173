/*
 * Handles taps on JPush notifications: the SDK passes the tapped message to the opened-callback,
 * whose JSON extras are parsed with Gson into a PushInfo. A switch on notice_type, refined by
 * obj_type and by which of url, obj_id or order_no are non-empty, picks the activity to open and
 * its extras. If a branch matches, the activity is started in a new task; if none does, the tap
 * does nothing. A static helper also formats a JPush Bundle into readable lines for logging.
 */
package com.dortatia.dortatia.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.ShootMyDetailActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.ListOrderDetailActivity;
import com.dortatia.dortatia.activity.home.LivebroadcastActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.activity.user.MessageListActivity;
import com.dortatia.dortatia.model.PushInfo;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the notification-opened callback of the SDK receiver is overridden; other JPush callbacks
 * keep the base behavior.
 */
public class JPushDortatiaReceiver extends JPushMessageReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        // Catching Throwable keeps a malformed payload, such as Gson failing on bad JSON, or a
        // failed activity launch inside the SDK callback; it is only logged.
        try {
            openActivity(context, message.notificationExtras);
        } catch (Throwable throwable) {
            Log.e(TAG, "[onNotifyMessageOpened] failed to open notification", throwable);

        }

    }

    /**
     * Null or empty extras open nothing. The null check on the parsed object covers Gson yielding
     * no object for the given text.
     */
    private void openActivity(Context context, String extras) {
        if (!TextUtils.isEmpty(extras)) {
            PushInfo notificationInfo = new Gson().fromJson(extras, PushInfo.class);
            // Stays null when no branch matches, and then no activity is started.
            Intent intent = null;
            if (notificationInfo != null) {
                switch (notificationInfo.getNotice_type()) {
                    case 1:
                        // obj_type 0, 1 or 4 with a non-empty url opens the web view. For example,
                        // notice_type 1, obj_type 4 and a url open CommonWebViewActivity with that
                        // "url" extra.
                        if ((notificationInfo.getObj_type() == 0 && !TextUtils.isEmpty(notificationInfo.getUrl()))
                                || (notificationInfo.getObj_type() == 4 && !TextUtils.isEmpty(notificationInfo.getUrl()))
                                || (notificationInfo.getObj_type() == 1 && !TextUtils.isEmpty(notificationInfo.getUrl()))) {
                            intent = new Intent(context, CommonWebViewActivity.class);
                            intent.putExtra("url", notificationInfo.getUrl());
                        } else if (notificationInfo.getObj_type() == 2 && !TextUtils.isEmpty(notificationInfo.getObj_id())) {
                            intent = new Intent(context, HouseDetailActivity.class);
                            intent.putExtra("house_id", notificationInfo.getObj_id());
                        } else if (notificationInfo.getObj_type() == 5) {
                            intent = new Intent(context, LivebroadcastActivity.class);
                            intent.putExtra("live_id", notificationInfo.getObj_id());
                        }
                        break;
                    case 2:
    /*跳转到订单详情*/

                        if (notificationInfo.getObj_type() == 1 && !TextUtils.isEmpty(notificationInfo.getOrder_no())) {
                            intent = new Intent(context, ListOrderDetailActivity.class);
                            intent.putExtra("id", notificationInfo.getOrder_no());
                            // "is_comment" is always passed as an empty string from here.
                            intent.putExtra("is_comment", "");
                        }
                        /*跳转到外链*/
                        else if (notificationInfo.getObj_type() == 1 && !TextUtils.isEmpty(notificationInfo.getUrl())) {
                            intent = new Intent(context, CommonWebViewActivity.class);
                            intent.putExtra("url", notificationInfo.getUrl());
                        }
                        else if (notificationInfo.getObj_type() == 2 && !TextUtils.isEmpty(notificationInfo.getUrl())) {
                            intent = new Intent(context, CommonWebViewActivity.class);
                            intent.putExtra("url", notificationInfo.getUrl());
                        }
                        else if (notificationInfo.getObj_type() == 4 && !TextUtils.isEmpty(notificationInfo.getUrl())) {
                            intent = new Intent(context, CommonWebViewActivity.class);
                            intent.putExtra("url", notificationInfo.getUrl());
                        }
                        break;
                    case 3:
                        // Only obj_type 3 with a non-empty obj_id opens news detail; anything else
                        // under notice_type 3 opens nothing.
                        if (notificationInfo.getObj_type() == 3 && !TextUtils.isEmpty(notificationInfo.getObj_id())) {
                            intent = new Intent(context, NewsDetailActivity.class);
                            intent.putExtra("id", notificationInfo.getObj_id());
                        }
                        break;
                    case 4:
                        // A house id is preferred; otherwise any obj_type with a non-empty url
                        // falls back to the web view.
                        if (notificationInfo.getObj_type() == 2 && !TextUtils.isEmpty(notificationInfo.getObj_id())) {
                            intent = new Intent(context, HouseDetailActivity.class);
                            intent.putExtra("house_id", notificationInfo.getObj_id());
                        } else if (!TextUtils.isEmpty(notificationInfo.getUrl())) {
                            intent = new Intent(context, CommonWebViewActivity.class);
                            intent.putExtra("url", notificationInfo.getUrl());
                        }
                        break;
                    case 5:
                        // Notice types 5, 6 and 7 and the default branch all do the same thing:
                        // open the web view only when url is non-empty.
                        if (!TextUtils.isEmpty(notificationInfo.getUrl())) {
                            intent = new Intent(context, CommonWebViewActivity.class);
                            intent.putExtra("url", notificationInfo.getUrl());
                        }
                        break;
                    case 6:
                        if (!TextUtils.isEmpty(notificationInfo.getUrl())) {
                            intent = new Intent(context, CommonWebViewActivity.class);
                            intent.putExtra("url", notificationInfo.getUrl());
                        }
                        break;
                    case 7:
                        if (!TextUtils.isEmpty(notificationInfo.getUrl())) {
                            intent = new Intent(context, CommonWebViewActivity.class);
                            intent.putExtra("url", notificationInfo.getUrl());
                        }
                        break;
                    case 8:
                        // Unlike the other cases, the else branch opens the web view whatever the
                        // url holds, with no emptiness check.
                        if (notificationInfo.getObj_type() == 1 && !TextUtils.isEmpty(notificationInfo.getObj_id())) {
                            intent = new Intent(context, HouseDetailActivity.class);
                            intent.putExtra("house_id", notificationInfo.getObj_id());
                        } else {
                            intent = new Intent(context, CommonWebViewActivity.class);
                            intent.putExtra("url", notificationInfo.getUrl());
                        }
                        break;
                    case 9://路拍推送
                        // A non-empty obj_id opens that shot's detail. Otherwise the message list
                        // opens filtered by type "9" with a fixed title.
                        if (!TextUtils.isEmpty(notificationInfo.getObj_id())){
                            intent = new Intent(context, ShootMyDetailActivity.class);
                            intent.putExtra("id",notificationInfo.getObj_id());
                        }else {
                            intent = new Intent(context, MessageListActivity.class);
                            intent.putExtra("type","9");
                            intent.putExtra("title","路拍消息");
                        }
                        break;
                    case 10://新项目上线通知
                        // Always opens the message list for type "10" and ignores every other
                        // field of the payload.
                        intent = new Intent(context, MessageListActivity.class);
                        intent.putExtra("type","10");
                        intent.putExtra("title","新项目上线通知");
                        break;
                    default:
                        // Covers unknown notice types, for example 0 or 11, which open the web
                        // view only when url is non-empty.
                        if (!TextUtils.isEmpty(notificationInfo.getUrl())) {
                            intent = new Intent(context, CommonWebViewActivity.class);
                            intent.putExtra("url", notificationInfo.getUrl());
                        }
                        break;
                }
                if(intent!=null) {
                    // The receiver's context is not an activity, so starting an activity from it
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }

        }

    }

    /**
     * Each key adds one "\nkey:…, value:…" line. The notification id is read as an int, the
     * connection change as a boolean, and every other key as a string, while the extra JSON is
     * expanded into one line per inner key.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra string is logged and skipped, so it adds no line.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // For example, an extra of {"a":"1"} appends "\nkey:cn.jpush.android.EXTRA,
                    // value: [a - 1]".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On malformed JSON only an error is logged; lines appended before the failure
                    // stay in the result.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
