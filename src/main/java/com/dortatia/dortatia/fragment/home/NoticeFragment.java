/*
 * Shows the purchase-notice tab of a house detail screen from data passed in at creation, without
 * any network request. newInstance stores the detail in the arguments and onCreate reads it back.
 * requestData hides the loading and error panels and appends the purchase process layout to
 * rise_container. Tapping the error panel runs requestData again.
 */
package com.dortatia.dortatia.fragment.home;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.HouseDetailData;

/**
 * 房产详情购买须知fragment
 */
public class NoticeFragment extends BaseNewFragment {

    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.rise_container)
    LinearLayout rise_container;
    @Bind(R.id.loading_layout)
    View loadingView;

    private HouseDetailData detailData;

    /**
     * Use this factory so the detail travels in the arguments Bundle under "detailData" and
     * survives recreation.
     */
    public static NoticeFragment newInstance(HouseDetailData data) {

        Bundle args = new Bundle();
        args.putSerializable("detailData", data);
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected void initView(View view) {
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // White status bar with dark icons so the icons stay visible against it.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments detailData stays null, and rendTips dereferences it.
        if (getArguments() != null) {
            detailData = (HouseDetailData) getArguments().getSerializable("detailData");
        }
    }

    private void requestData() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        rendTips(detailData);
    }

    private void rendTips(HouseDetailData data) {
        View processView = View.inflate(getContext(), R.layout.layout_purchase_process, null);
        TextView list = (TextView) processView.findViewById(R.id.tv_deposit_intro);
        // Prefixes the layout's own note text with "注: " in #333333 through Html.fromHtml.
        list.setText(Html.fromHtml("<font color='#333333'>注: </font>" + list.getText().toString()));
        if (detailData.getProcess() != null) {
            detailData.getProcess().isEmpty();
        }
        rise_container.addView(processView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layou_notice;
    }
}
