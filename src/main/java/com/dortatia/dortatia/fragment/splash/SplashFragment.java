/*
 * Shows a splash image with a three-second countdown, then moves on to MainActivity. initData
 * starts two streams together: a network request whose successful result gives the image a click
 * action, and a per-second countdown that updates the skip label and calls startNextActivity at
 * zero. The skip button calls the same method early. startNextActivity waits until the fragment is
 * not paused, using the flag kept by onPause and onResume, then cancels both streams and replaces
 * the activity.
 */
package com.dortatia.dortatia.fragment.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SplashData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.UriUtil;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SplashFragment extends BaseFragment {

    @Bind(R.id.img_ad)
    GlideImageView img_ad;

    @Bind(R.id.skip)
    TextView skip;

    private ViewGroup rootView;

    /**
     * Set by onPause and cleared by onResume; startNextActivity drops its ticks while this is
     * true, so navigation waits for a resumed fragment.
     */
    private boolean activityPaused = false;

    private Subscription splashSubscription;
    private Subscription countdownSubscription;

    /**
     * Countdown length in seconds; take(count + 1) lets the stream emit every value from count
     * down to 0 inclusive.
     */
    private int count = 3;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root is inflated again on each call because onDestroyView sets it to null.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_splash_ad, container, false);
        ButterKnife.bind(this, rootView);
        TCAgent.onEvent(getActivity(), "启动页");
        skip.setOnClickListener(view -> {
            TCAgent.onEvent(getActivity(), "启动页", "跳过");
            startNextActivity();
        });
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        // Bound until DESTROY; errors are ignored, so a failed request just leaves the image
        // without a click action.
        splashSubscription = RetroAdapter.getService().getSplash().subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(result -> result != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<SplashData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final ModelBase<SplashData> result) {
                        // Only result code 100 attaches the click action. Type 1 opens a news
                        // detail and type 3 a house detail, both keyed by the id as a string; any
                        // other type opens data's URL.
                        if (result.getCode() == 100) {
                            SplashData data = result.getData();
                            img_ad.setOnClickListener(view -> {
                                if (data.getType() == 1) {
                                    NewsDetailActivity.openDetailActivity(getActivity(), data.getId() + "", "");
                                } else if (data.getType() == 3) {
                                    Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
                                    intent.putExtra("house_id", data.getId()+"");
                                    startActivity(intent);
                                } else {
                                    UriUtil.openUri(getActivity(), data.getUrl());
                                }
                            });
                        }

                    }
                });
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        // With count 3 the interval ticks 0, 1, 2, 3 map to 3, 2, 1, 0, and take
                        // stops after those four values.
                        return count - aLong.intValue();
                    }
                }).take(count + 1)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final Integer secondsLeft) {
                        // Values 3, 2 and 1 are shown in the label; 0 hides skip and leaves the
                        // screen.
                        if (secondsLeft != 0) {
                            skip.setText(secondsLeft + "秒 跳过");
                        } else {
                            skip.setVisibility(View.GONE);
                            startNextActivity();
                        }
                    }
                });

    }

    private void startNextActivity() {
        // Polls once a second instead of navigating at once, so a countdown end or skip that
        // happens while paused waits until onResume clears the flag. The first tick that passes
        // the filter navigates, and the chain is bound until DESTROY.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(SplashFragment.this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(aLong -> !activityPaused)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .subscribe(aLong -> {
                    // Cancelling the countdown here stops it from reaching zero and calling this
                    // method a second time after a skip.
                    splashSubscription.unsubscribe();
                    countdownSubscription.unsubscribe();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    getActivity().finish();
                }, Throwable::printStackTrace);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both streams end with the view, because their callbacks write into the views that unbind
        // clears below.
        splashSubscription.unsubscribe();
        countdownSubscription.unsubscribe();
        rootView.removeAllViews();
        rootView = null;
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        activityPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        activityPaused = false;
    }
}
