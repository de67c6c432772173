/*
 * Builds a wrapping layout of text tags from a list of strings. This vertical LinearLayout
 * receives horizontal LinearLayout rows, and each inflated tag is measured and added to the
 * current row until the running width would pass the screen width less a reserve; the row is then
 * attached and a new one started. One variant colours the first few tags as fixed accents; the
 * other highlights a selected index and reports taps through OnItemClick. Both need an Activity
 * context for the screen width and append rows without clearing earlier ones.
 */
package com.dortatia.dortatia.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.utils.DisplayUtil;

import java.util.List;

public class SearchTipsGroupHouseView extends LinearLayout {

    /**
     * Used for inflation and by getScreenWidth, which casts it to Activity, so a non-Activity
     * context fails there with ClassCastException.
     */
    private Context context;
    private int type;

    public SearchTipsGroupHouseView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public SearchTipsGroupHouseView(Context context,
                                    AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public SearchTipsGroupHouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public void initViews(List<String> lists,int type) {
        this.type = type;
        int itemWidth = 0;
        int parentWidth = getScreenWidth() - DisplayUtil.dip2px(5);
        LinearLayout parent = null;
        LayoutParams pParams = null;
        // 是否生成新的父容器
        boolean isNewLayout = true;
        // 循环添加子View
        int size = lists.size();
        // Because i is stepped back when a row closes, an overflowing item is visited twice: its
        // first inflated view is dropped and a fresh one goes onto the new row.
        for (int i = 0; i < size; i++) {
            if (isNewLayout) {
                parent = new LinearLayout(context);
                parent.setOrientation(LinearLayout.HORIZONTAL);
                pParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                pParams.topMargin = DisplayUtil.dip2px(10);
                isNewLayout = false;
            }
            LayoutInflater mInflater1 = LayoutInflater.from(context);
            View v1 = mInflater1.inflate(R.layout.item_house_tipview,
                    null);

            TextView textview = (TextView) v1.findViewById(R.id.text);

            // The first two tags always get fixed accent colours, and the third gets one only when
            // type is above 2. All others keep the item layout's own style.
            if (i == 0) {
                textview .setTextColor(getResources().getColor(R.color.color_32b16c));
                textview .setBackground(getResources().getDrawable(R.drawable.bg_shape_d6efe2));
            }

            if (i == 1) {
                textview.setTextColor(getResources().getColor(R.color.color_1683e2));
                textview.setBackground(getResources().getDrawable(R.drawable.bg_shape_d5f0ff));
            }

            if (type>2&&i == 2) {
                textview.setTextColor(getResources().getColor(R.color.color_dfc287));
                textview.setBackground(getResources().getDrawable(R.drawable.bg_shape_fdf3de));
            }

            textview.setText(lists.get(i));

            LayoutParams lParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lParams.rightMargin = DisplayUtil.dip2px(5);
            // Each tag adds its measured width plus its 5 dp right margin. Example with a 1000 px
            // budget and 10 px margins: tags of 400, 400 and 300 px give 410, 820, then 1130, so
            // the row closes with two tags and the third starts the next row at 310.
            itemWidth = itemWidth + getViewWidth(textview)
                    + DisplayUtil.dip2px(5);

            // 行内已有子View时才换行，过宽的单项独占一行
            if (itemWidth > parentWidth && parent.getChildCount() > 0) {
                // 换行
                addView(parent, pParams);
                itemWidth = 0;
                // 是新行
                isNewLayout = true;
                // 避免添加新行后i++
                i--;
            } else {
                // 添加到父View
                parent.addView(v1, lParams);
            }
        }
        // The last row is never attached inside the loop, so it is added here; an empty list
        // leaves parent null and adds nothing.
        if (parent != null) {
            addView(parent, pParams);
        }
    }

    /**
     * Same wrapping as above with a 30 dp width reserve and 15 dp left margins. The tag at
     * selectedIndex is bold white on the blue shape, and all others are grey on the outlined
     * shape; an index outside the list highlights none.
     */
    public void initViews(List<String> lists, int selectedIndex, int type, OnItemClick onItemClick) {
        this.type = type;
        int itemWidth = 0;
        int parentWidth = getScreenWidth() - DisplayUtil.dip2px(30);
        LinearLayout parent = null;
        LayoutParams pParams = null;
        // 是否生成新的父容器
        boolean isNewLayout = true;
        // 循环添加子View
        int size = lists.size();
        for (int i = 0; i < size; i++) {
            if (isNewLayout) {
                parent = new LinearLayout(context);
                parent.setOrientation(LinearLayout.HORIZONTAL);
                pParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // This gap is 40 raw pixels, not converted through dip2px like the other spacings.
                pParams.topMargin = 40;
                isNewLayout = false;
            }
            LayoutInflater mInflater1 = LayoutInflater.from(context);
            View v1 = mInflater1.inflate(R.layout.item_textview,
                    null);

            TextView textview = (TextView) v1.findViewById(R.id.text);
            TextPaint paint = textview.getPaint();
            if (i == selectedIndex) {
                paint.setFakeBoldText(true);
                textview.setTextColor(getResources().getColor(R.color.white));
                textview.setBackground(getResources().getDrawable(R.drawable.bg_shape_1682e1_5));
            } else {
                paint.setFakeBoldText(false);
                textview.setTextColor(getResources().getColor(R.color.color_999));
                textview.setBackground(getResources().getDrawable(R.drawable.bg_stroker_e6));
            }

            textview.setText(lists.get(i));

            // position is copied on each pass so each listener reports its own index; a null
            // onItemClick makes taps do nothing.
            final int position = i;
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onClick(position,type);
                    }
                }
            });

            LayoutParams lParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lParams.leftMargin = DisplayUtil.dip2px(15);
            itemWidth = itemWidth + getViewWidth(textview)
                    + DisplayUtil.dip2px(15);

            // 行内已有子View时才换行，过宽的单项独占一行
            if (itemWidth > parentWidth && parent.getChildCount() > 0) {
                // 换行
                addView(parent, pParams);
                itemWidth = 0;
                // 是新行
                isNewLayout = true;
                // 避免添加新行后i++
                i--;
            } else {
                // 添加到父View
                parent.addView(v1, lParams);
            }
        }
        if (parent != null) {
            addView(parent, pParams);
        }
    }

    // 获取屏幕宽度
    private int getScreenWidth() {
        // Reads the default display's width in pixels through the hosting Activity's
        // WindowManager.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        return dm.widthPixels;
    }

    // 获取子View的宽度
    private int getViewWidth(View view) {
        // Measuring with UNSPECIFIED on both axes gives the tag's natural width with no limit,
        // before it is laid out.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredWidth();
    }

}
