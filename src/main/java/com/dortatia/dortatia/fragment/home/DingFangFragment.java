/*
 * Shows a vertical pull-to-refresh list of DingFang items fetched through getDingFang. The layout
 * is inflated and bound once and cached in rootView. Every load goes through requestData: it
 * fetches on an IO thread, comes back on the main thread, replaces mLists in place, and toggles
 * the loading, error and empty panels. Loads start from onResume (unless "isback" is set), a pull
 * on the header, a tap on the error panel, or a sticky EventMessage with code 38.
 */
package com.dortatia.dortatia.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.base.BusHelper;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.SubscribeHouseAdapter;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.model.DingFang;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DingFangFragment extends BaseFragment {
    /**
     * ButterKnife assigns these from its binder in the same package, so they must not be private;
     * they are null before binding and after unbind.
     */
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.net_error_panel)
    View net_error_panel;
    @Bind(R.id.loading_layout)
    View loading_layout;
    @Bind(R.id.re_nodata)
    RelativeLayout re_nodata;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;

    private String id;

    /**
     * The adapter holds this exact list, so it is only cleared and refilled, never reassigned, or
     * the adapter would keep showing a stale copy.
     */
    private List<DingFang> mLists = new ArrayList<>();
    /**
     * Cached so that a second onCreateView on the same instance reuses the bound view instead of
     * inflating and binding again.
     */
    private View rootView;
    private SubscribeHouseAdapter mlistAdapter;

    /**
     * id stays null when the fragment has no arguments.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = getArguments().getString("id");
        }
    }

    /**
     * Must run after ButterKnife.bind, since recyclerview is null before that.
     */
    public void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        mlistAdapter = new SubscribeHouseAdapter(mLists);
        recyclerview.setAdapter(mlistAdapter);

    }


    @Override
    public void onResume() {
        super.onResume();
        // The "isback" flag suppresses a single reload and is then cleared
        if (ConfigPreference.getInstance().getBooleanValue("isback")) {
            ConfigPreference.getInstance().saveBooleanValue("isback",false);
        } else {
            // autoRefresh only drives the header animation; requestData does the actual fetch.
            smartRefreshLayout.autoRefresh();
            requestData(false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_yuyue_fang, container, false);
            ButterKnife.bind(this, rootView);
            initUI();

            // The full-screen loading panel appears only on first creation; later reloads show
            // only the refresh header.
            loading_layout.setVisibility(View.VISIBLE);
            net_error_panel.setOnClickListener(view -> requestData(false));

        }

        // onCreateView can run again for the same instance, and registering an already registered
        // subscriber with greenrobot EventBus throws, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        BusHelper.getInstance().register(this);
        TCAgent.onEvent(getActivity(), "我的订阅", "房源搜索订阅");
        initSmartView();

        return rootView;
    }

    private void initSmartView() {
        smartRefreshLayout.setHeaderHeight(90);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                requestData(false);
            }
        });
    }

    private void requestData(boolean isloadmore) {
        // bindUntilEvent(DESTROY) drops the subscription when the fragment is destroyed, so
        // callbacks never touch views after that; a null response is filtered out and changes
        // nothing on screen.
        RetroAdapter.getService().getDingFang()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(listModelBase -> listModelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<List<DingFang>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On error the header is stopped and the loading panel gives way to the
                        // error panel, which a tap retries.
                        smartRefreshLayout.finishRefresh(false);
                        loading_layout.setVisibility(View.GONE);
                        net_error_panel.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ModelBase<List<DingFang>> listModelBase) {
                        // Stops the header for every delivered response, whether the code below
                        // counts as success or not.
                        smartRefreshLayout.finishRefresh();
                        // Only code 100 with non-null data replaces the list: an empty list clears
                        // the rows and shows re_nodata. Null data or any other code keeps the old
                        // rows and shows the error panel.
                        if (listModelBase.getCode() == 100 && listModelBase.getData() != null) {
                            // Goes to the default bus of the older de.greenrobot library, a
                            // separate instance from the org.greenrobot bus this fragment
                            // subscribes on.
                            de.greenrobot.event.EventBus.getDefault().post("visiable");
                            mLists.clear();
                            mLists.addAll(listModelBase.getData());
                            mlistAdapter.notifyDataSetChanged();
                            if (listModelBase.getData().isEmpty()) {
                                re_nodata.setVisibility(View.VISIBLE);
                            } else {
                                re_nodata.setVisibility(View.GONE);

                            }
                            loading_layout.setVisibility(View.GONE);
                            net_error_panel.setVisibility(View.GONE);

                        } else {
                            loading_layout.setVisibility(View.GONE);
                            net_error_panel.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    /**
     * Leaves both bus instances, so neither delivers to this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Because it is sticky, the last EventMessage posted as sticky is delivered at registration in
     * onCreateView, so a code 38 sent before this fragment existed still triggers a reload. Other
     * codes are ignored. Delivery runs on the main thread, so the views can be touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage message) {
        if (message.getCode() == 38) {
            smartRefreshLayout.autoRefresh();
            requestData(false);
        }
    }
}
