/*
 * Shows a screen with a toolbar, a vertical list of course videos and a header describing them,
 * all loaded by one network request. initData sets up the title and list, makes the error panel a
 * retry button and starts the load. getData switches the loading and error panels, then on success
 * passes the description to addHeadView and the videos to rendProject. mList is shared with the
 * adapter, so appending to it and notifying is how rows appear, and item taps read the tapped
 * entry's id from that same list.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.CourseAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.VideoBean;
import com.dortatia.dortatia.model.VideoData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseAcivity extends BaseNewActivity {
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
    /**
     * Handed to CourseAdapter as its data; rendProject appends here and item clicks index into it.
     */
    private List<VideoData> mList = new ArrayList<>();
    private CourseAdapter mAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)//内容是否填充系统状态栏
                .statusBarColor(R.color.white)//修改颜色
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initTitle();
        initRecyclerView();
        // Tapping the error panel reruns the same request, which hides the panel again before
        // loading.
        errorView.setOnClickListener(v -> getData());
        getData();
    }

    private void initRecyclerView() {
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        // The adapter must exist before getData succeeds, since addHeadView and rendProject both
        // use mAdapter.
        mAdapter = new CourseAdapter(mList);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PlayerActivity.openDetail(this, mList.get(position).getId());
        });
    }

    private void getData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The request runs on the IO scheduler, is dropped once the activity is destroyed, skips
        // null bodies and delivers results on the main thread, where the views are touched.
        RetroAdapter.getService().getVideo()
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {

                })
                .subscribe(base -> {
                    // Code 100 with non-null data counts as success; any other code, or missing
                    // data, shows the error panel instead.
                    if (base.getCode() == 100 && base.getData() != null) {
                        addHeadView(base.getData().getVideo_desc());
                        rendProject(base.getData().getVideo());
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);

                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, error -> {
                    // Network or parsing failures also end on the error panel so the user can
                    // retry.
                    error.printStackTrace();
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                });
    }

    private void addHeadView(VideoBean.VideoDescBean videoBean) {
        // The header is inflated without a parent; its destination block is hidden, the
        // placeholder shown, and its three texts come from about, label and desc.
        View view = View.inflate(this, R.layout.item_lvka, null);
        RelativeLayout relativeLayout = view.findViewById(R.id.re_destination);
        TextView tv_names = view.findViewById(R.id.tv_names), tv_attentions = view.findViewById(R.id.tv_attentions), tv_des = view.findViewById(R.id.tv_des);
        View vw_holder = view.findViewById(R.id.vw_holder);
        relativeLayout.setVisibility(View.GONE);
        vw_holder.setVisibility(View.VISIBLE);
        tv_names.setText(videoBean.getAbout());
        tv_attentions.setText(videoBean.getLabel());
        tv_des.setText(videoBean.getDesc());
        mAdapter.addHeaderView(view);
    }

    private void rendProject(List<VideoData> datas) {
        mList.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    private void initTitle() {
        toolbar_title.setText("lily说绿卡");
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

}
