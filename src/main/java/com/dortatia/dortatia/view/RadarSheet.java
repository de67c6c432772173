/*
 * A dialog fragment that shows five labelled figures from a SmartData.DataBean (earnings, risk,
 * popularity, period and leverage) and places its window by integers passed in its arguments.
 * onAttach reads the arguments, onStart adjusts the window from them, and onCreateView fills the
 * text views. The arguments must therefore be set before the fragment is attached.
 */
package com.dortatia.dortatia.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.SmartData;

public class RadarSheet extends DialogFragment {
    SmartData.DataBean data;

    public static BottomSheet newInstance() {
        return new BottomSheet();
    }

    private View mView;
    private int mposition;
    private int type;
    private int typex;
    private int typey;

    /**
     * If "type", "type1" or "type2" is absent it reads as 0. If "data" is absent, data stays null
     * and onCreateView then throws a NullPointerException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        type = getArguments().getInt("type", 0);
        typex = getArguments().getInt("type1", 0);
        typey = getArguments().getInt("type2", 0);
        data= (SmartData.DataBean) getArguments().getSerializable("data");

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Example: type1 = 350 gives a horizontal margin of 20, and type = 120 keeps the default
        // gravity with no vertical margin; type = 450 pins the window to the top instead.
        if (typex > 300) {
            attributes.horizontalMargin = 20;
        } else {
            attributes.horizontalMargin = -20;
        }

        if (type > 400) {
            attributes.gravity = Gravity.TOP;
        } else {
            attributes.verticalMargin = 0;
        }
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        attributes.dimAmount = 0;
        window.setAttributes(attributes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature has to be dropped before the dialog's content is set, so it is done
        // here, ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = inflater.inflate(R.layout.layout_radarview, container, false);
        TextView Txt1 = (TextView) mView.findViewById(R.id.txt1);
        TextView Txt2 = (TextView) mView.findViewById(R.id.txt2);
        TextView Txt3 = (TextView) mView.findViewById(R.id.txt3);
        TextView Txt4 = (TextView) mView.findViewById(R.id.txt4);
        TextView Txt5 = (TextView) mView.findViewById(R.id.txt5);
        Txt1.setText("收益："+data.getMap_earn());
        Txt2.setText("风险："+data.getMap_risk());
        Txt3.setText("热度："+data.getMap_appoint());
        Txt4.setText("周期："+data.getMap_year());
        Txt5.setText("杠杆："+data.getMap_loan());
        return mView;
    }

}
