/*
 * Shows a two-page question screen whose pages are CommonViewFragments, each given a configured
 * URL, switched by two radio buttons or by swiping. onCreateView inflates and binds the layout,
 * adds the button listeners, then calls initViewPager to build the pages and the swipe listener.
 * Buttons and pages keep each other in step: a checked button moves the pager, a selected page
 * checks its button, and both restyle the pair so the active one is size 19 and bold and the other
 * 17 and plain. Page 0 pairs with rbtnFangchan and page 1 with rbtnJijin.
 */
package com.dortatia.dortatia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.FragAdapter;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.fragment.home.CommonViewFragment;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答Fragment
 */
public class QaFragment extends BaseFragment {
    /**
     * Kept across onCreateView calls, so a later call reuses the same view tree instead of
     * inflating again.
     */
    private ViewGroup rootView;
    @Bind(R.id.rbtn_fangchan)
    RadioButton rbtnFangchan;
    @Bind(R.id.rbtn_jijin)
    RadioButton rbtnJijin;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_bk, container, false);

        }
        // Runs on every onCreateView, including when rootView is reused, so the fields point at
        // the tree again after onDestroyView's unbind set them to null.
        ButterKnife.bind(this,rootView);
        // Starting sizes give rbtnFangchan the active look, matching page 0, which initViewPager
        // opens.
        rbtnJijin.setTextSize(17);
        rbtnFangchan.setTextSize(19);
        rbtnJijin.getPaint().setFakeBoldText(false);// 取消加粗
        // Only the button becoming checked acts; the call for the button being unchecked has
        // isChecked false and does nothing.
        rbtnJijin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    TCAgent.onEvent(getContext(), "问答", "百科");
                    rbtnJijin.setTextSize(19);
                    rbtnJijin.getPaint().setFakeBoldText(true);// 加粗
                    rbtnFangchan.setTextSize(17);
                    rbtnFangchan.getPaint().setFakeBoldText(false);// 取消加粗
                    // Page 1 is the fragment built from "baike_url".
                    viewpager.setCurrentItem(1);
                }
            }
        });
        rbtnFangchan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    TCAgent.onEvent(getContext(), "问答", "问答");
                    rbtnJijin.setTextSize(17);
                    rbtnJijin.getPaint().setFakeBoldText(false);// 取消加粗
                    rbtnFangchan.setTextSize(19);
                    rbtnFangchan.getPaint().setFakeBoldText(true);// 加粗
                    // Page 0 is the fragment built from "asks_url".
                    viewpager.setCurrentItem(0);
                }
            }
        });
        // Runs after both button listeners exist, so the setChecked call inside initViewPager can
        // fire rbtnFangchan's listener and apply its bold style.
        initViewPager();
        return rootView;
    }

    private void initViewPager() {
        // List order fixes page positions: askFragment is page 0 and bkFragment page 1, matching
        // the indexes the button listeners pass to setCurrentItem.
        List<Fragment> fgtlist = new ArrayList<>();
        CommonViewFragment askFragment = new CommonViewFragment();
        Bundle args = new Bundle();
        args.putString("url", ConfigPreference.getInstance().getStringValue("asks_url"));
        askFragment.setArguments(args);
        CommonViewFragment bkFragment = new CommonViewFragment();
        Bundle args1 = new Bundle();
        args1.putString("url", ConfigPreference.getInstance().getStringValue("baike_url"));
        bkFragment.setArguments(args1);
        fgtlist.add(askFragment);
        fgtlist.add(bkFragment);
        /*创建适配器*/
        FragAdapter f = new FragAdapter(getChildFragmentManager(),fgtlist);
        //给ViewPager设置适配器
        viewpager.setAdapter(f);
        viewpager.setCurrentItem(0);
        rbtnFangchan.setChecked(true);
        // The cached rootView can come back through onCreateView, so old listeners are cleared
        // first to keep a single listener on the pager.
        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 counts as page 1. Checking a button here can also fire
                // its listener, which asks for the page already showing; the explicit styling sets
                // the look either way.
                if (position==0) {
                    rbtnFangchan.setChecked(true);
                    rbtnJijin.setTextSize(17);
                    rbtnJijin.getPaint().setFakeBoldText(false);// 取消加粗
                    rbtnFangchan.setTextSize(19);
                    rbtnFangchan.getPaint().setFakeBoldText(true);// 加粗
                } else {
                    rbtnJijin.setChecked(true);
                    rbtnJijin.setTextSize(19);
                    rbtnJijin.getPaint().setFakeBoldText(true);// 加粗
                    rbtnFangchan.setTextSize(17);
                    rbtnFangchan.getPaint().setFakeBoldText(false);// 取消加粗
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unbinding nulls the three bound fields through the generated binder; onDestroyView does
        // the same, so the fields are null once the view is torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
