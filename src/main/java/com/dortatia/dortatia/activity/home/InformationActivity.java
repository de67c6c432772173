/*
 * Runs a three-step form for a subscription order (personal details, then passport, then identity
 * card) and shows one container at a time. initStep shows a step's container and indicators and
 * points the next button at doSubmit for that step. doSubmit checks the visible fields and moves
 * on; on the last step it sends every field, plus the id, amount and parts extras, to
 * getSubscribeApply. Pickers fill the choice fields from lists carried in the intent, and photos
 * are compressed and uploaded with a token from getFiletoken, with isPassport choosing which slot
 * gets the URL.
 */
package com.dortatia.dortatia.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.model.ApplyResultData;
import com.dortatia.dortatia.model.PhotoInfo;
import com.dortatia.dortatia.model.ShowSubscribeData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.BitmapUtils;
import com.dortatia.dortatia.utils.Cn2Spell;
import com.dortatia.dortatia.utils.DateUtils;
import com.dortatia.dortatia.utils.ImageUtils;
import com.dortatia.dortatia.utils.KeyboardUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.DortatiaUtils;
import com.dortatia.dortatia.utils.permission.PermissionHelper;
import com.dortatia.dortatia.utils.permission.callback.OnPermissionCallback;
import com.dortatia.dortatia.utils.photocore.FunctionConfig;
import com.dortatia.dortatia.utils.photocore.PhotoFinal;
import com.dortatia.dortatia.view.BottomSheet6;
import com.dortatia.dortatia.view.pickview.OptionsPickerView;
import com.dortatia.dortatia.view.pickview.TimePickerView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 基本信息
 */
public class InformationActivity extends SlidingActivity implements BottomSheet6.onClickBottomListener, OnPermissionCallback {

