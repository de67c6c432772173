/*
 * Shows a three-tab header whose rows school1 to school3 each have a label and an indicator image,
 * and swaps a matching child fragment into R.id.content when a tab is chosen. Arguments read in
 * onAttach supply houseId and isImmigrant. houseId goes to the fragments of the first and third
 * tabs, and isImmigrant only changes the second tab's label. onCreateView inflates and binds the
 * layout once, then on every call resets to the first tab and sets the click handlers. Selecting a
 * tab means making its indicator visible, colouring its label #3370CB in fake bold, and setting
 * the other two to #555557 without bold.
 */
package com.dortatia.dortatia.fragment.home;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseFragment;

public class HouseInfoFragment extends BaseFragment {
    private View rootView;

    @Bind(R.id.data_content)
    ViewGroup linArea;
    @Bind(R.id.school1)
    RelativeLayout school1;
    @Bind(R.id.school2)
    RelativeLayout school2;
    @Bind(R.id.school3)
    RelativeLayout school3;
    @Bind(R.id.school_txt1)
    TextView school_txt1;
    @Bind(R.id.school_txt2)
    TextView school_txt2;
    @Bind(R.id.school_txt3)
    TextView school_txt3;
    @Bind(R.id.img_school1)
    ImageView img_school1;
    @Bind(R.id.img_school2)
    ImageView img_school2;
    @Bind(R.id.img_school3)
    ImageView img_school3;

    /**
     * Each field holds the fragment most recently built for its tab. A tab switch always builds a
     * new instance and never reuses these.
     */
    private Fragment tuwenFragment, noticeFragment, investFragment;

    /**
     * Both fields are reassigned on every tab switch, because a committed transaction cannot be
     * used again.
     */
    private FragmentManager childFragmentManager;
    private FragmentTransaction fragmentTransaction;


    /**
     * houseId stays null and isImmigrant stays false when the fragment was given no arguments.
     */
    private String houseId;
    private boolean isImmigrant;

    /**
     * Reads the arguments here so both values are set before onCreateView shows the default tab. A
     * missing "isimi" key reads as false.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            houseId = bundle.getString("id");
            isImmigrant = bundle.getBoolean("isimi",false);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is kept across view recreation, so the layout is inflated and bound only once
        // per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_houseinfo_fragment, container, false);
            ButterKnife.bind(this, rootView);

        }
        // Runs on every onCreateView, so coming back to this fragment always resets the selection
        // to the first tab and builds a fresh first-tab fragment.
        showDefaultTab();
        // Setting the listeners again on each call replaces the earlier ones, because a view holds
        // only one click listener.
        bindSchoolClicks();
        return rootView;
    }

    private void bindSchoolClicks() {
        // The first tab shares its styling and fragment swap with the default-tab path.
        school1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTuwenTab();
            }
        });

        school2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the second tab. The indicator, colour and bold steps mirror showTuwenTab
                // with the roles of tabs one and two swapped.
                img_school1.setVisibility(View.INVISIBLE);
                img_school2.setVisibility(View.VISIBLE);
                img_school3.setVisibility(View.INVISIBLE);

                school_txt1.setTextColor(Color.parseColor("#555557"));
                school_txt2.setTextColor(Color.parseColor("#3370CB"));
                school_txt3.setTextColor(Color.parseColor("#555557"));

                school_txt1.getPaint().setFakeBoldText(false);
                school_txt2.getPaint().setFakeBoldText(true);
                school_txt3.getPaint().setFakeBoldText(false);

                childFragmentManager = getChildFragmentManager();
                fragmentTransaction = childFragmentManager.beginTransaction();
                // The second tab builds its fragment from a newly constructed HouseDetailData and
                // does not pass houseId.
                noticeFragment = NoticeFragment.newInstance(new com.dortatia.dortatia.model.HouseDetailData());
                // replace drops whatever tab fragment is in R.id.content, so only one tab's
                // fragment is attached at a time.
                fragmentTransaction.replace(R.id.content, noticeFragment);
                fragmentTransaction.commit();

            }
        });
        school3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the third tab by the same pattern, with tab three styled as selected.
                img_school1.setVisibility(View.INVISIBLE);
                img_school2.setVisibility(View.INVISIBLE);
                img_school3.setVisibility(View.VISIBLE);

                school_txt1.setTextColor(Color.parseColor("#555557"));
                school_txt3.setTextColor(Color.parseColor("#3370CB"));
                school_txt2.setTextColor(Color.parseColor("#555557"));

                school_txt1.getPaint().setFakeBoldText(false);
                school_txt3.getPaint().setFakeBoldText(true);
                school_txt2.getPaint().setFakeBoldText(false);
                childFragmentManager = getChildFragmentManager();
                fragmentTransaction = childFragmentManager.beginTransaction();
                // The third tab's fragment gets houseId, which is null when no arguments were
                // given.
                investFragment = InvestFragment.newInstance(houseId);
                fragmentTransaction.replace(R.id.content, investFragment);
                fragmentTransaction.commit();

            }


        });
    }


    /**
     * When isImmigrant is true, the second tab's label is swapped for fixed text before the first
     * tab is shown. Nothing sets the label back, so this only matters for a fragment created with
     * the flag.
     */
    private void showDefaultTab() {
        if(isImmigrant){
            school_txt2.setText("移民须知");
        }
        showTuwenTab();
    }

    /**
     * Styles the first tab as selected and the other two as unselected, and shows a new
     * TuwenFragment. Used for the default tab and for a tap on the first tab.
     */
    private void showTuwenTab() {
        img_school1.setVisibility(View.VISIBLE);
        school_txt2.setTextColor(Color.parseColor("#555557"));
        school_txt1.setTextColor(Color.parseColor("#3370CB"));
        school_txt3.setTextColor(Color.parseColor("#555557"));

        school_txt2.getPaint().setFakeBoldText(false);
        school_txt1.getPaint().setFakeBoldText(true);
        school_txt3.getPaint().setFakeBoldText(false);

        img_school2.setVisibility(View.INVISIBLE);
        img_school3.setVisibility(View.INVISIBLE);
        // A committed FragmentTransaction cannot be reused, so each call begins its own
        // transaction.
        childFragmentManager = getChildFragmentManager();
        fragmentTransaction = childFragmentManager.beginTransaction();
        // replace removes whatever child is in R.id.content, so only one tab fragment is
        // attached at a time. A fresh instance is built on every call.
        tuwenFragment = TuwenFragment.newInstance(houseId);
        fragmentTransaction.replace(R.id.content, tuwenFragment);
        fragmentTransaction.commit();
    }
}
