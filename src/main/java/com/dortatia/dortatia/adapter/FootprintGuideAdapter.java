/*
 * Lists guide-article footprint entries as swipe-to-delete rows. Tapping a title opens the news
 * detail screen with the entry's id and article type. The delete button removes the entry on the
 * server and then from the list, showing a progress dialog while the request runs. Rows swiped
 * open go into the static mOpenItems, and the drag listener uses it to close the others whenever
 * one opens.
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
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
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

public class FootprintGuideAdapter extends RecyclerView.Adapter {

    /**
     * Static, so it is shared by all instances and outlives them. A layout is removed when it
     * closes, is deleted or is detached from its window.
     */
    public static ArrayList<SwipeDeleteLayout> mOpenItems = new ArrayList<>();
    /**
     * Held by reference from the caller, and shrunk in place by each successful delete.
     */
    private List<ZujiData.DataBean> mList;
    private Context mContext;

    public FootprintGuideAdapter(Context mContext, List<ZujiData.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_zujin_zhinan, parent, false);
        return new FootprintGuideAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final SwipeDeleteLayout layout = viewHolder.swipeDeleteLayout;
        // Resets a recycled row to closed before it is bound to a new entry.
        layout.close(false);
        viewHolder.txt_zhinan.setText(mList.get(position).getTitle());
        viewHolder.txt_zhinan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes obj_id and article_type from the entry at the bind-time position, which
                // range refreshes after deletes keep current.
                NewsDetailActivity.openDetailActivity(mContext, mList.get(position).getObj_id(),
                        mList.get(position).getArticle_type());
            }
        });
        viewHolder.vDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(mContext, "删除");
                progressDialog.show();
                // The entry is kept so that the reply can find its current index, rather than
                // trusting the position from the tap.
                final ZujiData.DataBean item = mList.get(position);
                // "3" is the first argument in this adapter. The work runs on an io thread, null
                // replies are dropped, and the result is handled on the main thread.
                RetroAdapter.getService().deleteZuji("3", item.getObj_id())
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
                            // The entry is removed only when the code is 100 and data is not null.
                            // Any other reply toasts the server message.
                            if (base.getCode() == 100 && (base.getData() != null)) {
                                // Sends "shuaxin" to any String subscriber on the default bus once
                                // the server confirms the delete.
                                EventBus.getDefault().post("shuaxin");
                                // Look the entry up again, because deletions or rebinding since the
                                // tap may have shifted or reused this row.
                                int position = mList.indexOf(item);
                                if (position < 0) {
                                    return;
                                }
                                mList.remove(position);
                                if (mOpenItems.contains(layout)) {
                                    mOpenItems.remove(layout);
                                }
                                // Example: three entries with index 0 deleted leaves two, so rows
                                // 0 and 1 are rebound with their new positions. Deleting index 2
                                // equals the new size, so the range refresh is skipped.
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
        // Opening or starting to open closes the other registered rows and adds this one if it is
        // absent. Closing removes it, and the other callbacks do nothing.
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
     * Static, so rows can be closed without an adapter instance; it closes each registered row.
     */
    public static void closeAll() {
        for (SwipeDeleteLayout item : mOpenItems) {
            item.close();
        }
    }

    /**
     * Leaves the given row open and closes all the other registered rows.
     */
    private void closeAll(SwipeDeleteLayout swipeLayout) {
        for (SwipeDeleteLayout item : mOpenItems) {
            if (item != swipeLayout) {
                item.close();
            }
        }
    }

    /**
     * Holds the row's swipe layout, delete button and title view, looked up once per holder.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        SwipeDeleteLayout swipeDeleteLayout;
        View vDelete;
        TextView txt_zhinan;
        ViewHolder(View itemView) {
            super(itemView);
            swipeDeleteLayout = itemView.findViewById(R.id.swipe_delete_layout);
            vDelete = itemView.findViewById(R.id.tv_delete);
            txt_zhinan = itemView.findViewById(R.id.txt_zhinan);
        }
    }
}
