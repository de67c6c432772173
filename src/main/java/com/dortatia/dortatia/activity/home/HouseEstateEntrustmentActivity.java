/*
 * Runs a two-step form for entrusting an existing property asset for sale or rent. initView reads
 * the asset id and type from the intent, builds step one into linArea, loads the saved asset to
 * prefill it, and fetches the picker options and the region tree. Pickers and text watchers fill
 * the id fields, and setNext enables the step-one button. That button swaps linArea for a step-two
 * view in linArea2, which shows grids over imgLists and roomimgLists. Adding a photo goes through
 * BottomSheet6, a permission check, the camera or a picker, and a Qiniu upload; the shared type
 * field decides which list gets the resulting URL, and step two is then rebuilt. Step two's submit
 * needs the agreement checkbox and at least three asset images, sends every field to getAssetbook,
 * and hands a summary to EntrustmentStateActivity.
 */
package com.dortatia.dortatia.activity.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.FangcData;
import com.dortatia.dortatia.model.FileTokenData;
import com.dortatia.dortatia.model.HousePropertyEditDetail;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.ParamsData;
import com.dortatia.dortatia.model.PhotoInfo;
import com.dortatia.dortatia.model.RegionData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.rxpermissions.RxPermissions;
import com.dortatia.dortatia.utils.BitmapUtils;
import com.dortatia.dortatia.utils.ImageUtils;
import com.dortatia.dortatia.utils.KeyboardUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.permission.PermissionHelper;
import com.dortatia.dortatia.utils.permission.callback.OnPermissionCallback;
import com.dortatia.dortatia.utils.photocore.FunctionConfig;
import com.dortatia.dortatia.utils.photocore.PhotoFinal;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.AlertDialog;
import com.dortatia.dortatia.view.BottomSheet6;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.view.pickview.OptionsPickerView;
import com.dortatia.dortatia.view.pickview.TimePickerView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import org.json.JSONObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Listens for BottomSheet6 choices through onSlectClick and receives PermissionHelper callbacks,
 * so choosing a photo source and the permission flow that follows both come back to this activity.
 */
