/*
 * Lays out a list of strings as tappable text tags in wrapping rows. This vertical LinearLayout
 * receives horizontal LinearLayout rows, and each tag is inflated, measured and placed in the
 * current row until the running width would exceed the screen width minus a reserve; the row is
 * then attached and the tag retried on a new one. The first variant styles every tag by a type
 * code and shortens long labels, while the second highlights the tag at a selected index. In both,
 * taps go to OnItemClick with the tag's index and the type, and rows are appended to any already
 * present.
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

public class SearchTipsGroupView extends LinearLayout {

    /**
     * Must be an Activity: getScreenWidth casts it, so any other context throws ClassCastException
     * there.
     */
    private Context context;
    private int type;

    public SearchTipsGroupView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public SearchTipsGroupView(Context context,
                               AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public SearchTipsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public void initViews(List<String> lists, int type, OnItemClick onItemClick) {
        this.type = type;
        int itemWidth = 0;
        int parentWidth = getScreenWidth() - DisplayUtil.dip2px(5);
        LinearLayout parent = null;
        LayoutParams pParams = null;
        // 是否生成新的父容器
        boolean isNewLayout = true;
        // 循环添加子View
        int size = lists.size();
        // Stepping i back on a wrap revisits the overflowing label; its first inflated view is
        // discarded and a fresh one, with its own listener, goes onto the new row.
        for (int i = 0; i < size; i++) {
            if (isNewLayout) {
                parent = new LinearLayout(context);
                parent.setOrientation(LinearLayout.HORIZONTAL);
                pParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The row gap here is 30 raw pixels, not run through dip2px.
                pParams.topMargin = 30;
                isNewLayout = false;
            }
            LayoutInflater mInflater1 = LayoutInflater.from(context);
            View v1 = mInflater1.inflate(R.layout.item_textview,
                    null);

            TextView textview = (TextView) v1.findViewById(R.id.text);

            // Only types 9, 58 and 59 pick a colour pair; any other type keeps the item layout's
            // default look for every tag.
            if (type == 9) {
                textview.setTextColor(getResources().getColor(R.color.white));
                textview.setBackground(getResources().getDrawable(R.drawable.bg_square_reitsred));
            }
            if (type == 58) {
                textview.setTextColor(getResources().getColor(R.color.color_666));
                textview.setBackground(getResources().getDrawable(R.drawable.bg_shape_f5));
            }
            if (type == 59) {
                textview.setTextColor(getResources().getColor(R.color.white));
                textview.setBackground(getResources().getDrawable(R.drawable.bg_shape_2f3849));
            }

            // Labels over 15 chars show the first 15 followed by three dots, so a 20-char label
            // becomes 15 chars plus "..."; the width is then measured on this shortened text.
            if (lists.get(i).length() > 15) {
                textview.setText(lists.get(i).substring(0, 15) + "...");
            } else {
                textview.setText(lists.get(i));
            }
            // position is captured on each pass, so each tag reports its own index; with a null
            // onItemClick taps are ignored.
            final int position = i;
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onClick(position, type);
                    }
                }
            });

            LayoutParams lParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lParams.leftMargin = DisplayUtil.dip2px(15);
            // The running width adds each tag's measured width plus its 15 dp left margin. Example
            // with a 1000 px budget and 40 px margins: tags of 300, 300 and 250 px sum to 340,
            // 680, then 970, so all three fit; a fourth of 100 px reaches 1110 and opens a new row
            // at 140.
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
        // The row still being filled is attached only here; an empty list leaves parent null, so
        // nothing is added.
        if (parent != null) {
            addView(parent, pParams);
        }
    }

    /**
     * Same wrapping with a 30 dp reserve and 40 px row gaps. Instead of type styling, the tag at
     * selectedIndex is bold white on the blue shape and every other tag is grey on the outlined
     * shape, with full, unshortened labels.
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
                pParams.topMargin = 40;
                isNewLayout = false;
            }
            LayoutInflater mInflater1 = LayoutInflater.from(context);
            View v1 = mInflater1.inflate(R.layout.item_textview,
                    null);

            TextView textview = (TextView) v1.findViewById(R.id.text);
            TextPaint paint = textview.getPaint();
            // An out-of-range selectedIndex, such as -1, leaves every tag unselected.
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

            final int position = i;
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onClick(position, type);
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
        // Screen width in pixels, taken from the Activity's default display.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        return dm.widthPixels;
    }

    // 获取子View的宽度
    private int getViewWidth(View view) {
        // UNSPECIFIED specs let the tag measure at its natural width, which is the figure compared
        // against the row budget.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredWidth();
    }

}
