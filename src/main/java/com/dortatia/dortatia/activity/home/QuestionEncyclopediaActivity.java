/*
 * Shows two CommonViewFragment pages in a ViewPager, each given a URL read from ConfigPreference,
 * and switches between them by swiping or by two radio buttons. The buttons' checked state, text
 * size and bold style are kept in step with the page shown. The caller picks the starting page
 * through the position extra that openQuestionEncyActivity sets. Views are bound in setContentView
 * before any listener uses them and unbound in onDestroy.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.FragAdapter;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.fragment.home.CommonViewFragment;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import java.util.ArrayList;
import java.util.List;

public class QuestionEncyclopediaActivity extends SlidingActivity {
    @Bind(R.id.rbtn_fangchan)
    RadioButton rbtnFangchan;
    @Bind(R.id.rbtn_jijin)
    RadioButton rbtnJijin;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;


    /**
     * The checked listeners must be installed before initViewPager runs. initViewPager checks a
     * button to mark the starting page, and that change is what runs the listener.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_wenda);
        ButterKnife.bind(this);

        // These sizes are only the starting look; the listener fired by initViewPager's setChecked
        // restyles both buttons.
        rbtnJijin.setTextSize(17);
        rbtnFangchan.setTextSize(19);
        rbtnJijin.getPaint().setFakeBoldText(true);


        // The selected button becomes size 19 and bold and the other size 17 and plain. Checking
        // rbtnJijin shows page 1, and each selection also reports an event through TCAgent.
        rbtnJijin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                TCAgent.onEvent(QuestionEncyclopediaActivity.this, "问答", "百科");

                rbtnJijin.setTextSize(19);
                rbtnJijin.getPaint().setFakeBoldText(true);
                rbtnFangchan.setTextSize(17);
                rbtnFangchan.getPaint().setFakeBoldText(false);
                viewpager.setCurrentItem(1);
            }
        });

        rbtnFangchan.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                TCAgent.onEvent(QuestionEncyclopediaActivity.this, "问答", "问答");

                rbtnJijin.setTextSize(17);
                rbtnJijin.getPaint().setFakeBoldText(false);
                rbtnFangchan.setTextSize(19);
                rbtnFangchan.getPaint().setFakeBoldText(true);
                viewpager.setCurrentItem(0);
            }
        });

        initViewPager();
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initViewPager() {

        // List order fixes the page indexes: fragment1 (asks_url) is page 0, paired with
        // rbtnFangchan, and fragment2 (baike_url) is page 1, paired with rbtnJijin.
        List<Fragment> mlist = new ArrayList<>();

        CommonViewFragment fragment1 = new CommonViewFragment();
        Bundle bd1 = new Bundle();
        bd1.putString("url", ConfigPreference.getInstance().getStringValue("asks_url"));
        fragment1.setArguments(bd1);

        CommonViewFragment fragment2 = new CommonViewFragment();
        Bundle bd2 = new Bundle();
        bd2.putString("url", ConfigPreference.getInstance().getStringValue("baike_url"));
        fragment2.setArguments(bd2);

        mlist.add(fragment1);
        mlist.add(fragment2);

        FragAdapter adapter = new FragAdapter(getSupportFragmentManager(), mlist);
        viewpager.setAdapter(adapter);

        // A missing extra defaults to 0, and any value other than 0 opens the second page; for
        // example, position 3 selects page 1 and checks rbtnJijin.
        int position = getIntent().getIntExtra("position", 0);
        if (position == 0) {
            viewpager.setCurrentItem(0);
            rbtnFangchan.setChecked(true);

        } else {
            viewpager.setCurrentItem(1);
            rbtnJijin.setChecked(true);

        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the buttons in step after a swipe. Checking the button here also runs its
            // checked listener, which reports the event and asks for the page already shown.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    rbtnFangchan.setChecked(true);

                    rbtnJijin.setTextSize(17);
                    rbtnJijin.getPaint().setFakeBoldText(false);
                    rbtnFangchan.setTextSize(19);
                    rbtnFangchan.getPaint().setFakeBoldText(true);

                } else {
                    rbtnJijin.setChecked(true);

                    rbtnJijin.setTextSize(19);
                    rbtnJijin.getPaint().setFakeBoldText(true);
                    rbtnFangchan.setTextSize(17);
                    rbtnFangchan.getPaint().setFakeBoldText(false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Starts the activity with the page to show first: 0 for the first page, any other number for
     * the second.
     */
    public static void openQuestionEncyActivity(Context context, int position) {
        Intent intent = new Intent(context, QuestionEncyclopediaActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
