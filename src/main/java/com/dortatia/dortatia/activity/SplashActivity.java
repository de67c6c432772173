/*
 * Routes app launch using two saved flags. "agree_ok" decides whether to show a consent popup
 * built from a server notice; accepting it saves the flag, initializes SDKs and continues through
 * initLan. "dortatia_lan" decides whether to make a one-time settings request by device country,
 * which stores locale and coin values and opens IndexActivity. Other paths run getData, a
 * countdown that opens MainActivity or IndexActivity depending on "first_showed". Network
 * subscriptions end on the DESTROY event, and the timer is also cancelled in onDestroy.
 */
package com.dortatia.dortatia.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.example.zhouwei.library.CustomPopWindow;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.base.SDKInitManager;
import com.dortatia.dortatia.model.HomeNoticeBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Entry screen. With consent already saved, it sets up language and moves on. Otherwise it fetches
 * the notice and shows the agreement popup; if the fetch fails, it goes on to the countdown.
 */
public class SplashActivity extends BaseNewActivity {

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

    }

    @Override
    protected void initView() {
       // Defaults to false, so the first launch goes to the agreement path.
       boolean isAgree= (boolean) SharedPreferencesUtil.getData("agree_ok",false);
       if (isAgree)
       {
           initLan();

           // When consent is already saved but this instance is not the root of its task, it
           // closes without routing. The request initLan has just started ends through its DESTROY
           // binding.
           if (!isTaskRoot()) {
               finish();
               return;
           }
       }else
       {
           initAgreement();
       }

        // Records an analytics event through TCAgent. The early return in the non-root case skips
        // it.
        TCAgent.onEvent(SplashActivity.this,"启动页");
    }

    /**
     * On first run ("dortatia_lan" false), asks the server for settings by device country. Success
     * stores locale and coin, sets the flag and opens IndexActivity. Later runs go straight to the
     * countdown.
     */
    private void initLan() {

        boolean language= (boolean) SharedPreferencesUtil.getData("dortatia_lan",false);

        if (!language)
        {
            Locale locale = Locale.getDefault();
            RetroAdapter.getService().getSystemSet(locale.getCountry()).subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(input->input!=null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    })
                    .subscribe(listBase -> {
                // Only code 100 with data moves on. Otherwise the splash stays open; on error it
                // falls back to the countdown.
                if (listBase.getCode()==100&&listBase.getData()!=null)
                {
                    // Sets the flag first so the next launch skips this request. The same locale
                    // value is then written to "dortatia_cur_local", "language" and "local".
                    SharedPreferencesUtil.putData("dortatia_lan",true);
                    SharedPreferencesUtil.putData("dortatia_cur_local",listBase.getData().getLocale());
                    ConfigPreference.getInstance().put("language",listBase.getData().getLocale());
                    ConfigPreference.getInstance().put("coin",listBase.getData().getCoin());
                    SharedPreferencesUtil.putData("local",listBase.getData().getLocale());
                    Intent intent = new Intent(this, IndexActivity.class);
                    startActivity(intent);
                    finish();
                }
            },t->{
                t.printStackTrace();
                getData();
            });
        }else {

            getData();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Kept so onNext and onDestroy can stop the timer.
     */
    private Subscription timeobservable;
    /**
     * The countdown length in seconds.
     */
    private int count=1;

    private void getData() {

        // count down from count to 0, then open the next screen
        timeobservable= Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        return count - increaseTime.intValue();
                    }
                })
                .take(count + 1)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                        // On reaching 0 the timer is cancelled before navigating. "first_showed"
                        // picks MainActivity when true and IndexActivity otherwise.
                        if (integer==0)
                        {
                            timeobservable.unsubscribe();

                            if (ConfigPreference.getInstance().getBooleanValue("first_showed"))
                            {

                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }else
                            {

                                Intent intent = new Intent(SplashActivity.this, IndexActivity.class);
                                startActivity(intent);
                                finish();
                            }

                        }

                    }
                });
    }

    @Bind(R.id.img_ad)
    ImageView img_ad;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empties the saved state so nothing from this screen is restored when it is recreated.
        outState.clear();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When recreated from saved state, replaces the launch intent with an empty one, so
        // getIntent no longer carries the original action or extras.
        if (savedInstanceState!=null)
        {
            setIntent(new Intent());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (timeobservable!=null)
        {
            timeobservable.unsubscribe();
        }
    }

    private void initAgreement()
    {
        // Before consent, stores the lower-cased device country under "language", for example "US"
        // becomes "us".
        ConfigPreference.getInstance().put("language", Locale.getDefault().getCountry().toLowerCase());
        RetroAdapter.getService().getHomeNotice().subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(input->input!=null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .subscribe(listBase -> {
                    // Only code 100 with data shows the popup. Other codes start nothing further
                    // from here.
                    if (listBase.getCode()==100&&listBase.getData()!=null)
                    {
                       showAgreeDialog(listBase.getData());
                    }
                },t->{
                    t.printStackTrace();
                    // Without the notice the start goes on to the countdown; consent is asked on the next start.
                    getData();
                });
    }

    private void showAgreeDialog(HomeNoticeBean data) {

        // Inflates the popup with a null parent, so it is shown through CustomPopWindow rather
        // than added to the activity's views.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_agreement, null);

        TextView tv_ok_not = (TextView) contentView.findViewById(R.id.tv_ok_not);
        TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);

        tv_content.setText(getClickableSpan(data));
        // LinkMovementMethod is needed for the ClickableSpan regions in the text to receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        CustomPopWindow popWindow= new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableOutsideTouchableDissmiss(false)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .create();
        // Anchors the popup to img_ad and centers it. Taps outside do not dismiss it, so the user
        // has to pick one of the two buttons.
        popWindow.showAtLocation(img_ad, Gravity.CENTER, 0, 0);

        // Declining closes the splash without saving consent, so the popup appears again on the
        // next launch.
        tv_ok_not.setOnClickListener(v->{
            popWindow.dissmiss();
            finish();
        });

        // Accepting saves "agree_ok" before the SDKs are initialized, then continues through
        // initLan like a returning user but without the task-root check.
        tv_ok.setOnClickListener(v->{
            SharedPreferencesUtil.putData("agree_ok",true);
            SDKInitManager.getInstance().init(this.getApplicationContext());
            popWindow.dissmiss();
            initLan();
        });
    }

    @NonNull
    private SpannableString getClickableSpan(HomeNoticeBean data) {
        SpannableString spanableInfo = new SpannableString(data.getYigong());
        spanableInfo.setSpan(new UnderlineSpan(), data.getYigong().indexOf(data.getNotice_1()), data.getYigong().indexOf(data.getNotice_1())+data.getNotice_1().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.openCommonWebView(SplashActivity.this,data.getUser_agreement_url());
            }
        }, data.getYigong().indexOf(data.getNotice_1()), data.getYigong().indexOf(data.getNotice_1())+data.getNotice_1().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#1682e1")), data.getYigong().indexOf(data.getNotice_1()), data.getYigong().indexOf(data.getNotice_1())+data.getNotice_1().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanableInfo.setSpan(new UnderlineSpan(), data.getYigong().indexOf(data.getNotice_2()), data.getYigong().indexOf(data.getNotice_2())+data.getNotice_2().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.openCommonWebView(SplashActivity.this,data.getPolicy_url());
            }
        }, data.getYigong().indexOf(data.getNotice_2()), data.getYigong().indexOf(data.getNotice_2())+data.getNotice_2().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#1682e1")), data.getYigong().indexOf(data.getNotice_2()), data.getYigong().indexOf(data.getNotice_2())+data.getNotice_2().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return  spanableInfo;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash_ad;
    }
}
