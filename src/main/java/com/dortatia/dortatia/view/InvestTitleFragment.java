/*
 * Title bar fragment whose header fades in as setAlpha raises its value. The main container and
 * divider start fully transparent. setAlpha moves them in step, while the white share button and
 * the first search field fade the opposite way. The white share button posts a "close" event on
 * the greenrobot default bus, the second search field opens SearchActivity, and setBackenable
 * hides both share buttons. setAlpha and setBackenable use views found in onViewCreated, so they
 * must not be called before the view exists.
 */
package com.dortatia.dortatia.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.SearchActivity;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.eventbus.EventBus;

/**
 * @Description:标题栏
 */

public class InvestTitleFragment extends BaseFragment {


    private View mMainContainer;
    private View mDivider;
    private View iv_share_btn_white;
    private ImageView iv_share_btn;
    private TextView search_edit;
    private TextView search_edits;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invest_title, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        search_edit = (TextView) view.findViewById(R.id.search_edit);
        search_edits = (TextView) view.findViewById(R.id.search_edits);
        mMainContainer = view.findViewById(R.id.ll_good_detail_header_main_container);
        // The header starts invisible, so the bar shows only the white controls until setAlpha is
        // called with a value above zero.
        mMainContainer.setAlpha(0f);

        mDivider = view.findViewById(R.id.v_good_detail_header_divider);
        mDivider.setAlpha(0f);

        iv_share_btn_white = view.findViewById(R.id.iv_share_btn_white);
        iv_share_btn = (ImageView) view.findViewById(R.id.iv_share_btn);
        iv_share_btn_white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // The app's own EventBus class is only the payload here; it is delivered through
                 // the greenrobot default bus, and subscribers there decide what "close" does.
                 de.greenrobot.event.EventBus.getDefault().post(new EventBus("close"));
            }
        });
        search_edits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * 设置透明度
     *
     * @param alphaScale [0-1]
     */
    public void setAlpha(float alphaScale) {
              // The two sets of views get complementary alpha values. For example, alphaScale 0.3
              // gives the container and divider 0.3, and the white share button and search_edit
              // 0.7.
              mMainContainer.setAlpha(alphaScale);
              mDivider.setAlpha(alphaScale);

        iv_share_btn_white.setAlpha(1.0f-alphaScale);
        search_edit.setAlpha(1.0f-alphaScale);
    }


    public void setBackenable() {
        // Hiding both share buttons removes them from layout (GONE), not just from view.
        iv_share_btn_white.setVisibility(View.GONE);
        iv_share_btn.setVisibility(View.GONE);
    }
}
