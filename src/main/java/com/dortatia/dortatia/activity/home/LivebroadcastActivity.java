/*
 * Shows the details of one live broadcast, fetched from the server by the "live_id" extra that
 * openLiveActivity puts on the Intent. initView wires the retry panel, the back button and a
 * scroll listener that fades the header in over the first 100dp. initData requests the detail,
 * fills the views and attaches click handlers for playback, the linked video, reminders and agent
 * contact. The reminder button and doYuyue share the is_booking field, which flips between "1" and
 * "0" after each successful booking call. initView registers the activity on the default EventBus
 * and onDestroy unregisters it, so a posted DortatiaEventBus event can close the screen.
 */
package com.dortatia.dortatia.activity.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.user.LiveWebviewActivity;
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
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.share.ShareManager;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.view.VideoMentDialog;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 直播
 */

public class LivebroadcastActivity extends BaseNewActivity {
    /**
     * Cover image. initData loads it and makes it open the live web view, and disables it for
     * preview broadcasts.
     */
    @Bind(R.id.img)
    GlideImageView img;
    @Bind(R.id.user_img)
    GlideImageView user_img;
    @Bind(R.id.txt_status)
    TextView txt_status;
    @Bind(R.id.txt_time)
    TextView txt_time;
    @Bind(R.id.txt_title)
    TextView txt_title;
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
    /**
     * Play overlay, hidden for broadcasts whose state name marks them as a preview.
     */
    @Bind(R.id.iv_play)
    ImageView iv_play;
    //good detail toolbar
    //头部view变化
    @Bind(R.id.ll_good_detail_header_main_container)
    View mMainContainer;
    //返回键
    @Bind(R.id.iv_good_detail_oval_back_btn)
    View mOvalBackBtn;
    /**
     * Both share-style buttons fade out with the header overlay. This one starts
     * ImUtils.doImAllot; the white1 button opens the share sheet.
     */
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
    @Bind(R.id.tv_live_title)
    TextView tv_live_title;
    /**
     * Booking state from the server, with "1" meaning booked. doYuyue updates it after each
     * successful call, and the reminder click handler reads it at click time, so repeated taps
     * alternate between booking and cancelling.
     */
    String is_booking;
    @Bind(R.id.tv_zi)
    TextView tv_zi;
    @Bind(R.id.lin_control)
    LinearLayout lin_control;
    @Bind(R.id.lin_remind)
    LinearLayout lin_remind;
    @Bind(R.id.lin_agent)
    LinearLayout lin_agent;
    /**
     * Starts this screen for one broadcast. The id travels as the "live_id" extra, which initData
     * and doYuyue both read back from getIntent.
     */
    public  static void openLiveActivity(Context context, String live_id){
       Intent intent = new Intent(context, LivebroadcastActivity.class);
       intent.putExtra("live_id", live_id);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhibo;
    }
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    /**
     * Sets up UI that does not depend on the server response, so it works while the detail request
     * is still pending. A click on the error panel reruns initData as a retry.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        mOvalBackBtn.setOnClickListener(v -> finish());
        // Starts fully transparent, so only the overlay back and share buttons show until the user
        // scrolls.
        setAlpha(0);
        scrollView.setScrollListener(new CustomScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Maps scroll offset to header alpha over the first 100dp. With dip2px(100f) at
                // 300px, y = 150 gives 0.5, and anything past 300 pins it at 1. The float cast
                // keeps the division from truncating to 0 for every y below the threshold.
                if (y > DisplayUtil.dip2px(100f)) {
                    setAlpha(1);
                    // The status bar follows the same alpha, re-initialising ImmersionBar with a
                    // white color transform on every scroll callback.
                    ImmersionBar.with(LivebroadcastActivity.this).statusBarColorTransform(R.color.white)
                            .statusBarAlpha(1).init();
                } else {
                    setAlpha((float) y / DisplayUtil.dip2px(100f));
                    ImmersionBar.with(LivebroadcastActivity.this).statusBarColorTransform(R.color.white)
                            .statusBarAlpha((float) y / DisplayUtil.dip2px(100f)).init();
                }
            }
        });
    }
    /**
     * Opens the agent appointment dialog for a house id, passing its title and contact text from
     * string resources. The remaining arguments go to VideoMentDialog unchanged.
     */
    private void doAgent(String house_id) {
        VideoMentDialog videoMentDialog = new VideoMentDialog(this, house_id,"house", getResources()
                .getString(R.string.appointment_agent), getResources().getString(R.string.appointment_agent_contact), "", "1");
        videoMentDialog.show();
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Starts with a transparent status bar and dark icons; the scroll listener later overrides
        // the bar's alpha as the header appears.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }
    @Override
    protected void initData() {
        // Resets to the loading state first, which also matters when this runs again from the
        // error panel's retry click.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler, is cut off when the activity is destroyed, drops
        // null responses and delivers on the main thread. doOnError shows the error panel because
        // it runs before the subscriber's own error handler, which only prints the stack trace.
        RetroAdapter.getService().getLiveDetail(getIntent().getStringExtra("live_id")).
                subscribeOn(Schedulers.io()).compose(this.<ModelBase<ZhiboData>>bindUntilEvent(ActivityEvent.DESTROY)).filter(modelBase -> null != modelBase)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(base->{
                    // Only code 100 with non-null data counts as success; any other response shows
                    // the error panel instead of partial content.
                    if (base.getCode()==100&&null!=base.getData()){
                        // Copies the broadcast's share fields into a HouseDetailData so initUi's
                        // share button can reuse the house share flow. The description fills both
                        // desp and weibo_desp.
                        HouseDetailData houseDetailData = new HouseDetailData();
                        houseDetailData.setTitle(base.getData().getTitle());
                        HouseDetailData.ShareBean share = new HouseDetailData.ShareBean();
                        share.setTitle(base.getData().getShare().getTitleX());
                        share.setDesp(base.getData().getShare().getDesc());
                        share.setImg(base.getData().getShare().getImgX());
                        share.setUrl(base.getData().getShare().getUrlX());
                        share.setWeibo_desp(base.getData().getShare().getDesc());
                        houseDetailData.setShare(share);
                        initUi(houseDetailData);
                        img.loadImage(base.getData().getImg());
                        // The handler reads base when clicked. An empty live URL makes the click
                        // do nothing; otherwise the URL and cover image go to LiveWebviewActivity.
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(base.getData().getUrl())){
                                    return;
                                }
                                Intent intent = new Intent(LivebroadcastActivity.this, LiveWebviewActivity.class);
                                intent.putExtra("url_live",base.getData().getUrl());
                                intent.putExtra("url_img",base.getData().getImg());
                                startActivity(intent);
                            }
                        });
                        Drawable drawable = null;
                        // State picks the status dot and the controls: "2" gives orange, shows
                        // lin_control and hides tv_zi, while "1" (green) and "3" (blue) do the
                        // reverse. Any other state leaves drawable null and the visibilities
                        // unchanged.
                        if ("2".equals(base.getData().getState())) {
                             drawable = getResources().getDrawable(R.drawable.circle_orange);
                            lin_control.setVisibility(View.VISIBLE);
                            tv_zi.setVisibility(View.GONE);
                        } else if (base.getData().getState().equals("1")) {
                            drawable = getResources().getDrawable(R.drawable.circle_green);
                            lin_control.setVisibility(View.GONE);
                            tv_zi.setVisibility(View.VISIBLE);
                        } else if (base.getData().getState().equals("3")) {
                             drawable = getResources().getDrawable(R.drawable.circle_blue);
                            lin_control.setVisibility(View.GONE);
                            tv_zi.setVisibility(View.VISIBLE);
                        }
                        // A null drawable clears the left icon, so an unknown state shows text
                        // only.
                        txt_status.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        txt_status.setCompoundDrawablePadding(5);
                        txt_status.setText(base.getData().getState_name());
                        txt_time.setText(base.getData().getTime());
                        txt_title.setText(base.getData().getTitle());
                        txt_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               // Live type 2 with a URL opens that URL in the common web view.
                               // Otherwise, only when house_id is "0" and live_type_id is not "0"
                               // does it open HouseDetailActivity, passing live_type_id as the
                               // house id. For example, house_id "0" with live_type_id "42" opens
                               // house 42, and any other combination ignores the click.
                               if (2==base.getData().getLive_type()&&!TextUtils.isEmpty(base.getData().getLive_type_url())){
                                           CommonWebViewActivity.openCommonWebView(LivebroadcastActivity.this, base.getData().getLive_type_url());
                               } else if (base.getData().getHouse_id()!=null&&base.getData().getHouse_id().equals("0")){
                                   if (!"0".equals(base.getData().getLive_type_id())){
                                       Intent intent = new Intent(LivebroadcastActivity.this, HouseDetailActivity.class);
                                       intent.putExtra("house_id",""+base.getData().getLive_type_id());
                                       startActivity(intent);

                                   }
                               }
                            }
                        });
                        // Anchor avatar with 2dp rounded corners on all sides and no margin,
                        // loaded straight through Glide rather than GlideImageView.loadImage.
                        Glide.with(this).load(base.getData().getAnchor_icon()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL))).into(user_img);
                        txt_name.setText(base.getData().getAnchor());
                        txt_introduce.setText(base.getData().getAnchor_introduce());
                        txt_content.setText(base.getData().getIntroduce());
                        // Preview broadcasts hide the play icon and disable the cover, so its
                        // click handler never fires.
                        if (base.getData().getState_name().contains("预告")){
                            iv_play.setVisibility(View.GONE);
                            img.setEnabled(false);
                        }
                        // The reminder label shows the action the next tap performs: cancel when
                        // already booked, book otherwise.
                        is_booking = base.getData().getIs_booking();
                        if ("1".equals(is_booking)){
                            txt_yuyue.setText(getResources().getString(R.string.unsubscribe));
                        }else {
                            txt_yuyue.setText(getResources().getString(R.string.appointment_reminder));
                        }
                        lin_remind.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("1".equals(is_booking)){
                                    doYuyue("0");
                                }else {
                                    doYuyue("1");
                                }

                            }
                        });
                        // lin_agent and tv_zi open the same agent dialog; the state branch above
                        // decides which one is visible.
                        lin_agent.setOnClickListener(v -> doAgent(base.getData().getHouse_id()));
                        tv_zi.setOnClickListener(v -> doAgent(base.getData().getHouse_id()));
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    }else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                },e->{e.printStackTrace();});
    }
    /**
     * Sets the title and wires the two header share-style buttons. The listener captures
     * detailData, so later clicks use the data from this response.
     */
    private void initUi(HouseDetailData detailData) {
        tv_live_title.setText(detailData.getTitle());
        iv_share_btn_white.setOnClickListener(v -> ImUtils.doImAllot(this, iv_share_btn_white));
        iv_share_btn_white1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the share card from url, title, description and image. A non-null WeMini
                // also copies its fields into a ShareMini and uses the mini-program builder;
                // otherwise the plain builder is used.
                if (detailData!=null&&detailData.getShare()!=null) {
                    final ShareInfo shareInfo = new ShareInfo(detailData.getShare().getUrl(),
                            detailData.getShare().getTitle()
                            , detailData.getShare().getDesp(), detailData.getShare().getImg());
                    ShareManager shareManager = null;
                    if (detailData.getWeMini() == null) {
                        shareManager = new ShareManager.Builder(LivebroadcastActivity.this, shareInfo).build();
                    } else {
                        HouseDetailData.ShareMini shareMini = new HouseDetailData.ShareMini();
                        shareMini.setId(detailData.getWeMini().getId());
                        shareMini.setTitle(detailData.getWeMini().getTitle());
                        shareMini.setImg(detailData.getWeMini().getImg());
                        shareMini.setUrl(detailData.getWeMini().getUrl());
                        shareMini.setMobile_url(detailData.getWeMini().getMobile_url());
                        shareMini.setDesp(detailData.getWeMini().getDesp());

                        shareManager = new ShareManager.Builder(LivebroadcastActivity.this, shareInfo,shareMini).build();

                    }
                    shareManager.show();
                }
            }
        });
    }
    /**
     * Sends a booking ("1") or cancellation ("0") for this broadcast. A logged-out user is sent to
     * LoginActivity and no request is made. Otherwise a progress dialog labelled by the action
     * stays up until the response or error arrives.
     */
    final void doYuyue(String state){
        //  预约是“1”   取消预约是“0”
        if (!UserSessionUtil.isLogin()) {
            startActivity(LoginActivity.class);
        } else {
            try {

                final ProgressDialog progressDialog ;
                if ("1".equals(state)) {
                   progressDialog= ProgressDialogUtil.getInstance().progressDialog(this, getResources().getString(R.string.appointment_reminder) + "...");
                } else {
                  progressDialog= ProgressDialogUtil.getInstance().progressDialog(this, getResources().getString(R.string.unsubscribe) + "...");
                }
                progressDialog.show();

                // Same pipeline shape as initData: io thread, cancelled on destroy, null responses
                // dropped, results on the main thread. doOnError only dismisses the dialog, so a
                // failed request shows no message.
                RetroAdapter.getService().getLiveBooking(getIntent().getStringExtra("live_id"), state).
                        subscribeOn(Schedulers.io()).compose(this.<ModelBase<com.dortatia.dortatia.model.ServiceData>>bindUntilEvent(ActivityEvent.DESTROY)).filter(modelBase -> null != modelBase)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            progressDialog.dismiss();
                            }

                        })
                        .subscribe(base -> {
                            progressDialog.dismiss();
                            if (base.getCode()==100&&null!=base.getData()){
                                // On success, is_booking and the label flip together. For example,
                                // from "0" a tap sends "1"; a code-100 reply then sets is_booking
                                // to "1" and the label to the unsubscribe text, so the next tap
                                // sends "0".
                                if ("1".equals(state)){
                                    is_booking = "1";
                                    txt_yuyue.setText(getResources().getString(R.string.unsubscribe));
                                    ToastHelper.toast(getResources().getString(R.string.subscribe_ok));
                                }else {
                                    is_booking = "0";
                                    txt_yuyue.setText(getResources().getString(R.string.appointment_reminder));
                                    ToastHelper.toast(getResources().getString(R.string.unsubscribe_ok));
                                }
                            }else {
                                // A failed reply leaves is_booking and the label untouched and
                                // shows the server message.
                                ToastHelper.toast(base.getMsg());

                            }
                        },e->{e.printStackTrace();});
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the default EventBus holds no reference to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DortatiaEventBus dortatiaEventBus) {
        // Any DortatiaEventBus event whose getOpen() is true closes this screen; delivery happens
        // on the main thread.
        if (dortatiaEventBus.getOpen()) {
            finish();
        }
    }
    /**
     * 控制透明度
     *
     * @param alpha 0-1
     */
    public void setAlpha(float alpha) {
        // The solid header and its divider fade in with alpha while the overlay back and share
        // buttons fade out with 1 - alpha. At 0.25 the header is a quarter visible and the overlay
        // three quarters.
        mMainContainer.setAlpha(alpha);
        mDivider.setAlpha(alpha);

        mOvalBackBtn.setAlpha(1 - alpha);
        iv_share_btn_white.setAlpha(1 - alpha);
        iv_share_btn_white1.setAlpha(1 - alpha);
        iv_good_detail_oval_back_bg.setAlpha(1 - alpha);

    }
}
