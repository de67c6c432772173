/*
 * Builds one ranking list from the investment houses in its arguments. initView copies the houses
 * and sorts them highest first by the figure that rate parses for the chosen type. It hands the
 * sorted list to a quick adapter whose rows show rank, title, price, figure and place. Tapping a
 * row opens HouseDetail with that house's id.
 */
package com.dortatia.dortatia.fragment.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetail;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.GouData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One tab of RankActivity. Its arguments carry the whole GouData ("data") and the kind ("type"):
 * 1 ranks the investment houses by price rise (year_earn), 2 by rent yield (rent_earn), highest
 * first. A row opens the house.
 */
public class RankFragment extends BaseNewFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.migrate_fragment_rank;
    }

    @Override
    protected void initView(View view) {
        // getInt gives 0 when "type" is absent; like any value other than 1, that ranks by and
        // shows rent_earn.
        int type = getArguments().getInt("type");
        GouData data = (GouData) getArguments().getSerializable("data");
        List<GouData.HousesInvestBean> houses = new ArrayList<>();
        if (data.getHouses_invest() != null) {
            houses.addAll(data.getHouses_invest());
        }
        // Comparing b against a gives descending order: the figures 6.5, an unparsable value (-1)
        // and 4.2 end up as 6.5, 4.2, -1.
        Collections.sort(houses, (a, b) -> Double.compare(rate(b, type), rate(a, type)));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<GouData.HousesInvestBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<GouData.HousesInvestBean, BaseViewHolder>(R.layout.layout_rank_item, houses) {
                    @Override
                    protected void convert(BaseViewHolder helper, GouData.HousesInvestBean item) {
                        ((TextView) helper.getView(R.id.tv_index)).setText((helper.getAdapterPosition() + 1) + "");
                        ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
                        ((TextView) helper.getView(R.id.tv_price)).setText("¥" + item.getPrice());
                        ((TextView) helper.getView(R.id.tv_value)).setText(type == 1 ? item.getYear_earn() : item.getRent_earn());
                        ((TextView) helper.getView(R.id.tv_content)).setText(item.getCountry_name() + " " + item.getCity_name());
                    }
                };
        adapter.setOnItemClickListener((a, v, position) -> {
            Intent intent = new Intent(getContext(), HouseDetail.class);
            // The position indexes the same sorted list the adapter was built from.
            intent.putExtra("house_id", "" + houses.get(position).getId());
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
    }

    /** The ranked figure as a number: "6.5%" gives 6.5; a missing or odd value ranks last. */
    private static double rate(GouData.HousesInvestBean house, int type) {
        String value = type == 1 ? house.getYear_earn() : house.getRent_earn();
        // Catching RuntimeException covers both a null figure and text that is still not a number
        // after "%" is removed and it is trimmed.
        try {
            return Double.parseDouble(value.replace("%", "").trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
