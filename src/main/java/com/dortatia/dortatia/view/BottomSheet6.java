package com.dortatia.dortatia.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortatia.dortatia.R;

/**
 * Bottom sheet asking where a photo comes from: camera (0) or album (1). The host activity
 * implements onClickBottomListener and gets onSlectClick(choice, type), type being the "type"
 * argument it passed in (which image list the photo is for).
 */
public class BottomSheet6 extends BottomSheet {

    public interface onClickBottomListener {
        void onSlectClick(int position, int type);
    }

    private onClickBottomListener mCallback;
    private int type;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof onClickBottomListener) {
            mCallback = (onClickBottomListener) context;
        }
        type = getArguments() != null ? getArguments().getInt("type", 0) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_photo_sheet, container, false);
        view.findViewById(R.id.sheet_camera).setOnClickListener(v -> select(0));
        view.findViewById(R.id.sheet_album).setOnClickListener(v -> select(1));
        view.findViewById(R.id.sheet_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void select(int position) {
        dismiss();
        if (mCallback != null) {
            mCallback.onSlectClick(position, type);
        }
    }
}
