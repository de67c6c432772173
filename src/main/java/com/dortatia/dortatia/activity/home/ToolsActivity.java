/*
 * Shows a list of investment tools fetched from the server; tapping a row opens its url in an
 * in-app web page. loadTools shows the loading panel and requests the list on an IO thread. The
 * result is delivered on the main thread, where either the RecyclerView gets a new ToolsAdapter or
 * the error panel appears. Tapping the error panel runs loadTools again. Delivery stops when the
 * activity reaches DESTROY.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.ToolsData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.swipeback.SwipeBackActivity;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.recyclerView.DividerItemDecoration;

import java.util.List;

import rx.Subscriber;

/**
 * 投资小工具列表
 */
public class ToolsActivity extends SwipeBackActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.lin_area)
    LinearLayout lin_area;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tools);
        ButterKnife.bind(this);
        initToolbar();
        // The error panel doubles as a retry button; it can only be tapped while it is visible,
        // that is, after a failure.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadTools();
            }
        });
        loadTools();
    }

    private void initToolbar() {
        toolbar_title.setText("投资小工具");
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadTools() {
        // Resets the panels before each request, so a retry hides the old error and shows loading.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        RetroAdapter.getService()
                .getToolsList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .filter(response -> isResponseValid(response))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase>() {
                    // Panels are updated only in onNext and onError; completion needs nothing
                    // more.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ModelBase response) {
                        handleResponse(response);
                    }

                    /**
                     * 处理服务器响应
                     */
                    public void handleResponse(ModelBase<List<ToolsData>> response) {
                        // Success means code 100 with non-null data; an empty list still counts as
                        // success and shows zero rows. Any other code shows the error panel.
                        if (response.getCode() == 100 && response.getData() != null) {
                            LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            recycler_view.setLayoutManager(manager);
                            // A decoration is added on each successful load; the list is not
                            // cleared before this.
                            recycler_view.addItemDecoration(new DividerItemDecoration(ToolsActivity.this));
                            recycler_view.setAdapter(new ToolsAdapter(response.getData()));
                            errorView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Returns a boxed Boolean for use in filter; it rejects only null.
     */
    private static Boolean isResponseValid(ModelBase response) {
        return response != null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Holds the list as passed, and treats a null list as zero items.
     */
    public class ToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ToolsData> data;

        public ToolsAdapter(List<ToolsData> data) {
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tools_item, parent, false);
            return new ItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder h = (ItemViewHolder) holder;
            // With no icon url, local drawables are chosen by position: 0, 1 and 2 each get their
            // own, and every row from 3 on shares the fourth.
            if (TextUtils.isEmpty(data.get(position).getIcon())) {
                // Both visibilities are set in every branch, because recycled holders keep
                // whatever state the previous row left.
                h.icon.setVisibility(View.VISIBLE);
                h.altIcon.setVisibility(View.INVISIBLE);
                if (position == 0){
                    h.icon.setImageResource(R.drawable.gjhl);
                }else if (position == 1){
                    h.icon.setImageResource(R.drawable.gfpj);
                }else if (position == 2){
                    h.icon.setImageResource(R.drawable.gfxq);
                }else {
                    h.icon.setImageResource(R.drawable.tzpg);
                }
            } else {
                // With an icon url, row 1 loads into altIcon (image2) while every other row uses
                // icon, so the two image views swap roles only at position 1.
                if (position == 1) {
                    h.altIcon.setVisibility(View.VISIBLE);
                    h.icon.setVisibility(View.INVISIBLE);
                    h.altIcon.loadImage(data.get(position).getIcon());
                } else {
                    h.icon.setVisibility(View.VISIBLE);
                    h.altIcon.setVisibility(View.INVISIBLE);
                    h.icon.loadImage(data.get(position).getIcon());
                }
            }
            h.title.setText(data.get(position).getTitle());
            // The listener captures the position at bind time.
            holder.itemView.setOnClickListener(view -> onItemClick(position, view));
        }

        /**
         * Opens the url of the tapped row, using its title as the page title.
         */
        final void onItemClick(int postion, View view) {
            openWebPage(ToolsActivity.this, data.get(postion).getUrl(), data.get(postion).getTitle());
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            GlideImageView icon, altIcon;
            TextView title;

            public ItemViewHolder(View v) {
                super(v);
                // The row layout must provide ids image, image2 and where; the casts assume
                // GlideImageView for both images.
                icon = (GlideImageView) v.findViewById(R.id.image);
                altIcon = (GlideImageView) v.findViewById(R.id.image2);
                title = (TextView) v.findViewById(R.id.where);
            }
        }
    }

    private void openWebPage(Context context, String url, String title) {
        CommonWebViewActivity.start(context, url, title, false);
    }
}
