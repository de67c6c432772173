/*
 * Binds a list of ZujiData groups, each a date with a list of entries, to rows that show a date
 * header above a nested vertical RecyclerView filled by FootprintQuestionAdapter. The header
 * appears on the first row and wherever the date differs from the previous row, and is hidden
 * otherwise. Every row's itemView gets a tag from the three sticky constants, marking whether it
 * starts a date group. MViewHolde finds the row's views once, and onBindViewHolders rebuilds the
 * nested list each time a row is bound.
 */
package com.dortatia.dortatia.adapter.footadapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.FootprintQuestionAdapter;
import com.dortatia.dortatia.model.ZujiData;

import java.util.List;

public class QuestionAdapter extends BaseRecycleAdapter<QuestionAdapter.MViewHolde> {

    public QuestionAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    /**
     * Tag values for itemView: 1 at position 0, 2 for a later row whose date differs from the row
     * above, 3 when the date matches the row above.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    @Override

    public MViewHolde onCreateViewHolders(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_list_item, parent, false);
        return new MViewHolde(view);
    }

    @Override
    public void onBindViewHolders(MViewHolde holde, int position) {

        if (holde instanceof QuestionAdapter.MViewHolde) {
            // The raw mDatas list is cast element by element; an element of another type fails
            // with ClassCastException.
            final ZujiData bean = (ZujiData) mDatas.get(position);
            if (position == 0) {
                holde.tvHeader.setVisibility(View.VISIBLE);
                // The header joins the date, fixed text, the number of entries in this group and
                // more fixed text.
                holde.tvHeader.setText(bean.getDate()+"\u6d4f\u89c8\u4e86"+bean.getData().size()+"\u6761\u95ee\u7b54\u6570\u636e");

                holde.itemView.setTag(FIRST_STICKY_VIEW);
            } else {

                // Compares only with the immediately preceding element: dates A, B, B give tags 1,
                // 2, 3 and headers at positions 0 and 1; two null dates compare equal.
                final ZujiData beanPre = (ZujiData) mDatas.get(position - 1);
                if (!TextUtils.equals(bean.getDate(), beanPre.getDate())) {
                    holde.tvHeader.setVisibility(View.VISIBLE);
                    holde.tvHeader.setText(bean.getDate()+"\u6d4f\u89c8\u4e86"+bean.getData().size()+"\u6761\u95ee\u7b54\u6570\u636e");

                    holde.itemView.setTag(HAS_STICKY_VIEW);
                } else {
                    //非首个ItemView且和上一个ItemView的日期相同
                    //将头部视图隐藏为一般的条目视图
                    holde.tvHeader.setVisibility(View.GONE);
                    //ItemView设置tag标记
                    holde.itemView.setTag(NONE_STICKY_VIEW);
                }
            }

            // Clears the nested list left by an earlier bind of this recycled holder, so only one
            // list is shown per row.
            holde.lin_add.removeAllViews();
            // A new nested RecyclerView, layout manager and adapter are created for this group on
            // every bind.
            View view = View.inflate(context, R.layout.layout_myrecyclerview, null);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager1);
            recyclerView.setAdapter(new FootprintQuestionAdapter(context, bean.getData()));
            holde.lin_add.addView(view);
            // An empty group has its header hidden even after the date check made it visible; its
            // tag is left unchanged.
            if (bean.getData().size() < 1) {
                holde.tvHeader.setVisibility(View.GONE);
            } else {
                holde.itemView.setContentDescription(bean.getDate()+"\u6d4f\u89c8\u4e86"+bean.getData().size()+"\u6761\u95ee\u7b54\u6570\u636e");
            }
        }
    }

    /**
     * Holds the header view, the wrapper and the lin_add container where the nested list is
     * placed.
     */
    public class MViewHolde extends ViewHolder {
        public TextView tvHeader;
        public LinearLayout lin_add;
        public RelativeLayout rlContentWrapper;

        public MViewHolde(View itemView) {
            super(itemView);
            tvHeader = (TextView) itemView.findViewById(R.id.tv_header_view);
            rlContentWrapper = (RelativeLayout) itemView.findViewById(R.id.rl_content_wrapper);
            lin_add = (LinearLayout) itemView.findViewById(R.id.lin_add);
        }
    }
}
