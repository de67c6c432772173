package com.dortatia.dortatia.utils;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;

/**
 * Rx helpers for views.
 */
public class RxUtils {

    /**
     * Emits on every click of the view.
     */
    public static Observable<Void> clickView(View view) {
        return RxView.clicks(view);
    }
}
