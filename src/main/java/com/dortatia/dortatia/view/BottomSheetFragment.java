/*
 * Reads the host listener and the "type" argument in onAttach, which runs before onCreateView, so
 * the chosen title and message already see the type. The button first dismisses the sheet, then
 * calls onSheetDone. Subclasses such as FangDialog override onSheetDone to report to their own
 * host interface instead.
 */
package com.dortatia.dortatia.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatia.dortatia.R;

/**
 * Result sheet of a submitted form: "type" 0 tells that it was sent, 1 that it failed. Its
 * button closes it and calls the host's onSheetAction(type, 0).
 */
public class BottomSheetFragment extends BottomSheet {

    public interface BottomSheetListener {
        void onSheetAction(int type, int action);
    }

    /**
     * Stays null when the host does not implement BottomSheetListener; the button then only closes
     * the sheet.
     */
    private BottomSheetListener mListener;
    protected int type;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BottomSheetListener) {
            mListener = (BottomSheetListener) context;
        }
        // Missing arguments or a missing key both give 0, so a sheet created without arguments
        // shows the success texts.
        type = getArguments() != null ? getArguments().getInt("type", 0) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_result_sheet, container, false);
        TextView title = (TextView) view.findViewById(R.id.sheet_title);
        TextView msg = (TextView) view.findViewById(R.id.sheet_msg);
        // Any type other than 0 shows the failure texts, e.g. 2 as well as 1.
        if (type == 0) {
            title.setText(R.string.views_submit_success);
            msg.setText(R.string.views_submit_success_msg);
        } else {
            title.setText(R.string.views_submit_fail);
            msg.setText(R.string.views_submit_fail_msg);
        }
        view.findViewById(R.id.sheet_ok).setOnClickListener(v -> {
            dismiss();
            // This runs after dismiss, so the host is called once the sheet is already closing.
            onSheetDone();
        });
        return view;
    }

    /** Tells the host that the sheet's button was tapped. */
    protected void onSheetDone() {
        if (mListener != null) {
            // The action argument is always 0 here; only the type tells success from failure.
            mListener.onSheetAction(type, 0);
        }
    }
}
