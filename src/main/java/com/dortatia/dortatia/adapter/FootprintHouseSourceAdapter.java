/*
 * Shows ZujiData entries as swipe-to-delete rows with title, area, price and image, and opens
 * HouseDetailActivity with the entry's obj_id when a row is tapped. The delete button sends
 * deleteZuji on an io thread and handles the reply on the main thread. A reply with code 100 and
 * data posts "shuaxin" on the EventBus and removes the entry from the list in place. Each row's
 * drag listener adds the row to the static mOpenItems when it opens and removes it when it closes.
 * Opening a row first closes every other tracked row.
 */
package com.dortatia.dortatia.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.SwipMenu.SwipeDeleteLayout;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.model.ZujiData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 意向房源
 */

public class FootprintHouseSourceAdapter extends RecyclerView.Adapter {

    /**
     * Rows of this list that are open or opening. The field is static, so it is shared by every
     * instance of this adapter and closeAll() needs no instance. Rows are added when they start
     * opening and removed on close, after a successful delete or when detached from the window.
     */
    public static ArrayList<SwipeDeleteLayout> mOpenItems = new ArrayList<>();
    /**
     * Only the reference is kept, so a delete also removes the entry from the caller's list.
     */
    private List<ZujiData.DataBean> mList;
    /**
     * Used to inflate rows, build intents, start activities and own the delete progress dialog.
     */
    private Context mContext;