public class HouseEstateEntrustmentActivity extends BaseNewActivity implements
        BottomSheet6.onClickBottomListener, OnPermissionCallback {
    /**
     * Request code matched in onActivityResult for a single gallery pick and in
     * mOnHanlderResultCallback for the multi-picker result.
     */
    private static final int IMAGE = 1001;
    private TextView zonglc, suozailc, tv_house_type, house_name, house_location, txt_type, house_lou, mianji_danwei, rent_danwei, house_jiegou,
            house_leixing, house_zhuantai, house_zhuangkuang, niandai, chanquannx;
    TextView house_amount_type, dortatia_pro, house_buy_date;
    /**
     * Id of the amount type, held as text. It is loaded from the asset or set by the
     * house_amount_type picker, and it is sent next to house_amount in setPublish2.
     */
    String house_amount_unit;
    private RelativeLayout re_location, re_leixing, re_zujin, re_mianji, re_date, re_jiegou, re_house_zhuangkuang, re_niandai, re_chanquan, re_louceng, re_suozai;
    private LinearLayout lin_floor;
    private EditText address_detail, house_rent, house_mianji, edit_content, house_amount;
    private Button firstnext;

    @Bind(R.id.loading_layout)
    View loadingView;//加载中
    @Bind(R.id.net_error_panel)
    View errorView;// 出错
    @Bind(R.id.scrollView)
    CustomScrollView scrollView;
    Button next;
    LinearLayout next_line;
    @Bind(R.id.checkbox_pro)
    CheckBox checkbox_pro;

    ImgAdapter imgAdapter1;
    ImgAdapter2 imgAdapter2;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.re_upimg)
    RelativeLayout re_upimg;
    /**
     * Built anew on each click of either date row (purchase month or build year), so this one
     * field serves whichever date picker was opened last.
     */
    private TimePickerView timeOptions;
    @Bind(R.id.tv_estate1)
    TextView tv_estate1;
    @Bind(R.id.tv_estate2)
    TextView tv_estate2;
    @Bind(R.id.tv_estate3)
    TextView tv_estate3;


    /**
     * linArea holds the step-one form and linArea2 the step-two image form. setBack tells which
     * step is showing by checking whether linArea is GONE.
     */
    @Bind(R.id.lin_banner)
    LinearLayout linArea;
    @Bind(R.id.lin_banner2)
    LinearLayout linArea2;//第二步
    /**
     * Rebuilt on every picker click, so at any time it holds the picker of the row tapped last.
     */
    private OptionsPickerView proOptions;
    public final String URL_PRO = "http://m.estate-app.example/asset/agreement/";

    /**
     * Last chosen position of each picker. These are passed to setSelectOptions so that a reopened
     * picker starts on the previous choice. All start at 0, and initAsset does not set them from
     * the loaded asset.
     */
    private int index_country1, index_country2, index_country3,
            index_leixing, index_mianji, index_zujin,
            index_jiegou1, index_jiegou2, index_jiegou3, index_jiegou4,
            index_jiegou5, index_jiegou6, index_chanquan, index_zonglc, index_suozai;

    /**
     * Values sent by setPublish2. initAsset fills them from the saved asset, and the pickers
     * replace them with the ids of the user's choices. Most are converted to text with + "".
     */
    private String tenement, bed, hall, stall,//房型 卧室 客厅 车位
            selecttype,
            country_id, state_id, city_id, //城市id
            house_type, bath, kitchen, balcony,//卫生间 厨房 厨房阳台
            size,//房屋面积数字
            size_type,//房屋面积 单位
            price,
            price_unit,
            address,
            property, floor,
            build_time, house_period, house_state;//产权 所在楼层 建筑年代 装修情况 转租情况

    /**
     * Assigned only in getImage; onDestroy recycles it.
     */
    private Bitmap bitmap;

    /**
     * permissionArrays and permissionInfo are parallel: entry i of permissionInfo is the message
     * for entry i of permissionArrays, and onPermissionReallyDeclined reads them in that pairing.
     * Only storage write goes through PermissionHelper; camera and read access are requested
     * afterwards in doYourThings.
     */
    final String[] permissionArrays = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    final int permissionSize = permissionArrays.length;
    final int[] permissionInfo = new int[]{
            R.string.open_storage_permit};
    final int infoSize = permissionInfo.length;
    /**
     * Request code for the app-settings screen opened after a permanent denial. When that screen
     * returns, onActivityResult starts a new permission check.
     */
    private final int REQUEST_SETTING = 10;
    private PermissionHelper permissionHelper;
    /**
     * Set by onSlectClick. true sends doYourThings to the camera, false to the multi-photo picker.
     */
    private boolean isCamera;
    private String picPath;

    /**
     * Option lists taken from getParams: listLx from its tenement list, listMj from size_type,
     * listCq from property and listLc from stories. The pickers read these when clicked, so a
     * picker opened before the response arrives shows an empty list.
     */
    private List<ParamsData.ParamsBean> listLx = new ArrayList<>(),
            listMj = new ArrayList<>(),
            listCq = new ArrayList<>(),
            listLc = new ArrayList<>();
    /**
     * Comes from getParams' price_unit list. Both the rent or price unit picker and the
     * amount-type picker use it.
     */
    List<ParamsData.ParamsBean> listZj = new ArrayList<>();
    /**
     * Region tree flattened for the three-column picker. proList[i] is the name of region i,
     * cityList[i] holds its state names, and distrList[i][j] holds the city names of state j.
     * regionData keeps the same tree for the ids, so all four must stay aligned by index.
     */
    private List<List<List<String>>> distrList = new ArrayList<>();
    private List<List<String>> cityList = new ArrayList<>();
    private List<String> proList = new ArrayList<>();
    private List<RegionData> regionData = new ArrayList<>();
    /**
     * URLs of the asset images (imgLists) and room images (roomimgLists). They are seeded by
     * initAsset, appended to by each upload, shown by the step-two adapters and joined in
     * setPublish2. setStep2 hands these same list objects to the adapters.
     */
    ArrayList<String> imgLists = new ArrayList<>();
    ArrayList<String> roomimgLists = new ArrayList<>();
    /**
     * Passed to setSelected in initConfig, and emptied whenever the multi-picker returns to
     * mOnHanlderResultCallback.
     */
    private ArrayList<String> sekectList = new ArrayList<>();
    /**
     * Summary passed to EntrustmentStateActivity. Some pickers write parts of it early, and
     * setPublish2 overwrites those parts from the current labels before sending.
     */
    private FangcData fangcData = new FangcData();
    /**
     * Position in the photo list for the one-by-one upload in doDiGui. It goes back to 0 only
     * after the last photo of a batch succeeds.
     */
    int photoindex = 0;
    int proindex = 0;
    /**
     * 0 sends uploads to imgLists and 1 to roomimgLists. It is set in onSlectClick and read by
     * doPicture, onActivityResult, showImage and the picker callback.
     */
    private int type;//照片类型

    /**
     * Starts the screen for an existing asset. asset_id picks the record that initAsset loads and
     * setPublish2 submits. type is compared with "sale" to switch labels and analytics, and any
     * other value gets the rent wording. It must not be null, because initCondition calls equals
     * on it.
     */
    public static void openWeituo(Context context, String asset_id, String type) {
        Intent intent = new Intent(context, HouseEstateEntrustmentActivity.class);
        intent.putExtra("asset_id", asset_id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Total-floor value as text. It starts empty, so it is blank until initAsset or the floor
     * picker sets it.
     */
    private String stories = "";


    /**
     * Sets a white status bar with dark icons. fitsSystemWindows keeps the content below the bar,
     * and keyboardEnable lets ImmersionBar adjust the layout while the soft keyboard is open.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weituo;
    }

    /**
     * Loads the saved asset to prefill step one and the image lists. The loading panel shows until
     * the reply arrives. A transport error, or any code other than 100 or missing data, shows the
     * error panel instead, and tapping that panel calls initAsset again.
     */
    private void initAsset() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAsset();
            }
        });
        // Bound to the DESTROY event, so a reply that arrives after the activity is gone is
        // dropped and never touches the views.
        RetroAdapter.getService().getHouseDetailForEdit(getIntent().getStringExtra("asset_id"))
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<HousePropertyEditDetail>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(Base -> Base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);

                    }
                })
                .subscribe(base -> {
                    if (base.getCode() == 100 && base.getData() != null) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                        // Replaces both image lists with the server's lists. Step two, built later
                        // in setStep2, wraps whichever lists are held at that moment.
                        imgLists = (ArrayList<String>) base.getData().getImgs();
                        roomimgLists = (ArrayList<String>) base.getData().getRoom_imgs();
                        house_name.setText(base.getData().getHouse_name());

                        // Joins country, state and city names with no separator, unlike the "·"
                        // form that the region picker writes into fangcData.
                        house_location.setText(base.getData().getCountry_name() + base.getData().getState_name() + base.getData().getCity_name());

                        // Region ids are kept as text, so a later region pick and the submit both
                        // work on strings.
                        country_id = base.getData().getCountry_id() + "";
                        state_id = base.getData().getState_id() + "";
                        city_id = base.getData().getCity_id() + "";

                        tenement = base.getData().getTenement();
                        tv_house_type.setText(base.getData().getTenement_name());//房型
                        bed = base.getData().getBed() + "";
                        bath = base.getData().getBath() + "";//卫生间
                        hall = base.getData().getHall() + "";
                        kitchen = base.getData().getKitchen() + "";//厨房
                        balcony = base.getData().getBalcony() + "";//阳台
                        stall = base.getData().getStall() + "";
                        // Builds the structure label in the same pattern the room picker writes:
                        // bed 3, hall 2, bath 1, kitchen 1, balcony 1, stall 0 gives
                        // "3室2厅1卫1厨1阳台0车位".
                        house_jiegou.setText(base.getData().getBed() + "室" + base.getData().getHall() + "厅" +
                                base.getData().getBath() + "卫" + base.getData().getKitchen() + "厨" + base.getData().getBalcony() + "阳台"
                                + base.getData().getStall() + "车位");

                        house_type = base.getData().getHouse_type() + "";
                        // The id is stored in every case, but the label and its filled color
                        // #282829 are set only when the server sends a name. Otherwise the
                        // layout's placeholder stays.
                        if (!TextUtils.isEmpty(base.getData().getHouse_type_name())) {
                            house_leixing.setTextColor(Color.parseColor("#282829"));
                            house_leixing.setText(base.getData().getHouse_type_name());//房屋类型
                            // The floor row is shown only for an apartment type. While it is
                            // hidden, stories and floor are sent blank.
                            if (base.getData().getHouse_type_name().contains("公寓")) {
                                lin_floor.setVisibility(View.VISIBLE);
                            } else {
                                lin_floor.setVisibility(View.GONE);
                            }
                        }
                        house_state = base.getData().getHouse_state() + "";
                        if (!TextUtils.isEmpty(base.getData().getHouse_state_name())) {
                            house_zhuantai.setTextColor(Color.parseColor("#282829"));
                            house_zhuantai.setText(base.getData().getHouse_state_name());//转租情况
                        }
                        house_period = base.getData().getHouse_period() + "";
                        if (!TextUtils.isEmpty(base.getData().getHouse_period_name())) {
                            house_zhuangkuang.setTextColor(Color.parseColor("#282829"));
                            house_zhuangkuang.setText(base.getData().getHouse_period_name());//装修情况
                        }
                        // When the state name is exactly "期房", the decoration row is hidden. The
                        // decoration id loaded above is still kept and submitted.
                        if("期房".equals(base.getData().getHouse_state_name())){
                            re_house_zhuangkuang.setVisibility(View.GONE);
                        }
                        build_time = base.getData().getBuild_time();
                        if (!TextUtils.isEmpty(build_time)) {
                            niandai.setTextColor(Color.parseColor("#282829"));
                            niandai.setText(build_time);//建筑年代
                        }

                        property = base.getData().getProperty();//产权
                        if (!TextUtils.isEmpty(base.getData().getProperty_name())) {
                            chanquannx.setTextColor(Color.parseColor("#282829"));
                            chanquannx.setText(base.getData().getProperty_name());//产权
                        }

                        stories = base.getData().getStories() + "";//总楼层
                        floor = base.getData().getFloor() + "";//所在楼层
                        // Both checks run on the strings built above, so a stored value of 0 still
                        // counts as present and is written to the label.
                        if (!TextUtils.isEmpty(stories + "")) {
                            house_lou.setTextColor(Color.parseColor("#282829"));
                            house_lou.setText(base.getData().getStories() + "");//总楼层
                        }
                        if (!TextUtils.isEmpty(floor + "")) {
                            suozailc.setTextColor(Color.parseColor("#282829"));
                            suozailc.setText(base.getData().getFloor() + "");//所在楼层
                        }

                        // setText on the watched EditTexts (address, area, amount) fires their
                        // TextWatchers, so setNext re-evaluates the step-one button during this
                        // prefill. house_rent is not filled here, so the button stays disabled
                        // until a value is typed into it.
                        address_detail.setText(base.getData().getAddress());//详细地址
                        size_type = base.getData().getSize_type() + "";
                        if (!TextUtils.isEmpty(base.getData().getSize())) {
                            house_mianji.setTextColor(Color.parseColor("#282829"));
                            house_mianji.setText(base.getData().getSize());//房屋面积数字
                        }
                        if (!TextUtils.isEmpty(base.getData().getSize_type_name())) {
                            mianji_danwei.setText(base.getData().getSize_type_name());//房屋面积 单位
                        }

                        // Initial unit id from the asset. Choosing a city later replaces it
                        // through getPriceUnit.
                        price_unit = base.getData().getPrice_unit() + "";
                        if (!TextUtils.isEmpty(base.getData().getPrice_unit_name())) {
                            rent_danwei.setText(base.getData().getPrice_unit_name());//租金单位
                        }

                        house_amount.setText(base.getData().getAmount());
                        house_buy_date.setText(base.getData().getBuy_date());
                        house_amount_unit = base.getData().getAmount_type() + "";
                        house_amount_type.setText(base.getData().getAmount_type_name());

                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Fetches picker options and the region tree as two independent requests. If one of them
     * fails, its lists keep their earlier contents and the other request is unaffected.
     */
    private void initParams() {
        RetroAdapter.getService().getParams()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<ParamsData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(Base -> Base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .subscribe(base -> {
                    if (base.getCode() == 100 && base.getData() != null) {
                        // Each option list is replaced as a whole. The remembered index_*
                        // positions are not reset, so they now point to positions in the new
                        // lists.
                        listLx = base.getData().getTenement();//房型
                        listMj = base.getData().getSize_type();//面积
                        listZj = base.getData().getPrice_unit();//租金/售价
                        listCq = base.getData().getProperty();//产权
                        listLc = base.getData().getStories();//楼层
                    }
                }, Throwable::printStackTrace);


        RetroAdapter.getService().getRegions()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<List<RegionData>>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(Base -> Base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                })
                .subscribe(base -> {
                    // Fills the three parallel picker lists from the tree. They are appended to,
                    // never cleared, which relies on initParams running once, from initView.
                    // Example: one region whose states are A (cities x, y) and B (no cities) gives
                    // proList [region], cityList [[A, B]] and distrList [[[x, y], []]].
                    if (base.getCode() == 100 && base.getData() != null) {
                        regionData = base.getData();
                        for (int i = 0; i < base.getData().size(); i++) {
                            List<String> listState = new ArrayList<>();
                            List<List<String>> listCity = new ArrayList<>();
                            for (int j = 0; j < base.getData().get(i).getStates().size(); j++) {
                                listState.add(base.getData().get(i).getStates().get(j).getName());
                                List<String> listCities = new ArrayList<>();
                                for (int k = 0; k < base.getData().get(i).getStates().get(j).getCities().size(); k++) {
                                    listCities.add(base.getData().get(i).getStates().get(j).getCities().get(k).getName());
                                }
                                listCity.add(listCities);
                            }
                            proList.add(base.getData().get(i).getName());
                            cityList.add(listState);
                            distrList.add(listCity);
                        }
                    }
                }, Throwable::printStackTrace);

    }

    /**
     * The order matters. selecttype has to be read before initCondition, which compares it.
     * initCondition must create the step-one views before initToolBar and initAsset write into
     * them.
     */
    @Override
    protected void initView() {
        selecttype = getIntent().getStringExtra("type");
        errorView.setOnClickListener(v -> initAsset());
        initCondition();
        initToolBar();
        initAsset();
        initParams();
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#f5f5f5"));
    }

    /**
     * Inflates the step-one form into linArea, keeps its views in fields, and wires every picker
     * and text watcher. Each picker writes both the visible label and the id field that
     * setPublish2 sends, and most pickers then call setNext.
     */
    public void initCondition() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        View view = View.inflate(getApplicationContext(), R.layout.layout_wei_info1, null);
        house_lou = (TextView) view.findViewById(R.id.house_lou_edit);
        house_name = (TextView) view.findViewById(R.id.house_name);
        house_location = (TextView) view.findViewById(R.id.house_location);
        house_leixing = (TextView) view.findViewById(R.id.house_leixing);
        house_zhuantai = (TextView) view.findViewById(R.id.house_zhuantai);
        house_zhuangkuang = (TextView) view.findViewById(R.id.house_zhuangkuang);
        re_house_zhuangkuang = (RelativeLayout) view.findViewById(R.id.re_house_zhuangkuang);
        niandai = (TextView) view.findViewById(R.id.house_niandai);
        chanquannx = (TextView) view.findViewById(R.id.house_chanquan);
        zonglc = (TextView) view.findViewById(R.id.house_lou);
        suozailc = (TextView) view.findViewById(R.id.house_suozai);
        house_buy_date = (TextView) view.findViewById(R.id.house_buy_date);
        re_date = (RelativeLayout) view.findViewById(R.id.re_date);
        house_amount = (EditText) view.findViewById(R.id.house_amount);
        house_amount_type = (TextView) view.findViewById(R.id.house_amount_type);

        txt_type = (TextView) view.findViewById(R.id.txt_type);
        tv_house_type = (TextView) view.findViewById(R.id.house_type);
        house_jiegou = (TextView) view.findViewById(R.id.house_jiegou);
        address_detail = (EditText) view.findViewById(R.id.address_detail);
        house_mianji = (EditText) view.findViewById(R.id.house_mianji);
        house_rent = (EditText) view.findViewById(R.id.house_rent);
        mianji_danwei = (TextView) view.findViewById(R.id.mianji_danwei);
        rent_danwei = (TextView) view.findViewById(R.id.rent_danwei);
        TextView rent_danweis = (TextView) view.findViewById(R.id.rent_danweiss);
        // Suffix next to the price field: "(套)" for sale, "(月)" for any other type.
        if (selecttype.equals("sale")) {
            rent_danweis.setText("(套)");
        } else {
            rent_danweis.setText("(月)");
        }
        re_location = (RelativeLayout) view.findViewById(R.id.re_location);
        re_leixing = (RelativeLayout) view.findViewById(R.id.re_leixing);
        re_jiegou = (RelativeLayout) view.findViewById(R.id.re_jiegou);
        re_mianji = (RelativeLayout) view.findViewById(R.id.re_mianji);
        re_zujin = (RelativeLayout) view.findViewById(R.id.re_zujin);
        firstnext = (Button) view.findViewById(R.id.next);
        re_niandai = (RelativeLayout) view.findViewById(R.id.re_niandai);
        re_chanquan = (RelativeLayout) view.findViewById(R.id.re_chanquan);
        re_louceng = (RelativeLayout) view.findViewById(R.id.re_louceng);
        re_suozai = (RelativeLayout) view.findViewById(R.id.re_suozai);
        lin_floor = (LinearLayout) view.findViewById(R.id.lin_floor);
        // Month picker for the purchase date. A date in March 2015, for example, is shown and
        // later sent as "2015-03". This field is not part of the check in setNext.
        re_date.setOnClickListener(v -> {
            KeyboardUtils.closeallKeybord(this);
            timeOptions = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
            timeOptions.setCyclic(false);
            timeOptions.setCancelable(true);
            timeOptions.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    house_buy_date.setTextColor(Color.parseColor("#282829"));
                    house_buy_date.setText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date));//时间
                }
            });
            timeOptions.show();
        });

        // Amount-type picker built from the names in listZj. The position chosen is used to look
        // up the id in listZj, which becomes house_amount_unit. It opens without a preselected
        // position.
        house_amount_type.setOnClickListener(v -> {
            KeyboardUtils.closeallKeybord(this);
            proOptions = new OptionsPickerView<>(this);
            List<String> listCodes = new ArrayList<>();
            for (ParamsData.ParamsBean da : listZj) {
                listCodes.add(da.getName());
            }
            proOptions.setPicker(listCodes);
            proOptions.setCyclic(false);
            proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    house_amount_type.setTextColor(Color.parseColor("#282829"));
                    house_amount_type.setText(listCodes.get(options1));//总价类型
                    house_amount_unit = listZj.get(options1).getId() + "";//售价类型id
                }
            });
            proOptions.show();
        });

        // Year-only picker for the build year. Both the label and build_time become the year
        // followed by "年", so 1998 gives "1998年".
        re_niandai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeOptions = new TimePickerView(HouseEstateEntrustmentActivity.this, TimePickerView.Type.YEAR);
                timeOptions.setCyclic(false);
                timeOptions.setCancelable(true);
                timeOptions.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        niandai.setTextColor(Color.parseColor("#333333"));
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        int year = calendar.get(Calendar.YEAR);//获取年份
                        niandai.setText(year + "年");//时间
                        build_time = year + "年";
                    }
                });
                timeOptions.show();
            }
        });

        // Positions in the shown list match positions in listCq, so the id read at options1
        // belongs to the name displayed. The chosen position is kept for the next opening.
        re_chanquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proOptions = new OptionsPickerView(HouseEstateEntrustmentActivity.this);
                List<String> list = new ArrayList<>();
                for (ParamsData.ParamsBean da : listCq) {
                    list.add(da.getName());
                }
                proOptions.setPicker(list);
                proOptions.setCyclic(false);
                proOptions.setSelectOptions(index_chanquan);
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        index_chanquan = options1;
                        chanquannx.setTextColor(Color.parseColor("#282829"));
                        chanquannx.setText(list.get(options1));//产权
                        property = "" + listCq.get(options1).getId();//产权id
                        setNext();
                    }
                });
                proOptions.show();
            }
        });

        // Total floors and the floor picker below share listLc but remember their positions
        // separately, in index_zonglc and index_suozai.
        re_louceng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proOptions = new OptionsPickerView(HouseEstateEntrustmentActivity.this);
                List<String> list = new ArrayList<>();
                for (ParamsData.ParamsBean da : listLc) {
                    list.add(da.getName());
                }
                proOptions.setPicker(list);
                proOptions.setCyclic(false);
                proOptions.setSelectOptions(index_zonglc);
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        index_zonglc = options1;
                        house_lou.setTextColor(Color.parseColor("#282829"));
                        house_lou.setText(list.get(options1));//总楼层
                        stories = listLc.get(options1).getId() + "";//总楼层id
                        setNext();
                    }
                });
                proOptions.show();
            }
        });

        re_suozai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proOptions = new OptionsPickerView<>(HouseEstateEntrustmentActivity.this);
                List<String> list = new ArrayList<>();
                for (ParamsData.ParamsBean da : listLc) {
                    list.add(da.getName());
                }
                proOptions.setPicker(list);
                proOptions.setCyclic(false);
                proOptions.setSelectOptions(index_suozai);
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        index_suozai = options1;
                        suozailc.setTextColor(Color.parseColor("#282829"));
                        suozailc.setText(list.get(options1));//所在楼层
                        floor = listLc.get(options1).getId() + "";//所在楼层id
                        setNext();
                    }
                });
                proOptions.show();
            }
        });

        // Each edit to the area, rent, amount or address text calls setNext, so the button follows
        // typing as it happens.
        house_mianji.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setNext();
            }
        });

        house_rent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setNext();
            }
        });

        house_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setNext();
            }
        });

        address_detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setNext();
            }
        });


        // Returns without showing anything until getRegions has filled proList.
        re_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.closeallKeybord(HouseEstateEntrustmentActivity.this);
                proOptions = new OptionsPickerView(HouseEstateEntrustmentActivity.this);
                if (proList == null || proList.isEmpty()) {
                    return;
                } else {
                    proOptions.setPicker(proList, cityList, distrList, true);
                    proOptions.setCyclic(false);
                    proOptions.setSelectOptions(index_country1, index_country2, index_country3);
                    proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            index_country1 = options1;
                            index_country2 = option2;
                            index_country3 = options3;
                            // If the chosen region has fewer states than option2, or the chosen
                            // state fewer cities than options3 (for example a state with no
                            // cities), the pick is not applied: the two lower indexes reset to 0
                            // and the labels and ids stay unchanged. Otherwise the three ids are
                            // read from regionData at the same positions.
                            house_location.setTextColor(Color.parseColor("#282829"));
                            //返回的分别是三个级别的选中位置
                            if (cityList.get(options1).size() <= option2
                                    || distrList.get(options1).get(option2).size() <= options3) {
                                index_country2 = 0;
                                index_country3 = 0;
                            } else {
                                house_location.setText(proList.get(options1) + cityList.get(options1).get(option2) + distrList.get(options1).get(option2).get(options3));
                                fangcData.setLocation(proList.get(options1) + "·" + cityList.get(options1).get(option2) + "·" + distrList.get(options1).get(option2).get(options3));
                                city_id = regionData.get(options1).getStates().get(option2).getCities().get(options3).getId() + "";
                                country_id = regionData.get(options1).getId() + "";
                                state_id = regionData.get(options1).getStates().get(option2).getId() + "";
                                setNext();
                                // After a valid city is picked, the server's price unit for that
                                // city replaces price_unit and the unit label, overriding any
                                // earlier unit choice.
                                getPriceUnit(city_id);
                            }
                        }
                    });
                    proOptions.show();
                }
            }
        });

        // Sets tenement from listLx and toggles the floor rows by whether the name contains "公寓",
        // the same rule initAsset applies.
        re_leixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.closeallKeybord(HouseEstateEntrustmentActivity.this);
                proOptions = new OptionsPickerView(HouseEstateEntrustmentActivity.this);
                List<String> list = new ArrayList<>();
                for (ParamsData.ParamsBean da : listLx) {
                    list.add(da.getName());
                }
                proOptions.setPicker(list);
                proOptions.setCyclic(false);
                proOptions.setSelectOptions(index_leixing);
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        index_leixing = options1;
                        tv_house_type.setTextColor(Color.parseColor("#282829"));
                        tv_house_type.setText(list.get(options1));//房型
                        fangcData.setLeixing(list.get(options1));
                        tenement = listLx.get(options1).getId() + "";//房型id
                        if (list.get(options1).contains("公寓")) {//如果是公寓 要选择楼层
                            lin_floor.setVisibility(View.VISIBLE);
                        } else {
                            lin_floor.setVisibility(View.GONE);
                        }
                        setNext();
                    }
                });
                proOptions.show();
            }
        });

        // Six columns, each offering 0 to 9. A position is also the count that gets sent, so
        // picking 3, 2, 1, 1, 1, 0 sets bed "3", hall "2", bath "1", kitchen "1", balcony "1" and
        // stall "0". The six remembered positions preselect the columns.
        re_jiegou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.closeallKeybord(HouseEstateEntrustmentActivity.this);
                proOptions = new OptionsPickerView(HouseEstateEntrustmentActivity.this);
                List<String> list1 = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    list1.add(i + "室");
                }
                List<String> list2 = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    list2.add(i + "厅");
                }
                List<String> list3 = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    list3.add(i + "卫");
                }
                List<String> list4 = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    list4.add(i + "厨");
                }
                List<String> list5 = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    list5.add(i + "阳台");
                }
                List<String> list6 = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    list6.add(i + "车位");
                }
                proOptions.setPicker(list1, list2, list3, list4, list5, list6);
                proOptions.setCyclic(false, false, false);
                proOptions.setSelectOptions(index_jiegou1, index_jiegou2, index_jiegou3);
                proOptions.setSelectOptions(index_jiegou1, index_jiegou2, index_jiegou3, index_jiegou4, index_jiegou5, index_jiegou6);
                proOptions.show();

                // The listener is attached after show(); it still takes effect because it only
                // runs once the user confirms a choice.
                proOptions.setOnoptionsRoomSelectListener(new OptionsPickerView.OnOptionsSelectRoomListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, int options4, int options5, int options6) {
                        index_jiegou1 = options1;
                        index_jiegou2 = option2;
                        index_jiegou3 = options3;
                        index_jiegou4 = options4;
                        index_jiegou5 = options5;
                        index_jiegou6 = options6;
                        house_jiegou.setTextColor(Color.parseColor("#282829"));
                        fangcData.setSize(options1 + "室" + option2 + "厅" + options3 + "卫" + options4 + "厨" + options5 + "阳台" + options6 + "车位");
                        house_jiegou.setText(options1 + "室" + option2 + "厅" + options3 + "卫" + options4 + "厨" + options5 + "阳台" + options6 + "车位");//结构
                        bed = options1 + "";//几室
                        hall = option2 + "";//几厅
                        bath = options3 + "";//卫生间
                        kitchen = options4 + "";//厨房
                        balcony = options5 + "";//阳台
                        stall = options6 + "";//车位
                        setNext();
                    }
                });
            }
        });

        // Area unit picker. It does not call setNext, since the unit label is not among the fields
        // setNext checks.
        re_mianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.closeallKeybord(HouseEstateEntrustmentActivity.this);
                proOptions = new OptionsPickerView(HouseEstateEntrustmentActivity.this);
                List<String> list = new ArrayList<>();
                for (ParamsData.ParamsBean da : listMj) {
                    list.add(da.getName());
                }
                proOptions.setPicker(list);
                proOptions.setCyclic(false);
                proOptions.setSelectOptions(index_mianji);
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        index_mianji = options1;
                        mianji_danwei.setText(list.get(options1) + "");//房屋单位面积
                        size_type = listMj.get(options1).getId() + "";//房屋单位面积id
                    }
                });
                proOptions.show();
            }
        });


        // Each unit name gets "(套)" for sale or "(月)" otherwise. On selection both suffixes are
        // stripped, so "X(月)" is shown as "X". A later city pick can overwrite this choice through
        // getPriceUnit.
        re_zujin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.closeallKeybord(HouseEstateEntrustmentActivity.this);
                proOptions = new OptionsPickerView(HouseEstateEntrustmentActivity.this);
                List<String> list = new ArrayList<>();
                for (ParamsData.ParamsBean da : listZj) {
                    if (selecttype.equals("sale")) {
                        list.add(da.getName() + "(套)");
                    } else {
                        list.add(da.getName() + "(月)");
                    }
                }
                proOptions.setPicker(list);
                proOptions.setCyclic(false);
                proOptions.setSelectOptions(index_zujin);
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        index_zujin = options1;
                        rent_danwei.setText(list.get(options1).replace("(月)", "").replace("(套)", "") + "");//租金单位
                        price_unit = listZj.get(options1).getId() + "";//租金名称id
                    }
                });
                proOptions.show();
            }
        });

        // The step-one form becomes visible only once it is added here, after all of its listeners
        // are attached.
        linArea.addView(view);
        firstnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.closeallKeybord(HouseEstateEntrustmentActivity.this);

                // The rent text and price_unit travel on as arguments, but setPublish2 reads every
                // form value from the fields and uses only asset_id and selecttype from these
                // arguments.
                setPublish(getIntent().getStringExtra("asset_id"), selecttype, house_rent.getText().toString(), price_unit);//租赁信息

            }
        });

        // Logs one analytics event through TCAgent when the form is built, labelled by whether the
        // flow is sale or rent.
        if (selecttype.equals("sale")) {
            TCAgent.onEvent(HouseEstateEntrustmentActivity.this, "委托出售", "下一步上传图片");
        } else {
            TCAgent.onEvent(HouseEstateEntrustmentActivity.this, "委托出租", "下一步上传图片");
        }
    }

    /**
     * Asks the server for the default price unit of a city. On code 100 with data it writes the
     * unit name to rent_danwei and the id to price_unit. Any other reply leaves both as they were.
     */
    private void getPriceUnit(String city_id) {
        RetroAdapter.getService().getPriceUnit(city_id)
                .subscribeOn(Schedulers.io())
                .filter(Base -> Base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .subscribe(base -> {
                    if (base.getCode() == 100 && base.getData() != null) {
                        rent_danwei.setText(base.getData().getPrice_unit_name());
                        price_unit = base.getData().getPrice_unit_id();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Enables the step-one button only when all seven checked texts are non-empty: location,
     * structure, house type, area, address, amount and rent. Units, dates, floors and property are
     * not checked. The background drawable changes together with the enabled state.
     */
    private void setNext() {
        if (!TextUtils.isEmpty(house_location.getText().toString())
                && !TextUtils.isEmpty(house_jiegou.getText().toString())
                && !TextUtils.isEmpty(tv_house_type.getText().toString())
                && !TextUtils.isEmpty(house_mianji.getText().toString())
                && !TextUtils.isEmpty(address_detail.getText().toString())
                && !TextUtils.isEmpty(house_amount.getText().toString())
                && !TextUtils.isEmpty(house_rent.getText().toString())) {
            firstnext.setBackground(getResources().getDrawable(R.drawable.bg_shape_1682e1_conrer5));
            firstnext.setEnabled(true);
        } else {
            firstnext.setEnabled(false);
            firstnext.setBackground(getResources().getDrawable(R.drawable.bg_shape_b3b3b3_corner5));
        }
    }

    private void setPublish(String asset_id, String type, String rent_price, String sale_price) {
        // price takes the text of the area field, and setPublish2 assigns it again before sending.
        price = house_mianji.getText().toString();
        setStep2(asset_id, type, rent_price, sale_price);
    }

    /**
     * Runs when step one's button is pressed and after every successful upload. Each call removes
     * linArea2's old view and inflates a fresh one with new adapters over the current lists, so
     * text typed into the earlier edit_content is not carried over. checkbox_pro lives in the
     * activity layout and keeps its state across these rebuilds.
     */
    private void setStep2(String asset_id, String type, String rent_price, String sale_price) {
        tv_estate2.setBackgroundResource(R.drawable.circle_blue);
        linArea2.removeAllViews();
        linArea.setVisibility(View.GONE);
        linArea2.setVisibility(View.VISIBLE);
        View view = View.inflate(getApplicationContext(), R.layout.layout_wei_info2, null);
        //上传图片
        edit_content = (EditText) view.findViewById(R.id.edit_content);//补充信息
        TextView content = (TextView) view.findViewById(R.id.content);
        RecyclerView recyclerView1 = (RecyclerView) view.findViewById(R.id.recycler_view1);

        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view2);
        next = (Button) view.findViewById(R.id.next);
        dortatia_pro = (TextView) view.findViewById(R.id.dortatia_pro);
        next_line = (LinearLayout) view.findViewById(R.id.next_line);
        // Four columns. Scrolling is turned off so that the page's CustomScrollView scrolls and
        // the grid does not.
        ScrollGridLayoutManager layoutManager1 = new ScrollGridLayoutManager(getApplicationContext(), 4);
        layoutManager1.setScrollEnabled(false);
        layoutManager1.setSmoothScrollbarEnabled(false);
        recyclerView1.setLayoutManager(layoutManager1);

        imgAdapter1 = new ImgAdapter(imgLists);
        recyclerView1.setAdapter(imgAdapter1);


        ScrollGridLayoutManager layoutManager2 = new ScrollGridLayoutManager(getApplicationContext(), 4);
        layoutManager2.setScrollEnabled(false);
        layoutManager2.setSmoothScrollbarEnabled(false);
        recyclerView2.setLayoutManager(layoutManager2);
        imgAdapter2 = new ImgAdapter2(roomimgLists);
        recyclerView2.setAdapter(imgAdapter2);
        // Colors only the first character of the content text; the text must have at least one
        // character for the span range 0 to 1.
        SpannableStringBuilder style = new SpannableStringBuilder(content.getText().toString());
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ED5757")), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setText(style);

        // Opens the service agreement in CommonWebViewActivity with a fixed title.
        dortatia_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.openCommonWebView(HouseEstateEntrustmentActivity.this, "http://m.estate-app.example/asset/agreement//", "安居用户资管服务协议", false);
            }
        });
        // Only changes the button color; the actual gate on the agreement is in the click handler
        // of next.
        checkbox_pro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    next.setBackgroundColor(Color.parseColor("#497DD2"));
                } else {
                    next.setBackgroundColor(Color.parseColor("#B3B3B3"));
                }
            }
        });
        // Submitting needs the checkbox and at least three asset images, for example two images
        // show limit_3pic and stop. Room images have no minimum.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkbox_pro.isChecked()) {
                    ToastHelper.toast(getResources().getString(R.string.check_agreement_service));
                    return;
                } else if (imgLists.size() < 3) {
                    ToastHelper.toast(getResources().getString(R.string.limit_3pic));
                    return;
                } else {
                    setPublish2(asset_id, type, rent_price, sale_price);
                }
            }
        });
        linArea2.addView(view);
        scrollToup();
    }

    /**
     * Posting to the main thread's queue delays the scroll until the current pass is over, after
     * the new step-two view has been added and laid out.
     */
    private void scrollToup() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                //将滚动条跳转到最上
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }


    /**
     * Builds the final request from the fields and submits it. The asset id and selecttype come in
     * as arguments, and every other value is read from the form and the id fields.
     */
    private void setPublish2(String asset_id, String type, String rent_price, String sale_price) {
        //资产图片 逗号隔开
        if (imgLists.size() != imgLists.size()) {
            ToastHelper.toast(getResources().getString(R.string.property_pic_up));
            return;
        }
        StringBuilder imgstring = new StringBuilder();
        // Joins the list with commas and no trailing comma: ["a","b","c"] gives "a,b,c", a single
        // item gives "a", and an empty list gives "". The room images below are joined the same
        // way.
        for (int i = 0; i < imgLists.size(); i++) {
            if (imgLists.size() != 1 && i != imgLists.size() - 1) {
                imgstring.append(imgLists.get(i) + ",");
            } else {
                imgstring.append(imgLists.get(i));
            }
        }
        //户型图 逗号隔开
        StringBuilder roomimgstring = new StringBuilder();
        for (int i = 0; i < roomimgLists.size(); i++) {
            if (roomimgLists.size() != 1 && i != roomimgLists.size() - 1) {
                roomimgstring.append(roomimgLists.get(i) + ",");
            } else {
                roomimgstring.append(roomimgLists.get(i));
            }
        }
        price = house_mianji.getText().toString();
        address = address_detail.getText().toString();

        if (lin_floor.getVisibility() != View.VISIBLE) {
            stories = "";
            floor = "";
        }
        // The dialog is made cancelable after it is shown. Cancelling only hides it; the request
        // keeps running.
        ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(this, getResources().getString(R.string.submit_commission) + "...");
        dialog.show();
        dialog.setCancelable(true);
        // The arguments must follow the order declared by getAssetbook. The area text goes in as
        // the size, house_rent as the price with price_unit, then the amount with its unit, the
        // purchase date, both joined image strings and the extra notes.
        RetroAdapter.getService().getAssetbook(asset_id, type, address, city_id, state_id, country_id,
                house_type, house_name.getText().toString(), house_state, house_period, build_time, property,
                stories, floor, tenement, house_mianji.getText().toString(), size_type,
                bed, bath, hall, kitchen, balcony, stall,
                house_rent.getText().toString(), price_unit, house_amount.getText().toString(), house_amount_unit, house_buy_date.getText().toString(),
                imgstring.toString(), roomimgstring.toString(), edit_content.getText().toString())
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<com.dortatia.dortatia.model.FangcStateData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(Base -> Base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                    }
                })
                .subscribe(base -> {
                    dialog.dismiss();
                    // Success means code 100 with data. The summary is refreshed from the labels,
                    // then the asset id, selecttype and the returned data go to
                    // EntrustmentStateActivity, and this screen finishes. imgLists.get(0) is
                    // reached only after the three-image check in step two.
                    if (base.getCode() == 100 && base.getData() != null) {
                        Intent intent = new Intent(this, EntrustmentStateActivity.class);
                        fangcData.setLocation(house_location.getText().toString());//房源地址
                        fangcData.setLeixing(tv_house_type.getText().toString());
                        fangcData.setSize(house_jiegou.getText().toString());//房屋结构
                        fangcData.setRent(house_rent.getText().toString() + rent_danwei.getText().toString());//房屋租金
                        fangcData.setMianji(house_mianji.getText().toString() + mianji_danwei.getText().toString());//房屋面积
                        fangcData.setAddress(address_detail.getText().toString());//小区地址
                        intent.putExtra("isSucc", true);
                        intent.putExtra("selecttype", selecttype);
                        intent.putExtra("asset_id", asset_id);
                        fangcData.setImage(imgLists.get(0));
                        intent.putExtra("data", fangcData);
                        intent.putExtra("bean", (Serializable) base.getData());
                        startActivityForResult(intent, 500);
                        finish();
                    } else {
                        // On any other code the server message is toasted and a failure state
                        // screen opens, while this screen stays with its data.
                        ToastHelper.toast(base.getMsg());
                        Intent intent = new Intent(this, EntrustmentStateActivity.class);
                        intent.putExtra("isSucc", false);
                        startActivity(intent);
                    }

                }, Throwable::printStackTrace);

    }

    /**
     * Must run after initCondition, because it writes txt_type and the hint of house_rent. Sale
     * changes the title, the price label and the hint; other types only change the title. The
     * navigation click goes through setBack, just as the back key does.
     */
    private void initToolBar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setBack();
            }
        });
        if (selecttype != null) {
            if ("sale".equals(selecttype)) {
                toolbar_title.setText(getResources().getString(R.string.commission_sale));
                txt_type.setText(getResources().getString(R.string.property_expected_sale));
                house_rent.setHint(getResources().getString(R.string.property_expected_sale_input));
            } else {
                toolbar_title.setText(getResources().getString(R.string.entrusted_lease));
            }
        }
    }


    /**
     * Handles back on both steps. On step two, a dialog offers either staying, which only hides
     * the re_upimg overlay, or going back to step one by hiding linArea2 and the next controls,
     * while the step-two data stays in memory. On step one, confirming closes the screen with
     * finish and cancelling does nothing.
     */
    private void setBack() {
        //先判断下当前页面是第一步还是后面的 显示不同的dialog
        if (linArea.getVisibility() == View.GONE) {
            if (imgLists.isEmpty()) {
                AlertDialog dialog = new AlertDialog(HouseEstateEntrustmentActivity.this).builder()
                        .setMsg(getResources().getString(R.string.property_upload_pic_tips))
                        .setPositiveButton(getResources().getString(R.string.continue_uploading), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//继续上传
                                re_upimg.setVisibility(View.GONE);
                            }
                        }).setNegativeButton(getResources().getString(R.string.confirm_return), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//确认返回
                                re_upimg.setVisibility(View.GONE);
                                next_line.setVisibility(View.GONE);
                                next.setVisibility(View.GONE);
                                linArea2.setVisibility(View.GONE);
                                linArea.setVisibility(View.VISIBLE);
                            }
                        });
                dialog.show();
            } else if (!imgLists.isEmpty()) {
                // The message string gets the image count as text, so 4 images fill its
                // placeholder with "4".
                int i = imgLists.size();
                AlertDialog dialog = new AlertDialog(HouseEstateEntrustmentActivity.this).builder()
                        .setMsg(String.format(getResources().getString(R.string.property_uploadpic_size), i + ""))
                        .setPositiveButton(getResources().getString(R.string.continue_uploading), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//继续上传
                                re_upimg.setVisibility(View.GONE);
                            }
                        }).setNegativeButton(getResources().getString(R.string.confirm_return), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//确认返回
                                re_upimg.setVisibility(View.GONE);
                                if (!imgLists.isEmpty()) {
                                    StringBuilder imgstring = new StringBuilder();
                                    for (String s : imgLists) {
                                        imgstring.append(s + "*");
                                    }
                                }
                                if (!imgLists.isEmpty()) {
                                    StringBuilder imgstring = new StringBuilder();
                                    for (String s : imgLists) {
                                        imgstring.append(s + "*");
                                    }
                                }
                                next_line.setVisibility(View.GONE);
                                next.setVisibility(View.GONE);
                                linArea2.setVisibility(View.GONE);
                                linArea.setVisibility(View.VISIBLE);
                            }
                        });
                dialog.show();
            } else {
                next_line.setVisibility(View.GONE);
                next.setVisibility(View.GONE);
                linArea2.setVisibility(View.GONE);
                linArea.setVisibility(View.VISIBLE);
            }
        } else {
            AlertDialog dialog = new AlertDialog(HouseEstateEntrustmentActivity.this).builder()
                    .setMsg(getResources().getString(R.string.property_abandon_commission))
                    .setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
            dialog.show();
        }
    }

    /**
     * Frees the bitmap kept by getImage, if it was decoded and not yet recycled, when the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
        }
    }

    @Override
    protected void initData() {

    }


    /**
     * Grid of asset images followed by an add tile. When setStep2 builds it, houseDatas and
     * imgLists are the same list, and the bind code reads both.
     */
    public class ImgAdapter extends RecyclerView.Adapter {
        private List<String> houseDatas;

        public ImgAdapter(List<String> houseDatas) {
            this.houseDatas = houseDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.layout_select_img, parent, false);
            return new HouseItem(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final HouseItem houseItem = (HouseItem) holder;
            if (position == 12) {//第13张图片不显示添加按钮 选择图片超过12个以后不显示添加按钮
                houseItem.re_img.setVisibility(View.GONE);
            } else {
                houseItem.re_img.setVisibility(View.VISIBLE);
                // The tile at position size is the add tile, with no delete icon, no badge and the
                // upload placeholder. With 3 images, positions 0 to 2 show images and position 3
                // is the add tile.
                if (houseDatas.size() == 0 || position == houseDatas.size()) {
                    houseItem.image_del.setVisibility(View.GONE);
                    houseItem.top_pic.setVisibility(View.GONE);
                    houseItem.imageView.setImageResource(R.drawable.pic_upload2);
                } else {
                    // Only the first image carries top_pic.
                    if (position == 0) {
                        houseItem.top_pic.setVisibility(View.VISIBLE);
                    } else {
                        houseItem.top_pic.setVisibility(View.GONE);
                    }
                    houseItem.image_del.setVisibility(View.VISIBLE);
                }
                if (!imgLists.isEmpty()) {
                    if (position < imgLists.size()) {
                        houseItem.imageView.loadImage(imgLists.get(position));
                    }
                }
                // position is captured when the tile is bound. notifyDataSetChanged rebinds every
                // tile, so after a removal each listener gets a fresh position. The add tile also
                // gets this listener, but its delete icon is hidden.
                houseItem.image_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgLists.remove(position);
                        notifyDataSetChanged();
                    }
                });

                houseItem.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the add tile opens BottomSheet6 with type 0, which leads to
                        // onSlectClick. Tapping an image opens PhotoDetailActivity at that index
                        // with the whole list.
                        if (position == imgLists.size()) {
                            BottomSheet6 bottomSheet6 = new BottomSheet6();
                            Bundle args = new Bundle();
                            args.putInt("type", 0);
                            bottomSheet6.setArguments(args);
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .add(bottomSheet6, "bottomSheet")
                                    .commit();
                        } else {
                            Intent intent = new Intent(HouseEstateEntrustmentActivity.this, PhotoDetailActivity.class);
                            intent.putStringArrayListExtra("pics", imgLists);
                            intent.putExtra("index", position);
                            intent.putExtra("weituo", true);
                            startActivity(intent);
                        }
                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            // With exactly 12 images the count is 12, so no add tile appears. Otherwise there is
            // one extra cell for the add tile: 5 images give 6 cells and an empty list gives 1.
            if (houseDatas.size() == 12) {//选择图片超过12个以后不显示添加按钮
                return 12;
            } else {
                int size = 0;
                if (houseDatas != null) {
                    size = houseDatas.size() + 1;
                }
                return size;
            }
        }

        /**
         * Caches the tile's image, delete icon, badge and wrapper. re_img is used to hide a whole
         * tile.
         */
        public class HouseItem extends RecyclerView.ViewHolder {
            GlideImageView imageView;
            ImageView image_del;
            TextView top_pic;
            RelativeLayout re_img;

            public HouseItem(View itemView) {
                super(itemView);
                imageView = (GlideImageView) itemView.findViewById(R.id.image);
                image_del = (ImageView) itemView.findViewById(R.id.image_del);
                top_pic = (TextView) itemView.findViewById(R.id.top_pic);
                re_img = (RelativeLayout) itemView.findViewById(R.id.re_img);
            }
        }
    }


    /**
     * Same grid for room images. It opens BottomSheet6 with type 1 and has no cap on the count.
     */
    public class ImgAdapter2 extends RecyclerView.Adapter {

        private List<String> houseDatas;

        public ImgAdapter2(List<String> houseDatas) {
            this.houseDatas = houseDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.layout_select_img, parent, false);
            return new HouseItem(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final HouseItem houseItem = (HouseItem) holder;
            if (houseDatas.size() == 0 || position == houseDatas.size()) {
                houseItem.image_del.setVisibility(View.GONE);
                houseItem.top_pic.setVisibility(View.GONE);
                houseItem.imageView.setImageResource(R.drawable.pic_upload2);
            } else {
                if (position == 0) {
                    houseItem.top_pic.setVisibility(View.VISIBLE);
                } else {
                    houseItem.top_pic.setVisibility(View.GONE);
                }
                houseItem.image_del.setVisibility(View.VISIBLE);
            }
            // The image and its delete listener are set only on image tiles. The add tile keeps
            // the placeholder set above.
            if (!roomimgLists.isEmpty()) {
                if (position < roomimgLists.size()) {
                    BitmapFactory.decodeFile(roomimgLists.get(position));
                    houseItem.imageView.loadImage(roomimgLists.get(position));
                    houseItem.image_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            roomimgLists.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                }
            }
            houseItem.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == roomimgLists.size()) {
                        BottomSheet6 bottomSheet6 = new BottomSheet6();
                        Bundle args = new Bundle();
                        args.putInt("type", 1);
                        bottomSheet6.setArguments(args);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(bottomSheet6, "bottomSheet")
                                .commit();
                    } else {
                        Intent intent = new Intent(HouseEstateEntrustmentActivity.this, PhotoDetailActivity.class);
                        intent.putStringArrayListExtra("pics", roomimgLists);
                        intent.putExtra("index", position);
                        intent.putExtra("weituo", true);
                        startActivity(intent);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            // Always one more cell than there are images, for the add tile; for example, 0 room
            // images give 1 cell.
            int size = 0;
            if (houseDatas != null) {
                size = houseDatas.size() + 1;
            }
            return size;
        }

        public class HouseItem extends RecyclerView.ViewHolder {
            GlideImageView imageView;
            ImageView image_del;
            TextView top_pic;

            public HouseItem(View itemView) {
                super(itemView);
                imageView = (GlideImageView) itemView.findViewById(R.id.image);
                image_del = (ImageView) itemView.findViewById(R.id.image_del);
                top_pic = (TextView) itemView.findViewById(R.id.top_pic);
            }
        }
    }


    /**
     * Position 0 from BottomSheet6 picks the camera and any other position the gallery. type
     * decides which list receives the uploads. Both paths go through the storage permission check
     * first.
     */
    @Override
    public void onSlectClick(int position, int type) {
        this.type = type;
        if (position == 0) {
            isCamera = true;
        } else {
            isCamera = false;
        }
        doPermissionCheck();
    }

    /**
     * Opens the multi-picker with the config from initConfig and passes the current size of the
     * target list. Results arrive in mOnHanlderResultCallback.
     */
    private void doPicture() {
        PhotoFinal.openMuti(initConfig(), mOnHanlderResultCallback, type == 0 ? imgLists.size() : roomimgLists.size());
    }

    /**
     * Works only when external storage is mounted. It creates an output URI, keeps it in the
     * static ImageUtils.imageUriFromCamera for onActivityResult, and starts the capture with
     * request code 5001. If storage is not mounted, nothing happens.
     */
    private void doCamera() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            ImageUtils.imageUriFromCamera = ImageUtils.createImagePathUri(HouseEstateEntrustmentActivity.this);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.imageUriFromCamera);
            startActivityForResult(intent, 5001);
        }
    }


    /**
     * resultCode 601 ends this screen: with no selecttype extra it just finishes; otherwise it
     * first opens the web page stored under manager_sale or manager_rent in ConfigPreference.
     * Every other result goes through the permission handling and then the image handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 601) {
            if (data.getStringExtra("selecttype") == null) {
                finish();
            } else {
                if (data.getStringExtra("selecttype").equals("sale")) {
                    CommonWebViewActivity.openCommonWebView(HouseEstateEntrustmentActivity.this, ConfigPreference.getInstance().getStringValue("manager_sale"), "", false);
                } else {
                    CommonWebViewActivity.openCommonWebView(HouseEstateEntrustmentActivity.this, ConfigPreference.getInstance().getStringValue("manager_rent"), "", false);
                }
                finish();
            }
        } else {
            // A cancelled result ends handling here, before any upload sees it.
            // A return from the app settings screen is first passed to the permission helper.
            if (resultCode == RESULT_CANCELED) {
                if (requestCode == REQUEST_SETTING) {
                    permissionHelper.onActivityForResult(requestCode);
                    doPermissionCheck();
                }
                return;
            }
            // Every result that is not cancelled goes to the permission helper, and a return from
            // the settings screen also starts a new check.
            permissionHelper.onActivityForResult(requestCode);
            if (requestCode == REQUEST_SETTING) {
                doPermissionCheck();
            }

            // Single gallery pick: the file path is read from MediaStore's DATA column. If the
            // query returns no cursor, the URI path itself is used when it contains .jpg, .png,
            // .JPEG or .PNG. An empty cursor is closed and nothing is uploaded.
            if (requestCode == IMAGE && resultCode == RESULT_OK && null != data) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                if (cursor == null) {
                    if (selectedImage.getPath().contains(".jpg") || selectedImage.getPath().contains(".png") || selectedImage.getPath().contains(".JPEG") || selectedImage.getPath().contains(".PNG")) {
                        showImage(selectedImage.getPath());
                    }
                } else if (!cursor.moveToFirst()) {
                    cursor.close();
                } else {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    showImage(cursor.getString(columnIndex));
                    cursor.close();
                }
            } else {
                if (data == null || data.getData() == null) {
                    Uri imageUri = Uri.parse("content://media" + ImageUtils.imageUriFromCamera.getPath());
                    picPath = getRealPathFromUri(getApplicationContext(), imageUri);
                } else {
                    Uri imageUri = data.getData();
                    picPath = getRealPathFromUri(getApplicationContext(), imageUri);
                }
                if (picPath == null) {
                    return;
                }
                if (type == 0) {
                    uploadImageToQiniu(picPath, 0);
                } else {
                    uploadImageToQiniu(picPath, 1);
                }
            }
        }
    }

    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor or no rows.
     * getColumnIndexOrThrow throws if that column is absent. The finally block closes the cursor
     * on every path.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uploads one local file to the list chosen by type.
     */
    private void showImage(String path) {
        if (type == 0) {
            uploadImageToQiniu(path, 0);
        } else {
            uploadImageToQiniu(path, 1);
        }
    }

    /**
     * Decodes with inSampleSize 4, a quarter of each dimension, so a 4000x3000 file becomes
     * 1000x750. The result is kept in bitmap so onDestroy can recycle it, and it is null if
     * decoding fails.
     */
    public Bitmap getImage(String srcPath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(srcPath, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Uploads one image. It first fetches a token from getFiletoken, then compresses the file and
     * puts the bytes under url_key with up_token. The progress dialog stays open until the upload
     * completes or the token request fails.
     */
    private void uploadImageToQiniu(final String path, final int type) {
        final ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(this, getResources().getString(R.string.upload_img_server));
        dialog.show();
        RetroAdapter.getService().getFiletoken()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<FileTokenData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(Base -> Base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        dialog.dismiss();
                    }
                })
                .subscribe(base -> {
                    // A reply with a code other than 100, or without data, only closes the dialog;
                    // nothing is uploaded and no message is shown.
                    if (base.getCode() == 100 && base.getData() != null) {
                        UploadManager manager = new UploadManager();
                        manager.put(compressImage(path), base.getData().getUrl_key(), base.getData().getUp_token(), new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                dialog.dismiss();
                                // On success, the stored address is getUrl() followed by the
                                // returned key. It is appended to the list chosen by type, and
                                // step two is rebuilt so the new tile shows.
                                if (info.isOK()) {//成功
                                    if (type == 0) {
                                        imgLists.add(base.getData().getUrl() + key);
                                    } else {
                                        roomimgLists.add(base.getData().getUrl() + key);
                                    }
                                    setStep2(getIntent().getStringExtra("asset_id"), selecttype, house_rent.getText().toString(), price_unit);
                                } else {
                                    ToastHelper.toast(getResources().getString(R.string.upload_img_server));
                                }
                            }
                        }, null);
                    } else {
                        dialog.dismiss();
                    }
                }, Throwable::printStackTrace);

    }

    /**
     * 仅获取System版相机与相册
     */
    private PhotoFinal.OnHanlderResultCallback mOnHanlderResultCallback = new PhotoFinal.OnHanlderResultCallback() {
        // Every picked photo starts its own independent upload. They can finish in any order, and
        // that order sets their order in the list. Each finish rebuilds step 2.
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only the IMAGE request code is handled. The shared sekectList is emptied before the
            // uploads begin.
            if (reqeustCode == IMAGE) {
                sekectList.clear();
                for (PhotoInfo photoInfo : resultList) {
                    if (type == 0) {
                        uploadImageToQiniu(photoInfo.getPhotoPath(), 0);
                    } else {
                        uploadImageToQiniu(photoInfo.getPhotoPath(), 1);
                    }
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(HouseEstateEntrustmentActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Makes a thumbnail with createThumbnail(path, 300), compresses it with
     * BitmapUtils.compressImage and converts it to the byte array that UploadManager.put sends.
     */
    public byte[] compressImage(String srcPaths) {
        return BitmapUtils.convertIconToByte(BitmapUtils.compressImage(BitmapUtils.createThumbnail(srcPaths, 300)));//压缩
    }

    /**
     * Builds the picker config with at most 12 selections and the shared sekectList.
     * PhotoFinal.init registers it before openMuti uses it.
     */
    private FunctionConfig initConfig() {
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMaxSize(12)
                .setSelected(sekectList)
                .setContext(this)
                .setTakePhotoFolder(null)
                .build();
        PhotoFinal.init(functionConfig);
        return functionConfig;
    }

    /**
     * Shows the re_upimg overlay and starts doDiGui at the current value of the photoindex field.
     */
    private void uploadImageToQiniu(final List<PhotoInfo> photoInfoList, final int type) {
        re_upimg.setVisibility(View.VISIBLE);
        doDiGui(photoindex, photoInfoList, type);
    }


    /**
     * Uploads one photo of the list per call, each with its own token, and moves to the next only
     * after a success. The parameter mirrors the field, and the chain advances by pre-incrementing
     * the field. With 3 photos the calls run at 0, 1 and 2; after index 2 succeeds, step two is
     * rebuilt and the field returns to 0. A failed upload stops the chain and leaves the field at
     * the failed index.
     */
    final void doDiGui(final int photoindex, final List<PhotoInfo> photoInfoList, final int type) {
        RetroAdapter.getService().getFiletoken()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<FileTokenData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(Base -> Base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        re_upimg.setVisibility(View.GONE);
                    }
                })
                .subscribe(base -> {
                    if (base.getCode() == 100 && base.getData() != null) {
                        UploadManager manager = new UploadManager();
                        manager.put(compressImage(photoInfoList.get(photoindex).getPhotoPath()), base.getData().getUrl_key(), base.getData().getUp_token(), new UpCompletionHandler() {

                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // The overlay is hidden after each single upload, including ones
                                // in the middle of a batch.
                                re_upimg.setVisibility(View.GONE);
                                if (info.isOK()) {//成功
                                    if (type == 0) {
                                        imgLists.add(base.getData().getUrl() + key);
                                    } else {
                                        roomimgLists.add(base.getData().getUrl() + key);
                                    }
                                    if (photoindex == photoInfoList.size() - 1) {
                                        setStep2(getIntent().getStringExtra("asset_id"), selecttype, house_rent.getText().toString(), price_unit);
                                        HouseEstateEntrustmentActivity.this.photoindex = 0;
                                    } else {
                                        doDiGui(++HouseEstateEntrustmentActivity.this.photoindex, photoInfoList, type);

                                    }
                                } else {
                                    ToastHelper.toast(getResources().getString(R.string.upload_img_server));
                                }
                            }
                        }, null);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * The back key goes to setBack, and super.onKeyDown is skipped for it, so the default back
     * handling does not run and the dialogs in setBack decide what happens.
     */
    @Override//实体按键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }


    }


    /**
     * Asks PermissionHelper for the entries in permissionArrays with forced accepting. The answer
     * comes back through the OnPermissionCallback methods below.
     */
    private void doPermissionCheck() {
        permissionHelper = PermissionHelper.getInstance(HouseEstateEntrustmentActivity.this);
        permissionHelper.setForceAccepting(true).request(permissionArrays);
    }

    /**
     * Proceeds when the last granted name equals the last requested permission, which is storage
     * write with the single entry here; otherwise it asks again.
     */
    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {
        if (permissionName[permissionName.length - 1].equals(permissionArrays[permissionSize - 1])) {
            doYourThings();
        } else {
            doPermissionCheck();
        }
    }


    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {

    }

    /**
     * A permission that is already granted goes straight on to doYourThings.
     */
    @Override
    public void onPermissionPreGranted(@NonNull String permissionsName) {
        doYourThings();
    }

    /**
     * After the explanation step, the same permission is requested again through the helper.
     */
    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {
        permissionHelper.requestAfterExplanation(permissionName);
    }

    /**
     * Builds a message from permissionInfo for the declined permission and each one after it,
     * joined by newlines, and toasts it. An empty message falls back to upload_img_server. With
     * the one entry here, declining storage write toasts the open_storage_permit text. The app's
     * settings screen then opens with REQUEST_SETTING, so onActivityResult can check again on
     * return.
     */
    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {

        StringBuilder sb = new StringBuilder();
        boolean flag = false;
        for (int i = 0; i < permissionSize; i++) {
            // i < infoSize keeps the permissionInfo lookup in range if the two arrays ever differ
            // in length.
            if ((permissionArrays[i].equals(permissionName) || flag) && i < infoSize) {
                sb.append(getString(permissionInfo[i]));
                flag = true;
            }
            if (i == permissionSize - 1) {
                if ("".equals(sb.toString())) {
                    ToastHelper.toast(getResources().getString(R.string.upload_img_server));
                } else {
                    ToastHelper.toast(sb.toString());
                }
            } else {
                if (!"".equals(sb.toString())) {
                    sb.append("\n");
                }
            }
        }

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_SETTING);
    }

    /**
     * When no runtime permission is needed, the photo source opens directly.
     */
    @Override
    public void onNoPermissionNeeded() {
        doYourThings();
    }

    /**
     * Passes the system's answer to PermissionHelper, which then calls the matching callback
     * above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A second request through RxPermissions, which emits true only when every permission asked
     * for is granted: camera plus storage for the camera path, storage read and write for the
     * gallery path. A refusal shows the open_storage_permit toast and stops there.
     */
    private void doYourThings() {
        if (isCamera) {
            new RxPermissions(HouseEstateEntrustmentActivity.this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {//全部授权成功
                        doCamera();
                    } else {//有权限被拒绝
                        ToastHelper.toast(getResources().getString(R.string.open_storage_permit));
                    }
                }
            });
        } else {
            new RxPermissions(HouseEstateEntrustmentActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {//全部授权成功
                        doPicture();
                    } else {//有权限被拒绝
                        ToastHelper.toast(getResources().getString(R.string.open_storage_permit));
                    }
                }
            });
        }
    }

}
