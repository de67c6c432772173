/*
 * initData fetches the music list and, on code 100, builds a vertical list with a MusicAdapter. A
 * child click on row i builds the name "<name>.mp3" under external storage at /ShortVideo/MP3. If
 * that file exists, its path is returned at once. Otherwise a progress dialog is shown and Aria
 * downloads the file to that path. MySchedulerListener closes the dialog, and on completion
 * returns the same path. fileName is the state shared between the click handler and the listener.
 * mDialog is dismissed by every stop, cancel, fail or complete callback and again in onDestroy.
 */
package com.dortatia.dortatia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.MusicAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.MusicBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.io.File;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists background music. Picking an item returns its local MP3 path in the "name" extra with
 * RESULT_OK. If the file is not yet on external storage, it is downloaded first.
 */
public class SelectMusicActivity extends BaseNewActivity {


    /**
     * toolbar
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;


    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    /**
     * 处理显示dialog
     */
    private ProgressDialog mDialog;
    /**
     * Written on each item click and read later by onTaskComplete. If a row named "Rain" is
     * clicked, this becomes "Rain.mp3" and the result path ends in /ShortVideo/MP3/Rain.mp3.
     */
    private String fileName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_music;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        initToolbar();
        initProcessingDialog();
        // Tapping the error panel reruns initData, which shows loading again and repeats the
        // request.
        errorView.setOnClickListener(view -> initData());
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.icon_x);
        toolbar_title.setText("选择伴音");
        toolbar.setNavigationOnClickListener(view -> finish());
    }


    @Override
    protected void initData() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        //获取音乐列表
        RetroAdapter.getService()
                .getMusic()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<List<MusicBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<List<MusicBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ModelBase<List<MusicBean>> base) {
                        // Each successful response builds a new layout manager and adapter, so a
                        // retry replaces the previous list instead of adding to it.
                        if (base.getCode() == 100) {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                            LinearLayoutManager manager = new LinearLayoutManager(SelectMusicActivity.this);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            recycler_view.setLayoutManager(manager);
                            MusicAdapter adapter = new MusicAdapter(base.getData());
                            recycler_view.setAdapter(adapter);

                            adapter.setOnItemChildClickListener((adapter1, view, i) -> {
                                // i indexes the same list handed to the adapter, so the row and
                                // the name match.
                                fileName = base.getData().get(i).getName() + ".mp3";
                                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/ShortVideo/MP3/" + fileName);
                                // A file already at the target path is reused without a network
                                // check, so its content is whatever was stored there before.
                                if (file.exists()) {  //存在直接跳转到上一个页面
                                    Intent intent = new Intent();
                                    intent.putExtra("name", Environment.getExternalStorageDirectory().getPath() + "/ShortVideo/MP3/" + fileName);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else { //去下载
                                    // The dialog is kept in mDialog so the listener callbacks and
                                    // onDestroy can dismiss it.
                                    mDialog = ProgressDialogUtil.getInstance().progressDialog(SelectMusicActivity.this, "设置音乐中...");
                                    mDialog.show();
                                    // The download path equals the path checked above. After a
                                    // completed download, the next click on the same row takes the
                                    // exists branch.
                                    Aria.download(SelectMusicActivity.this)
                                            .addSchedulerListener(new MySchedulerListener())
                                            .load(base.getData().get(i).getUrl())
                                            .setDownloadPath(Environment.getExternalStorageDirectory().getPath() + "/ShortVideo/MP3/" + fileName)
                                            .start();
                                }

                            });

                        } else {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    /**
     * mDialog is only set once a download starts, so this can run before any dialog exists.
     */
    private void dismissmDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    /**
     * This is an inner, non-static class, so it reads the activity's current fileName and calls
     * setResult and finish on it.
     */
    private class MySchedulerListener extends Aria.DownloadSchedulerListener {
        @Override
        public void onTaskStop(DownloadTask task) {
            ToastHelper.toast("停止下载");
            dismissmDialog();
        }

        @Override
        public void onTaskCancel(DownloadTask task) {
            ToastHelper.toast("取消下载");
            dismissmDialog();
        }

        @Override
        public void onTaskFail(DownloadTask task) {
            ToastHelper.toast("下载失败");
            dismissmDialog();
        }

        @Override
        public void onTaskComplete(DownloadTask task) {
            // The dialog is dismissed before finish so it is not left showing over a finishing
            // activity.
            dismissmDialog();
            Intent intent = new Intent();
            // The path is rebuilt from fileName at completion time, so it names the last clicked
            // row.
            intent.putExtra("name", Environment.getExternalStorageDirectory().getPath() + "/ShortVideo/MP3/" + fileName);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onTaskStart(DownloadTask task) {

        }

        @Override
        public void onTaskRunning(DownloadTask task) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog still showing from outliving the activity's window when
        // the screen is left mid-download.
        dismissmDialog();
    }

    private void initProcessingDialog() {


    }
}
