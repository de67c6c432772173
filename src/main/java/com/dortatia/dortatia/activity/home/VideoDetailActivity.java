/*
 * Shows one video with related videos below it, loaded from one of two endpoints chosen by the
 * launching intent. initData fetches on the IO thread. Back on the main thread it sets up the
 * player, appends a title block and a related-video list to lin_area, and toggles the loading and
 * error panels. It also stores share data, which the toolbar share button reads later. The player
 * then follows the activity lifecycle through pause, resume, release and back-press handling, and
 * tapping the error panel runs initData again.
 */
package com.dortatia.dortatia.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videoplayer.ijk.IjkPlayer;
import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.dueeeke.videoplayer.player.PlayerFactory;
import com.gyf.barlibrary.ImmersionBar;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.PlayData;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.model.VideoDetailData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.share.ShareManager;
import com.dortatia.dortatia.view.DefinitionController;
import com.dortatia.dortatia.view.DefinitionVideoView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.LinkedHashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoDetailActivity extends BaseNewActivity {
    /**
     * Share data from the play-detail response. It stays null on the other path and until that
     * response succeeds.
     */
    private PlayData.ShareBean bean;
    /**
     * Share data from the video-detail response; the share button checks it before bean.
     */
    private VideoDetailData.ShareBean shareBean;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.player)
    DefinitionVideoView mVideoView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.lin_area)
    LinearLayout lin_area;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initData() {
        // Each load starts with the spinner shown and the error panel hidden, including retries
        // started from the error panel.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // A missing type extra selects the video-detail endpoint, and any non-null value, even an
        // empty one, selects the play-detail endpoint. Both requests send the house_id extra as
        // the identifier.
        String type = getIntent().getStringExtra("type");
        if (type == null) {
            // The subscription ends when the activity is destroyed, and null responses are
            // dropped. Results move to the main thread before any view is touched.
            RetroAdapter.getService().getVideoDetail(getIntent().getStringExtra("house_id"))
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(base -> base != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed request shows the error panel so the user can tap it to
                            // retry. The error handler passed to subscribe then only prints the
                            // stack trace, so the failure is not rethrown.
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    })
                    .subscribe(base -> {
                        // Only a response with code 100 and non-null data is rendered; anything
                        // else shows the error panel. The render calls append to lin_area in
                        // order, so the title block sits above the related-video list.
                        if (base.getCode() == 100 && base.getData() != null) {
                            shareBean = base.getData().getShare();
                            rendVideo(base.getData());
                            rendTitle(base.getData());
                            rendVideoMore(base.getData());
                            errorView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }, Throwable::printStackTrace);
        } else {
            RetroAdapter.getService().getPlayDetail(getIntent().getStringExtra("house_id"))
                    .subscribeOn(Schedulers.io())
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
                        // Same checks as the video-detail branch. Here the title comes from
                        // rendPlayTitle and the related list from the response's houses, and the
                        // player waits for the user to confirm in a dialog before starting.
                        if (base.getCode() == 100 && base.getData() != null) {
                            bean = base.getData().getShare();
                            rendVideo(base.getData());
                            rendPlayTitle(base.getData());
                            rendVideoMore(base.getData().getHouses());
                            errorView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }, Throwable::printStackTrace);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)     //顶部状态栏颜色
                .statusBarDarkFont(true)     //状态栏深色字体
                .init();
    }

    private void rendPlayTitle(PlayData data) {
        // Fills time, title and introduction text from the play data, then appends the block to
        // lin_area.
        View view = View.inflate(getApplicationContext(), R.layout.layout_play_title, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView time = (TextView) view.findViewById(R.id.time);
        TextView desc = (TextView) view.findViewById(R.id.desc);
        time.setText(data.getTime());
        title.setText(data.getTitle());
        desc.setText(data.getIntroduce());
        lin_area.addView(view);
    }

    private void rendVideo(PlayData data) {
        // A new controller supplies the thumbnail shown before playback, with its title set empty.
        DefinitionController controller = new DefinitionController(this);
        controller.setTitle("");
        // The cover image loads into the controller's thumbnail with all four corners rounded by 2
        // dp in pixels and a margin of 0.
        Glide.with(this).load(data.getImg()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL))).into(controller.getThumb());
        // Each player the factory makes is an IJK player whose one extra option enables accurate
        // seeking, so a seek lands on the requested position rather than a nearby keyframe.
        mVideoView.setPlayerFactory(new PlayerFactory() {
            @Override
            public AbstractPlayer createPlayer() {
                return new IjkPlayer(VideoDetailActivity.this) {
                    @Override
                    public void setOptions() {
                        //开启精确seek
                        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
                    }
                };
            }
        });
        // Only one quality is offered, keyed by the standard-definition label. A LinkedHashMap
        // keeps entries in insertion order for the definition list.
        LinkedHashMap<String, String> videos = new LinkedHashMap<>();
        videos.put("标清", data.getVideo());
        mVideoView.setDefinitionVideos(videos);
        mVideoView.setVideoController(controller);
        // Playback on this path never starts by itself. The dialog built from the not-Wi-Fi
        // strings is shown on every successful play-detail load, and only its positive button
        // calls start.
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

    private void rendVideoMore(List<PlayData.HousesBean> list) {
        // Appends a divider and a related-videos heading, then one row per entry in list. An empty
        // list leaves only the divider and the heading.
        View commonline = View.inflate(getApplicationContext(), R.layout.layout_home_commonline, null);
        lin_area.addView(commonline);
        View view = View.inflate(getApplicationContext(), R.layout.layout_home_common_head, null);
        TextView textView = (TextView) view.findViewById(R.id.name);
        textView.setText("相关视频");
        lin_area.addView(view);

        for (int i = 0; i < list.size(); i++) {
            View list_layout = View.inflate(getApplicationContext(), R.layout.layout_video_list, null);
            PlayData.HousesBean bean = list.get(i);
            GlideImageView imageView = (GlideImageView) list_layout.findViewById(R.id.image);
            // Unlike the other overload, rows here load their image through GlideImageView's own
            // loadImage, without the rounded-corner transform.
            imageView.loadImage(bean.getImg());
            TextView title = (TextView) list_layout.findViewById(R.id.title);
            TextView video_value = (TextView) list_layout.findViewById(R.id.video_value);
            TextView video_size = (TextView) list_layout.findViewById(R.id.video_size);
            TextView video_per = (TextView) list_layout.findViewById(R.id.video_per);
            TextView subtitle_one = (TextView) list_layout.findViewById(R.id.vv_title);
            // An empty or null subtitle leaves whatever text the row layout already holds.
            if (!TextUtils.isEmpty(bean.getSubtitle())){
                subtitle_one.setText(bean.getSubtitle());
            }
            title.setText(bean.getTitle());
            // Price is shown with a ¥ prefix; a price of 120 displays as ¥120.
            video_value.setText("¥" + bean.getPrice());
            video_size.setText(bean.getSize());
            video_per.setText(bean.getTenement());
            list_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TCAgent.onEvent(VideoDetailActivity.this,"视频详情页","相关视频");
                    // Opens a new instance of this screen for the tapped video, passing video_id
                    // as house_id with no type extra, so it always loads through the video-detail
                    // endpoint. Finishing this screen keeps the back stack from growing with each
                    // hop.
                    Intent intent = new Intent(VideoDetailActivity.this, VideoDetailActivity.class);
                    intent.putExtra("house_id", "" + bean.getVideo_id());
                    startActivity(intent);
                    finish();
                }
            });
            lin_area.addView(list_layout);
        }
    }

    /**
     * Builds rows the same way as the list overload, but the items come from the video-detail data
     * and images get the 2 dp rounded-corner transform.
     */
    private void rendVideoMore(VideoDetailData data) {
        View commonline = View.inflate(getApplicationContext(), R.layout.layout_home_commonline, null);
        lin_area.addView(commonline);
        View view = View.inflate(getApplicationContext(), R.layout.layout_home_common_head, null);
        TextView textView = (TextView) view.findViewById(R.id.name);
        textView.setText("相关视频");
        lin_area.addView(view);

        for (int i = 0; i < data.getItems().size(); i++) {
            View list_layout = View.inflate(getApplicationContext(), R.layout.layout_video_list, null);
            VideoDetailData.ItemsBean bean = data.getItems().get(i);
            GlideImageView imageView = (GlideImageView) list_layout.findViewById(R.id.image);
            Glide.with(this).load(bean.getImg()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL))).into(imageView);
            TextView title = (TextView) list_layout.findViewById(R.id.title);
            TextView video_value = (TextView) list_layout.findViewById(R.id.video_value);
            TextView video_size = (TextView) list_layout.findViewById(R.id.video_size);
            TextView video_per = (TextView) list_layout.findViewById(R.id.video_per);
            TextView subtitle_one = (TextView) list_layout.findViewById(R.id.vv_title);
            if (!TextUtils.isEmpty(bean.getSubtitle())){
                subtitle_one.setText(bean.getSubtitle());
            }
            title.setText(bean.getTitle());
            video_value.setText("¥" + bean.getPrice());
            video_size.setText(bean.getSize());
            video_per.setText(bean.getTenement());
            list_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TCAgent.onEvent(VideoDetailActivity.this,"视频详情页","相关视频");
                    Intent intent = new Intent(VideoDetailActivity.this, VideoDetailActivity.class);
                    intent.putExtra("house_id", "" + bean.getVideo_id());
                    startActivity(intent);
                    finish();
                }
            });
            lin_area.addView(list_layout);
        }
    }

    /**
     * Builds the header block from the detail object's title, price, size, tenement, rent earnings
     * and year change. The detail link opens the house page for the same detail id without closing
     * this screen.
     */
    private void rendTitle(VideoDetailData data) {
        View view = View.inflate(getApplicationContext(), R.layout.layout_video_detail_title, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView video_value = (TextView) view.findViewById(R.id.video_value);
        TextView video_size = (TextView) view.findViewById(R.id.video_size);
        TextView video_per = (TextView) view.findViewById(R.id.video_per);
        TextView video_detail = (TextView) view.findViewById(R.id.video_detail);
        TextView year_earn = (TextView) view.findViewById(R.id.year_earn);
        TextView year_price = (TextView) view.findViewById(R.id.fang_price);
        title.setText(data.getDetail().getTitle());
        video_value.setText("¥" + data.getDetail().getPrice());
        video_size.setText(data.getDetail().getSize());
        video_per.setText(data.getDetail().getTenement());
        year_earn.setText(data.getDetail().getRent_earn());
        year_price.setText(data.getDetail().getYear_change());
        video_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TCAgent.onEvent(VideoDetailActivity.this,"视频详情页","项目详情");
                Intent intent = new Intent(VideoDetailActivity.this, HouseDetailActivity.class);
                intent.putExtra("house_id", "" + data.getDetail().getId());
                startActivity(intent);
            }
        });
        lin_area.addView(view);
    }

    /**
     * Sets up the player the same way as the play-detail overload but starts playback at once,
     * with no network prompt.
     */
    private void rendVideo(VideoDetailData data) {
        DefinitionController controller = new DefinitionController(this);
        controller.setTitle("");
        Glide.with(this).load(data.getDetail().getImg()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL))).into(controller.getThumb());
        mVideoView.setPlayerFactory(new PlayerFactory() {
            @Override
            public AbstractPlayer createPlayer() {
                return new IjkPlayer(VideoDetailActivity.this) {
                    @Override
                    public void setOptions() {
                        //开启精确seek
                        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
                    }
                };
            }
        });
        LinkedHashMap<String, String> videos = new LinkedHashMap<>();
        videos.put("标清", data.getDetail().getVideo());
        mVideoView.setDefinitionVideos(videos);
        mVideoView.setVideoController(controller);
        mVideoView.start();
    }

    @Override
    protected void initView() {
        initToolbar();
        // Tapping the error panel repeats the whole load with the same intent extras.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        TCAgent.onEvent(this,"视频详情页");
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.tv_right2)
    TextView tv_right2;

    @Bind(R.id.tv_right)
    TextView tv_right;

    private void initToolbar() {
        toolbar.setNavigationOnClickListener((v) -> this.finish());
        toolbar_title.setText("视频详情页");
        // Both right-hand buttons are text views that show icons through their background
        // drawables. tv_right hands the click to ImUtils.doImAllot along with the toolbar title
        // view.
        tv_right.setBackgroundResource(R.drawable.ic_add_im);
        tv_right2.setBackgroundResource(R.drawable.detail_share);
        tv_right.setOnClickListener((v)->{
            ImUtils.doImAllot(this, toolbar_title);
        });
        tv_right2.setOnClickListener((v)->{
            // Video-detail share data wins when present, then play-detail data. Before either
            // response succeeds, a tap does nothing.
            if (shareBean != null) {
                TCAgent.onEvent(this,"视频详情页","分享");
                ShareInfo shareInfo = new ShareInfo(shareBean.getUrl(), shareBean.getTitle(), shareBean.getDesc(), shareBean.getImg());
                new ShareManager.Builder(this, shareInfo)
                        .build()
                        .show();
            } else if (bean != null) {
                TCAgent.onEvent(this,"视频详情页","分享");
                ShareInfo shareInfo = new ShareInfo(bean.getUrl(), bean.getTitle(), bean.getDesc(), bean.getImg());
                new ShareManager.Builder(this, shareInfo)
                        .build()
                        .show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume ties playback to the screen being in the
        // foreground; onDestroy releases the player.
        if (mVideoView != null) {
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
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first. Only when its onBackPressed returns false does the
        // activity handle the back press itself.
        if (mVideoView != null && !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
