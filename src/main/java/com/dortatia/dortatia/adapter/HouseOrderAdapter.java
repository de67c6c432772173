/*
 * Displays FangOrderData orders and lets orders in state 1 be cancelled. convert binds the image
 * and texts and, for state 1, wires a cancel label that opens a confirmation dialog. Confirming
 * calls cancleOrder, which sends the delete request on an IO thread and handles the result on the
 * main thread. On success it shows a toast and posts EventMessage(22, "") on the default EventBus
 * so a subscriber can reload the list. Tapping the amount text posts the same event directly,
 * without any request.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.FangOrderData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.view.AlertDialog;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HouseOrderAdapter extends BaseQuickAdapter<FangOrderData, BaseViewHolder> {
    /**
     * The same list handed to the super constructor; its size decides whether the separator is
     * forced on for a single order.
     */
    private List<FangOrderData> data;

    public HouseOrderAdapter(Context mContext, List<FangOrderData> data) {
        super(R.layout.layout_order_item, data);
        // Sets the inherited mContext, which is needed for strings, the dialog and the cancel
        // call.
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, FangOrderData item) {
        GlideImageView giv = holder.getView(R.id.image);
        giv.loadImage(item.getImg());
        // The time line is the order_time string, a full-width colon, and then the date.
        holder.setText(R.id.title, item.getTitle())
                .setText(R.id.tenement, item.getFeature())
                .setText(R.id.txt_time, mContext.getResources().getString(R.string.order_time) + "：" + item.getDate())
                .setText(R.id.txt_state_name, item.getState_name())
                .setText(R.id.tv_amount_name, item.getAmount_name() + ":")
                .setText(R.id.tv_amount, item.getAmount());

        /**eventbus解决通知刷新订单列表*/
        holder.getView(R.id.tv_amount).setOnClickListener(v -> {
            // Uses the same event code 22 as a successful cancel, so listeners react in the same
            // way.
            EventMessage event1 = new EventMessage(22, "");
            EventBus.getDefault().post(event1);
        });


        View line = holder.getView(R.id.lin_bottom);
        View sepView = holder.getView(R.id.view_line);
        // Only state 1 shows the bottom action bar and the separator with a cancel label; every
        // other state hides both.
        if (item.getState() == 1) {
            holder.setText(R.id.txt_ping, mContext.getResources().getString(R.string.cancle_order));
            // The numeric order id is turned into a string before it is passed on.
            holder.getView(R.id.txt_ping).setOnClickListener(view -> {
                // 取消订单
                doCancleOrder(mContext, item.getId() + "");
            });
            line.setVisibility(View.VISIBLE);
            sepView.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
            sepView.setVisibility(View.GONE);
        }

        /**只有一个item时显示分割线*/
        if (data.size() == 1) {
            // A list with exactly one order always shows the separator, even when its state is not
            // 1.
            sepView.setVisibility(View.VISIBLE);
        }
    }

    //取消订单
    private void doCancleOrder(Context mContext, String order_no) {

        // The network call happens only when the positive button is clicked; building and showing
        // the dialog sends nothing.
        AlertDialog alertDialog = new AlertDialog(mContext).builder()
                .setMsg(mContext.getResources().getString(R.string.cancle_order_tip))
                .setPositiveButton(mContext.getResources().getString(R.string.confirm),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // 取消订单接口
                                cancleOrder(mContext, order_no);
                            }
                        });
        // The negative button's handler does nothing itself.
        alertDialog.setNegativeButton(mContext.getResources().getString(R.string.cancle), new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        alertDialog.show();
    }

    // 取消订单
    private void cancleOrder(Context paramContext, String orderId) {

        // Null results are dropped by the filter, so the subscriber never sees null. On an error,
        // doOnError shows a toast and then the error consumer prints the stack trace.
        RetroAdapter.getService()
                .getOrderDelete(orderId)
                .subscribeOn(Schedulers.io())
                .filter(baseeResultData -> baseeResultData != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {

                    @Override
                    public void call(Throwable arg0) {
                        ToastHelper.toast("网络错误");
                    }
                })
                .subscribe(baseResultData -> {
                    // Success needs code 100 and non-null data; any other reply shows the server's
                    // message in a toast.
                    if (baseResultData.getCode() == 100 && baseResultData.getData() != null) {
                        ToastHelper.toast(paramContext.getResources().getString(R.string.cancle_order_ok));
                        //刷新订单列表
                        EventMessage event = new EventMessage(22, "");
                        EventBus.getDefault().post(event);
                    } else {
                        ToastHelper.toast(baseResultData.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

    // 支付
    private void doPay(Context mContext, FangOrderData item) {
        if (item.getBuilding_room_id() != null) {
            item.getBuilding_room_id().equals("0");
        }
    }
}
