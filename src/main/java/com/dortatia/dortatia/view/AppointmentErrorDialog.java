/*
 * Shows a title and a description in a full-width dialog pinned to the top of the screen that a
 * touch outside will not cancel. show() inflates the layout and wires its views only on the first
 * call, then reuses the same DialogView, so later calls re-show one instance. The close icon and
 * the show_my text both reach onClick, and each only dismisses the dialog.
 */
package com.dortatia.dortatia.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.widget.DialogView;

public class AppointmentErrorDialog implements View.OnClickListener{
    private Context context;
    private DialogView mDialogView;
    private ImageView close_activity;
    private String title,subTitle,url;
    private View mContentView;
    public AppointmentErrorDialog(Context context, String title,String subTitle) {
        this.context = context;
        this.title=title;
        this.subTitle=subTitle;
    }

    public DialogView show() {
        // The views and the DialogView are built once. close_activity keeps the value it got on
        // that first call, so the listener below can be set again on every call.
        if (mDialogView == null) {
            mContentView = LayoutInflater.from(context).inflate(R.layout.layout_appointment_error_dialog, null);
            TextView tithleTV=  (TextView)mContentView.findViewById(R.id.title);
             TextView tubtithleTV= (TextView) mContentView.findViewById(R.id.describe);
            TextView show_my= (TextView) mContentView.findViewById(R.id.show_my);
            show_my.setOnClickListener(this);
            tithleTV.setText(title);
            tubtithleTV.setText(subTitle);
            close_activity= (ImageView) mContentView.findViewById(R.id.close_activity);
            mDialogView = new DialogView(context, mContentView);
        }
        close_activity.setOnClickListener(this);
        mDialogView.setGravity(Gravity.TOP);
        mDialogView.setFullWidth(true);
        mDialogView.setCanceledOnTouchOutside(false);
        mDialogView.showDialog();
        return mDialogView;
    }


    private void dissMissDialog(){
        mDialogView.dismissDialog();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_activity:
                dissMissDialog();
                break;
            // Unlike the success dialog, this button only closes the dialog; there is no link to
            // open.
            case R.id.show_my:
                dissMissDialog();

                break;
        }
    }
}
