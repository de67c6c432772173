/*
 * Chooses the map page's child fragment once in initData from the saved "local" preference. The
 * value "cn" loads MapBaiduFragment and any other value loads MapGoogleFragment, added into the
 * fragment_map container.
 */
package com.dortatia.dortatia.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;

public class DestinationFragment extends BaseNewFragment {

    private Fragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String local = (String) SharedPreferencesUtil.getData("local", "");
        //中文加载百度地图，其他加载谷歌地图
        if (local.equals("cn")) {
            fragment = new MapBaiduFragment();
        } else {
            fragment = new MapGoogleFragment();
        }
        // commit schedules the transaction on the child fragment manager rather than running it at
        // once, so the map fragment is attached shortly after initData returns.
        transaction.add(R.id.fragment_map, fragment).commit();
    }

}