    public FootprintHouseSourceAdapter(Context context, List<ZujiData.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself but the parent's
        // layout params still apply.
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_zujin_fangyuan, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        ViewHolder vh = (ViewHolder) holder;
        final SwipeDeleteLayout swipeDeleteLayout = vh.swipeDeleteLayout;
        vh.invest_school_tile.setText(mList.get(pos).getTitle());//标题
        vh.invest_location.setText(mList.get(pos).getArea());//地点
        vh.invest_school_zongjia.setText(mList.get(pos).getPrice());//总价
        vh.image.loadImage(mList.get(pos).getImg());

        // Rows are reused, so close(false) resets a row that may have been left swiped open for an
        // earlier entry.
        swipeDeleteLayout.close(false);
        // Only the last row hides its divider, and INVISIBLE keeps its space. With 5 entries only
        // pos 4 hides it. Both branches set visibility so a reused row never keeps an old state.
        if (pos == mList.size()-1){
            vh.bottom_line.setVisibility(View.INVISIBLE);
        }else {
            vh.bottom_line.setVisibility(View.VISIBLE);
        }
        // pos is the index at bind time, and mList.get(pos) is read when the click fires.
        vh.lin_zu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, HouseDetailActivity.class);
                intent.putExtra("house_id", mList.get(pos).getObj_id());//传递房源id
                mContext.startActivity(intent);

            }
        });

        ((ViewHolder) holder).vDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry object is captured at tap time so that the reply can find it again
                // with indexOf, which uses equals.
                final ZujiData.DataBean item = mList.get(pos);
                // The dialog is dismissed in both the success callback and doOnError.
                final ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(mContext,"删除");
                dialog.show();
                // Replies that are null are dropped by filter. The callback runs on the main
                // thread because it changes the adapter and the views. Throwable::printStackTrace
                // is the error handler, since RxJava 1 throws OnErrorNotImplementedException on a
                // subscription without one.
                RetroAdapter.getService()
                        .deleteZuji("1",item.getObj_id())
                        .subscribeOn(Schedulers.io())
                        .filter(modelBase -> modelBase != null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                dialog.dismiss();
                            }
                        })
                        .subscribe(modelBase -> {
                            dialog.dismiss();
                            // The delete counts as done only when the code is 100 and data is
                            // non-null. Any other reply toasts the server's message.
                            if(modelBase.getCode()==100 && null!=modelBase.getData()){

                                // The String event "shuaxin" goes to EventBus subscribers of
                                // String before the list changes.
                                EventBus.getDefault().post("shuaxin");

                                // Use the deleted item's current index, not the bound pos, because
                                // earlier removals may have shifted it. For example, after row 1
                                // is deleted, the row bound at 3 sits at 2.
                                int position = mList.indexOf(item);
                                // -1 means the entry has already left the list, for instance when
                                // a second delete tap on the same row completed first.
                                if (position == -1) {
                                    return;
                                }

                                mList.remove(position);
                                // Dropping the row from mOpenItems stops later closeAll calls from
                                // reaching a row whose entry is gone.
                                if (mOpenItems.contains(swipeDeleteLayout)) {
                                    mOpenItems.remove(swipeDeleteLayout);
                                }
                                // Rows after the removed one still hold the pos from their last
                                // bind, so they are rebound. With 5 entries and index 1 removed,
                                // the size becomes 4 and indices 1 to 3 are rebound (count 3).
                                // Removing the last entry leaves position equal to size, so
                                // nothing follows.
                                notifyItemRemoved(position);
                                if (position != mList.size() ) {
                                    notifyItemRangeChanged(position, mList.size() - position);
                                }
                            }else {
                                ToastHelper.toast(modelBase.getMsg());
                            }
                        }, Throwable::printStackTrace);
            }
        });

        // onStartOpen and onOpen both close the other tracked rows and add this row once, so
        // mOpenItems holds no duplicates. onClose takes the row out again.
        swipeDeleteLayout.setOnDragStateChangeListener(new SwipeDeleteLayout.OnDragStateChangeListener() {
            @Override
            public void onStartOpen(SwipeDeleteLayout mDragView) {

                // The instance closeAll skips mDragView, so only the row being opened stays open.
                closeAll(mDragView);
                if (!mOpenItems.contains(mDragView)) {
                    mOpenItems.add(mDragView);
                }

            }

            @Override
            public void onOpen(SwipeDeleteLayout mDragView) {

                closeAll(mDragView);
                if (!mOpenItems.contains(mDragView)) {
                    mOpenItems.add(mDragView);
                }


            }

            @Override
            public void onClose(SwipeDeleteLayout mDragView) {

                if (mOpenItems.contains(mDragView)) {
                    mOpenItems.remove(mDragView);
                }

            }

            @Override
            public void onDragging() {

            }

            @Override
            public void onViewReleased(SwipeDeleteLayout mDragView) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // mList must not be null here, because getItemCount does no null check.
        return mList.size();
    }

    /**
     * Static, so any caller can close every tracked row of all instances without holding an
     * adapter. It leaves list removal to onClose and to deletes.
     */
    public static void closeAll() {
        for (SwipeDeleteLayout layout : mOpenItems) {
            layout.close();
        }
    }

    /**
     * Called from the drag listener. Every tracked row except the given one is closed.
     */
    private void closeAll(SwipeDeleteLayout layout) {
        for (SwipeDeleteLayout item : mOpenItems) {
            if (item != layout) {
                item.close();
            }
        }
    }

    /**
     * Looks up the child views once per created row, so that binding needs no findViewById calls.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        SwipeDeleteLayout swipeDeleteLayout;

        View vDelete;
        GlideImageView image;

        View bottom_line;

        TextView invest_school_tile;
        TextView invest_location;
        TextView invest_school_zongjia;
        LinearLayout lin_zu;



        ViewHolder(View itemView) {
            super(itemView);

            swipeDeleteLayout = (SwipeDeleteLayout) itemView.findViewById(R.id.swipe_delete_layout);

            vDelete = itemView.findViewById(R.id.tv_delete);
            image = (GlideImageView) itemView.findViewById(R.id.image);

            bottom_line= itemView.findViewById(R.id.bottom_line);

            invest_school_tile = (TextView) itemView.findViewById(R.id.invest_school_tile);
            invest_location = (TextView) itemView.findViewById(R.id.invest_location);
            invest_school_zongjia = (TextView) itemView.findViewById(R.id.invest_school_zongjia);
            lin_zu = (LinearLayout) itemView.findViewById(R.id.lin_zu);

        }
    }

}
