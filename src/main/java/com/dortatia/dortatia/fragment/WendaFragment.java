/*
 * Shows two web pages in a pager, page 0 from the asks_url setting and page 1 from baike_url,
 * switched by two radio buttons. The checked button is drawn at size 19 and fake bold, the other
 * at 17 and plain. Tapping a button moves the pager and logs a TCAgent event; swiping checks the
 * matching button, which in turn runs that button's listener.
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

import java.util.ArrayList;
import java.util.List;

/*
 * 问答 tab 中的内容
 */
public class WendaFragment extends BaseFragment {
    /**
     * Reused across view recreations so the layout is inflated once per fragment instance.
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
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_wenda, container, false);
        }
        ButterKnife.bind(this, rootView);

        // Only rbtnJijin is styled plain here; rbtnFangchan's bold is left to its listener, which
        // runs when initViewPager checks it if it is not checked yet.
        rbtnJijin.setTextSize(17);
        rbtnFangchan.setTextSize(19);
        TextPaint tp = rbtnJijin.getPaint();
        tp.setFakeBoldText(false);
        // Unlike BestFragment, each check logs an event regardless of the current page.
        rbtnJijin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    TCAgent.onEvent(getContext(), "问答", "百科");
                    rbtnJijin.setTextSize(19);
                    TextPaint tp = rbtnJijin.getPaint();
                    tp.setFakeBoldText(true);
                    rbtnFangchan.setTextSize(17);
                    TextPaint tp2 = rbtnFangchan.getPaint();
                    tp2.setFakeBoldText(false);

                    viewpager.setCurrentItem(1);
                }
            }
        });
        //房产
        rbtnFangchan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Mirrors the rbtnJijin listener for page 0 and the 问答 event.
                    TCAgent.onEvent(getContext(), "问答", "问答");
                    rbtnJijin.setTextSize(17);
                    TextPaint tp = rbtnJijin.getPaint();
                    tp.setFakeBoldText(false);
                    rbtnFangchan.setTextSize(19);
                    TextPaint tp2 = rbtnFangchan.getPaint();
                    tp2.setFakeBoldText(true);

                    viewpager.setCurrentItem(0);

                }
            }
        });

        // Called after both listeners are attached, so checking rbtnFangchan there runs its
        // listener.
        initViewPager();

        return rootView;
    }

    /**
     * Each CommonViewFragment receives its page url through the url argument.
     */
    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        CommonViewFragment answerViewFragment = new CommonViewFragment();
        Bundle askBundle = new Bundle();
        askBundle.putString("url", AppConfig.getInstance().getString("asks_url"));


        answerViewFragment.setArguments(askBundle);
        CommonViewFragment commonViewFragment = new CommonViewFragment();
        Bundle commonBundle = new Bundle();
        commonBundle.putString("url", AppConfig.getInstance().getString("baike_url"));

        commonViewFragment.setArguments(commonBundle);
        fragmentList.add(answerViewFragment);
        fragmentList.add(commonViewFragment);

        FragmentPagerAdapter2 fragmentPagerAdapter2 = new FragmentPagerAdapter2(getChildFragmentManager(),
                fragmentList);
        viewpager.setAdapter(fragmentPagerAdapter2);
        viewpager.setCurrentItem(0);//默认为问答
        // If rbtnFangchan was not checked, its listener now bolds it, logs the 问答 event and sets
        // page 0 again.
        rbtnFangchan.setChecked(true);
        // Removes listeners left from an earlier onCreateView, as the reused rootView keeps the
        // same ViewPager.
        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 is treated as page 1, since the adapter holds two
                // pages.
                if (position == 0) {
                    // Checking here runs the button's listener when the state changes, so a swipe
                    // also logs an event and calls setCurrentItem with the page already shown.
                    rbtnFangchan.setChecked(true);
                    rbtnJijin.setTextSize(17);
                    TextPaint tp = rbtnJijin.getPaint();
                    tp.setFakeBoldText(false);
                    rbtnFangchan.setTextSize(19);
                    TextPaint tp2 = rbtnFangchan.getPaint();
                    tp2.setFakeBoldText(true);
                } else {
                    rbtnJijin.setChecked(true);
                    rbtnJijin.setTextSize(19);
                    TextPaint tp = rbtnJijin.getPaint();
                    tp.setFakeBoldText(true);
                    rbtnFangchan.setTextSize(17);
                    TextPaint tp2 = rbtnFangchan.getPaint();
                    tp2.setFakeBoldText(false);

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


    /**
     * Unbinding runs both here and in onDestroyView.
     */
    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Clears the bound views when the view goes away, so they are not held while the fragment
     * lives on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
