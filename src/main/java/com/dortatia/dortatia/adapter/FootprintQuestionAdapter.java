/*
 * Shows question entries from ZujiData as swipe-to-delete rows with the title and an answer count,
 * and opens the entry's url in CommonWebViewActivity when a row is tapped. The delete button calls
 * deleteZuji with "4" and the entry's obj_id on an io thread. On the main thread, a code 100 reply
 * with data posts "shuaxin" on the EventBus and removes the entry from the shared list. Drag
 * callbacks keep the static mOpenItems current, so opening one row closes the others.
 */
package com.dortatia.dortatia.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.SwipMenu.SwipeDeleteLayout;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.model.ZujiData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的问答
 */

public class FootprintQuestionAdapter  extends RecyclerView.Adapter{

    /**
     * Static and shared by every instance of this adapter. It is a separate list from
     * FootprintHouseSourceAdapter's mOpenItems. Rows join it when opening and leave it on close or
     * after a delete.
     */
    public static ArrayList<SwipeDeleteLayout> mOpenItems = new ArrayList<>();
    /**
     * The caller's list is held by reference, so deletes shrink it too.
     */
    private List<ZujiData.DataBean> mList;
    private Context mContext;

    public FootprintQuestionAdapter(Context context, List<ZujiData.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates layout_zujin_wenda without attaching it, because the RecyclerView adds the row
        // itself.
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_zujin_wenda, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        ViewHolder vh = (ViewHolder) holder;
        final SwipeDeleteLayout swipeDeleteLayout = vh.swipeDeleteLayout;

        // A reused row may still be open from its earlier entry, so it is closed before the new
        // data is shown.
        swipeDeleteLayout.close(false);


        // Only the last row shows bottom_view. The others use GONE, which also frees its space.
        // With 3 entries only pos 2 shows it.
        if (pos == mList.size()-1){
            vh.bottom_view.setVisibility(View.VISIBLE);
        }else {
            vh.bottom_view.setVisibility(View.GONE);
        }
        vh.txt_zhinan.setText(mList.get(pos).getTitle());
        // The count text is getNum() followed by 人回答.
        vh.txt_zn_hd.setText(mList.get(pos).getNum()+"人回答");

        vh.re_wenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The url comes from whatever entry sits at pos when the click fires.
                CommonWebViewActivity.openCommonWebView(mContext,mList.get(pos).getUrl());

            }
        });

        ((ViewHolder) holder).vDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed by the success callback or by doOnError.
                final ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(mContext,"删除");
                dialog.show();
                // The entry is captured here and looked up again by equality when the reply
                // arrives.
                final ZujiData.DataBean item = mList.get(pos);
                // Null replies are filtered out and results are handled on the main thread, which
                // the adapter changes require. printStackTrace serves as the error handler.
                RetroAdapter.getService().deleteZuji("4",item.getObj_id())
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
                            // Success needs code 100 and non-null data. Otherwise getMsg() is
                            // toasted.
                            if(modelBase.getCode()==100 && null!=modelBase.getData()){

                                EventBus.getDefault().post("shuaxin");

                                // The entry is looked up again, because earlier deletes or
                                // rebinding can shift or reuse rows after the tap.
                                int position = mList.indexOf(item);
                                // A negative index means the entry is already gone, so the list is
                                // left as it is.
                                if (position < 0) {
                                    return;
                                }

                                mList.remove(position);
                                // The row's layout leaves mOpenItems so that closeAll no longer
                                // reaches it.
                                if (mOpenItems.contains(swipeDeleteLayout)) {
                                    mOpenItems.remove(swipeDeleteLayout);
                                }
                                // Later rows hold stale bind positions, so they are rebound. With
                                // 4 entries and index 0 removed, the size is 3 and indices 0 to 2
                                // are rebound.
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

        // Both open callbacks close every other tracked row and add this row only if it is absent.
        // onClose removes it.
        swipeDeleteLayout.setOnDragStateChangeListener(new SwipeDeleteLayout.OnDragStateChangeListener() {
            @Override
            public void onStartOpen(SwipeDeleteLayout mDragView) {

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

            // No work is needed while dragging or on release. Only the open and close states
            // change mOpenItems.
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
        // mList is not null-checked here, so it must be non-null.
        return mList.size();
    }

    /**
     * Closes every tracked row from a static context. Entries are removed by onClose or by a
     * delete, not here.
     */
    public static void closeAll() {
        for (SwipeDeleteLayout layout : mOpenItems) {
            layout.close();
        }
    }

    /**
     * Used by the drag listener. It skips the row being opened.
     */
    private void closeAll(SwipeDeleteLayout layout) {
        for (SwipeDeleteLayout item : mOpenItems) {
            if (item != layout) {
                item.close();
            }
        }
    }

    /**
     * Holds the child views found once per created row.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        SwipeDeleteLayout swipeDeleteLayout;

        TextView txt_zn_hd;
        TextView txt_zhinan;
        View vDelete;
        View bottom_view;

        RelativeLayout re_wenda;

        ViewHolder(View itemView) {
            super(itemView);


            swipeDeleteLayout = (SwipeDeleteLayout) itemView.findViewById(R.id.swipe_delete_layout);
            txt_zn_hd = (TextView) itemView.findViewById(R.id.txt_zn_hd);
            txt_zhinan = (TextView) itemView.findViewById(R.id.txt_zhinan);
            vDelete = itemView.findViewById(R.id.tv_delete);
            bottom_view = itemView.findViewById(R.id.bottom_view);

            re_wenda = (RelativeLayout) itemView.findViewById(R.id.re_wenda);
        }
    }

}
