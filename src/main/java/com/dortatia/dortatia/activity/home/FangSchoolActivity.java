/*
 * Lists the houses for one school, chosen by the "rim_id" intent extra, in a RecyclerViewWrapper
 * with pull-to-refresh. Tapping an item opens HouseDetail. requestHouses fetches the list, and
 * onHousesLoaded appends each house to houseItems as an item of type 10. On a non-100 code,
 * missing data, or a request error, the list is cleared and the error panel is shown instead.
 * Tapping the error panel retries. Pulling to refresh empties the list before requesting again, so
 * results are never appended twice.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;
import com.dortatia.dortatia.model.FangSchoolData;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.widget.materialRefresh.SwipeRefreshWrapper;
import com.dortatia.dortatia.widget.recyclerView.RecyclerViewAdapter;
import com.dortatia.dortatia.widget.recyclerView.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class FangSchoolActivity extends BaseSlidingActivity implements RecyclerViewAdapter.OnItemClickListener{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.recycler_view)
    RecyclerViewWrapper recyclerview;

    private RecyclerViewAdapter adapter;
    private SwipeRefreshWrapper refreshLayout;
    /**
     * This backing list is handed to the adapter in setupRecyclerView. It is then changed in
     * place, with each change followed by notifyDataSetChanged rather than passing the list again.
     */
    private List<RecyclerViewAdapter.AdapterItem> houseItems = new ArrayList<>();

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_fang_school);
        ButterKnife.bind(this);
        setupToolbar();
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestHouses();
            }
        });
        setupRecyclerView();
        requestHouses();
    }

    @Override
    public void onItemClick(View view, int position) {
        android.content.Intent intent = new android.content.Intent(this, HouseDetail.class);
        // The cast holds because onHousesLoaded is the only place items are added, and every item
        // it adds wraps a house. The position indexes houseItems directly.
        intent.putExtra("house_id", ((HouseBean) houseItems.get(position).data).getId());
        startActivity(intent);
    }

    private void setupRecyclerView() {
        recyclerview.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerViewAdapter(getApplicationContext(), this);
        // The footer is turned off for this list.
        adapter.setFooterEnabled(false);
        recyclerview.setAdapter(adapter);
        adapter.setItems(houseItems);
        recyclerview.enableLoadMore();
        recyclerview.setOnLoadMoreListener((recyclerviewItemCount, lastVisibleItemPosition) -> {
            onLoadMore(recyclerviewItemCount, lastVisibleItemPosition);
        });

        refreshLayout = recyclerview.swipeRefreshLayout;
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                houseItems.clear();
                adapter.notifyDataSetChanged();
                requestHouses();
            }


        });
    }

    /**
     * The two counts from the listener are unused; the page key is only the id of the last house.
     */
    private void onLoadMore(int recyclerviewItemCount, int lastVisibleItemPosition) {
        String before = lastHouseId();
        loadHousesAfter(before);
    }

    /**
     * Returns the last item's id as text when the list ends with a house, and "" otherwise. For
     * example, a list ending in a house with id 42 gives "42", and an empty list gives "".
     */
    private String lastHouseId() {
        int adapterItemCount = houseItems.size();
        String houseId = "";
        // 10 is the item type used for houses
        if (adapterItemCount > 0 && houseItems.get(adapterItemCount - 1).type == 10) {
            HouseBean lastItem = (HouseBean) houseItems.get(adapterItemCount - 1).data;
            if (!TextUtils.isEmpty("" + lastItem.getId())) {
                houseId = "" + lastItem.getId();
            }
        }
        return houseId;
    }

    private void loadHousesAfter(String before) {

    }

    private void setupToolbar() {
        // Falls back to a fixed title when the "school_name" extra is missing or empty.
        if(getIntent().getStringExtra("school_name")==null || TextUtils.isEmpty(getIntent().getStringExtra("school_name"))){
            toolbar_title.setText("海外购房");
        }else{
            toolbar_title.setText(getIntent().getStringExtra("school_name"));
        }
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));

    }

    private void onBackClicked(View view) {
        finish();
    }

    private void requestHouses() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // Bound to the activity's destroy event. doOnError restores the error state on failure.
        // The empty error callback in subscribe then absorbs the error, so RxJava does not rethrow
        // it. A null response is filtered out and leaves the loading view showing.
        RetroAdapter.getService().getSchoolHouses(getIntent().getStringExtra("rim_id"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .filter((rx.functions.Func1) response -> hasResponse((ModelBase) response))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError((rx.functions.Action1) error -> {
                    recyclerview.finishLoading();
                    houseItems.clear();
                    adapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                })
                .subscribe((rx.functions.Action1) response -> onHousesLoaded((ModelBase) response), (rx.functions.Action1) error -> {
                });
    }

    static Boolean hasResponse(ModelBase sectionResponse) {
        return sectionResponse != null;
    }

    private void onHousesLoaded(ModelBase response) {
        // Appends rather than replaces. The refresh listener and the failure paths are what empty
        // the list. For example, a response with 3 houses adds 3 items of type 10.
        if (response.getCode() == 100 && response.getData()!=null) {
            recyclerview.finishLoading();
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            for (int i = 0; i < ((FangSchoolData)response.getData()).getHouses().size(); i++) {
                houseItems.add(new RecyclerViewAdapter.AdapterItem(10, ((FangSchoolData)response.getData()).getHouses().get(i)));
            }
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
            // A single response is treated as the whole list for this school.
            recyclerview.setIsFullData(true);
        } else {
            recyclerview.finishLoading();
            houseItems.clear();
            refreshLayout.setRefreshing(false);
            adapter.notifyDataSetChanged();
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // adapter is released before it and the list are nulled, so no field keeps references to
        // them after destroy.
        houseItems = null;
        refreshLayout=null;
        adapter.release();
        adapter = null;
    }

}
