/*
 * Shows, hides and checks the soft keyboard through the system InputMethodManager, each method
 * fetching it from the Context or Activity it is given.
 */
package com.dortatia.dortatia.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void openKeybord(EditText mEditText, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // 这里要注意的是，InputMethodManager.HIDE_IMPLICIT_ONLY参数表明只有用户没有显式要求（通过菜单）关闭软键盘时，
        // 才去关闭软键盘
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        // Called after showSoftInput; the first flag forces the keyboard up, and the second
        // governs when a later toggle may hide it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    /*
    关闭软键盘
     */

    public static void closeKeybord(EditText mEditText, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Flag 0 hides the keyboard however it was opened; the EditText's window token is used, so
        // the view has to be attached to a window.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }


    public static void closeallKeybord(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Works on whichever view holds focus; with no focused view there is no token and nothing
        // happens. HIDE_NOT_ALWAYS leaves in place a keyboard opened with SHOW_FORCED, as
        // openKeybord does.
        if (imm != null && imm.isActive() && activity.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public static boolean isSoftInputShow(Activity activity) {
        // peekDecorView gives null before the window's views exist, and the result is then false.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the check, so calling this also closes it; true means
            // the input method is active and some view has focus.
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            if (inputmanger.isActive()
                    && activity.getWindow().getCurrentFocus() != null) {
                return true;
            }
        }
        return false;
    }
}
