/*
 * Shows an investment and loan evaluation for one property: it loads the figures for a house id
 * plus optional room and loan settings, then rebuilds the screen from the reply. initData reads
 * the house id and calls requestData, which sends the six parameter fields and, on a successful
 * reply, clears the content containers and passes the data to rendInvest. rendInvest fills the
 * summary texts, wires the room list, arrows, loan pickers and two radio buttons, and appends
 * trade, holding and chart sections. The radio buttons later swap between setRadio1 for full
 * payment and setRadio2 for the loan view. Room choices from the list, arrows or picker update
 * index and room_id and call requestData again, and loan picker results update the loan fields in
 * onActivityResult before another request, so every re-render depends on the state those fields
 * were left in.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.SelectionRatioActivity;
import com.dortatia.dortatia.adapter.EvaluateAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.chart.DortatiaAxisValueFormatter;
import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.PingguBean;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.utils.share.ShareManager;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.LineMarkerView;
import com.dortatia.dortatia.view.pickview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The view fields below are filled by the companion ViewBinder from the same ids and set to null
 * again on unbind, so they must not be used after unbinding.
 */
public class TaxesDetailActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    @Bind(R.id.tv_right)
    TextView tv_right;
    //loading&error
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.shuifei_1)
    TextView shuifei_1;//年度股息
    @Bind(R.id.shuifei_2)
    TextView shuifei_2;//总涨幅
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.re_v1)
    RelativeLayout re_v1;
    @Bind(R.id.re_v2)
    RelativeLayout re_v2;
    @Bind(R.id.re_v3)
    RelativeLayout re_v3;
    @Bind(R.id.re_v4)
    RelativeLayout re_v4;
    @Bind(R.id.re_dai)
    RelativeLayout re_dai;//贷款
    @Bind(R.id.total_1)
    TextView total_1;//第一个收支
    @Bind(R.id.total_2)
    TextView total_2;//第二个收支
    @Bind(R.id.total_11)
    TextView total_11;//第一个收支
    @Bind(R.id.total_21)
    TextView total_21;//第二个收支
    @Bind(R.id.radio1)
    RadioButton radio1;
    @Bind(R.id.radio2)
    RadioButton radio2;
    @Bind(R.id.invest_info1)
    TextView invest_info1;
    @Bind(R.id.invest_info2)
    TextView invest_info2;
    @Bind(R.id.invest_info3)
    TextView invest_info3;
    @Bind(R.id.invest_info4)
    TextView invest_info4;
    @Bind(R.id.invest_info5)
    TextView invest_info5;
    @Bind(R.id.invest_info6)
    TextView invest_info6;
    @Bind(R.id.invest_info7)
    TextView invest_info7;
    @Bind(R.id.invest_info8)
    TextView invest_info8;
    @Bind(R.id.ping_title)
    TextView ping_title;
    @Bind(R.id.lin_room_introduce)
    LinearLayout lin_room_introduce;
    @Bind(R.id.right_re)
    RelativeLayout right_re;
    @Bind(R.id.left_re)
    RelativeLayout left_re;
    @Bind(R.id.right_img)
    ImageView right_img;
    @Bind(R.id.left_img)
    ImageView left_img;

    /**
     * Room currently shown beside the arrows. It is taken from the fetched room list at position
     * index and replaced whenever an arrow moves.
     */
    PingguBean.RoomBean bean = null;
    @Bind(R.id.tv_room_name)
    TextView tv_room_name;//户型类型
    @Bind(R.id.tv_room_size)
    TextView tv_room_size;//户型面积
    @Bind(R.id.tv_room_amount)
    TextView tv_room_amount;//总额
    @Bind(R.id.lin_content)
    LinearLayout lin_content;//房价，租价
    @Bind(R.id.rise_container)
    LinearLayout rise_container;

    /**
     * Request parameters that requestData sends on every call. They start as empty strings:
     * house_id is filled from the launching intent, room_id from room selection, and the four loan
     * values from onActivityResult.
     */
    private String house_id = "";//楼盘id
    private String room_id = "";//户型id
    private String loan_scale = "";//首付比例
    private String loan_rate = "";//贷款利率
    private String loan_type = "";//还款方式
    private String loan_year = "";//贷款年限

    /**
     * Room list of the latest successful response. It is replaced on each load and read by
     * setRoomTitle, the arrow handlers and the room picker to match positions with ids.
     */
    private List<PingguBean.RoomBean> roomLists;
    /**
     * Set after the first render so the horizontal room list and its adapter are created only
     * once. Later responses neither rebuild nor refill that list.
     */
    private boolean isEvaluate;
    /**
     * Position of the selected room in the room list. The list click, the arrows and the picker
     * all share it, and rendInvest reads it to choose which room to show.
     */
    private int index = 0;

    private OptionsPickerView proOptions;
    /**
     * Picker labels, one per room, rebuilt on each successful load in the same order as roomLists.
     * A picker position is therefore also a roomLists position.
     */
    private List<String> typeLists = new ArrayList<>();

    /**
     * 跳转页面入口方法
     *
     * @param context
     */
    public static void openActivity(Context context, String houseId, HouseDetailData.ShareBean shareBean,
                                    HouseDetailData.ShareMini shareMini) {
        // These keys are read back later: house_id by initData and the IM button, and share_data
        // and share_mini by the share button, which casts them back from Serializable.
        Intent intent = new Intent(context, TaxesDetailActivity.class);
        intent.putExtra("house_id", houseId);
        intent.putExtra("share_data", shareBean);//分享信息
        intent.putExtra("share_mini", shareMini);//分享信息
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taxes_detail;
    }

    /**
     * 设置状态栏颜色
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons. fitsSystemWindows keeps the content from being drawn
        // under the bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        // The loading panel is shown and the error panel hidden before the first request, so the
        // screen shows progress until the reply decides which panel stays.
        house_id = getIntent().getStringExtra("house_id");
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        requestData();
    }

    /**
     * 加载数据
     */
    private void requestData() {
        // The map is rebuilt from the fields on each call and includes empty strings for values
        // not yet chosen, so a change to any field takes effect on the next request.
        Map<String, String> params = new HashMap<>();
        params.put("house_id", house_id);
        params.put("room_id", room_id);
        params.put("loan_scale", loan_scale);
        params.put("loan_rate", loan_rate);
        params.put("loan_type", loan_type);
        params.put("loan_year", loan_year);
        // Runs the call on the IO scheduler and stops delivery once the activity reaches DESTROY.
        // It drops null bodies, so no subscriber callback runs for them, and switches to the main
        // thread before any view is touched.
        RetroAdapter.getService().getDetailInvest(params).subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<PingguBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Func1<ModelBase<PingguBean>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<PingguBean> modelBase) {
                        return modelBase != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(new Action1<ModelBase<PingguBean>>() {
                    @Override
                    public void call(ModelBase<PingguBean> modelBase) {
                        // Only code 100 with non-null data counts as a result to draw; any other
                        // reply shows the error panel instead.
                        if (modelBase.getCode() == 100 && modelBase.getData() != null) {
                            errorView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                            // Both containers are emptied first because rendInvest and its helpers
                            // only append rows. Without this, each refresh would stack a second
                            // copy of every section.
                            rise_container.removeAllViews();//清空
                            lin_content.removeAllViews();
                            // typeLists is refilled in step with roomLists so picker positions
                            // stay aligned with room positions.
                            typeLists.clear();
                            roomLists = modelBase.getData().getRoom();
                            for (int i = 0; i < modelBase.getData().getRoom().size(); i++) {
                                // A label is the room's name, size and price joined with no
                                // separator. For example, name A, size 80 and price 200 give
                                // A80200.
                                typeLists.add(modelBase.getData().getRoom().get(i).getName() + modelBase.getData().getRoom().get(i).getSize() + modelBase.getData().getRoom().get(i).getPrice());
                            }
                            rendInvest(modelBase.getData());
                            // The rendered data is also cached as JSON under
                            // house_detail_evaluation. The room list click blanks this key before
                            // fetching again.
                            SharedPreferencesUtil.putData("house_detail_evaluation", new Gson().toJson(modelBase.getData()));
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 初始化UI
     */
    @Override
    protected void initView() {
        initTitle();
    }

    private void initTitle() {
        toolbar_title.setText(getResources().getString(R.string.tax_detail));
        toolbar.setNavigationOnClickListener(view -> finish());
        tv_right.setBackgroundResource(R.drawable.ic_add_im);
        tv_right2.setBackgroundResource(R.drawable.detail_share);
        // The IM button reads the house id straight from the launching intent instead of the
        // house_id field. Once initData has run, both hold the same value.
        tv_right.setOnClickListener(view -> ImUtils.doImAllotHouse(this, tv_right, getIntent().getStringExtra("house_id")));
        tv_right2.setOnClickListener(view -> {
            //获取分享信息
            HouseDetailData.ShareBean shareData = (HouseDetailData.ShareBean) getIntent().getSerializableExtra("share_data");
            HouseDetailData.ShareMini shareMini = (HouseDetailData.ShareMini) getIntent().getSerializableExtra("share_mini");
            ShareInfo shareInfo = new ShareInfo(shareData.getUrl(), shareData.getTitle(), shareData.getDesp(), shareData.getImg());
            ShareManager.Builder builder = shareMini == null ? new ShareManager.Builder(this, shareInfo) : new ShareManager.Builder(this, shareInfo, shareMini);
            builder.build().show();
        });
    }

    /**
     * Redraws the whole screen from one response in a fixed order: summary texts, the one-time
     * room list, loan labels and picker wiring, a reset to the first radio button, the room
     * arrows, the full-payment totals, the trade, holding, price and rent sections, and finally
     * the radio listeners. Arrow and radio handlers capture this response and are replaced on the
     * next render. The room list click handler is set only once and keeps the first response.
     */
    private void rendInvest(PingguBean data) {
        /**
         * 渲染收益数据
         * */
        if (!TextUtils.isEmpty(data.getRent_earn())) {
            shuifei_1.setText(data.getRent_earn());//年度股息
        }
        if (!TextUtils.isEmpty(data.getGrowth())) {
            shuifei_2.setText(data.getGrowth());//总涨幅
        }
        /*
         * 渲染户型列表
         * */
        if (!isEvaluate) {
            //物业评估
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_view.setLayoutManager(layoutManager);
            EvaluateAdapter selectAdapter = new EvaluateAdapter(data.getRoom());
            recycler_view.setAdapter(selectAdapter);
            selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // A tap highlights the item, records its position and id, blanks the cached
                    // JSON and reloads, so the next response is drawn for the chosen room.
                    selectAdapter.setSelect(i);
                    selectAdapter.notifyDataSetChanged();
                    index = i;
                    room_id = data.getRoom().get(i).getId();
                    SharedPreferencesUtil.putData("house_detail_evaluation", "");//将数据清空，让数据刷新
                    requestData();
                }
            });
            isEvaluate = true;
        }
        // Loan condition labels are written only when a value is present; a missing value keeps
        // the label shown before.
        if (data.getChecked().getRate() != null && !TextUtils.isEmpty(data.getChecked().getRate())) {
            invest_info4.setText(data.getChecked().getRate() + "");//贷款利率
        }
        if (data.getChecked().getScale() != null && !TextUtils.isEmpty(data.getChecked().getScale())) {
            invest_info2.setText(data.getChecked().getScale() + "");//首付比例
        }
        // The year is also compared with the text null, because joining a null year to an empty
        // string produces that text rather than an empty one.
        if (data.getChecked().getYear() != null && !"null".equals("" + data.getChecked().getYear()) && !TextUtils.isEmpty(data.getChecked().getYear() + "")) {
            invest_info6.setText(data.getChecked().getYear() + "");//年限
        }
        // Joining with an empty string turns a null type into the text null, so the null check
        // always passes. Only the text 1 picks the principal label; any other value, null
        // included, picks the principal_interest label.
        if (("" + data.getChecked().getType()) != null && !TextUtils.isEmpty("" + data.getChecked().getType())) {
            if ("1".equals(("" + data.getChecked().getType()))) {
                invest_info8.setText(getResources().getString(R.string.principal));//还款方式
            } else {
                invest_info8.setText(getResources().getString(R.string.principal_interest));//还款方式
            }
        }
        /*
         * 贷款条件选择
         * */
        setType(data.getSelect(), invest_info2, invest_info4, invest_info6, invest_info8);
        // The old listener is removed before radio1 is checked, so this reset does not run
        // setRadio1 on top of the sections drawn below. A new listener is attached at the end of
        // the method.
        radio1.setOnCheckedChangeListener(null);
        radio1.setChecked(true);
        // Each render starts in full-payment mode, so the loan panel is hidden even if radio2 was
        // selected before the reload.
        re_dai.setVisibility(View.GONE);//布局
        //默认显示第一个房屋数据
        if (!data.getRoom().isEmpty()) {
            if (data.getRoom().size() > 1) {
                if (TextUtils.isEmpty(room_id)) {
                    right_img.setVisibility(View.VISIBLE);
                } else {
                    if (room_id.equals(roomLists.get(roomLists.size() - 1).getId() + "")) {
                        left_img.setVisibility(View.VISIBLE);
                        right_img.setVisibility(View.INVISIBLE);
                    } else if (room_id.equals(roomLists.get(0).getId() + "")) {
                        left_img.setVisibility(View.INVISIBLE);
                        right_img.setVisibility(View.VISIBLE);
                    } else {
                        left_img.setVisibility(View.VISIBLE);
                        right_img.setVisibility(View.VISIBLE);
                    }
                }
            } else if (data.getRoom().size() < 2) {
                left_re.setVisibility(View.GONE);
                right_re.setVisibility(View.GONE);
            }

            // The shown room comes from index, which the list, arrows and picker keep in step with
            // room_id.
            bean = data.getRoom().get(index);
            /*
             * 箭头的点击事件
             * */
            left_re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on a hidden left arrow does nothing. Otherwise index steps back one;
                    // going from 1 to 0, the first room is drawn in the current radio mode,
                    // room_id becomes its id, the left arrow hides because the id matches the
                    // first room, and the data reloads.
                    if (left_img.getVisibility() != View.VISIBLE) return;
                    index -= 1;
                    if (index >= 0) {
                        if (data.getRoom().size() > 1)
                            right_img.setVisibility(View.VISIBLE);
                        bean = data.getRoom().get(index);
                        setRoomTitle(bean, ping_title);
                        if (radio1.isChecked()) {
                            setRadio1(lin_content, re_dai, total_1, total_11, total_2, total_21, data);
                        } else {
                            setRadio2(lin_content, re_dai, total_11, total_1, data,
                                    total_21, total_2, invest_info1, invest_info2,
                                    invest_info3, invest_info4, invest_info5,
                                    invest_info6, invest_info7, invest_info8);
                        }
                    }
                    // If index fell below zero it is set back to 0 and the left arrow hidden, with
                    // no reload.
                    if (index < 0) {
                        index = 0;
                        left_img.setVisibility(View.INVISIBLE);
                    } else {
                        //切换助贷户型id
                        room_id = bean.getId();
                        if (room_id.equals(roomLists.get(0).getId() + "")) {
                            left_img.setVisibility(View.INVISIBLE);
                        }
                        requestData();

                    }
                }
            });
            right_re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The left arrow and its container are made visible before the check on the
                    // right arrow, so even a tap on a hidden right arrow reveals the left one.
                    left_re.setVisibility(View.VISIBLE);
                    left_img.setVisibility(View.VISIBLE);
                    if (right_img.getVisibility() != View.VISIBLE) return;
                    // With three rooms and index 1, a tap moves to 2, the last position. The right
                    // arrow hides, room 2 is drawn in the current radio mode, room_id takes its id
                    // and the data reloads. Stepping past the end undoes the step and only hides
                    // the right arrow.
                    index += 1;
                    if (index >= data.getRoom().size()) {
                        right_img.setVisibility(View.INVISIBLE);
                        index -= 1;
                    } else {

                        if (index == data.getRoom().size() - 1) {
                            right_img.setVisibility(View.INVISIBLE);
                        } else {
                            right_img.setVisibility(View.VISIBLE);
                        }
                        bean = data.getRoom().get(index);
                        setRoomTitle(bean, ping_title);
                        if (radio1.isChecked()) {
                            re_dai.setVisibility(View.GONE);
                            setRadio1(lin_content, re_dai, total_1, total_11, total_2, total_21, data);
                        } else {
                            re_dai.setVisibility(View.VISIBLE);
                            setRadio2(lin_content, re_dai, total_11, total_1, data,
                                    total_21, total_2, invest_info1, invest_info2,
                                    invest_info3, invest_info4, invest_info5,
                                    invest_info6, invest_info7, invest_info8);
                        }
                        //切换助贷户型id
                        room_id = bean.getId();

                        if (room_id.equals(roomLists.get(roomLists.size() - 1).getId() + "")) {
                            right_img.setVisibility(View.INVISIBLE);
                        }
                        requestData();
                    }
                }
            });
            // Sets the room labels and stores the shown room's id, so later requests, including
            // those from the loan pickers, carry this room.
            setRoomTitle(bean, ping_title);
            room_id = bean.getId();
        }

        /*
         * 全款数据
         * */
        try {
            total_11.setVisibility(View.GONE);
            total_1.setVisibility(View.VISIBLE);
            if (data.getRoom() == null || data.getRoom().isEmpty()) {
                left_img.setVisibility(View.GONE);
                right_img.setVisibility(View.GONE);
                ping_title.setText(getResources().getString(R.string.no_listing_data));
                ping_title.setVisibility(View.VISIBLE);
                lin_room_introduce.setVisibility(View.GONE);
            } else {
                total_1.setText(data.getFull().getTotal());
            }
        } catch (Exception e) {
            total_11.setVisibility(View.VISIBLE);
            total_1.setVisibility(View.GONE);
            e.printStackTrace();
        }

        // Same pattern for the earnings figure, with total_21 as the replacement view.
        try {
            total_21.setVisibility(View.GONE);
            total_2.setVisibility(View.VISIBLE);
            if (data.getRoom() != null && !data.getRoom().isEmpty()) {
                total_2.setText(data.getFull().getEarn());
            }
        } catch (Exception e) {
            total_21.setVisibility(View.VISIBLE);
            total_2.setVisibility(View.GONE);
            e.printStackTrace();
        }
        // The trade and holding tables need rooms. The price and rent sections are attempted
        // either way, and each decides for itself whether to draw.
        if (data.getRoom() != null && !data.getRoom().isEmpty()) {
            rendtrad(data, lin_content);//交易数据
            rendchiyou(data, lin_content);//持有数据
        }
        /*
         * 价格走势
         * */
        rendFangjia(data, lin_content);
        /*
         * 租金走势
         * */
        rendZujin(data, lin_content);
        /*
         * 切换贷款数据
         * */
        radio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fires on any change but checks radio1 itself, so only becoming checked redraws
                // the full-payment view and hides the loan panel.
                if (radio1.isChecked()) {
                    re_dai.setVisibility(View.GONE);//布局
                    setRadio1(lin_content, re_dai, total_1, total_11, total_2, total_21, data);
                }
            }
        });
        radio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When radio2 becomes checked, the loan panel shows unless is_loan is 0, and then
                // the loan figures are drawn. setRadio2 repeats the same panel check.
                if (isChecked) {
                    if (data.getIs_loan() == 0) {
                        re_dai.setVisibility(View.GONE);//布局
                    } else {
                        re_dai.setVisibility(View.VISIBLE);//布局
                    }
                    setRadio2(lin_content, re_dai, total_11, total_1, data,
                            total_21, total_2, invest_info1, invest_info2,
                            invest_info3, invest_info4, invest_info5,
                            invest_info6, invest_info7, invest_info8);
                }
            }
        });
    }

    /**
     * Each of the four loan rows opens SelectionRatioActivity with a title, the option strings, a
     * position from 0 to 3 naming the row, and select, the index of the option matching the
     * current label. All four use request code 1001, and onActivityResult reads back whichever
     * loan extras arrive. dataLists is shared by the handlers and cleared at each tap before being
     * refilled.
     */
    private void setType(PingguBean.SelectBean selectBean, TextView invest_info2, TextView invest_info4, TextView invest_info6, TextView invest_info8) {
        ArrayList<String> dataLists = new ArrayList<>();
        re_v1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaxesDetailActivity.this, SelectionRatioActivity.class);
                intent.putExtra("type", getResources().getString(R.string.loan_rate));
                dataLists.clear();
                for (int i = 0; i < selectBean.getScale().size(); i++) {
                    dataLists.add("" + selectBean.getScale().get(i));
                    // If no option equals the shown text, select is not sent. If several do, the
                    // last match wins because the extra is overwritten.
                    if (("" + selectBean.getScale().get(i)).equals(invest_info2.getText().toString())) {
                        intent.putExtra("select", "" + i);
                    }
                }
                intent.putExtra("data", dataLists);
                intent.putExtra("position", "0");
                startActivityForResult(intent, 1001);
            }
        });
        re_v2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaxesDetailActivity.this, SelectionRatioActivity.class);
                intent.putExtra("type", getResources().getString(R.string.loan_interest_rate));
                dataLists.clear();
                for (int i = 0; i < selectBean.getScale().size(); i++) {
                    dataLists.add("" + selectBean.getScale().get(i));
                    if (("" + selectBean.getScale().get(i)).equals(invest_info4.getText().toString())) {
                        intent.putExtra("select", "" + i);
                    }
                }
                intent.putExtra("data", dataLists);
                intent.putExtra("position", "1");
                startActivityForResult(intent, 1001);
            }
        });
        re_v3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaxesDetailActivity.this, SelectionRatioActivity.class);
                intent.putExtra("type", getResources().getString(R.string.loan_life));
                dataLists.clear();
                // Year options come from the year list and are matched against the year label.
                for (int i = 0; i < selectBean.getYear().size(); i++) {
                    dataLists.add("" + selectBean.getYear().get(i));
                    if (("" + selectBean.getYear().get(i)).equals(invest_info6.getText().toString())) {
                        intent.putExtra("select", "" + i);
                    }
                }
                intent.putExtra("data", dataLists);
                intent.putExtra("position", "2");
                startActivityForResult(intent, 1001);
            }
        });
        re_v4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaxesDetailActivity.this, SelectionRatioActivity.class);
                intent.putExtra("type", getResources().getString(R.string.repayment));
                dataLists.clear();
                // Repayment has a fixed pair of options, principal first and principal_interest
                // second. select is therefore 1 when the label contains the tax_interest text and
                // 0 otherwise.
                dataLists.add(getResources().getString(R.string.principal));
                dataLists.add(getResources().getString(R.string.principal_interest));
                intent.putExtra("data", dataLists);
                intent.putExtra("position", "3");
                if (invest_info8.getText().toString().contains(getResources().getString(R.string.tax_interest))) {
                    intent.putExtra("select", "1");
                } else {
                    intent.putExtra("select", "0");
                }
                startActivityForResult(intent, 1001);

            }
        });

    }

    /*
     *
     * 第二个单选按钮切换数据
     *
     * */
    private void setRadio2(LinearLayout lin_content, RelativeLayout re_dai, TextView total_11, TextView total_1, PingguBean data, TextView total_21,
                           TextView total_2, TextView invest_info1, TextView invest_info2, TextView invest_info3,
                           TextView invest_info4, TextView invest_info5, TextView invest_info6,
                           TextView invest_info7, TextView invest_info8) {
        // Redraws the loan view. lin_content is emptied because every section below is appended
        // again; then the loan panel follows is_loan, the totals come from the loan block, and the
        // loan rows, price and rent sections are rebuilt.
        lin_content.removeAllViews();//清空
        if (data.getIs_loan() == 0) {
            re_dai.setVisibility(View.GONE);//布局
        } else {
            re_dai.setVisibility(View.VISIBLE);//布局
        }
        /*
         * 支付金额
         * */
        try {
            // Loan outlay goes into total_1. If the loan block is missing the call throws, and
            // total_11 replaces it.
            total_11.setVisibility(View.GONE);
            total_1.setVisibility(View.VISIBLE);
            total_1.setText(data.getLoan().getOutlay());
        } catch (Exception e) {
            total_11.setVisibility(View.VISIBLE);
            total_1.setVisibility(View.GONE);
            e.printStackTrace();
        }
        /*
         * 五年净收益
         * */
        try {
            // Same swap for the loan income, with total_21 as the replacement.
            total_21.setVisibility(View.GONE);
            total_2.setVisibility(View.VISIBLE);
            total_2.setText(data.getLoan().getIncome());
        } catch (Exception e) {
            total_21.setVisibility(View.VISIBLE);
            total_2.setVisibility(View.GONE);
            e.printStackTrace();
        }
        /*
         * 助贷信息
         * */
        try {
            // Fills four name and value pairs from the first four loan entries in order. With only
            // two entries, invest_info1 to invest_info4 are set, the third get throws, and
            // invest_info5 to invest_info8 keep their earlier text.
            invest_info1.setText(data.getLoan().getLoan().get(0).getName());
            invest_info2.setText(data.getLoan().getLoan().get(0).getValue());
            invest_info3.setText(data.getLoan().getLoan().get(1).getName());
            invest_info4.setText(data.getLoan().getLoan().get(1).getValue());
            invest_info5.setText(data.getLoan().getLoan().get(2).getName());
            invest_info6.setText(data.getLoan().getLoan().get(2).getValue());
            invest_info7.setText(data.getLoan().getLoan().get(3).getName());
            invest_info8.setText(data.getLoan().getLoan().get(3).getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loan trade and holding tables need rooms. Both also return early when the loan block
        // is null.
        if (data.getRoom() != null && !data.getRoom().isEmpty()) {
            rendLoantrad(data, lin_content);//投资交易
            rendLoanchiyou(data, lin_content);//投资持有
        }
        rendFangjia(data, lin_content);//房价走势
        rendZujin(data, lin_content);//租金走势
    }

    /*
     * 第一个单选按钮切换数据
     *
     * */
    private void setRadio1(LinearLayout lin_content, RelativeLayout re_dai, TextView total_1, TextView fu_1, TextView total_2, TextView fu_2, PingguBean data) {
        // Redraws the full-payment view. fu_1 and fu_2 are the replacement views shown when a
        // total cannot be read; callers pass total_11 and total_21 for them.
        lin_content.removeAllViews();//清空
        /*
         * 支付金额
         * */
        try {
            total_1.setVisibility(View.VISIBLE);
            fu_1.setVisibility(View.GONE);
            total_1.setText(data.getFull().getTotal());
        } catch (Exception e) {
            e.printStackTrace();
            fu_1.setVisibility(View.VISIBLE);
            total_1.setVisibility(View.GONE);
        }
        /*
         * 五年盈利
         * */
        try {
            // Here the text is set before the visibility swap. If reading the earnings throws,
            // neither view changes until the catch shows fu_2 and hides total_2.
            total_2.setText(data.getFull().getEarn());
            fu_2.setVisibility(View.GONE);
            total_2.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            fu_2.setVisibility(View.VISIBLE);
            total_2.setVisibility(View.GONE);
            e.printStackTrace();
        }
        if (data.getRoom() != null && !data.getRoom().isEmpty()) {
            rendtrad(data, lin_content);//投资交易
            rendchiyou(data, lin_content);//投资持有
        }
        rendFangjia(data, lin_content);//房价走势
        rendZujin(data, lin_content);//租金走势

    }

    /*
     * 物业评估提示
     * */
    private void setRoomTitle(PingguBean.RoomBean bean, TextView ping_title) {
        // With no room_id yet, the passed bean supplies the labels. Otherwise the room whose id
        // equals room_id is looked up in roomLists, and the bean argument is not used. The literal
        // 总价 text is removed from the price before display.
        if (TextUtils.isEmpty(room_id)) {
            tv_room_name.setText(bean.getName());//户型类型
            tv_room_size.setText(bean.getSize());
            tv_room_amount.setText(bean.getPrice().replace("总价", ""));
        } else {
            for (int i = 0; i < roomLists.size(); i++) {
                if (room_id.equals(roomLists.get(i).getId() + "")) {
                    tv_room_name.setText(roomLists.get(i).getName());//户型类型
                    tv_room_size.setText(roomLists.get(i).getSize());
                    tv_room_amount.setText(roomLists.get(i).getPrice().replace("总价", ""));
                }
            }
        }
        // The room intro row opens a picker of the room labels. This listener is replaced on every
        // call.
        lin_room_introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With fewer than two rooms there is nothing to choose, so the tap is ignored.
                if (typeLists.size() < 2) {
                    return;
                }
                // A new picker is built on each tap and starts at the first option rather than at
                // the current room.
                proOptions = new OptionsPickerView(TaxesDetailActivity.this);
                //选项1
                proOptions.setPicker((ArrayList) typeLists);
                proOptions.setCyclic(false);
                proOptions.setSelectOptions(0);
                //选择户型后刷新数据
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes both typeLists and roomLists because they are built in
                        // the same order. The choice updates the labels, index and room_id, then
                        // reloads.
                        tv_room_name.setText(roomLists.get(options1).getName());
                        tv_room_size.setText(roomLists.get(options1).getSize());
                        tv_room_amount.setText(roomLists.get(options1).getPrice().replace("总价", ""));
                        index = options1;
                        room_id = roomLists.get(options1).getId() + "";
                        requestData();
                    }
                });
                proOptions.show();
            }
        });
    }

    /**
     * Adds the price section only when its remark list is non-null: a divider, a header with the
     * section name, one row per remark, a unit title with two radio buttons, and a line chart of
     * house and villa series. Each series uses x positions 0, 1, 2 in list order, and xVals maps a
     * position to its time label. Villa times are written after house times, so house times a, b
     * and villa times c, d, e give the labels c, d, e.
     */
    private void rendFangjia(PingguBean data, LinearLayout lin_content) {
        if (data.getPrice().getRemark() != null) {
            lin_content.addView(View.inflate(this, R.layout.layout_home_commonline, null));
            View rendFangjia = View.inflate(this, R.layout.layout_home_common_head, null);
            TextView yuanji = rendFangjia.findViewById(R.id.name);
            yuanji.setText(data.getPrice().getName());
            lin_content.addView(rendFangjia);
            for (int i = 0; i < data.getPrice().getRemark().size(); i++) {
                View view = View.inflate(this, R.layout.layout_invest_twotxt, null);
                TextView text_title = view.findViewById(R.id.text_title);
                TextView text_context = view.findViewById(R.id.text_context);
                text_title.setText(data.getPrice().getRemark().get(i).getName());
                text_context.setText(data.getPrice().getRemark().get(i).getContent());
                lin_content.addView(view);
            }
            View view2 = View.inflate(this, R.layout.layout_invest_tutitle, null);
            TextView invest_danwei = view2.findViewById(R.id.invest_danwei);
            invest_danwei.setText(data.getPrice().getMoney_type());
            RadioButton radio_house = view2.findViewById(R.id.radio_house);
            RadioButton radio_villa = view2.findViewById(R.id.radio_villa);
            lin_content.addView(view2);
            //折线图
            View lineChart = View.inflate(this, R.layout.layout_line_chart, null);
            LineChart chart = lineChart.findViewById(R.id.line_chart);
            //准备X轴数据
            Map<Float, String> xVals = new HashMap<>();
            ArrayList<Entry> houseEntries = new ArrayList<>();
            ArrayList<Entry> villaEntries = new ArrayList<>();
            if (data.getPrice().getHouse() != null) {
                int i1 = 0;
                for (PingguBean.PriceBean.HouseBean houseBean : data.getPrice().getHouse()) {
                    float i = (float) i1;
                    // Money must parse as a float. A non-numeric value throws
                    // NumberFormatException, which this method does not catch.
                    houseEntries.add(new Entry(i, Float.parseFloat(houseBean.getMoney())));
                    xVals.put(i, houseBean.getTime());//格式化X轴数据
                    i1++;
                }
            }
            LineDataSet houseSet = new LineDataSet(houseEntries, getResources().getString(R.string.apartment));
            houseSet.setColor(Color.rgb(255, 108, 0));
            houseSet.setCircleColor(Color.rgb(255, 108, 0));
            houseSet.setDrawCircleHole(false);
            if (data.getPrice().getVilla() != null) {
                int i1 = 0;
                for (PingguBean.PriceBean.VillaBean houseBean : data.getPrice().getVilla()) {
                    float i = (float) i1;
                    villaEntries.add(new Entry(i, Float.parseFloat(houseBean.getMoney())));
                    xVals.put(i, houseBean.getTime());//格式化X轴数据
                    i1++;
                }
            }
            LineDataSet villaSet = new LineDataSet(villaEntries, getResources().getString(R.string.villa));
            villaSet.setColor(Color.rgb(122, 206, 132));
            villaSet.setCircleColor(Color.rgb(122, 206, 132));
            villaSet.setDrawCircleHole(false);
            chart.getDescription().setEnabled(false);
            chart.setScaleEnabled(false);
            chart.getAxisRight().setDrawLabels(false);//右侧Y轴不绘制标签字体
            // The formatter receives the position-to-time map, so axis labels show times rather
            // than positions.
            DortatiaAxisValueFormatter xAxisValueFormatter = new DortatiaAxisValueFormatter(chart, xVals);
            XAxis xAxis = chart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//绘制到底部X轴
            xAxis.setLabelCount(5);//x轴显示5个值
            xAxis.setValueFormatter(xAxisValueFormatter);//格式化X轴数据
            chart.setData(new LineData(houseSet, villaSet));
            YAxis axisLeft = chart.getAxisLeft();
            axisLeft.setDrawGridLines(false);//左侧Y轴背景横线隐藏
            chart.getAxisRight().setDrawGridLines(false);
            chart.getAxisRight().setEnabled(false);//右边的Y轴不显示
            LineMarkerView lineMarkerView = new LineMarkerView(TaxesDetailActivity.this,
                    R.layout.data_marker_view);
            chart.setMarker(lineMarkerView);
            chart.setVisibility(View.VISIBLE);
            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Rebuilds an integer index by removing .0 from the x value's text, so 3.0
                    // gives 3. The text stored under data_content takes the time from the villa
                    // list and the money from both lists at that index, with the unit from
                    // money_type after removing the literal 房价, 租金 and parenthesis characters.
                    // Both lists must therefore be at least that long.
                    int i = Integer.parseInt(String.valueOf(e.getX()).replace(".0", ""));
                    SharedPreferencesUtil.putData("data_content", data.getPrice().getVilla().get(i).getTime() + "\n" +
                            getResources().getString(R.string.apartment) + "：" + data.getPrice().getMoney_type().replace("房价", "").replace("租金", "").replace("(", "").replace(")", "") + " " + data.getPrice().getHouse().get(i).getMoney() + "\n" +
                            getResources().getString(R.string.villa) + "：" + data.getPrice().getMoney_type().replace("房价", "").replace("租金", "").replace("(", "").replace(")", "") + " " + data.getPrice().getVilla().get(i).getMoney());
                }

                @Override
                public void onNothingSelected() {
                }
            });

            radio_house.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
            radio_villa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });

            // Point value labels are turned off once the villa series has more than nine points.
            if (data.getPrice().getVilla() != null && data.getPrice().getVilla().size() > 9) {
                chart.getLineData().setDrawValues(false);
            }
            lin_content.addView(lineChart);
        }

    }

    /**
     * Builds the rent section the same way as the price section but from the rent block. Here the
     * chart is made visible after its listener is set, and value labels are cut off when the house
     * series has more than twenty points.
     */
    private void rendZujin(PingguBean data, LinearLayout lin_content) {
        if (data.getRent().getRemark() != null) {
            lin_content.addView(View.inflate(this, R.layout.layout_home_commonline, null));
            View rendFangjia = View.inflate(this, R.layout.layout_home_common_head, null);
            TextView yuanji = rendFangjia.findViewById(R.id.name);
            yuanji.setText(data.getRent().getName());
            lin_content.addView(rendFangjia);
            for (int i = 0; i < data.getRent().getRemark().size(); i++) {
                View view = View.inflate(this, R.layout.layout_invest_twotxt, null);
                TextView text_title = view.findViewById(R.id.text_title);
                TextView text_context = view.findViewById(R.id.text_context);
                text_title.setText(data.getRent().getRemark().get(i).getName());
                text_context.setText(data.getRent().getRemark().get(i).getContent());
                lin_content.addView(view);
            }

            View view2 = View.inflate(this, R.layout.layout_invest_tutitle, null);
            TextView invest_danwei = view2.findViewById(R.id.invest_danwei);
            invest_danwei.setText(data.getRent().getMoney_type());
            RadioButton radio_house = view2.findViewById(R.id.radio_house);
            RadioButton radio_villa = view2.findViewById(R.id.radio_villa);
            lin_content.addView(view2);

            //折线图
            View lineChart = View.inflate(this, R.layout.layout_line_chart, null);
            LineChart chart = lineChart.findViewById(R.id.line_chart);
            //准备X轴数据
            Map<Float, String> xVals = new HashMap<>();
            ArrayList<Entry> houseEntries = new ArrayList<>();
            ArrayList<Entry> villaEntries = new ArrayList<>();
            if (data.getRent().getHouse() != null) {
                int i1 = 0;
                for (PingguBean.PriceBean.HouseBean houseBean : data.getRent().getHouse()) {
                    float i = (float) i1;
                    // Rent money must parse as a float as well, or NumberFormatException leaves
                    // this method.
                    houseEntries.add(new Entry(i, Float.parseFloat(houseBean.getMoney())));
                    xVals.put(i, houseBean.getTime());//格式化X轴数据
                    i1++;
                }
            }
            LineDataSet houseSet = new LineDataSet(houseEntries, getResources().getString(R.string.apartment));
            houseSet.setColor(Color.rgb(255, 108, 0));
            houseSet.setCircleColor(Color.rgb(255, 108, 0));
            houseSet.setDrawCircleHole(false);
            if (data.getRent().getVilla() != null) {
                int i1 = 0;
                for (PingguBean.PriceBean.VillaBean houseBean : data.getRent().getVilla()) {
                    float i = (float) i1;
                    villaEntries.add(new Entry(i, Float.parseFloat(houseBean.getMoney())));
                    xVals.put(i, houseBean.getTime());//格式化X轴数据
                    i1++;
                }
            }
            LineDataSet villaSet = new LineDataSet(villaEntries, getResources().getString(R.string.villa));
            villaSet.setColor(Color.rgb(122, 206, 132));
            villaSet.setCircleColor(Color.rgb(122, 206, 132));
            villaSet.setDrawCircleHole(false);
            chart.getDescription().setEnabled(false);
            chart.setScaleEnabled(false);
            chart.getAxisRight().setDrawLabels(false);//右侧Y轴不绘制标签字体
            DortatiaAxisValueFormatter xAxisValueFormatter = new DortatiaAxisValueFormatter(chart, xVals);
            XAxis xAxis = chart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//绘制到底部X轴
            xAxis.setLabelCount(5);//x轴显示5个值
            xAxis.setValueFormatter(xAxisValueFormatter);//格式化X轴数据
            chart.setData(new LineData(houseSet, villaSet));
            YAxis axisLeft = chart.getAxisLeft();
            axisLeft.setDrawGridLines(false);//左侧Y轴背景横线隐藏
            chart.getAxisRight().setDrawGridLines(false);
            chart.getAxisRight().setEnabled(false);//右边的Y轴不显示
            LineMarkerView lineMarkerView = new LineMarkerView(TaxesDetailActivity.this, R.layout.data_marker_view);
            chart.setMarker(lineMarkerView);
            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Same index rebuilding and data_content text as the price chart, using the
                    // rent lists and unit.
                    int i = Integer.parseInt(String.valueOf(e.getX()).replace(".0", ""));
                    SharedPreferencesUtil.putData("data_content", data.getRent().getVilla().get(i).getTime() + "\n" +
                            getResources().getString(R.string.apartment) + "：" + data.getRent().getMoney_type().replace("房价", "").replace("租金", "").replace("(", "").replace(")", "") + " " + data.getRent().getHouse().get(i).getMoney() + "\n" +
                            getResources().getString(R.string.villa) + "：" + data.getRent().getMoney_type().replace("房价", "").replace("租金", "").replace("(", "").replace(")", "") + " " + data.getRent().getVilla().get(i).getMoney());
                }

                @Override
                public void onNothingSelected() {
                }
            });
            chart.setVisibility(View.VISIBLE);
            radio_house.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
            radio_villa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
            if (data.getRent().getHouse() != null && data.getRent().getHouse().size() > 20) {
                chart.getLineData().setDrawValues(false);
            }
            lin_content.addView(lineChart);
        }

    }

    /**
     * Appends the full-payment holding section: a spacer, a titled header, a yearly outlay table
     * and a yearly income table, then two red summary rows and a notice tip. Each table fills its
     * own nested lin_chiyou with three-column rows of name, money and money_rmb. The summary rows
     * read count entries 0 and 1, so count must hold at least two entries.
     */
    private void rendchiyou(PingguBean data, LinearLayout lin_content) {
        lin_content.addView(View.inflate(this, R.layout.layout_hollow, null));
        View layout_trade = View.inflate(this, R.layout.layout_trade, null);
        TextView trad_title = layout_trade.findViewById(R.id.trad_title);
        trad_title.setText(getResources().getString(R.string.holding_stage));
        lin_content.addView(layout_trade);

        View view = View.inflate(this, R.layout.layout_chiyou_item, null);
        TextView title_name = view.findViewById(R.id.title_name);
        title_name.setText(getResources().getString(R.string.expenditure_year_zhi));
        LinearLayout lin_chiyou = view.findViewById(R.id.lin_chiyou);
        // Outlay rows go into the nested table, not into lin_content, so they appear inside the
        // outlay block.
        for (int i = 0; i < data.getFull().getHold().getOutlay().size(); i++) {
            View layout_trade_item = View.inflate(this, R.layout.layout_trade3, null);
            TextView trad_1 = layout_trade_item.findViewById(R.id.trad_1);
            TextView trad_2 = layout_trade_item.findViewById(R.id.trad_2);
            TextView trad_3 = layout_trade_item.findViewById(R.id.trad_3);
            trad_1.setText(data.getFull().getHold().getOutlay().get(i).getName());
            trad_2.setText(data.getFull().getHold().getOutlay().get(i).getMoney());
            trad_3.setText(data.getFull().getHold().getOutlay().get(i).getMoney_rmb());
            lin_chiyou.addView(layout_trade_item);
        }
        lin_content.addView(view);

        View view2 = View.inflate(this, R.layout.layout_chiyou_item, null);
        TextView title_name1 = view2.findViewById(R.id.title_name);
        title_name1.setText(getResources().getString(R.string.income_year));
        LinearLayout lin_chiyou1 = view2.findViewById(R.id.lin_chiyou);
        for (int i = 0; i < data.getFull().getHold().getIncome().size(); i++) {
            View layout_trade_item = View.inflate(this, R.layout.layout_trade3, null);
            TextView trad_1 = layout_trade_item.findViewById(R.id.trad_1);
            TextView trad_2 = layout_trade_item.findViewById(R.id.trad_2);
            TextView trad_3 = layout_trade_item.findViewById(R.id.trad_3);
            trad_1.setText(data.getFull().getHold().getIncome().get(i).getName());
            trad_2.setText(data.getFull().getHold().getIncome().get(i).getMoney());
            trad_3.setText(data.getFull().getHold().getIncome().get(i).getMoney_rmb());
            lin_chiyou1.addView(layout_trade_item);
        }
        lin_content.addView(view2);


        // Exactly two summary rows are built. The first gets top-left and no-bottom backgrounds,
        // and the second gets no-right and plain text backgrounds.
        for (int j = 0; j < 2; j++) {
            View layout_trade_item = View.inflate(this, R.layout.layout_trad2, null);
            TextView trad_1 = layout_trade_item.findViewById(R.id.trad_1);
            TextView trad_2 = layout_trade_item.findViewById(R.id.trad_2);
            if (j == 0) {
                trad_1.setTextColor(Color.parseColor("#ED5757"));
                trad_2.setTextColor(Color.parseColor("#ED5757"));
                trad_1.setBackgroundResource(R.drawable.bg_table_top_left);
                trad_2.setBackgroundResource(R.drawable.bg_table_no_bottom);
                trad_1.setText(data.getFull().getHold().getCount().get(0).getName());
                trad_2.setText(data.getFull().getHold().getCount().get(0).getMoney());
            } else {
                trad_1.setText(data.getFull().getHold().getCount().get(1).getName());
                trad_2.setText(data.getFull().getHold().getCount().get(1).getMoney());
                trad_1.setTextColor(Color.parseColor("#ED5757"));
                trad_2.setTextColor(Color.parseColor("#ED5757"));
                trad_1.setBackgroundResource(R.drawable.bg_table_no_right);

                trad_2.setBackgroundResource(R.drawable.bg_table_txt);
            }
            lin_content.addView(layout_trade_item);
        }

        View layout_trade_tip = View.inflate(this, R.layout.layout_notice_tips, null);
        LinearLayout tips_bg = layout_trade_tip.findViewById(R.id.tips_bg);
        // The notice tip's background is set to white here.
        tips_bg.setBackgroundColor(Color.WHITE);
        lin_content.addView(layout_trade_tip);

    }

    /**
     * Appends the full-payment trade table. Every entry except the last two becomes a three-column
     * row, and the last two become two-column summary rows. With five entries, 0 to 2 are
     * three-column rows, 3 gets the top-left backgrounds and 4 the no-right ones. With fewer than
     * two entries, the second loop starts at a negative index and get throws.
     */
    private void rendtrad(PingguBean data, LinearLayout lin_content) {
        lin_content.addView(View.inflate(this, R.layout.layout_trade, null));
        for (int i = 0; i < data.getFull().getTrade().getList().size() - 2; i++) {
            View layout_trade_item = View.inflate(this, R.layout.layout_trade3, null);
            TextView trad_1 = layout_trade_item.findViewById(R.id.trad_1);
            TextView trad_2 = layout_trade_item.findViewById(R.id.trad_2);
            TextView trad_3 = layout_trade_item.findViewById(R.id.trad_3);
            trad_1.setText(data.getFull().getTrade().getList().get(i).getName());
            trad_2.setText(data.getFull().getTrade().getList().get(i).getMoney());
            trad_3.setText(data.getFull().getTrade().getList().get(i).getMoney_rmb());
            lin_content.addView(layout_trade_item);
        }

        for (int i = data.getFull().getTrade().getList().size() - 2; i < data.getFull().getTrade().getList().size(); i++) {
            View layout_trade_item = View.inflate(this, R.layout.layout_trad2, null);
            TextView trad_1 = layout_trade_item.findViewById(R.id.trad_1);
            TextView trad_2 = layout_trade_item.findViewById(R.id.trad_2);
            if (i == data.getFull().getTrade().getList().size() - 2) {
                trad_1.setBackgroundResource(R.drawable.bg_table_top_left);
                trad_2.setBackgroundResource(R.drawable.bg_table_no_bottom);
                trad_1.setText(data.getFull().getTrade().getList().get(i).getName());
                trad_2.setText(data.getFull().getTrade().getList().get(i).getMoney());
            } else {
                trad_1.setText(data.getFull().getTrade().getList().get(i).getName());
                trad_2.setText(data.getFull().getTrade().getList().get(i).getMoney());
                trad_1.setBackgroundResource(R.drawable.bg_table_no_right);
                trad_2.setBackgroundResource(R.drawable.bg_table_txt);
            }
            lin_content.addView(layout_trade_item);
        }
    }

    private void rendLoanchiyou(PingguBean data, LinearLayout lin_content) {
        // Loan counterpart of rendchiyou that reads the loan hold block. It returns at once when
        // there is no loan block, and both table titles get the no-bottom background.
        if (data.getLoan() == null) return;
        lin_content.addView(View.inflate(this, R.layout.layout_hollow, null));
        View layout_trade = View.inflate(this, R.layout.layout_trade, null);
        TextView trad_title = layout_trade.findViewById(R.id.trad_title);
        trad_title.setText(getResources().getString(R.string.holding_stage));
        lin_content.addView(layout_trade);

        View view = View.inflate(this, R.layout.layout_chiyou_item, null);
        TextView title_name = view.findViewById(R.id.title_name);
        title_name.setText(getResources().getString(R.string.expenditure_year_zhi));
        title_name.setBackgroundResource(R.drawable.bg_table_no_bottom);
        LinearLayout lin_chiyou = view.findViewById(R.id.lin_chiyou);
        for (int i = 0; i < data.getLoan().getHold().getOutlay().size(); i++) {
            View layout_trade_item = View.inflate(this, R.layout.layout_trade3, null);
            TextView trad_1 = layout_trade_item.findViewById(R.id.trad_1);
            TextView trad_2 = layout_trade_item.findViewById(R.id.trad_2);
            TextView trad_3 = layout_trade_item.findViewById(R.id.trad_3);
            trad_1.setText(data.getLoan().getHold().getOutlay().get(i).getName());
            trad_2.setText(data.getLoan().getHold().getOutlay().get(i).getMoney());
            trad_3.setText(data.getLoan().getHold().getOutlay().get(i).getMoney_rmb());
            lin_chiyou.addView(layout_trade_item);
        }
        lin_content.addView(view);

        View view2 = View.inflate(this, R.layout.layout_chiyou_item, null);
        TextView title_name1 = view2.findViewById(R.id.title_name);
        title_name1.setText(getResources().getString(R.string.income_year));
        title_name1.setBackgroundResource(R.drawable.bg_table_no_bottom);
        LinearLayout lin_chiyou1 = view2.findViewById(R.id.lin_chiyou);
        for (int i = 0; i < data.getLoan().getHold().getIncome().size(); i++) {
            View layout_trade_item = View.inflate(this, R.layout.layout_trade3, null);
            TextView trad_1 = layout_trade_item.findViewById(R.id.trad_1);
            TextView trad_2 = layout_trade_item.findViewById(R.id.trad_2);
            TextView trad_3 = layout_trade_item.findViewById(R.id.trad_3);
            trad_1.setText(data.getLoan().getHold().getIncome().get(i).getName());
            trad_2.setText(data.getLoan().getHold().getIncome().get(i).getMoney());
            trad_3.setText(data.getLoan().getHold().getIncome().get(i).getMoney_rmb());
            lin_chiyou1.addView(layout_trade_item);
        }
        lin_content.addView(view2);
        for (int j = 0; j < 2; j++) {
            View layout_trade_item = View.inflate(this, R.layout.layout_trad2, null);
            TextView trad_1 = layout_trade_item.findViewById(R.id.trad_1);
            TextView trad_2 = layout_trade_item.findViewById(R.id.trad_2);
            if (j == 0) {
                trad_1.setText(data.getLoan().getHold().getCount().get(0).getName());
                trad_2.setText(data.getLoan().getHold().getCount().get(0).getMoney());
                trad_1.setTextColor(Color.parseColor("#ED5757"));
                trad_2.setTextColor(Color.parseColor("#ED5757"));
                trad_1.setBackgroundResource(R.drawable.bg_table_top_left);
                trad_2.setBackgroundResource(R.drawable.bg_table_no_bottom);

            } else {
                trad_1.setText(data.getLoan().getHold().getCount().get(1).getName());
                trad_2.setText(data.getLoan().getHold().getCount().get(1).getMoney());
                trad_1.setTextColor(Color.parseColor("#ED5757"));
                trad_2.setTextColor(Color.parseColor("#ED5757"));
                trad_1.setBackgroundResource(R.drawable.bg_table_no_right);
                trad_2.setBackgroundResource(R.drawable.bg_table_txt);
            }
            lin_content.addView(layout_trade_item);
        }
        View layout_trade_tip = View.inflate(this, R.layout.layout_notice_tips, null);
        LinearLayout tips_bg = layout_trade_tip.findViewById(R.id.tips_bg);
        tips_bg.setBackgroundColor(Color.WHITE);
        lin_content.addView(layout_trade_tip);
    }

    private void rendLoantrad(PingguBean data, LinearLayout lin_content) {
        // Loan trade table: every entry becomes a three-column row, followed by two fixed summary
        // rows. The first row carries the expenditure total label and the trade total. The second
        // is filled only from the non-null parts of the rate entry, so a missing part leaves that
        // cell as the layout defines it.
        if (data.getLoan() == null) return;
        lin_content.addView(View.inflate(this, R.layout.layout_trade, null));
        for (int i = 0; i < data.getLoan().getTrade().getList().size(); i++) {
            View layout_trade_item = View.inflate(this, R.layout.layout_trade3, null);
            TextView trad_1 = layout_trade_item.findViewById(R.id.trad_1);
            TextView trad_2 = layout_trade_item.findViewById(R.id.trad_2);
            TextView trad_3 = layout_trade_item.findViewById(R.id.trad_3);
            trad_1.setText(data.getLoan().getTrade().getList().get(i).getName());
            trad_2.setText(data.getLoan().getTrade().getList().get(i).getMoney());
            trad_3.setText(data.getLoan().getTrade().getList().get(i).getMoney_rmb());
            lin_content.addView(layout_trade_item);
        }

        for (int i = 0; i < 2; i++) {
            View layout_trade_item = View.inflate(this, R.layout.layout_trad2, null);
            TextView trad_1 = layout_trade_item.findViewById(R.id.trad_1);
            TextView trad_2 = layout_trade_item.findViewById(R.id.trad_2);
            if (i == 0) {
                trad_1.setText(getResources().getString(R.string.expenditure_total));//支出总计（元）
                trad_1.setBackgroundResource(R.drawable.bg_table_top_left);
                trad_2.setBackgroundResource(R.drawable.bg_table_no_bottom);
                trad_2.setText(data.getLoan().getTrade().getTotal());
            } else {
                if (data.getLoan().getTrade().getRate() != null && data.getLoan().getTrade().getRate().getRate() != null) {
                    trad_1.setText(data.getLoan().getTrade().getRate().getRate());
                    trad_1.setBackgroundResource(R.drawable.bg_table_no_right);

                }
                if (data.getLoan().getTrade().getRate() != null && data.getLoan().getTrade().getRate().getMoney_rmb() != null) {
                    trad_2.setText(data.getLoan().getTrade().getRate().getMoney_rmb());
                    trad_2.setBackgroundResource(R.drawable.bg_table_txt);
                }
            }
            lin_content.addView(layout_trade_item);
        }
    }

    /**
     * Handles results from all four loan pickers without checking the request or result code. Each
     * extra that is present updates its field. Each read is wrapped separately, so a null intent
     * only prints a trace per block, and the screen reloads with whatever parameters now apply.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (data.getStringExtra("loan_scale") != null) {
                loan_scale = data.getStringExtra("loan_scale");//首付比例
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (data.getStringExtra("loan_rate") != null) {
                loan_rate = data.getStringExtra("loan_rate");//贷款利率
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (data.getStringExtra("loan_year") != null) {
                loan_year = data.getStringExtra("loan_year");//贷款年限
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (data.getStringExtra("loan_type") != null) {
                // The picker returns label text, which becomes a code: the principal label gives 1
                // and any other label gives 2. This matches how rendInvest maps type 1 back to the
                // principal label.
                if (getResources().getString(R.string.principal).equals(data.getStringExtra("loan_type"))) {
                    loan_type = "1";
                } else {
                    loan_type = "2";
                }//还款方式
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reloads even when no extra was read, so the screen is redrawn after every picker return.
        requestData();
    }
}
