/*
 * Hosts the main tabbed screen, where the bottom bar and the content layout switch tabs together.
 * A tab changes on user clicks, on EventBus messages, and on every resume when the "select" extra
 * is 1. The back key feeds one subject read by two streams: one shows an exit hint at most once
 * per 2000 ms, and the other finishes the activity when two presses fall less than 2000 ms apart.
 * An "APP_QUIT" extra, seen in onCreate or onNewIntent, finishes the screen. EventBus registration
 * in initView is paired with unregistration in onDestroy.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.base.BottomMenuBar;
import com.dortatia.dortatia.base.ContentLayout;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class MainActivity extends BaseNewActivity {
    private static final String EXTRA_APP_QUIT = "APP_QUIT";
    /**
     * Window in milliseconds shared by the exit hint throttle and the double-press exit check.
     */
    private static final int EXIT_DBLCLICK_PERIOD = 2000;

    @Bind(R.id.bottomBar)          BottomMenuBar bottomMenuBar;
    @Bind(R.id.contentLayout)      ContentLayout contentLayout;
    @Bind(R.id.lin_why)            LinearLayout lin_why;
    @Bind(R.id.tv_tips)            TextView tv_tips;
    @Bind(R.id.re_video)           RelativeLayout re_video;
    @Bind(R.id.iv_video)           ImageView iv_video;
    @Bind(R.id.re_close)           RelativeLayout re_close;

    private Subject<Void, Void> exitWatcher;

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing instance forward and hands it the intent
     * through onNewIntent. Extras from "from" are copied so flags such as APP_QUIT reach the
     * screen.
     */
    public static void start(Context context, Intent from) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if(from != null){
            intent.putExtras(from);
        }
        context.startActivity(intent);
    }

    @Override protected int getLayoutId() { return R.layout.activity_main; }

    @Override
    protected void initView() {

        // Without this registration onEvent never receives messages; onDestroy undoes it.
        EventBus.getDefault().register(this);

        TCAgent.onEvent(this, "首页");

        setEvents();
    }

    private void setEvents(){
        // The close button hides the whole video panel.
        re_close.setOnClickListener(v -> re_video.setVisibility(View.GONE));
        iv_video.setOnClickListener(v -> {

        });

    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing after super.onCreate lets an APP_QUIT extra in the launching intent finish the
        // screen at once.
        onParseIntent();
    }

    @Override protected void initData() {
        // SerializedSubject serializes onNext calls, so both subscribers see presses one at a time
        // and in order.
        exitWatcher = new SerializedSubject<>(PublishSubject.<Void>create());
        // throttleFirst passes a press and then drops others for 2000 ms. Presses at 0, 500 and
        // 2600 ms show the toast at 0 and 2600.
        exitWatcher.asObservable()
                .compose(bindToLifecycle())
                .throttleFirst(EXIT_DBLCLICK_PERIOD, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                        v -> Toast.makeText(this, getResources().getString(R.string.again_exit), Toast.LENGTH_SHORT).show(),
                        Throwable::printStackTrace);
        // timeInterval pairs each press with the time since the previous one. skip(1) drops the
        // first press, whose interval counts from subscription. Presses at 0 and 1500 ms give 1500
        // < 2000, so finish runs; presses at 0 and 2500 ms do nothing.
        exitWatcher.asObservable()
                .compose(bindToLifecycle())
                .timeInterval(AndroidSchedulers.mainThread())
                .skip(1)
                .filter(interval -> interval.getIntervalInMilliseconds() < EXIT_DBLCLICK_PERIOD)
                .subscribe(
                        interval -> finish(),
                        Throwable::printStackTrace);
    }

    @Override protected void onResume() {
        super.onResume();
        // Checked on every resume, not just on creation, so an intent carrying select=1 re-selects
        // the investment tab each time the screen returns.
        if(getIntent().getIntExtra("select", 0) == 1){
            contentLayout.showInvestmentTab();
            bottomMenuBar.setInvestment(true);
        }
    }

    @OnClick({R.id.view_tab_home, R.id.view_tab_discover, R.id.view_tab_user, R.id.view_tab_im, R.id.view_tab_video})
    public void onBottomMenuBarClicked(View v) {
        // The bar is updated before the null check, so it marks the tab even when contentLayout is
        // not bound.
        bottomMenuBar.setTabSelected(v);
        if(contentLayout == null) {
            return;
        }
        if (v.getId() == R.id.view_tab_home) {
            contentLayout.showHomeTab();
        } else if(v.getId() == R.id.view_tab_video){
            contentLayout.showVideoTab();
        } else if (v.getId() == R.id.view_tab_discover) {
            contentLayout.showInvestmentTab();
        } else if (v.getId() == R.id.view_tab_im) {
            contentLayout.showImTab();
        } else if (v.getId() == R.id.view_tab_user) {
            contentLayout.showUserTab();
        }
    }

    /**
     * Back never finishes the screen directly; it only pushes a press into exitWatcher for the
     * exit streams. While exitWatcher is null, back is ignored.
     */
    @Override public void onBackPressed() {
        if(exitWatcher != null) {
            exitWatcher.onNext(null);
        }
    }

    @Override protected void onDestroy() {
        // Completing the subject ends both exit streams; nulling it turns later back presses into
        // no-ops.
        if(exitWatcher != null) {
            exitWatcher.onCompleted();
            exitWatcher = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the view changes below are allowed even when a post comes
     * from another thread.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message){
        switch (message.getCode()){
            // Codes 19 and 33 share the investment-tab switch.
            case 19:
            case 33:
                contentLayout.showInvestmentTab();
                bottomMenuBar.setInvestment(true);
                break;
            case EventCodeConstant.EVENT_DICOVERFMENT_TO_LUPAI:
                contentLayout.showInvestmentTab();
                bottomMenuBar.setInvestment(true);
                // After switching tabs, the handler posts code 72 with an empty payload back onto
                // the default bus.
                EventBus.getDefault().post(new EventMessage(72, ""));
                break;
            case EventCodeConstant.EVENT_JUMP_IM_CODE:
                contentLayout.showImTab();
                bottomMenuBar.setmTabIm();
                break;

            case 49:
                // Fills the tips panel from the stored "hot_houses_tips" value and shows it;
                // tapping the panel hides it again.
                tv_tips.setText(ConfigPreference.getInstance().getStringValue("hot_houses_tips"));
                lin_why.setVisibility(View.VISIBLE);
                lin_why.setOnClickListener(v -> lin_why.setVisibility(View.GONE));
                break;
            case EventCodeConstant.EVENT_JUMP_TO_HOUSEPROPERTY_CODE:
                contentLayout.showVideoTab();
                bottomMenuBar.setHouse(true);
                break;
            default:
                break;
        }
    }

    /**
     * 解析用户请求
     */
    private void onParseIntent() {
        Intent intent = getIntent();
        // Only the key's presence matters; its value is never read.
        if(intent.hasExtra(EXTRA_APP_QUIT)) {
            onLogout();
        }
    }

    private void onLogout() {
        finish();
    }

    @Override protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls, including the select check in onResume, see this
        // intent instead of the first one.
        setIntent(intent);
        onParseIntent();
    }

}
