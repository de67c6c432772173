/*
 * Lists the migration projects of one MigrateCompanyBean and opens a detail screen for the tapped
 * project. newInstance stores the bean under "detailData" and onCreate reads it back. initView
 * sets up a vertical list with scrolling disabled on its layout manager. initData shows the
 * declaration and copies getProject() into the list the adapter holds.
 */
package com.dortatia.dortatia.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.MigrateListAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.MigrateBean;
import com.dortatia.dortatia.model.MigrateCompanyBean;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 移民项目
 */
public class MigrateProjectFragment extends BaseNewFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.tv_house_declare)
    TextView tv_house_declare;


    private MigrateCompanyBean detailData;
    /**
     * Shared with the adapter built on the next line, so it is refilled in place, never
     * reassigned.
     */
    private List<MigrateBean> mLists = new ArrayList<>();
    private MigrateListAdapter mAdapter = new MigrateListAdapter(mLists);

    public static MigrateProjectFragment newInstance(MigrateCompanyBean detailData) {
        MigrateProjectFragment fragment = new MigrateProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailData", detailData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; getArguments() is null otherwise and this
        // throws.
        detailData = (MigrateCompanyBean) getArguments().getSerializable("detailData");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_migrate_project;
    }

    @Override
    protected void initView(View view) {
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        manager.setScrollEnabled(false);
        recycler_view.setAdapter(mAdapter);

        // position indexes mLists directly, which matches the adapter because both use the same
        // list. The tapped project's id is passed to MigrateDetailActivity.openDetail.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            com.dortatia.dortatia.activity.MigrateDetailActivity.openDetail(getContext(), mLists.get(position).getId());
        });
    }

    @Override
    protected void initData() {
        tv_house_declare.setText(detailData.getDeclare());
        // Cleared first so a repeated initData does not duplicate projects. addAll throws if
        // getProject() returns null.
        mLists.clear();
        mLists.addAll(detailData.getProject());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
    }
}
