/*
 * Shows a vertical pull-to-refresh list of DingPro items fetched through getDingPro, plus a button
 * that opens HouseListActivity. The layout is inflated and bound once and kept in rootView.
 * requestData fetches on an IO thread and updates mLists and the loading, error and empty panels
 * on the main thread. Unlike the house list, it reloads on every onResume, uses no event bus, and
 * adds a toast when the request fails.
 */
package com.dortatia.dortatia.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseListActivity;
import com.dortatia.dortatia.adapter.DingyueProAdapter;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.model.DingPro;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DingYueProFragment extends BaseFragment {
    /**
     * Filled by ButterKnife's binder from the same package, so they must stay non-private; they
     * are null outside the bind/unbind window.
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
    @Bind(R.id.btn_guang)
    Button btn_guang;


    private String id;

    /**
     * Shared by reference with the adapter, so it is refilled in place and never replaced.
     */
    private List<DingPro> mLists = new ArrayList<>();
    /**
     * Lets repeated onCreateView calls on this instance return the already bound view.
     */
    private View rootView;
    private DingyueProAdapter mproAdapter;

    /**
     * id remains null when no arguments were supplied.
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
     * Requires the views to be bound first, since recyclerview is null until then.
     */
    public void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        mproAdapter = new DingyueProAdapter(getContext(), mLists);
        recyclerview.setAdapter(mproAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_yuyue_pro, container, false);
            ButterKnife.bind(this, rootView);
            // Shown only on first creation; after that, reloads rely on the refresh header alone.
            loading_layout.setVisibility(View.VISIBLE);
            initUI();
            net_error_panel.setOnClickListener(view -> requestData(false));
            btn_guang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), HouseListActivity.class));
                }
            });

        }
        // Runs on every onCreateView, replacing the listener set on first creation with an
        // equivalent one.
        net_error_panel.setOnClickListener(view -> requestData(false));
        initSmartView();
        TCAgent.onEvent(getActivity(), "我的订阅", "项目搜索订阅");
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

    /**
     * Fetches on every resume with no skip flag, so returning from HouseListActivity reloads the
     * list.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestData(false);
    }

    private void requestData(boolean isloadmore) {
        // The request is unsubscribed on DESTROY, and a null response is filtered out without any
        // UI change.
        RetroAdapter.getService().getDingPro()

                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(listModelBase -> listModelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<List<DingPro>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failure shows a generic toast and the error panel.
                        ToastHelper.toast("error");
                        smartRefreshLayout.finishRefresh(false);
                        loading_layout.setVisibility(View.GONE);
                        net_error_panel.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ModelBase<List<DingPro>> listModelBase) {
                        // Stops the header for any delivered response before the code is checked.
                        smartRefreshLayout.finishRefresh();
                        // Code 100 with non-null data replaces all rows, and an empty list shows
                        // re_nodata. Null data or any other code keeps the previous rows and shows
                        // the error panel.
                        if (listModelBase.getCode() == 100 && listModelBase.getData() != null) {
                            mLists.clear();
                            mLists.addAll(listModelBase.getData());
                            mproAdapter.notifyDataSetChanged();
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
}
