package com.dortatia.dortatia.base.slidingactivity;

/**
 * Sliding screen whose subclasses put up their layout in one hook of their choice: setupContent(),
 * initContentView(), or the inherited initView() and initContent(). onCreate runs them in that
 * order, then onPostInflation().
 */
public abstract class BaseSlidingActivity extends SlidingActivity {

    @Override
    protected void setContentView() {
        setupContent();
        initContentView();
    }

    protected void setupContent() {
    }

    protected void initContentView() {
    }
}
