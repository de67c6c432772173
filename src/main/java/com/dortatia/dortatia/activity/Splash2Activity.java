/*
 * Shows a splash screen that fetches an ad and counts down before opening MainActivity.
 * loadAdAndCountdown starts two independent streams: an ad request and a one-second timer. A
 * successful ad result loads the image and makes it clickable, and the timer rewrites the skip
 * label. A skip tap and the timer reaching zero both go through startMainDelayed. There, the
 * mainStarting flag lets the move begin only once, and the paused flag, kept by onPause and
 * onResume, delays it until the activity is in front.
 */
package com.dortatia.dortatia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetail;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SplashData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.UriUtil;
import com.dortatia.dortatia.widget.GlideControl.GlideControlCallbacks;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.ActivityEvent;

public class Splash2Activity extends BaseSlidingActivity {

    @Bind(R.id.img_ad)
    GlideImageView img_ad;
    @Bind(R.id.skip)
    TextView skip;

    private Subscription requestSubscription;
    private Subscription countdownSubscription;

    // Set while the activity is paused; timer ticks are ignored until it is resumed.
    private boolean paused = false;
    // Set once the move to MainActivity has begun, so later skip taps or countdown ends are ignored.
    private boolean mainStarting = false;
    /**
     * Start of the countdown. The timer emits countdownSeconds + 1 values, from this number down
     * to 0.
     */
    private int countdownSeconds = 3;

    @Override
    protected void initContent() {
        setContentView(R.layout.fragment_splash_ad);
        ButterKnife.bind(this);
        TCAgent.onEvent(this, "启动页");
        // The countdown starts before the skip listener is set, but both run on the main thread,
        // so no tick can arrive in between.
        loadAdAndCountdown();
        skip.setOnClickListener(view -> onSkipClicked(view));
    }

    private void onSkipClicked(View view) {
        TCAgent.onEvent(this, "启动页", "跳过");
        startMainDelayed();
    }


    @SuppressWarnings("unchecked")
    private void loadAdAndCountdown() {
        // The request is dropped on destroy through bindUntilEvent. Null responses are filtered
        // out, and errors end silently in onError. Either way the ad view gets no image or click
        // handler, while the countdown continues unaffected.
        requestSubscription = RetroAdapter.getService().getSplash()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter((Func1) response -> hasResponse((ModelBase) response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object response) {
                        onSplashLoaded((ModelBase) response);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

        // Translates 0 -> 3, 1 -> 2, 2 -> 1, 3 -> 0 and terminates
        Observable<Integer> countDown = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map((Func1) tick -> countdownSeconds - ((Long) tick).intValue())
                .take(countdownSeconds + 1);

        // The countdown is not bound to the lifecycle. Instead, it is unsubscribed explicitly in
        // goToMain and in onDestroy.
        countdownSubscription = countDown.subscribe(new Subscriber() {
            @Override
            public void onNext(Object secondsLeft) {
                updateCountdown((Integer) secondsLeft);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private static Boolean hasResponse(ModelBase r) {
        return r != null;
    }

    private void onSplashLoaded(ModelBase response) {
        // Only code 100 is handled. Any other code leaves the ad view untouched.
        if (response.getCode() == 100) {
            SplashData splashData=(SplashData) response.getData();
            img_ad.loadImage(splashData.getImg(), new GlideControlCallbacks.PlaceholderConfigurer() {
                @Override
                public void applyPlaceholder(RequestBuilder<Drawable> request, ImageView imageView) {
                    request.apply(RequestOptions.placeholderOf(R.color.color7)).into(imageView);
                }
            });
            // The click handler is attached only after a successful load, so taps on the ad before
            // that do nothing.
            img_ad.setOnClickListener(view -> onAdClicked(splashData, view));
        }
    }

    /**
     * Routes by the ad's type: 1 opens the news detail and 3 opens HouseDetail, both with the id
     * converted to a String. Every other type hands the ad's URL to UriUtil.
     */
    private void onAdClicked(SplashData data, View view) {
        if (data.getType() == 1) {
            NewsDetailActivity.start(this, data.getId() + "");
        } else if (data.getType() == 3) {
            Intent intent = new Intent(this, HouseDetail.class);
            intent.putExtra("house_id", data.getId() + "");
            this.startActivity(intent);
        } else {
            UriUtil.openUri(this, data.getUrl());
        }
    }

    /**
     * With countdownSeconds = 3, ticks 0, 1, 2 and 3 map to 3, 2, 1 and 0. The label shows 3, 2
     * and 1 at 0 s, 1 s and 2 s. At 3 s the value 0 hides the label and starts the move.
     */
    private void updateCountdown(int secondsLeft) {
        if (secondsLeft != 0) {
            skip.setText(secondsLeft + "秒 跳过");
        } else {
            skip.setVisibility(View.GONE);
            startMainDelayed();
        }
    }

    private void startMainDelayed() {
        // A skip tap and the end of the countdown can both arrive here. This guard lets only the
        // first one schedule the move.
        if (mainStarting) {
            return;
        }
        mainStarting = true;
        // Waits until front of app gets focus again
        Observable fireWhenRunning = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter((Func1) tick -> isNotPaused((Long) tick))
                .take(1)
                .doOnError((Action1) error -> {
                });

        // The poll ticks at once and then every second. The paused check runs on the main thread
        // after observeOn. If the activity is in front, goToMain runs immediately; otherwise it
        // runs on the first tick after onResume. take(1) makes it run at most once. The empty
        // error handler keeps errors from being rethrown.
        fireWhenRunning.subscribe((Action1) tick -> goToMain((Long) tick), (Action1) error -> {
        });
    }

    private Boolean isNotPaused(Long t) {
        return !paused;
    }

    private void goToMain(Long timerEvent) {
        // Stops the ad request and the countdown before leaving, so neither touches the views of a
        // finishing activity.
        requestSubscription.unsubscribe();
        countdownSubscription.unsubscribe();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This may repeat the unsubscribes from goToMain. RxJava's unsubscribe is idempotent, so
        // calling it twice is harmless.
        requestSubscription.unsubscribe();
        countdownSubscription.unsubscribe();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by isNotPaused; the pending move to MainActivity waits while this is true.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }
}
