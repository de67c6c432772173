/*
 * Shows the detail page for one project. It reads the id from the launching intent, fetches the
 * record from the network service, fills the header, figures, HTML sections and two lists, then
 * wires share, booking and phone actions to that same loaded bean. Scrolling drives two things:
 * the header fades from transparent to opaque over the first 202 dip, and the tab for the section
 * currently in view is checked. Tapping a tab scrolls to its section, using the same offsets the
 * scroll logic checks against. The booking form keeps its budget id in mbudget and its country
 * code in mcode. doAppointment posts both with the name and phone fields. The submit button
 * switches between submitting and closing based on its current label text.
 */
package com.dortatia.dortatia.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.user.GetCountryCodeActivity;
import com.dortatia.dortatia.adapter.MigrateListAdapter;
import com.dortatia.dortatia.adapter.MigrateTipsAdapter;
import com.dortatia.dortatia.adapter.RelatedAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.MigrateDetailBean;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.model.ValueData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.utils.KeyboardUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.share.ShareManager;
import com.dortatia.dortatia.view.CommonWebView;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.ObservableScrollView;
import com.dortatia.dortatia.view.pickview.OptionsPickerView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 作用：移民详情
 */
public class MigrateDetailActivity extends BaseNewActivity {
    @Bind(R.id.tv_house_title)
    TextView tv_house_title;
    @Bind(R.id.ll_good_detail_header_main_container)
    View mMainContainer;
    @Bind(R.id.iv_good_detail_oval_back_btn)
    View mOvalBackBtn;
    @Bind(R.id.iv_share_btn_white)
    View iv_share_btn_white;
    @Bind(R.id.iv_im_btn_white)
    View iv_im_btn_white;
    @Bind(R.id.v_good_detail_header_divider)
    View mDivider;
    @Bind(R.id.iv_good_detail_oval_back_bg)
    ImageView iv_good_detail_oval_back_bg;
    @Bind(R.id.iv_good_detail_oval_back_bgs)
    ImageView iv_good_detail_oval_back_bgs;
    @Bind(R.id.iv_good_detail_oval_back_bgss)
    ImageView iv_good_detail_oval_back_bgss;
    @Bind(R.id.iv_share_btn)
    ImageView iv_share_btn;
    @Bind(R.id.sl_view)
    ObservableScrollView sl_view;
    @Bind(R.id.re_supernatant)
    RelativeLayout re_supernatant;
    @Bind(R.id.tap_infomation)
    RadioButton tap_infomation;
    @Bind(R.id.tab_taxes)
    RadioButton tab_taxes;
    @Bind(R.id.tab_process)
    RadioButton tab_process;
    @Bind(R.id.tap_detail)
    RadioButton tap_detail;
    @Bind(R.id.tap_related)
    RadioButton tap_related;
    @Bind(R.id.re_pro_info)
    RelativeLayout re_pro_info;
    @Bind(R.id.re_layout)
    RelativeLayout re_layout;
    @Bind(R.id.lin_detail_more)
    LinearLayout lin_detail_more;
    @Bind(R.id.lin_detail_process)
    LinearLayout lin_detail_process;
    @Bind(R.id.lin_detail_taxes)
    LinearLayout lin_detail_taxes;
    @Bind(R.id.lin_related)
    LinearLayout lin_related;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_cover)
    ImageView ivCover;
    @Bind(R.id.tv_seller_point)
    TextView tv_seller_point;
    @Bind(R.id.tv_service_value)
    TextView tv_service_value;
    @Bind(R.id.tv_price_value)
    TextView tv_price_value;
    @Bind(R.id.recycler_view_advantage)
    RecyclerView recycler_view_advantage;
    @Bind(R.id.tv_requirement)
    TextView tv_requirement;
    @Bind(R.id.tv_language)
    TextView tv_language;
    @Bind(R.id.tv_cycle)
    TextView tv_cycle;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.iv_develop)
    ImageView iv_develop;
    @Bind(R.id.tv_provider)
    TextView tv_provider;
    @Bind(R.id.tv_service_num)
    TextView tv_service_num;
    @Bind(R.id.tv_pro_info)
    TextView tv_pro_info;
    @Bind(R.id.webview_advantage)
    CommonWebView webview_advantage;
    @Bind(R.id.wb_condition)
    CommonWebView wb_condition;
    @Bind(R.id.wb_cost)
    CommonWebView wb_cost;
    @Bind(R.id.wb_material)
    CommonWebView wb_material;
    @Bind(R.id.wb_process)
    CommonWebView wb_process;
    @Bind(R.id.wb_other)
    CommonWebView wb_other;
    @Bind(R.id.lin_zixun)
    LinearLayout lin_zixun;
    @Bind(R.id.lin_call)
    LinearLayout lin_call;
    @Bind(R.id.img_fav)
    ImageView img_fav;
    @Bind(R.id.tv_holder)
    TextView tv_holder;
    @Bind(R.id.re_develop)
    RelativeLayout reDevelop;
    @Bind(R.id.re_dialog)
    RelativeLayout re_dialog;
    @Bind(R.id.lin_budget)
    LinearLayout lin_budget;
    @Bind(R.id.tv_budget)
    TextView tv_budget;
    @Bind(R.id.iv_close_dialog)
    ImageView iv_close_dialog;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_tel_remind)
    TextView tv_tel_remind;
    @Bind(R.id.et_dialog_phone)
    EditText et_dialog_phone;
    @Bind(R.id.et_dialog_name)
    EditText et_dialog_name;
    @Bind(R.id.tv_dialog_code)
    TextView tv_dialog_code;
    @Bind(R.id.iv_status)
    ImageView iv_status;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_status_tips)
    TextView tv_status_tips;
    @Bind(R.id.re_sheet)
    RelativeLayout re_sheet;
    @Bind(R.id.lin_sheet)
    LinearLayout lin_sheet;
    @Bind(R.id.tv_tag)
    TextView tv_tag;
    @Bind(R.id.recycler_view_like)
    RecyclerView recycler_view_like;
    @Bind(R.id.recycler_view_related)
    RecyclerView recycler_view_related;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    //预约用到的
    String mbudget="";
    /**
     * A new picker is built on every tap of the budget row, so this field only ever holds the most
     * recently opened picker.
     */
    private OptionsPickerView proOptions;
    /**
     * Sent as the booking "code" parameter. It starts as "86" and is replaced only when the
     * country-code screen returns result code 2020.
     */
    private String mcode = "86";


    /**
     * Passes the id under the "house_id" extra, which getData reads back. The liked-projects list
     * also calls this to open another project's detail on top of the current one.
     */
    public static void openDetail(Context context, String id) {
        Intent intent = new Intent(context, MigrateDetailActivity.class);
        intent.putExtra("house_id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_migrate_detail;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Tapping the error panel retries the whole fetch, which hides the panel and shows the
        // loading view again.
        errorView.setOnClickListener(v -> getData());
        // The header container and divider start fully transparent so the header matches scroll
        // position 0 before any scroll event arrives.
        mMainContainer.setAlpha(0);
        mDivider.setAlpha(0);
        mOvalBackBtn.setOnClickListener(v -> finish());
        // The scroll listener and tab clicks are wired before the fetch starts, so they exist
        // before any content is laid out.
        setScrollListener();
        getData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    /**
     * Fetches the detail on an io thread and delivers it on the main thread. The subscription is
     * tied to the activity's DESTROY event, and null responses are filtered out before the result
     * handler runs.
     */
    private void getData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The id comes from the intent extra that openDetail sets.
        String id = getIntent().getStringExtra("house_id");
        RetroAdapter.getService().getMigrateDetail(id)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // On a request error, the loading view is hidden and the error panel is shown,
                    // so a tap on the panel can retry.
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }).subscribe(base -> {
            // Only a response with code 100 and non-null data counts as success. Any other code,
            // or missing data, shows the error panel instead of content.
            if (base.getCode() == 100 && base.getData() != null) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                // renderData runs before setEvents, and both receive the same bean, so every click
                // handler below reads the data that is on screen.
                renderData(base.getData());
                setEvents(base.getData());
            } else {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        }, Throwable::printStackTrace);
    }

    //设置某些事件
    private void setEvents(MigrateDetailBean bean) {
        // Share does nothing when the bean has no share block. Otherwise its url, title,
        // description and image are copied into a ShareInfo for the share sheet.
        iv_share_btn.setOnClickListener(v -> {
            //分享
            if (bean.getShare() != null) {
                ShareInfo shareInfo = new ShareInfo(bean.getShare().getUrl(), bean.getShare().getTitle(), bean.getShare().getDesp(), bean.getShare().getImg());
                new ShareManager.Builder(MigrateDetailActivity.this, shareInfo)
                        .build().show();
            }
        });

        tv_dialog_code.setOnClickListener(view -> {
            // Request code 200 starts the country-code picker. onActivityResult does not check
            // this code, only the result code 2020.
            startActivityForResult(new Intent(this, GetCountryCodeActivity.class), 200);
        });

        tv_submit.setOnClickListener(view -> {
            // The button label doubles as the dialog state. After any booking reply, doAppointment
            // sets it to "完成". The next tap then closes the dialog, restores the submit label and
            // shows the form sheet again instead of posting.
            if (tv_submit.getText().toString().equals("完成")) {
                re_dialog.setVisibility(View.GONE);
                tv_submit.setText("预约咨询");
                re_sheet.setVisibility(View.VISIBLE);
                lin_sheet.setVisibility(View.GONE);
            } else {
                // Checks run in this order: name, then phone, then budget. Only the first empty
                // one is reported. Booking starts only when all three are set, and mbudget is set
                // only by choosing from the picker.
                if (TextUtils.isEmpty(et_dialog_name.getText().toString())) {
                    ToastHelper.toast("请输入姓名");
                } else if (TextUtils.isEmpty(et_dialog_phone.getText().toString())) {
                    ToastHelper.toast("请输入手机号码");
                } else if (TextUtils.isEmpty(mbudget)) {
                    ToastHelper.toast("请选择移民预算");
                } else {
                    doAppointment(bean.getProject_number());
                }
            }
        });
        tv_holder.setOnClickListener(view -> {
            re_dialog.setVisibility(View.GONE);
        });
        // A null contact becomes an empty string, so the reminder text and the span length stay
        // valid.
        String contact = bean.getContact() == null ? "" : bean.getContact();
        SpannableStringBuilder style = new SpannableStringBuilder("如需直接咨询，可拨打" + contact);
        // The colour span starts at the length of the phone_pre string resource and covers
        // contact.length() characters. With an empty contact, it covers zero characters.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#15ba68")), getResources().getString(R.string.phone_pre).length(), getResources().getString(R.string.phone_pre).length() + contact.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_tel_remind.setText(style);
        tv_tel_remind.setOnClickListener(view -> {
            Intent dial = new Intent("android.intent.action.DIAL");
            // A null or empty contact falls back to a fixed number, so the dial screen always
            // opens with some tel: URI.
            dial.setData(bean.getContact() != null && !TextUtils.isEmpty(bean.getContact()) ? Uri.parse("tel:" + bean.getContact()) : Uri.parse("tel:400-000-0000"));
            startActivity(dial);
        });
        iv_close_dialog.setOnClickListener(view -> {
            KeyboardUtils.closeallKeybord(this);
            re_dialog.setVisibility(View.GONE);
        });
        lin_budget.setOnClickListener(view -> {
            //收起键盘
            KeyboardUtils.closeallKeybord(this);
                // The picker lists the budget names in bean order, and the selection index is
                // mapped back into that same list to get the id.
                proOptions = new OptionsPickerView(this);
                final ArrayList<String> list = new ArrayList<>();
                for (ValueData valueData : bean.getBudget()) {
                    list.add(valueData.getName());
                }
                proOptions.setPicker(list);
                proOptions.setCyclic(false);
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        tv_budget.setText(list.get(options1));
                        // options1 indexes both the displayed names and bean.getBudget(), because
                        // the list was built from that collection in order. For example, picking
                        // the second row sets tv_budget to its name and mbudget to
                        // budget.get(1).getId().
                        mbudget = bean.getBudget().get(options1).getId();
                    }
                });
                proOptions.show();
        });
        lin_zixun.setOnClickListener(view -> {
            // Dials the contact directly from the bottom bar, separately from the dialog's
            // reminder link and its fallback number.
            IntentUtils.dailPhone(this, bean.getContact());
        });
        lin_call.setOnClickListener(view -> {
            // Only shows the booking dialog. The form keeps whatever was typed earlier, because
            // fields are cleared only after a successful booking.
            re_dialog.setVisibility(View.VISIBLE);
        });
        reDevelop.setOnClickListener(view -> {
            // Opens the provider's page using the bean's passport id.
            MigrateCompanyActivity.openDetail(this, bean.getPassport_id());
        });

    }

    //预约接口
    private void doAppointment(String projectNumber) {
        // The progress dialog is shown before the request and dismissed on both the result path
        // and the error path.
        ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(MigrateDetailActivity.this, "正在预约中...");
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("name", et_dialog_name.getText().toString().trim());
        bodyParams.put("tel", et_dialog_phone.getText().toString().trim());
        // The booking is keyed by the bean's project number rather than the house_id extra that
        // the page was loaded with.
        bodyParams.put("id", projectNumber);
        bodyParams.put("budget", mbudget);
        bodyParams.put("code", mcode);
        dialog.show();
        // The reply is handled on the main thread and tied to DESTROY, the same as the detail
        // fetch.
        RetroAdapter.getService().getBookIndex(bodyParams).
                subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> dialog.dismiss())
                .subscribe(base -> {
                    dialog.dismiss();
                    // Any reply switches the dialog to the result sheet and relabels the button.
                    // Only the code-100 branch clears the name, phone and budget. A failed booking
                    // keeps the input so the user can resubmit.
                    tv_submit.setText("完成");
                    re_sheet.setVisibility(View.INVISIBLE);
                    lin_sheet.setVisibility(View.VISIBLE);
                    // Code 100 shows the success icon and text. Any other code shows the failure
                    // icon and asks the user to resubmit.
                    if (base.getCode() == 100) {
                        et_dialog_name.setText("");
                        et_dialog_phone.setText("");
                        mbudget="";
                        tv_budget.setText("");
                        iv_status.setImageResource(R.drawable.agent_right);
                        tv_status.setText("提交预约成功");
                        tv_status_tips.setText("专属顾问将及时与您联系，请保持手机畅通");
                    } else {
                        iv_status.setImageResource(R.drawable.agent_wrong);
                        tv_status.setText("提交预约失败");
                        tv_status_tips.setText("网络原因,请重新提交");
                    }
                }, Throwable::printStackTrace);
    }

    private void setScrollListener() {
        sl_view.setScrollViewListener(new ObservableScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Past 202 dip, the status bar and header are fully opaque and the floating tab
                // bar is shown. At or below it, the tab bar is hidden and both fade in proportion.
                if (y > DisplayUtil.dip2px(202)) {
                    ImmersionBar.with(MigrateDetailActivity.this).statusBarColorTransform(R.color.white).statusBarAlpha((float) 1.0).keyboardEnable(true).init();
                    process(1);
                    re_supernatant.setVisibility(View.VISIBLE);
                } else {
                    re_supernatant.setVisibility(View.GONE);
                    // The ratio is y over the 202-dip threshold in pixels. On a device where that
                    // threshold is 606 px, y = 303 gives 0.5, so the header is half visible and
                    // the white back buttons are half faded.
                    ImmersionBar.with(MigrateDetailActivity.this).statusBarColorTransform(R.color.white).keyboardEnable(true).statusBarAlpha((float) y / DisplayUtil.dip2px(202)).init();
                    process((float) y / DisplayUtil.dip2px(202));
                }
                // The first test catches positions above the info section. After that, sections
                // are tested from the bottom up, so the lowest section whose top minus 93 dip has
                // been reached wins. For example, a y past both the taxes and process offsets
                // checks the process tab.
                if (y <= re_pro_info.getTop() - DisplayUtil.dip2px(93)) {
                    tap_infomation.setChecked(true);
                } else if (y >= lin_related.getTop() - DisplayUtil.dip2px(93)) {
                    tap_related.setChecked(true);
                } else if (y >= lin_detail_more.getTop() - DisplayUtil.dip2px(93)) {
                    tap_detail.setChecked(true);
                } else if (y >= lin_detail_process.getTop() - DisplayUtil.dip2px(93)) {
                    tab_process.setChecked(true);
                } else if (y >= lin_detail_taxes.getTop() - DisplayUtil.dip2px(93)) {
                    tab_taxes.setChecked(true);
                } else if (y >= re_pro_info.getTop() - DisplayUtil.dip2px(93)) {
                    tap_infomation.setChecked(true);
                }
            }
        });
        // Each tab scrolls to its section's top minus the same 93 dip used above. Arriving there
        // makes the scroll listener check that same tab.
        tap_infomation.setOnClickListener(view -> {
            sl_view.smoothScrollTo(0, re_pro_info.getTop() - DisplayUtil.dip2px(93));
        });
        tab_taxes.setOnClickListener(view -> {
            sl_view.smoothScrollTo(0, lin_detail_taxes.getTop() - DisplayUtil.dip2px(93));
        });

        tab_process.setOnClickListener(view -> {
            sl_view.smoothScrollTo(0, lin_detail_process.getTop() - DisplayUtil.dip2px(93));
        });

        tap_detail.setOnClickListener(view -> {
            sl_view.smoothScrollTo(0, lin_detail_more.getTop() - DisplayUtil.dip2px(93));
        });

        tap_related.setOnClickListener(view -> {
            sl_view.smoothScrollTo(0, lin_related.getTop() - DisplayUtil.dip2px(93));
        });
    }

    /**
     * Fills every content view from one bean. The selling point is skipped when null, but the
     * other text fields are set directly from their getters.
     */
    private void renderData(MigrateDetailBean data) {
        tv_title.setText(data.getName());
        tv_tag.setText(data.getYimin_type());
        tv_house_title.setText(data.getName());
        GlideUtils.loadImg(this, ivCover, data.getCover_img());
        //特点优势
        if (data.getSelling_point() != null) {
            tv_seller_point.setText(data.getSelling_point());
        }
        //优势标签tips
        rendAdvantage(data.getYimin_advantage());
        //数据
        tv_price_value.setText(data.getInvest_price());
        tv_service_value.setText(data.getService_price());
        tv_type.setText(data.getIdentity_type_name());
        tv_cycle.setText(data.getAudit_cycle());
        tv_language.setText(data.getLanguage_ask());
        tv_requirement.setText(data.getResidence());
        //项目介绍
        webview_advantage.setScrollContainer(false);
        webview_advantage.setVerticalScrollBarEnabled(false); // 取消竖直滚动条
        webview_advantage.setHorizontalScrollBarEnabled(false); // 取消横向滚动条
        // Each section is loaded as HTML text with an empty base URL. Scrolling and scroll bars
        // are turned off on each web view first, so it sits inside sl_view.
        webview_advantage.loadDataWithBaseURL("", data.getAdvantage(), "text/html", "utf-8", "");
        //申请条件
        wb_condition.setScrollContainer(false);
        wb_condition.setVerticalScrollBarEnabled(false); // 取消竖直滚动条
        wb_condition.setHorizontalScrollBarEnabled(false); // 取消横向滚动条
        wb_condition.loadDataWithBaseURL("", data.getApply_condition(), "text/html", "utf-8", "");
        //投资费用
        wb_cost.setScrollContainer(false);
        wb_cost.setVerticalScrollBarEnabled(false); // 取消竖直滚动条
        wb_cost.setHorizontalScrollBarEnabled(false); // 取消横向滚动条
        wb_cost.loadDataWithBaseURL("", data.getCost(), "text/html", "utf-8", "");
        //申请材料
        wb_material.setScrollContainer(false);
        wb_material.setVerticalScrollBarEnabled(false); // 取消竖直滚动条
        wb_material.setHorizontalScrollBarEnabled(false); // 取消横向滚动条
        wb_material.loadDataWithBaseURL("", data.getMaterial(), "text/html", "utf-8", "");
        //申请流程
        wb_process.setScrollContainer(false);
        wb_process.setVerticalScrollBarEnabled(false); // 取消竖直滚动条
        wb_process.setHorizontalScrollBarEnabled(false); // 取消横向滚动条
        wb_process.loadDataWithBaseURL("", data.getFlow(), "text/html", "utf-8", "");
        //其他说明
        wb_other.setScrollContainer(false);
        wb_other.setVerticalScrollBarEnabled(false); // 取消竖直滚动条
        wb_other.setHorizontalScrollBarEnabled(false); // 取消横向滚动条
        wb_other.loadDataWithBaseURL("", data.getOther(), "text/html", "utf-8", "");
        //相关内容与猜你喜欢
        rendRelated(data);
    }

    //相关内容与猜你喜欢处理
    private void rendRelated(MigrateDetailBean data) {
        // Builds the related list first and then the liked list. Each gets its own manager and
        // adapter.
        rendMigrateRelate(data);
        rendMigrateLike(data);
    }

    //视频及关联文章
    private void rendMigrateRelate(MigrateDetailBean data) {
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Scrolling is turned off on this manager, as for the other two lists, so the list sits
        // inside the outer scroll view.
        manager.setScrollEnabled(false);
        recycler_view_related.setLayoutManager(manager);
        RelatedAdapter adapter = new RelatedAdapter(data.getArticle());
        recycler_view_related.setAdapter(adapter);
        // The video header is added only when a related video exists and has a title. Otherwise
        // the list shows the articles alone.
        if (data.getRelated_video() != null && data.getRelated_video().getTitle() != null) {
            // Inflating with the list's parent supplies layout parameters, and passing false keeps
            // the header unattached until the adapter adds it.
            View header = getLayoutInflater().inflate(R.layout.item_related_head, (ViewGroup) recycler_view_related.getParent(), false);
            adapter.addHeaderView(header);
            TextView tv_title = (TextView) header.findViewById(R.id.tv_title);
            TextView tv_name = (TextView) header.findViewById(R.id.tv_name);
            TextView tv_num = (TextView) header.findViewById(R.id.tv_num);
            tv_title.setText(data.getRelated_video().getTitle());
            ImageView iv_cover = (ImageView) header.findViewById(R.id.iv_cover);
            GlideUtils.loadRoundCornerCenterCropImg(this, iv_cover, data.getRelated_video().getCover_app(), DisplayUtil.dip2px(2));
            tv_name.setText(data.getRelated_video().getAuthor());
            // The play count is shown as live_num followed by the "播放" suffix.
            tv_num.setText(data.getRelated_video().getLive_num() + "播放");
            iv_cover.setOnClickListener(view -> {
            });
        }
    }

    //猜你喜欢
    private void rendMigrateLike(MigrateDetailBean data) {
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setScrollEnabled(false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_like.setLayoutManager(manager);
        MigrateListAdapter migrateListAdapter = new MigrateListAdapter(data.getHouse_like());
        recycler_view_like.setAdapter(migrateListAdapter);
        // The clicked position indexes into the bean's house_like list, which is the same list
        // given to the adapter.
        migrateListAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            openDetail(this, data.getHouse_like().get(position).getId());
        });
    }

    //绑定优势标签
    private void rendAdvantage(List<String> yimin_advantage) {
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setScrollEnabled(false);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view_advantage.setLayoutManager(manager);
        MigrateTipsAdapter migrateTipsAdapter = new MigrateTipsAdapter(yimin_advantage);
        recycler_view_advantage.setAdapter(migrateTipsAdapter);
    }

    /**
     * Receives a fraction from the scroll listener: 1 past the threshold, or y divided by the
     * threshold below it. It forwards that value to setAlpha.
     */
    public void process(float von) {
        float current = von;
        if (!TextUtils.isEmpty(current + "")) {
            setAlpha(current);
        }
    }

    /**
     * Cross-fades the two headers. The container and divider take alpha, and the white buttons and
     * oval backgrounds take 1 - alpha. For example, 0.25 gives 0.25 for the container and divider
     * and 0.75 for the buttons and backgrounds.
     */
    public void setAlpha(float alpha) {
        mMainContainer.setAlpha(alpha);
        mDivider.setAlpha(alpha);
        mOvalBackBtn.setAlpha(1 - alpha);
        iv_share_btn_white.setAlpha(1 - alpha);
        iv_im_btn_white.setAlpha(1 - alpha);
        iv_good_detail_oval_back_bg.setAlpha(1 - alpha);
        iv_good_detail_oval_back_bgs.setAlpha(1 - alpha);
        iv_good_detail_oval_back_bgss.setAlpha(1 - alpha);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2020 updates the code. The label gets a "+" prefix, while mcode keeps
        // the bare value that is sent with the booking.
        if (2020 == resultCode) {
            tv_dialog_code.setText("+" + data.getStringExtra("code_num"));
            mcode = data.getStringExtra("code_num");
        }
    }
}
