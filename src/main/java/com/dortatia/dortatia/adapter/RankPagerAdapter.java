/*
 * Two-page pager over a HotHousesBean. Each page inflates layout_recyclview and fills its
 * RecyclerView with a RankAdapter: page 0 from getAttentionX() and page 1 from getHouse(). Pages
 * are built in instantiateItem and removed in destroyItem, and the inflated root serves as the
 * page key. Tapping a row opens HouseDetailActivity with that house's id as a string.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.model.InvestRecommendData;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.widget.recyclerView.DividerGridItemDecoration;

public class RankPagerAdapter extends PagerAdapter {

    private InvestRecommendData.HotHousesBean hotHouses;
    private Context mContext;

    public RankPagerAdapter(InvestRecommendData.HotHousesBean hotHouses, Context context) {
        this.hotHouses = hotHouses;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Fixed at two to match the two branches in initRecycleview. Any position other than 0
        // takes the getHouse() branch.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This check works because instantiateItem returns the inflated View itself as the key
        // object.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View inflate = View.inflate(mContext, R.layout.layout_recyclview, null);

        RecyclerView recyclerView = inflate.findViewById(R.id.recycler_view);
        initRecycleview(recyclerView, container.getContext(), position);

        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Builds a vertical list with scrolling switched off on its CustomLinearLayoutManager and a
     * grid divider decoration between items.
     */
    private void initRecycleview(RecyclerView recyclerView, final Context context, int position) {
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);//设置为一个纵向滑动

        manager.setScrollEnabled(false);

        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context));

        RankAdapter adapter1;
        if (position == 0) {
            adapter1 = new RankAdapter(hotHouses.getAttentionX());

            // The click looks up hotHouses at tap time, so position1 indexes the same list the
            // adapter was built from. For example, tapping the third row opens the id of
            // getAttentionX().get(2).
            adapter1.setOnItemClickListener((adapter, view, position1) -> {
                HouseDetailActivity.openHouseDetail(context, "" + hotHouses.getAttentionX().get(position1).getId());
            });
        } else {
            adapter1 = new RankAdapter(hotHouses.getHouse());

            adapter1.setOnItemClickListener((adapter, view, position1) -> {
                HouseDetailActivity.openHouseDetail(context, "" + hotHouses.getHouse().get(position1).getId());
            });
        }

        recyclerView.setAdapter(adapter1);
        adapter1.notifyDataSetChanged();
    }


}
