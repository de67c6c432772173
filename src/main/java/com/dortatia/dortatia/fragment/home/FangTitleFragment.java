/*
 * Header overlay for a house detail screen that cross-fades between a transparent state with round
 * buttons and an opaque bar with titles, driven by setAlpha from its host. onViewCreated looks up
 * every view and wires the buttons. Every public method uses those fields, so none works before
 * the view exists. The back button closes nothing itself; it posts two EventBus events for
 * subscribers elsewhere.
 */
package com.dortatia.dortatia.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.view.AutoSwitchLayout;

import org.greenrobot.eventbus.EventBus;

public class FangTitleFragment extends BaseFragment {
    private RelativeLayout re_all;
    private TextView title_down;
    private TextView title_top;
    private TextView txt_center;

    /**
     * 主容器
     */
    private View mMainContainer;

    /**
     * 头部下的分割线
     */
    private View mDivider;

    /**
     * 头部晕影的圆形返回按钮
     */
    private View mOvalBackBtn;

    /**
     * 头部晕影的圆形分享按钮 白色
     */
    private View iv_share_btn_white;
    /**
     * 头部晕影的圆形分享按钮 blue
     */
    private View iv_share_btn_white1;

    /**
     * 头部晕影的圆形分享按钮 白色
     */
    private ImageView iv_share_btn;
    /**
     * 头部晕影的圆形分享按钮 blue
     */
    private ImageView iv_share_btn1;

    /**
     * 如果有顶部半透明层 这里是圆形的背景
     */
    private ImageView iv_good_detail_oval_back_bg;

    /**
     * 自动切换的布局
     */
    private AutoSwitchLayout mAutoSwitchLayout;

    private HouseDetailData data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fang_title, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        title_down = (TextView) view.findViewById(R.id.title_down);
        title_top = (TextView) view.findViewById(R.id.title_top);
        txt_center = (TextView) view.findViewById(R.id.txt_center);

        mMainContainer = view.findViewById(R.id.ll_good_detail_header_main_container);
        // Start fully transparent, matching setAlpha(0), so the bar appears only as the host
        // raises alpha.
        mMainContainer.setAlpha(0f);
        mDivider = view.findViewById(R.id.v_good_detail_header_divider);
        mDivider.setAlpha(0f);
        mOvalBackBtn = view.findViewById(R.id.iv_good_detail_oval_back_btn);
        iv_share_btn_white = view.findViewById(R.id.iv_share_btn_white);
        iv_share_btn_white1 = view.findViewById(R.id.iv_share_btn_white1);
        iv_share_btn = (ImageView) view.findViewById(R.id.iv_share_btn);
        iv_share_btn1 = (ImageView) view.findViewById(R.id.iv_share_btn1);
        re_all = (RelativeLayout) view.findViewById(R.id.re_all);
        iv_good_detail_oval_back_bg = (ImageView) view.findViewById(R.id.iv_good_detail_oval_back_bg);
        mAutoSwitchLayout = (AutoSwitchLayout) view.findViewById(R.id.good_detail_auto_switch_layout);


        iv_share_btn_white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImUtils.doImAllot(getActivity(),mOvalBackBtn);
            }
        });

        iv_share_btn_white1.setOnClickListener(v -> {
            // Dials a fixed number through IntentUtils.
            IntentUtils.dailPhone(getActivity(), "4001234567");
        });
        mOvalBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an EventMessage with code 22 and then a DortatiaEventBus(true) on the
                // default bus, in that order.
                EventBus.getDefault().post(new EventMessage(22, ""));
                EventBus.getDefault().post(new DortatiaEventBus(true));
            }
        });

    }

    /**
     * 根据传进来的阿尔法值 对header的各个内容进行变换
     *
     * @param alpha
     */
    public void setAlpha(float alpha) {

        // Bar parts follow alpha, while the round buttons, their background and the center text
        // use 1 - alpha. At 0.3 the bar shows at 0.3 and the buttons at 0.7, so the two sets
        // cross-fade.
        mMainContainer.setAlpha(alpha);

        mDivider.setAlpha(alpha);

        mOvalBackBtn.setAlpha(1 - alpha);

        iv_share_btn_white.setAlpha(1 - alpha);
        iv_share_btn_white1.setAlpha(1 - alpha);

        iv_good_detail_oval_back_bg.setAlpha(1 - alpha);
        txt_center.setAlpha(1 - alpha);
    }

    public void switchTitle() {
        //切换头部显示的视图
        mAutoSwitchLayout.switchView();
    }

    /**
     * Stores the detail data and sets both title texts; the center text is left unchanged.
     */
    public void initTitle(HouseDetailData data) {
        this.data = data;
        title_down.setText(data.getTitle());
        title_top.setText(data.getTitle());
    }

    /**
     * Like initTitle but from a plain string, and it also sets the center text.
     */
    public void initTitleStr(String titles) {
        title_down.setText(titles);
        title_top.setText(titles);
        txt_center.setText(titles);
    }

    /**
     * Hides both round containers and both image views.
     */
    public void dissmisShare() {
        iv_share_btn_white.setVisibility(View.GONE);
        iv_share_btn.setVisibility(View.GONE);

        iv_share_btn_white1.setVisibility(View.GONE);
        iv_share_btn1.setVisibility(View.GONE);
    }

    public void setTitleVisiable() {
        re_all.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the whole header block from layout, not just its content.
     */
    public void setTitleInvisiable() {
        re_all.setVisibility(View.GONE);
    }

    public void setTitleStrInvisiable() {
        txt_center.setVisibility(View.GONE);
    }

}
