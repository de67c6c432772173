package com.dortatia.dortatia.view;

import android.content.Context;

/**
 * Result sheet of the house-finding form: "type" 0 tells that the request was sent, 1 that it
 * failed. Its button closes it and calls the host's onSlectClick(0, type).
 */
public class FangDialog extends BottomSheetFragment {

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
    protected void onSheetDone() {
        if (mCallback != null) {
            mCallback.onSlectClick(0, type);
        }
    }
}
