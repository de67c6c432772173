/*
 * Shows short messages: text and string-resource toasts are posted to the Android main thread and
 * shown through one shared ToastHelper, which keeps a single Toast and updates its text and
 * duration for each message. showTextToast instead builds a separate custom-layout toast, centred
 * on screen, on every call.
 */
package com.dortatia.dortatia.utils;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dortatia.dortatia.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 *  提示信息工具类
 */

public class ToastHelper {
    /**
     * Created on the first message and kept afterwards; showToast only runs from the call
     * scheduled on the main thread, so this field is only touched there.
     */
    private Toast toast = null;

    protected ToastHelper() {

    }


    /**
     * 显示Toast
     */
    public static void toast(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     */
    public static void toast(int resId, int duration) {
        Context appContext = ApplicationContextHolder.getContext();
        // Returns silently when no application context is set, so an early call shows nothing.
        if (appContext == null) {
            return;
        }
        toast(appContext.getString(resId), duration);
    }

    /**
     * 显示Toast
     */
    public static void toast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     */
    public static void toast(final String msg, final int duration) {
        // Scheduling on the main-thread worker lets callers on any thread use this; the toast may
        // appear only after this method returns.
        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                ToastHelperHandler.instance.showToast(msg, duration);
            }
        });
    }

    public static void showTextToast(Context context, String number){
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.toast_property_show, null);
        TextView textView = (TextView) layout.findViewById(R.id.tv_message);
        // The number is substituted into the property_find_nums format string and the result is
        // parsed as HTML, so markup in that resource styles the text.
        textView.setText(Html.fromHtml(context.getResources().getString(R.string.property_find_nums,number)));
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    private void showToast(String msg, int duration) {
        if (msg == null) {
            return;
        }
        Context appContext = ApplicationContextHolder.getContext();
        if (appContext == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(appContext, msg, duration);
            toast.show();
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
            toast.show();
        }

    }

    /**
     * Holder class: its instance is created the first time ToastHelperHandler is used, which is
     * the first scheduled toast.
     */
    private static class ToastHelperHandler {
        public static final ToastHelper instance = new ToastHelper();
    }
}