    /**
     * Request code matched in onHanlderSuccess and in onActivityResult before a picked image is
     * uploaded.
     */
    private static final int IMAGE = 1001;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.right_title)
    TextView right_title;
    @Bind(R.id.tv_tips)
    TextView tvTips;
    /**
     * Step indicators. initStep makes exactly one circle VISIBLE, and initToolbar reads which one
     * it is to decide where back navigation goes.
     */
    @Bind(R.id.circle_2)
    View circle2;
    @Bind(R.id.circle_1)
    View circle1;
    @Bind(R.id.circle_3)
    View circle3;
    /**
     * The line under the current step, toggled together with its circle.
     */
    @Bind(R.id.vw_line1)
    View vwLine1;
    @Bind(R.id.vw_line2)
    View vwLine2;
    @Bind(R.id.vw_line3)
    View vwLine3;
    /**
     * Step labels. initStep colors the label of the current step with color_1682e1 and the other
     * two with color_bcbcbc.
     */
    @Bind(R.id.tv_uppassort)
    TextView tvUppassort;
    @Bind(R.id.tv_upinfo)
    TextView tvUpinfo;
    @Bind(R.id.tv_upidentity)
    TextView tvUpidentity;
    /**
     * The click listener is replaced on every initStep call, so a tap always submits the step that
     * is currently shown.
     */
    @Bind(R.id.next)
    Button next;
    /**
     * Holds its hint text until a source is picked. doSubmit treats any text still containing 选择
     * as not chosen.
     */
    @Bind(R.id.tv_source_fund)
    TextView tvSourceFund;
    @Bind(R.id.re_source)
    RelativeLayout reSource;
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.re_industry)
    RelativeLayout reIndustry;
    /**
     * setSelect captures this view's initial text and colors so that a change of industry can
     * restore them.
     */
    @Bind(R.id.tv_occupation)
    TextView tvOccupation;
    @Bind(R.id.re_occupation)
    RelativeLayout reOccupation;
    @Bind(R.id.re_located)
    RelativeLayout re_located;
    /**
     * Declared as an EditText despite its tv prefix. It is rewritten to pinyin whenever it loses
     * focus with text in it.
     */
    @Bind(R.id.tv_surname)
    EditText tvSurname;
    @Bind(R.id.tv_phone)
    EditText etPhone;
    /**
     * A plain TextView that only the birth date picker fills. doSubmit treats text still
     * containing YY as no date chosen.
     */
    @Bind(R.id.tv_birth)
    TextView etBirth;
    @Bind(R.id.tv_email)
    EditText etEmail;
    @Bind(R.id.tv_name)
    EditText etName;
    /**
     * Containers for steps 0, 1 and 2; initStep keeps exactly one of them VISIBLE.
     */
    @Bind(R.id.include_infomation)
    LinearLayout include_infomation;
    @Bind(R.id.include_passport)
    LinearLayout include_passport;
    @Bind(R.id.includ_identify)
    LinearLayout includ_identify;
    @Bind(R.id.et_passport)
    EditText et_passport;
    @Bind(R.id.et_validity)
    TextView et_validity;
    /**
     * Shows the uploaded passport image once the upload callback loads its URL.
     */
    @Bind(R.id.img_passwort)
    GlideImageView img_passwort;
    /**
     * Stays visible until a passport upload succeeds. doSubmit step 2 uses its visibility as the
     * sign that no photo has been uploaded.
     */
    @Bind(R.id.img_passwort_tips)
    ImageView img_passwort_tips;
    //有效期
    @Bind(R.id.et_identify_validity)
    TextView et_identify_validity;
    //身份证号码
    @Bind(R.id.et_identity_num)
    EditText et_identity_num;
    //正面图片
    @Bind(R.id.img_identify)
    GlideImageView img_identify;
    /**
     * Same role for the identity photo: it is hidden only on a successful upload, and doSubmit
     * step 3 checks it.
     */
    @Bind(R.id.img_identify_tips)
    ImageView img_identify_tips;
    //选择地区
    @Bind(R.id.tv_locate)
    TextView tv_locate;
    //地址
    @Bind(R.id.et_identity_address)
    EditText et_identity_address;
    //邮编
    @Bind(R.id.et_identity_postcode)
    EditText et_identity_postcode;
    /**
     * Tapping either image row opens the source sheet after setting isPassport for the slot that
     * the upload will fill.
     */
    @Bind(R.id.re_img_passport)
    RelativeLayout re_img_passport;
    @Bind(R.id.re_img_identify)
    RelativeLayout re_img_identify;
    /**
     * Overlay shown by uploadImageToQiniu and hidden when that upload path ends, fails, or the
     * user presses back.
     */
    @Bind(R.id.re_upimg)
    RelativeLayout re_upimg;
    @Bind(R.id.re_birth)
    RelativeLayout re_birth;
    @Bind(R.id.re_identify_validity)
    RelativeLayout re_identify_validity;
    @Bind(R.id.re_passport_validity)
    RelativeLayout re_passport_validity;


    /**
     * Rebuilt on each date row tap, so only the listener of the last opened picker is held here.
     */
    private TimePickerView timeOptions;
    //选择选项框
    private OptionsPickerView proOptions;

    /**
     * Set by onSlectClick and read by doYourThings after the permission check, which decides
     * between the camera and the gallery.
     */
    private boolean isCamera;
    //判断是否是是护照的标志
    boolean isPassport;
    /**
     * Both URLs stay null until their upload succeeds and are then passed unchanged to
     * getSubscribeApply.
     */
    String img_passporturl;
    String img_identifyurl;

    /**
     * Created by each doPermissionCheck call; the permission callbacks and onActivityResult reach
     * it through this field.
     */
    private PermissionHelper permissionHelper;
    /**
     * Only storage write access is requested before a photo is taken or picked.
     */
    final String[] permissionArrays = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    final int permissionSize = permissionArrays.length;
    /**
     * Message resources kept parallel to permissionArrays by index; onPermissionReallyDeclined
     * reads both with the same index and checks it against infoSize.
     */
    final int[] permissionInfo = new int[]{
            R.string.open_storage_permit
    };
    final int infoSize = permissionInfo.length;

    /**
     * Request code for the app settings page. Coming back from it always runs the permission check
     * again.
     */
    private final int REQUEST_SETTING = 10;


    /**
     * Initial step passed to initStep from setContentView; 0 starts at the personal details
     * container.
     */
    private int mtype = 0;
    /**
     * The three lists are cast to Serializable for putExtra, so callers must pass a list type that
     * implements it, such as ArrayList, or the cast throws. setSelect reads them back by these
     * same keys each time a picker opens.
     */
    public static void openInformationActivity(Context context, String orderid, String mobile,
                                               String amount, String parts,List<ShowSubscribeData.CapitalSourceBean> sources
            ,List<ShowSubscribeData.IndustryBean> industrys, List<ShowSubscribeData.AreasBean> areas) {
        Intent intent = new Intent(context, InformationActivity.class);
        intent.putExtra("id", orderid);
        intent.putExtra("mobile", mobile);
        intent.putExtra("amount", amount);
        intent.putExtra("parts", parts);
        intent.putExtra("sources",(Serializable) sources);
        intent.putExtra("industrys",(Serializable) industrys);
        intent.putExtra("areas",(Serializable) areas);
        context.startActivity(intent);
    }

    /**
     * Binding must come before every later call because each of them touches bound views.
     * initStep(0) gives next its first handler, and setSelect captures the occupation hint before
     * any pick can change it.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_information);
        ButterKnife.bind(this);
        initToolbar();
        initStep(mtype);
        setSelect();
        initMobile();
        setSelectDate();
        addWatcher();
        TCAgent.onEvent(this, "认购个人信息");
    }

    /**
     * Each listener acts only on focus loss with non-empty text, so getPingYin never receives an
     * empty string here and never yields its "*" fallback.
     */
    private void addWatcher() {
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b && !TextUtils.isEmpty(etName.getText())){
                    // On losing focus a non-empty field is rewritten through getPingYin, so Chinese
                    // characters become toneless lowercase pinyin. An empty field stays empty.
                    etName.setText(getPingYin(etName.getText().toString()));
                }
            }
        });
        // The surname gets the same focus-loss conversion as the given name.
        tvSurname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b && !TextUtils.isEmpty(tvSurname.getText())){
                    tvSurname.setText(getPingYin(tvSurname.getText().toString()));
                }
            }
        });
        // The address is converted on focus loss too. doSubmit converts it once more before
        // sending, because the field may still hold focus when next is tapped.
        et_identity_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b && !TextUtils.isEmpty(et_identity_address.getText())){
                    et_identity_address.setText(getPingYin(et_identity_address.getText().toString()));
                }
            }
        });

    }

    /**
     * Each of the three rows builds a fresh year-month-day picker that cannot cycle and can be
     * cancelled; its listener writes the chosen date into that row's own text view.
     */
    private void setSelectDate() {
        //生日
        re_birth.setOnClickListener(view -> {
            getPingYin(tvSurname.getText().toString());
            timeOptions = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            //控制循环滚动
            timeOptions.setCyclic(false);
            //设置可否点击监听事件
            timeOptions.setCancelable(true);
            //监听确定选择按钮
            timeOptions.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date) {
                    etBirth.setTextColor(Color.parseColor("#333333"));
                    // Writing the formatted date replaces the placeholder that doSubmit looks for.
                    etBirth.setText(DateUtils.getReqDate(date));
                }
            });
            //显示
            timeOptions.show();
        });
        //护照有效期
        re_passport_validity.setOnClickListener(view -> {
            timeOptions = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            timeOptions.setCyclic(false);
            timeOptions.setCancelable(true);
            timeOptions.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    et_validity.setTextColor(Color.parseColor("#333333"));
                    et_validity.setText(DateUtils.getReqDate(date));
                }
            });
            timeOptions.show();
        });
        //身份证的有效期
        re_identify_validity.setOnClickListener(view -> {
            timeOptions = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            timeOptions.setCyclic(false);
            timeOptions.setCancelable(true);
            timeOptions.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date) {
                    // Unlike the other two dates, doSubmit decides whether this one is set by
                    // looking for 请 rather than YY.
                    et_identify_validity.setTextColor(Color.parseColor("#333333"));
                    et_identify_validity.setText(DateUtils.getReqDate(date));
                }
            });
            timeOptions.show();

        });
    }

    /**
     * Pre-fills the phone from the mobile extra; when the extra is absent the field keeps its
     * layout text.
     */
    private void initMobile() {
        if (getIntent().getStringExtra("mobile") != null)
            etPhone.setText(getIntent().getStringExtra("mobile"));
    }

    /**
     * The occupation hint and colors are captured once, before any listener runs, so that a change
     * of industry can put the occupation field back to its initial look.
     */
    private void setSelect() {
        final CharSequence occupationHint = tvOccupation.getText();
        final ColorStateList occupationColor = tvOccupation.getTextColors();
        //资金来源
        reSource.setOnClickListener(view -> {
            closeallKeybord(this);
            proOptions = new OptionsPickerView(this);
            ArrayList<String> list = new ArrayList<>();
            // The list is read from the intent on every tap, and the loop dereferences it, so the
            // sources extra must be present.
            List<ShowSubscribeData.CapitalSourceBean> sources= (List<ShowSubscribeData.CapitalSourceBean>) getIntent().getSerializableExtra("sources");
            for (ShowSubscribeData.CapitalSourceBean bean:sources
                 ) {
                list.add(bean.getName());
            }
            //选项1
            proOptions.setPicker(list);

            //控制循环滚动
            proOptions.setCyclic(false);
            //设置可否点击监听事件
            proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    tvSourceFund.setTextColor(Color.parseColor("#282829"));
                    // The shown value is the part after the first slash of the chosen name; for
                    // "A/B" the field shows "B". A name with no slash has no index 1 and the split
                    // throws.
                    tvSourceFund.setText(list.get(options1).split("/")[1]);
                }
            });
            proOptions.show();
        });
        //所属行业
        reIndustry.setOnClickListener(view -> {
            closeallKeybord(this);
            proOptions = new OptionsPickerView(this);
            ArrayList<String> list = new ArrayList<>();
            ArrayList<String> list1 = new ArrayList<>();
            List<ShowSubscribeData.IndustryBean> industrys = (List<ShowSubscribeData.IndustryBean>) getIntent().getSerializableExtra("industrys");
            for (ShowSubscribeData.IndustryBean bean:industrys) {
               // The wheel shows "name/name_en" while list1 keeps only name_en at the same index.
               // The picked position therefore maps straight to the English text written into the
               // field.
               list.add(bean.getName()+ "/"+bean.getName_en());
               list1.add(bean.getName_en());
            }
            //选项1
            proOptions.setPicker(list);

            //控制循环滚动
            proOptions.setCyclic(false);
            //设置可否点击监听事件
            proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    tvIndustry.setTextColor(Color.parseColor("#282829"));
                    tvIndustry.setText(list1.get(options1));
                    // The chosen industry position is kept so the occupation picker can list that
                    // industry's careers from the same "industrys" extra. A different industry
                    // clears the occupation picked for the previous one.
                    if (mindustry_index != options1) {
                        tvOccupation.setText(occupationHint);
                        tvOccupation.setTextColor(occupationColor);
                    }
                    mindustry_index=options1;
                }
            });
            proOptions.show();
        });
        //所属职业
        reOccupation.setOnClickListener(view -> {
            closeallKeybord(this);
            // The occupation picker needs an industry first, because its list comes from the
            // careers of the industry at mindustry_index.
            if (tvIndustry.getText().toString().contains("请选择")) {
                ToastHelper.toast("请先选择行业");
            } else {
                ArrayList<String> list = new ArrayList<>();
                ArrayList<String> list1 = new ArrayList<>();
                proOptions = new OptionsPickerView(this);
                List<ShowSubscribeData.IndustryBean> industrys = (List<ShowSubscribeData.IndustryBean>) getIntent().getSerializableExtra("industrys");
                // mindustry_index is the industry position stored by the industry listener, so the
                // careers shown always belong to the last industry picked.
                for (ShowSubscribeData.IndustryBean.CareersBean bean:industrys.get(mindustry_index).getCareers()) {
                    list.add(bean.getName()+"/"+bean.getName_en());
                    list1.add(bean.getName_en());
                }
                //选项1
                proOptions.setPicker(list);

                //控制循环滚动
                proOptions.setCyclic(false);
                //设置可否点击监听事件
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        tvOccupation.setTextColor(Color.parseColor("#282829"));
                        tvOccupation.setText(list1.get(options1));
                    }
                });
                proOptions.show();
            }
        });
        //选择地区
        re_located.setOnClickListener(view -> {
            closeallKeybord(this);
            proOptions = new OptionsPickerView(this);
            List<String>  list = new ArrayList<>();

            // The second wheel's lists come from each area's getMItems, at the same index as the
            // area name in list.
            final List<List<String>>  list1 = new ArrayList<>();
            List<ShowSubscribeData.AreasBean>  areas = (List<ShowSubscribeData.AreasBean> ) getIntent().getSerializableExtra("areas");
            for (int i = 0; i <areas.size(); i++) {
                list.add(areas.get(i).getMName());
                list1.add(areas.get(i) .getMItems());
            }
            proOptions.setPicker(list, list1, true);

            //控制循环滚动
            proOptions.setCyclic(false);
            //设置可否点击监听事件
            proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    tv_locate.setTextColor(Color.parseColor("#282829"));
                    // Skips the write when the second-wheel position lies past the chosen area's
                    // item list. For example, an area with no items gives size 0 and options2 0,
                    // so the text stays unchanged even though its color was already set.
                    if (list1.get(options1).size() <= options2) {
                        return;
                    }
                    // The area name and item are joined with two spaces, converted by
                    // Cn2Spell.getSelling and then upper-cased as a whole.
                    tv_locate.setText(Cn2Spell.getSelling(list.get(options1) + "  " + list1.get(options1).get(options2)).toUpperCase());
                }
            });
            proOptions.show();
        });
        //护照照片
        re_img_passport.setOnClickListener(view -> {
            closeallKeybord(this);
            isPassport = true;
            BottomSheet6 bottomSheet = new BottomSheet6();
            Bundle args = new Bundle();
            args.putInt("type", 0);
            bottomSheet.setArguments(args);
            // The sheet is added without a container under the tag bottomSheet. The choice comes
            // back through onSlectClick, the BottomSheet6 listener method this activity
            // implements.
            getSupportFragmentManager().beginTransaction().add(bottomSheet, "bottomSheet").commit();
        });

        //身份证照片
        re_img_identify.setOnClickListener(view -> {
            closeallKeybord(this);
            isPassport = false;
            BottomSheet6 bottomSheet = new BottomSheet6();
            Bundle args = new Bundle();
            args.putInt("type", 0);
            bottomSheet.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(bottomSheet, "bottomSheet").commit();
        });
    }

    /**
     * Steps 1 to 3 match the next handlers set by initStep(0) to initStep(2). Each check returns
     * at the first failure with a toast, so the user sees one message at a time; steps 1 and 2
     * then move on, and step 3 sends the request.
     */
    private void doSubmit(int step){
        switch (step){
            case 1:
                if (TextUtils.isEmpty(tvSurname.getText().toString())) {
                    ToastHelper.toast("请输入姓的汉语拼音");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastHelper.toast("请输入名的汉语拼音");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastHelper.toast("请输入电话号码");
                    return;
                }
                if (etBirth.getText().toString().contains("YY")) {
                    ToastHelper.toast("请选择出生日期");
                    return;
                }
                if (TextUtils.isEmpty(etEmail.getText().toString())) {
                    ToastHelper.toast("请输入电子邮箱");
                    return;
                }
                // The format check runs on the trimmed email, the same form that is sent on
                // submit.
                if (!DortatiaUtils.checkEmail(etEmail.getText().toString().trim())) {
                    ToastHelper.toast("请输入正确的电子邮箱");
                    return;
                }
                // The three picker fields still show text containing 选择 until a value is picked.
                if (tvSourceFund.getText().toString().contains("选择")) {
                    ToastHelper.toast("请选择资金来源");
                    return;
                }
                if (tvIndustry.getText().toString().contains("选择")) {
                    ToastHelper.toast("请选择行业");
                    return;
                }
                if (tvOccupation.getText().toString().contains("选择")) {
                    ToastHelper.toast("请选择职业");
                    return;
                }
                initStep(1);
                break;
            case 2:
                if (TextUtils.isEmpty(et_passport.getText().toString())) {
                    ToastHelper.toast("请输入护照号");
                    return;
                }
                if (et_validity.getText().toString().contains("YY")) {
                    ToastHelper.toast("请选择您的有效期");
                    return;
                }
                // The tip image disappears only on a successful passport upload, so a visible tip
                // means img_passporturl is still unset.
                if (img_passwort_tips.getVisibility() == View.VISIBLE) {
                    ToastHelper.toast("请上传您的护照");
                    return;
                }
                initStep(2);
                break;
            case 3:
                if (et_identify_validity.getText().toString().contains("请")) {
                    ToastHelper.toast("请选择您的有效期");
                    return;
                }
                if (TextUtils.isEmpty(et_identity_num.getText().toString())) {
                    ToastHelper.toast("请输入您的身份证号");
                    return;
                }
                // Reached only with a non-empty number; the format rule is in
                // DortatiaUtils.checkIdentityNum.
                if (!DortatiaUtils.checkIdentityNum(et_identity_num.getText().toString())) {
                    ToastHelper.toast("请输入正确的身份证号");
                    return;
                }
                if (img_identify_tips.getVisibility() == View.VISIBLE) {
                    ToastHelper.toast("请上传您的身份证");
                    return;
                }
                if (tv_locate.getText().toString().contains("选择")) {
                    ToastHelper.toast("请选择您的选择地区");
                    return;
                }
                if (TextUtils.isEmpty(et_identity_address.getText().toString())) {
                    ToastHelper.toast("请输入您的详细地址");
                    return;
                }
                if (TextUtils.isEmpty(et_identity_postcode.getText().toString())) {
                    ToastHelper.toast("请输入您的邮编");
                    return;
                }
                // Converts the address here as well as on focus loss, because the field may still
                // be focused when next is tapped.
                et_identity_address.setText(getPingYin(et_identity_address.getText().toString()));
                TCAgent.onEvent(this, "认购个人信息", "提交个人信息表单");
                // The dialog is dismissed both in doOnError and in the success handler, so it
                // closes whichever way the request ends.
                ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(this, "提交基本信息...");
                dialog.show();
                // The text fields are trimmed, while the picker texts, address and postcode are
                // sent as shown. Both image URLs are set by this point, because each is assigned
                // in the same callback that hides its tip.
                RetroAdapter.getService().getSubscribeApply(getIntent().getStringExtra("id"), tvSurname.getText().toString().trim(),
                        etName.getText().toString().trim(), etBirth.getText().toString().trim(),
                        etEmail.getText().toString().trim(), etPhone.getText().toString().trim(), tvSourceFund.getText().toString(),
                        tvIndustry.getText().toString(), tvOccupation.getText().toString(), et_passport.getText().toString().trim(),
                        et_validity.getText().toString().trim(), img_passporturl, et_identity_num.getText().toString().trim(),
                        et_identify_validity.getText().toString().trim(), img_identifyurl, tv_locate.getText().toString(),
                        et_identity_address.getText().toString(), et_identity_postcode.getText().toString(), getIntent().getStringExtra("amount"),
                        getIntent().getStringExtra("parts"))
                        .subscribeOn(Schedulers.io())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .filter(model -> (model != null))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                dialog.dismiss();
                            }
                        })
                        .subscribe(data -> {
                            dialog.dismiss();
                            // Code 100 with a data body opens the signing screen with the order
                            // number, the id as a string and the whole result. finish then removes
                            // this form from the back stack; any other reply shows the server
                            // message.
                            if (data.getCode() == 100 && data.getData() != null) {
                                OnlineSignActivity.openSignActivity(this, ((ApplyResultData) data.getData()).getOrder_no() , ((ApplyResultData) data.getData()).getId()+ "",data.getData());
                                finish();
                            } else {
                                ToastHelper.toast(data.getMsg());
                            }
                        }, Throwable::printStackTrace);
                break;
        }
    }

    /**
     * Defaults to 0 and is updated by the industry picker; the occupation picker reads it.
     */
    int mindustry_index;
    /**
     * Values 0, 1 and 2 each show one container, one circle and one line, highlight one label and
     * rebind next. Any other value changes nothing.
     */
    private void initStep(int mType) {
        switch (mType) {
            case 0:
                include_infomation.setVisibility(View.VISIBLE);
                include_passport.setVisibility(View.GONE);
                includ_identify.setVisibility(View.GONE);
                tvTips.setText("注意:您所填写的信息须为英文信息");
                circle1.setVisibility(View.VISIBLE);
                circle2.setVisibility(View.INVISIBLE);
                circle3.setVisibility(View.INVISIBLE);
                vwLine1.setVisibility(View.VISIBLE);
                vwLine2.setVisibility(View.INVISIBLE);
                vwLine3.setVisibility(View.INVISIBLE);
                tvUppassort.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                // At step 0 tvUpinfo is highlighted, at step 1 tvUppassort, and at step 2
                // tvUpidentity.
                tvUpinfo.setTextColor(getResources().getColor(R.color.color_1682e1));
                tvUpidentity.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                next.setOnClickListener(view -> doSubmit(1));
                break;
            case 1:
                include_infomation.setVisibility(View.GONE);
                include_passport.setVisibility(View.VISIBLE);
                includ_identify.setVisibility(View.GONE);
                tvTips.setText("请上传您的护照信息页照片");
                circle1.setVisibility(View.INVISIBLE);
                circle2.setVisibility(View.VISIBLE);
                circle3.setVisibility(View.INVISIBLE);
                vwLine1.setVisibility(View.INVISIBLE);
                vwLine2.setVisibility(View.VISIBLE);
                vwLine3.setVisibility(View.INVISIBLE);
                tvUppassort.setTextColor(getResources().getColor(R.color.color_1682e1));
                tvUpinfo.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                tvUpidentity.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                next.setOnClickListener(view -> doSubmit(2));
                break;
            case 2:
                include_infomation.setVisibility(View.GONE);
                include_passport.setVisibility(View.GONE);
                includ_identify.setVisibility(View.VISIBLE);
                tvTips.setText("请上传您的身份证照片");
                circle1.setVisibility(View.INVISIBLE);
                circle2.setVisibility(View.INVISIBLE);
                circle3.setVisibility(View.VISIBLE);
                vwLine1.setVisibility(View.INVISIBLE);
                vwLine2.setVisibility(View.INVISIBLE);
                vwLine3.setVisibility(View.VISIBLE);
                tvUppassort.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                tvUpinfo.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                tvUpidentity.setTextColor(getResources().getColor(R.color.color_1682e1));
                next.setOnClickListener(view -> doSubmit(3));
                break;
        }
    }

    /**
     * Back navigation walks the steps using the circle that is visible. circle3 leads to step 1,
     * circle2 leads to step 0, and from step 0 the activity finishes.
     */
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(view -> {
            if (circle3.getVisibility()==View.VISIBLE) {
                initStep(1);
            } else if (circle2.getVisibility()==View.VISIBLE) {
                initStep(0);
            } else {
                finish();
            }
        });
        toolbar_title.setText("基本信息");
    }

    /**
     * Unbinding clears every view field through the generated ViewBinder once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Type 0 selects the camera and any other type selects the gallery. The choice is stored
     * before the permission check because the callbacks run later.
     */
    @Override
    public void onSlectClick(int type, int mPosition) {
        if (type == 0) {
            isCamera = true;
        } else {
            isCamera = false;
        }
        doPermissionCheck();
    }

    /**
     * Builds the helper again on each call and requests storage access; the callbacks below then
     * carry on the photo flow.
     */
    private void doPermissionCheck() {
        permissionHelper = PermissionHelper.getInstance(this);
        permissionHelper.setForceAccepting(true)
                .request(permissionArrays);
    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {
        // Compares the last name granted with the last one requested. With the single storage
        // permission they match once it is granted, and a mismatch asks again.
        boolean contrast = permissionName[permissionName.length - 1].equals(permissionArrays[permissionSize - 1]);
        if (!contrast) {
            doPermissionCheck();
        } else {
            doYourThings();
        }
    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {
    }

    /**
     * A permission that is already held skips the prompt and goes straight to the camera or
     * gallery.
     */
    @Override
    public void onPermissionPreGranted(@NonNull String permissionsName) {
        doYourThings();
    }

    /**
     * Asks again after the helper's explanation step, with no screen of this activity's own.
     */
    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {
        permissionHelper.requestAfterExplanation(permissionName);
    }

    /**
     * Collects the messages for the declined permission and every later one, each joined by a
     * newline, and shows them in a toast at the last index. With the single entry, i is 0, the
     * name matches, the storage message is added and shown, and then the settings page opens.
     */
    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {
        StringBuilder builder = new StringBuilder();
        boolean letSay = false;
        for (int i = 0, size = permissionArrays.length; i < size; ++i) {
            if ((permissionArrays[i].equals(permissionName) || letSay) && i < infoSize) {
                builder.append(getString(permissionInfo[i]));
                letSay = true;
            }
            if ((i == size - 1)) {
                // An empty builder means the declined name was not in permissionArrays, so a
                // generic toast is shown.
                if ("".equals(builder.toString())) {
                    ToastHelper.toast("请打开权限");
                } else {
                    ToastHelper.toast(builder.toString());
                }
            } else {
                if (!"".equals(builder.toString())) {
                    builder.append("\n");
                }
            }
        }
        // Opens this package's app details settings; onActivityResult re-runs the permission check
        // when the user returns.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_SETTING);
    }


    /**
     * With no runtime permission needed, the photo action runs at once.
     */
    @Override
    public void onNoPermissionNeeded() {
        doYourThings();
    }

    /**
     * Forwards the system result to the helper, which decides which of the permission callbacks
     * above to call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Dispatches on isCamera, which the last onSlectClick set.
     */
    private void doYourThings() {
        if (isCamera) {
            doCamera();
        } else {
            doPicture();
        }
    }

    /**
     * Needs mounted external storage. The output URI is kept in the static
     * ImageUtils.imageUriFromCamera because the camera may return no intent, and onActivityResult
     * rebuilds the photo's location from this URI.
     */
    private void doCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ImageUtils.imageUriFromCamera = ImageUtils.createImagePathUri(this);
            //用于保存调用相机拍照后所生成的文件
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    ImageUtils.imageUriFromCamera);
            //跳转到调用系统相机
            startActivityForResult(intent,
                    5001);
        } else {
            ToastHelper.toast("没有SD卡");
        }
    }

    /**
     * Opens the photo picker allowing one image; the result comes back through
     * mOnHanlderResultCallback.
     */
    private void doPicture() {
        KeyboardUtils.isSoftInputShow(this);
        PhotoFinal.openMuti(initConfig(), mOnHanlderResultCallback, 1);
    }

    /**
     * Passed to the picker as its selected list and cleared after a successful pick, so the next
     * picker opens with nothing selected.
     */
    private ArrayList<String> sekectList = new ArrayList<>();
    private ArrayList<String> strLists1 = new ArrayList<>();

    /**
     * The last uploaded image URL, built as the token's image domain, a slash and the upload key.
     */
    String imgStr = "";

    /**
     * The picker is limited to one image, and PhotoFinal.init registers the config before openMuti
     * uses it.
     */
    private FunctionConfig initConfig() {
        // 配置功能
        final FunctionConfig config = new FunctionConfig.Builder()
                .setMaxSize(1)
                .setSelected(sekectList)
                .setContext(this)
                .setTakePhotoFolder(null)
                .build();
        PhotoFinal.init(config);
        return config;
    }

    /**
     * Only results with request code IMAGE start an upload; failures show the picker's error
     * message.
     */
    private PhotoFinal.OnHanlderResultCallback mOnHanlderResultCallback = new PhotoFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (reqeustCode == IMAGE) {
                sekectList.clear();
                for (PhotoInfo p : resultList
                        ) {
                    strLists1.add(p.getPhotoPath());
                }
                uploadImageToQiniu(resultList,0);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(InformationActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Shows the overlay first so the user sees progress during both the token request and the
     * upload.
     */
    private void uploadImageToQiniu(List<PhotoInfo> resultList,int mPosition) {
        re_upimg.setVisibility(View.VISIBLE);
        doDiGui(resultList);
    }

    /**
     * Uploads only the first picked photo, so the list must not be empty. The overlay is hidden on
     * each ending: upload done, upload rejected, bad token reply or token error.
     */
    private void doDiGui(List<PhotoInfo> resultList) {
        RetroAdapter.getService().getFiletoken().subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(model -> (model != null))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        re_upimg.setVisibility(View.GONE);
                        ToastHelper.toast("上传失败");
                    }
                })
                .subscribe(data -> {
                    // A fresh upload token is fetched for every image. Without code 100 and a data
                    // body nothing is uploaded, the tip stays visible and the step check keeps
                    // blocking. Token failures hide the overlay and show a message.
                    if (data.getCode() == 100 && data.getData() != null) {
                        UploadManager uploadManager = new UploadManager();
                        // The file is compressed before upload, and the bytes go to the upload key
                        // given with the token.
                        byte[] bytes = compressImage(resultList.get(0).getPhotoPath());
                        uploadManager.put(bytes, data.getData().getUrl_key(), data.getData().getUp_token(), new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // On status 200 the URL joins domain and key; for domain d and key
                                // k it becomes "d/k". Only this branch hides a tip and stores a
                                // URL.
                                if (info.statusCode == 200) {
                                    imgStr = data.getData().getImg_domain() + "/" + key;
                                    re_upimg.setVisibility(View.GONE);
                                    // isPassport is read when the upload completes, so the slot
                                    // follows the last image row the user tapped.
                                    if (isPassport) {
                                        img_passwort_tips.setVisibility(View.GONE);
                                        img_passwort.loadImage(imgStr);
                                        img_passporturl=imgStr;
                                    } else {
                                        img_identify_tips.setVisibility(View.GONE);
                                        img_identify.loadImage(imgStr);
                                        img_identifyurl=imgStr;
                                    }
                                } else {
                                    // A non-200 status only hides the overlay; the tip stays
                                    // visible, so the step check still asks for a photo.
                                    re_upimg.setVisibility(View.GONE);
                                }
                            }
                        }, null);
                    } else {
                        re_upimg.setVisibility(View.GONE);
                        ToastHelper.toast("上传失败");
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Builds a thumbnail from the file with BitmapUtils.createThumbnail, compresses it and returns
     * its bytes as the upload body.
     */
    public byte[] compressImage(String path) {
        Bitmap bitmap = BitmapUtils.createThumbnail(path, 300);
        Bitmap bitmap1 = BitmapUtils.compressImage(bitmap);
        return BitmapUtils.convertIconToByte(bitmap1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled result, other than from the settings page, is ignored
        // before the permission helper or the upload code sees it.
        if (resultCode == Activity.RESULT_CANCELED && requestCode != REQUEST_SETTING)
            return;
        // The helper sees every result that is not cancelled, and the settings result even when
        // cancelled.
        permissionHelper.onActivityForResult(requestCode);
        if (requestCode == REQUEST_SETTING) {
            doPermissionCheck();
        }
        // For a gallery result the file path is read from the media DATA column. With no cursor,
        // the URI path is used only if it contains one of the four listed extensions, matched
        // case-sensitively.
        if (requestCode == IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
            if (c == null) {
                if (uri.getPath().contains(".jpg") || uri.getPath().contains(".png") ||
                        uri.getPath().contains(".JPEG") ||
                        uri.getPath().contains(".PNG")) {
                    doDiGui(uri.getPath());
                }
            } else if (!c.moveToFirst()) {
                c.close();
            } else {
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                doDiGui(picturePath);
            }
        } else if (data == null) {
            doDiGui(getRealPathFromUri(this, Uri.parse("content://media" + ImageUtils.imageUriFromCamera.getPath())));
        } else {
            doDiGui(getRealPathFromUri(this, data.getData()));
        }
    }

    /**
     * Path-based twin of the list upload. It neither shows nor hides re_upimg and shows no message
     * when the token or upload fails; only a successful upload changes the screen, by filling the
     * slot that isPassport selects.
     */
    private void doDiGui(String imgPath) {
        RetroAdapter.getService().getFiletoken().subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(model -> (model != null))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .subscribe(data -> {
                    if (data.getCode() == 100 && data.getData() != null) {
                        UploadManager uploadManager = new UploadManager();
                        byte[] bytes = compressImage(imgPath);
                        uploadManager.put(bytes, data.getData().getUrl_key(), data.getData().getUp_token(), new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                if (info.statusCode == 200) {
                                    imgStr = data.getData().getImg_domain() + "/" + key;
                                    if (isPassport) {
                                        img_passwort_tips.setVisibility(View.GONE);
                                        img_passwort.loadImage(imgStr);
                                        img_passporturl=imgStr;
                                    } else {
                                        img_identify_tips.setVisibility(View.GONE);
                                        img_identify.loadImage(imgStr);
                                        img_identifyurl=imgStr;
                                    }
                                }
                            }
                        }, null);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor or no rows.
     * The finally block closes the cursor on every path, including when getColumnIndexOrThrow
     * throws for a missing column.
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
     * Hides the keyboard only when the input manager is active and some view has focus. Every
     * picker row calls it first so that the keyboard does not cover the picker.
     */
    public static void closeallKeybord(Activity context) {
        // 关闭所有软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && context.getCurrentFocus() != null){
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A touch down outside the focused EditText hides the keyboard before the event is passed on.
     * Other actions go to the window first and fall back to onTouchEvent only when the window does
     * not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its box. For a
     * field at left 10, top 100, 200 wide and 50 high, a touch at (300, 120) returns true. The
     * comparisons are strict, so a touch exactly on an edge such as x 10 also counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            return !isInEt;
        }
        return false;
    }

    /**
     * The input is trimmed, then each character in the range U+4E00 to U+9FA5 is replaced by its
     * first reading in lowercase without tones, with ü written as v. Every other character is
     * copied unchanged, so "Ab" followed by one such character becomes "Ab" plus that reading.
     */
    public static String getPingYin(String src) {
        char[] chars;

        String[] readings;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE); // 不带声调
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        String result = "";
        // Null, empty or the literal text "null" gives "*" rather than an empty result.
        if (src == null || src.length() <= 0 || "null".equals(src)) {
            return "*";
        }
        chars = src.trim().toCharArray();
        int length = chars.length;
        try {
            for (int i = 0; i < length; i++) {
                // 判断是否为汉字字符
                if (java.lang.Character.toString(chars[i]).matches(
                        "[\\u4E00-\\u9FA5]+")) {
                    readings = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                    result += readings[0];
                } else {
                    result += java.lang.Character.toString(chars[i]);
                }
            }
            return result;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike the toolbar's navigation, which steps back through the form, this uses the inherited
     * back handling and then hides the upload overlay.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        re_upimg.setVisibility(View.GONE);
    }
}
