/*
 * Shows a title and a description in a full-width, top-aligned dialog that a touch outside will
 * not cancel, and can lead on to a web page. show() builds the views and the DialogView once and
 * re-shows that instance on later calls. The close icon only dismisses the dialog. show_my
 * dismisses it and then opens url in CommonWebViewActivity unless url is null or empty.
 */
package com.dortatia.dortatia.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.widget.DialogView;

public class AppointmentSuccessDialog implements View.OnClickListener {
    private Context context;
    private DialogView mDialogView;
    private ImageView close_activity;
    private String title, subTitle, url;
    private View mContentView;

    /**
     * url may be null or empty; the show_my button then only closes the dialog.
     */
    public AppointmentSuccessDialog(Context context, String title, String subTitle, String url) {
        this.context = context;
        this.title = title;
        this.subTitle = subTitle;
        this.url = url;
    }

    public DialogView show() {
        if (mDialogView == null) {
            mContentView = LayoutInflater.from(context).inflate(R.layout.layout_appointment_success_dialog, null);
            TextView tithleTV = (TextView) mContentView.findViewById(R.id.title);
            TextView tubtithleTV = (TextView) mContentView.findViewById(R.id.describe);
            TextView show_my = (TextView) mContentView.findViewById(R.id.show_my);
            show_my.setOnClickListener(this);
            tithleTV.setText(title);
            tubtithleTV.setText(subTitle);
            close_activity = (ImageView) mContentView.findViewById(R.id.close_activity);
            mDialogView = new DialogView(context, mContentView);
        }
        // Set on each call; close_activity was assigned during the first call and is reused
        // afterwards.
        close_activity.setOnClickListener(this);
        mDialogView.setGravity(Gravity.TOP);
        mDialogView.setFullWidth(true);
        mDialogView.setCanceledOnTouchOutside(false);
        mDialogView.showDialog();
        return mDialogView;
    }


    private void dissMissDialog() {
        mDialogView.dismissDialog();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_activity:
                dissMissDialog();
                break;
            case R.id.show_my:
                dissMissDialog();
                // The dialog is dismissed before the page opens, so the web view starts with the
                // dialog already gone.
                if (!TextUtils.isEmpty(url))
                    CommonWebViewActivity.openCommonWebView(context, url);
                break;
        }
    }
}
