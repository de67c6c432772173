/*
 * Runs a two-step form for listing a property for sale or for rent, chosen by the "type" intent
 * extra; an "asset_id" extra that is the empty string means a new property. Step one fills its
 * pickers from three startup requests (asset list, parameter lists, region tree), then creates an
 * entrustment or updates the existing asset and gets back a booking id. Step two swaps in a photo
 * grid; camera or gallery photos pass a storage-permission check, upload one at a time, and their
 * URLs gather in uploadedImageUrls alongside imagePaths. Submitting sends the joined URLs and
 * opens a status screen, while leaving a new asset saves a draft under "sale_" or "zu_" keys that
 * restoreDraft can restore.
 */
package com.dortatia.dortatia.activity.home;

import android.Manifest;
import android.app.Activity;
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
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;
import com.dortatia.dortatia.config.AppConfig;
import com.dortatia.dortatia.imagepicker.ImagePicker;
import com.dortatia.dortatia.imagepicker.ImagePickerManager;
import com.dortatia.dortatia.model.AssetData;
import com.dortatia.dortatia.model.AssetDetailData;
import com.dortatia.dortatia.model.FangcData;
import com.dortatia.dortatia.model.FileTokenData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.ParamsData;
import com.dortatia.dortatia.model.PhotoInfo;
import com.dortatia.dortatia.model.RegionData;
import com.dortatia.dortatia.model.StepData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.permission.PermissionHelper;
import com.dortatia.dortatia.permission.listener.PermissionListener;
import com.dortatia.dortatia.pickview.OptionsPickerView;
import com.dortatia.dortatia.utils.BitmapUtils;
import com.dortatia.dortatia.utils.ImageUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.photocore.PhotoFinal;
import com.dortatia.dortatia.view.AlertDialogBuilder;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.view.PhotoSourceSheet;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.view.StringPickerSheet;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.LoadingDialogHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 委托出售、出租
 */
public class WeituoActivity extends BaseSlidingActivity implements PermissionListener, StringPickerSheet.OnItemSelectListener, PhotoSourceSheet.OnPhotoSourceListener {
    public final String defaultId = "1";
    /**
     * Base of the agreement page address; the agreement link in step two appends the booking id
     * and a trailing slash to it.
     */
    public final String agreementUrl = "http://m.anjia.example/asset/agreement/";
    /**
     * Holds the intent's "type" extra. Most branches test for "sale", while showStepTwo, the draft
     * restore dialog and the post-submit draft cleanup test for "rent". initViews calls
     * type.equals, so the extra must be present before initContent runs.
     */
    private String type;
    private EditText addressInput;
    private EditText areaInput, rentInput;
    private TextView nameText, phoneText;
    private TextView houseNameText;
    private TextView locationText;
    private TextView typeText;
    private TextView structureText;
    private TextView areaUnitText, rentUnitText;

    private TextView buildYearText, ownershipText, floorText, locationTypeText;

    private RelativeLayout nameLayout, locationLayout, typeLayout, structureLayout, areaLayout, rentLayout, buildYearLayout, ownershipLayout, floorLayout, locationTypeLayout;

    /**
     * Set from the photo source sheet. With 0, picked or captured images join imagePaths and their
     * upload URLs are recorded; with any other value the image is uploaded but neither list
     * changes.
     */
    private int pickMode;
    private ImageAdapter imageAdapter;
    private Button nextButton;

    /**
     * Local file paths shown in the grid, in display order. Position i in this list pairs with
     * position i in uploadedImageUrls: deleting a cell removes the same position from both, and
     * submitImages proceeds only when both lists have the same size.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Filled by onParamsLoaded. The type, area-unit and price-unit pickers build their labels from
     * these lists in order, so a chosen picker position maps straight back to an id through the
     * same list.
     */
    private List<ParamsData.ParamsBean> tenements = new ArrayList<>();
    private List<ParamsData.ParamsBean> sizeTypes = new ArrayList<>();
    private List<ParamsData.ParamsBean> priceUnits = new ArrayList<>();

    /**
     * Picker positions kept so each picker reopens at the last choice. restoreDraft does not read
     * them back, so after restoring a draft the pickers still start at position 0.
     */
    private int typeIndex, bedIndex, bathIndex, hallIndex, kitchenIndex, balconyIndex, stallIndex, rentUnitIndex, areaTypeIndex;
    private String typeId;
    private String rentUnitId;
    private String areaTypeId;
    /**
     * Room counts sent to addEntrust as strings. The structure picker sets them, and a restored
     * draft sets them when a saved structure label exists; otherwise they stay null.
     */
    private String bedCount, bathCount, hallCount, kitchenCount, balconyCount, stallCount;

    /**
     * regionNames, regionStateGroups and regionCityGroups are parallel, built by onRegionsLoaded:
     * for a picked (i, j, k), regionNames[i] is the top level, regionStateGroups[i][j] the state
     * and regionCityGroups[i][j][k] the city. regionData keeps the source objects so the same (i,
     * j, k) yields the city id.
     */
    private List<List<List<String>>> regionCityGroups = new ArrayList<>();
    private List<List<String>> regionStateGroups = new ArrayList<>();
    private List<String> regionNames = new ArrayList<>();
    private List<RegionData> regionData = new ArrayList<>();
    /**
     * URLs of finished uploads, each built as the image domain, "/" and the returned key. Drafts
     * store this list joined with '*' under the "imgList1" keys.
     */
    private List<String> uploadedImageUrls = new ArrayList<>();
    /**
     * Null until onAssetsLoaded stores a successful response; showAssetDetail checks for null
     * because the two requests may finish in either order.
     */
    private List<AssetData> assets;
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    private OptionsPickerView picker;

    /**
     * Last positions chosen in the three-column location picker; reset to 0 for state and city
     * when a pick points past the available lists.
     */
    private int regionIndex, stateIndex, cityIndex;
    /**
     * Summary object handed to the status screen. Picker callbacks fill parts of it, and
     * onEntrustmentSubmitted overwrites those fields from the displayed texts right before sending
     * it.
     */
    private FangcData houseData = new FangcData();
    private StringPickerSheet stringPickerSheet;
    /**
     * True only when the "asset_id" extra equals the empty string. It is set in restoreDraft,
     * which runs after initViews, so the listeners built there read it at click time rather than
     * at setup.
     */
    private boolean isNewAsset;

