/*
 * Screen where a user fills in and submits a deposit order for one house, whose id comes in the
 * launching Intent as "house_id". initData loads the house summary, tags, any pending-payment
 * countdown and, for a logged-in user, prefilled contact details. The user can then request an SMS
 * code, pick an area code through an event-bus message, and submit. Shared fields link the steps:
 * phoneStr decides whether the code field is shown, isBuyagain adds a confirmation before
 * submitting, and country and callStr carry server or event values into later clicks. Each network
 * and timer stream is bound to DESTROY, and both event buses are unregistered in onDestroy.
 */
package com.dortatia.dortatia.activity.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.user.GetCountryCodeActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.FillOrderData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.OrderData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.AlertDialog;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Layout, view setup and data loading are reached through BaseNewActivity hooks (getLayoutId,
 * initView, initData, initImmersionBar); which of them runs first is decided there.
 */
public class FillOrderActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    //区号
    @Bind(R.id.lin_area)
    LinearLayout lin_area;
    @Bind(R.id.image)
    GlideImageView imageView;
    @Bind(R.id.invest_school_tile)
    TextView invest_school_tile;
    @Bind(R.id.invest_school_shouyi)
    TextView invest_school_shouyi;
    @Bind(R.id.invest_school_zongjia)
    TextView invest_school_zongjia;
    @Bind(R.id.invest_school_tips1)
    TextView invest_school_tips1;
    @Bind(R.id.house_tag4)
    TextView house_tag4;
    @Bind(R.id.house_tag3)
    TextView house_tag3;
    @Bind(R.id.house_tag2)
    TextView house_tag2;
    @Bind(R.id.house_tag1)
    TextView house_tag1;
    @Bind(R.id.lin_tag4)
    LinearLayout lin_tag4;
    @Bind(R.id.lin_tag3)
    LinearLayout lin_tag3;
    @Bind(R.id.lin_tag2)
    LinearLayout lin_tag2;
    @Bind(R.id.get_code)
    TextView get_code;
    @Bind(R.id.phone_num)
    EditText phone_num;
    @Bind(R.id.area_code)
    TextView area_code;
    @Bind(R.id.checkbox_dai)
    CheckBox checkbox_dai;
    @Bind(R.id.checkbox_txt)
    TextView checkbox_txt;
    @Bind(R.id.dortatia_pro)
    TextView dortatia_pro;
    @Bind(R.id.order_commit)
    TextView order_commit;
    @Bind(R.id.order_value)
    TextView order_value;
    //姓名
    @Bind(R.id.user_name)
    EditText user_name;
    //验证码
    @Bind(R.id.pwd_num)
    EditText pwd_num;
    //确认协议
    @Bind(R.id.checkbox_pro)
    CheckBox checkbox_pro;
    //验证码
    @Bind(R.id.pwd_area)
    RelativeLayout pwd_area;
    @Bind(R.id.line3)
    TextView line3;
    /*倒计时时间*/
    @Bind(R.id.re_order_time)
    RelativeLayout re_order_time;
    //优惠券
    @Bind(R.id.re_yh)
    RelativeLayout re_yh;
    @Bind(R.id.order_time)
    TextView order_time;
    /**
     * Created anew on each makeOrder call and closed by that call's callbacks. A second submit
     * before the first finishes replaces the reference, so the earlier dialog is no longer
     * reachable from here.
     */
    private ProgressDialog dialog;
    /**
     * Sent as the country parameter of the order request. It starts as "CN" and is replaced only
     * by a country-code event that has a non-empty short_name.
     */
    String country="CN";
    /**
     * Mobile number from the server-side passport of a logged-in user. While the phone field
     * matches it, the code field stays hidden and makeOrder asks for no code.
     */
    private String phoneStr;
    /**
     * Phone number from the fill-order response; until it is set, the dial menu item does nothing.
     */
    private String callStr;
    /**
     * Set only in getNopay when the server says the house was already paid for; it makes the
     * submit button show a confirmation dialog first.
     */
    boolean isBuyagain;
    @Bind(R.id.txt_yh)
    TextView txt_yh;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_order;
    }

    /**
     * Both event buses are registered here and unregistered in onDestroy, so each registration
     * must stay paired with its removal.
     */
    @Override
    protected void initView() {
        UEventBus.getEventBus().register(this);
        EventBus.getDefault().register(this);
        initStatus();
        initToolbar();
        setEvents();
        setTextyh();
    }

    /**
     * The promo text is built from an HTML string so that the highlighted part can carry its own
     * colour, and tapping the row opens DiscountActivity.
     */
    private void setTextyh() {
        txt_yh.setText(Html.fromHtml("地铁房精修精修房源，<font color='#ED5757'>8折优惠</font>，买到就是赚到！"));
        re_yh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(FillOrderActivity.this, DiscountActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The agreement link opens in the shared web view activity with the agreement title as the
     * page title; the final false argument is passed through as given.
     */
    private void initStatus() {
        dortatia_pro.setText("《有路用户服务协议》");
        dortatia_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.openCommonWebView(FillOrderActivity.this
                        , "http://m.portal.example/app/user_agreement/", "有路用户服务协议", false);
            }
        });
    }

    /**
     * Wires all click, text and check listeners. It runs from initView, so it does not wait for
     * data loading; handlers read fields such as phoneStr and isBuyagain when they fire.
     */
    private void setEvents() {
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        // Only opens the picker screen. The chosen code comes back through the GetCountryCode
        // event handler below, not as an activity result.
        area_code.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), GetCountryCodeActivity.class)));
        re_order_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // When isBuyagain is true, the order is sent only after the positive button is pressed;
        // the negative button just closes the dialog. Otherwise makeOrder runs at once.
        order_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBuyagain){
                    new AlertDialog(FillOrderActivity.this).builder()
                            .setMsg("该楼盘您已经付过订金了")
                            .setPositiveButton("任性,在买一套",new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    makeOrder();
                                }
                            })
                            .setNegativeButton("点错了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    return;
                                }
                            }).show();
                }else {
                    makeOrder();
                }
            }
        });
        phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs only for logged-in users. Guests get the code area shown once in initData
                // and it never hides. setText(phoneStr) in initData also fires this watcher, which
                // hides the code field for the prefilled number.
                if (UserSessionUtil.isLogin()){
                    if (phone_num.getText().toString().equals(phoneStr)) {
                        pwd_area.setVisibility(View.GONE);
                        line3.setVisibility(View.GONE);
                    } else {
                        pwd_area.setVisibility(View.VISIBLE);
                        line3.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Unchecking the agreement box greys the button and makes it unclickable; checking it
        // restores the red colour and clickability.
        checkbox_pro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    order_commit.setBackgroundColor(Color.parseColor("#cccfd5"));
                    order_commit.setClickable(false);
                } else {
                    order_commit.setClickable(true);
                    order_commit.setBackgroundColor(Color.parseColor("#ED5757"));
                }
            }
        });
    }

    //填写订单
    private void makeOrder() {
        // The name must be non-empty. The code is required only while its area is visible, which
        // means a guest, or a logged-in user who typed a different number; otherwise pwd_num is
        // sent as whatever it holds, possibly empty.
        if (TextUtils.isEmpty(user_name.getText().toString())) {
            ToastHelper.toast("请输入您的姓名");
            return;
        }
        if (pwd_area.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(pwd_num.getText().toString())){
                ToastHelper.toast("请输入验证码");
                return;
            }
        }
        // The progress dialog is shown before the request is built and is closed on every outcome:
        // success, server error, or a thrown error through doOnError.
        dialog = ProgressDialogUtil.getInstance().progressDialog(this, "生成订单中...");
        dialog.show();
        // The area code has every "+" stripped, so "+86" becomes "86". The agency choice goes as
        // the string "true" or "false" from isChecked() + "".
        final Observable<ModelBase<OrderData>> observable = RetroAdapter.getService()
                .getMakeOrder(getIntent().getStringExtra("house_id")
                        , phone_num.getText().toString()
                        , area_code.getText().toString().replace("+", "")
                        , country
                        , user_name.getText().toString()
                        , checkbox_dai.isChecked() + ""
                        , pwd_num.getText().toString());
        // Work runs on the IO scheduler and results are delivered on the main thread. The stream
        // is cut when the activity is destroyed. Null bodies are filtered out, so the subscriber
        // then sees no value and the dialog stays open.
        observable.subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                    }
                })
                .subscribe(base -> {
                    // Success needs code 100 and non-null data. A passport in the reply is saved
                    // as the session user before the toast and finish().
                    if (base.getCode() == 100&&base.getData()!=null) {
                        dialog.dismiss();
                        if (base.getData().getPassport() != null)
                            UserSessionUtil.saveUserInfo(base.getData().getPassport());
                        ToastHelper.toast(R.string.house_detail_book_ok);
                        finish();
                    } else {
                        ToastHelper.toast(base.getMsg());
                        dialog.dismiss();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    //发送验证码
    private void getCode() {
        // Only an empty phone field is rejected here; the number's format is left for the server
        // to check.
        if (!check_phoneNum()) {
            return;
        }
        // substring(1) drops the first character of the area code, assuming the leading "+" added
        // elsewhere; makeOrder instead removes "+" with replace.
        RetroAdapter.getService().sendCode(
                phone_num.getText().toString()
                , area_code.getText().toString().substring(1)
                , "13")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    // The resend countdown starts only on a code-100 reply; any other reply shows
                    // the server message and leaves the button usable.
                    if (base.getCode() == 100) {
                        ToastHelper.toast("验证码已发送");
                        setsendCodeButton();
                    } else {
                        ToastHelper.toast("" + base.getMsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastHelper.toast("验证码发送失败，请重试");
                })
        ;
    }
    private boolean check_phoneNum() {
        if (TextUtils.isEmpty(phone_num.getText().toString())) {
            ToastHelper.toast("请输入手机号码");
            return false;
        }
        return true;
    }
    /**
     * The button is disabled first so that taps during the countdown are ignored. interval emits 0
     * at once, mapped to 60, and take(61) stops after the value 0 arrives, about 60 seconds later.
     */
    private void setsendCodeButton() {
        get_code.setClickable(false);
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        // Tick n shows 60 - n: tick 0 shows 60, tick 59 shows 1, and tick 60 gives
                        // 0, which re-enables the button and restores its label.
                        return 60 - aLong.intValue();
                    }
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .take(61).subscribe(new Subscriber<Integer>() {
            @Override
            public void onNext(Integer it) {
                if (it != 0) {
                    get_code.setText(it + "秒后重新获取");
                } else {
                    get_code.setClickable(true);
                    get_code.setText("获取验证码");
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    //渲染tag
    private void rendTag(List<String> taglist) {
        // Tags fill slots 1 upward, and the containers for unused slots are made INVISIBLE so the
        // layout keeps its spacing. A list of size 0 or above 4 matches no case and leaves the
        // views as they are.
        switch (taglist.size()) {
            case 4:
                house_tag1.setText(taglist.get(0));
                house_tag2.setText(taglist.get(1));
                house_tag3.setText(taglist.get(2));
                house_tag4.setText(taglist.get(3));
                break;
            case 3:
                lin_tag4.setVisibility(View.INVISIBLE);
                house_tag1.setText(taglist.get(0));
                house_tag2.setText(taglist.get(1));
                house_tag3.setText(taglist.get(2));
                break;
            case 2:
                lin_tag4.setVisibility(View.INVISIBLE);
                lin_tag3.setVisibility(View.INVISIBLE);
                house_tag1.setText(taglist.get(0));
                house_tag2.setText(taglist.get(1));
                break;
            case 1:
                lin_tag4.setVisibility(View.INVISIBLE);
                lin_tag3.setVisibility(View.INVISIBLE);
                lin_tag2.setVisibility(View.INVISIBLE);
                house_tag1.setText(taglist.get(0));
                break;
        }
    }
    /**
     * The same order price string is shown in two places, the summary row and the bottom bar.
     */
    private void rendTitle(FillOrderData.HouseBean houseBean) {
        imageView.loadImage(houseBean.getImg());
        invest_school_tile.setText(houseBean.getTitle());
        invest_school_tips1.setText(houseBean.getLocation());
        invest_school_zongjia.setText(houseBean.getPrice_rmb().replace("¥","¥"));
        invest_school_shouyi.setText(houseBean.getPrice_order());
        order_value.setText(houseBean.getPrice_order());
    }
    /**
     * Also used as the retry action of the error panel, so it resets the panel and shows the
     * loading view first. Data is then fetched again for the same house_id.
     */
    @Override
    protected void initData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        final Observable<ModelBase<FillOrderData>> observable = RetroAdapter.getService().getFillOrder(getIntent().getStringExtra("house_id"));
        observable.subscribeOn(Schedulers.io())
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
                    // Order matters here: rendTitle, rendTag and getNopay read the response before
                    // the login-only fields are filled. Any reply that is not code 100 with
                    // non-null data shows the error panel.
                    if (base.getCode() == 100 && base.getData() != null) {
                        rendTitle(base.getData().getHouse());
                        rendTag(base.getData().getTags());
                        //是否付过订金了
                        getNopay(base);
                        callStr = base.getData().getTel();
                        if (UserSessionUtil.isLogin()) {
                            // Any missing passport or mobile object in the reply throws and is
                            // caught here, leaving the fields that were not yet filled empty. The
                            // order URL is saved only if every earlier line succeeds.
                            try {
                                phoneStr = base.getData().getPassport().getMobile().getMobile();
                                user_name.setText(base.getData().getPassport().getReal_name());
                                area_code.setText("+"+base.getData().getPassport().getMobile().getCode());
                                phone_num.setText(phoneStr);
                                ConfigPreference.getInstance().saveStringValue("check_dingdan_url",base.getData().getOrder_url());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Guests must always verify with a code, so the code row and its
                            // divider are shown unconditionally.
                            pwd_area.setVisibility(View.VISIBLE);
                            line3.setVisibility(View.VISIBLE);
                        }
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    //付款倒计时
    private void getNopay(ModelBase<FillOrderData> base) {
        //避免重复购买
        if (base.getData().isIs_buy_again()){
            // Buying again takes priority over a pending order: the countdown is hidden and not
            // started, even if an unpaid order number is present.
            isBuyagain=true;
            re_order_time.setVisibility(View.GONE);
            return;
        }
        // The countdown runs only when an unpaid order number is non-empty; otherwise its row is
        // hidden in the else branch below.
        if (!TextUtils.isEmpty(base.getData().getOrder_no_to_pay())) {
            // Both times are turned into longs through string concatenation and are subtracted as
            // plain numbers, so the countdown is their difference in the units the server uses.
            long startTime =  Long.parseLong( base.getData().getNow_time()+"");
            long endTime = 0;
            endTime = Long.parseLong( base.getData().getExpire_time()+"");
            // An already expired order hides the row and sets end equal to start, giving an
            // interval of 0. take(1) then emits a single 0, which writes the zero-seconds text
            // into the hidden view.
            if (endTime < startTime) {
                re_order_time.setVisibility(View.GONE);
                endTime=startTime;
            } else {
                re_order_time.setVisibility(View.VISIBLE);
            }
            // The cast to int truncates, so a difference larger than the int range would wrap
            // around.
            final int intervaltime = (int) (endTime - startTime);
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long aLong) {
                            return intervaltime - aLong.intValue();
                        }
                    })
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .take(intervaltime + 1).subscribe(new Subscriber<Integer>() {
                @Override
                public void onNext(Integer it) {
                    // Remaining seconds are formatted in four ranges: up to 60 as seconds only, up
                    // to 3600 as minutes and seconds, up to 86400 as hours, minutes and seconds,
                    // and above that with days added.
                    if (it != 0) {
                        if (it<=60){
                            order_time.setText("你有待支付的订单，支付剩余时间" + it + "秒");
                        }else if (it>60&&it<=3600){
                            // For example, 125 seconds gives min = 2 and sec = 5, shown as 2
                            // minutes 5 seconds.
                            int min=it/60;
                            int sec=it-min*60;
                            order_time.setText("你有待支付的订单，支付剩余时间" + min+"分"+sec + "秒");
                        }else if (it>3600&&it<=3600*24){
                            // For example, 3725 seconds gives hours = 1, minute = (3725 - 3600) /
                            // 60 = 2 and second = 3725 - 3600 - 120 = 5.
                            int hours = it/3600;
                            int minute=(it-(hours*3600))/ 60;
                            int second=it-(hours*60*60)-(minute*60);
                            order_time.setText("你有待支付的订单，支付剩余时间" + hours+"时"+minute+"分" + second + "秒");
                        }else {
                            // For example, 90061 seconds gives everyday = 1, leaving hours = 3661,
                            // so h = 1, minute = 61 / 60 = 1 and second = 1.
                            int everyday = it / 3600 / 24;
                            int hours = it-everyday*24*3600;
                            int h=hours/3600;
                            int minute=(it-everyday*24*60*60-(h*3600))/ 60;
                            int second=it-everyday*24*60*60-(h*60*60)-(minute*60);
                            order_time.setText("你有待支付的订单，支付剩余时间" + everyday +"天"+ h+"时"+minute+"分" + second + "秒");
                        }
                    } else {
                        // The last tick writes an explicit zero; the row stays visible and the
                        // text is not changed again afterwards.
                        order_time.setText("你有待支付的订单，支付剩余时间" + 0 + "秒");
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        } else {
            re_order_time.setVisibility(View.GONE);
        }
    }

    /**
     * Pressing back in the toolbar asks for confirmation; only the positive button finishes the
     * activity.
     */
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(view -> {
            new AlertDialog(this).builder()
                    .setMsg("房源有限,在不预订就没了")
                    .setPositiveButton("去意已决", new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setNegativeButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            return;
                        }
                    }).show();
        });
        toolbar_title.setText("填写订单");
        // The share-menu layout is reused as a call button: its icon is swapped for the phone
        // image and its click opens the dialer with callStr.
        toolbar.inflateMenu(R.menu.newsdetail_menu);
        View shared = findViewById(R.id.menu);
        ImageView img = (ImageView) shared.findViewById(R.id.menu_item_share);
        img.setImageResource(R.drawable.pay_call);
        // ACTION_DIAL only fills in the number in the dialer and does not place the call, so no
        // call permission is needed.
        shared.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(callStr)) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + callStr);
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    /**
     * Area code and country are updated separately: an event with only a code changes the
     * displayed prefix but keeps the previous country value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.GetCountryCode countryCode) {
        if (countryCode != null && !TextUtils.isEmpty(countryCode.code)) {
            area_code.setText("+"+countryCode.code);
        }
        if (countryCode != null && !TextUtils.isEmpty(countryCode.short_name)) {
            country = countryCode.short_name;
        }
    }

    /**
     * Any DortatiaEventBus event whose getOpen() is true closes this screen; a false value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DortatiaEventBus event) {
        if (event.getOpen()) {
            finish();
        }
    }
    /**
     * The base setup runs first, then the status bar is given a white colour with dark icons while
     * the layout fits system windows.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

    }
    /**
     * Views are unbound and both buses unregistered before super.onDestroy(). Stream callbacks
     * tied to DESTROY should already be cut by then; one that still ran afterwards would touch
     * null fields.
     */
    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        UEventBus.getEventBus().unregister(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
