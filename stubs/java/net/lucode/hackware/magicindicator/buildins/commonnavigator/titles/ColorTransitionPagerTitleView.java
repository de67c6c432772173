// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a tab title whose colour blends between normal and selected while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;

/**
 * Keeps SimplePagerTitleView's onSelected/onDeselected colour switch; the library's class makes
 * both do nothing, leaving colour to onEnter and onLeave.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(blend(mSelectedColor, mNormalColor, leavePercent));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(mNormalColor, mSelectedColor, enterPercent));
    }

    static int blend(int from, int to, float fraction) {
        float inverse = 1f - fraction;
        return Color.argb((int) (Color.alpha(from) * inverse + Color.alpha(to) * fraction),
                (int) (Color.red(from) * inverse + Color.red(to) * fraction),
                (int) (Color.green(from) * inverse + Color.green(to) * fraction),
                (int) (Color.blue(from) * inverse + Color.blue(to) * fraction));
    }
}
