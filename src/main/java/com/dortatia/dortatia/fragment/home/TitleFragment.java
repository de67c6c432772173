/*
 * Drives the header bar over a detail page and opens a share dialog for the loaded item. The bar
 * fades between a see-through state with a round back button and share icon and a solid state with
 * title and divider. The host calls setAlpha as the page scrolls, initTitle or initTitleStr once
 * content is known, and switchTitle to swap the AutoSwitchLayout's view. All of these need
 * onViewCreated to have run first, since it assigns the views.
 */
package com.dortatia.dortatia.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.utils.share.ShareManager;
import com.dortatia.dortatia.view.AutoSwitchLayout;

import org.greenrobot.eventbus.EventBus;

public class TitleFragment extends BaseFragment {
    private View mMainContainer, mDivider, mOvalBackBtn;
    private TextView title_top,title_down;
    //分享
    private View iv_share_btn_white;
    private ImageView iv_share_btn,iv_good_detail_oval_back_bg,iv_good_detail_oval_back_bgs;
    private AutoSwitchLayout mAutoSwitchLayout;
    private HouseDetailData data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_title, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        title_down = view.findViewById(R.id.title_down);
        title_top = view.findViewById(R.id.title_top);
        mMainContainer = view.findViewById(R.id.ll_good_detail_header_main_container);
        // The solid bar and divider start fully transparent, so the header opens in its
        // see-through state.
        mMainContainer.setAlpha(0f);
        mDivider = view.findViewById(R.id.v_good_detail_header_divider);
        mDivider.setAlpha(0f);
        mOvalBackBtn = view.findViewById(R.id.iv_good_detail_oval_back_btn);
        iv_share_btn_white=view.findViewById(R.id.iv_share_btn_white);
        iv_share_btn=view.findViewById(R.id.iv_share_btn);
        iv_good_detail_oval_back_bg=view.findViewById(R.id.iv_good_detail_oval_back_bg);
        iv_good_detail_oval_back_bgs=view.findViewById(R.id.iv_good_detail_oval_back_bgs);
        mAutoSwitchLayout = view.findViewById(R.id.good_detail_auto_switch_layout);
        iv_share_btn_white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does nothing until initTitle has stored data with share info.
                if (data!=null&&data.getShare()!=null){
                    ShareInfo shareInfo = new ShareInfo(data.getShare().getUrl(), data.getShare().getTitle(), data.getShare().getDesp(), data.getShare().getImg());
                    ShareManager.Builder builder;
                    // When getWeMini is null a plain share is built; otherwise its fields are
                    // copied into a new ShareMini that is passed to the builder as well.
                    if (data.getWeMini() == null) {
                        builder = new ShareManager.Builder(getActivity(), shareInfo);
                    } else {
                        HouseDetailData.ShareMini shareMini = new HouseDetailData.ShareMini();
                        shareMini.setId(data.getWeMini().getId());
                        shareMini.setTitle(data.getWeMini().getTitle());
                        shareMini.setImg(data.getWeMini().getImg());
                        shareMini.setUrl(data.getWeMini().getUrl());
                        shareMini.setMobile_url(data.getWeMini().getMobile_url());
                        shareMini.setDesp(data.getWeMini().getDesp());
                        builder = new ShareManager.Builder(getActivity(), shareInfo, shareMini);
                    }
                    builder.build().show();
                }

            }
        });

        mOvalBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is not handled here; a DortatiaEventBus event is posted for whichever
                // subscriber handles it.
                EventBus.getDefault().post(new DortatiaEventBus(true));

            }
        });
    }

    /**
     * The bar layers follow alpha while the buttons and round backgrounds take the complement. For
     * example, alpha 0.3 leaves the bar at 0.3 and those items at 0.7. Pass values from 0 to 1.
     */
    public void setAlpha(float alpha) {
        mMainContainer.setAlpha(alpha);
        mDivider.setAlpha(alpha);
        mOvalBackBtn.setAlpha(1f - alpha);
        iv_share_btn_white.setAlpha(1f - alpha);
        iv_good_detail_oval_back_bg.setAlpha(1f - alpha);
        iv_good_detail_oval_back_bgs.setAlpha(1f - alpha);
    }

    public void switchTitle() {
        mAutoSwitchLayout.switchView();
    }

    /**
     * data must be non-null; it is kept for the share button, and both title views get its title.
     */
    public void initTitle(HouseDetailData data) {
        this.data=data;
        title_down.setText(data.getTitle());
        title_top.setText(data.getTitle());
    }
    public void initTitleStr(String title_str){
        title_down.setText(title_str);
        title_top.setText(title_str);
    }

    /**
     * Hides both share buttons; nothing here shows them again.
     */
    public void dissmisShare(){
        iv_share_btn_white.setVisibility(View.GONE);
        iv_share_btn.setVisibility(View.GONE);

    }
}
