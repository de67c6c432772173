/*
 * Builds one full-width ImageView per page and loads into it the URL passed to newInstance.
 */
package com.dortatia.dortatia.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dortatia.dortatia.utils.GlideUtils;

/**
 * One page of pictures: shows the image whose address newInstance was given, across the page.
 */
public class PictureFragment extends Fragment {
    private static final String KEY_URL = "url";

    public static PictureFragment newInstance(String url) {
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        // Full width with wrapped height, together with adjustViewBounds, lets the image's own
        // aspect ratio set the page height.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        // The URL is read from the arguments, so the fragment has to be created through
        // newInstance.
        GlideUtils.loadImg(getContext(), imageView, getArguments().getString(KEY_URL));
        return imageView;
    }
}
