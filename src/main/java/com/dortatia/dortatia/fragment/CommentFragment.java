/*
 * Shows a vertical comment list inside a pull-to-refresh layout, with a row of horizontally
 * scrolling filter tags as the list's first item. initView builds both lists and links them
 * through the adapter header, while the loading and error panels only receive their bindings here.
 * initData has no body, and getLayoutId and initImmersionBar supply the layout and the status-bar
 * styling.
 */
package com.dortatia.dortatia.fragment;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.CommentListAdapter;
import com.dortatia.dortatia.adapter.SeeHouseAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.CommentListBean;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseNewFragment {

    @Bind(R.id.loading_layout)
    View loadingView;

    @Bind(R.id.net_error_panel)
    View errorView;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;


    /**
     * Stores the house id under "house_id" in the arguments bundle, which the framework restores
     * when it re-creates the fragment.
     */
    public static CommentFragment newInstance(String house_id) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString("house_id", house_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The comment adapter is built around this list, which starts empty and gets no entries in
        // this class.
        final List<CommentListBean> list = new ArrayList<>();

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        final CommentListAdapter rvAdapter = new CommentListAdapter(list);
        recycler_view.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Header recycler
        View headerview = LayoutInflater.from(getContext()).inflate(R.layout.item_recyclerview_tag, null);
        // The lookup runs on the inflated header, so it finds the header's own inner list and not
        // the fragment's recycler_view, which has the same id.
        RecyclerView recyclerView = (RecyclerView) headerview.findViewById(R.id.recycler_view);
        // As the adapter's header, the tag row scrolls as the first item above the comments.
        rvAdapter.setHeaderView(headerview);

        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext());
        // Horizontal orientation lays the tags out in one scrolling row.
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Fixed tag labels, one per filter, whose positions 0 to 3 are the values passed to
        // setSelect.
        List<String> list1 = new ArrayList<>();
        list1.add("全部");
        list1.add("精华");
        list1.add("有图");
        list1.add("实地看房");
        final SeeHouseAdapter rvAdapter1 = new SeeHouseAdapter(list1);
        recyclerView.setAdapter(rvAdapter1);
        rvAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped position as selected, and notifyDataSetChanged redraws every
                // tag against the new selection.
                rvAdapter1.setSelect(position);
                rvAdapter1.notifyDataSetChanged();
            }
        });



        // The bundle written by newInstance is fetched here.
        Bundle arguments = getArguments();

    }

    @Override
    protected void initData() {

    }

    /**
     * The base setup runs first, then the status bar is made white with dark icons, and
     * fitsSystemWindows keeps the content below it.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * The layout must contain all four ids the binder looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

}
