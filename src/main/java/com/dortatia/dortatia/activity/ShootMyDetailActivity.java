/*
 * Shows one short video post with its author, like and comment counts, location text, review state
 * and a paged comment list, and lets the viewer like, follow, share, comment, delete and play or
 * pause it. initView wires the views and reads the launch extras; initData resolves the post id
 * and calls getData, which fetches the detail and then the first comment page. The detail reply
 * feeds rendData, setEvents and rendState. Like, follow and comment changes go to the server first
 * and change the screen only after a code 100 reply, and EventBus tells other screens about them.
 * When the screen is launched with a like_position extra, leaving it can return that position and
 * the shown like count as result 302, and deleting the post returns result 303.
 */
package com.dortatia.dortatia.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.adapter.ShootCommentAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.CommentBean;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.ShareData;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.model.ShootDetailBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.RxUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.share.ShareManager;
import com.dortatia.dortatia.view.CommentShootDialog;
import com.dortatia.dortatia.view.CustomLoadMoreView;
import com.dortatia.dortatia.view.video.IjkVideoView;
import com.dortatia.dortatia.view.video.PlayerConfig;
import com.dortatia.dortatia.view.video.TikTokController;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 抖音个人拍摄详情页
 */
public class ShootMyDetailActivity extends BaseNewActivity {


