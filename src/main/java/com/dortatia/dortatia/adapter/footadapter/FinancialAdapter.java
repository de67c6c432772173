/*
 * Renders fund-browsing history as date sections. Each ZujiData row nests a RecyclerView backed by
 * FootprintFinancialAdapter, and a header shows the date and item count only on the first row of
 * each run of equal dates. Header visibility and the itemView tag are decided by comparing a row's
 * date with the row before it in mDatas, so the list must already be ordered by date for sections
 * to form. The context and mDatas fields are inherited from BaseRecycleAdapter.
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
import com.dortatia.dortatia.adapter.FootprintFinancialAdapter;
import com.dortatia.dortatia.model.ZujiData;

import java.util.List;

public class FinancialAdapter extends BaseRecycleAdapter<FinancialAdapter.MViewHolde>{
    public FinancialAdapter(Context context, List list) {
        super(context, list);
    }
    /**
     * Markers written with setTag on each row's itemView: FIRST for position 0, HAS when the date
     * changes from the previous row, and NONE when it repeats.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;
    @Override
    public MViewHolde onCreateViewHolders(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_list_item, parent, false);
        return new MViewHolde(itemView);
    }

    @Override
    public void onBindViewHolders(final MViewHolde holder, final int position) {
        if (holder instanceof FinancialAdapter.MViewHolde) {
            //此处获取到头部TextView并且赋值，主要是做了一个判断用于分类，所有类似这个样式的字符串，均可以这样获取TextView
            ZujiData zujiData = (ZujiData) mDatas.get(position);
            if (position == 0) {
                holder.tvHeader.setVisibility(View.VISIBLE);
                // The count comes from the group's own list, not from mDatas. A group holding 4
                // entries reads as its date followed by 浏览了4条基金数据.
                holder.tvHeader.setText(zujiData.getDate()+"浏览了"+zujiData.getData().size()+"条基金数据");
                holder.itemView.setTag(FIRST_STICKY_VIEW);
            } else {
                // Only the immediate predecessor is checked, so dates x, y, x yield three headers
                // rather than merging the two x rows.
                ZujiData preZujiData = (ZujiData) mDatas.get(position-1);
                if (!TextUtils.equals(zujiData.getDate(), preZujiData.getDate())) {
                    holder.tvHeader.setVisibility(View.VISIBLE);
                    holder.tvHeader.setText(zujiData.getDate()+"浏览了"+zujiData.getData().size()+"条基金数据");
                    holder.itemView.setTag(HAS_STICKY_VIEW);
                } else {
                    holder.tvHeader.setVisibility(View.GONE);
                    holder.itemView.setTag(NONE_STICKY_VIEW);
                }
            }

            holder.lin_add.removeAllViews();
            // A fresh nested RecyclerView and adapter are built on every bind. The previous one is
            // discarded by removeAllViews above.
            View view = View.inflate(context, R.layout.layout_myrecyclerview, null);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));  //设置layoutmanager
            FootprintFinancialAdapter adapter = new FootprintFinancialAdapter(context, zujiData.getData());  //实例化adapter
            recyclerView.setAdapter(adapter);//设置adapter
            holder.lin_add.addView(view);

            // An empty group hides the header that the date check above may have shown; a
            // non-empty one keeps what that check set. A group of 2 shows the date followed by
            // "浏览了2条基金数据".
            if(zujiData.getData().size()<1){
                holder.tvHeader.setVisibility(View.GONE);
            }else{
                holder.itemView.setContentDescription(zujiData.getDate()+"浏览了"+zujiData.getData().size()+"条基金数据");
            }



        }
    }
    public class MViewHolde extends  ViewHolder{
        public TextView tvHeader;
        public RelativeLayout rlContentWrapper;
        public LinearLayout lin_add;
        public MViewHolde(View itemView) {
            super(itemView);
            tvHeader = (TextView) itemView.findViewById(R.id.tv_header_view);
            rlContentWrapper = (RelativeLayout) itemView.findViewById(R.id.rl_content_wrapper);
            lin_add = (LinearLayout) itemView.findViewById(R.id.lin_add);

        }
    }
}
