/*
 * Binds each FlowBean step of an order's progress timeline into one layout_process_item row: step
 * name, optional description, year and date, the connector line, a tip icon that opens a popup,
 * and a row of tappable document labels. The step state picks the colors, the status icon and the
 * button backgrounds. The constructor keeps the list so convert can find the last row, and reads
 * asset_id from the OrderFlowData order id. doJump passes asset_id and orderFlowData fields to the
 * screens it opens, and createPop builds the popup that the tip-icon listener shows.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.dortatia.dortatia.activity.home.PhotoDetailActivity;
import com.dortatia.dortatia.model.FlowBean;
import com.dortatia.dortatia.model.OrderFlowData;

import java.util.ArrayList;
import java.util.List;

public class ProcessAdapter extends BaseQuickAdapter<FlowBean, BaseViewHolder> {
    /**
     * Holds only the latest tip popup. createPop replaces it on every tip-icon tap, and the
     * listener shows it straight after.
     */
    private CustomPopWindow mpopWindow;
    /**
     * Source of the house item and the building room id that doJump reads. It must be non-null,
     * because the constructor reads it at once.
     */
    private OrderFlowData orderFlowData;
    /**
     * Order id taken from orderFlowData in the constructor. doJump passes it as the id to the
     * screens for node types 3 to 9.
     */
    private String asset_id;
    /**
     * Same list that is handed to the base adapter. Its size decides which row counts as the last
     * one.
     */
    private List<FlowBean> data;
    private int type;
    public ProcessAdapter(List<FlowBean> data,int type,OrderFlowData orderFlowData) {
        super(R.layout.layout_process_item, data);
        this.data=data;
        this.type=type;
        this.orderFlowData=orderFlowData;
        asset_id=orderFlowData.getOrder_id();
    }

    /**
     * Sets every view in the row on each bind, because recycled rows still carry the state of
     * whichever step they showed before. The state switch at the end runs after all the visibility
     * work and only changes colors, drawables and enabled flags.
     */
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
        View vw_line=helper.getView(R.id.vw_line);
        // TextUtils.isEmpty also treats null as empty. A missing description removes the view with
        // GONE, so the row closes up.
        if (TextUtils.isEmpty(item.getDescription())){
            tv_done_content.setVisibility(View.GONE);
        }else{
            tv_done_content.setVisibility(View.VISIBLE);
            tv_done_content.setText(item.getDescription());
        }
        // Only the year is checked; the date text is set from getDate whatever it holds. INVISIBLE
        // keeps the date column's space, so rows without a date stay aligned with dated rows.
        if (TextUtils.isEmpty(item.getYear())){
            tv_done_year.setVisibility(View.INVISIBLE);
            tv_done_month.setVisibility(View.INVISIBLE);
        }else{
            tv_done_year.setVisibility(View.VISIBLE);
            tv_done_month.setVisibility(View.VISIBLE);
            tv_done_year.setText(item.getYear());
            tv_done_month.setText(item.getDate());
        }
        // On the last row a list of fewer than 3 steps drops the line entirely, while a longer
        // list keeps its space but hides it. Example: with size 2, position 1 becomes GONE; with
        // size 5, position 4 becomes INVISIBLE; every other row is VISIBLE.
        if (helper.getAdapterPosition()==data.size()-1){
            if (data.size()<3){
                vw_line.setVisibility(View.GONE);
            }else {
                vw_line.setVisibility(View.INVISIBLE);
            }
        }else{
            vw_line.setVisibility(View.VISIBLE);
        }
        // Both action buttons are hidden on every bind. The state switch below still sets their
        // backgrounds and enabled flags.
        tv_btn1.setVisibility(View.GONE);
        tv_btn2.setVisibility(View.GONE);
        if (TextUtils.isEmpty(item.getTip_content())){
            iv_tips.setVisibility(View.GONE);
        }else{
            iv_tips.setVisibility(View.VISIBLE);
            // Each tap builds a fresh popup and then shows it anchored below the icon. This order
            // is required because showAsDropDown uses the mpopWindow that createPop has just
            // assigned.
            iv_tips.setOnClickListener(v -> {
                createPop(mContext,item);
                mpopWindow.showAsDropDown(iv_tips,0,0);
            });
        }
        // getDocuments is called without a null check, so it must return a list. INVISIBLE keeps
        // the proof area's space when there are no documents.
        if (item.getDocuments().isEmpty()){
            lin_proof.setVisibility(View.INVISIBLE);
        }else{
            lin_proof.setVisibility(View.VISIBLE);
            // Clears labels left by a recycled row before one label is added per document.
            lin_proof.removeAllViews();
            for (int i=0;i<item.getDocuments().size();i++){
                View proofView = View.inflate(mContext,R.layout.layout_textview_proof,null);
                TextView tv_proof=proofView.findViewById(R.id.tv_proof);
                tv_proof.setText(item.getDocuments().get(i).getNameX());
                lin_proof.addView(proofView);
                // Copies the loop index into a final local so each click listener keeps its own
                // document index.
                int finalI = i;
                tv_proof.setOnClickListener(v -> {
                    // A document with more than one resource opens ProofActivity with the whole
                    // document. Otherwise only the first resource is looked at.
                    if (item.getDocuments().get(finalI).getResource().size()>1){
                        ProofActivity.openActivituy(mContext,item.getDocuments().get(finalI));
                    }else {

                        //图片查看,展示
                        if (item.getDocuments().get(finalI).getResource().get(0).getType().equals("jpg")||item.getDocuments().get(finalI).getResource().get(0).getType().equals("png")
                                ||item.getDocuments().get(finalI).getResource().get(0).getType().equals("jpeg")){
                            // An exact lowercase jpg, png or jpeg type opens PhotoDetailActivity.
                            // It gets a one-item URL list, starting index 0 and the weituo flag
                            // set to true.
                            List<String>pics=new ArrayList<>();
                            pics.add(item.getDocuments().get(finalI).getResource().get(0).getUrl());
                            Intent intent = new Intent(mContext, PhotoDetailActivity.class);
                            intent.putStringArrayListExtra("pics", (ArrayList<String>) pics);
                            intent.putExtra("index",0);
                            intent.putExtra("weituo",true);
                            mContext.startActivity(intent);
                        }else{
                            //跳转到第三方详情
                            if (item.getDocuments().get(finalI).getResource().get(0).getUrl().contains(".html")){
                                CommonWebViewActivity.openCommonWebView(mContext, item.getDocuments().get(finalI).getResource().get(0).getUrl());
                            }else if (!TextUtils.isEmpty(item.getDocuments().get(finalI).getResource().get(0).getType())&&!TextUtils.isEmpty(item.getDocuments().get(finalI).getResource().get(0).getUrl())){
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(item.getDocuments().get(finalI).getResource().get(0).getUrl());
                                intent.setData(content_url);
                                mContext.startActivity(intent);
                            }
                        }
                    }

                });
            }
        }





        // There is no default case. A state outside 0 to 2 leaves whatever colors and icon this
        // recycled row last had.
        int done=item.getState();
        //状态，“0” => “待生成”, “1” => “进行中”, “2” => “完成
        switch (done){
            case 0:
                // Pending state: grey text, grey button backgrounds, the undone icon, and both
                // buttons disabled.
                tv_done_status.setTextColor(mContext.getResources().getColor(R.color.color_999));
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
                // In-progress state: blue title and date with filled blue buttons, which are
                // enabled.
                tv_done_status.setTextColor(mContext.getResources().getColor(R.color.color_1682e1));
                iv_status.setImageResource(R.drawable.progress_status_ongoing);
                vw_line.setBackgroundColor(mContext.getResources().getColor(R.color.color_b6d9f6));
                tv_done_year.setTextColor(mContext.getResources().getColor(R.color.color_1682e1));
                tv_done_month.setTextColor(mContext.getResources().getColor(R.color.color_1682e1));
                tv_btn1.setEnabled(true);
                tv_btn2.setEnabled(true);
                tv_btn1.setBackgroundResource(R.drawable.bg_progress_1682e1_shape_corner);
                tv_btn2.setBackgroundResource(R.drawable.bg_progress_1682e1_shape_corner);
                break;
            case 2:
                // Done state: dark title and blue outlined buttons with blue text. The date goes
                // back to the muted grey used for pending steps.
                tv_done_status.setTextColor(mContext.getResources().getColor(R.color.color_333));
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.color_1682e1));
                tv_btn2.setTextColor(mContext.getResources().getColor(R.color.color_1682e1));
                tv_btn1.setBackgroundResource(R.drawable.bg_progress_1682e1_shape_stroke);
                tv_btn2.setBackgroundResource(R.drawable.bg_progress_1682e1_shape_stroke);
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
     * type is an index into the button list, not a node type. The node type comes from
     * button.get(type).getType(), so the index must be within the list. Types 1, 10, 11 and 16
     * open the button URL in the web view. Types 3 to 9 pass asset_id. Types 12 to 15 use the
     * button's own asset and booking ids. A type with no case does nothing.
     */
    private void doJump(List<FlowBean.ButtonBean>button,int type){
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
        switch (button.get(type).getType()){
            case 1:
                CommonWebViewActivity.openCommonWebView(mContext,button.get(type).getUrl());
                break;
            case 2:
                mContext.startActivity(new Intent(mContext,LoanActivity.class));
                break;
            case 3:
                mContext.startActivity(OnlineSignPropertyActivity.newIntent(mContext,asset_id));
                break;
            case 4:
                UpCertificateActivity.openActivituy(mContext,asset_id,button.get(type).getFlow_id()+"");
                break;
            case 5:
                NewAddressActivity.openActivituy(mContext,asset_id);
                break;
            case 6:
                DeliveryAddressActivity.openActivituy(mContext,asset_id);
                break;
            case 7:
                ReservationsActivity.openActivituy(mContext,asset_id);
                break;
            case 8:
                // Also needs getHouse_item to be non-null, because the title and room number are
                // read from it.
                EntrustmentCheckingActivity.openActivituy(mContext,asset_id,orderFlowData.getHouse_item().getTitle(),orderFlowData.getHouse_item().getRoom_num());
                break;
            case 9:
                LookReceiverActivity.openActivituy(mContext,asset_id);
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
                // Types 14 and 15 differ only in the int argument, 0 or 1. The string argument is
                // the same in both.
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
                // Appending "" turns the house id into a String extra under the key house_id.
                intentOrder.putExtra("house_id", orderFlowData.getHouse_item().getHouse_id() + "");
                mContext.startActivity(intentOrder);
                break;
            case 18:
                //前往在线看房页面
                if (orderFlowData.getBuilding_room_id() != null && !orderFlowData.getBuilding_room_id().equals("0")) {
                    if(button.get(type).getName().contains("重新")){
                        OnlineLockActivity.openLock(mContext, orderFlowData.getHouse_item().getHouse_id());
                    }

                }
                break;
        }
    }


    /**
     * Inflates layout_tips, fills in the step's tip title and content, and builds a popup with the
     * CustomPopWindow builder. It assigns mpopWindow but does not show it; the caller must do
     * that.
     */
    private void createPop(Context mContext, FlowBean item){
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
