package com.dortatia.dortatia.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.jude.rollviewpager.hintview.ShapeHintView;

/**
 * Page marks of the banners: the current page as a short rounded bar in the focus colour, the
 * others as small dots in the normal colour.
 */
public class RollHintView extends ShapeHintView {

    private final int focusColor;
    private final int normalColor;

    public RollHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public Drawable makeFocusDrawable() {
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(focusColor);
        bar.setCornerRadius(dp(2));
        bar.setSize(dp(12), dp(4));
        return bar;
    }

    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(normalColor);
        dot.setCornerRadius(dp(2));
        dot.setSize(dp(4), dp(4));
        return dot;
    }
}
