/*
 * Loads one entry by the id passed in the start intent and fills a detail screen with its title,
 * time, view count, anchor details and a playable video. initView wires the click handlers and a
 * scroll listener that cross-fades a solid header in over floating oval buttons. initData runs the
 * network request, and its success handler calls rendVideo and iniUi to set up the player and the
 * share buttons. The player follows the activity through onPause, onResume, onBackPressed and
 * onDestroy, and the bus registration made in initView is removed in onDestroy.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videoplayer.ijk.IjkPlayer;
import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.dueeeke.videoplayer.player.PlayerFactory;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.model.ZhiboData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.WifiUtil;
import com.dortatia.dortatia.utils.share.ShareManager;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.view.DefinitionController;
import com.dortatia.dortatia.view.DefinitionVideoView;
import com.dortatia.dortatia.view.VideoMentDialog;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.LinkedHashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Shows one live or open entry, looked up by the "live_id" extra. It holds a video player, anchor
 * details, a header that fades in on scroll, and share and appointment actions. It finishes itself
 * when a DortatiaEventBus event with getOpen() true arrives.
 */
public class OpenVideoActivity extends BaseNewActivity {
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind({R.id.user_img})
    GlideImageView user_img;
    @Bind({R.id.txt_time})
    TextView txt_time;
    @Bind({R.id.txt_title})
    TextView txt_title;
    @Bind({R.id.txt_video})
    TextView txt_video;
    @Bind({R.id.txt_introduce})
    TextView txt_introduce;
    @Bind({R.id.txt_name})
    TextView txt_name;
    @Bind({R.id.txt_content})
    TextView txt_content;
    @Bind({R.id.tv_zi})
    TextView tv_zi;
    @Bind(R.id.ll_good_detail_header_main_container)
    View mMainContainer;
    @Bind(R.id.iv_good_detail_oval_back_btn)
    View mOvalBackBtn;
    @Bind(R.id.iv_share_btn_white)
    View iv_share_btn_white;
    @Bind(R.id.iv_share_btn_white1)
    View iv_share_btn_white1;
    @Bind(R.id.v_good_detail_header_divider)
    View mDivider;
    @Bind(R.id.iv_good_detail_oval_back_bg)
    ImageView iv_good_detail_oval_back_bg;
    @Bind(R.id.iv_share_btn)
    ImageView iv_share_btn;
    @Bind(R.id.scrollView)
    CustomScrollView scrollView;

