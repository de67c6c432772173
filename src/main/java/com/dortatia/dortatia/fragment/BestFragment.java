/*
 * Shows a three-page pager under two radio buttons, keeping the checked button in step with the
 * visible page: 19 and fake bold for the checked one, 17 and plain for the other. onCreateView
 * inflates once, binds the views, then wires the buttons before the pager, so the pager's setup
 * can rely on their listeners. Button checks move the pager and pager swipes check the buttons,
 * and either path logs an analytics event through TCAgent.
 */
package com.dortatia.dortatia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.FragmentPagerAdapter2;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.config.AppConfig;
import com.dortatia.dortatia.fragment.home.CommonViewFragment;
import com.dortatia.dortatia.fragment.home.HouseFragment;
import com.dortatia.dortatia.fragment.home.ImiFragment;

import java.util.ArrayList;
import java.util.List;

/*
* 精选tab 中的内容
*/
public class BestFragment extends BaseFragment {
    @Bind(R.id.radio1)
    RadioButton radio1;
    @Bind(R.id.radio2)
    RadioButton radio2;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Kept across view recreations so the layout is inflated only on the first onCreateView call.
     */
    private ViewGroup rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_best, container, false);
        }
        ButterKnife.bind(this, rootView);
        initRadioButtons();
        initViewPager();
        return rootView;
    }

    /**
     * Pages are 0 house, 1 a common web view loaded from the finance_url setting, 2 ImiFragment;
     * only pages 0 and 1 have a matching button.
     */
    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();

        HouseFragment houseFragment = new HouseFragment();
        CommonViewFragment commonViewFragment = new CommonViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", AppConfig.getInstance().getString("finance_url"));


        commonViewFragment.setArguments(bundle);
        ImiFragment imiFragment = new ImiFragment();
        fragmentList.add(houseFragment);
        fragmentList.add(commonViewFragment);
        fragmentList.add(imiFragment);
        FragmentPagerAdapter2 fragmentPagerAdapter2 = new FragmentPagerAdapter2(getChildFragmentManager(),
                fragmentList);
        viewpager.setAdapter(fragmentPagerAdapter2);
        viewpager.setCurrentItem(0);//默认为购房
        // radio1 was already checked in initRadioButtons, so this does not change its state and
        // fires no listener or event.
        radio1.setChecked(true);
        // Drops listeners from earlier calls, since the reused rootView keeps the same ViewPager
        // and each onCreateView would otherwise add another.
        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 2 matches neither branch, so the buttons keep their last state while it is
                // shown.
                if (position == 0) {
                    //左边是购房
                    if (radio1.isChecked()) {
                        // Logs here only when radio1 was already checked; if it was not, the
                        // setChecked below triggers radio1's listener, which logs instead when the
                        // pager reports page 0.
                        TCAgent.onEvent(getContext(), "精选", "购房");
                    }
                    radio1.setChecked(true);
                    radio1.setTextSize(19);
                    TextPaint tp = radio1.getPaint();
                    tp.setFakeBoldText(true);
                    radio2.setTextSize(17);
                    TextPaint tp2 = radio2.getPaint();
                    tp2.setFakeBoldText(false);
                } else if (position == 1) {
                    if (radio2.isChecked()) {
                        TCAgent.onEvent(getContext(), "精选", "理财");
                    }
                    radio2.setChecked(true);
                    radio1.setTextSize(17);
                    TextPaint tp = radio1.getPaint();
                    tp.setFakeBoldText(false);
                    radio2.setTextSize(19);
                    TextPaint tp2 = radio2.getPaint();
                    tp2.setFakeBoldText(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Checks radio1 before its listener is attached, so the first display logs nothing and does
     * not move the pager.
     */
    private void initRadioButtons() {
        //默认的为买房
        radio1.setTextSize(19);
        radio2.setTextSize(17);
        TextPaint tp = radio1.getPaint();
        tp.setFakeBoldText(true);
        radio1.setChecked(true);
        radio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // A tap while on page 1 skips this branch, but setCurrentItem below then
                    // triggers onPageSelected(0), which logs because radio1 is now checked.
                    if (viewpager.getCurrentItem() == 0) {
                        TCAgent.onEvent(getContext(), "精选", "购房");
                    }
                    radio1.setTextSize(19);
                    TextPaint tp = radio1.getPaint();
                    tp.setFakeBoldText(true);
                    radio2.setTextSize(17);
                    TextPaint tp2 = radio2.getPaint();
                    tp2.setFakeBoldText(false);

                    viewpager.setCurrentItem(0);
                }
            }
        });
        //理财
        radio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Mirrors radio1's listener for page 1 and the 理财 event.
                    if (viewpager.getCurrentItem() == 1) {
                        TCAgent.onEvent(getContext(), "精选", "理财");
                    }
                    radio1.setTextSize(17);
                    TextPaint tp = radio1.getPaint();
                    tp.setFakeBoldText(false);
                    radio2.setTextSize(19);
                    TextPaint tp2 = radio2.getPaint();
                    tp2.setFakeBoldText(true);
                    viewpager.setCurrentItem(1);
                }
            }
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound only when the fragment itself is destroyed, not when its view is.
        ButterKnife.unbind(this);
    }
}
