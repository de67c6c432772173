package com.dortatia.dortatia.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortatia.dortatia.R;

/**
 * Bottom sheet asking where a photo comes from: camera (0) or album (1). The host activity
 * implements OnPhotoSourceListener and gets onPhotoSourceSelected(source, mode), mode being the
 * "type" argument it passed in.
 */
public class PhotoSourceSheet extends BottomSheet {

    public interface OnPhotoSourceListener {
        void onPhotoSourceSelected(int source, int mode);
    }

    private OnPhotoSourceListener mListener;
    protected int mode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPhotoSourceListener) {
            mListener = (OnPhotoSourceListener) context;
        }
        mode = getArguments() != null ? getArguments().getInt("type", 0) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_photo_sheet, container, false);
        view.findViewById(R.id.sheet_camera).setOnClickListener(v -> select(0));
        view.findViewById(R.id.sheet_album).setOnClickListener(v -> select(1));
        view.findViewById(R.id.sheet_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void select(int source) {
        dismiss();
        onSourceSelected(source);
    }

    /** Tells the host which source was chosen. */
    protected void onSourceSelected(int source) {
        if (mListener != null) {
            mListener.onPhotoSourceSelected(source, mode);
        }
    }
}
