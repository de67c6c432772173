package com.dortatia.dortatia.utils;

import android.content.Context;

import com.dortatia.dortatia.base.ContentApplication;

/**
 * Gives code without a Context of its own the application's context.
 */
public class ApplicationContextHolder {

    /**
     * Null until the application has been created.
     */
    public static Context getContext() {
        return ContentApplication.getInstance();
    }
}
