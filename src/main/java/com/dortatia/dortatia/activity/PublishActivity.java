/*
 * Screen where a recorded short video is described and then published or saved as a draft. For a
 * new recording, initView builds the video uploader. initData then makes a thumbnail and uploads
 * it to Qiniu with a server-issued token, and on success starts the video upload, whose success
 * callback fills mp4Path. When the intent carries content, the screen instead reloads an existing
 * draft with its already uploaded video and image URLs and skips all uploading. doPublish sends
 * the text, both URLs, the optional property and column picked through onActivityResult, and the
 * draft flag, then shows a result popup that leads to the shoot list.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.barlibrary.ImmersionBar;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SearchData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.BitmapUtils;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PublishActivity extends BaseNewActivity implements PLUploadProgressListener, PLUploadResultListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_line)
    TextView tv_line;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.iv_img)
    ImageView iv_img;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_num)
    TextView tv_num;

    @Bind(R.id.re_select_column)
    RelativeLayout re_select_column;
    @Bind(R.id.re_select_project)
    RelativeLayout re_select_project;

    @Bind(R.id.tv_column)
    TextView tv_column;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    @Bind(R.id.tv_project)
    TextView tv_project;
    @Bind(R.id.tv_draft)
    TextView tv_draft;
    @Bind(R.id.tv_publish)
    TextView tv_publish;

    /**
     * Ids chosen in the pickers; an empty string means nothing was chosen, and doPublish then
     * leaves that key out of the request.
     */
    private String mhouse_id = "";
    private String mtype = "";
    /**
     * 0 for publish, 1 for draft; the tapped button sets it just before doPublish, and onNext
     * reads it again to pick which popup to show.
     */
    private int is_draft;
    /**
     * Kept in a field so both subscriber callbacks in doPublish can dismiss the progress popup
     * that popPublishing opened.
     */
    private CustomPopWindow mpublishingWindow;

    @Bind(R.id.progressBar)
    ProgressBar mProgressBarDeterminate;
    @Bind(R.id.tv_uplo)
    TextView tv_uplo;


    //封面图片地址
    String imgUrl = "";
    /**
     * Created only by uploadVideo, which initDraft calls when there is no content extra; upVideo
     * calls startUpload on it, so the thumbnail chain in initData depends on initDraft having
     * taken that branch.
     */
    private PLShortVideoUploader mVideoUploadManager;

    /**
     * Passes only a property id; initDraft reads house_id only when a content extra is present,
     * and initData uploads only when a filepath extra is present.
     */
    public static void openActivity(Context context, String house_id) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("house_id", house_id);
        context.startActivity(intent);

    }

    /**
     * Entry for a new recording: the local video path plus an image path. There is no content
     * extra, so the upload path runs, and imgpath is read only on the draft path.
     */
    public static void openActivity(Context context, String path, String imgpath) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("filepath", path);
        intent.putExtra("imgpath", imgpath);
        context.startActivity(intent);

    }

    /**
     * Entry for editing a draft: path and imgpath are copied straight into mp4Path and imgUrl by
     * initDraft, so they must already be remote URLs. A non-empty id is added to the publish
     * request.
     */
    public static void openActivity(Context context, String path, String imgpath, String id, String content, String house_id, String house_name, String type, String type_name) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("filepath", path);
        intent.putExtra("imgpath", imgpath);
        intent.putExtra("id", id);
        intent.putExtra("content", content);
        intent.putExtra("house_id", house_id);
        intent.putExtra("house_name", house_name);
        intent.putExtra("type", type);
        intent.putExtra("type_name", type_name);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initView() {
        // initDraft runs after addListener because setText on et_content fires its TextWatcher, so
        // the counter is updated for the restored text.
        initToolbar();
        addListener();
        setSelectEvents();
        setPublish();

        setVideoEvents();
        initDraft();
    }

    private void initDraft() {

        // A non-null content extra is the only test for draft mode; initData makes the opposite
        // check, so only one of the two paths does its work.
        if (getIntent().getStringExtra("content") != null) {
            et_content.setText(getIntent().getStringExtra("content"));
            et_content.setSelection(et_content.getText().toString().length());
            if (getIntent().getStringExtra("house_id") != null) {

                mhouse_id = getIntent().getStringExtra("house_id");

                tv_project.setText(getIntent().getStringExtra("house_name"));
            }
            if (getIntent().getStringExtra("type") != null) {
                mtype = getIntent().getStringExtra("type");

                tv_column.setText(getIntent().getStringExtra("type_name"));
            }
            // The draft already holds remote URLs, so no upload runs and the progress, loading and
            // error views are hidden at once.
            mp4Path = getIntent().getStringExtra("filepath");
            imgUrl = getIntent().getStringExtra("imgpath");
            GlideUtils.loadImg(this, iv_img, imgUrl);
            //隐藏上传进度
            tv_uplo.setVisibility(View.GONE);
            mProgressBarDeterminate.setVisibility(View.GONE);
            //隐藏加载和错误页
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);

        } else {
            // Only sets up the uploader and its listeners; the upload itself starts later from
            // initData through upLoadtoQiniu and upVideo.
            uploadVideo();
        }

    }


    /**
     * 视频播放页
     */
    private void setVideoEvents() {
        //视频预览
        iv_img.setOnClickListener(view -> {
            // Plays from the filepath extra, which is a local file for a new recording and the
            // uploaded URL for a draft.
            PlaybackActivity.start(this, getIntent().getStringExtra("filepath"));
        });
        // Tapping the error panel retries the whole chain, fetching a new token and building the
        // thumbnail again.
        errorView.setOnClickListener(view -> initData());
    }

    /**
     * 发布 / 草稿
     */
    private void setPublish() {
        tv_publish.setOnClickListener(view -> {
            is_draft = 0;
            doPublish();
        });
        tv_draft.setOnClickListener(view -> {
            is_draft = 1;
            doPublish();
        });


    }

    /**
     * Validates, then submits. The text checks show a toast, but a missing video or cover URL
     * returns silently, which is what happens if the user taps before both uploads have finished.
     */
    private void doPublish() {

        if (TextUtils.isEmpty(et_content.getText().toString())) {
            ToastHelper.toast(getResources().getString(R.string.publish_your_story));
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            ToastHelper.toast(getResources().getString(R.string.publish_your_story));
            return;
        }
        // Length is counted after trimming, but the untrimmed text is sent: "  abcd  " trims to 4
        // characters and is rejected, while " abcde " passes and goes out with its spaces.
        if (et_content.getText().toString().trim().length() < 5) {
            ToastHelper.toast(getResources().getString(R.string.comments_limit5));
            return;
        }
        params.put("content", et_content.getText().toString());

        if (TextUtils.isEmpty(mp4Path)) {
            return;
        }
        params.put("url", mp4Path);

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        params.put("img", imgUrl);


        if (!TextUtils.isEmpty(mhouse_id)) {
            params.put("house_id", mhouse_id);
        }
        if (!TextUtils.isEmpty(mtype)) {
            params.put("type", mtype);
        }
        params.put("is_draft", "" + is_draft);
        // id comes only from the nine-argument openActivity; an empty id is handled the same as no
        // id.
        if (getIntent().getStringExtra("id") != null && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            params.put("id", getIntent().getStringExtra("id"));
        }
        // Outside touches cannot dismiss this popup, so it stays until onNext or onError closes
        // it.
        popPublishing();
        RetroAdapter.getService()
                .getPublish(params)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<SearchData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mpublishingWindow != null) {
                            mpublishingWindow.dissmiss();
                        }
                        ToastHelper.toast(getResources().getString(R.string.submit_fail));
                    }

                    @Override
                    public void onNext(ModelBase<SearchData> base) {
                        if (mpublishingWindow != null) {
                            mpublishingWindow.dissmiss();
                        }
                        // Code 100 is the success value, here and in upLoadtoQiniu; any other code
                        // shows the server's message.
                        if (base.getCode() == 100) {
                            if (is_draft == 1) {
                                popDraft();
                            } else {
                                popSuccess();

                            }
                        } else {
                            ToastHelper.toast(base.getMsg());
                        }

                    }
                });
    }

    private void popSuccess() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_publish_success, null);

        TextView tv_got = (TextView) contentView.findViewById(R.id.tv_got);
        // Built with setFocusable(false) and setOutsideTouchable(true); only a tap on tv_got leads
        // on to jumpMyPublish.
        CustomPopWindow mnewFollowWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(false)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        tv_got.setOnClickListener(view -> {
            mnewFollowWindow.dissmiss();
            jumpMyPublish();
        });
    }

    /**
     * 跳转到发布列表
     */
    private void jumpMyPublish() {
        // Posts an EventMessage with code 56 to the default bus before opening MyShootActivity. It
        // then finishes this screen, so back does not return to the submitted form.
        EventBus.getDefault().post(new EventMessage(56, ""));

        MyShootActivity.openActivituy(this, "");
        finish();

    }

    /**
     * Same as popSuccess but with the draft layout; both end in jumpMyPublish.
     */
    private void popDraft() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_publish_draft, null);

        TextView tv_got = (TextView) contentView.findViewById(R.id.tv_got);
        CustomPopWindow mdraftWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(false)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        tv_got.setOnClickListener(view -> {

            mdraftWindow.dissmiss();
            jumpMyPublish();
        });
    }

    private void popPublishing() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_publishing, null);

        mpublishingWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableOutsideTouchableDissmiss(false)
                .enableBackgroundDark(true)
                .create();

        mpublishingWindow.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
    }

    /**
     * onActivityResult ignores the request codes 101 and 102 and branches on result codes 201 and
     * 202, which the picker screens must set.
     */
    private void setSelectEvents() {
        re_select_project.setOnClickListener(view -> {

            startActivityForResult(new Intent(this, SelectProjectActivity.class), 101);

        });
        re_select_column.setOnClickListener(view -> {
            startActivityForResult(new Intent(this, SelectColumnActivity.class), 102);
        });
    }

    private void addListener() {//设置字数设置限制条件
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Cuts the text to 50 characters; setText re-enters this method with length 50,
                // which takes the else branch. Pasting 53 characters therefore shows the toast,
                // keeps the first 50, puts the cursor at the end and shows 50/50.
                if (s.toString().length() > 50) {

                    ToastHelper.toast(getResources().getString(R.string.comments_limit50));
                    et_content.setText(s.toString().substring(0, 50));
                    et_content.setSelection(50);
                    tv_num.setText("50" + "/" + 50);
                } else {
                    tv_num.setText(s.toString().length() + "/" + 50);
                }


            }
        });

    }

    private void initToolbar() {
        tv_line.setVisibility(View.GONE);
        toolbar_title.setText(getResources().getString(R.string.release));
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        // Runs only for a new recording. The thumbnail is created twice, once for display and once
        // for upload.
        if (getIntent().getStringExtra("content") == null) {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        if (getIntent().getStringExtra("filepath") != null && !TextUtils.isEmpty(getIntent().getStringExtra("filepath"))) {
            iv_img.setImageBitmap(ThumbnailUtils.createVideoThumbnail(getIntent().getStringExtra("filepath"), MediaStore.Video.Thumbnails.MINI_KIND));
            upLoadtoQiniu(ThumbnailUtils.createVideoThumbnail(getIntent().getStringExtra("filepath"), MediaStore.Video.Thumbnails.MINI_KIND));
        }
        }
    }

    /**
     * Asks the server for an upload key and token, then uploads the compressed thumbnail with
     * Qiniu's UploadManager. A server code other than 100, a request error or an upload status
     * other than 200 each hide the loading view and show the error panel, whose tap retries
     * through initData.
     */
    private void upLoadtoQiniu(Bitmap thumb) {
        RetroAdapter.getService()
                .getFiletoken()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .subscribe(base -> {
                    if (base.getCode() == 100) {
                        UploadManager uploadManager = new UploadManager();
                        uploadManager.put(compressImage(thumb), base.getData().getUrl_key(),
                                base.getData().getUp_token(), new UpCompletionHandler() {

                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        if (info.statusCode == 200) {
                                            // The cover URL is the returned image domain plus "/"
                                            // plus the key. Only after that does the video upload
                                            // start, so the cover is always stored before the
                                            // video is sent.
                                            imgUrl = base.getData().getImg_domain() + "/" + key;
                                            loadingView.setVisibility(View.GONE);
                                            errorView.setVisibility(View.GONE);
                                            upVideo();

                                        } else {
                                            loadingView.setVisibility(View.GONE);
                                            errorView.setVisibility(View.VISIBLE);
                                        }
                                    }

                                }, null);
                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);

                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                });

    }
    //上传视频文件

    private void upVideo() {
        // The object key is shortvideo_ plus a fourteen-digit stamp from year down to second, then
        // .mp4. The token comes from the stored lupai_token preference, not from the getFiletoken
        // call.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = simpleDate.format(new Date());
        String key = "shortvideo_" + date + ".mp4";
        String token = ConfigPreference.getInstance().getStringValue("lupai_token");

        //开始上传
        mVideoUploadManager.startUpload(getIntent().getStringExtra("filepath"), key, token);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons, with fitsSystemWindows so the content starts below the
        // bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch swaps the label's left icon for the dark variant, shows the picked name and
        // stores the picked id for doPublish.
        if (resultCode == 201) {//选择楼盘
            Drawable img = getResources().getDrawable(R.drawable.ic_property_dark);

            // setCompoundDrawables draws only drawables whose bounds are set, so setBounds is
            // required first.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());

            tv_project.setCompoundDrawables(img, null, null, null);

            tv_project.setText(data.getStringExtra("name"));

            mhouse_id = data.getStringExtra("id");

        } else if (resultCode == 202) {//选择栏目
            Drawable img = getResources().getDrawable(R.drawable.ic_tag_dark);

            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());

            tv_column.setCompoundDrawables(img, null, null, null);

            tv_column.setText(data.getStringExtra("name"));
            mtype = data.getStringExtra("id");
        }
    }

    /**
     * Shrinks the thumbnail with BitmapUtils and returns it as bytes for UploadManager.put.
     */
    public byte[] compressImage(Bitmap image) {


        Bitmap bitmap_video = BitmapUtils.compressVideoImage(image);

        return BitmapUtils.convertVideoIconToByte(bitmap_video);
    }

    //上传视频的访问域名
    private String domainStr = "https://media-host.example";

    //视频上传
    private void uploadVideo() {
        // Chunk size is 100 * 1000 = 100000 and the put threshold is 2000 * 1000000 = 2000000000,
        // which still fits in an int; both timeouts are 120.
        PLUploadSetting setting = new PLUploadSetting();
        setting.setChunkSize(100 * 1000).setPutThreshhold(2000 * 1000000)
                .setConnectTimeout(120)
                .setResponseTimeout(120);
        mVideoUploadManager = new PLShortVideoUploader(this, setting);
        mVideoUploadManager.setUploadProgressListener(this);
        mVideoUploadManager.setUploadResultListener(this);
        // Shows 0% before any progress callback arrives.
        tv_uplo.setText(getResources().getString(R.string.video_upload) + " " + 0 + "%");

    }

    @Override
    public void onUploadProgress(String filePath, double percent) {
        try {
            // percent is a fraction, so 0.374 shows 37%. Values outside 0 to 1 set only the text
            // to 100% and leave the bar where it was.
            if (percent >= 0 && percent <= 1) {
                mProgressBarDeterminate.setProgress((int) (100 * percent));
                tv_uplo.setText(getResources().getString(R.string.video_upload) + " " + (int) (100 * percent) + "%");
            } else {
                tv_uplo.setText(getResources().getString(R.string.video_upload) + " " + 100 + "%");
            }


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Remote video URL: a draft's URL from the intent, or empty until onUploadVideoSuccess sets
     * it. doPublish returns silently while it is empty.
     */
    private String mp4Path = "";

    @Override
    public void onUploadVideoSuccess(JSONObject response) {
        try {

            // The URL is domainStr plus "/" plus the uploaded key; on a JSONException, mp4Path
            // keeps its previous value.
            mp4Path = domainStr + "/" + response.getString("key");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadVideoFailed(int code, String info) {
    }


}
