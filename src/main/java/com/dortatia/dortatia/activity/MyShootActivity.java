/*
 * Shows a profile page: an avatar, name, description, follow, fan and like counts, and two tabbed
 * fragment lists under a collapsing app bar. The passport_id extra picks the mode. If it is null
 * or empty, the description is editable and the follow button is hidden. Otherwise the description
 * is read-only and tv_tip toggles following through doAttention. initData shows the loading panel
 * and calls getData, whose first successful reply fills the header and calls rendFav to build the
 * pager and title navigator. Later, pull-to-refresh and every onActivityResult call getNumData,
 * which refreshes only the counts and tab titles. It needs rendFav to have created commonNavigator
 * first.
 */
package com.dortatia.dortatia.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.PhotoDetailActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.fragment.ArticleLupaiFragment;
import com.dortatia.dortatia.fragment.FamousFragment;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.MyLupaiBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.view.titles.ColorTransitionPagerTitleView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的摄影 我的资讯
 */
public class MyShootActivity extends BaseNewActivity {
    @Bind(R.id.iv_avata)
    ImageView iv_avata;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.tv_mytips)
    TextView tv_mytips;
    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.ll_container)
    View ll_container;
    @Bind(R.id.iv_contract_white)
    View iv_contract_white;
    @Bind(R.id.iv_share_btn_white)
    View iv_share_btn_white;
    @Bind(R.id.iv_share_btn_white1)
    View iv_share_btn_white1;
    @Bind(R.id.v_line)
    View v_line;
    @Bind(R.id.lin_focus)
    LinearLayout lin_focus;
    @Bind(R.id.lin_fans)
    LinearLayout lin_fans;
    @Bind(R.id.lin_favs)
    LinearLayout lin_favs;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @Bind(R.id.vp_pin)
    ViewPager vp_pin;
    @Bind(R.id.tv_follow)
    TextView tv_follow;
    @Bind(R.id.tv_fans)
    TextView tv_fans;
    @Bind(R.id.tv_fav)
    TextView tv_fav;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    /**
     * One list object, shared by the navigator adapters and MyViewPageAdapter, so clearing and
     * refilling it in getNumData changes the titles both of them read.
     */
    ArrayList<String> titleDatas = new ArrayList<>();
    private MyViewPageAdapter myViewPageAdapter;
    private CommonNavigator commonNavigator;
    /**
     * Index of the tab drawn in bold. onPageSelected updates it, and getNumData uses it to restore
     * the pager position.
     */
    int select;
    /**
     * Mirrors the follow button's state: setAttentionOk sets 1 and setAttentionNo sets 0.
     * doAttention reads it to decide which way to flip after a successful call.
     */
    private int isAttention;

    /**
     * Starts this screen for the given passport_id. A null or empty id selects the editable mode
     * described above.
     */
    public static void openActivituy(Context context, String passpore_id) {
        Intent intent = new Intent(context, MyShootActivity.class);
        intent.putExtra("passport_id", passpore_id);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shoot;
    }

    /**
     * Only wires listeners here. Data loading happens in initData.
     */
    @Override
    protected void initView() {
        setEvents();
    }

    private void setEvents() {
        // Pull-to-refresh reloads counts and titles only, not the whole page.
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getNumData();
            }
        });
        // Request code 200 is not checked in onActivityResult, which acts on resultCode 201 alone.
        tv_mytips.setOnClickListener(view -> {
            Intent intent = new Intent(MyShootActivity.this, EditBrifActivity.class);
            startActivityForResult(intent, 200);
        });

        // The collapsed title bar starts fully transparent and fades in through setTitleAlpha as
        // the app bar collapses.
        ll_container.setAlpha(0);
        v_line.setAlpha(0);
        // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
        // collapses.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Past 50dp of collapse the title is fully opaque; below that, alpha is linear. For
            // example, if dip2px(50) gives 150 px, an offset of -60 gives 60/150 = 0.4.
            if (Math.abs(verticalOffset) > DisplayUtil.dip2px(50)) {
                setTitleAlpha(1.0f);
            } else {
                setTitleAlpha(Math.abs(verticalOffset / (float) DisplayUtil.dip2px(50)));
            }
            // Any collapse switches the status bar to the white transform at full alpha. Fully
            // expanded, it restores the dark-font setup used in initImmersionBar.
            if (Math.abs(verticalOffset) > 0) {
                ImmersionBar.with(this).statusBarColorTransform(R.color.white).
                        statusBarAlpha(1.0f).init();
            } else {

                ImmersionBar.with(this).statusBarDarkFont(true).init();
            }
        });
        iv_contract_white.setOnClickListener(view -> finish());

        // Request code 226 also leads to getNumData on return, so the follow count refreshes.
        lin_focus.setOnClickListener(view -> {
            //关注
            Intent intent = new Intent(MyShootActivity.this, MyAttentionActivity.class);
            intent.putExtra("passport_id", getIntent().getStringExtra("passport_id"));
            startActivityForResult(intent, 226);
        });
        lin_fans.setOnClickListener(view -> {
            //粉丝
            MyFavorActivity.openActivituy(MyShootActivity.this, getIntent().getStringExtra("passport_id"));
        });
        // Tapping the error panel repeats the full load with the loading panel shown.
        errorView.setOnClickListener(view -> {
            initData();
        });

        // Passes the view itself to ImUtils.doImAllot, which decides what a tap does.
        iv_share_btn_white.setOnClickListener(view ->
                ImUtils.doImAllot(MyShootActivity.this, iv_share_btn_white));
        iv_share_btn_white1.setOnClickListener(view -> {
            IntentUtils.dailPhone(MyShootActivity.this, "4000000000");

        });
    }

    /**
     * 关注
     */
    private void doAttention() {
        // The dialog is dismissed either in the success handler or in doOnError, so it does not
        // stay up after a reply or a failure.
        final ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(this, getResources().getString(R.string.loading));
        dialog.show();
        // The same endpoint is called whatever the current state; the client flips the displayed
        // state only on code 100.
        RetroAdapter.getService().getAttention(getIntent().getStringExtra("passport_id"))
                .subscribeOn(Schedulers.io())
                .compose(MyShootActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(modelBase -> modelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                    }
                })
                .subscribe(base -> {
                    dialog.dismiss();
                    // The refresh event is posted for any non-null reply, before the code is
                    // checked.
                    EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_REFERSH_LUPAI, ""));
                    if (base.getCode() == 100) {
                        // Flips the state: if the button currently shows not-following (0), it
                        // switches to followed, and otherwise back.
                        if (isAttention == 0) {
                            setAttentionOk();
                        } else {
                            setAttentionNo();
                        }

                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Sets isAttention to 1 and restyles tv_tip as already-followed with a check icon on its left.
     * The bounds must be set because setCompoundDrawables does not size the drawable itself.
     */
    private void setAttentionOk() {
        isAttention = 1;
        Drawable drawable = getResources().getDrawable(R.drawable.check);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        tv_tip.setCompoundDrawables(drawable, null, null, null);
        tv_tip.setText(getResources().getString(R.string.lupai_attention_already));
        tv_tip.setBackgroundResource(R.drawable.bg_tuoyuan_stroker_ec);
        tv_tip.setTextColor(getResources().getColor(R.color.color_999));
    }

    /**
     * Shows loading and hides the error panel before the request, so a retry from the error panel
     * looks like a fresh load.
     */
    @Override
    protected void initData() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        getData();
    }

    /**
     * A reply with a code other than 100, or a thrown error, ends with the error panel shown. A
     * null reply is dropped by the filter and leaves the loading panel up.
     */
    private void getData() {
        RetroAdapter.getService().getLupai(getIntent().getStringExtra("passport_id"))
                .subscribeOn(Schedulers.io())
                .compose(MyShootActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(modelBase -> modelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .subscribe(base -> {
                    // Code 100 is treated as success throughout this class.
                    if (base.getCode() == 100) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                        // rendFav appends to titleDatas and builds the pager. It runs only on this
                        // success path, so the retry path does not build the pager twice.
                        rendFav(base.getData());
                        setAttention(base.getData());
                        // Loads the avatar cropped to a circle.
                        Glide.with(this).load(base.getData().getIcon())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(iv_avata);
                        // Opens PhotoDetailActivity with a one-item pics list holding the avatar
                        // URL and index 0.
                        iv_avata.setOnClickListener(view -> {
                            Intent intent = new Intent(MyShootActivity.this, PhotoDetailActivity.class);
                            ArrayList<String> pics = new ArrayList<>();
                            pics.add(base.getData().getIcon());
                            intent.putStringArrayListExtra("pics", pics);
                            intent.putExtra("index", 0);
                            startActivity(intent);
                        });
                        tv_name.setText(base.getData().getName());
                        tv_title.setText(base.getData().getName());
                        tv_follow.setText(base.getData().getAttention_num() + "");
                        tv_fans.setText(base.getData().getFans_num() + "");
                        tv_fav.setText(base.getData().getGet_fav_num() + "");

                        // Mode switch: with no passport_id the editable tv_mytips is shown, and
                        // otherwise the read-only tv_tips.
                        if (TextUtils.isEmpty(getIntent().getStringExtra("passport_id"))) {
                            tv_tips.setVisibility(View.GONE);
                            tv_mytips.setVisibility(View.VISIBLE);
                            if (base.getData().getDescription().isEmpty()) {
                                tv_mytips.setText("");
                            } else {
                                tv_mytips.setText(base.getData().getDescription());
                            }

                        } else {
                            tv_tips.setVisibility(View.VISIBLE);
                            tv_mytips.setVisibility(View.GONE);
                            tv_tips.setText(base.getData().getDescription());
                        }

                        // The popup reads the description from tv_mytips, so it shows the latest
                        // edit from EditBrifActivity. The local tv_name hides the field of the
                        // same name inside this lambda.
                        lin_favs.setOnClickListener(view -> {
                            //赞
                            View rootView = LayoutInflater.from(MyShootActivity.this).inflate(R.layout.pop_zan, null);
                            TextView tv_name = (TextView) rootView.findViewById(R.id.tv_name);
                            TextView tv_tag = (TextView) rootView.findViewById(R.id.tv_tag);
                            TextView tv_zan = (TextView) rootView.findViewById(R.id.tv_zan);
                            TextView tv_got = (TextView) rootView.findViewById(R.id.tv_got);
                            tv_name.setText(base.getData().getName());
                            tv_tag.setText(tv_mytips.getText().toString());
                            // get_fav_num is compared as the string "0"; any other value is put
                            // into the lupai_get_awesome format string.
                            if (base.getData().getGet_fav_num().equals("0")) {
                                tv_zan.setText(getResources().getString(R.string.lupai_awesome_not));
                            } else {
                                tv_zan.setText(getString(R.string.lupai_get_awesome, base.getData().getGet_fav_num()));
                            }
                            // The popup is centered over the pager, dims the background and closes
                            // on outside touch. It is not focusable.
                            final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                                    .setView(rootView)
                                    .setFocusable(false)
                                    .enableBackgroundDark(true)
                                    .setOutsideTouchable(true)
                                    .create()
                                    .showAtLocation(vp_pin, Gravity.CENTER, 0, 0);
                            // The popup's button closes it.
                            tv_got.setOnClickListener(view1 -> popWindow.dissmiss());
                        });

                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }

                }, throwable -> {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                });
    }

    /**
     * A new adapter over titleDatas. The navigator builds its title views when an adapter is set,
     * so a fresh one is set whenever the titles or the bold tab must be redrawn.
     */
    private CommonNavigatorAdapter newTitleAdapter() {
        // Each call returns an independent adapter that reads titleDatas and select when the
        // navigator asks for views.
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the shared list live, so the count follows any clear and refill in
                // getNumData.
                return titleDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleDatas.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager, which fires onPageSelected and rebuilds
                        // the titles with the new bold tab.
                        vp_pin.setCurrentItem(index);
                    }
                });
                // Only the title at select is bold. The colour change while swiping comes from
                // ColorTransitionPagerTitleView.
                if (select == index) {
                    simplePagerTitleView.getPaint().setFakeBoldText(true);
                } else {
                    simplePagerTitleView.getPaint().setFakeBoldText(false);
                }
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of the fixed 24dp width rather than one matching the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#1682e1"));
                return indicator;
            }
        };
    }

    /**
     * Builds the two tabs and their fragments from the first successful reply.
     */
    private void rendFav(MyLupaiBean data) {
        // Each title is a label followed by its count in brackets; a count of 3 gives the label
        // plus "(3)".
        titleDatas.add(getResources().getString(R.string.lupai) + "(" + data.getMy_lupai_num() + ")");
        titleDatas.add(getResources().getString(R.string.news_article) + "(" + data.getMy_article_num() + ")");
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        // Without passport_id the fragments get "my_lupai" and an empty id. Otherwise they get
        // "ta_lupai" and the given passport_id.
        if (TextUtils.isEmpty(getIntent().getStringExtra("passport_id"))) {
            fragmentArrayList.add(FamousFragment.newInstance("my_lupai", data.getMy_lupai_num()));
            fragmentArrayList.add(ArticleLupaiFragment.newInstance(""));
        } else {
            fragmentArrayList.add(FamousFragment.newInstance("ta_lupai", getIntent().getStringExtra("passport_id"), data.getMy_lupai_num()));
            fragmentArrayList.add(ArticleLupaiFragment.newInstance(getIntent().getStringExtra("passport_id")));
        }
        // titleDatas is passed by reference, so page titles follow later changes to the list.
        myViewPageAdapter = new MyViewPageAdapter(getSupportFragmentManager(), titleDatas, fragmentArrayList);
        vp_pin.setAdapter(myViewPageAdapter);
        magic_indicator.setBackgroundColor(getResources().getColor(R.color.white));
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(newTitleAdapter());
        magic_indicator.setNavigator(commonNavigator);
        magic_indicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so the line follows scrolling.
        ViewPagerHelper.bind(magic_indicator, vp_pin);
        // A new navigator adapter is set on every page change so the title views are rebuilt and
        // bold follows the new select.
        vp_pin.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the new tab before rebuilding, so newTitleAdapter bolds the right title.
                MyShootActivity.this.select = position;
                vp_pin.setCurrentItem(position);
                commonNavigator.setAdapter(newTitleAdapter());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The follow button is hidden without passport_id. Otherwise its look comes from is_attention,
     * where 1 means followed. The click listener is attached in both cases.
     */
    private void setAttention(MyLupaiBean data) {
        if (TextUtils.isEmpty(getIntent().getStringExtra("passport_id"))) {
            tv_tip.setVisibility(View.GONE);
        } else {
            tv_tip.setVisibility(View.VISIBLE);
            if (data.getIs_attention() == 1) {
                setAttentionOk();
            } else {
                setAttentionNo();
            }
        }

        tv_tip.setOnClickListener(view -> doAttention());
    }

    /**
     * Sets isAttention to 0 and restyles tv_tip as a blue "+" follow button with no icon.
     */
    private void setAttentionNo() {
        isAttention = 0;
        tv_tip.setText("+ " + getResources().getString(R.string.lupai_attention));
        tv_tip.setCompoundDrawables(null, null, null, null);
        tv_tip.setBackgroundResource(R.drawable.bg_tuoyuan_blue);
        tv_tip.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initImmersionBar() {
        // Starts with dark status-bar text, matching the fully expanded app bar.
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * alpha runs from 0 (expanded) to 1 (collapsed). The title bar parts fade in while the three
     * overlay icons fade out by the same amount, so at 0.4 the title shows at 0.4 and the icons at
     * 0.6.
     */
    public void setTitleAlpha(float alpha) {
        ll_container.setAlpha(alpha);
        iv_contract_white.setAlpha(1 - alpha);
        iv_share_btn_white.setAlpha(1 - alpha);
        iv_share_btn_white1.setAlpha(1 - alpha);
        v_line.setAlpha(alpha);
        tv_title.setAlpha(alpha);
    }

    /**
     * The request code is not checked: any return refreshes the counts. Only resultCode 201 copies
     * the "brif" extra into tv_mytips.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 201) {
            tv_mytips.setText(data.getStringExtra("brif"));
        }
        getNumData();
    }

    /**
     * Refetches the same data as getData but updates only counts and tab titles.
     */
    private void getNumData() {
        RetroAdapter.getService().getLupai(getIntent().getStringExtra("passport_id"))
                .subscribeOn(Schedulers.io())
                .compose(MyShootActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Func1<ModelBase<MyLupaiBean>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<MyLupaiBean> modelBase) {
                        return modelBase != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .subscribe(base -> {
                    // Ends the pull-to-refresh as successful for any non-null reply, whatever its
                    // code. An error ends it as failed.
                    smart_refresh_layout.finishRefresh(true);
                    // commonNavigator is null until rendFav has run, so before the first full load
                    // a refresh updates nothing.
                    if (base.getCode() == 100 && commonNavigator != null) {
                        // Refills the shared list in place so every holder of it sees the new
                        // counts.
                        titleDatas.clear();
                        titleDatas.add(getResources().getString(R.string.lupai) + "(" + base.getData().getMy_lupai_num() + ")");
                        titleDatas.add(getResources().getString(R.string.news_article) + "(" + base.getData().getMy_article_num() + ")");

                        tv_follow.setText(base.getData().getAttention_num() + "");
                        tv_fans.setText(base.getData().getFans_num() + "");
                        tv_fav.setText(base.getData().getGet_fav_num() + "");
                        // Puts the pager back on the recorded tab before the titles are rebuilt.
                        vp_pin.setCurrentItem(select);
                        // A fresh adapter makes the navigator redraw its titles with the new
                        // counts and the current bold tab.
                        commonNavigator.setAdapter(newTitleAdapter());
                    }

                }, throwable -> smart_refresh_layout.finishRefresh(false));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Serves a fixed fragment list with titles from a parallel list. Both lists must have a title
     * for every fragment index.
     */
    public class MyViewPageAdapter extends FragmentPagerAdapter {

        private ArrayList<String> titleList;
        private ArrayList<Fragment> fragmentList;

        /**
         * Keeps the given lists rather than copies, so changes the caller makes later are seen
         * here.
         */
        public MyViewPageAdapter(FragmentManager fm, ArrayList<String> listTitle, ArrayList<Fragment> fragmentList) {
            super(fm);
            this.titleList = listTitle;
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the shared title list, so the title at a position can change after getNumData.
            return titleList.get(position);
        }
    }
}
