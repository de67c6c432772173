/*
 * Shows a two-level help screen: a list of question categories loaded from the server, and a
 * second RecyclerView that lists the entries of a tapped category. initData fetches the categories
 * and setQa installs QaAdapter. A category tap either opens its URL in a web view or hides the
 * category list and contact bar and shows QaItemAdapter over that category's entries. The back
 * arrow returns from the detail list to the categories and closes the activity only while the
 * category list is visible.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.QaData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.recyclerView.DividerGridItemDecoration;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Qa界面
 */

public class QaActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * The visibility of this list is what tells the back arrow whether the detail list is open.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.recycler_view_detail)
    RecyclerView recycler_view_detail;
    @Bind(R.id.net_error_panel)
    View errorView;//网络错误
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.txt_feedback)
    TextView txtFeedback;
    @Bind(R.id.ll_contract)
    LinearLayout ll_contract;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa;
    }

    @Override
    protected void initView() {
        initToolbar();
        // The detail list's divider is added once here, while setQa adds the category list's
        // divider when data arrives.
        recycler_view_detail.addItemDecoration(new DividerGridItemDecoration(QaActivity.this));
        setEvents();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    private void initToolbar() {
        // Back from the detail list restores the category list and contact bar instead of leaving
        // the screen.
        toolbar.setNavigationOnClickListener(view -> {
            if (recyclerView.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                recycler_view_detail.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                ll_contract.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setEvents() {
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        // Hands a fixed phone number string to IntentUtils.dailPhone.
        ll_contract.setOnClickListener(view -> IntentUtils.dailPhone(QaActivity.this, "4001234567"));

    }

    @Override
    protected void initData() {
        // Also the error panel's retry handler: it resets both panels and fetches the whole
        // category list again.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The request runs on an io thread and is cut off when the activity is destroyed. Null
        // responses are filtered out, and UI updates run on the main thread.
        RetroAdapter.getService().getQa()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<List<QaData>>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }).subscribe(base -> {
            // Only code 100 with data fills the list. Any other code shows the error panel, and a
            // tap on that panel retries.
            if (base.getCode() == 100 && base.getData() != null) {
                setQa(base.getData());
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        }, throwable -> throwable.printStackTrace());
    }

    /**
     * Installs a vertical manager with scrolling turned off and a new QaAdapter over the returned
     * list, which replaces any earlier adapter.
     */
    private void setQa(List<QaData> qas) {
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        QaAdapter mAdapter = new QaAdapter(this, qas);
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Each category row shows an icon and a title, and a tap on the row chooses between the web
     * view and the detail list on this screen.
     */
    public class QaAdapter extends RecyclerView.Adapter {
        private Context mContext;
        private List<QaData> houseDatas;

        public QaAdapter(QaActivity context, List<QaData> houseDatas) {
            this.houseDatas = houseDatas;
            this.mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_qa_item, parent, false);
            return new HouseItem(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HouseItem item = (HouseItem) holder;
            item.imageView.loadImage(houseDatas.get(position).getIcon());
            item.textView.setText(houseDatas.get(position).getTitle());
            holder.itemView.setOnClickListener(view -> {
                // A title containing 员工 opens that category's URL in CommonWebViewActivity with an
                // empty title. Every other category is shown in the detail list.
                if (houseDatas.get(position).getTitle().contains("员工")){
                    CommonWebViewActivity.openCommonWebView(mContext, houseDatas.get(position).getUrl(), "", false);
                }else{
                    // Hiding the category list here is what makes the back arrow return to it
                    // instead of finishing the activity.
                    ll_contract.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    recycler_view_detail.setVisibility(View.VISIBLE);

                    Context context = getApplicationContext();
                    // A new non-scrolling manager and a new QaItemAdapter are set on each tap, so
                    // the detail list shows only the tapped category's entries.
                    final CustomLinearLayoutManager manager = new CustomLinearLayoutManager(context);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    manager.setScrollEnabled(false);
                    recycler_view_detail.setLayoutManager(manager);
                    QaItemAdapter qaItemAdapter = new QaItemAdapter(QaActivity.this, houseDatas.get(position).getData());
                    recycler_view_detail.setAdapter(qaItemAdapter);
                }

            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return houseDatas != null ? houseDatas.size() : 0;
        }

        public class HouseItem extends RecyclerView.ViewHolder {
            TextView textView;
            GlideImageView imageView;

            public HouseItem(View itemView) {
                super(itemView);
                imageView = (GlideImageView) itemView.findViewById(R.id.image);
                textView = (TextView) itemView.findViewById(R.id.where);
            }
        }
    }

    /**
     * Each detail row shows a title, its content and an optional action button whose target
     * depends on the entry's type string.
     */
    public class QaItemAdapter extends RecyclerView.Adapter {
        private Context mContext;
        private List<QaData.DataBean> houseDatas;

        public QaItemAdapter(QaActivity context, List<QaData.DataBean> houseDatas) {
            this.houseDatas = houseDatas;
            this.mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_qa_itemdetail, parent, false);
            return new HouseItem(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            QaItemAdapter.HouseItem item = (QaItemAdapter.HouseItem) holder;
            QaData.DataBean dataBean = houseDatas.get(position);
            item.title.setText(dataBean.getTitle());
            item.content.setText(dataBean.getContent());
            // Type "1" opens RefundActivity, "2" opens FeedbackActivity with a position extra of
            // 2, "3" opens the entry's URL in the web view, and any other type hides the button.
            if ("1".equals(dataBean.getType())) {
                item.txt_feed.setText(dataBean.getButton());
                item.txt_feed.setOnClickListener(view -> startActivity(new Intent(QaActivity.this, RefundActivity.class)));
            } else if ("2".equals(dataBean.getType())) {
                item.txt_feed.setText(dataBean.getButton());
                item.txt_feed.setOnClickListener(view -> {
                    Intent intent = new Intent(QaActivity.this, FeedbackActivity.class);
                    intent.putExtra("position", 2);
                    startActivity(intent);
                });
            } else if ("3".equals(dataBean.getType())) {
                item.txt_feed.setText(dataBean.getButton());
                item.txt_feed.setOnClickListener(view -> {
                    CommonWebViewActivity.openCommonWebView(mContext, dataBean.getUrl(), "", false);
                });
            } else {
                item.txt_feed.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return houseDatas != null ? houseDatas.size() : 0;
        }

        public class HouseItem extends RecyclerView.ViewHolder {
            TextView title;
            TextView content;
            TextView txt_feed;

            public HouseItem(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                content = (TextView) itemView.findViewById(R.id.content);
                txt_feed = (TextView) itemView.findViewById(R.id.txt_feed);
            }
        }
    }


    /**
     * The view binder's listener on txt_feedback calls this. It opens FeedbackActivity without the
     * position extra that the type "2" detail button sends.
     */
    @OnClick(R.id.txt_feedback)
    public void onClick(View view) {
        startActivity(new Intent(this, FeedbackActivity.class));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears all bound view fields through the view binder's unbind after the base class's
        // teardown.
        ButterKnife.unbind(this);
    }
}
