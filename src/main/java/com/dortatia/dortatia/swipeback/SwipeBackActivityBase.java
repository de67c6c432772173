package com.dortatia.dortatia.swipeback;

/**
 * 滑动关闭Activity
 * <p/>
 * 参见{@link SwipeBackActivity}
 */
public interface SwipeBackActivityBase {
    /**
     * @return the SwipeBackLayout associated with this activity.
     */
    public abstract SwipeBackLayout getSwipeBackLayout();

    /**
     * 是否启用滑动关闭.
     * @param enable 为true时启用.
     */
    public void setSwipeBackEnable(boolean enable);

    /**
     * Scroll out contentView and finish the activity.
     */
    public void scrollToFinishActivity();
}
