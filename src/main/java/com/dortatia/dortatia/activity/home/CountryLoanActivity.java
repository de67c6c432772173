/*
 * Loads loan content for the item named by the id extra and builds two sections of clickable rows
 * into linArea. setContentView binds the views, takes the title from the name extra, makes the
 * error panel retry the load, and starts initData. initData shows the spinner and fetches; a good
 * response renders the article section and then the ask section, while a failure or any other code
 * shows the error panel. Each row opens its own web page in CommonWebViewActivity when clicked.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.model.LoanCountryData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CountryLoanActivity extends SlidingActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.scroll_view)
    CustomScrollView scroll_view;
    @Bind(R.id.lin_banner)
    LinearLayout linArea;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_country_loan);
        ButterKnife.bind(this);
        initToolbar();
        // Tapping the error panel reruns the whole load; initData first hides the panel and shows
        // the spinner again.
        errorView.setOnClickListener(v -> initData());
        initData();
    }

    private void initData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The call runs on the io scheduler, is dropped on DESTROY, skips null responses, and
        // returns to the main thread before any view is touched.
        RetroAdapter.getService().getLoanCountry(getIntent().getStringExtra("id")).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(base -> {
                    // Only code 100 with data renders; rendDai runs first, so the article section
                    // sits above the ask section in linArea.
                    if (base.getCode() == 100 && base.getData() != null) {
                        rendDai(base.getData().getArticle());
                        rendBai(base.getData().getAsk());
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);

    }

    /**
     * Appends a divider, then a section header whose more label is emptied and given a click that
     * does nothing, then one row per ask with its title and count. Unlike rendDai, every row keeps
     * its divider.
     */
    private void rendBai(List<LoanCountryData.AskBean> ask) {
        View line = View.inflate(CountryLoanActivity.this, R.layout.layout_home_commonline, null);
        linArea.addView(line);
        View view = View.inflate(CountryLoanActivity.this, R.layout.layout_home_common_head, null);
        ((TextView) view.findViewById(R.id.name)).setText("贷款问答");
        TextView tv_more = view.findViewById(R.id.more);
        tv_more.setOnClickListener(view1 -> {

        });
        tv_more.setText("");
        linArea.addView(view);
        for (int i = 0; i < ask.size(); i++) {
            View view_item = View.inflate(CountryLoanActivity.this, R.layout.layout_wd_item, null);
            TextView title = view_item.findViewById(R.id.txt_content);
            TextView txt_num = view_item.findViewById(R.id.txt_num);
            View line_view = view_item.findViewById(R.id.line_view);
            title.setText(ask.get(i).getTitle());
            // The count is joined with "" so setText receives text.
            txt_num.setText(ask.get(i).getAsk_num() + "");
            linArea.addView(view_item);
            // finalI copies the loop index because the listener can only capture an effectively
            // final local; each click then opens the url of its own row.
            int finalI = i;
            view_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonWebViewActivity.openCommonWebView(CountryLoanActivity.this, ask.get(finalI).getH5_url());
                }
            });
        }
    }

    /**
     * Builds the same header and row pattern as rendBai for articles, with an image per row loaded
     * through GlideImageView.loadImage.
     */
    private void rendDai(List<LoanCountryData.ArticleBean> article) {
        View line = View.inflate(CountryLoanActivity.this, R.layout.layout_home_commonline, null);
        linArea.addView(line);
        View view = View.inflate(CountryLoanActivity.this, R.layout.layout_home_common_head, null);
        ((TextView) view.findViewById(R.id.name)).setText("贷款百科");
        TextView tv_more = view.findViewById(R.id.more);
        tv_more.setOnClickListener(view1 -> {

        });
        tv_more.setText("");
        linArea.addView(view);
        for (int i = 0; i < article.size(); i++) {
            View view_item = View.inflate(CountryLoanActivity.this, R.layout.layout_bk_item, null);
            GlideImageView imageView = view_item.findViewById(R.id.img);
            TextView title = view_item.findViewById(R.id.txt_content);
            View line_view = view_item.findViewById(R.id.line_view);
            imageView.loadImage(article.get(i).getImg());
            title.setText(article.get(i).getTitle());
            // Only the last row hides its divider, e.g. with 3 articles rows 0 and 1 keep theirs.
            if (i == article.size() - 1) {
                line_view.setVisibility(View.GONE);
            }
            linArea.addView(view_item);
            int finalI = i;
            view_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonWebViewActivity.openCommonWebView(CountryLoanActivity.this, article.get(finalI).getH5_url());
                }
            });
        }
    }

    private void initToolbar() {
        toolbar_title.setText(getIntent().getStringExtra("name"));
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
