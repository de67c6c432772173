package com.dortatia.dortatia.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.jude.rollviewpager.hintview.ShapeHintView;

/**
 * Page marks of a banner as round dots: the current page in the focus colour, the others in
 * the normal colour.
 */
public class ColorPointView extends ShapeHintView {

    private final int focusColor;
    private final int normalColor;

    public ColorPointView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    @Override
    public Drawable makeFocusDrawable() {
        return dot(focusColor);
    }

    @Override
    public Drawable makeNormalDrawable() {
        return dot(normalColor);
    }

    private Drawable dot(int color) {
        int size = (int) (6 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(color);
        dot.setCornerRadius(size / 2f);
        dot.setSize(size, size);
        return dot;
    }
}
