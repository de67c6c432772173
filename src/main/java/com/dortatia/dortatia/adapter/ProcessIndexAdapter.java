/*
 * Binds each FlowBean step of an order timeline into layout_process_item, as a row with name,
 * description, date, connector line, tip popup and document labels. Here the step's own buttons
 * are live: one or two entries from getButton become visible buttons whose clicks call doJump with
 * their index. Screen ids come from the UserData.OrderFlowBean given to the constructor. Each
 * button's layout text colors are cached in a view tag on first bind, so states 0 and 1 can
 * restore them after state 2 has turned them blue.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zhouwei.library.CustomPopWindow;
import com.dortatia.dortatia.NewAddressActivity;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.DeliveryAddressActivity;
import com.dortatia.dortatia.activity.EntrustActivity;
import com.dortatia.dortatia.activity.EntrustmentCheckingActivity;
import com.dortatia.dortatia.activity.LookReceiverActivity;
import com.dortatia.dortatia.activity.OnlineLockActivity;
import com.dortatia.dortatia.activity.OnlineSignPropertyActivity;
import com.dortatia.dortatia.activity.ProofActivity;
import com.dortatia.dortatia.activity.ReservationsActivity;
import com.dortatia.dortatia.activity.UpCertificateActivity;
import com.dortatia.dortatia.activity.home.FillOrderActivity;
import com.dortatia.dortatia.activity.home.HouseEstateEntrustmentActivity;
import com.dortatia.dortatia.activity.home.LoanActivity;
import com.dortatia.dortatia.model.FlowBean;
import com.dortatia.dortatia.model.UserData;

import java.util.List;

public class ProcessIndexAdapter extends BaseQuickAdapter<FlowBean, BaseViewHolder> {
    /**
     * Latest tip popup. createPop rebuilds it on each tip-icon tap, and the listener shows it
     * straight after.
     */
    private CustomPopWindow mpopWindow;
    /**
     * Order summary that supplies the id, title, room number, house id and building room id to
     * doJump.
     */
    private UserData.OrderFlowBean orderFlowBean;
    /**
     * Same list given to the base adapter. It is used only to detect the last row.
     */
    private List<FlowBean> data;
    public ProcessIndexAdapter(UserData.OrderFlowBean flowBean,List<FlowBean> data) {
        super(R.layout.layout_process_item, data);
        this.data=data;
        orderFlowBean=flowBean;
    }

    @Override protected void convert(BaseViewHolder helper, FlowBean item) {
        ImageView iv_status=helper.getView(R.id.iv_status);
        ImageView iv_tips=helper.getView(R.id.iv_tips);
        LinearLayout lin_proof=helper.getView(R.id.lin_proof);

        TextView tv_done_status=helper.getView(R.id.tv_done_status);
        TextView tv_done_content=helper.getView(R.id.tv_done_content);
        TextView tv_done_year=helper.getView(R.id.tv_done_year);
        TextView tv_done_month=helper.getView(R.id.tv_done_month);
        tv_done_status.setText(item.getName());


        TextView tv_btn1=helper.getView(R.id.tv_btn1);
        TextView tv_btn2=helper.getView(R.id.tv_btn2);
        // A view's first bind stores its layout default text colors, using each button's own id as
        // the tag key. Recycled views already have a tag, so the cached value stays the layout
        // default and is never replaced by the blue set in state 2.
        if (tv_btn1.getTag(R.id.tv_btn1)==null){
            tv_btn1.setTag(R.id.tv_btn1,tv_btn1.getTextColors());
            tv_btn2.setTag(R.id.tv_btn2,tv_btn2.getTextColors());
        }

        View vw_line=helper.getView(R.id.vw_line);
        if (TextUtils.isEmpty(item.getDescription())){
            tv_done_content.setVisibility(View.GONE);
        }else{
            tv_done_content.setVisibility(View.VISIBLE);
            tv_done_content.setText(item.getDescription());
        }
        if (TextUtils.isEmpty(item.getYear())){
            tv_done_year.setVisibility(View.INVISIBLE);
            tv_done_month.setVisibility(View.INVISIBLE);
        }else{
            tv_done_year.setVisibility(View.VISIBLE);
            tv_done_month.setVisibility(View.VISIBLE);
            tv_done_year.setText(item.getYear());
            tv_done_month.setText(item.getDate());
        }
        // The last row always drops its connector line, however long the list is.
        if (helper.getAdapterPosition()==data.size()-1){
            vw_line.setVisibility(View.GONE);
        }else{
            vw_line.setVisibility(View.VISIBLE);
        }
        //是否有button

        if (item.getButton()==null||item.getButton().isEmpty()){
            tv_btn1.setVisibility(View.GONE);
            tv_btn2.setVisibility(View.GONE);
        }else{
            switch (item.getButton().size()) {
                case 1:
                    tv_btn1.setText(item.getButton().get(0).getName());
                    tv_btn1.setVisibility(View.VISIBLE);
                    tv_btn2.setVisibility(View.GONE);
                    // Listeners are set again on each bind, so a recycled button calls doJump with
                    // this item's button list rather than an earlier one.
                    tv_btn1.setOnClickListener(v -> {
                        doJump(item.getButton(),0);
                    });
                    break;
                case 2:
                    tv_btn1.setText(item.getButton().get(0).getName());
                    tv_btn2.setText(item.getButton().get(1).getName());
                    tv_btn1.setVisibility(View.VISIBLE);
                    tv_btn2.setVisibility(View.VISIBLE);
                    tv_btn1.setOnClickListener(v -> {
                        doJump(item.getButton(),0);
                    });
                    tv_btn2.setOnClickListener(v -> {
                        doJump(item.getButton(),1);
                    });
                    break;
                default:
                    tv_btn1.setVisibility(View.GONE);
                    tv_btn2.setVisibility(View.GONE);
                    break;
            }

        }
        if (TextUtils.isEmpty(item.getTip_content())){
            iv_tips.setVisibility(View.GONE);
        }else{
            iv_tips.setVisibility(View.VISIBLE);
            // Each tap builds a new popup and then shows it below the icon. Showing has to come
            // after createPop has set mpopWindow.
            iv_tips.setOnClickListener(v -> {
                createPop(mContext,item);
                mpopWindow.showAsDropDown(iv_tips,0,0);
            });
        }
        // getDocuments must return a list, since isEmpty is called on it directly. GONE here
        // removes the proof area entirely when there are no documents.
        if (item.getDocuments().isEmpty()){
            lin_proof.setVisibility(View.GONE);
        }else{
            lin_proof.setVisibility(View.VISIBLE);
            // Clears labels from a recycled row before one label is added per document.
            lin_proof.removeAllViews();
            for (int i=0;i<item.getDocuments().size();i++){
                View proofView = View.inflate(mContext,R.layout.layout_textview_proof,null);
                TextView tv_proof=proofView.findViewById(R.id.tv_proof);
                tv_proof.setText(item.getDocuments().get(i).getNameX());
                lin_proof.addView(proofView);
                // Final copy of the loop index, so each listener opens its own document.
                int finalI = i;
                tv_proof.setOnClickListener(v -> {
                    // Every document opens ProofActivity, whatever its resource count or file
                    // type.
                    ProofActivity.openActivituy(mContext,item.getDocuments().get(finalI));
                });
            }
        }
        // There is no default case. A state outside 0 to 2 keeps whatever styling the recycled row
        // had before.
        int done=item.getState();

        //状态，“0” => “待生成”, “1” => “进行中”, “2” => “完成
        switch (done){
            case 0:
                tv_done_status.setTextColor(mContext.getResources().getColor(R.color.color_999));
                // Puts back the cached layout text colors, undoing the blue that a done step may
                // have left on this recycled view. The buttons are also disabled in this state.
                tv_btn1.setTextColor((ColorStateList) tv_btn1.getTag(R.id.tv_btn1));
                tv_btn2.setTextColor((ColorStateList) tv_btn2.getTag(R.id.tv_btn2));
                tv_btn1.setBackgroundResource(R.drawable.bg_progress_dddddd_shape_corner);
                tv_btn2.setBackgroundResource(R.drawable.bg_progress_dddddd_shape_corner);
                iv_status.setImageResource(R.drawable.progress_status_undone);
                vw_line.setBackgroundColor(mContext.getResources().getColor(R.color.color_ebebeb));
                tv_done_year.setTextColor(mContext.getResources().getColor(R.color.color_bcbcbc));
                tv_done_month.setTextColor(mContext.getResources().getColor(R.color.color_bcbcbc));
                tv_btn1.setEnabled(false);
                tv_btn2.setEnabled(false);
                break;
            case 1:
                // In-progress state: restores the default text colors over filled blue
                // backgrounds, uses blue title and date, and enables both buttons.
                tv_btn1.setTextColor((ColorStateList) tv_btn1.getTag(R.id.tv_btn1));
                tv_btn2.setTextColor((ColorStateList) tv_btn2.getTag(R.id.tv_btn2));
                tv_btn1.setBackgroundResource(R.drawable.bg_progress_1682e1_shape_corner);
                tv_btn2.setBackgroundResource(R.drawable.bg_progress_1682e1_shape_corner);
                tv_done_status.setTextColor(mContext.getResources().getColor(R.color.color_1682e1));
                iv_status.setImageResource(R.drawable.progress_status_ongoing);
                vw_line.setBackgroundColor(mContext.getResources().getColor(R.color.color_b6d9f6));
                tv_done_year.setTextColor(mContext.getResources().getColor(R.color.color_1682e1));
                tv_done_month.setTextColor(mContext.getResources().getColor(R.color.color_1682e1));
                tv_btn1.setEnabled(true);
                tv_btn2.setEnabled(true);
                break;
            case 2:
                // The done state is the only one that overrides the button text color. That is why
                // the other two states restore it from the tag.
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.color_1682e1));
                tv_btn2.setTextColor(mContext.getResources().getColor(R.color.color_1682e1));
                tv_btn1.setBackgroundResource(R.drawable.bg_progress_1682e1_shape_stroke);
                tv_btn2.setBackgroundResource(R.drawable.bg_progress_1682e1_shape_stroke);
                tv_done_status.setTextColor(mContext.getResources().getColor(R.color.color_333));
                iv_status.setImageResource(R.drawable.progress_status_done);
                vw_line.setBackgroundColor(mContext.getResources().getColor(R.color.color_b6d9f6));
                tv_done_year.setTextColor(mContext.getResources().getColor(R.color.color_bcbcbc));
                tv_done_month.setTextColor(mContext.getResources().getColor(R.color.color_bcbcbc));
                tv_btn1.setEnabled(true);
                tv_btn2.setEnabled(true);
                break;
        }

    }


    /**
     * An empty list does nothing. Otherwise button.get(type).getType() chooses the screen, so type
     * must be a valid index; convert only passes 0 or 1 when that many buttons exist. Most targets
     * get orderFlowBean.getId() turned into a String by appending "".
     */
    private void doJump(List<FlowBean.ButtonBean>button, int type){
//        流程节点类型，
//        1-链接，
//        2-优房贷，
//        3-手机在线签约产权，
//        4-手机上传证件，
//        5-手机填写交楼单地址，
//        6-手机填写交楼回执地址，
//        7-手机预定时间，
//        8-手机填写委托单，
//        9-手机预约收楼，
//        10-签电子委托单pdf，
//        11-签租赁合同pdf
//        12-租房委托
//        13-售房委托
//        14-卖房委托签约
//        15-买房委托签约
//        16-地址变更列表跳转H5
//        17-跳转填写物业认购协议页面
//        18-在线看房入口
        if (!button.isEmpty()){

            // Types 1, 10, 11 and 16 open the button URL in the in-app web view. Types 12 and 13
            // open the same entrustment screen with "rent" or "sale". Types 14 and 15 differ only
            // in the int argument, 0 or 1. A type with no case does nothing.
            switch (button.get(type).getType()){
                case 1:
                    CommonWebViewActivity.openCommonWebView(mContext,button.get(type).getUrl());
                    break;
                case 2:
                    mContext.startActivity(new Intent(mContext,LoanActivity.class));
                    break;
                case 3:
                    mContext.startActivity(OnlineSignPropertyActivity.newIntent(mContext,orderFlowBean.getId()+""));
                    break;
                case 4:
                    // Also passes the button's flow id as a String, built by appending "".
                    UpCertificateActivity.openActivituy(mContext,orderFlowBean.getId()+"",button.get(type).getFlow_id()+"");
                    break;
                case 5:
                    NewAddressActivity.openActivituy(mContext,orderFlowBean.getId()+"");
                    break;
                case 6:
                    DeliveryAddressActivity.openActivituy(mContext,orderFlowBean.getId()+"");
                    break;
                case 7:
                    ReservationsActivity.openActivituy(mContext,orderFlowBean.getId()+"");
                    break;
                case 8:
                    // Title and room number come directly from the order summary.
                    EntrustmentCheckingActivity.openActivituy(mContext,orderFlowBean.getId()+"",orderFlowBean.getTitle(),orderFlowBean.getRoom_num());
                    break;
                case 9:
                    LookReceiverActivity.openActivituy(mContext,orderFlowBean.getId()+"");
                    break;
                case 10:
                    CommonWebViewActivity.openCommonWebView(mContext,button.get(type).getUrl());
                    break;
                case 11:
                    CommonWebViewActivity.openCommonWebView(mContext,button.get(type).getUrl());
                    break;
                case 12:
                    HouseEstateEntrustmentActivity.openWeituo(mContext,button.get(type).getAsset_id()+"","rent");
                    break;
                case 13:
                    HouseEstateEntrustmentActivity.openWeituo(mContext,button.get(type).getAsset_id()+"","sale");
                    break;
                case 14:
                    Intent intent = EntrustActivity.newIntent(mContext,button.get(type).getAsset_id()+"",button.get(type).getBooking_id()+"",0,"4000000000");
                    mContext.startActivity(intent);
                    break;
                case 15:
                    Intent intentc = EntrustActivity.newIntent(mContext,button.get(type).getAsset_id()+"",button.get(type).getBooking_id()+"",1,"4000000000");
                    mContext.startActivity(intentc);
                    break;
                case 16:
                    CommonWebViewActivity.openCommonWebView(mContext, button.get(type).getUrl());
                    break;
                case 17:
                    //物业认购协议
                    Intent intentOrder = new Intent(mContext, FillOrderActivity.class);
                    // The house id is put into the intent as whatever type getHouse_id returns,
                    // under the key house_id.
                    intentOrder.putExtra("house_id", orderFlowBean.getHouse_id());
                    mContext.startActivity(intentOrder);
                    break;
                case 18:
                    //前往在线看房页面
                    if (orderFlowBean.getBuilding_room_id() != null && !orderFlowBean.getBuilding_room_id().equals("0")) {
                        if(button.get(type).getName().contains("重新")){
                            OnlineLockActivity.openLock(mContext, orderFlowBean.getHouse_id());
                        }
                    }
                    break;
            }
        }


    }


    /**
     * Inflates layout_tips, fills in the step's tip title and content, and builds a popup with the
     * CustomPopWindow builder. It replaces mpopWindow without showing it; the caller shows it.
     */
    private void createPop(Context mContext,FlowBean item){
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.layout_tips,null);
        TextView tv_title=view1.findViewById(R.id.tv_title);
        TextView tv_content=view1.findViewById(R.id.tv_content);
        tv_title.setText(item.getTip_title());
        tv_content.setText(item.getTip_content());
        mpopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(view1)


                .create();
    }
}
