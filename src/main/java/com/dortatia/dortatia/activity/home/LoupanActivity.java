/*
 * Shows a property's project information. initView inflates the layout, binds the views and starts
 * one network request keyed by the intent's house_id. The reply comes back on the main thread,
 * where handleResponse either shows the error panel or passes the data to addInfoSections. That
 * method appends a description block and one row per info entry to linArea. The error and loading
 * panels are toggled around each request, and tapping the error panel repeats it. Each row's value
 * list is shown by a RecyclerView, with scrolling switched off on its layout manager, fed by the
 * inner LoupanValueAdapter.
 */
package com.dortatia.dortatia.activity.home;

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
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;
import com.dortatia.dortatia.model.LoupanInfoData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import java.util.List;

/**
 * 楼盘页面
 */
public class LoupanActivity extends BaseSlidingActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.lin_banner)
    LinearLayout linArea;

    @Bind(R.id.net_error_panel)
    View errorView;

    @Bind(R.id.loading_layout)
    View loadingView;


    /**
     * setContentView must run before ButterKnife.bind, and binding must happen before any field is
     * touched; the request starts last so its reply always finds bound views.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_loupan);
        ButterKnife.bind(this);
        errorView.setOnClickListener(this::retry);
        initToolbar();
        loadLoupanInfo();
    }

    private void retry(View view) {
        loadLoupanInfo();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(this::onBackClick);
        toolbar_title.setText("项目信息");
    }

    /**
     * Hides the error panel and shows loading, then fetches on the io scheduler. bindUntilEvent
     * drops the stream once the activity is destroyed, null models are filtered out, and observeOn
     * moves both doOnError and handleResponse to the main thread. The empty onError in subscribe
     * keeps RxJava from raising OnErrorNotImplementedException after doOnError has run.
     */
    private void loadLoupanInfo() {

        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        RetroAdapter.getService().getLoupanInfo(getIntent().getStringExtra("house_id"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .filter(LoupanActivity::isNotNull)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable);
                    }

                    public void showError(Throwable e) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(this::handleResponse, throwable -> {
                    // The error panel is already shown by doOnError above.
                });
    }

    /**
     * Predicate for filter; it returns a boxed Boolean because RxJava's Func1 is generic.
     */
    static Boolean isNotNull(ModelBase t) {
        return t != null;
    }

    /**
     * A code of 100 with non-null data counts as success; any other code, or missing data, shows
     * the error panel and leaves linArea untouched.
     */
    private void handleResponse(ModelBase model) {
        if (model.getCode() != 100 || model.getData() == null) {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            return;
        }

        addInfoSections((LoupanInfoData) model.getData());
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Appends views to linArea in display order without removing earlier ones: the description
     * block, a separator, then the info groups from getInfos. Each group is a list of entries, and
     * each entry has a name and a list of values.
     */
    private void addInfoSections(LoupanInfoData data) {
        //Loupan desp
        View loupanDesp = View.inflate(getApplicationContext(), R.layout.layout_loupan_info, null);
        TextView info_desc = (TextView) loupanDesp.findViewById(R.id.info_desc);
        // An empty or null description hides only the text; the block itself is still added.
        if (TextUtils.isEmpty(data.getDesp())) {
            info_desc.setVisibility(View.GONE);
        } else {
            info_desc.setText(data.getDesp());
        }
        linArea.addView(loupanDesp);

        View line0 = View.inflate(getApplicationContext(), R.layout.layout_home_commonline, null);
        linArea.addView(line0);

        // With two or more groups, group 0 becomes a single title/value line built from its first
        // entry and that entry's first value, and full rows start at group 1. For example, three
        // groups yield that line, then a separator and rows for group 1, then a separator and rows
        // for group 2.
        if (data.getInfos().size() >= 2) {
            View itemText = View.inflate(getApplicationContext(), R.layout.layout_loupan_text, null);
            TextView tips_title = (TextView) itemText.findViewById(R.id.tips_title);
            TextView tips_name = (TextView) itemText.findViewById(R.id.tips_name);
            tips_title.setText(data.getInfos().get(0).get(0).getName());
            tips_name.setText(data.getInfos().get(0).get(0).getVal().get(0));
            linArea.addView(itemText);

            for (int i = 1; i < data.getInfos().size(); i++) {
                View subhead = View.inflate(getApplicationContext(), R.layout.layout_home_commonline, null);
                linArea.addView(subhead);
                for (int j = 0; j < data.getInfos().get(i).size(); j++) {
                    View itemInfo = View.inflate(getApplicationContext(), R.layout.layout_loupan_item, null);
                    TextView title_name = (TextView) itemInfo.findViewById(R.id.title_name);
                    RecyclerView recycler_view = (RecyclerView) itemInfo.findViewById(R.id.recycler_view);

                    // Each RecyclerView gets its own manager, since a layout manager can be
                    // attached to only one RecyclerView; scrolling is switched off on it.
                    CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getApplicationContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    linearLayoutManager.setScrollEnabled(false);
                    recycler_view.setLayoutManager(linearLayoutManager);
                    title_name.setText(data.getInfos().get(i).get(j).getName());
                    recycler_view.setAdapter(new LoupanValueAdapter(data.getInfos().get(i).get(j).getVal()));
                    linArea.addView(itemInfo);
                }
            }
        } else {
            // With zero or one group, every group, including group 0, is drawn as full rows; zero
            // groups leave only the description and the separator.
            for (int i = 0; i < data.getInfos().size(); i++) {
                View subhead = View.inflate(getApplicationContext(), R.layout.layout_home_commonline, null);
                linArea.addView(subhead);
                for (int j = 0; j < data.getInfos().get(i).size(); j++) {
                    View itemInfo = View.inflate(getApplicationContext(), R.layout.layout_loupan_item, null);
                    TextView title_name = (TextView) itemInfo.findViewById(R.id.title_name);
                    RecyclerView recycler_view = (RecyclerView) itemInfo.findViewById(R.id.recycler_view);

                    CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getApplicationContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    linearLayoutManager.setScrollEnabled(false);
                    recycler_view.setLayoutManager(linearLayoutManager);
                    title_name.setText(data.getInfos().get(i).get(j).getName());
                    recycler_view.setAdapter(new LoupanValueAdapter(data.getInfos().get(i).get(j).getVal()));
                    linArea.addView(itemInfo);
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * Lists one row per value string of an entry; a null list yields no rows.
     */
    private class LoupanValueAdapter extends RecyclerView.Adapter {
        private List<String> values;

        private LoupanValueAdapter(List<String> values) {
            this.values = values;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_loupan_items, viewGroup, false);
            return new LoupanValueHolder(v);
        }

        /**
         * The row for the final value hides its divider line; with three values, rows 0 and 1 keep
         * it and row 2 hides it.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            LoupanValueHolder holder = (LoupanValueHolder) viewHolder;
            holder.contentView.setText(values.get(i));
            if(i==values.size()-1){
                holder.lineView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return values != null ? values.size() : 0;
        }

        private class LoupanValueHolder extends RecyclerView.ViewHolder {
            TextView contentView;
            View lineView;

            private LoupanValueHolder(View v) {
                super(v);
                contentView = (TextView) v.findViewById(R.id.title_content);
                lineView= v.findViewById(R.id.view_line);
            }
        }
    }
}
