/*
 * Shows one video's details and plays it. openDetail starts the screen with an id extra, initData
 * fetches the detail for that id, and renderVideoData fills the player, title, author, play count,
 * share button and recommendation list. The video view comes from the generated binder, while the
 * other views are looked up in initView. initView must have run before the response arrives,
 * because the callbacks toggle errorView and loadingView. Tapping a recommendation opens another
 * instance of this screen with that item's id, and the lifecycle callbacks pause, resume and
 * release the player.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.CourseAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.model.VideoData;
import com.dortatia.dortatia.model.VideoMigrateData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.share.ShareManager;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.DefinitionController;
import com.dortatia.dortatia.view.DefinitionVideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频播放页
 */
public class PlayerActivity extends BaseNewActivity {

    /**
     * Assigned by PlayerActivity$$ViewBinder and set back to null by its unbind, which is why the
     * lifecycle methods check it for null.
     */
    @Bind(R.id.player)
    DefinitionVideoView mVideoView;
    View errorView;
    View loadingView;
    private TextView tv_title;
    private TextView toolbar_title;
    private TextView tv_right2;
    private Toolbar toolbar;
    private TextView tv_auther;
    private TextView tv_play;
    private LinearLayout lin_video;
    private RecyclerView recycler_view;
    private CourseAdapter mAdapter;
    private List<VideoData> mList = new ArrayList<>();
    private VideoData mvideoData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player;
    }

    /**
     * Starts this screen; initData reads the id back from the same "id" extra, so both keys must
     * match.
     */
    public static void openDetail(Context context,String id) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        errorView = findViewById(R.id.net_error_panel);
        loadingView = findViewById(R.id.loading_layout);
        tv_title = ((TextView) findViewById(R.id.tv_title));
        toolbar_title = ((TextView) findViewById(R.id.toolbar_title));
        tv_right2 = ((TextView) findViewById(R.id.tv_right2));
        toolbar = ((Toolbar) findViewById(R.id.toolbar));
        tv_auther = ((TextView) findViewById(R.id.tv_auther));
        tv_play = ((TextView) findViewById(R.id.tv_play));
        lin_video = ((LinearLayout) findViewById(R.id.lin_video));
        recycler_view = ((RecyclerView) findViewById(R.id.recycler_view));

        toolbar.setNavigationOnClickListener(
                v -> finish());
        toolbar_title.setText("视频详情");

    }

    @Override
    protected void initData() {


        // bindUntilEvent drops the subscription on DESTROY, so no callback touches views after the
        // activity is destroyed. Null responses are filtered out, and then neither callback runs.
        String id = getIntent().getStringExtra("id");
        RetroAdapter.getService().getMigrateVideoDetail(id)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                })
                .subscribe(
                        (ModelBase<VideoMigrateData> base) -> {
                            // A response is rendered only when its code equals 100 and its data is
                            // non-null; any other response shows the error panel.
                            if (base.getCode() == 100 && base.getData() != null) {
                                renderVideoData(base.getData());
                                errorView.setVisibility(View.GONE);
                                loadingView.setVisibility(View.GONE);
                            } else {
                                errorView.setVisibility(View.VISIBLE);
                                loadingView.setVisibility(View.GONE);
                            }
                        },
                        throwable -> {
                            // Failures are printed and the error panel replaces the loading
                            // panel.
                            throwable.printStackTrace();
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);

                        });
    }

    private void renderVideoData(VideoMigrateData data) {
        // A new controller is built per response, and its thumb view receives the cover image
        // before the controller is attached to the video view.
        DefinitionController controller = new DefinitionController(this);
        //如果你不需要视频标题播放时可以隐藏它,或者不设置视频标题
        controller.setTitle("");
        //封面缩略图
        if (data.getVideo() != null) {
            // The cover is loaded with all corners rounded by a radius of DisplayUtil.dip2px(2)
            // and a zero margin.
            Glide.with(PlayerActivity.this).load(data.getVideo().getCover_app()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL))).into(controller.getThumb());
        }

        // Each player the video view creates is an IjkPlayer whose setOptions turns on the
        // enable-accurate-seek player option.
        mVideoView.setPlayerFactory(new PlayerFactory() {
            @Override
            public AbstractPlayer createPlayer() {
                return new IjkPlayer(PlayerActivity.this){
                    @Override
                    public void setOptions() {
                        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1L);
                    }
                };
            }
        });
        // A LinkedHashMap keeps the definitions in insertion order; with no video the map stays
        // empty.
        LinkedHashMap<String, String> videos = new LinkedHashMap<>();
        if (data.getVideo() != null) {
            videos.put("标清", data.getVideo().getUrl());
        }
        mVideoView.setDefinitionVideos(videos);
        mVideoView.setVideoController(controller);
        // Without a video, the player area and the share button are hidden, and recommendations
        // are shown only when that list is non-empty.
        if (data.getVideo() == null) {
            lin_video.setVisibility(View.GONE);
            tv_right2.setVisibility(View.GONE);
            if (!data.getVideo_recommand().isEmpty()) {
                initRecyclerView(data.getVideo_recommand());
            }
        } else {
            tv_auther.setText(data.getVideo().getAuthor());
            // The play count gets a suffix, e.g. live_num 1200 becomes "1200播放".
            tv_play.setText(data.getVideo().getLive_num() + "播放");
            mvideoData = data.getVideo();
            tv_title.setText(data.getVideo().getTitle());
            initRecyclerView(data.getVideo_recommand());
            tv_right2.setBackgroundResource(R.drawable.detail_share);
            // The share sheet opens only when the video carries share info; otherwise the tap does
            // nothing.
            tv_right2.setOnClickListener(view -> {
                if (data.getVideo().getShare() != null) {
                    ShareInfo info = new ShareInfo(data.getVideo().getShare().getUrl(),
                            data.getVideo().getShare().getTitle(),
                            data.getVideo().getShare().getDesp(),
                            data.getVideo().getShare().getImg());
                    new ShareManager.Builder(PlayerActivity.this, info).build().show();
                }
            });
        }
    }

    private void initRecyclerView(List<VideoData> data) {
        // Scrolling of the list is switched off through setScrollEnabled(false) on the custom
        // manager.
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        manager.setScrollEnabled(false);
        mAdapter = new CourseAdapter(data);
        recycler_view.setAdapter(mAdapter);
        // The handler reads from the list passed in, so position indexes that same list; each tap
        // stacks a new PlayerActivity on top of this one.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            openDetail(PlayerActivity.this, data.get(position).getId());
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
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

    /**
     * The video view gets the back press first and returns true when it consumed it; only a false
     * result falls through to the activity's default. Any exception thrown here is printed, and
     * the press is otherwise dropped.
     */
    @Override
    public void onBackPressed() {
        try {
            if (!mVideoView.onBackPressed()) {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