    /**
     * This is the static entry point. The id is stored under the same "live_id" key that initData
     * reads back, so both must change together.
     */
    public static void openLiveActivity(Context context, String liveId) {
        Intent intent = new Intent(context, OpenVideoActivity.class);
        intent.putExtra("live_id", liveId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Returns the layout that holds every id bound by the fields here, and the binder requires
        // all of them to be present.
        return R.layout.activity_open_video;
    }

    @Bind(R.id.tv_live_title)
    TextView tv_live_title;
    @Bind(R.id.tv_pv)
    TextView tv_pv;

    @Override
    protected void initView() {
        // Registration here is paired with the unregister call in onDestroy, and onEvent only
        // receives events between the two.
        EventBus.getDefault().register(this);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the error panel retries the whole load, which hides the panel and shows
                // the loading view again.
                initData();
            }
        });
        mOvalBackBtn.setOnClickListener(view -> finish());

        // Starting at 0 shows the floating oval buttons fully and hides the solid header until the
        // user scrolls.
        setAlpha(0f);
        scrollView.setScrollListener(new CustomScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Past 100dp the header is pinned fully opaque, and up to that point its alpha
                // grows linearly with the scroll offset. For example, if 100dp is 300px, y = 150
                // gives 150/300 = 0.5, so the header is half visible and the oval buttons half
                // faded. y = 300 takes the else branch and gives exactly 1.0.
                if (y > DisplayUtil.dip2px(100)) {
                    setAlpha(1.0f);
                    ImmersionBar.with(OpenVideoActivity.this).
                            statusBarColorTransform(R.color.white).statusBarAlpha(1.0f).init();

                } else {

                    float height = DisplayUtil.dip2px(100);
                    float alphas = y;

                    // The same ratio drives the status bar alpha, so the bar's white tint fades in
                    // together with the header.
                    setAlpha(alphas / height);
                    ImmersionBar.with(OpenVideoActivity.this).
                            statusBarColorTransform(R.color.white).statusBarAlpha(alphas / height).init();

                }
            }
        });
    }

    private void doAgent(String house_id) {
        // Opens the appointment dialog for the given house id, using the agent title and contact
        // texts taken from resources. The other arguments are passed as fixed values.
        new VideoMentDialog(OpenVideoActivity.this, house_id, "house", getResources().getString(R.string.appointment_agent), getResources().getString(R.string.appointment_agent_contact), "", "2").
                show();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The transparent bar with dark text lets the content show under the status bar at offset
        // 0. The scroll listener later re-initialises the bar with a white tint whose alpha
        // follows the scroll.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        // Resetting both panels first lets this method serve both as the first load and as the
        // retry path from the error panel.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler and is bound to DESTROY, so a response that arrives
        // after the activity is destroyed is not delivered to the view code below. The filter
        // drops a null response, which then changes no view state.
        RetroAdapter.getService().getOpenDetail(getIntent().getStringExtra("live_id"))
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<ZhiboData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(listModelBase -> listModelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    // Shows the error panel on any request failure. The subscribe error handler
                    // only prints the trace, so the UI reacts only here.
                    @Override
                    public void call(Throwable throwable) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(base -> {
                    // Only code 100 with non-null data counts as success. Any other code, or
                    // missing data, shows the error panel instead.
                    if (base.getCode().intValue() == 100 && base.getData() != null) {

                        tv_pv.setText(base.getData().getNum());
                        // A HouseDetailData is built only to carry the title and share fields into
                        // iniUi. The response's share description fills both the normal and the
                        // weibo description.
                        HouseDetailData houseDetailData = new HouseDetailData();
                        houseDetailData.setTitle(base.getData().getTitle());
                        HouseDetailData.ShareBean shareBean = new HouseDetailData.ShareBean();
                        shareBean.setTitle(base.getData().getShare().getTitleX());
                        shareBean.setDesp(base.getData().getShare().getDesc());
                        shareBean.setImg(base.getData().getShare().getImgX());
                        shareBean.setUrl(base.getData().getShare().getUrlX());
                        shareBean.setWeibo_desp(base.getData().getShare().getDesc());
                        houseDetailData.setShare(shareBean);

                        rendVideo(base.getData());
                        iniUi(houseDetailData);
                        txt_time.setText(base.getData().getTime());
                        txt_title.setText(base.getData().getTitle());
                        txt_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Type 2 with a non-empty link opens that link in the web view.
                                // Otherwise a non-null house id opens the house detail screen,
                                // except the id "0", which only shows a toast; a null house id
                                // makes the tap do nothing. For example, type 1 with house id "12"
                                // opens house 12.
                                if (2 == base.getData().getLive_type() && !TextUtils.isEmpty(base.getData().getLive_type_url())) {
                                    //2外部链接
                                    CommonWebViewActivity.openCommonWebView(OpenVideoActivity.this, base.getData().getLive_type_url());
                                } else if (base.getData().getHouse_id() != null) {
                                    if (!"0".equals(base.getData().getHouse_id())) {
                                        Intent intent = new Intent(OpenVideoActivity.this, HouseDetailActivity.class);
                                        intent.putExtra("house_id", "" + base.getData().getHouse_id());
                                        startActivity(intent);
                                    } else {
                                        ToastHelper.toast(getResources().getString(R.string.empty_house_detail));
                                    }
                                }
                            }
                        });

                        // The anchor icon is drawn with 2dp rounded corners on all sides and no
                        // margin.
                        Glide.with(this).load(base.getData().getAnchor_icon()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL))).into(user_img);
                        txt_name.setText(base.getData().getAnchor());
                        txt_introduce.setText(base.getData().getAnchor_introduce());
                        txt_content.setText(base.getData().getIntroduce());
                        // Booking passes the same house id as the house link above, unchanged,
                        // including null or "0".
                        tv_zi.setOnClickListener(view -> doAgent(base.getData().getHouse_id()));
                        // Both panels are hidden only after every view is filled, so the content
                        // appears in one step.
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    @Bind(R.id.player)
    DefinitionVideoView mVideoView;

    private void rendVideo(ZhiboData data) {

        // A fresh controller is made on each call. Its title is left empty, and its thumbnail view
        // gets the cover image with the same rounded corners as the anchor icon.
        DefinitionController controller = new DefinitionController(this);
        controller.setTitle("");
        Glide.with(this).load(data.getImg())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(controller.getThumb());


        // Each player the view creates is an IjkPlayer whose setOptions turns on the accurate-seek
        // player option.
        mVideoView.setPlayerFactory(new PlayerFactory() {
            @Override
            public AbstractPlayer createPlayer() {
                return new IjkPlayer(OpenVideoActivity.this) {
                    @Override
                    public void setOptions() {
                        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1L);

                    }
                };
            }
        });

        // Only one definition is offered: the single video URL under one fixed label.
        // LinkedHashMap keeps entries in insertion order if more are added.
        LinkedHashMap<String, String> videos = new LinkedHashMap<>();
        videos.put("标清", data.getVideo());
        mVideoView.setDefinitionVideos(videos);
        mVideoView.setVideoController(controller);
        // When the check returns true, playback starts at once. Otherwise a dialog asks first:
        // only the positive button starts the video, and the negative one leaves it unstarted.
        boolean allow = WifiUtil.isContent(this);
        if (allow) {
            mVideoView.start();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.tips_not_wifi));
            builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mVideoView.start();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();

        }
    }

    private void iniUi(HouseDetailData data) {
        // This button passes itself to ImUtils.doImAllot and does not use the share data.
        iv_share_btn_white.setOnClickListener(view -> {
            ImUtils.doImAllot(OpenVideoActivity.this, iv_share_btn_white);
        });
        iv_share_btn_white1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no data or no share bean, the tap does nothing.
                if (data == null || data.getShare() == null) {
                    return;
                }
                ShareInfo shareInfo = new ShareInfo(data.getShare().getUrl(), data.getShare().getTitle(),
                        data.getShare().getDesp(), data.getShare().getImg());
                ShareManager.Builder builder2;
                // Without WeMini data a plain share is built. Otherwise its fields are copied into
                // a new ShareMini, which is passed to the three-argument builder.
                if (data.getWeMini() == null) {
                    builder2 = new ShareManager.Builder((OpenVideoActivity.this), shareInfo);
                } else {
                    HouseDetailData.ShareMini shareMini = new HouseDetailData.ShareMini();
                    shareMini.setId(data.getWeMini().getId());
                    shareMini.setTitle(data.getWeMini().getTitle());
                    shareMini.setImg(data.getWeMini().getImg());
                    shareMini.setUrl(data.getWeMini().getUrl());
                    shareMini.setMobile_url(data.getWeMini().getMobile_url());
                    shareMini.setDesp(data.getWeMini().getDesp());
                    builder2 = new ShareManager.Builder((OpenVideoActivity.this), shareInfo, shareMini);
                }

                ShareManager shareManager = builder2.build();
                shareManager.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed, then drops the bus registration made
        // in initView.
        if (mVideoView != null) {
            mVideoView.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DortatiaEventBus event) {
        // ThreadMode.MAIN delivers the event on the main thread, so finish() is called from there.
        if (event.getOpen()) {
            finish();
        }
    }

    public void setAlpha(float alpha) {
        // Cross-fades two layers: the header container and divider take alpha, while the oval back
        // button, its background and both white share buttons take 1 - alpha. For example, alpha
        // 0.3 gives the header 0.3 and the oval buttons 0.7. iv_share_btn is not changed here.
        mMainContainer.setAlpha(alpha);
        mDivider.setAlpha(alpha);
        mOvalBackBtn.setAlpha(1 - alpha);
        iv_share_btn_white.setAlpha(1 - alpha);
        iv_share_btn_white1.setAlpha(1 - alpha);
        iv_good_detail_oval_back_bg.setAlpha(1 - alpha);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            // Pausing here and resuming in onResume keep the player in step with the activity's
            // foreground state.
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The player gets the back press first, and only when it returns false does the normal
            // back action run. Any exception from either call is caught and printed.
            if (!mVideoView.onBackPressed()) {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
