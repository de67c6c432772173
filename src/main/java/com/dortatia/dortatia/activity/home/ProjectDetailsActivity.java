/*
 * Loads a project's details for the "house_id" extra and renders them as rows inside linArea.
 * initData shows the loading panel, then runs the request off the main thread and handles the
 * result on the main thread. Success fills the rows through rendLoupan, and failure shows the
 * error panel, which retries on tap. The toolbar's right buttons start an IM session for the house
 * and dial the "house_call" extra. When address rows are tapped, they open a map screen with the
 * coordinates and house extras.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.PeripheralMapCnActivity;
import com.dortatia.dortatia.adapter.ZhouAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.LoupanInfoData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProjectDetailsActivity extends BaseNewActivity {

    /**
     * These view fields are filled by the matching ViewBinder's bind and cleared by its unbind, so
     * they are non-null only between those calls.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    @Bind(R.id.tv_right)
    TextView tv_right;
    /**
     * Every row, separator and header built by rendLoupan is appended to this container.
     */
    @Bind(R.id.lin_banner)
    LinearLayout linArea;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loupan;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).
                fitsSystemWindows(true).
                statusBarColor(R.color.white).
                statusBarDarkFont(true).
                init();
    }

    @Override
    protected void initView() {
        // Tapping the error panel reruns the whole load, which first hides the panel again.
        errorView.setOnClickListener(v -> {
            initData();
        });
        initToolBar();
    }


    @Override
    protected void initData() {
        // The panels are reset before each request, so a retry starts from the loading state.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The stream ends when the activity is destroyed, so no callback touches views after that.
        RetroAdapter.getService().getDetailInfo(getIntent().getStringExtra("house_id"))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // doOnError sits after observeOn, so it runs on the main thread and can
                        // change view visibility; the subscribe error handler below is left empty.
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }).subscribe(new Action1<ModelBase<LoupanInfoData>>() {
                    @Override
                    public void call(ModelBase<LoupanInfoData> base) {
                        // A response counts as success only when its code is 100 and it carries
                        // data. Any other code shows the error panel.
                        if (base.getCode() == 100 && base.getData() != null) {
                            // A rendering exception is caught so the panels below are still
                            // hidden. Rows added before the exception stay in linArea.
                            try {
                                rendLoupan(base.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            errorView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }, throwable -> {
                    // The error panel is already shown by doOnError.
                });

    }


    /**
     * 初始化 ToolBar
     */
    private void initToolBar() {
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar_title.setText(getResources().getString(R.string.project_information));
        tv_right.setBackgroundResource(R.drawable.ic_add_im);
        tv_right2.setBackgroundResource(R.drawable.ic_add_400);
        tv_right.setOnClickListener(view -> {
            // The house id is read from the launching intent each time the button is tapped.
            ImUtils.doImAllotHouse(this, tv_right, getIntent().getStringExtra("house_id"));
        });
        tv_right2.setOnClickListener(view -> {
            IntentUtils.dailPhone(ProjectDetailsActivity.this, getIntent().getStringExtra("house_call"));
        });
    }

    private void rendLoupan(LoupanInfoData data) {
        View view, lin;
        TextView textView;
        RecyclerView recyclerView;
        // With fewer than two groups, there is no intro header, and every entry of each group
        // becomes a row. For example, one group with five entries gives rows for entries 0 to 3,
        // then a separator line, then the row for entry 4.
        if (data.getInfos().size() < 2) {
            //无楼盘简介
            for (int i = 0; i < data.getInfos().size(); i++) {
                for (int j = 0; j < data.getInfos().get(i).size(); j++) {
                    if (j == 4) {
                        view = View.inflate(this, R.layout.layout_home_commonline, null);
                        linArea.addView(view);
                    }
                    view = View.inflate(this, R.layout.layout_loupan_item, null);
                    textView = (TextView) view.findViewById(R.id.title_name);
                    recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                    lin = view.findViewById(R.id.vw_line);
                    // Each nested list gets its own vertical manager with scrolling turned off.
                    CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
                    manager.setOrientation(CustomLinearLayoutManager.VERTICAL);
                    manager.setScrollEnabled(false);
                    recyclerView.setLayoutManager(manager);
                    textView.setText(data.getInfos().get(i).get(j).getName());
                    // The first entry of a group uses the adapter constructor that takes the extra
                    // arguments 0 and 1. The other entries use the single-argument form.
                    if (j == 0)
                        recyclerView.setAdapter(new ZhouAdapter(data.getInfos().get(i).get(j).getVal(), 0, 1));
                    else
                        recyclerView.setAdapter(new ZhouAdapter(data.getInfos().get(i).get(j).getVal()));
                    // The row for entry 3 hides its own bottom line, because a separator is
                    // inserted before entry 4.
                    if (j == 3) lin.setVisibility(View.GONE);
                    linArea.addView(view);
                }
            }
        } else {
            // With two or more groups, the first entry of group 0 becomes a header: its name is
            // the title, and only the first element of its val list is shown. The rest of group 0
            // is not rendered. Both group 0 and that val list must be non-empty here.
            View tips = View.inflate(this, R.layout.layout_loupan_text, null);
            TextView tvTitle = (TextView) tips.findViewById(R.id.tips_title);
            TextView tvName = (TextView) tips.findViewById(R.id.tips_name);
            tvTitle.setText(data.getInfos().get(0).get(0).getName());
            tvName.setText(data.getInfos().get(0).get(0).getVal().get(0));
            linArea.addView(tips);
            // Rendering starts from group 1, and a separator line is added before each group.
            for (int i = 1; i < data.getInfos().size(); i++) {
                view = View.inflate(this, R.layout.layout_home_commonline, null);
                linArea.addView(view);
                for (int j = 0; j < data.getInfos().get(i).size(); j++) {
                    view = View.inflate(this, R.layout.layout_loupan_item, null);
                    textView = (TextView) view.findViewById(R.id.title_name);
                    recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                    CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
                    manager.setOrientation(CustomLinearLayoutManager.VERTICAL);
                    manager.setScrollEnabled(false);
                    recyclerView.setLayoutManager(manager);
                    textView.setText(data.getInfos().get(i).get(j).getName());
                    ZhouAdapter adapter = null;
                    // Entries flagged with is_address equal to 1 get a clickable adapter that
                    // opens a map screen. All other entries use the plain adapter.
                    if (data.getInfos().get(i).get(j).getIs_address() == 1) {
                        adapter = new ZhouAdapter(data.getInfos().get(i).get(j).getVal(), 1);
                        adapter.setOnItemClickListener((baseQuickAdapter, view1, i1) -> {
                            Intent intent;
                            // The map screen is PeripheralMapCnActivity when the "local"
                            // preference is "cn", otherwise PeripheralMapActivity.
                            if (ConfigPreference.getInstance().getStringValue("local").equals("cn")) {
                                intent = new Intent(ProjectDetailsActivity.this, PeripheralMapCnActivity.class);
                            } else {
                                intent = new Intent(ProjectDetailsActivity.this, PeripheralMapActivity.class);
                            }
                            // The coordinates come from the loaded data. The house name, id and
                            // phone are forwarded from this activity's own intent.
                            intent.putExtra("lat", data.getLat());
                            intent.putExtra("lng", data.getLng());
                            intent.putExtra("house_name", getIntent().getStringExtra("house_name"));
                            intent.putExtra("house_id", getIntent().getStringExtra("house_id"));
                            intent.putExtra("house_call", getIntent().getStringExtra("house_call"));
                            startActivity(intent);
                        });
                    } else {
                        adapter = new ZhouAdapter(data.getInfos().get(i).get(j).getVal());
                    }
                    recyclerView.setAdapter(adapter);
                    linArea.addView(view);
                }
            }
        }
    }


}
