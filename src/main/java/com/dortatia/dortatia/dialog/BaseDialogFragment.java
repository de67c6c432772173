package com.dortatia.dortatia.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialog fragments. It inflates getLayoutRes() and then calls, in order,
 * parseBundle(arguments), findViews(), initObjects() (subclasses build adapters on the found
 * views there), initData() and setListener(); subclasses
 * place the window with setDialogGravity / setDialogSizePercent (usually in onStart).
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private View mRootView;

    protected abstract int getLayoutRes();

    /** Reads the arguments; only called when there are some. */
    protected abstract void parseBundle(Bundle args);

    protected abstract void initObjects();

    protected abstract void findViews();

    protected abstract void initData();

    protected abstract void setListener();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        Bundle args = getArguments();
        if (args != null) {
            parseBundle(args);
        }
        findViews();
        initObjects();
        initData();
        setListener();
        return mRootView;
    }

    /** A view of the dialog's layout, or null before it is made. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    /** Where the dialog sits on the screen (a Gravity value). */
    protected void setDialogGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity;
            window.setAttributes(lp);
        }
    }

    /** Dialog width as a share of the screen width (1.0 = full width). */
    protected void setDialogSizePercent(float percent) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * percent);
            window.setAttributes(lp);
        }
    }

    private Window getWindow() {
        Dialog dialog = getDialog();
        return dialog == null ? null : dialog.getWindow();
    }
}
