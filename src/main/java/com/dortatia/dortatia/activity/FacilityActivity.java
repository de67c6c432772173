/*
 * Shows a three-column grid of facility items fetched from the server for the house, room and type
 * passed in the launching intent. openActivity puts the three values into the intent. initView
 * sets up the toolbar, the grid and an adapter that shares mList. initData reads the extras,
 * requests the list, and switches between the loading and error panels depending on the result.
 * mAdapter must exist before a successful response arrives, because renderFaility notifies it, and
 * tapping the error panel reruns the whole request.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.FacilityAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SelectBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FacilityActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    private FacilityAdapter mAdapter;
    private List<SelectBean> mList = new ArrayList<>();

    /**
     * The extra keys here must match the ones initData reads; a null argument is stored as is and
     * later sent as a null map value.
     */
    public static void openActivity(Context context, String house_id, String room_id, String type) {
        Intent intent = new Intent(context, FacilityActivity.class);
        intent.putExtra("house_id", house_id);
        intent.putExtra("room_id", room_id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        // Shows the loading panel and hides the error panel before every request, including
        // retries started from the error panel.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("house_id", getIntent().getStringExtra("house_id"));
        map.put("room_id", getIntent().getStringExtra("room_id"));
        map.put("type", getIntent().getStringExtra("type"));
        // The request runs on an io thread and the result is delivered on the main thread, where
        // the panels can be changed; bindUntilEvent stops delivery once the activity is destroyed.
        RetroAdapter.getService().getFaility(map)
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<List<SelectBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(modelBase -> modelBase != null)
                .subscribe(modelBase -> {
                    // Only code 100 with a non-null data list counts as success; any other code, a
                    // null list or a thrown error hides loading and shows the error panel.
                    if (modelBase.getCode().intValue() == 100 && modelBase.getData() != null) {
                        renderFaility(modelBase.getData());
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                });
    }

    private void renderFaility(List<SelectBean> data) {
        // Appends to mList, the list the adapter holds, and then redraws the whole grid.
        mList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        initToolbar();
        // Lays the items out three per row.
        ScrollGridLayoutManager verticalManager = new ScrollGridLayoutManager(FacilityActivity.this, 3);
        recycler_view.setLayoutManager(verticalManager);
        mAdapter = new FacilityAdapter(mList);
        recycler_view.setAdapter(mAdapter);
        // Tapping the error panel reruns the request.
        errorView.setOnClickListener(view -> initData());
    }


    private void initToolbar() {
        toolbar_title.setText(getResources().getString(R.string.community_facilities));
        // The navigation button closes the activity.
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that the view binder looks up.
        return R.layout.activity_facility;
    }
}
