package com.dortatia.dortatia.view;

import android.content.Context;

/**
 * Bottom sheet asking where a photo comes from: camera (0) or album (1). The host activity
 * implements onClickBottomListener and gets onSlectClick(choice, type), type being the "type"
 * argument it passed in (which image list the photo is for).
 */
public class BottomSheet6 extends PhotoSourceSheet {

    public interface onClickBottomListener {
        void onSlectClick(int position, int type);
    }

    private onClickBottomListener mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof onClickBottomListener) {
            mCallback = (onClickBottomListener) context;
        }
    }

    @Override
    protected void onSourceSelected(int position) {
        if (mCallback != null) {
            mCallback.onSlectClick(position, mode);
        }
    }
}
