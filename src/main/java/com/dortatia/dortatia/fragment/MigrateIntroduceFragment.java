/*
 * Shows one MigrateCompanyBean's introduction as HTML in a WebView, with its declaration text
 * below. The bean arrives through newInstance's arguments under "detailData" and is read in
 * onCreate. Views are therefore only filled in initData, once detailData is set. initView has
 * nothing to set up.
 */
package com.dortatia.dortatia.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.MigrateCompanyBean;

/*
* 简介
* */
public class MigrateIntroduceFragment extends BaseNewFragment {

    @Bind(R.id.wb_introduce)
    WebView wb_introduce;
    @Bind(R.id.tv_house_declare)
    TextView tv_house_declare;

    private MigrateCompanyBean detailData;

    public static MigrateIntroduceFragment newInstance(MigrateCompanyBean detailData) {
        MigrateIntroduceFragment fragment = new MigrateIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailData", detailData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without newInstance, since getArguments() is then
        // null.
        detailData = (MigrateCompanyBean) getArguments().getSerializable("detailData");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_migrate_introduce;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // The WebView is made a non-scrolling, scroll-bar-free block before its content is loaded.
        wb_introduce.setScrollContainer(false);
        wb_introduce.setVerticalScrollBarEnabled(false);
        wb_introduce.setHorizontalScrollBarEnabled(false);
        // The introduction text itself is loaded as HTML, decoded as UTF-8, rather than a page
        // fetched by URL.
        wb_introduce.loadDataWithBaseURL("", detailData.getIntroduction(), "text/html", "utf-8", "");
        tv_house_declare.setText(detailData.getDeclare());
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