    @Bind(R.id.tv_fav)
    TextView tvFav;
    @Bind(R.id.tv_ping)
    TextView tvPing;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.re_location)
    RelativeLayout reLocation;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.iv_user)
    ImageView ivUser;
    @Bind(R.id.iv_check)
    ImageView ivCheck;

    @Bind(R.id.re_content)
    RelativeLayout reContent;
    @Bind(R.id.re_im)
    RelativeLayout re_im;
    @Bind(R.id.tv_buliding)
    TextView tvBuliding;
    @Bind(R.id.re_bottom)
    RelativeLayout reBottom;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.player)
    IjkVideoView ijkVideoView;

    RelativeLayout re_close;
    TextView tv_all;



    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;


    @Bind(R.id.re_state)
    RelativeLayout re_state;
    @Bind(R.id.tv_state)
    TextView tv_state;

    @Bind(R.id.re_del)
    RelativeLayout re_del;

    @Bind(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Built anew in rendData on each successful detail load, and holds the thumbnail and the play
     * button. It is null until the first load succeeds, which is why the back handlers check it.
     */
    private TikTokController controller;


    /**
     * Follow state of the post's author as last confirmed by the server. It is seeded from
     * is_attention and flipped only after a code 100 follow reply.
     */
    private boolean isGuan;

    /**
     * Next comment page to request, starting at 1. Load-more increments it, and every full comment
     * refresh resets it to 1.
     */
    int mpage = 1;
    RecyclerView recycler_view;
    private ShootCommentAdapter mAdapter;
    /**
     * Local mirror of the comments the adapter shows. Click handlers index into it by adapter
     * position, so it must stay in step with the adapter's data.
     */
    List<CommentBean> mcommentBeanList = new ArrayList<>();
    LinearLayout lin_top;
    /**
     * Counts from the last detail load; later likes and comment events do not change them.
     */
    private int mLikeCount;
    private int mCommentCount;
    TextView send_cmt;
    RelativeLayout re_comment;
    private String url_img = "";
    private String url_video = "";
    /**
     * isFav is the current like state and changes only after the server accepts a like tap.
     * initFav keeps the state from the detail load, and doFav uses it to work out the count to
     * show.
     */
    private boolean isFav;
    private boolean initFav;
    /**
     * Launches with only the post id, so the type, like_position and mpassport_id extras are
     * absent. As a result the delete button stays hidden, no result is returned and the chat
     * button is shown.
     */
    public static void openActivity(Context context,String id) {
        Intent intent = new Intent(context, ShootMyDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    //没赞得个数判断(点赞之后的位置和点赞后的个数)
    private int like_position;
    /**
     * Seeded from the like_count extra; the toolbar handler moves it by one when the like state
     * has changed from its starting value.
     */
    private int like_count;
    /**
     * Like state from the most recent detail reply: 0 means not liked at load, and any other value
     * means liked.
     */
    private int like_init;
    /**
     * When like_position is present, both extras must hold decimal integers, because
     * Integer.parseInt throws on anything else, including a missing like_count.
     */
    private void initFamous(){
        if (getIntent().getStringExtra("like_position")!=null){
            like_position = Integer.parseInt(getIntent().getStringExtra("like_position"));
            like_count = Integer.parseInt(getIntent().getStringExtra("like_count"));
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoot_my_detail;
    }
    @Override
    protected void initData() {
        // Starts in the loading state; the detail reply later hides it and shows either the
        // content or the error panel.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // A data URI replaces the id with its path stripped of every slash, so a path of /abc/123
        // gives abc123.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String path = uri.getPath();
            if (path != null) {
                path = path.replace("/", "");
                id = path;
            }
        }
        getData();
    }
    /**
     * Post id used by every request here except the post deletion, which reads the id extra again.
     */
    private String id = "";
    private void getData(){
        // Bound to DESTROY, so a reply that arrives after the screen closes is dropped; null
        // replies are filtered out before they reach the main thread.
        RetroAdapter.getService().getLupaiDetail(id)
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<ShootDetailBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Func1<ModelBase<ShootDetailBean>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<ShootDetailBean> base) {
                        return base != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // The refresh spinner is stopped on errors as well as on replies.
                        smartRefreshLayout.finishRefresh(true);
                    }
                })
                .subscribe(new Action1<ModelBase<ShootDetailBean>>() {
                    @Override
                    public void call(ModelBase<ShootDetailBean> base) {
                        smartRefreshLayout.finishRefresh(true);
                        // Only code 100 counts as success; any other code shows the error panel
                        // and renders no content. like_init is captured before rendData so that
                        // the toolbar handler can compare against the loaded state.
                        if (base.getCode() == 100) {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                            rendDel();
                            like_init = base.getData().getIs_fav();
                            rendData(base.getData());
                            setEvents(base.getData());
                            rendState(base.getData());
                        } else {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                }, e -> {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                });
        // The first comment page is requested at once, alongside the detail request rather than
        // after it, using the current mpage.
        getCommonList();
    }
    //只有个人作品才显示删除操作
    private void rendDel(){
        // Shows the delete button only when the type extra equals my_lupai; otherwise the button
        // keeps its layout visibility.
        if ("my_lupai".equals(getIntent().getStringExtra("type"))){
            re_del.setVisibility(View.VISIBLE);
        }
    }
    /**
     * State 0 shows the under-review banner, state 2 shows the failed banner with the verify
     * reason, and any other state hides the banner. A reason longer than 10 characters is cut to
     * its first 10 plus an ellipsis, so a 14-character reason shows 10 of them, while a
     * 10-character reason shows in full.
     */
    private void rendState(ShootDetailBean data){
        if (data.getState() == 0) {
            re_state.setVisibility(View.VISIBLE);
            tv_state.setText(getResources().getString(R.string.visible_during_review));
            tv_state.setBackgroundResource(R.drawable.bg_tuoyuan_a3a944);
        }else if (data.getState() == 2){
            re_state.setVisibility(View.VISIBLE);
            if (data.getVerify_reason().length() > 10) {
                tv_state.setText(getResources().getString(R.string.during_review_failed) + data.getVerify_reason().substring(0, 10) + "...");
            } else {
                tv_state.setText(getResources().getString(R.string.during_review_failed) + data.getVerify_reason());
            }
            tv_state.setBackgroundResource(R.drawable.bg_tuoyuan_df6379);
        } else {
            re_state.setVisibility(View.GONE);
        }
    }
    /**
     * Fetches comment page mpage. Page 1 replaces the list and decides whether load-more is turned
     * on, while later pages append to it. Failures are swallowed and leave the list as it was.
     */
    final void getCommonList() {
        RetroAdapter.getService().getCommentList(id,""+mpage)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ModelBase<List<CommentBean>>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<List<CommentBean>> base) {
                        return base != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                    }
                })
                .subscribe(new Action1<ModelBase<List<CommentBean>>>() {
                    @Override
                    public void call(ModelBase<List<CommentBean>> base) {
                        if (base.getCode() == 100) {
                            // Page 1 replaces the list: the field takes a copy of the server's list,
                            // and the server's list is handed to the adapter. Load more is wired only
                            // when the first page holds 10 or more items, which counts as a full
                            // page.
                            if (mpage == 1) {
                                mcommentBeanList.clear();
                                mcommentBeanList = new ArrayList<>(base.getData());
                                mAdapter.setNewData(base.getData());
                                mAdapter.notifyDataSetChanged();
                                if (mcommentBeanList.isEmpty()){
                                    tv_all.setVisibility(View.INVISIBLE);
                                    re_close.setVisibility(View.INVISIBLE);
                                    recycler_view.setVisibility(View.INVISIBLE);
                                }else{
                                    tv_all.setVisibility(View.VISIBLE);
                                    re_close.setVisibility(View.VISIBLE);
                                    recycler_view.setVisibility(View.VISIBLE);
                                    // A first page of at least 10 items turns on load-more. Each
                                    // load-more request raises mpage and calls this method again,
                                    // so the next reply takes the append branch below.
                                    if (mcommentBeanList.size()>9) {
                                        mAdapter.setLoadMoreView(new CustomLoadMoreView());
                                        mAdapter.setEnableLoadMore(true);
                                        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                            @Override
                                            public void onLoadMoreRequested() {
                                                mpage++;
                                                getCommonList();
                                            }
                                        });
                                        if (base.getData().size() < 10) {
                                            mAdapter.loadMoreEnd(true);
                                        } else {
                                            mAdapter.loadMoreComplete();
                                        }
                                    }
                                    recycler_view.scrollToPosition(0);
                                }
                            } else {
                                // An empty later page ends loading. A page shorter than 10 items
                                // is appended and then ends loading, while a page of 10 or more
                                // leaves load-more on for one more request. The mirror list and
                                // the adapter receive the same items.
                                if (base.getData().isEmpty()) {
                                    mAdapter.loadMoreEnd(true);
                                } else {
                                    mcommentBeanList.addAll(base.getData());
                                    mAdapter.addData(base.getData());
                                    mAdapter.notifyDataSetChanged();
                                    if (base.getData().size()<10) {
                                        mAdapter.loadMoreEnd();
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }
                                }
                            }
                        }
                    }
                }, e -> {
                });
    }
    /**
     * Fills the screen from one detail reply and wires the follow, avatar and toolbar taps and the
     * player. Counts are written only when above zero, so a zero count leaves whatever label the
     * layout already shows. Because this runs on each successful load, a pull-to-refresh rebuilds
     * the controller and restarts the player.
     */
    private void rendData(ShootDetailBean data){
        mCommentCount = data.getComment_count();
        mLikeCount = data.getLike_count();

        if (data.getComment_count()>0) {
            tvPing.setText("" + data.getComment_count());
        }
        if (data.getLike_count()>0){
            tvFav.setText(""+data.getLike_count());
        }

        // The location label and the building label both show house_info.
        tvLocation.setText(data.getHouse_info());
        tvBuliding.setText(data.getHouse_info());
        tvContent.setText(data.getContent());

        if (data.getIs_attention()==0){
            isGuan = false;
            ivCheck.setImageResource(R.drawable.btn_add_red);
        }else {
            isGuan = true;
            ivCheck.setImageResource(R.drawable.shoot_check);
        }

        ivUser.setOnClickListener(view -> {
            MyShootActivity.openActivituy(ShootMyDetailActivity.this,data.getPassport_id());
        });

        // The house bar is hidden when house_id is empty or "0".
        if (TextUtils.isEmpty(data.getHouse_id()) || "0".equals(data.getHouse_id())){
            reBottom.setVisibility(View.INVISIBLE);
        }
        // Each tap sends a follow request. The icon and isGuan flip only after a code 100 reply,
        // so the reply is treated as a toggle of whatever state the screen last showed, and the
        // refresh event lets other lists reload.
        ivCheck.setOnClickListener(view -> {
            //全局关注
            RetroAdapter.getService().getAttention(data.getPassport_id())
                    .subscribeOn(Schedulers.io())
                    .filter(base -> base != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(e -> {

                    })
                    .subscribe(base -> {
                        if (base.getCode() == 100){
                            EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_REFERSH_LUPAI,""));
                            if (!isGuan){
                                isGuan = true;
                                ivCheck.setImageResource(R.drawable.shoot_check);
                            }else {
                                isGuan = false;
                                ivCheck.setImageResource(R.drawable.btn_add_red);
                            }
                        }
                    }, Throwable::printStackTrace);
        });

        if (data.getIs_fav() == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.shoot_red);
            tvFav.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.shoot_like);
            tvFav.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        tv_all.setText(data.getComment_count() + getResources().getString(R.string.num_comments));

        //分享
        setShare(data.getShare());
        Glide.with(this).load(data.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivUser);

        url_img = data.getImg();
        url_video = data.getUrl();

        // The URL and controller are attached before start, and the looping, progress-saving
        // config is set right after start.
        ijkVideoView.setUrl(url_video);

        ijkVideoView.setTitle("");

        controller = new TikTokController(this);
        Glide.with(this).load(url_img).into(controller.getThumb());

        ijkVideoView.setVideoController(controller);

        ijkVideoView.start();


        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .savingProgress()
                .disableAudioFocus()
                .setLooping()
                .build();
        ijkVideoView.setPlayerConfig(playerConfig);

        // A tap on the controller pauses while playing and starts in every other player state.
        controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ijkVideoView.getCurrentPlayState() == IjkVideoView.STATE_PLAYING){
                    ijkVideoView.pause();
                }else{
                    ijkVideoView.start();
                }
            }
        });

        // With a like_position extra, the toolbar tap sends result 302 only when the like state
        // differs from the loaded one. For example, a post loaded as liked (like_init 1) and then
        // unliked (isFav false) gives true != false, so the result is sent; tapping like twice,
        // back to the start, sends nothing. The like_count extra is "0" when tvFav's text contains
        // 赞, and its trimmed text otherwise.
        toolbar.setOnClickListener(v -> {
            if (getIntent().getStringExtra("like_position")!=null) {
                Intent i=new Intent();
                i.putExtra("like_position",getIntent().getStringExtra("like_position"));
                if (like_init==0){
                    //初始没点 有没有后续操作
                    if (isFav){
                        like_count++;
                    }
                }else{
                    if (!isFav){
                        like_count--;
                    }
                }
                if (tvFav.getText().toString().contains("赞")){
                    i.putExtra("like_count","0");
                }else {
                    i.putExtra("like_count",tvFav.getText().toString().trim());
                }
                if ((like_init != 0) != isFav) {
                    //返回之后再去处理
                    setResult(302, i);
                }
                finish();
            }else{
                finish();
            }
        });

    }
    /**
     * The ShareInfo is built from shareData at tap time; shareData comes from the detail reply
     * that rendData passes in.
     */
    private void setShare(ShareData shareData) {
        tvShare.setOnClickListener(v -> {
            ShareInfo shareInfo = new ShareInfo(shareData.getUrl(), shareData.getTitle(), shareData.getDesp(),
                    shareData.getImg());
            ShareManager shareManager = new ShareManager
                    .Builder(this, shareInfo)
                    .build();
            shareManager.show();
        });
    }
    /**
     * Wires the remaining taps for one loaded post, and seeds isFav and initFav from is_fav: 0
     * means not liked, and any other value means liked.
     */
    private void setEvents(ShootDetailBean data) {
        reBottom.setOnClickListener(view -> {
            HouseDetailActivity.openHouseDetail(this,data.getHouse_id());
        });
        if (data.getIs_fav() == 0) {
            isFav = false;
            initFav = false;
        } else {
            isFav = true;
            initFav = true;
        }
        // throttleFirst passes the first tap and drops any others for 1500 ms, so quick repeated
        // taps send one like request. The current isFav is passed so that doFav knows the state
        // before the tap. Users who are not logged in go to the login screen instead.
        RxUtils.clickView(tvFav).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!UserSessionUtil.isLogin()){
                    startActivity(new Intent(ShootMyDetailActivity.this,LoginActivity.class));
                }else {
                    doFav(isFav);
                }
            }
        });
        // Opens the comment panel. When the count from the last load is zero, the comment dialog
        // also opens with parent "0", so the first comment can be written right away.
        tvPing.setOnClickListener(v -> {
            if (!UserSessionUtil.isLogin()){
                startActivity(new Intent(this,LoginActivity.class));
            }else {
                re_comment.setVisibility(View.VISIBLE);
                if (mCommentCount == 0) { //也可能是点评论个数默认为0的时候，弹框去发表评论
                    new CommentShootDialog(this, data.getId(), "0", "").show();
                }
            }
        });
        // Posts a comment under mpid, which is "0" until a comment in the list is tapped and then
        // holds that comment's pid.
        send_cmt.setOnClickListener(v -> {
            if (UserSessionUtil.isLogin()) {

                            new CommentShootDialog(this, data.getId(), mpid, "").show();

            } else {
                startActivity(new Intent(ShootMyDetailActivity.this, LoginActivity.class));
            }
        });
        // Tapping the top strip or the close button hides the comment panel.
        lin_top.setOnClickListener(v -> {
            re_comment.setVisibility(View.GONE);
        });
        re_close.setOnClickListener(v -> {
            re_comment.setVisibility(View.GONE);
        });
        // Deletion runs only after the confirm button; cancel just closes the dialog.
        re_del.setOnClickListener(v -> {


            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.del_comment));
            builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    doDelVideo();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        });
    }
    /**
     * Shows a progress dialog that is dismissed on both a reply and an error. On code 100 it
     * returns result 303 with the like_position extra, which is null when the screen was launched
     * without it, and closes the screen; other codes leave the screen open.
     */
    final void doDelVideo(){
        ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(this, getResources().getString(R.string.deling));
        dialog.show();
        RetroAdapter.getService().getDelLuPai(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        dialog.dismiss();
                    }
                })
                .subscribe(base -> {
                    dialog.dismiss();
                    if (base.getCode()==100){
                        ToastHelper.toast(getResources().getString(R.string.delete_success));
                        Intent i=new Intent();
                        i.putExtra("like_position",getIntent().getStringExtra("like_position"));
                        setResult(303,i);
                        finish();
                    }
                }, Throwable::printStackTrace);
    }
    /**
     * Holds the subscription of the latest like request, replaced on each tap.
     */
    private Subscription favobservable;
    /**
     * The parameter isFav shadows the field and holds the state before the tap. The field is
     * changed through ShootMyDetailActivity.this, and only after a code 100 reply. mLikeCount is
     * never updated after load, so every shown count comes from the server's original value.
     * Liking shows mLikeCount if the video started liked, else mLikeCount + 1 (5 becomes 6).
     * Unliking shows mLikeCount - 1 if the video started liked (5 becomes 4), or mLikeCount if it
     * did not, and the video_like label where that is 0.
     */
    private void doFav(boolean isFav) {
        favobservable = RetroAdapter.getService()
                .getLupaiFav(id)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {

                })
                .subscribe(base -> {
                    if (base.getCode() == 100) {
                        // The event goes out before the screen updates, to tell other screens that
                        // the like state changed.
                        EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_REFERSH_LUPAI_FAV,""));

                        if (!isFav) {
                            ShootMyDetailActivity.this.isFav = true;
                            //没收藏->收藏
                            Drawable drawable = getResources().getDrawable(R.drawable.shoot_red);
                            tvFav.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

                            if (initFav){
                                tvFav.setText(""+mLikeCount);
                            }else {
                                tvFav.setText(""+(Integer.parseInt(""+mLikeCount)+1));
                            }
                        } else {
                            //收藏-》取消
                            ShootMyDetailActivity.this.isFav = false;
                            Drawable drawable = getResources().getDrawable(R.drawable.shoot_like);
                            tvFav.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            if ((initFav ? mLikeCount - 1 : mLikeCount) < 1){
                                tvFav.setText(getResources().getString(R.string.video_like));
                            }else{
                                if (initFav) {
                                    tvFav.setText("" + (Integer.parseInt("" + mLikeCount)-1));
                                }else {
                                    tvFav.setText("" + mLikeCount);
                                }
                            }
                        }
                    }
                }, e -> {
                });
    }

    /**
     * Registers on both event buses; onDestroy unregisters from both, so each registration here
     * needs its match there. The views not bound by annotation are looked up before
     * initRecycleview, which uses recycler_view and re_comment. initFamous then reads the like
     * extras, and the id extra is read last.
     */
    @Override
    protected void initView() {
        UEventBus.getEventBus().register(this);
        EventBus.getDefault().register(this);
        tv_all = (TextView) findViewById(R.id.tv_all);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        re_comment = (RelativeLayout) findViewById(R.id.re_comment);
        lin_top = (LinearLayout) findViewById(R.id.lin_top);
        send_cmt = (TextView) findViewById(R.id.send_cmt);
        re_close = (RelativeLayout) findViewById(R.id.re_close);
        initRecycleview();
        initListener();
        initFamous();
        id = getIntent().getStringExtra("id");

        // A transparent background lets the layout behind show through.
        smartRefreshLayout.setBackgroundColor(Color.TRANSPARENT);

        smartRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reruns getData, which reloads the detail and the comment page at the
        // current mpage.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新页面
                getData();
            }
        });
        initRecycleview();
        initListener();
        // The chat button is hidden when a non-empty mpassport_id extra is passed, and shown
        // otherwise.
        re_im.setOnClickListener(view -> ImUtils.doImAllot(this, reBottom));
        if (getIntent().getStringExtra("mpassport_id")!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("mpassport_id"))){
            re_im.setVisibility(View.GONE);
        }else{
            re_im.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the adapter over the mirror list. A tap stores the comment's pid in mpid, opens the
     * panel and opens a reply dialog for that comment's id and author name. A long press offers
     * deletion only when is_self or is_author is 1, and returns true in every case so the press is
     * consumed.
     */
    private void initRecycleview(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        mAdapter = new ShootCommentAdapter(mcommentBeanList);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, mposition) -> {
            mpid = mcommentBeanList.get(mposition).getPid();
            re_comment.setVisibility(View.VISIBLE);
            new CommentShootDialog(this, id, mcommentBeanList.get(mposition).getId(), mcommentBeanList.get(mposition).getName()).show();
        });
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (mcommentBeanList.get(position).getIs_self()==1 || mcommentBeanList.get(position).getIs_author()==1){
                //删除
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setMessage(R.string.del_comment);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delComment(mcommentBeanList.get(position).getId());
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
            return true;
        });
    }
    private String mpid = "0";
    /**
     * Handles EventMessage posts on the main thread. EVENT_SEND_COMMENT carries two
     * comma-separated parts: the second goes where the item tap passes a comment id and the first
     * where it passes the name, so a message with no comma throws. EVENT_COMMENT_DEL carries the
     * id of the comment to delete after confirmation. EVENT_REFERSH_COMMENT_DATA carries the new
     * count, which is shown in both labels before the list reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            case EventCodeConstant.EVENT_SEND_COMMENT:
                //弹窗回复评论
                new CommentShootDialog(this, id, eventMessage.getMessage().split(",")[1],eventMessage.getMessage().split(",")[0]).show();
                break;
            case EventCodeConstant.EVENT_COMMENT_DEL:
                //删除评论
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.del_comment));
                builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delComment(eventMessage.getMessage());
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case EventCodeConstant.EVENT_REFERSH_COMMENT_DATA:
                //抖音评论数
                tv_all.setText(eventMessage.getMessage() + getResources().getString(R.string.num_comments));
                tvPing.setText(eventMessage.getMessage());
                mpage = 1;
                getCommonList();
                break;

        }

    }
    /**
     * Deletes one comment by id; its parameter shadows the post id field. The data of a code 100
     * reply is shown as the new comment count, so "4" gives "4" followed by the num_comments
     * string, and the list reloads from page 1.
     */
    final void delComment(String id) {
        ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(this, getResources().getString(R.string.deling));
        dialog.show();
        RetroAdapter.getService().delComment(id)
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<String>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Func1<ModelBase<String>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<String> base) {
                        return base != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        dialog.dismiss();
                    }
                })
                .subscribe(new Action1<ModelBase<String>>() {
                    @Override
                    public void call(ModelBase<String> base) {
                        dialog.dismiss();
                        if (base.getCode() == 100) {
                            tv_all.setText(base.getData()+ getResources().getString(R.string.num_comments));
                            tvPing.setText(base.getData());
                            mpage = 1;
                            getCommonList();
                        }
                    }
                }, Throwable::printStackTrace);
    }
    private void initListener() {
    }

    /**
     * On release of the back key this returns result 302 whenever like_position was passed,
     * whether or not the like state changed, with like_count taken from tvFav as in the toolbar
     * handler. It returns true so the key is consumed, and false for other keys.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (controller!=null){
                controller.getPlay().setVisibility(View.GONE);
            }
            if (getIntent().getStringExtra("like_position")!=null) {
                Intent i=new Intent();
                i.putExtra("like_position",getIntent().getStringExtra("like_position"));
                if (tvFav.getText().toString().contains("赞")){
                    i.putExtra("like_count","0");
                }else {
                    i.putExtra("like_count",tvFav.getText().toString().trim());
                }
                setResult(302,i);
                finish();
            }else{
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player pauses whenever the screen leaves the foreground and resumes when it returns.
        if (ijkVideoView!=null) {
            ijkVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ijkVideoView!=null) {
            ijkVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and unregisters from both buses after the base class teardown.
        super.onDestroy();
        if (ijkVideoView!=null) {
            ijkVideoView.release();
        }
        UEventBus.getEventBus().unregister(ShootMyDetailActivity.this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The player's onBackPressed returns true when it consumed the press, such as by leaving full
     * screen; only otherwise does the screen close. Any exception there is caught and printed, and
     * the press is then ignored.
     */
    @Override
    public void onBackPressed() {
        if (controller!=null){
            controller.getPlay().setVisibility(View.GONE);
        }
        try {
            //当前全屏状态就退出全屏，不退出界面
            if (!ijkVideoView.onBackPressed()) {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While any view has focus, a touch hides the soft keyboard and returns that call's result
     * instead of passing the event to the base class.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
