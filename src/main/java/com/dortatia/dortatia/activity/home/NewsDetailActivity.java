/*
 * Shows one news article and lets a reader share it, add or remove it as a favourite, like it,
 * comment on it, follow its author and open related articles. On start it reads the article id
 * from the intent and fetches the article. The response fills the header, places the HTML body in
 * a freshly created web view and builds tagged sections inside buttom_data_layout. When the page
 * finishes loading, a callback rebuilds the comment and "goto news" sections from the lists the
 * response stored. Pull-to-refresh and the error panel run the same fetch again, first clearing
 * the tagged sections. A comment-sent event from the event bus puts the new comment at the top of
 * the comment list shown on screen.
 */
package com.dortatia.dortatia.activity.home;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.activity.MyShootActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.CommentItemData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.NewsDetailData;
import com.dortatia.dortatia.model.NewsItem;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.utils.RxUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.share.ShareManager;
import com.dortatia.dortatia.view.CommentDialog;
import com.dortatia.dortatia.view.CommonWebView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

//新闻详情页面

public class NewsDetailActivity extends BaseNewActivity {
    @Bind(R.id.net_error_panel)
    View net_error_panel;

    @Bind(R.id.loading_layout)
    View loading_layout;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.source)
    TextView source;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.pv)
    TextView pv;

    /**
     * Container for the sections added at run time. Each one carries a string tag
     * ("comment_layout_1", "comment_layout_2", "goto_news_layout", "related_news_layout"), which
     * is how removeSections and onEvent find it again.
     */
    @Bind(R.id.buttom_data_layout)
    LinearLayout buttom_data_layout;

    @Bind(R.id.line)
    TextView line;

    @Bind(R.id.send_cmt)
    TextView send_cmt;

    @Bind(R.id.shouchang)
    TextView shouchang;

    @Bind(R.id.comment_img)
    TextView comment_img;

    @Bind(R.id.comment_num)
    TextView comment_num;

    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    /**
     * Last successful response. Sharing and the .mp4 reload path in the web view client both read
     * it, and both do nothing while it is still null.
     */
    private NewsDetailData newsDetailData;
    /**
     * Holds exactly one web view per load: getData empties it before creating a new CommonWebView,
     * and onNext adds that view back.
     */
    @Bind(R.id.lin_add_webview)
    LinearLayout lin_add_webview;

    //装配数据

    private List<CommentItemData> hotcommentDatas;
    /**
     * Filled from the response, then read later by the page-load callback. onEvent also puts newly
     * sent comments at index 0 of this list.
     */
    private List<CommentItemData> commentItemDatas;
    private List<NewsItem> relatedNews;

    /**
     * Follow state of the article's passport_media author. renderMedia sets it from has_attention,
     * and a successful follow request flips it.
     */
    private boolean isAttention;

    /**
     * Like state of the article itself. It is set from is_zan and flipped by doFavArticle, and it
     * is separate from isFav, which drives the shouchang favourite button.
     */
    private boolean isarFav;

    /**
     * Article id used for every request and for matching SendCommentEvent. initData overwrites it
     * from the intent extra.
     */
    String id = "";
    @Bind(R.id.re_migrate)
    RelativeLayout re_migrate;
    @Bind(R.id.iv_img)
    ImageView iv_img;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_good_at)
    TextView tv_good_at;
    @Bind(R.id.tv_dail)
    TextView tv_dail;
    @Bind(R.id.re_media)
    RelativeLayout re_media;
    @Bind(R.id.iv_passer_icon)
    ImageView iv_passer_icon;
    @Bind(R.id.tv_passer_name)
    TextView tv_passer_name;
    @Bind(R.id.tv_passer_status)
    TextView tv_passer_status;
    @Bind(R.id.tv_passer_sub)
    TextView tv_passer_sub;
    @Bind(R.id.tv_attention)
    TextView tv_attention;
    @Bind(R.id.iv_zan)
    ImageView iv_zan;
    /**
     * Favourite state for shouchang. fav sends 1 when this is false and 0 when it is true, and
     * flips it only after a success code.
     */
    private boolean isFav = false;
    /**
     * Both lanmu fields come from the response and are used by the "goto news" section. A null
     * lanmu_name is still concatenated into that section's label.
     */
    private String lanmu_id;
    private String lanmu_name;
    /**
     * Set the first time the web view starts loading an .mp4 URL. Nothing in this class clears it,
     * so later .mp4 navigations in the same activity do not open the player again.
     */
    private boolean mLoad;
    /**
     * Start value of the countdown timer in getData. With 1, the timer emits 1 and then 0.
     */
    private int count = 1;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @Bind(R.id.re_bottom_bar)
    RelativeLayout re_bottom_bar;

    @Bind(R.id.tv_line)
    TextView tv_line;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newsdetail;
    }

    /**
     * Central entry point for opening an article; related-news and related-topic rows also open
     * further articles through it. A null or empty article_type is replaced by "chiness_article",
     * so the activity always receives a non-null type.
     */
    public static void openDetailActivity(Context context, String id, String article_type) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("article_type", article_type == null || TextUtils.isEmpty(article_type) ? "chiness_article" : article_type);
        context.startActivity(intent);
    }

    /**
     * Opens an article with the default article type.
     */
    public static void start(Context context, String id) {
        openDetailActivity(context, id, null);
    }

    @Override
    protected void initView() {
        // Registration is needed for onEvent to receive SendCommentEvent. onDestroy undoes it.
        UEventBus.getEventBus().register(this);
        initToolbar();
        // Tapping the error panel uses requestData rather than getData, so the loading layout is
        // shown again while the retry runs.
        net_error_panel.setOnClickListener(v -> requestData());
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Only pull-to-refresh is enabled. Each refresh calls getData, which rebuilds the whole
        // page.
        smart_refresh_layout.setEnableLoadMore(false);
        // Writing a comment requires a session. Without one the tap opens LoginActivity and
        // nothing else happens.
        send_cmt.setOnClickListener(view -> {
            if (UserSessionUtil.isLogin()) {
                new CommentDialog(this, id).show();
            } else {
                Intent intent = new Intent(NewsDetailActivity.this, LoginActivity.class);
                startActivity(intent);
            }

        });
        shouchang.setOnClickListener(v -> {
            if (UserSessionUtil.isLogin()) {
                fav();


            } else {
                Intent intent = new Intent(NewsDetailActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        // Opens the full comment list without a login check; only the id extra is passed.
        comment_img.setOnClickListener(v -> {
            Intent intent = new Intent(NewsDetailActivity.this, NewsCommentActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        });

        // For article types that contain "international", the bottom bar and its divider stay
        // hidden, removing the comment, favourite and comment-count controls for those articles.
        if (getIntent().getStringExtra("article_type") != null && getIntent().getStringExtra("article_type").contains("international")) {
            tv_line.setVisibility(View.GONE);
            re_bottom_bar.setVisibility(View.GONE);
        }
    }

    /**
     * id must be set before requestData, because getData reads it for the detail request.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
        }
        requestData();
    }

    @Override
    protected void initImmersionBar() {
        // Gives the status bar a white colour with dark icons and fits the content below it.
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    /**
     * The title text starts empty. The right-hand button becomes the share action.
     */
    private void initToolbar() {
        toolbar_title.setText("");
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        tv_right.setBackgroundResource(R.drawable.detail_share);
        tv_right.setOnClickListener(v -> {
                    // Before the detail response arrives, or when it has no share block, tapping
                    // share does nothing.
                    if (newsDetailData != null && newsDetailData.getShare() != null) {
                        ShareInfo share = new ShareInfo(newsDetailData.getShare().getUrl(), newsDetailData.getShare().getTitle(), newsDetailData.getShare().getDesp(),
                                newsDetailData.getShare().getImg());
                        new ShareManager.Builder(this, share).build().show();
                    }
                }
        );
    }

    /**
     * Adds or removes the article as a favourite. Failures are swallowed, so the button keeps its
     * old state.
     */
    private void fav() {
        RetroAdapter.getService().fav(id, !isFav ? 1 : 0, "news").subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).filter(base -> base != null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ModelBase>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ModelBase base) {
                if (base.getCode() == 100) {
                    // The toast text is chosen from the state before the flip on the next line. A
                    // successful add therefore shows house_fav_ok, and a successful removal shows
                    // house_fav_cancle.
                    ToastHelper.toast(isFav ? getResources().getString(R.string.house_fav_cancle) : getResources().getString(R.string.house_fav_ok));

                    isFav = !isFav;
                    if (isFav) {
                        Drawable head = getResources().getDrawable(R.drawable.shouchang_p);
                        // setCompoundDrawables draws nothing unless the drawable has bounds, so
                        // they are set to its intrinsic minimum size first. The icon goes in the
                        // right-hand slot.
                        head.setBounds(0, 0, head.getMinimumWidth(), head.getMinimumHeight());
                        shouchang.setCompoundDrawables(null, null, head, null);
                    } else {
                        Drawable head = getResources().getDrawable(R.drawable.shouchang);
                        head.setBounds(0, 0, head.getMinimumWidth(), head.getMinimumHeight());
                        shouchang.setCompoundDrawables(null, null, head, null);
                    }
                }
            }
        });
    }

    /**
     * Used for the first load and for retries. Pull-to-refresh calls getData directly and so does
     * not show loading_layout.
     */
    private void requestData() {
        net_error_panel.setVisibility(View.GONE);
        loading_layout.setVisibility(View.VISIBLE);
        getData();
    }

    /**
     * Rebuilds the page from scratch. It clears the old web view and tagged sections, prepares a
     * new web view with a load-finished callback, requests the article and starts a short timer
     * that hides the loading view. The request's onNext fills the web view. The callback then
     * appends the comment sections, which end up after whatever onNext has already added to
     * buttom_data_layout.
     */
    private void getData() {
        lin_add_webview.removeAllViews();
        // Removing the tagged sections before the request keeps a refresh from stacking a second
        // copy of each section under the old ones.
        removeSections("comment_layout_1", "comment_layout_2", "goto_news_layout", "related_news_layout");
        CommonWebView webView = new CommonWebView(this);
        // Runs 300 ms after the page reports it has finished loading, on the main thread, and is
        // dropped if the activity is destroyed first. It reads hotcommentDatas, commentItemDatas
        // and lanmu_name as they stand at that moment, which is after onNext has set them.
        webView.setLoadFinishCallback(() -> Observable.just(null)
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        loading_layout.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                        // This clears the comment sections that onNext may already have added, so
                        // only one copy of each remains. related_news_layout is left in place.
                        removeSections("comment_layout_1", "comment_layout_2", "goto_news_layout");
                        View view2 = View.inflate(NewsDetailActivity.this, R.layout.layout_newsdetail_comment, null);
                        view2.setTag("comment_layout_2");
                        TextView tvname = view2.findViewById(R.id.name);
                        tvname.setText(getResources().getString(R.string.hot_comment));
                        LinearLayout commentTag = view2.findViewById(R.id.comment_area);
                        commentTag.setTag("comment_2");
                        // The hot-comment section is added before the new-comment section, so it
                        // appears above it. renderComment hides either one when its list is null
                        // or empty.
                        buttom_data_layout.addView(view2);
                        renderComment(hotcommentDatas, view2);
                        View view1 = View.inflate(NewsDetailActivity.this, R.layout.layout_newsdetail_comment, null);
                        view1.setTag("comment_layout_1");
                        ((TextView) view1.findViewById(R.id.name)).setText(getResources().getString(R.string.new_comment));
                        ((LinearLayout) view1.findViewById(R.id.comment_area)).setTag("comment_1");
                        buttom_data_layout.addView(view1);
                        renderComment(commentItemDatas, view1);
                        View view3 = View.inflate(NewsDetailActivity.this, R.layout.layout_newsdetail_goto_news, null);
                        view3.setTag("goto_news_layout");
                        TextView gotext = view3.findViewById(R.id.goto_news_text);
                        // The label is the commet_enter text followed directly by lanmu_name.
                        gotext.setText(getResources().getString(R.string.commet_enter) + lanmu_name);
                        view3.setOnClickListener(v -> {
                            // With no lanmu_id the section still shows but tapping it does
                            // nothing.
                            if (!TextUtils.isEmpty(lanmu_id)) {
                                Intent intent = new Intent(NewsDetailActivity.this, HouseOrderActivity.class);
                                intent.putExtra("lanmu_id", lanmu_id);
                                startActivity(intent);
                            }

                        });
                        buttom_data_layout.addView(view3);
                    }
                }));


        // Passes the intent's article_type unchanged. Through openDetailActivity that value is
        // never null or empty.
        RetroAdapter.getService().getNewsDetail(id, getIntent().getStringExtra("article_type")).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).filter(base -> base != null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ModelBase<NewsDetailData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                net_error_panel.setVisibility(View.VISIBLE);
                loading_layout.setVisibility(View.GONE);
                // On a network error the refresh spinner is stopped and the error panel is shown
                // for a retry.
                smart_refresh_layout.finishRefresh();
            }

            @Override
            public void onNext(ModelBase<NewsDetailData> base) {
                // The spinner is stopped for every response, success or not. Only code 100 counts
                // as success.
                smart_refresh_layout.finishRefresh();
                if (base.getCode() == 100) {
                    newsDetailData = base.getData();
                    net_error_panel.setVisibility(View.GONE);
                    // The success branch reads getNews_detail() here without a null check, even
                    // though a later block does check it.
                    lanmu_id = base.getData().getNews_detail().getLanmu_id();
                    lanmu_name = base.getData().getNews_detail().getLanmu_name();
                    title.setText(base.getData().getNews_detail().getTitle());
                    if (!TextUtils.isEmpty(base.getData().getNews_detail().getAuthor())) {
                        source.setText(getResources().getString(R.string.news_detail_source) + ":   " + base.getData().getNews_detail().getAuthor());
                    }
                    if (!TextUtils.isEmpty(base.getData().getNews_detail().getPublish_at())) {
                        time.setText(base.getData().getNews_detail().getPublish_at());
                    }
                    if (!TextUtils.isEmpty(base.getData().getNews_detail().getPv())) {
                        pv.setText(getResources().getString(R.string.news_detail_read) + ":" + base.getData().getNews_detail().getPv());
                    }

                    // The HTML is loaded with a null base URL, so relative links in the content
                    // have no base to resolve against. Once the load finishes, the callback set in
                    // getData runs.
                    webView.loadDataWithBaseURL(null, base.getData().getNews_detail().getContent(), "text/html", "utf-8", null);
                    lin_add_webview.addView(webView);
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            // A navigation to an .mp4 URL opens CommonWebViewActivity with that
                            // URL and puts the article HTML back into this web view. mLoad limits
                            // the player launch to the first such URL.
                            if (url.contains(".mp4") && !mLoad) {
                                mLoad = true;
                                CommonWebViewActivity.openCommonWebView(view.getContext(), url, "", false);
                                if (newsDetailData != null) {
                                    webView.loadDataWithBaseURL(null, newsDetailData.getNews_detail().getContent(), "text/html", "utf-8", null);
                                }
                            }
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // Any page that finishes on an .mp4 URL is also replaced with the
                            // stored article HTML, so the view never stays on the raw video.
                            if (url.contains(".mp4") && newsDetailData != null) {
                                webView.loadDataWithBaseURL(null, newsDetailData.getNews_detail().getContent(), "text/html", "utf-8", null);
                            }

                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                            return super.shouldOverrideUrlLoading(view, request);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    });
                    // These lists are read later by the page-load callback and by onEvent.
                    commentItemDatas = base.getData().getComments();
                    hotcommentDatas = base.getData().getHot_comments();
                    relatedNews = base.getData().getRelates();
                    // A count of 0 hides the badge instead of showing "0".
                    if (base.getData().getComment_num() == 0) {
                        comment_num.setVisibility(View.GONE);
                    } else {
                        comment_num.setText(base.getData().getComment_num() + "");
                        comment_num.setVisibility(View.VISIBLE);
                    }
                    if (base.getData().getNews_detail() != null) {

                        // Same icon swap as in fav, driven here by the server's is_fav value.
                        isFav = base.getData().getNews_detail().is_fav();
                        if (isFav) {
                            Drawable head = getResources().getDrawable(R.drawable.shouchang_p);
                            head.setBounds(0, 0, head.getMinimumWidth(), head.getMinimumHeight());
                            shouchang.setCompoundDrawables(null, null, head, null);
                        } else {
                            Drawable head = getResources().getDrawable(R.drawable.shouchang);
                            head.setBounds(0, 0, head.getMinimumWidth(), head.getMinimumHeight());
                            shouchang.setCompoundDrawables(null, null, head, null);
                        }

                        renderDevelop(base.getData().getCompany());
                        hotcommentDatas = base.getData().getComments();
                        // This adds a hot-comment section right away. The page-load callback
                        // removes it later and builds a fresh one.
                        if (hotcommentDatas != null && !hotcommentDatas.isEmpty()) {
                            View view = View.inflate(NewsDetailActivity.this, R.layout.layout_newsdetail_comment, null);
                            view.setTag("comment_layout_2");
                            LinearLayout commentTag = view.findViewById(R.id.comment_area);
                            commentTag.setTag("comment_2");
                            buttom_data_layout.addView(view);
                            renderComment(hotcommentDatas, view);

                        }


                    }
                    if (!relatedNews.isEmpty()) {
                        renderRelatedNews(relatedNews);
                    }
                    // Any is_zan value greater than 0 counts as liked.
                    if (base.getData().getNews_detail().getIs_zan() > 0) {
                        isarFav = true;
                        iv_zan.setImageResource(R.drawable.zan_p);
                    } else {
                        iv_zan.setImageResource(R.drawable.zan);
                        isarFav = false;
                    }
                    // likeEvents subscribes to the like view with this response's item, so a later
                    // tap likes this article.
                    likeEvents(base.getData().getNews_detail());
                    renderMedia(base.getData().getNews_detail());

                } else {
                    net_error_panel.setVisibility(View.VISIBLE);
                    loading_layout.setVisibility(View.GONE);
                }
            }
        });


        //定时器
        Observable.interval(0, 2, TimeUnit.SECONDS)//轮询时间
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    // With count = 1, interval ticks 0, 1, … map to 1 - tick, so the values are 1
                    // and then 0. take(count + 1) stops after those two, about 2 seconds after
                    // getData starts.
                    @Override
                    public Integer call(Long increaseTime) {
                        return count - increaseTime.intValue();
                    }
                })
                .take(count + 1)//发送次数
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Reaching 0 hides the loading layout even if the page-load callback has
                        // not run yet. This bounds how long the spinner can stay up.
                        if (integer == 0) {
                            loading_layout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Likes the article when iv_zan is tapped. Without a session it opens LoginActivity instead.
     */
    private void likeEvents(NewsItem data) {
        // throttleFirst passes the first tap and drops any further taps in the next 1000 ms, so a
        // double tap sends only one request.
        RxUtils.clickView(iv_zan).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void nullVoid) {
                        if (!UserSessionUtil.isLogin()) {
                            startActivity(LoginActivity.class);
                        } else {
                            doFavArticle(data);
                        }
                    }
                });
    }

    /**
     * The like request carries only the article id. The local state flips only when the response
     * code is 100.
     */
    private void doFavArticle(NewsItem newsItem) {
        RetroAdapter.getService().getArticleFav(newsItem.getId()).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).filter(base -> base != null).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        }).subscribe(base -> {
            if (base.getCode() == 100) {
                // The same request serves both like and unlike: on success isarFav and the icon
                // are toggled from their current value.
                if (!isarFav) {
                    isarFav = true;
                    iv_zan.setImageResource(R.drawable.zan_p);
                } else {
                    isarFav = false;
                    iv_zan.setImageResource(R.drawable.zan);
                }
            } else {
                // Any code other than 100 shows the server's message and leaves the like state as
                // it was.
                ToastHelper.toast(base.getMsg());
            }
        }, throwable -> {
        });
    }

    /**
     * Fills the author card from passport_media. Without one, the card is hidden.
     */
    private void renderMedia(NewsItem newsItem) {
        if (newsItem.getPassport_media() != null) {
            re_media.setVisibility(View.VISIBLE);
            re_media.setOnClickListener(v -> {
                MyShootActivity.openActivituy(this, newsItem.getPassport_media().getIdX());
            });
            NewsItem.PassportMediaBean passportMediaBean = newsItem.getPassport_media();
            Glide.with(NewsDetailActivity.this).load(passportMediaBean.getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_passer_icon);
            tv_passer_name.setText(passportMediaBean.getName());
            tv_passer_status.setText(newsItem.getLanmu_name());
            tv_passer_sub.setText(passportMediaBean.getIntroduction());
            // Any has_attention value greater than 0 counts as following and shows the grey
            // "already" style. Otherwise the blue "+ follow" style is shown.
            if (newsItem.getHas_attention() > 0) {
                tv_attention.setBackgroundResource(R.drawable.bg_shape_8e8e93);
                tv_attention.setText(getResources().getString(R.string.lupai_attention_already));
                isAttention = true;
            } else {
                tv_attention.setBackgroundResource(R.drawable.bg_shape_1682e1_5);
                tv_attention.setText("+ " + getResources().getString(R.string.lupai_attention));
                isAttention = false;
            }
            // Follow and unfollow use the same request. A success flips isAttention and the button
            // style, while a failure or another code leaves both as they were.
            tv_attention.setOnClickListener(v -> {
                if (UserSessionUtil.isLogin()) {
                    RetroAdapter.getService().getArticleAttention(passportMediaBean.getIdX()).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).filter(base -> base != null).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    }).subscribe(base -> {
                        if (base.getCode() == 100) {
                            if (!isAttention) {
                                tv_attention.setBackgroundResource(R.drawable.bg_shape_8e8e93);
                                tv_attention.setText(getResources().getString(R.string.lupai_attention_already));
                                isAttention = true;
                            } else {
                                tv_attention.setBackgroundResource(R.drawable.bg_shape_1682e1_5);
                                tv_attention.setText("+ " + (getResources().getString(R.string.lupai_attention)));
                                isAttention = false;
                            }
                        }
                    }, throwable -> {
                    });
                } else {
                    startActivity(LoginActivity.class);
                }
            });
        } else {
            re_media.setVisibility(View.GONE);
        }
    }

    /**
     * The company card is shown only when a non-empty company name is present. Otherwise
     * re_migrate's visibility is left as it was.
     */
    private void renderDevelop(NewsDetailData.CompanyBean bean) {
        if (bean != null && bean.getCompany_name() != null && !TextUtils.isEmpty(bean.getCompany_name())) {

            re_migrate.setVisibility(View.VISIBLE);
            GlideUtils.loadImg(this, iv_img, bean.getCompany_logo());
            tv_title.setText(bean.getCompany_name());
            tv_good_at.setText(bean.getBrief());
            // Tapping tv_dail hands the company's phone value to IntentUtils.dailPhone.
            tv_dail.setOnClickListener(v -> IntentUtils.dailPhone(this, bean.getPhone()));
        }

    }

    /**
     * Removes every direct child of buttom_data_layout whose tag equals one of the given strings.
     * Untagged children and children with other tags stay.
     */
    private void removeSections(String... tags) {
        // Walking from the last index down means removing a child only shifts children that have
        // already been checked. For example, with children at 0..3, removing 2 leaves 0 and 1 at
        // the same indices.
        for (int i = buttom_data_layout.getChildCount() - 1; i >= 0; i--) {
            Object tag = buttom_data_layout.getChildAt(i).getTag();
            for (String t : tags) {
                // Calling equals on the string, not on the tag, keeps children with a null tag
                // safe: they simply don't match.
                if (t.equals(tag)) {
                    buttom_data_layout.removeViewAt(i);
                    break;
                }
            }
        }
    }

    /**
     * Builds one section with a row for each related article and adds it only when the list has
     * entries.
     */
    private void renderRelatedNews(List<NewsItem> list) {
        View relatedNewslayout = View.inflate(this, R.layout.layout_newsdetail_relatednews, null);
        // The tag lets getData's removeSections drop this section on refresh.
        relatedNewslayout.setTag("related_news_layout");
        if (list != null && list.size() > 0) {
            ViewGroup relatedArea = relatedNewslayout.findViewById(R.id.related_area);
            for (int i = 0; i < list.size(); i++) {
                final NewsItem item = list.get(i);
                View relatedItem = View.inflate(this, R.layout.layout_newsdetail_relatednews_item, null);
                TextView newsTitle = relatedItem.findViewById(R.id.tv_title);
                ImageView image = relatedItem.findViewById(R.id.image);
                if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {

                    // Only the first image URL is shown, with a corner radius of 6. A row without
                    // images keeps the layout's default image.
                    GlideUtils.loadRoundCornerCenterCropImg(this, image, item.getImageUrl().get(0), 6);
                }
                newsTitle.setText(item.getTitle());
                relatedItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDetailActivity(NewsDetailActivity.this, item.getId(), item.getArticle_type());
                    }
                });
                TextView tv_source = relatedItem.findViewById(R.id.tv_source);
                TextView tv_read = relatedItem.findViewById(R.id.tv_reade);
                // A related item without passport_media shows an empty source.
                tv_source.setText(item.getPassport_media() != null ? item.getPassport_media().getName() : "");
                // Shows the item's pv value followed by a space and the news_detail_read label.
                tv_read.setText(item.getPv() + " " + getResources().getString(R.string.news_detail_read));

                relatedArea.addView(relatedItem);
            }
            buttom_data_layout.addView(relatedNewslayout);
        }
    }

    /**
     * Builds a "相关导购" section from the same related-news layout, with one title-only row per item.
     * Rows open the article through openDetailActivity. The section has no tag, so removeSections
     * never removes it.
     */
    private void renderTelatedTopic(List<NewsItem> list) {
        View relatedTopiclayout = View.inflate(this, R.layout.layout_newsdetail_relatednews, null);
        TextView tvhide = relatedTopiclayout.findViewById(R.id.name);
        tvhide.setText("相关导购");
        if (list != null && list.size() > 0) {
            ViewGroup relatedArea = relatedTopiclayout.findViewById(R.id.related_area);
            for (int i = 0; i < list.size(); i++) {
                View topic_item = View.inflate(this, R.layout.layout_newsdetail_relatedtopic_item, null);
                TextView title = topic_item.findViewById(R.id.title);
                final NewsItem item = list.get(i);
                title.setText(item.getTitle());
                topic_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDetailActivity(NewsDetailActivity.this, item.getId(), item.getArticle_type());
                    }
                });

                relatedArea.addView(topic_item);
            }
            buttom_data_layout.addView(relatedTopiclayout);
        }
    }

    /**
     * Redraws a comment section from list into its comment_area. With a null or empty list the
     * whole section is hidden, which is how empty hot or new comments disappear.
     */
    private void renderComment(List<CommentItemData> list, View commentLayout) {
        LinearLayout comment_area = commentLayout.findViewById(R.id.comment_area);
        // Clearing first lets onEvent call this again on a section that is already filled without
        // duplicating rows.
        comment_area.removeAllViews();
        if (list != null && list.size() > 0) {
            commentLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                View comment_item = View.inflate(this, R.layout.layout_newsdetail_comment_item, null);
                GlideImageView user_img = comment_item.findViewById(R.id.user_img);
                TextView user_name = comment_item.findViewById(R.id.user_name);
                TextView publish_time = comment_item.findViewById(R.id.publish_time);
                TextView zan = comment_item.findViewById(R.id.zan);
                TextView content = comment_item.findViewById(R.id.content);
                Glide.with(this).load(list.get(i).getUser_icon()).apply(RequestOptions.circleCropTransform()).into(user_img);
                user_name.setText(list.get(i).getUser_name());
                publish_time.setText(list.get(i).getCreated_at());
                content.setText(list.get(i).getContent());
                // praise_num is a string. Integer.valueOf throws NumberFormatException if it does
                // not hold a decimal integer, both here and in the tap handler.
                zan.setText(Integer.valueOf(list.get(i).getPraise_num()) + "");
                if (list.get(i).is_praise()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.zan_p);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    zan.setCompoundDrawables(drawable, null, null, null);
                    zan.setTextColor(Color.parseColor("#EB4F38"));
                }
                // A copy of i that stays effectively final, so the click lambda can use it.
                int positon = i;
                zan.setOnClickListener(view -> {
                    // An item that is already praised only shows a toast. Each comment therefore
                    // sends at most one praise request from this screen.
                    if (list.get(positon).is_praise()) {
                        ToastHelper.toast(getResources().getString(R.string.already_like));
                        return;
                    }
                    Drawable drawable = getResources().getDrawable(R.drawable.zan_p);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    zan.setCompoundDrawables(drawable, null, null, null);
                    Animation zan_anim = AnimationUtils.loadAnimation(this, R.anim.zan_anim);
                    zan.startAnimation(zan_anim);
                    list.get(positon).setIs_praise(true);
                    zan.setTextColor(Color.parseColor("#EB4F38"));
                    // The view and the model are updated before the request is sent. For example,
                    // praise_num "12" shows 13 and is stored as "13", so a redraw keeps the new
                    // count.
                    zan.setText(Integer.valueOf(list.get(positon).getPraise_num()) + 1 + "");
                    list.get(positon).setPraise_num("" + (Integer.valueOf(list.get(positon).getPraise_num()) + 1));
                    // This uses the comment's own id, not the article id kept in the field.
                    zan(list.get(positon).getId());
                });
                comment_area.addView(comment_item);
            }
            TextView show_more_comment = commentLayout.findViewById(R.id.show_more_comment);
            // "Show more" opens the full comment list for the article's id, as the comment_img
            // button does.
            show_more_comment.setOnClickListener(view -> {
                Intent intent = new Intent(NewsDetailActivity.this, NewsCommentActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            });
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a praise for one comment. The response code is read but not acted on, so the count
     * already updated in renderComment stays either way.
     */
    private void zan(String id) {
        RetroAdapter.getService().praise(id).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).filter(base -> base != null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ModelBase>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ModelBase base) {
                int code = base.getCode();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView so the destroyed activity no longer receives
        // events.
        UEventBus.getEventBus().unregister(this);
        super.onDestroy();
    }

    /**
     * When this activity is the only one running in the front task, MainActivity is started before
     * the normal back handling finishes this screen, so backing out of a directly opened article
     * lands on the main screen.
     */
    @Override
    public void onBackPressed() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks returns at most 10 tasks, and index 0 is taken as the current one.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(10);
        if (tasks != null && tasks.size() > 0) {
            // numRunning <= 1 means only this activity is running in that task. For example, after
            // arriving from MainActivity the count is 2 and no extra start happens.
            if (tasks.get(0).numRunning <= 1) {
                Intent intent = new Intent(NewsDetailActivity.this, MainActivity.class);
                startActivity(intent);

            }
        }
        // Runs in every case, so this activity always closes.
        super.onBackPressed();

    }

    /**
     * Runs on the main thread because it touches views. Events for other article ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.SendCommentEvent event) {
        if (event != null && !TextUtils.isEmpty(event.id) && event.id.equals(id)) {
            // The new comment goes at index 0, so it shows first when the section is redrawn.
            if (commentItemDatas == null) commentItemDatas = new ArrayList<>();
            if (buttom_data_layout != null) {
                commentItemDatas.add(0, event.comment);
                // The section tagged "comment_layout_1" is added only by the page-load callback in
                // getData; before that, the comment is only stored and shown when the callback renders.
                View comment_layout = buttom_data_layout.findViewWithTag("comment_layout_1");
                // Falls back to the hot-comment section when no new-comment section exists. In
                // that case the full commentItemDatas list is drawn into it.
                if (comment_layout == null) comment_layout = buttom_data_layout.findViewWithTag("comment_layout_2");
                if (comment_layout != null) {
                    renderComment(commentItemDatas, comment_layout);
                    comment_layout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
