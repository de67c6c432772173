package com.dortatia.dortatia.view;

import android.content.Context;
import android.view.View;

/**
 * The confirm dialog of AlertDialog, with its setters answering this type and the button labels
 * also settable by setNegtiveLabel / setPosetiveLabel.
 */
public class AlertDialogBuilder extends AlertDialog {

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialogBuilder builder() {
        super.builder();
        return this;
    }

    @Override
    public AlertDialogBuilder setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public AlertDialogBuilder setMsg(String msg) {
        super.setMsg(msg);
        return this;
    }

    @Override
    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    /**
     * The left button: label and what it does before the dialog closes.
     */
    public AlertDialogBuilder setNegtiveLabel(String text, View.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    /**
     * The right button: label and what it does before the dialog closes.
     */
    public AlertDialogBuilder setPosetiveLabel(String text, View.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }
}
