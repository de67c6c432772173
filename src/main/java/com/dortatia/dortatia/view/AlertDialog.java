/*
 * Builds a custom Dialog from the view_alert_dialog layout and offers chained setters over its
 * four views. builder must run first: it inflates the layout, fills the view fields and creates
 * the Dialog, and every setter and show dereference them. Each element starts hidden and appears
 * only when its setter gives it text, so unused parts take no room. The fields are protected so
 * subclasses can reach the views and reuse bindButton.
 */
package com.dortatia.dortatia.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dortatia.dortatia.R;

/**
 * Confirm dialog: optional title, a message and up to two buttons; a button runs its listener
 * and closes the dialog. Use: new AlertDialog(ctx).builder().setMsg(..).setPositiveButton(..)
 * .setNegativeButton(..).show().
 */
public class AlertDialog {

    protected final Context context;
    protected Dialog dialog;
    protected TextView txtTitle;
    protected TextView txtMsg;
    protected TextView btnNeg;
    protected TextView btnPos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Makes the dialog; call before the setters.
     */
    public AlertDialog builder() {
        // With a null root, the layout's own size parameters are ignored; the width is set through
        // the window attributes below.
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        txtTitle = (TextView) view.findViewById(R.id.alert_title);
        txtMsg = (TextView) view.findViewById(R.id.alert_msg);
        btnNeg = (TextView) view.findViewById(R.id.alert_neg);
        btnPos = (TextView) view.findViewById(R.id.alert_pos);
        txtTitle.setVisibility(View.GONE);
        txtMsg.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        dialog = new Dialog(context);
        // Has to come before setContentView, since Android refuses window features once content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background removes the default frame, so only the layout's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // 80% of the screen width: on a 1080 px wide screen the dialog is 864 px wide.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        // Null or empty text hides the title again, so a setter can also remove an element.
        txtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        txtMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        // False stops both the back key and a touch outside from closing the dialog.
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        bindButton(btnPos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        bindButton(btnNeg, text, listener);
        return this;
    }

    /**
     * Calling a setter again replaces the button's text and listener.
     */
    protected void bindButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener leaves a button that only closes the dialog. The listener runs
                // before dismiss, while the dialog is still showing.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
