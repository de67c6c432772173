/*
 * Lists encyclopedia footprint entries as swipe-to-delete rows. Tapping a title opens its url in a
 * web view, and the delete button shown by the swipe removes the entry on the server and then from
 * the list. The drag listener adds rows to the static mOpenItems and removes them, and opening one
 * row closes the other rows there. A delete shows a progress dialog, sends the request on an io
 * thread and handles the reply on the main thread. There the entry is looked up again before it is
 * removed and the adapter notified.
 */
package com.dortatia.dortatia.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public  class  FootprintEncylopediaAdapter extends RecyclerView.Adapter {
    /**
     * Static, so it is shared across instances and outlives them. A layout leaves it on close,
     * delete or detach from its window.
     */
    public static ArrayList<SwipeDeleteLayout> mOpenItems = new ArrayList<>();
    /**
     * The caller's list, held by reference; each successful delete removes its entry from this
     * list directly.
     */
    private List<ZujiData.DataBean> mList;
    private Context mContext;

    public FootprintEncylopediaAdapter(Context mContext, List<ZujiData.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_zujin_baike, parent, false);
        return new FootprintEncylopediaAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final SwipeDeleteLayout layout = viewHolder.swipeDeleteLayout;
        // Rows are recycled, so a holder that was left swiped open is closed before it shows a new
        // entry.
        layout.close(false);
        viewHolder.txt_zhinan.setText(mList.get(position).getTitle());
        viewHolder.txt_zhinan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. The range refresh after a delete
                // rebinds the shifted rows, which keeps this value current.
                CommonWebViewActivity.openCommonWebView(mContext, mList.get(position).getUrl());
            }
        });
        viewHolder.vDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(mContext, "删除");
                progressDialog.show();
                // The entry object is kept so the reply handler can find it again with indexOf.
                final ZujiData.DataBean item = mList.get(position);
                // The first argument is "5" here, while the other footprint adapters pass "2" and
                // "3". The request runs on an io thread, and its reply is observed on the main
                // thread, where the list and views may be changed.
                RetroAdapter.getService().deleteZuji("5", item.getObj_id())
                        .subscribeOn(Schedulers.io())
                        .filter(modelBase -> modelBase != null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                progressDialog.dismiss();
                            }
                        })
                        .subscribe(base -> {
                            progressDialog.dismiss();
                            // A delete counts as done only when the code is 100 and data is
                            // present. Any other reply shows the server message and leaves the
                            // list as it is.
                            if (base.getCode() == 100 && (base.getData() != null)) {
                                // Any subscriber to String events on the default bus receives
                                // "shuaxin" after each successful delete.
                                EventBus.getDefault().post("shuaxin");
                                // Look the entry up again because earlier deletions or rebinding
                                // may have shifted or reused this row since the tap.
                                int position = mList.indexOf(item);
                                if (position < 0) {
                                    return;
                                }
                                mList.remove(position);
                                if (mOpenItems.contains(layout)) {
                                    mOpenItems.remove(layout);
                                }
                                // With four entries and index 1 removed, the list holds three, so
                                // rows 1 and 2 are rebound with their new positions. Removing
                                // index 3 leaves position equal to the size, and the range refresh
                                // is skipped.
                                notifyItemRemoved(position);
                                if (position != mList.size()) { // 如果移除的是最后一个，忽略
                                    notifyItemRangeChanged(position, mList.size() - position);
                                }
                            } else {
                                ToastHelper.toast(base.getMsg());
                            }
                        }, Throwable::printStackTrace);
            }
        });
        // onStartOpen and onOpen both close every other registered row and add this one if it is
        // missing. onClose removes it, and the remaining callbacks do nothing.
        layout.setOnDragStateChangeListener(new SwipeDeleteLayout.OnDragStateChangeListener() {
            @Override
            public void onDragging() {
            }

            @Override
            public void onStartOpen(SwipeDeleteLayout mSwipeLayout) {
                closeAll(mSwipeLayout);
                if (!mOpenItems.contains(mSwipeLayout)) {
                    mOpenItems.add(mSwipeLayout);
                }
            }

            @Override
            public void onClose(SwipeDeleteLayout mSwipeLayout) {
                if (mOpenItems.contains(mSwipeLayout)) {
                    mOpenItems.remove(mSwipeLayout);
                }
            }

            @Override
            public void onOpen(SwipeDeleteLayout mSwipeLayout) {
                closeAll(mSwipeLayout);
                if (!mOpenItems.contains(mSwipeLayout)) {
                    mOpenItems.add(mSwipeLayout);
                }
            }

            @Override
            public void onViewReleased(SwipeDeleteLayout mSwipeLayout) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Static, so it can be called without an adapter instance; it closes every row that is
     * currently registered.
     */
    public static void closeAll() {
        for (SwipeDeleteLayout item : mOpenItems) {
            item.close();
        }
    }

    /**
     * Closes every registered row except the one given, which is the row that is opening.
     */
    private void closeAll(SwipeDeleteLayout swipeLayout) {
        for (SwipeDeleteLayout item : mOpenItems) {
            if (item != swipeLayout) {
                item.close();
            }
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        SwipeDeleteLayout swipeDeleteLayout;
        View vDelete;
        TextView txt_zhinan;
        ViewHolder(View itemView) {
            super(itemView);
            swipeDeleteLayout = itemView.findViewById(R.id.swipe_delete_layout);
            txt_zhinan = itemView.findViewById(R.id.txt_zhinan);
            vDelete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