    /**
     * Panel shown while a batch of gallery photos uploads; uploadNext hides it after the last
     * photo, and a token error hides it too.
     */
    @Bind(R.id.re_upimg)
    RelativeLayout re_upimg;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.lin_banner)
    LinearLayout linArea;
    @Bind(R.id.lin_banner2)
    LinearLayout linArea2;
    @Bind(R.id.scrollView)
    CustomScrollView scrollView;
    @Bind(R.id.checkbox_pro)
    CheckBox checkbox_pro;
    /**
     * Shown when the asset detail request fails; clicking it hides the panel and runs restoreDraft
     * again, which repeats the request for an existing asset.
     */
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    /**
     * Step indicators; showStepTwo switches index2 and its label to the active style when the
     * photo step appears.
     */
    @Bind(R.id.index1)
    TextView index1;
    @Bind(R.id.index1_txt)
    TextView index1_txt;
    @Bind(R.id.index2)
    TextView index2;
    @Bind(R.id.index2_txt)
    TextView index2_txt;
    @Bind(R.id.index3)
    TextView index3;
    @Bind(R.id.index3_txt)
    TextView index3_txt;

    /**
     * Assigned when showStepTwo inflates the photo step. onBackRequested touches them only while
     * step one is hidden, which happens only after showStepTwo has run.
     */
    Button submitButton;
    TextView agreementText;
    LinearLayout nextLine;
    private TextView typeLabel;

    /**
     * Position in the current photo batch, shared by uploadPhotoAt and uploadNext;
     * showUploadProgress resets it to 0 before each batch.
     */
    private int uploadIndex = 0;
    private String cityId;
    /**
     * Last bitmap decoded for the grid. Each decodeSampledBitmap call replaces it, so onDestroy
     * recycles only the most recent one.
     */
    private Bitmap bitmap;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_weituo);
        ButterKnife.bind(this);
        // Views must be bound and type read before initViews, which calls type.equals and sets up
        // the pickers. restoreDraft needs the views from initViews and sets isNewAsset, which
        // setLayoutsClickable then reads.
        type = getIntent().getStringExtra("type");
        initViews();
        // The three responses are delivered on the main thread, so their handlers run only after
        // this method returns; by then restoreDraft has set isNewAsset, which onAssetsLoaded
        // reads.
        loadInitialData();

        errorView.setOnClickListener(this::onErrorPanelClick);
        setupToolbar();
        restoreDraft();
        setLayoutsClickable(isNewAsset);
    }

    /**
     * Retry path for the error panel: hiding it first lets a second failure show it again through
     * restoreDraft's error handler.
     */
    private void onErrorPanelClick(View v) {
        errorView.setVisibility(View.GONE);
        restoreDraft();
    }

    /**
     * Only disables; for a new asset the layouts keep the clickable state given by their
     * listeners. An existing asset can still change the price and its unit through rentInput and
     * rentLayout.
     */
    private void setLayoutsClickable(boolean isNew) {
        if (!isNew) {
            nameLayout.setClickable(false);
            locationLayout.setClickable(false);
            typeLayout.setClickable(false);
            structureLayout.setClickable(false);
            areaLayout.setClickable(false);
        }
    }

    private void restoreDraft() {
        // An empty "asset_id" marks a new asset. A missing extra is null, fails this equals check
        // and goes to the existing-asset branch with a null id.
        if ("".equals(getIntent().getStringExtra("asset_id"))) { // new asset
            isNewAsset = true;
            nameLayout.setVisibility(View.GONE);
            // All placeholders contain "请"; the next button and onBackRequested use that character
            // to tell a field still showing its placeholder from one the user has chosen.
            locationText.setText("请选择国家");
            typeText.setText("请选择物业类型");
            structureText.setText("请选择户型结构");
            locationText.setTextColor(Color.parseColor("#C5C5C5"));
            typeText.setTextColor(Color.parseColor("#C5C5C5"));
            structureText.setTextColor(Color.parseColor("#C5C5C5"));
            if (type.equals("sale")) {
                // The restore dialog is offered only when address, price or area was saved; a
                // draft that holds only a location, type or structure does not bring it up.
                if(!TextUtils.isEmpty(AppConfig.instance().getValue("sale_address_detail"))
                        || !TextUtils.isEmpty(AppConfig.instance().getValue("sale_rent"))
                        || !TextUtils.isEmpty(AppConfig.instance().getValue("sale_mianji"))){
                    new AlertDialogBuilder(WeituoActivity.this).builder()
                            .setTitle("您有未填写完成的房源").setNegtiveLabel("重新填写", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing to start over clears the visible-field keys for sale; the
                            // id, room-count, unit and image keys are left as they are.
                            AppConfig.instance().setValue("sale_address_detail", "");
                            AppConfig.instance().setValue("sale_rent", "");
                            AppConfig.instance().setValue("sale_mianji", "");
                            AppConfig.instance().setValue("sale_location", "");
                            AppConfig.instance().setValue("sale_jiegou", "");
                            AppConfig.instance().setValue("sale_type", "");
                        }
                    }).setPosetiveLabel("恢复填写", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each field is restored only when its saved label is non-empty, so an
                            // empty key leaves the matching placeholder and its colour in place.
                            if (isNewAsset) {
                                if(!TextUtils.isEmpty(AppConfig.instance().getValue("sale_address_detail"))){
                                    addressInput.setText(AppConfig.instance().getValue("sale_address_detail"));
                                }
                                if(!TextUtils.isEmpty(AppConfig.instance().getValue("sale_rent"))){
                                    rentInput.setText(AppConfig.instance().getValue("sale_rent"));
                                }
                                if(!TextUtils.isEmpty(AppConfig.instance().getValue("sale_mianji"))){
                                    areaInput.setText(AppConfig.instance().getValue("sale_mianji"));
                                }
                                if(!TextUtils.isEmpty(AppConfig.instance().getValue("sale_location"))){
                                    // cityId comes from its own key, written next to the label in
                                    // onBackRequested, so the restored text and the id sent on
                                    // submit stay together.
                                    cityId = AppConfig.instance().getValue("sale_cityid");
                                    locationText.setTextColor(Color.parseColor("#282829"));
                                    locationText.setText(AppConfig.instance().getValue("sale_location"));
                                }
                                // The room counts are read back only under a saved structure
                                // label, the same condition under which onBackRequested writes
                                // them, so an empty label leaves the counts null.
                                if(!TextUtils.isEmpty(AppConfig.instance().getValue("sale_jiegou"))){
                                    // The room counts are restored only when a saved structure label
                                    // exists, matching how they are written in onBackRequested.
                                    bedCount = AppConfig.instance().getValue("sale_bed");
                                    bathCount = AppConfig.instance().getValue("sale_bath");
                                    hallCount = AppConfig.instance().getValue("sale_hall");
                                    kitchenCount = AppConfig.instance().getValue("sale_kitchen");
                                    balconyCount = AppConfig.instance().getValue("sale_balcony");
                                    stallCount = AppConfig.instance().getValue("sale_stall");
                                    structureText.setTextColor(Color.parseColor("#282829"));
                                    structureText.setText(AppConfig.instance().getValue("sale_jiegou"));
                                }
                                if(!TextUtils.isEmpty(AppConfig.instance().getValue("sale_type"))){
                                    typeId = AppConfig.instance().getValue("sale_typeid");
                                    typeText.setTextColor(Color.parseColor("#282829"));
                                    typeText.setText(AppConfig.instance().getValue("sale_type"));
                                }
                                // Unit label and id are restored as a pair; onParamsLoaded may
                                // already have set defaults, and these saved values replace them
                                // when the dialog is confirmed.
                                if(!TextUtils.isEmpty(AppConfig.instance().getValue("sale_rentdanwei"))){
                                    rentUnitId = AppConfig.instance().getValue("sale_rentid");
                                    rentUnitText.setText(AppConfig.instance().getValue("sale_rentdanwei"));
                                }
                                if(!TextUtils.isEmpty(AppConfig.instance().getValue("sale_mianjidanwei"))){
                                    areaTypeId = AppConfig.instance().getValue("sale_rentsizetype");
                                    areaUnitText.setText(AppConfig.instance().getValue("sale_mianjidanwei"));
                                }
                            }
                        }
                    }).show();
                }
            } else {
                if(!TextUtils.isEmpty(AppConfig.instance().getValue("zu_address_detail"))
                        || !TextUtils.isEmpty(AppConfig.instance().getValue("zu_rent"))
                        || !TextUtils.isEmpty(AppConfig.instance().getValue("zu_mianji"))){
                    new AlertDialogBuilder(WeituoActivity.this).builder()
                            .setTitle("您有未填写完成的房源").setNegtiveLabel("重新填写", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppConfig.instance().setValue("zu_address_detail", "");
                            AppConfig.instance().setValue("zu_rent", "");
                            AppConfig.instance().setValue("zu_mianji", "");
                            AppConfig.instance().setValue("zu_location", "");
                            AppConfig.instance().setValue("zu_jiegou", "");
                            AppConfig.instance().setValue("zu_type", "");
                        }
                    }).setPosetiveLabel("恢复填写", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same restore steps as the sale branch, reading the "zu_" keys; this
                            // branch also requires type to be "rent", so any other type value
                            // restores nothing here.
                            if (isNewAsset && "rent".equals(type)) {
                                if(!TextUtils.isEmpty(AppConfig.instance().getValue("zu_address_detail"))){
                                    addressInput.setText(AppConfig.instance().getValue("zu_address_detail"));
                                }
                                if(!TextUtils.isEmpty(AppConfig.instance().getValue("zu_rent"))){
                                    rentInput.setText(AppConfig.instance().getValue("zu_rent"));
                                }
                                if(!TextUtils.isEmpty(AppConfig.instance().getValue("zu_mianji"))){
                                    areaInput.setText(AppConfig.instance().getValue("zu_mianji"));
                                }
                                if(!TextUtils.isEmpty(AppConfig.instance().getValue("zu_location"))){
                                    cityId = AppConfig.instance().getValue("zu_cityid");
                                    locationText.setTextColor(Color.parseColor("#282829"));
                                    locationText.setText(AppConfig.instance().getValue("zu_location"));
                                }
                                if(!TextUtils.isEmpty(AppConfig.instance().getValue("zu_jiegou"))){
                                    bedCount = AppConfig.instance().getValue("zu_bed");
                                    bathCount = AppConfig.instance().getValue("zu_bath");
                                    hallCount = AppConfig.instance().getValue("zu_hall");
                                    kitchenCount = AppConfig.instance().getValue("zu_kitchen");
                                    balconyCount = AppConfig.instance().getValue("zu_balcony");
                                    stallCount = AppConfig.instance().getValue("zu_stall");
                                    structureText.setTextColor(Color.parseColor("#282829"));
                                    structureText.setText(AppConfig.instance().getValue("zu_jiegou"));
                                }
                                if(!TextUtils.isEmpty(AppConfig.instance().getValue("zu_type"))){
                                    typeId = AppConfig.instance().getValue("zu_typeid");
                                    typeText.setTextColor(Color.parseColor("#282829"));
                                    typeText.setText(AppConfig.instance().getValue("zu_type"));
                                }
                                if(!TextUtils.isEmpty(AppConfig.instance().getValue("zu_rentdanwei"))){
                                    rentUnitId = AppConfig.instance().getValue("zu_rentid");
                                    rentUnitText.setText(AppConfig.instance().getValue("zu_rentdanwei"));
                                }
                                if(!TextUtils.isEmpty(AppConfig.instance().getValue("zu_mianjidanwei"))){
                                    areaTypeId = AppConfig.instance().getValue("zu_rentsizetype");
                                    areaUnitText.setText(AppConfig.instance().getValue("zu_mianjidanwei"));
                                }
                            }
                        }
                    }).show();
                }
            }
        } else { // existing asset
            isNewAsset = false;
            // For an existing asset the fields are filled from the server. doOnError shows the
            // error panel; the empty error handler in subscribe stops RxJava from raising the
            // error further. filter drops a null response, so nothing is shown in that case.
            RetroAdapter.instance().getAssetDetail(getIntent().getStringExtra("asset_id"))
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(base -> base != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> {
                        errorView.setVisibility(View.VISIBLE);
                    })
                    .subscribe(this::showAssetDetail, throwable -> {

                    });
        }
    }

    /**
     * Fills step-one fields for an existing asset when the code is 100 and data is present.
     * Example: bed 2, hall 1, bath 1, kitchen 1, balcony 0, stall 1 gives "2室1厅1卫1厨0阳台1车位", the
     * same form the structure picker produces. Price and price unit are not filled here.
     */
    final void showAssetDetail(ModelBase<AssetDetailData> base) {
        if (base.getCode() == 100 && base.getData() != null) {
            if (assets != null) {
                // The house name needs the asset list; when that list arrives later,
                // onAssetsLoaded sets the name instead, so either order ends with it filled. The
                // "position" extra defaults to 0.
                houseNameText.setText(assets.get(getIntent().getIntExtra("position", 0)).getHouse_name());
            }
            // Location text is the three names joined with no separator, matching what the
            // location picker writes.
            locationText.setText((base.getData()).getCountry_name() + (base.getData()).getState_name() + (base.getData()).getCity_name());
            typeText.setText((base.getData()).getTenement_name());
            structureText.setText((base.getData()).getBed() + "室" + (base.getData()).getHall() + "厅" + (base.getData()).getBath() + "卫"
                    + (base.getData()).getKitchen() + "厨" + (base.getData()).getBalcony() + "阳台" + (base.getData()).getStall() + "车位");
            areaUnitText.setText((base.getData()).getSize_type_name());
            addressInput.setText((base.getData()).getAddress());
            areaInput.setText((base.getData()).getSize());
        }
    }

    /**
     * Starts three independent requests, each bound to the activity until destroy. Their failures
     * are swallowed, so the related lists stay empty: the type and unit pickers then open with no
     * entries, and the location picker returns without showing.
     */
    private void loadInitialData() {
        RetroAdapter.instance().getAssetList()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {

                })
                .subscribe(this::onAssetsLoaded, throwable -> {

                });
        RetroAdapter.instance().getParams()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {

                })
                .subscribe(this::onParamsLoaded, throwable -> {

                });
        RetroAdapter.instance().getRegions()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {

                })
                .subscribe(this::onRegionsLoaded, throwable -> {

                });
    }

    /**
     * Stores the asset list, sets the house name for an existing asset, and builds the house
     * picker sheet from the names in list order, so a selected index maps straight back into
     * assets.
     */
    final void onAssetsLoaded(ModelBase<List<AssetData>> base) {
        if (base.getCode() == 100 && base.getData() != null) {
            assets = base.getData();
            if (!isNewAsset) {
                houseNameText.setText(assets.get(getIntent().getIntExtra("position", 0)).getHouse_name());
            }

            // The sheet is created only here; nameLayout's click adds it as a fragment, and before
            // this response succeeds it is null.
            stringPickerSheet = new StringPickerSheet();
            Bundle args = new Bundle();
            ArrayList<String> names = new ArrayList<String>();
            for (AssetData asset : assets) {
                names.add(asset.getHouse_name());
            }
            args.putStringArrayList("strlists", names);
            args.putString("type", "1");
            args.putString("title", "选择房产");
            stringPickerSheet.setArguments(args);
        }
    }

    /**
     * Takes the three parameter lists and sets defaults from their first entries: price unit label
     * and id, area unit id, and for a new asset the area unit label, which showAssetDetail fills
     * for an existing one.
     */
    final void onParamsLoaded(ModelBase<ParamsData> base) {
        if (base.getCode() == 100 && base.getData() != null) {
            tenements = base.getData().getTenement();
            sizeTypes = base.getData().getSize_type();
            priceUnits = base.getData().getPrice_unit();
            if (!priceUnits.isEmpty()) {
                rentUnitText.setText(priceUnits.get(0).getName());
            }
            rentUnitId = priceUnits.get(0).getId() + "";
            if (!sizeTypes.isEmpty()) {
                areaTypeId = sizeTypes.get(0).getId() + "";
            }
            if (!sizeTypes.isEmpty() && "".equals(getIntent().getStringExtra("asset_id"))){
                areaUnitText.setText(sizeTypes.get(0).getName());
            }
            // typeId is defaulted only when no draft or pick has set it, but typeText keeps its
            // placeholder, so the next button still asks for a type on a new asset.
            if (TextUtils.isEmpty(typeId) && !tenements.isEmpty()) {
                typeId = tenements.get(0).getId() + "";
            }
        }
    }

    // 获取国家省市
    final void onRegionsLoaded(ModelBase<List<RegionData>> base) {
        // Flattens the region tree into the name lists the three-column picker needs. Example: one
        // top-level entry with states A (cities x, y) and B (no cities) gives regionNames [entry],
        // regionStateGroups [[A, B]] and regionCityGroups [[[x, y], []]].
        if (base.getCode() == 100 && base.getData() != null) {
            regionData = base.getData();
            for (int i = 0; i < base.getData().size(); i++) {
                List<String> stateNames = new ArrayList<>();
                List<List<String>> cityNamesList = new ArrayList<>();
                for (int j = 0; j < base.getData().get(i).getStates().size(); j++) {
                    stateNames.add(base.getData().get(i).getStates().get(j).getName());
                    List<String> cityNames = new ArrayList<>();
                    for (int k = 0; k < base.getData().get(i).getStates().get(j).getCities().size(); k++) {
                        cityNames.add(base.getData().get(i).getStates().get(j).getCities().get(k).getName());
                    }
                    cityNamesList.add(cityNames);
                }

                // The three lists are appended to, never cleared, so they stay index-aligned with
                // regionData only because this handler runs once per activity.
                regionNames.add(base.getData().get(i).getName());
                regionStateGroups.add(stateNames);
                regionCityGroups.add(cityNamesList);
            }
        }
    }

    /**
     * Builds step one: inflates its layout, finds the fields, wires every picker and the next
     * button, then adds the view to linArea. Picker results go into the index, id and count fields
     * that submitEntrustment and the draft code read.
     */
    private void initViews() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        // Inflated with the application context and attached to linArea near the end; every field
        // reference below comes from this layout, not from the activity's content view.
        final View view = View.inflate(getApplicationContext(), R.layout.layout_wei_info1, null);
        nameText = (TextView) view.findViewById(R.id.name);
        phoneText = (TextView) view.findViewById(R.id.phone);
        houseNameText = (TextView) view.findViewById(R.id.house_name);
        locationText = (TextView) view.findViewById(R.id.house_location);
        buildYearText = (TextView) view.findViewById(R.id.house_niandai);
        ownershipText = (TextView) view.findViewById(R.id.house_chanquan);
        floorText = (TextView) view.findViewById(R.id.house_lou);
        locationTypeText = (TextView) view.findViewById(R.id.house_suozai);

        typeLabel = (TextView) view.findViewById(R.id.txt_type);
        typeText = (TextView) view.findViewById(R.id.house_type);
        structureText = (TextView) view.findViewById(R.id.house_jiegou);
        addressInput = (EditText) view.findViewById(R.id.address_detail);
        areaInput = (EditText) view.findViewById(R.id.house_mianji);
        rentInput = (EditText) view.findViewById(R.id.house_rent);
        areaUnitText = (TextView) view.findViewById(R.id.mianji_danwei);
        rentUnitText = (TextView) view.findViewById(R.id.rent_danwei);
        TextView rentDanweiSs = (TextView) view.findViewById(R.id.rent_danweiss);
        // Suffix after the price unit: "(套)" for a sale and "(月)" for a rent; the price-unit
        // picker adds the same suffixes to its labels.
        if (type.equals("sale")){
            rentDanweiSs.setText("(套)");
        } else {
            rentDanweiSs.setText("(月)");
        }

        nameLayout = (RelativeLayout) view.findViewById(R.id.re_name);
        locationLayout = (RelativeLayout) view.findViewById(R.id.re_location);
        typeLayout = (RelativeLayout) view.findViewById(R.id.re_leixing);
        structureLayout = (RelativeLayout) view.findViewById(R.id.re_jiegou);
        areaLayout = (RelativeLayout) view.findViewById(R.id.re_mianji);
        rentLayout = (RelativeLayout) view.findViewById(R.id.re_zujin);
        nextButton = (Button) view.findViewById(R.id.next);
        buildYearLayout = (RelativeLayout) view.findViewById(R.id.re_niandai);
        ownershipLayout = (RelativeLayout) view.findViewById(R.id.re_chanquan);
        floorLayout = (RelativeLayout) view.findViewById(R.id.re_louceng);
        locationTypeLayout = (RelativeLayout) view.findViewById(R.id.re_suozai);

        // These four rows only show a toast with their label; no value is collected for them.
        buildYearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.toast("年代");
            }
        });
        ownershipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.toast("产权");
            }
        });
        locationTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.toast("所在");
            }
        });
        floorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.toast("楼层");
            }
        });

        // Both text watchers only recolour the next button; validation happens when the button is
        // clicked.
        areaInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButtonState();
            }
        });

        addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButtonState();
            }
        });


        nameLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getSupportFragmentManager().beginTransaction().add(stringPickerSheet, "bottomSheet").commit();
            }
        });

        // 选择所在地点
        locationLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new picker is built on each click. If the regions have not loaded, it returns
                // before showing, so the row does nothing.
                picker = new OptionsPickerView(WeituoActivity.this);
                if (regionNames == null || regionNames.isEmpty()) {
                    return;
                }
                picker.setPicker(regionNames, regionStateGroups, regionCityGroups, true);
                picker.setCyclic(false);
                picker.setSelectOptions(regionIndex, stateIndex, cityIndex);
                picker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelected(int option1, int option2, int option3) {
                        regionIndex = option1;
                        stateIndex = option2;
                        cityIndex = option3;
                        locationText.setTextColor(Color.parseColor("#282829"));
                        // Guards against a state or city position past the chosen entry's lists,
                        // such as an entry with no states, where size 0 is not greater than
                        // position 0. Then only the indices reset, while the text, houseData and
                        // cityId keep their earlier values; the text colour has already changed.
                        if(regionStateGroups.get(option1).size() > option2 && regionCityGroups.get(option1).get(option2).size() > option3){
                            locationText.setText(regionNames.get(option1) + regionStateGroups.get(option1).get(option2) + regionCityGroups.get(option1).get(option2).get(option3));
                            // houseData joins the names with "·", unlike locationText;
                            // onEntrustmentSubmitted later replaces it with locationText's value
                            // anyway.
                            houseData.setLocation(regionNames.get(option1) + "·" + regionStateGroups.get(option1).get(option2) + "·"
                                    + regionCityGroups.get(option1).get(option2).get(option3));
                            // The city id comes from regionData at the same three positions,
                            // relying on onRegionsLoaded having built the name lists in the same
                            // order.
                            cityId = regionData.get(option1).getStates().get(option2).getCities().get(option3).getId() + "";
                            updateSubmitButtonState();
                        } else {
                            stateIndex = 0;
                            cityIndex = 0;
                        }
                    }

                });
                picker.show();
            }
        });

        // 物业类型
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker = new OptionsPickerView(WeituoActivity.this);
                // Labels are built in tenements order on each click, so option1 indexes both the
                // label and the id.
                final ArrayList<String> labels = new ArrayList<>();
                for (ParamsData.ParamsBean paramsBean : tenements) {
                    labels.add(paramsBean.getName());
                }
                picker.setPicker(labels);
                picker.setCyclic(false);
                picker.setSelectOptions(typeIndex);
                picker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelected(int option1, int option2, int option3) {
                        typeIndex = option1;
                        typeText.setTextColor(Color.parseColor("#282829"));
                        typeText.setText(labels.get(option1));
                        houseData.setLeixing(labels.get(option1));
                        typeId = tenements.get(option1).getId() + "";
                        updateSubmitButtonState();
                    }
                });
                picker.show();
            }
        });

        // 户型结构
        structureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker = new OptionsPickerView(WeituoActivity.this);
                // Six columns of 0 to 9 each, in the order rooms, halls, baths, kitchens,
                // balconies, stalls; a column's position equals the count it shows.
                List<String> bedList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    bedList.add(i + "室");
                }
                List<String> hallList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    hallList.add(i + "厅");
                }
                List<String> bathList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    bathList.add(i + "卫");
                }
                List<String> kitchenList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    kitchenList.add(i + "厨");
                }
                List<String> balconyList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    balconyList.add(i + "阳台");
                }
                List<String> stallList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    stallList.add(i + "车位");
                }
                picker.setPicker(bedList, hallList, bathList, kitchenList, balconyList, stallList);
                picker.setCyclic(false, false, false);
                picker.setSelectOptions(bedIndex, bathIndex, hallIndex);
                // Initial positions come from the six remembered indices, so the picker reopens at
                // the previous choice.
                picker.setSelectOptions(bedIndex, bathIndex, hallIndex, kitchenIndex, balconyIndex, stallIndex);

                picker.show();
                // The listener is set after show; it matters only once the user confirms, which
                // happens later on the main thread.
                picker.setOnOptionsSelectListener(new OptionsPickerView.OnMultiOptionsSelectListener() {
                    @Override
                    public void onMultiOptionsSelected(int option1, int option2, int option3, int option4, int option5, int option6) {
                        bedIndex = option1;
                        bathIndex = option2;
                        hallIndex = option3;
                        kitchenIndex = option4;
                        balconyIndex = option5;
                        stallIndex = option6;
                        structureText.setTextColor(Color.parseColor("#282829"));
                        // Example: options 3, 2, 1, 1, 1, 0 give "3室2厅1卫1厨1阳台0车位". houseData gets
                        // the same text, and the counts below are stored as decimal strings for
                        // submission.
                        houseData.setSize(option1 + "室" + option2 + "厅" + option3 + "卫" + option4 + "厨"
                                + option5 + "阳台" + option6 + "车位");
                        structureText.setText(option1 + "室" + option2 + "厅" + option3 + "卫" + option4 + "厨"
                                + option5 + "阳台" + option6 + "车位");
                        bedCount = option1 + "";
                        hallCount = option2 + "";
                        bathCount = option3 + "";
                        kitchenCount = option4 + "";
                        balconyCount = option5 + "";
                        stallCount = option6 + "";
                        updateSubmitButtonState();
                    }

                });
            }
        });

        // 面积
        areaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only changes the area unit and its id; it does not recolour the next button,
                // since the unit always has a default from onParamsLoaded.
                picker = new OptionsPickerView(WeituoActivity.this);
                final ArrayList<String> labels = new ArrayList<>();
                for (ParamsData.ParamsBean paramsBean : sizeTypes) {
                    labels.add(paramsBean.getName());
                }
                picker.setPicker(labels);
                picker.setCyclic(false);
                picker.setSelectOptions(areaTypeIndex);
                picker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelected(int option1, int option2, int option3) {
                        areaTypeIndex = option1;
                        areaUnitText.setText("" + labels.get(option1));
                        areaTypeId = sizeTypes.get(option1).getId() + "";
                    }

                });
                picker.show();
            }
        });

        rentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker = new OptionsPickerView(WeituoActivity.this);
                final ArrayList<String> labels = new ArrayList<>();
                for (ParamsData.ParamsBean paramsBean : priceUnits) {
                    // Each price unit gets the period suffix for the current type. Example: a unit
                    // named U is listed as "U(月)" for rent, and after both suffixes are stripped
                    // the row shows "U".
                    if (type.equals("sale")){
                        labels.add(paramsBean.getName() + "(套)");
                    } else {
                        labels.add(paramsBean.getName() + "(月)");
                    }
                }
                picker.setPicker(labels);
                picker.setCyclic(false);
                picker.setSelectOptions(rentUnitIndex);
                picker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelected(int option1, int option2, int option3) {
                        rentUnitIndex = option1;
                        rentUnitText.setText("" + labels.get(option1).replace("(月)", "").replace("(套)", ""));
                        // The id comes from priceUnits at the picked position, which works because
                        // the labels were built in the same order.
                        rentUnitId = priceUnits.get(option1).getId() + "";
                    }
                });
                picker.show();
            }
        });
        linArea.addView(view);

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For a new asset the checks run in order and the first failure shows its toast;
                // price is not required. An existing asset skips validation and sends only the
                // asset id, type, price and price unit.
                if (isNewAsset) {
                    // Location is tested by the "请" marker, while type and structure are compared
                    // with their exact placeholder texts.
                    if (locationText.getText().toString().contains("请")) {
                        ToastHelper.toast("请选择国家");
                    } else if (addressInput.getText().toString().isEmpty()) {
                        ToastHelper.toast("请输入详细地址");
                    } else if ("请选择物业类型".equals(typeText.getText().toString())) {
                        ToastHelper.toast("请选择物业类型");
                    } else if ("请选择户型结构".equals(structureText.getText().toString())) {
                        ToastHelper.toast("请选择户型结构");
                    } else if (areaInput.getText().toString().isEmpty()) {
                        ToastHelper.toast("请输入房屋面积");
                    } else {
                        // nameText holds the user name from the session and is sent as the real
                        // name; the counts, typeId, cityId and unit ids come from pickers,
                        // defaults or a restored draft.
                        submitEntrustment(type, nameText.getText().toString(), cityId, addressInput.getText().toString(), typeId,
                                areaInput.getText().toString(), bedCount, bathCount, hallCount, kitchenCount,
                                balconyCount, stallCount, areaTypeId, rentInput.getText().toString(), rentUnitId);
                    }
                } else {
                    submitAssetDraft(getIntent().getStringExtra("asset_id"), type, rentInput.getText().toString(), rentUnitId);
                }
            }
        });

        if (type.equals("sale")){
            // The analytics event is recorded when the form is built, not when the next button is
            // pressed.
            TCAgent.onEvent(WeituoActivity.this, "委托出售", "下一步上传图片");
        } else {
            TCAgent.onEvent(WeituoActivity.this, "委托出租", "下一步上传图片");
        }

        nameText.setText(UserSessionUtil.getUserName());
        phoneText.setText(UserSessionUtil.getMobile());
    }

    /**
     * Only changes the colour; the button stays clickable either way. The placeholder texts are
     * not empty, so before any pick the three text fields pass and the two inputs decide the
     * colour.
     */
    private void updateSubmitButtonState() {
        if (TextUtils.isEmpty(locationText.getText().toString()) || TextUtils.isEmpty(structureText.getText().toString())
                || TextUtils.isEmpty(typeText.getText().toString()) || TextUtils.isEmpty(areaInput.getText().toString())
                || TextUtils.isEmpty(addressInput.getText().toString())) {
            nextButton.setBackgroundColor(Color.parseColor("#B3B3B3"));
        } else {
            nextButton.setBackgroundColor(Color.parseColor("#497DD2"));
        }

    }

    // 委托提交
    private void submitEntrustment(String type, String realname, String cityId, String address,
                                   String leixingId, String mj, String oldBed, String oldBath, String oldHall,
                                   String oldKitchen, String oldBalcony, String oldStall,
                                   String mjType, String rent, String rentDanwei) {
        // Creates the entrustment; onSaleSubmitted moves to step two with the returned booking id.
        // The dialog is dismissed by doOnError on failure, or by the handler on a delivered
        // response.
        final ProgressDialog dialog = LoadingDialogHelper.getInstance().createDialog(this, "提交表单中...");
        dialog.show();

        RetroAdapter.instance().addEntrust(type, realname, cityId, address, leixingId,
                mj, oldBed, oldBath, oldHall, oldKitchen, oldBalcony, oldStall, mjType, rent, rentDanwei)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> dialog.dismiss())
                .subscribe(r -> onSaleSubmitted(dialog, r),
                        throwable -> { });
    }

    /**
     * Code 100 with data opens step two; any other delivered response leaves step one showing and
     * toasts the server message.
     */
    final void onSaleSubmitted(ProgressDialog dialog, ModelBase<StepData> base) {
        dialog.dismiss();
        if (base.getCode() == 100 && base.getData() != null) {
            showStepTwo("" + base.getData().getBooking_id());
        } else {
            ToastHelper.toast(base.getMsg());
        }
    }

    /**
     * Updates an existing asset with only the price and its unit; the reply is handled like a new
     * entrustment and also leads to step two.
     */
    private void submitAssetDraft(String assetId, String type, String rent, String rentDanwei) {
        final ProgressDialog dialog = LoadingDialogHelper.getInstance().createDialog(this, "提交表单中...");
        dialog.show();

        RetroAdapter.instance().updateEntrust(assetId, type, rent, rentDanwei)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> dialog.dismiss()) // update fail
                .subscribe(r -> onAssetSubmitted(dialog, r),
                        throwable -> { });
    }

    private void onAssetSubmitted(ProgressDialog dialog, ModelBase<StepData> base) {
        dialog.dismiss();
        if (base.getCode() == 100 && base.getData() != null) {
            showStepTwo("" + base.getData().getBooking_id());
        } else {
            ToastHelper.toast(base.getMsg());
        }
    }

    /**
     * 第二步上传图片
     */
    private void showStepTwo(final String bookingId) {
        scrollView.smoothScrollTo(0, 0);
        index2.setBackgroundResource(R.drawable.circle_blue);
        index2_txt.setTextColor(Color.parseColor("#497DD2"));

        linArea2.removeAllViews();
        // Hiding linArea is also the signal onBackRequested uses to know step two is showing.
        linArea.setVisibility(View.GONE);
        linArea2.setVisibility(View.VISIBLE);

        final View view = View.inflate(getApplicationContext(), R.layout.layout_wei_info2, null);
        TextView contentText = (TextView) view.findViewById(R.id.content);

        RecyclerView recyclerView1 = (RecyclerView) view.findViewById(R.id.recycler_view1);
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view2);
        submitButton = (Button) view.findViewById(R.id.next);
        agreementText = (TextView) view.findViewById(R.id.dortatia_pro);
        nextLine = (LinearLayout) view.findViewById(R.id.next_line);

        // Four columns with scrolling turned off, so the grid grows to full height inside the
        // outer scroll view.
        ScrollGridLayoutManager gridLayoutManager1 = new ScrollGridLayoutManager(getApplicationContext(), 4); //4列的纵向网格布局
        gridLayoutManager1.setScrollEnabled(false);
        gridLayoutManager1.setSmoothScrollbarEnabled(false);
        recyclerView1.setLayoutManager(gridLayoutManager1);

        if (isNewAsset) { // 新建的房产
            if (type.equals("rent")){
                if (!TextUtils.isEmpty(AppConfig.instance().getValue("zu_img1"))) {
                    imagePaths.clear();
                    // Draft values are joined with '*' plus a trailing '*', and String.split drops
                    // trailing empty strings, so "a*b*" yields [a, b]. Each list is replaced only
                    // when its key is non-empty.
                    for (int i = 0; i < AppConfig.instance().getValue("zu_img1").split("\\*").length; i++) {
                        imagePaths.add(AppConfig.instance().getValue("zu_img1").split("\\*")[i]);
                    }
                }
                if (!TextUtils.isEmpty(AppConfig.instance().getValue("zu_imgList1"))) {
                    uploadedImageUrls.clear();
                    for (int i = 0; i < AppConfig.instance().getValue("zu_imgList1").split("\\*").length; i++) {
                        uploadedImageUrls.add(AppConfig.instance().getValue("zu_imgList1").split("\\*")[i]);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(AppConfig.instance().getValue("sale_img1"))) {
                    imagePaths.clear();
                    for (int i = 0; i < AppConfig.instance().getValue("sale_img1").split("\\*").length; i++) {
                        imagePaths.add(AppConfig.instance().getValue("sale_img1").split("\\*")[i]);
                    }
                }
                if (!TextUtils.isEmpty(AppConfig.instance().getValue("sale_imgList1"))) {
                    uploadedImageUrls.clear();
                    for (int i = 0; i < AppConfig.instance().getValue("sale_imgList1").split("\\*").length; i++) {
                        uploadedImageUrls.add(AppConfig.instance().getValue("sale_imgList1").split("\\*")[i]);
                    }
                }
            }
        }

        // The adapter keeps the same list object as imagePaths, so later adds and removes show up
        // after notifyDataSetChanged.
        imageAdapter = new ImageAdapter(imagePaths);

        recyclerView1.setAdapter(imageAdapter);

        SpannableStringBuilder style = new SpannableStringBuilder(contentText.getText().toString());
        //对第一个字进行颜色填充
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ED5757")), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        contentText.setText(style);
        agreementText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonWebViewActivity.openCommonWebView(WeituoActivity.this, agreementUrl + bookingId + "/", "安家用户资管服务协议", false);
            }
        });
        checkbox_pro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Colour follows the checkbox; the submit click checks the box state again itself.
                if (isChecked){
                    submitButton.setBackgroundColor(Color.parseColor("#497DD2"));
                } else {
                    submitButton.setBackgroundColor(Color.parseColor("#B3B3B3"));
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order: agreement ticked, then at least 3 images, then the
                // analytics event and the upload of the URL list.
                if (!checkbox_pro.isChecked()) {
                    ToastHelper.toast("请勾选安家用户资管服务协议");
                } else if (imagePaths.size() < 3) {
                    ToastHelper.toast("请至少上传3张房屋图片");
                } else {
                    if (type.equals("sale")){
                        TCAgent.onEvent(WeituoActivity.this, "委托出售", "下一步委托提交");
                    } else {
                        TCAgent.onEvent(WeituoActivity.this, "委托出租", "下一步委托提交");
                    }
                    submitImages(bookingId);
                }
            }

        });
        linArea2.addView(view);
    }

    /**
     * Proceeds only when each image in the grid has a matching uploaded URL, which is false while
     * uploads are still running. The dialog can be cancelled by the user.
     */
    private void submitImages(String bookingId) {
        StringBuilder builder = new StringBuilder();
        if (imagePaths.size() == uploadedImageUrls.size()) {
            final ProgressDialog dialog = LoadingDialogHelper.getInstance().createDialog(this, "提交委托...");
            dialog.show();
            dialog.setCancelable(true);
            for (int j = 0; j < uploadedImageUrls.size(); j++) {
                // Appends a comma after each URL except the last, and a single URL gets none.
                // Example: [a, b, c] gives "a,b,c".
                if (uploadedImageUrls.size() != 1 && uploadedImageUrls.size() - 1 != j){
                    builder.append(uploadedImageUrls.get(j) + ",");
                } else {
                    builder.append(uploadedImageUrls.get(j));
                }
            }

            RetroAdapter.instance().submitPictures(bookingId, builder.toString())
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(base -> base != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> dialog.dismiss())
                    .subscribe(r -> onEntrustmentSubmitted(dialog, r),
                            throwable -> {

                            });
        }
    }

    /**
     * On code 100 with data, clears the draft keys for a new asset, fills houseData from the shown
     * texts and opens the status screen for a result; otherwise it opens the status screen with
     * isSucc false and no result.
     */
    private void onEntrustmentSubmitted(ProgressDialog dialog, ModelBase<com.dortatia.dortatia.model.FangcStateData> base) {
        if (base.getCode() == 100 && base.getData() != null) {
            dialog.dismiss();
            // Only the label and image keys are cleared; the id, count and unit keys stay, and
            // restoreDraft reads the ids and counts only behind those labels.
            if(type.equals("rent") && isNewAsset){
                AppConfig.instance().setValue("zu_address_detail", "");
                AppConfig.instance().setValue("zu_rent", "");
                AppConfig.instance().setValue("zu_mianji", "");
                AppConfig.instance().setValue("zu_location", "");
                AppConfig.instance().setValue("zu_jiegou", "");
                AppConfig.instance().setValue("zu_type", "");
                AppConfig.instance().setValue("zu_imgList1", "");
                AppConfig.instance().setValue("zu_img1", "");
                AppConfig.instance().setValue("zu_imgList2", "");
                AppConfig.instance().setValue("zu_img2", "");
            } else {
                if(isNewAsset){
                    AppConfig.instance().setValue("sale_address_detail", "");
                    AppConfig.instance().setValue("sale_rent", "");
                    AppConfig.instance().setValue("sale_mianji", "");
                    AppConfig.instance().setValue("sale_location", "");
                    AppConfig.instance().setValue("sale_jiegou", "");
                    AppConfig.instance().setValue("sale_type", "");
                    AppConfig.instance().setValue("sale_imgList1", "");
                    AppConfig.instance().setValue("sale_img1", "");
                    AppConfig.instance().setValue("sale_imgList2", "");
                    AppConfig.instance().setValue("sale_img2", "");
                }
            }
            Intent intent = new Intent(WeituoActivity.this, WeituoStatus.class);
            // Overwrites whatever the pickers put into houseData with the texts on screen, so the
            // status screen shows exactly what the user saw.
            houseData.setLocation(locationText.getText().toString());
            houseData.setLeixing(typeText.getText().toString());
            houseData.setSize(structureText.getText().toString());
            houseData.setRent(rentInput.getText().toString() + rentUnitText.getText().toString());
            houseData.setMianji(areaInput.getText().toString() + areaUnitText.getText().toString());
            houseData.setAddress(addressInput.getText().toString());
            intent.putExtra("isSucc", true);
            intent.putExtra("selecttype", type);
            // The submit button requires at least three images, so position 0 exists here and
            // becomes the cover image.
            houseData.setImage(imagePaths.get(0));
            intent.putExtra("data", houseData);
            intent.putExtra("bean", (Serializable) base.getData());
            // Request code 500; the status screen's result code 601 is handled at the top of
            // onActivityResult.
            startActivityForResult(intent, 500);
        } else { // 委托失败
            dialog.dismiss();
            Intent intent = new Intent(WeituoActivity.this, WeituoStatus.class);
            intent.putExtra("isSucc", false);
            startActivity(intent);
        }
    }

    /**
     * Routes the toolbar's back arrow to onBackRequested and, for a sale, relabels the price row
     * and its hint; rent keeps the layout's own texts.
     */
    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackRequested();
            }
        });
        if (type != null) {
            if ("sale".equals(type)) {
                toolbar_title.setText("委托出售");
                typeLabel.setText("期望售价");
                rentInput.setHint("请输入期望售价");
            } else {
                toolbar_title.setText("委托出租");
            }
        }

    }

    /**
     * Step two showing means linArea is gone: confirming returns to step one, and with images it
     * first saves both image lists for a new asset. On step one, confirming saves a draft for a
     * new asset and finishes the activity.
     */
    private void onBackRequested() {
        if (linArea.getVisibility() == View.GONE) {
            // 委托上传图片时点击返回
            if(imagePaths.isEmpty()){
                new AlertDialogBuilder(WeituoActivity.this).builder()
                        .setTitle("您还没有上传图片,确认返回吗?").setNegtiveLabel("继续上传", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPosetiveLabel("确认返回", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nextLine.setVisibility(View.GONE);
                        submitButton.setVisibility(View.GONE);
                        linArea2.setVisibility(View.GONE);
                        linArea.setVisibility(View.VISIBLE);
                    }
                }).show();
            } else if(!imagePaths.isEmpty()) {
                // num is fixed when the dialog is built, so the title shows the count at the
                // moment back was pressed.
                int num = imagePaths.size();
                new AlertDialogBuilder(WeituoActivity.this).builder()
                        .setTitle("您已经上传" + num + "张图片,确认返回吗?").setNegtiveLabel("继续上传", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPosetiveLabel("确认返回", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastHelper.toast("已自动保存成草稿,下次进入可恢复已填写内容");
                        if(!imagePaths.isEmpty()){
                            StringBuilder imgBuilder = new StringBuilder();
                            for (String img : imagePaths) {
                                // Each entry gets a trailing '*'. Example: [p1, p2] becomes
                                // "p1*p2*", which showStepTwo splits back into [p1, p2].
                                imgBuilder.append(img + "*");
                            }
                            if(isNewAsset){
                                if (type.equals("rent")){
                                    AppConfig.instance().setValue("zu_img1", imgBuilder.toString());
                                } else {
                                    AppConfig.instance().setValue("sale_img1", imgBuilder.toString());
                                }
                            }
                        }
                        if(!uploadedImageUrls.isEmpty()){
                            StringBuilder imgBuilder = new StringBuilder();
                            for (String img : uploadedImageUrls) {
                                imgBuilder.append(img + "*");
                            }
                            if(isNewAsset){
                                if (type.equals("rent")){
                                    AppConfig.instance().setValue("zu_imgList1", imgBuilder.toString());
                                } else {
                                    AppConfig.instance().setValue("sale_imgList1", imgBuilder.toString());
                                }
                            }
                        }
                        nextLine.setVisibility(View.GONE);
                        submitButton.setVisibility(View.GONE);
                        linArea2.setVisibility(View.GONE);
                        linArea.setVisibility(View.VISIBLE);
                    }
                }).show();
            } else {
                nextLine.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                linArea2.setVisibility(View.GONE);
                linArea.setVisibility(View.VISIBLE);
            }

        } else {
            // The negative button is the confirming action that saves and finishes; the positive
            // one only closes the dialog.
            new AlertDialogBuilder(WeituoActivity.this).builder()
                    .setTitle("房源未提交,确定放弃委托?").setNegtiveLabel("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves when any picked field no longer shows its placeholder or any input has
                    // text, and only for a new asset; a field still showing "请" is skipped below.
                    if((!locationText.getText().toString().contains("请") || !structureText.getText().toString().contains("请")
                            || !typeText.getText().toString().contains("请")
                            || !TextUtils.isEmpty(areaInput.getText().toString())
                            || !TextUtils.isEmpty(rentInput.getText().toString())
                            || !TextUtils.isEmpty(addressInput.getText().toString())) && isNewAsset) {
                        ToastHelper.toast("已自动保存成草稿,下次进入可恢复已填写内容");
                        if (type.equals("sale")){
                            if(!TextUtils.isEmpty(addressInput.getText().toString())){
                                AppConfig.instance().setValue("sale_address_detail", addressInput.getText().toString());
                            }
                            if(!TextUtils.isEmpty(rentInput.getText().toString())){
                                AppConfig.instance().setValue("sale_rent", rentInput.getText().toString());
                            }
                            if(!TextUtils.isEmpty(areaInput.getText().toString())){
                                AppConfig.instance().setValue("sale_mianji", areaInput.getText().toString());
                            }
                            if(!locationText.getText().toString().contains("请")){
                                AppConfig.instance().setValue("sale_cityid", cityId);
                                AppConfig.instance().setValue("sale_location", locationText.getText().toString());
                            }
                            if(!structureText.getText().toString().contains("请")){
                                AppConfig.instance().setValue("sale_bed", bedCount);
                                AppConfig.instance().setValue("sale_bath", bathCount);
                                AppConfig.instance().setValue("sale_hall", hallCount);
                                AppConfig.instance().setValue("sale_kitchen", kitchenCount);
                                AppConfig.instance().setValue("sale_balcony", balconyCount);
                                AppConfig.instance().setValue("sale_stall", stallCount);
                                AppConfig.instance().setValue("sale_jiegou", structureText.getText().toString());
                            }
                            if(!typeText.getText().toString().contains("请")){
                                AppConfig.instance().setValue("sale_typeid", typeId);
                                AppConfig.instance().setValue("sale_type", typeText.getText().toString());
                            }
                            // Unit labels, unit ids and indices are saved whenever a draft is
                            // saved, even if the user never touched them.
                            AppConfig.instance().setValue("sale_rentdanwei", rentUnitText.getText().toString());
                            AppConfig.instance().setValue("sale_mianjidanwei", areaUnitText.getText().toString());
                            AppConfig.instance().setValue("sale_index_mianjiid", areaTypeIndex + "");
                            AppConfig.instance().setValue("sale_rentsizetype", areaTypeId);
                            AppConfig.instance().setValue("sale_rentid", rentUnitId);
                            AppConfig.instance().setValue("sale_index_rentid", rentUnitIndex + "");
                        } else {
                            if(!TextUtils.isEmpty(addressInput.getText().toString())){
                                AppConfig.instance().setValue("zu_address_detail", addressInput.getText().toString());
                            }
                            if(!TextUtils.isEmpty(rentInput.getText().toString())){
                                AppConfig.instance().setValue("zu_rent", rentInput.getText().toString());
                            }
                            if(!TextUtils.isEmpty(areaInput.getText().toString())){
                                AppConfig.instance().setValue("zu_mianji", areaInput.getText().toString());
                            }
                            if(!locationText.getText().toString().contains("请")){
                                AppConfig.instance().setValue("zu_cityid", cityId);
                                AppConfig.instance().setValue("zu_location", locationText.getText().toString());
                            }
                            if(!structureText.getText().toString().contains("请")){
                                AppConfig.instance().setValue("zu_bed", bedCount);
                                AppConfig.instance().setValue("zu_bath", bathCount);
                                AppConfig.instance().setValue("zu_hall", hallCount);
                                AppConfig.instance().setValue("zu_kitchen", kitchenCount);
                                AppConfig.instance().setValue("zu_balcony", balconyCount);
                                AppConfig.instance().setValue("zu_stall", stallCount);
                                AppConfig.instance().setValue("zu_jiegou", structureText.getText().toString());
                            }
                            if(!typeText.getText().toString().contains("请")){
                                AppConfig.instance().setValue("zu_typeid", typeId);
                                AppConfig.instance().setValue("zu_type", typeText.getText().toString());
                            }
                            AppConfig.instance().setValue("zu_rentdanwei", rentUnitText.getText().toString());
                            AppConfig.instance().setValue("zu_mianjidanwei", areaUnitText.getText().toString());
                            AppConfig.instance().setValue("zu_index_mianjiid", areaTypeIndex + "");
                            AppConfig.instance().setValue("zu_rentsizetype", areaTypeId);
                            AppConfig.instance().setValue("zu_rentid", rentUnitId);
                            AppConfig.instance().setValue("zu_index_mianjiid", areaTypeIndex + "");
                        }
                    }
                    // finish runs whether or not a draft was saved.
                    finish();
                }
            }).setPosetiveLabel("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound after super.onDestroy; only the last decoded bitmap is recycled here.
        ButterKnife.unbind(this);

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
    }

    // 选择房产，编辑房产信息
    @Override
    public void onItemSelected(int index, int type) {
        // Case 1 sets the house name from assets at the chosen index; other types are ignored.
        switch (type) {
            case 1:
                houseNameText.setText(assets.get(index).getHouse_name());
                break;
            default:
                break;
        }
    }

    // 选择添加照片的方式: 0 为拍照
    @Override
    public void onPhotoSourceSelected(int source, int mode) {
        // Source 0 means camera and anything else the gallery. The choice is acted on only after
        // the storage permission is granted, through checkStorageAndOpen.
        pickMode = mode;
        if (source == 0) {
            useCamera = true;
        } else {
            useCamera = false;
        }
        requestStoragePermission();
    }

    /**
     * Grid of picked images plus a trailing add tile. Tapping the tile opens the photo source
     * sheet, tapping an image opens the detail viewer, and the delete icon removes a path and its
     * URL together.
     */
    public class ImageAdapter extends RecyclerView.Adapter {
        private List<String> imagePaths;

        public ImageAdapter(List<String> imagePaths) {
            this.imagePaths = imagePaths;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_img, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            if (position == 12) { // 最多12张
                viewHolder.imageContainer.setVisibility(View.GONE);
            } else {
                viewHolder.imageContainer.setVisibility(View.VISIBLE);
                // The cell right after the last image is the add tile, with no delete icon or
                // cover label.
                if (imagePaths.size() == 0 || position == imagePaths.size()) {
                    viewHolder.deleteButton.setVisibility(View.GONE);
                    viewHolder.topLabel.setVisibility(View.GONE);
                    viewHolder.image.setImageResource(R.drawable.pic_upload);
                } else {
                    // The first image carries the cover label and is the one passed to the status
                    // screen.
                    if (position == 0) {
                        viewHolder.topLabel.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.topLabel.setVisibility(View.GONE);
                    }
                    viewHolder.deleteButton.setVisibility(View.VISIBLE);
                }

                if (!WeituoActivity.this.imagePaths.isEmpty() && position < WeituoActivity.this.imagePaths.size()) {
                    // Each bind decodes the file again at a quarter of its size; a failed decode
                    // yields null.
                    viewHolder.image.setImageBitmap(decodeSampledBitmap(WeituoActivity.this.imagePaths.get(position)));
                }

                viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting is blocked while that image has no URL yet. Example: 4 images
                        // and 3 URLs; deleting position 3 toasts and keeps both lists unchanged.
                        if (position >= uploadedImageUrls.size()) {
                            ToastHelper.toast("图片上传中,请稍后");
                            return;
                        }
                        uploadedImageUrls.remove(position);
                        // The URL is removed by position and the path by value, which removes the
                        // first matching path.
                        WeituoActivity.this.imagePaths.remove(WeituoActivity.this.imagePaths.get(position));
                        notifyDataSetChanged();
                    }
                });

                viewHolder.image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The add tile passes type 0 to the photo source sheet; any other cell
                        // opens the viewer on the full path list at this position.
                        if (position == WeituoActivity.this.imagePaths.size()) {
                            final PhotoSourceSheet photoSheet = new PhotoSourceSheet();
                            Bundle args = new Bundle();
                            args.putInt("type", 0);
                            photoSheet.setArguments(args);
                            getSupportFragmentManager().beginTransaction().add(photoSheet, "bottomSheet").commit();
                        } else {
                            Intent intent = new Intent(WeituoActivity.this, PhotoDetailActivity.class);
                            intent.putStringArrayListExtra("pics", WeituoActivity.this.imagePaths);
                            intent.putExtra("index", position);
                            intent.putExtra("weituo", true);
                            startActivity(intent);
                        }
                    }
                });
            }
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            GlideImageView image;
            ImageView deleteButton;
            TextView topLabel;
            RelativeLayout imageContainer;

            public ImageViewHolder(View itemView) {
                super(itemView);
                image = (GlideImageView) itemView.findViewById(R.id.image);
                deleteButton = (ImageView) itemView.findViewById(R.id.image_del);
                topLabel = (TextView) itemView.findViewById(R.id.top_pic);
                imageContainer = (RelativeLayout) itemView.findViewById(R.id.re_img);
            }
        }

        @Override
        public int getItemCount() {
            // Example: 5 images give 6 cells, the last being the add tile; 12 images give 12 cells
            // and no add tile.
            return imagePaths.size() != 12 ? ( imagePaths != null ? imagePaths.size() + 1 : 0 ) : 12;
        }
    }

    /**
     * Chosen in onPhotoSourceSelected and read by checkStorageAndOpen once the permission is
     * granted.
     */
    private boolean useCamera;

    /**
     * Gallery results come back through imagePickListener, not onActivityResult.
     */
    private void pickPhotos() {
        ImagePicker imagePicker = createImagePicker();
        ImagePickerManager.openGallery(imagePicker, imagePickListener, imagePaths.size());
    }

    /**
     * The output URI is kept in ImageUtils.imageUriFromCamera so onActivityResult can find the
     * photo when the camera returns no intent. Request code 5001.
     */
    private void openCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ImageUtils.imageUriFromCamera = ImageUtils.createImagePathUri(this);
            Log.e("devuser", ImageUtils.imageUriFromCamera.getPath());
            Intent captureImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureImage.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.imageUriFromCamera);
            startActivityForResult(captureImage, 5001);
        } else {
            ToastHelper.toast("没有SD卡");
        }
    }

    private PermissionHelper permissionHelper;
    private String currentImagePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imagedReturnedIntent) {
        // Result 601 from the status screen closes this activity, first opening the sale or rent
        // manager page from AppConfig when "selecttype" is set.
        if (resultCode == 601) {
            if(imagedReturnedIntent.getStringExtra("selecttype") == null) {
                finish();
            } else {
                if(imagedReturnedIntent.getStringExtra("selecttype").equals("sale")) {
                    CommonWebViewActivity.openCommonWebView(WeituoActivity.this, AppConfig.instance().getValue("manager_sale"), "", false);
                } else {
                    CommonWebViewActivity.openCommonWebView(WeituoActivity.this, AppConfig.instance().getValue("manager_rent"), "", false);
                }
                finish();
            }
        } else {
            // Canceled results are ignored.
            if (resultCode != RESULT_CANCELED) {
                permissionHelper.onActivityResult(requestCode);
                if (requestCode == REQUEST_CODE_SETTING) {
                    requestStoragePermission();
                }
                // Request 1001 reads the file path from the media store; without a cursor, the raw
                // URI path is accepted only if it contains one of the listed extensions.
                if (requestCode == 1001 && resultCode == Activity.RESULT_OK && imagedReturnedIntent != null) {
                    Uri uri = imagedReturnedIntent.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    if (cursor == null) {
                        if (uri.getPath().contains(".jpg") || uri.getPath().contains(".png") || uri.getPath().contains(".JPEG") || uri.getPath().contains(".PNG")) {
                            addImagePath(uri.getPath());
                        }
                    } else {
                        cursor.moveToFirst();
                        int column_index = cursor.getColumnIndex(proj[0]);
                        addImagePath(cursor.getString(column_index));
                        cursor.close();
                    }
                } else {
                    // Any other non-cancelled result, including the camera's 5001, is read as an
                    // image. With no intent, a media content URI is built from the saved camera
                    // path.
                    if (imagedReturnedIntent == null) {
                        Uri uri = Uri.parse("content://media" + ImageUtils.imageUriFromCamera.getPath());
                        currentImagePath = getPathFromUri(getApplicationContext(), uri);
                        Log.e("devuser-uri", ImageUtils.imageUriFromCamera.getPath());
                    } else {
                        Uri uri = imagedReturnedIntent.getData();
                        currentImagePath = getPathFromUri(getApplicationContext(), uri);
                    }
                    // In mode 0 the path enters the grid at once, before its upload finishes; the
                    // URL is appended later by uploadFile.
                    if (pickMode == 0) {
                        uploadImage(currentImagePath, 0);
                        imagePaths.add(currentImagePath);
                        imageAdapter.notifyDataSetChanged();
                    } else {
                        uploadImage(currentImagePath, 1);
                    }
                }
            }
        }
    }

    /**
     * Same steps as the camera branch of onActivityResult, used for the gallery result of request
     * 1001.
     */
    private void addImagePath(String imgUrl) {
        if (pickMode == 0) {
            uploadImage(imgUrl, 0);
            imagePaths.add(imgUrl);
            imageAdapter.notifyDataSetChanged();
        } else {
            uploadImage(imgUrl, 1);
        }
    }

    public Bitmap decodeSampledBitmap(String imageUrl) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes each dimension at a quarter. Example: a 4000 by 3000 file
        // gives a 1000 by 750 bitmap.
        options.inSampleSize = 4;
        bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(imageUrl, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Uploads one image: fetches a token, then uploadFile sends the bytes. The dialog closes in
     * the upload completion, on a token response without data, or on a request error.
     */
    private void uploadImage(String imagePath, int mode) {
        final ProgressDialog dialog = LoadingDialogHelper.getInstance().createDialog(this, "上传图片到服务器...");
        dialog.show();

        RetroAdapter.instance().getFileToken()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> dialog.dismiss())
                .subscribe(r -> uploadFile(imagePath, dialog, mode, r),
                        throwable -> { });
    }

    /**
     * Needs code 100 and data, which carry the file name key, upload token and image domain. A URL
     * is added only on status 200 in mode 0; on failure the path stays in the grid with no URL.
     */
    private void uploadFile(String imagePath, ProgressDialog dialog, int mode, ModelBase<FileTokenData> base) {
        if (base.getCode() == 100 && base.getData() != null) {
            UploadManager uploadManager = new UploadManager();
            uploadManager.put(toJpegBytes(imagePath)/* 数据 */, base.getData().getUrl_key() /* 文件名 */, base.getData().getUp_token(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    dialog.dismiss();
                    if (info.statusCode == 200 && mode == 0) {
                        // Example: domain "d" and returned key "k" give "d/k".
                        String uri = base.getData().getImg_domain() + "/" + key;
                        uploadedImageUrls.add(uri);
                    }
                }
            }, null);
        } else {
            dialog.dismiss();
            ToastHelper.toast(base.getMsg());
        }
    }

    public byte[] toJpegBytes(String imagePath) {
        // Uploads a compressed thumbnail built with size argument 300, not the original file.
        return BitmapUtils.convertIconToByte(BitmapUtils.compressImage(BitmapUtils.createThumbnail(imagePath, 300)));
    }

    /**
     * The picker allows up to 12 images and starts from selectedPhotos, which the pick listener
     * clears after each result.
     */
    private ImagePicker createImagePicker() {
        ImagePicker imagePicker = new ImagePicker.ImagePickerBuilder()
                .setMaxSize(12)
                .setSelectedList(selectedPhotos)
                .setContext(this)
                .setPhotoFolder((File) null).build();
        ImagePickerManager.init(imagePicker);
        return imagePicker;
    }

    /**
     * Reads the media DATA column for the URI. getColumnIndexOrThrow throws when the column is
     * missing, and the finally block closes the cursor even after the return.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * In mode 0 all picked paths enter the grid at once, then uploads run one by one in the same
     * order, so each URL lands at the same position as its path.
     */
    private ImagePickerManager.OnImagePickListener imagePickListener = new ImagePickerManager.OnImagePickListener() {
        @Override
        public void onImagesPicked(int requestCode, List<PhotoInfo> results) {
            if (requestCode == PhotoFinal.REQUEST_CODE_MUTI) {
                selectedPhotos.clear();
                for (PhotoInfo photoInfo : results) {
                    if (pickMode == 0){
                        imagePaths.add(photoInfo.getPhotoPath());
                    }
                }
                if (pickMode == 0){
                    imageAdapter.notifyDataSetChanged();
                }

                if (pickMode == 0) {
                    showUploadProgress(results, 0);
                } else {
                    showUploadProgress(results, 1);
                }
            }
        }

        @Override
        public void onImagePickError(int requestCode, String errorMsg) {
            Toast.makeText(WeituoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Shows the upload panel and starts the batch at index 0; uploadPhotoAt and uploadNext advance
     * it.
     */
    private void showUploadProgress(List<PhotoInfo> photos, int mode) {
        re_upimg.setVisibility(View.VISIBLE);
        uploadIndex = 0;
        uploadPhotos(uploadIndex, photos, mode);
    }

    /**
     * Fetches a fresh token for the photo at uploadIndex. A token request error hides the panel
     * and stops the rest of the batch.
     */
    private void uploadPhotos(int position, List<PhotoInfo> photos, int mode) {
        RetroAdapter.instance().getFileToken()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> re_upimg.setVisibility(View.GONE))
                .subscribe(r -> uploadPhotoAt(photos, mode, r),
                        throwable -> { });
    }

    /**
     * Uploads photos.get(uploadIndex) with the token just fetched; the completion handler either
     * records the URL or drops the photo, then moves on through uploadNext.
     */
    private void uploadPhotoAt(List<PhotoInfo> photos, int mode, ModelBase<FileTokenData> base) {
        if (base.getCode() == 100 && base.getData() != null) {
            UploadManager uploadManager = new UploadManager();
            uploadManager.put(toJpegBytes(photos.get(uploadIndex).getPhotoPath())/* 数据 */, base.getData().getUrl_key() /* 文件名 */, base.getData().getUp_token(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.statusCode == 200) {
                        if (mode == 0) {
                            String uri = base.getData().getImg_domain() + "/" + key;
                            uploadedImageUrls.add(uri);
                            // Uploads run one at a time. Each photo fetches its own token, and the
                            // next one starts only after the current one completes, so URLs are
                            // appended in the order of photos.
                            uploadNext(photos, mode);
                        }
                    } else {
                        // A failed photo is dropped from the grid so paths and URLs stay aligned,
                        // and the batch goes on with the next photo.
                        if (mode == 0) {
                            imagePaths.remove(photos.get(uploadIndex).getPhotoPath());
                            imageAdapter.notifyDataSetChanged();
                        }
                        uploadNext(photos, mode);
                    }
                }
            }, null);
        }
    }

    /** Starts the next photo's upload, or hides the panel after the last photo. */
    private void uploadNext(List<PhotoInfo> photos, int mode) {
        // Example: 3 photos; after index 2 completes, 3 equals 2 + 1 and the panel hides.
        // Otherwise the index advances and a new token is fetched.
        if (photos.size() == uploadIndex + 1) {
            re_upimg.setVisibility(View.GONE);
        } else {
            ++uploadIndex;
            uploadPhotos(uploadIndex, photos, mode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is not passed to super.onKeyDown, so leaving goes through the dialogs
            // in onBackRequested.
            onBackRequested();
            handled = false;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * =========================== permission handler start ===============================
     */
    private final int REQUEST_CODE_SETTING = 10;

    /**
     * Permissions and rationale string ids are matched by position, which onPermissionDenied
     * relies on when building its message.
     */
    final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    final int permissionCount = permissions.length;

    final int[] permissionRationaleIds = {
            R.string.open_storage_permit // storage
    };
    final int permissionRationaleCount = permissionRationaleIds.length;

    /**
     * A new helper is created on each request; onActivityResult and onRequestPermissionsResult
     * forward to the latest one.
     */
    private void requestStoragePermission() {
        permissionHelper = PermissionHelper.create(this);
        permissionHelper.setForceRequest(true).request((Object) permissions);
    }

    @Override
    public void onPermissionsGranted(@NonNull String[] perms) {
        // The last granted permission is compared with the last required one; with the single
        // storage entry this matches when storage is granted.
        String permission = perms[perms.length - 1];
        if (permission.equals(permissions[permissionCount - 1])) {
            checkStorageAndOpen();
        } else {
            requestStoragePermission();
        }
    }

    @Override
    public void onPermissionsDenied(@NonNull String[] perm) {

    }

    @Override
    public void onPermissionAllowed(@NonNull String perm) {
        checkStorageAndOpen();
    }

    @Override
    public void onPermissionRationale(@NonNull String perm) {
        permissionHelper.requestPermission(perm);
    }

    @Override
    public void onPermissionDenied(@NonNull String perm) {
        // Starting at the denied permission's position, appends that rationale and each later one,
        // separated by newlines. With the single storage entry, a storage denial toasts its
        // rationale string, and an empty message toasts a generic prompt. Then the app settings
        // screen opens.
        int i = 0, n = permissions.length;
        boolean printed = false;
        StringBuilder stringBuilder = new StringBuilder();
        for (; i < n; i++) {
            if (permissions[i].equals(perm) || printed) {
                if (i < permissionRationaleCount) {
                    int r = permissionRationaleIds[i];
                    stringBuilder.append(getString(r));
                    printed = true;
                }
            }
            if (i == n - 1) {
                if ("".equals(stringBuilder.toString())) {
                    ToastHelper.toast("请打开权限");
                } else {
                    ToastHelper.toast(stringBuilder.toString());
                }
            } else {
                if (!"".equals(stringBuilder.toString())) {
                    stringBuilder.append("\n");
                }
            }
        }
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(localIntent, REQUEST_CODE_SETTING);
    }

    @Override
    public void onPermissionRetry() {
        checkStorageAndOpen();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
        // Forwards the system result to the helper, which reports back through the listener
        // methods above.
        permissionHelper.onRequestPermissionsResult(requestCode, perms, results);
    }

    /**
     * Final step after permission: opens the camera or the gallery according to the last photo
     * source choice.
     */
    private void checkStorageAndOpen() {
        if (useCamera) {
            openCamera();
        } else {
            pickPhotos();
        }
    }

    /**
     * =========================== permission handler end =================================
     */
}
