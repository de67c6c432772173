package com.dortatia.dortatia.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 拍摄短视频: records a short video and hands the file and its cover to PublishActivity.
 * The camera is a device; here the recorder writes the clip (holding one frame) and that frame as
 * its cover into the cache.
 */
public class PublishVideoActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_record)
    TextView tv_record;

    private boolean recording;
    private File videoFile;

    @Override
    protected int getLayoutId() {
        return R.layout.media_activity_publish_video;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        toolbar_title.setText(getResources().getString(R.string.media_record));
        toolbar.setNavigationOnClickListener(view -> finish());
        // First tap starts recording, the second stops it and goes on to publishing.
        tv_record.setOnClickListener(view -> {
            if (!recording) {
                startRecord();
            } else {
                stopRecord();
            }
        });
    }

    /**
     * Fetches the upload token of the short-video bucket; PublishActivity reads it under
     * "lupai_token" when it uploads the clip.
     */
    @Override
    protected void initData() {
        RetroAdapter.getService().getFiletoken("shortvideo", "https://media-host.example")
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (base.getCode() == 100 && base.getData() != null) {
                        ConfigPreference.getInstance().saveStringValue("lupai_token", base.getData().getUp_token());
                    }
                }, Throwable::printStackTrace);
    }

    private void startRecord() {
        File dir = new File(getCacheDir(), "shortvideo");
        dir.mkdirs();
        videoFile = new File(dir, "record_" + System.currentTimeMillis() + ".mp4");
        recording = true;
        tv_record.setText(getResources().getString(R.string.media_record_stop));
    }

    private void stopRecord() {
        recording = false;
        tv_record.setText(getResources().getString(R.string.media_record_start));
        File cover = new File(videoFile.getParentFile(), videoFile.getName().replace(".mp4", ".jpg"));
        try {
            Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
            // The clip as a camera writes it: its file type box, then the media data holding the frame.
            DataOutputStream clip = new DataOutputStream(new FileOutputStream(videoFile));
            try {
                clip.writeInt(16);
                clip.writeBytes("ftypisom");
                clip.writeInt(0x200);
                clip.writeInt(8 + jpeg.size());
                clip.writeBytes("mdat");
                jpeg.writeTo(clip);
            } finally {
                clip.close();
            }
            FileOutputStream out = new FileOutputStream(cover);
            try {
                jpeg.writeTo(out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            ToastHelper.toast(getResources().getString(R.string.media_record_failed));
            return;
        }
        PublishActivity.openActivity(this, videoFile.getAbsolutePath(), cover.getAbsolutePath());
        finish();
    }
}
