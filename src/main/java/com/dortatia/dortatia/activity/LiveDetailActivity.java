/*
 * Shows the details of one live broadcast chosen by an id passed in the launching Intent.
 * openDetail starts the screen, then initData wires the retry, back and scroll listeners in
 * initTitle before getData requests the detail. A successful result goes to rendData, which fills
 * the views and attaches the cover and share handlers. Loading and error panels are toggled around
 * each request, and tapping the error panel repeats it. Scrolling cross-fades a solid header and
 * status bar over transparent overlay buttons through setAlpha.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.LiveData;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.utils.share.ShareManager;
import com.dortatia.dortatia.view.CustomScrollView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveDetailActivity extends BaseNewActivity{

    @Bind(R.id.iv_share_btn)
    ImageView iv_share_btn;
    @Bind(R.id.net_error_panel)
    View errorView;//错误提示
    @Bind(R.id.loading_layout)
    View loadingView;//加载提示
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.user_img)
    ImageView user_img;
    @Bind(R.id.txt_status)
    TextView txt_status;
    @Bind(R.id.txt_time)
    TextView txt_time;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.iv_play)
    ImageView iv_play;
    @Bind(R.id.txt_video)
    TextView txt_video;
    @Bind(R.id.txt_introduce)
    TextView txt_introduce;
    @Bind(R.id.txt_name)
    TextView txt_name;
    @Bind(R.id.txt_content)
    TextView txt_content;
    @Bind(R.id.txt_yuyue)
    TextView txt_yuyue;
    @Bind(R.id.ll_good_detail_header_main_container)
    View mMainContainer;
    @Bind(R.id.v_good_detail_header_divider)
    View mDivider;
    @Bind(R.id.iv_good_detail_oval_back_btn)
    View mOvalBackBtn;

    @Bind(R.id.scrollView)
    CustomScrollView scrollView;
    @Bind(R.id.tv_live_title)
    TextView tv_live_title;
    @Bind(R.id.iv_good_detail_oval_back_bg)
    ImageView iv_good_detail_oval_back_bg;

    @Bind(R.id.iv_share_btn_white)
    View iv_share_btn_white;
    @Bind(R.id.iv_share_btn_white1)
    View iv_share_btn_white1;
    private String is_booking;

    /**
     * The id travels as the "id" extra and getData reads it back from getIntent; a null id is put
     * and passed to the request unchanged.
     */
    public static void openDetail(Context context, String id){
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        // initTitle runs first so the error panel's retry listener already exists when getData may
        // show that panel.
        initTitle();
        getData();
    }

    private void initTitle() {
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        mOvalBackBtn.setOnClickListener(view -> finish());
        // Initial state: header and divider invisible, white overlay buttons fully shown.
        setAlpha(0f);
        scrollView.setScrollListener(new CustomScrollView.ScrollListener() {

            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY) {
                // The fade spans the first 100dp of scroll. If dip2px(100) gave 300 px, y = 150
                // yields alpha 0.5 below, and anything past 300 px pins it at 1.
                if (y > DisplayUtil.dip2px(100)) {
                    setAlpha(1f);

                    // The status bar is reconfigured on every scroll callback so its white tint
                    // follows the same alpha as the header.
                    ImmersionBar.with(LiveDetailActivity.this)
                            .statusBarColorTransform(R.color.white)
                            .statusBarAlpha(1f)
                            .init();

                } else {
                    setAlpha((float) y / (DisplayUtil.dip2px(100)));

                    ImmersionBar.with(LiveDetailActivity.this)
                            .statusBarColorTransform(R.color.white)
                            .statusBarAlpha((float) y / (DisplayUtil.dip2px(100)))
                            .init();

                }
            }
        });
    }

    private void getData() {
        // Each request, including a retry, resets the panels to loading-only before the call
        // starts.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // The call runs on the io scheduler and results come back on the main thread.
        // bindUntilEvent(DESTROY) stops delivery once the activity is destroyed, so no view is
        // touched afterwards.
        RetroAdapter.getService().getMigrateLiveDetail(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(baseMsg -> baseMsg != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .subscribe(baseMsg -> {
                    // Only code 100 with non-null data counts as success; any other code, or a
                    // missing payload, shows the error panel for a retry.
                    if (baseMsg.getCode() == 100 && baseMsg.getData() != null) {
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        rendData(baseMsg.getData());
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }

                }, throwable -> {
                    // Any error from the call ends here and also leaves the error panel up for
                    // tap-to-retry.
                    throwable.printStackTrace();
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                });
    }

    private void rendData(LiveData data) {
        GlideUtils.loadImg(this,img,data.getCover_app());
        // The play icon is hidden when there is no URL; nothing here makes it visible again, so it
        // depends on the layout's default.
        if(data.getUrl()==null|| TextUtils.isEmpty(data.getUrl())){
            iv_play.setVisibility(View.GONE);
        }
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click still fires without a URL but returns early; otherwise the URL opens
                // in the common web view.
                if(TextUtils.isEmpty(data.getUrl())){
                    return;
                }
                CommonWebViewActivity.openCommonWebView(LiveDetailActivity.this,data.getUrl());
            }
        });

        // A green dot is drawn to the left of the status text, 5 px from it.
        Drawable drawable= getResources().getDrawable(R.drawable.circle_green);
        txt_status.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        txt_status.setCompoundDrawablePadding(5);
        txt_status.setText(data.getLive_state());
        txt_time.setText(data.getLive_start_time());
        txt_title.setText(data.getTitle());
        Glide.with(this).load(data.getAnchor_icon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_img);
        txt_name.setText(data.getAnchor());
        txt_introduce.setText(data.getAnchor_introduce());
        txt_content.setText(data.getIntroduce());

        // Share details come from the response captured here; when it has no share object the
        // button does nothing.
        iv_share_btn.setOnClickListener(view -> {
            if (data.getShare() != null) {
                ShareInfo sf = new ShareInfo(data.getShare().getUrl(), data.getShare().getTitle(), data.getShare().getDesp(), data.getShare().getImg());
                new ShareManager.Builder(this, sf).build().show();
            }
        });

    }
    /**
     * Cross-fades two header states. The container and divider take alpha, while the back button,
     * its background and both white share buttons take 1 - alpha, so at 0.25 the header shows at
     * 0.25 and the overlays at 0.75.
     */
    public void setAlpha(float alpha) {
        mMainContainer.setAlpha(alpha);
        mDivider.setAlpha(alpha);

        mOvalBackBtn.setAlpha(1f - alpha);

        iv_share_btn_white.setAlpha((1 - alpha));
        iv_share_btn_white1.setAlpha((1 - alpha));
        iv_good_detail_oval_back_bg.setAlpha((1 - alpha));
    }
}
