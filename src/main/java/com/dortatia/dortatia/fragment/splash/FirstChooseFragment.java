/*
 * Shows a first-launch guide as a swipeable pager of three full-screen images, then opens
 * MainActivity. onCreateView binds the pager and installs GuideAdapter with no hint view. Each
 * page's skip controls store the "first_showed" preference before calling startApp, which launches
 * MainActivity and finishes the host activity. onDestroyView clears the pager's pages and unbinds
 * the views.
 */
package com.dortatia.dortatia.fragment.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

/**
 * @ Describe : 首次进入欢迎界面
 */
public class FirstChooseFragment extends BaseFragment {

    @Bind(R.id.viewpager)
    RollPagerView rollPagerView;

    private ViewGroup rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated hierarchy is cached, so a view recreated after onDestroyView reuses the
        // same root instead of inflating again; binding below still runs every time.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_splash_firstchoose, container, false);
        }
        ButterKnife.bind(this, rootView);
        rollPagerView.setAdapter(new GuideAdapter());
        rollPagerView.setHintView(null);
        return rootView;
    }

    public class GuideAdapter extends StaticPagerAdapter {
        /**
         * Page order follows this array and getCount returns its length, so adding a drawable adds
         * a page and moves the visible skip button onto it.
         */
        private int[] imgs = {
                R.drawable.first_one,
                R.drawable.first_two,
                R.drawable.first_three,
        };

        @Override
        public View getView(ViewGroup container, int position) {
            View view = View.inflate(getContext(), R.layout.layout_splash_firstchoose_item, null);
            GlideImageView imageView = (GlideImageView) view.findViewById(R.id.img_ad);
            TextView skip = (TextView) view.findViewById(R.id.skip);
            TextView tv_skip = (TextView) view.findViewById(R.id.tv_skip);
            imageView.setImageResource(imgs[position]);
            // With three images only position 2 makes skip visible; tv_skip is wired on every
            // page, so either control lets the user leave early.
            if (position == imgs.length - 1) {
                skip.setVisibility(View.VISIBLE);
            }
            skip.setOnClickListener(v -> {
                ConfigPreference.getInstance().saveBooleanValue("first_showed", true);
                startApp();
            });
            tv_skip.setOnClickListener(v -> {
                ConfigPreference.getInstance().saveBooleanValue("first_showed", true);
                startApp();
            });
            return view;
        }

        @Override
        public int getCount() {
            return imgs.length;
        }
    }

    public void startApp() {
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Finishing the host activity removes the guide once MainActivity is started.
        getActivity().finish();
    }


    @Override
    public void onDestroyView() {
        rollPagerView.getViewPager().removeAllViews();
        rollPagerView = null;
        ButterKnife.unbind(this);
        super.onDestroyView();
    }


}
