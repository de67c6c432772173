/*
 * Shows subscribed items as swipeable rows with a title and date, where a swipe reveals a delete
 * button that cancels the subscription on the server. Each row's SwipeDeleteLayout reports opening
 * and closing through a drag listener, and the static mOpenItems list holds the open rows so that
 * opening one closes the others. A successful cancel removes the item from the list, drops its
 * layout from mOpenItems and notifies the RecyclerView, so the rows after it rebind with their new
 * positions.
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
import com.dortatia.dortatia.eventbus.EventBus;
import com.dortatia.dortatia.model.DingPro;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DingyueProAdapter extends RecyclerView.Adapter {
    /**
     * This list is static and shared by every instance. Entries leave it through onClose, a
     * successful delete, or when the row's layout is detached from its window.
     */
    public static ArrayList<SwipeDeleteLayout> mOpenItems = new ArrayList<>();
    private Context mContext;
    /**
     * Held by reference, so removals made in the cancel callback also change the list the caller
     * passed in.
     */
    private List<DingPro> mList;


    public DingyueProAdapter(Context context, List<DingPro> dingPros) {
        this.mContext = context;
        this.mList = dingPros;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.layout_yuyue_proitem, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final SwipeDeleteLayout layout = ((ViewHolder) holder).swipeDeleteLayout;
        // A recycled row may still be swiped open from its previous item, so it is closed before
        // the new item is shown.
        layout.close(false);

        ((ViewHolder) holder).title.setText(mList.get(i).getTitle());
        ((ViewHolder) holder).time.setText(mList.get(i).getDate());

        // The listener captures the bind position i; after a removal, the notifyItemRangeChanged
        // call below rebinds the later rows, so their captured i matches their new place.
        viewHolder.vDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item object is kept so that the response can find its current position with
                // indexOf instead of relying on i.
                final DingPro item = mList.get(i);
                final ProgressDialog dialog1 = ProgressDialogUtil.getInstance().progressDialog(mContext, "取消订阅中");
                dialog1.show();
                // The id and the literal "2" go to the cancel call on the io scheduler, null
                // responses are filtered out, and results are observed on the main thread so the
                // dialog, toasts and notify calls run on the UI thread.
                RetroAdapter.getService()
                        .cancleDingyue(mList.get(i).getId(),"2")
                        .subscribeOn(Schedulers.io())
                        .filter(base -> base != null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                dialog1.dismiss();
                                ToastHelper.toast("取消订阅失败");
                            }
                        })
                        .subscribe(o->{
                            dialog1.dismiss();
                            // Success needs code 100 and non-null data; any other reply leaves the
                            // list unchanged and shows the server's msg as a toast.
                            if (o.getCode() == 100 && o.getData() != null){
                                ToastHelper.toast("取消订阅成功");
                                // EventBus here is the app's own event class, posted with the
                                // value false on greenrobot's default bus.
                                de.greenrobot.event.EventBus.getDefault().post(new EventBus(false));
                                // The position is looked up when the response arrives, since
                                // earlier removals may have shifted rows.
                                int dealPosition = mList.indexOf(item);
                                // A result of -1 means the item is already gone, for example when
                                // a second tap's reply arrives after the first one removed it, so
                                // nothing is touched.
                                if (dealPosition < 0) return;
                                mList.remove(dealPosition);

                                // The row's layout leaves the static list, so later closeAll calls
                                // no longer act on it for this removed item.
                                if (mOpenItems.contains(layout)) {
                                    mOpenItems.remove(layout);
                                }
                                notifyItemRemoved(dealPosition);
                                // Rows after the removed one shift up and need rebinding. With 5
                                // items and index 1 removed, the size becomes 4 and positions 1 to
                                // 3 are rebound; removing the last item makes dealPosition equal
                                // the size, so this step is skipped.
                                if (dealPosition != mList.size()) {
                                    notifyItemRangeChanged(dealPosition, mList.size() - dealPosition);
                                }
                            }else {
                                ToastHelper.toast(o.getMsg());
                            }
                        },Throwable::printStackTrace);

            }
        });

        ((ViewHolder) holder).swipeDeleteLayout.setOnDragStateChangeListener(new SwipeDeleteLayout.OnDragStateChangeListener() {
            @Override
            public void onDragging() {
            }

            @Override
            public void onViewReleased(SwipeDeleteLayout swipeLayout) {

            }

            @Override
            public void onStartOpen(SwipeDeleteLayout swipeLayout) {
                // Every other open row is closed so only the row being opened stays open, and the
                // contains check prevents duplicates when both onStartOpen and onOpen fire for the
                // same row.
                closeAll(swipeLayout);
                if (!mOpenItems.contains(swipeLayout)) mOpenItems.add(swipeLayout);
            }

            @Override
            public void onClose(SwipeDeleteLayout swipeLayout) {
                // A closed row leaves the static list, so closeAll no longer visits it.
                if (mOpenItems.contains(swipeLayout)) mOpenItems.remove(swipeLayout);
            }

            @Override
            public void onOpen(SwipeDeleteLayout swipeLayout) {
                closeAll(swipeLayout);
                if (!mOpenItems.contains(swipeLayout)) mOpenItems.add(swipeLayout);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public SwipeDeleteLayout swipeDeleteLayout;
        public TextView time, title;
        public View vDelete;

        ViewHolder(View view) {
            super(view);
            swipeDeleteLayout = (SwipeDeleteLayout) view.findViewById(R.id.swipe_delete_layout);
            time = (TextView) view.findViewById(R.id.time);
            title = (TextView) view.findViewById(R.id.title);
            vDelete = view.findViewById(R.id.tv_delete);
        }
    }





    /**
     * Static, so other code can close every open row without an adapter instance; it does not
     * remove any entries itself.
     */
    public static void closeAll(){
        for (SwipeDeleteLayout layout:mOpenItems){
            layout.close();
        }
    }

    /**
     * Instance version used by the drag listener; it skips the layout that is opening, so that row
     * stays open.
     */
    private void closeAll(SwipeDeleteLayout swipeDeleteLayout){
        for (SwipeDeleteLayout layout:mOpenItems){
            if (layout != swipeDeleteLayout)
                layout.close();
        }
    }

}
