/*
 * Shows a bottom-anchored dialog for choosing between the default and the satellite map mode. The
 * "type" argument decides which option is highlighted when the dialog opens: 0 selects default,
 * and any other value selects satellite. Tapping an option posts EVENT_MAP_DEFAULT or
 * EVENT_MAP_SATELLITE on the greenrobot EventBus, so the map screen switches modes by subscribing
 * to those events, and then the dialog dismisses. setDefault and setSatellite keep the highlight
 * consistent by showing exactly one background and coloring the chosen label.
 */
package com.dortatia.dortatia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class MapModelSheet extends DialogFragment {

    private int type;
    private onSelectModelListener mcallback;
    private View mView;

    public interface onSelectModelListener {
        void onSelectModelListener(int type);
    }

    public static MapModelSheet newInstance() {
        // No arguments are set here, so the caller must call setArguments with an int "type"
        // before showing the dialog; otherwise the read in onAttach fails on a null bundle.
        return new MapModelSheet();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read in onAttach, which runs before onCreateView, so the type is ready when the initial
        // highlight is chosen.
        type = getArguments().getInt("type");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only once the dialog has started, so its position is set here.
        // Bottom gravity, full width and a transparent background let the layout's own background
        // form the sheet.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is attached, and onCreateView runs
        // before the view is placed in the dialog.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        mView = inflater.inflate(R.layout.layout_map_model, container, false);

        LinearLayout model_default = mView.findViewById(R.id.lin_model_default);
        LinearLayout model_satellite = mView.findViewById(R.id.lin_model_satellite);
        LinearLayout satellite_bg = mView.findViewById(R.id.lin_bg_satellite);
        LinearLayout default_bg = mView.findViewById(R.id.lin_bg_default);
        ImageView iv_model_close = mView.findViewById(R.id.iv_model_close);
        TextView label_satellite = mView.findViewById(R.id.tv_satellite);
        TextView label_default = mView.findViewById(R.id.tv_default);

        // Only 0 means default; any other stored type, including an unexpected one, highlights
        // satellite.
        if (type == 0) {
            setDefault(default_bg, satellite_bg, label_satellite, label_default);
        } else {
            setSatellite(default_bg, satellite_bg, label_satellite, label_default);
        }

        model_default.setOnClickListener(v -> {
            // The event is posted first so subscribers can switch the map mode, and then the
            // dialog closes.
            EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_MAP_DEFAULT, ""));
            getDialog().dismiss();
            setDefault(default_bg, satellite_bg, label_satellite, label_default);
        });

        model_satellite.setOnClickListener(v -> {
            // Mirrors the default option, but with the satellite event code and highlight.
            EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_MAP_SATELLITE, ""));
            getDialog().dismiss();
            setSatellite(default_bg, satellite_bg, label_satellite, label_default);
        });


        iv_model_close.setOnClickListener(v -> getDialog().dismiss());


        return mView;
    }

    private void setSatellite(LinearLayout default_bg, LinearLayout satellite_bg,
                              TextView label_satellite, TextView label_default) {
        // Only one of the two backgrounds is visible at a time. The chosen label turns
        // color_1682e1, and the other turns color_666.
        default_bg.setVisibility(View.GONE);
        satellite_bg.setVisibility(View.VISIBLE);

        label_default.setTextColor(getResources().getColor(R.color.color_666));
        label_satellite.setTextColor(getResources().getColor(R.color.color_1682e1));
    }

    private void setDefault(LinearLayout default_bg, LinearLayout satellite_bg,
                            TextView label_satellite, TextView label_default) {
        // The inverse of setSatellite, so both options are never highlighted at once.
        default_bg.setVisibility(View.VISIBLE);
        satellite_bg.setVisibility(View.GONE);

        label_default.setTextColor(getResources().getColor(R.color.color_1682e1));
        label_satellite.setTextColor(getResources().getColor(R.color.color_666));
    }
}
