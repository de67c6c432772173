/*
 * Shows, for the house id passed in the launching intent, groups of nearby places with a name and
 * a distance for each entry. initView wires the error panel as a retry button and calls
 * initToolBar, which sets the back arrow, the title and two actions that read the extras
 * "house_id" and "house_call" when tapped. initData fetches the data for that id and switches
 * between the loading, error and no-data views. On success, rendSchool and rendZhoubian add one
 * titled section per group to linArea, each holding a RecyclerView fed by SchoolAdapter or
 * ZhouAdapter. Both adapters fill the same row layout.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.ZhoubianData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述： 周边配套
 */

public class PeripheralmatchingActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.lin_banner)
    LinearLayout linArea;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.nodata)
    RelativeLayout nodata;


    @Override
    protected void initView() {
        // Tapping the error panel calls initData again, which hides the panel and shows loading
        // before re-requesting.
        errorView.setOnClickListener(view -> initData());
        initToolBar();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    private void initToolBar() {
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar_title.setText(getResources().getString(R.string.map_peripheral_supporting));
        tv_right.setBackgroundResource(R.drawable.ic_add_im);
        tv_right2.setBackgroundResource(R.drawable.ic_add_400);

        // The extras are read at click time, not at setup, so each tap uses whatever the current
        // intent holds.
        tv_right.setOnClickListener(view -> ImUtils.doImAllotHouse(this, tv_right, getIntent().getStringExtra("house_id")));
        tv_right2.setOnClickListener(view -> IntentUtils.dailPhone(this, getIntent().getStringExtra("house_call")));

    }

    @Override
    protected void initData() {
        // Resetting to the loading state first means a retry never shows the error panel and the
        // spinner together.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        // The request runs on the io scheduler and stops once the activity is destroyed. A null
        // response is dropped by the filter, leaving the views as they were. Results are observed
        // on the main thread, so the view changes below happen there.
        RetroAdapter.getService()
                .getDetailRim(getIntent().getStringExtra("house_id"))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(base -> {
                    // Only code 100 with non-null data counts as success; any other code, or null
                    // data, shows the error panel.
                    if (base.getCode() == 100 && base.getData() != null) {
                        // An empty rim list shows the no-data view and skips both renderers, so
                        // school groups are not drawn even when present.
                        if (base.getData().getRim().isEmpty()){
                            nodata.setVisibility(View.VISIBLE);
                        }else {
                            rendSchool(base.getData().getSchool());
                            rendZhoubian(base.getData().getRim());
                        }
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Each school group gets its own inflated section whose title is the group title plus a colon,
     * e.g. "Primary" becomes "Primary:".
     */
    private void rendSchool(List<ZhoubianData.SchoolBean> schoolBeans) {
        for (int i = 0; i < schoolBeans.size(); i++) {
            View view = View.inflate(getApplicationContext(), R.layout.layout_peitao_item, null);
            TextView title_name = (TextView) view.findViewById(R.id.title_name);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.setScrollEnabled(false);
            recyclerView.setLayoutManager(layoutManager);

            title_name.setText(schoolBeans.get(i).getTitle() + ":");
            recyclerView.setAdapter(new SchoolAdapter(schoolBeans.get(i).getList()));
            // The section is built and given an adapter before this check, but only groups with at
            // least one entry are added to linArea.
            if (!schoolBeans.get(i).getList().isEmpty()) {
                linArea.addView(view);
            }
        }
    }

    /**
     * Binds one row per school entry, showing its name and distance.
     */
    public class SchoolAdapter extends RecyclerView.Adapter {

        private List<ZhoubianData.SchoolBean.ListBean> houseDatas;

        public SchoolAdapter(List<ZhoubianData.SchoolBean.ListBean> houseDatas) {
            this.houseDatas = houseDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_peitao_items, parent, false);
            return new HouseItem(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast always succeeds because onCreateViewHolder only ever returns HouseItem.
            HouseItem houseItem = (HouseItem) holder;

            houseItem.title_content.setText(houseDatas.get(position).getName());
            houseItem.title_distance.setText(houseDatas.get(position).getDistance());

        }

        @Override
        public int getItemCount() {
            // A null list is treated as zero rows instead of failing.
            return houseDatas != null ? houseDatas.size() : 0;
        }

        /**
         * Caches the two text views once per row so binding does no lookups.
         */
        public class HouseItem extends RecyclerView.ViewHolder {
            TextView title_content;
            TextView title_distance;

            public HouseItem(View itemView) {
                super(itemView);
                title_content = (TextView) itemView.findViewById(R.id.title_content);
                title_distance = (TextView) itemView.findViewById(R.id.title_distance);

            }
        }
    }

    /**
     * Unlike rendSchool, every rim group is added to linArea, including one whose value list is
     * empty; its section then shows only its title.
     */
    private void rendZhoubian(List<ZhoubianData.RimBean> rimBeans) {
        for (int i = 0; i < rimBeans.size(); i++) {
            View view = View.inflate(getApplicationContext(), R.layout.layout_peitao_item, null);
            TextView title_name = (TextView) view.findViewById(R.id.title_name);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.setScrollEnabled(false);
            recyclerView.setLayoutManager(layoutManager);

            title_name.setText(rimBeans.get(i).getName() + ":");
            recyclerView.setAdapter(new ZhouAdapter(rimBeans.get(i).getVal()));
            linArea.addView(view);
        }
    }

    /**
     * Same row rendering as SchoolAdapter, but over the value entries of a rim group.
     */
    public class ZhouAdapter extends RecyclerView.Adapter {

        private List<ZhoubianData.RimBean.ValBean> houseDatas;

        public ZhouAdapter(List<ZhoubianData.RimBean.ValBean> houseDatas) {
            this.houseDatas = houseDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_peitao_items, parent, false);
            return new HouseItem(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only returns this adapter's HouseItem, so the cast holds.
            HouseItem houseItem = (HouseItem) holder;

            houseItem.title_content.setText(houseDatas.get(position).getName());
            houseItem.title_distance.setText(houseDatas.get(position).getDistance());

        }

        @Override
        public int getItemCount() {
            // A null value list yields zero rows.
            return houseDatas != null ? houseDatas.size() : 0;
        }

        public class HouseItem extends RecyclerView.ViewHolder {
            TextView title_content;
            TextView title_distance;

            public HouseItem(View itemView) {
                super(itemView);
                title_content = (TextView) itemView.findViewById(R.id.title_content);
                title_distance = (TextView) itemView.findViewById(R.id.title_distance);

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhoubian;
    }
}
