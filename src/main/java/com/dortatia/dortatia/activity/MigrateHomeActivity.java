/*
 * Builds a home screen of migration content from one getHomeMigrate request. rendData turns the
 * response into MultiMigrate sections shown by MigrateHomeAdapter. getData toggles the loading and
 * error panels around the request, and tapping the error panel runs it again. Once data arrives,
 * rendData also makes re_advice open a popup whose phone row dials the number from the response.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.MigrateHomeAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.MigrateIndexBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.MultiMigrate;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//移民首页
public class MigrateHomeActivity extends BaseNewActivity {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.net_error_panel)
    View net_error_panel;
    @Bind(R.id.loading_layout)
    View loading_layout;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.re_advice)
    RelativeLayout re_advice;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * The adapter is built over this list. rendData appends sections to it and then calls
     * notifyDataSetChanged.
     */
    private List<MultiMigrate> mLists = new ArrayList<>();
    private MigrateHomeAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_migrate_home;
    }

    @Override
    protected void initView() {
        initToolbar();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        setEvents();
        getData();
    }

    private void initToolbar() {
        toolbar_title.setText("移民");
        toolbar.setNavigationOnClickListener(view -> finish());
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

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MigrateHomeAdapter(mLists);
        recyclerView.setAdapter(mAdapter);
    }

    private void getData() {
        if (loading_layout != null) {
            loading_layout.setVisibility(View.VISIBLE);
        }

        if (net_error_panel != null) {
            net_error_panel.setVisibility(View.GONE);
        }

        // Fetches on the IO scheduler, stops delivery after the activity is destroyed, then drops
        // null responses on the main thread.
        RetroAdapter.getService()
                .getHomeMigrate()
                .subscribeOn(Schedulers.io())
                .compose(MigrateHomeActivity.this.<ModelBase<MigrateIndexBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(base -> base != null)
                .doOnError(e -> {
                    if (loading_layout != null) {
                        loading_layout.setVisibility(View.GONE);
                    }

                    if (net_error_panel != null) {
                        net_error_panel.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(base -> {
                    // Only code 100 with non-null data is rendered. Any other response shows the
                    // error panel.
                    if (base != null && base.getCode() == 100 && base.getData() != null) {
                        if (loading_layout != null) {
                            loading_layout.setVisibility(View.GONE);
                        }
                        if (net_error_panel != null) {
                            net_error_panel.setVisibility(View.GONE);
                        }

                        rendData(base.getData());
                    } else {
                        if (loading_layout != null) {
                            loading_layout.setVisibility(View.GONE);
                        }
                        if (net_error_panel != null) {
                            net_error_panel.setVisibility(View.VISIBLE);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    private void setEvents() {
        // The retry goes through getData, which shows the loading panel again before sending the
        // request.
        net_error_panel.setOnClickListener(view -> {
            getData();
        });
    }

    /**
     * 拨打电话弹窗
     */
    private void showDialog(String phoneNumber) {
        // The popup layout is inflated without a parent. The phone row is looked up before the
        // popup is built, so the click handler below can close it.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_zixun, null);
        RelativeLayout re_advice_phone = itemView.findViewById(R.id.re_advice_phone);
        //获得PopupWindow窗口
        CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(itemView)
                .enableBackgroundDark(true)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOutsideTouchable(true)
                .create();
        // Dismisses the popup first and then passes phoneNumber to IntentUtils.dailPhone.
        re_advice_phone.setOnClickListener(view -> {
            mCustomPopWindow.dissmiss();
            IntentUtils.dailPhone(this, phoneNumber);
        });

        // Centres the popup in the window that holds re_advice.
        mCustomPopWindow.showAtLocation(re_advice, Gravity.CENTER, 0, 0);
    }

    /**
     * Adds sections in a fixed order: banners, the four-entry type list, module, video_des, video,
     * live and article. The type list is always added. Every other section needs non-null data,
     * and the list-backed ones must also be non-empty. For example, a response with only banners
     * and articles yields three sections.
     */
    private void rendData(MigrateIndexBean bean) {
        if (bean == null) return;
        if (bean.getBanners() != null && !bean.getBanners().isEmpty()) {
            mLists.add(new MultiMigrate(bean.getBanners()));
        }
        List<String> typeList = new ArrayList<>();
        typeList.add("移民项目");
        typeList.add("公开课");
        typeList.add("直播");
        typeList.add("评测");
        mLists.add(new MultiMigrate(typeList));

        if (bean.getModule() != null && !bean.getModule().isEmpty()) {
            mLists.add(new MultiMigrate(bean.getModule()));
        }

        // video_des is a single object, so it is wrapped in a one-element list before it becomes
        // its own section.
        List<MigrateIndexBean.VideoDesBean> videoTitleList = new ArrayList<>();

        if (bean.getVideo_des() != null) {
            videoTitleList.add(bean.getVideo_des());
            mLists.add(new MultiMigrate(videoTitleList));
        }

        if (bean.getVideo() != null && !bean.getVideo().isEmpty()) {
            mLists.add(new MultiMigrate(bean.getVideo()));
        }

        if (bean.getLive() != null && !bean.getLive().isEmpty()) {
            mLists.add(new MultiMigrate(bean.getLive()));
        }

        if (bean.getArticle() != null && !bean.getArticle().isEmpty()) {
            mLists.add(new MultiMigrate(bean.getArticle()));
        }

        mAdapter.notifyDataSetChanged();

        // The listener is set only after a successful render, so a tap on re_advice before that
        // does nothing. The number it dials is the phone from this response.
        re_advice.setOnClickListener(view -> showDialog(bean.getPhone()));
    }

}
