/*
 * Loads the nearby facilities for the house_id given in the intent and shows each facility group
 * as a titled section holding a vertical list. loadData shows the loading view and fetches on the
 * IO scheduler, with the request tied to the activity's lifetime. Results are handled on the main
 * thread. A successful response with code 100 and data adds one inflated section per rim entry,
 * each backed by its own RimAdapter. Any other response, or an error, shows the error panel, and
 * tapping that panel runs loadData again.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.ZhoubianData;
import com.dortatia.dortatia.network.RetroAdapter;

import java.util.List;

/**
 * 描述:周边配套
 */
public class ZhoubianActivity extends BaseSlidingActivity {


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

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_zhoubian);
        ButterKnife.bind(this);

        // The retry tap only works while the error panel is visible. After a successful load the
        // panel is GONE, so sections are not appended twice this way.
        errorView.setOnClickListener(this::reload);
        initToolbar();
        loadData();
    }

    private void reload(View v) {
        loadData();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(this::onBackClick);
        toolbar_title.setText("周边配套");
    }

    private void loadData() {
        // Each attempt hides the error panel and shows the loading view until a response or an
        // error switches them.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // bindUntilEvent ends the stream when the activity is destroyed, so callbacks do not reach
        // views that have been unbound. A null response is filtered out and emits nothing, which
        // leaves the loading view showing.
        RetroAdapter.getService().getZhoubianData(getIntent().getStringExtra("house_id"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .filter(ZhoubianActivity::isNotNull)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        handleError(o);
                    }

                    // Swaps the loading view for the error panel. The empty error callback passed
                    // to subscribe only absorbs the error after this step has handled it.
                    public void handleError(Throwable e) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                // 错误已在上面处理
                .subscribe(this::handleResponse, throwable -> { });
    }

    /**
     * Returns a Boolean so it can serve as the filter predicate.
     */
    static Boolean isNotNull(ModelBase o) {
        return o != null;
    }

    private void handleResponse(ModelBase response) {
        // For example, code 100 with non-null data builds the sections, while code 100 with null
        // data, or any other code, shows the error panel instead.
        if (response.getCode() == 100 && response.getData() != null) {
            // This cast assumes the data of a code-100 response is a ZhoubianData.
            addRimSections(((ZhoubianData) response.getData()).getRim());
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    private void addRimSections(List<ZhoubianData.RimBean> rim) {

        // An empty rim list adds no sections, but loading is still hidden, leaving the area blank.
        for (int i = 0; i < rim.size(); i++) {
            View itemView = View.inflate(getApplicationContext(), R.layout.layout_peitao_item, null);
            TextView titleName = (TextView) itemView.findViewById(R.id.title_name);
            RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // Each section title is the group name followed by a colon, and its list shows that
            // group's val entries.
            titleName.setText(rim.get(i).getName() + ":");
            recyclerView.setAdapter(new RimAdapter(rim.get(i).getVal()));
            linArea.addView(itemView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Binds one row per ValBean, showing its name and distance. getItemCount treats a null list as
     * empty, so no rows are bound in that case.
     */
    public class RimAdapter extends RecyclerView.Adapter {

        private List<ZhoubianData.RimBean.ValBean> items;

        public RimAdapter(List<ZhoubianData.RimBean.ValBean> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_peitao_items, parent, false);
            return new ItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from onCreateViewHolder, so this cast always holds.
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            itemViewHolder.titleContent.setText(items.get(position).getName());
            itemViewHolder.titleDistance.setText(items.get(position).getDistance());
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }


        /**
         * Looks up the two text views once when the row is created, so binding does not search the
         * row again.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView titleContent;
            TextView titleDistance;

            public ItemViewHolder(View v) {
                super(v);
                titleContent = (TextView) v.findViewById(R.id.title_content);
                titleDistance = (TextView) v.findViewById(R.id.title_distance);

            }
        }
    }
}
