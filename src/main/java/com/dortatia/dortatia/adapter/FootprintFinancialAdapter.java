/*
 * Lists financial footprint entries as swipe-to-delete rows that show an image, a title and a
 * yearly-earnings text. Only the last row shows a bottom spacer. Tapping the row body opens the
 * entry's url in a web view. The delete button sends a server request and, on success, removes the
 * entry from the list. Rows that are swiped open are tracked in the static mOpenItems, and opening
 * one row closes the others through the drag listener.
 */
package com.dortatia.dortatia.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.SwipMenu.SwipeDeleteLayout;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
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

public class FootprintFinancialAdapter extends RecyclerView.Adapter {

    /**
     * Static, so it is shared across instances and outlives them. Each layout leaves it when it
     * closes, is deleted or is detached from its window.
     */
    public static ArrayList<SwipeDeleteLayout> mOpenItems = new ArrayList<>();
    /**
     * The list passed in by the caller, kept by reference, so successful deletes shrink that same
     * list.
     */
    private List<ZujiData.DataBean> mList;
    private Context mContext;

    public FootprintFinancialAdapter(Context mContext, List<ZujiData.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_zujin_jijin, parent, false);
        return new FootprintFinancialAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final SwipeDeleteLayout layout = viewHolder.swipeDeleteLayout;
        // The image, title and year_earn text are refilled on every bind, because a recycled
        // holder still shows whatever the previous entry put there.
        viewHolder.image.loadImage(mList.get(position).getImg());
        viewHolder.invest_school_tile.setText(mList.get(position).getTitle());
        viewHolder.invest_school_zongjia.setText(mList.get(position).getYear_earn());
        // Closes a row that may have been reused while swiped open, so it does not appear open for
        // its new entry.
        layout.close(false);
        // With five entries, only position 4 shows bottom_view. After a delete, the range refresh
        // rebinds the new last row so that it gains the spacer.
        if (position == mList.size() - 1) {
            viewHolder.bottom_view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottom_view.setVisibility(View.GONE);
        }
        viewHolder.lin_ji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind-time position stays valid because the rows after a removal are rebound
                // with updated positions.
                CommonWebViewActivity.openCommonWebView(mContext, mList.get(position).getUrl());
            }
        });
        viewHolder.vDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(mContext, "删除");
                progressDialog.show();
                // The entry is captured at tap time so the reply can locate it by indexOf, even if
                // the rows have moved since.
                final ZujiData.DataBean item = mList.get(position);
                // "2" is the first argument for this adapter. The call runs on an io thread, and
                // null replies are filtered out before the main-thread handler.
                RetroAdapter.getService().deleteZuji("2", item.getObj_id())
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
                            // Success needs code 100 and non-null data. Otherwise the server
                            // message is toasted and nothing is removed.
                            if (base.getCode() == 100 && (base.getData() != null)) {
                                // Posts the string "shuaxin" to every String subscriber on the
                                // default bus.
                                EventBus.getDefault().post("shuaxin");
                                // Looked up again rather than the bound position, since earlier
                                // deletions or rebinding may have moved or reused this row.
                                int position = mList.indexOf(item);
                                if (position < 0) {
                                    return;
                                }
                                mList.remove(position);
                                if (mOpenItems.contains(layout)) {
                                    mOpenItems.remove(layout);
                                }
                                // Example: six entries with index 2 deleted leaves five, so rows 2
                                // to 4 are rebound. Deleting index 5 makes the position equal to
                                // the new size, so no range refresh is needed.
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
        // Registers the row when it starts opening or finishes opening, asking the other rows to
        // close, and unregisters it when it closes.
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
     * Static: it closes every registered row without needing an adapter instance.
     */
    public static void closeAll() {
        for (SwipeDeleteLayout item : mOpenItems) {
            item.close();
        }
    }

    /**
     * Closes every registered row except the one passed in.
     */
    private void closeAll(SwipeDeleteLayout swipeLayout) {
        for (SwipeDeleteLayout item : mOpenItems) {
            if (item != swipeLayout) {
                item.close();
            }
        }
    }

    /**
     * Looks up each row's views once, so binds do not search the hierarchy again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        SwipeDeleteLayout swipeDeleteLayout;
        View vDelete;
        View bottom_view;
        GlideImageView image;
        TextView invest_school_tile;
        TextView invest_school_zongjia;
        LinearLayout lin_ji;
        ViewHolder(View itemView) {
            super(itemView);
            swipeDeleteLayout = itemView.findViewById(R.id.swipe_delete_layout);
            vDelete = itemView.findViewById(R.id.tv_delete);
            bottom_view = itemView.findViewById(R.id.bottom_view);
            image = itemView.findViewById(R.id.image);
            invest_school_tile = itemView.findViewById(R.id.invest_school_tile);
            invest_school_zongjia = itemView.findViewById(R.id.invest_school_zongjia);
            lin_ji = itemView.findViewById(R.id.lin_ji);
        }
    }
}
