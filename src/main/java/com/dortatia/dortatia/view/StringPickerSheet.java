/*
 * Shows a bottom sheet with an optional title and a list of strings, and reports the tapped row's
 * index together with a numeric type back to the host. onAttach takes the listener from the host
 * context and reads the arguments, so the arguments must be set before the sheet is attached.
 * onCreateView then builds the list from that state.
 */
package com.dortatia.dortatia.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dortatia.dortatia.R;

import java.util.ArrayList;

/**
 * Bottom sheet listing strings to pick one. Arguments: "strlists" (the strings), "title",
 * "type" (a number as text, handed back). The host activity implements OnItemSelectListener and
 * gets onItemSelected(index of the picked string, type).
 */
public class StringPickerSheet extends BottomSheet {

    public interface OnItemSelectListener {
        void onItemSelected(int index, int type);
    }

    private OnItemSelectListener mListener;
    /**
     * Starts empty, so a missing string list shows an empty sheet.
     */
    private ArrayList<String> items = new ArrayList<>();
    private String title;
    private int type;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnItemSelectListener) {
            mListener = (OnItemSelectListener) context;
        }
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<String> list = args.getStringArrayList("strlists");
            if (list != null) {
                items = list;
            }
            title = args.getString("title");
            String typeText = args.getString("type");
            try {
                // A missing, blank or non-numeric type falls back to 0; surrounding spaces are
                // trimmed, so " 3 " gives 3.
                type = TextUtils.isEmpty(typeText) ? 0 : Integer.parseInt(typeText.trim());
            } catch (NumberFormatException e) {
                type = 0;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_string_picker_sheet, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.sheet_title);
        titleView.setText(title);
        // An empty or missing title hides the header row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ListView listView = (ListView) view.findViewById(R.id.sheet_list);
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            // The sheet closes before the host is told, and the position is the index into the
            // argument list because the adapter shows it in order.
            dismiss();
            if (mListener != null) {
                mListener.onItemSelected(position, type);
            }
        });
        view.findViewById(R.id.sheet_cancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
