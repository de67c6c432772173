/*
 * A news list fragment that reads lanmu_id and type from its arguments when it is attached. It
 * inflates fragment_news once, binds the views with ButterKnife and sets up a vertical list with
 * swipe-to-refresh. Both the first setup and each swipe call requestData.
 */
package com.dortatia.dortatia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.widget.materialRefresh.SwipeRefreshWrapper;

public class NewsFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshWrapper swipe_refresh;
    private String lanmu_id="";

    private String type="";


    private ViewGroup rootView;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Bundle.getString returns null for an absent key, so a bundle without these keys leaves
        // lanmu_id or type null instead of the empty default.
        if(getArguments() != null) {
            Bundle bundle = getArguments();
            lanmu_id = bundle.getString("lanmu_id");
            type=bundle.getString("type");

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cached rootView is reused on later onCreateView calls, but it is bound again each
        // time, so the fields always point at its views.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_news, container, false);
        }
        ButterKnife.bind(this, rootView);
        initUI();
        return rootView;
    }

    public void initUI() {
        recyclerview.setBackgroundColor(getResources().getColor(R.color.topic_bg));
        LinearLayoutManager cmm = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(cmm);
        swipe_refresh.setOnRefreshListener(() -> {
            requestData(false);
        });
        swipe_refresh.setEnabled(true);
        requestData(false);

    }

    public void requestData(boolean loadMore) {
        // Only a call that is not loading more turns on the refresh spinner.
        if (!loadMore) {
            swipe_refresh.setRefreshing(true);
        }
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
