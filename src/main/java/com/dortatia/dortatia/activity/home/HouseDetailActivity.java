/*
 * Shows the detail screen for one property, identified by the "house_id" intent extra that every
 * request and child screen reads back. initView sets up the fading header, the section tabs, form
 * highlighting and, outside the "cn" locale, an async Google map. initData then fetches the detail
 * and, on code 100, stores it in mData and hands it to setEvents, which ends in rendData and its
 * section renderers. Click listeners, the gallery page listener and onMapReady read the shared
 * fields later (mData, addfav, mpicbean, picsLists and the tag fields), so they rely on a
 * successful load. Network calls run on the io scheduler, deliver on the main thread and are bound
 * to DESTROY.
 */
package com.dortatia.dortatia.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.AllLayoutActivity;
import com.dortatia.dortatia.activity.AllQuestionActivity;
import com.dortatia.dortatia.activity.CommentDetailActivity;
import com.dortatia.dortatia.activity.CommentHouseActivity;
import com.dortatia.dortatia.activity.CommentMoreActivity;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.DevelopDetailActivity;
import com.dortatia.dortatia.activity.FacilityActivity;
import com.dortatia.dortatia.activity.GetCodeActivity;
import com.dortatia.dortatia.activity.LayoutDetailActivity;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.OnlineLockActivity;
import com.dortatia.dortatia.activity.PeripheralMapCnActivity;
import com.dortatia.dortatia.activity.TaxesDetailActivity;
import com.dortatia.dortatia.adapter.AllQuestionAdapter;
import com.dortatia.dortatia.adapter.CommentListHouseTypeAdapter;
import com.dortatia.dortatia.adapter.CommentTagAdapter;
import com.dortatia.dortatia.adapter.DaikuanAdapter;
import com.dortatia.dortatia.adapter.FacilityAdapter;
import com.dortatia.dortatia.adapter.HouseGuideAdapter;
import com.dortatia.dortatia.adapter.HouseInformationAdapter;
import com.dortatia.dortatia.adapter.HouseListAdapter;
import com.dortatia.dortatia.adapter.HouseTaxesAdapter;
import com.dortatia.dortatia.adapter.HouseTypeAdapter;
import com.dortatia.dortatia.adapter.MyViewPageAdapter;
import com.dortatia.dortatia.adapter.PicTagAdapter;
import com.dortatia.dortatia.adapter.ProjectNewsAdapter;
import com.dortatia.dortatia.adapter.PurchaseAdapter;
import com.dortatia.dortatia.adapter.PurchaseOldAdapter;
import com.dortatia.dortatia.adapter.ReasonAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.constant.ImConstant;
import com.dortatia.dortatia.fragment.RimFragment;
import com.dortatia.dortatia.model.AskBean;
import com.dortatia.dortatia.model.DataBean;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.DortatiaUtils;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.utils.share.ShareManager;
import com.dortatia.dortatia.view.AppointmentDialog;
import com.dortatia.dortatia.view.CommonWebView;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.ObservableScrollView;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.view.SearchTipsGroupHouseView;
import com.dortatia.dortatia.view.StarRatingView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @fileName: HouseDetailActivity
 */
public class HouseDetailActivity extends BaseNewActivity implements OnMapReadyCallback {

	/**
	 * Baidu map view, started only by rendPeriphery in the "cn" branch of rendMap; onDestroy uses
	 * aMap being non-null as the sign that this view was started and needs its onDestroy call.
	 */
	@Bind(R.id.map)
	TextureMapView mapView;
	@Bind(R.id.iv_good_detail_oval_back_btn)
	View mOvalBackBtn;
	@Bind(R.id.v_good_detail_header_divider)
	View mDivider;
	@Bind(R.id.ll_good_detail_header_main_container)
	View mMainContainer;
	@Bind(R.id.vw_head)
	View vw_head;
	@Bind(R.id.iv_im_btn_white)
	View iv_im_btn_white;
	@Bind(R.id.iv_share_btn_white)
	View iv_share_btn_white;
	@Bind(R.id.sl_view)
	ObservableScrollView sl_view;
	@Bind(R.id.tv_address)
	TextView tv_address;
	@Bind(R.id.tv_price)
	TextView tv_price;
	@Bind(R.id.tv_price_rmb)
	TextView tv_price_rmb;
	@Bind(R.id.recycler_view_pro)
	RecyclerView recycler_view_pro;
	@Bind(R.id.iv_deve)
	ImageView iv_deve;
	@Bind(R.id.tv_develop)
	TextView tv_develop;
	@Bind(R.id.tv_layout)
	TextView tv_layout;
	@Bind(R.id.recycler_view_layout)
	RecyclerView recycler_view_layout;
	@Bind(R.id.lin_sand)
	LinearLayout lin_sand;
	@Bind(R.id.re_point)
	RelativeLayout re_point;
	@Bind(R.id.iv_sand)
	ImageView iv_sand;
	@Bind(R.id.iv_lock)
	ImageView iv_lock;
	@Bind(R.id.tv_lock)
	TextView tv_lock;
	@Bind(R.id.lin_baidu)
	LinearLayout lin_baidu;
	@Bind(R.id.lin_google)
	LinearLayout lin_google;
	@Bind(R.id.tv_location)
	TextView tv_location;
	@Bind(R.id.tv_surrounding_more)
	TextView tv_surrounding_more;
	@Bind(R.id.tv_get_tax)
	TextView tv_get_tax;
	@Bind(R.id.recycler_view_process)
	RecyclerView recycler_view_process;
	@Bind(R.id.tv_trends_detail)
	TextView tv_trends_detail;
	@Bind(R.id.recycler_view)
	RecyclerView recycler_view_comment;
	@Bind(R.id.srv_ratable)
	StarRatingView srvStarView;
	@Bind(R.id.lin_comment)
	LinearLayout lin_comment;
	@Bind(R.id.recycler_view_favor)
	RecyclerView recycler_view_favor;
	@Bind(R.id.tv_change)
	TextView tv_change;
	@Bind(R.id.tv_develop_tag)
	TextView tv_develop_tag;
	@Bind(R.id.lin_trands)
	LinearLayout lin_trands;
	@Bind(R.id.tap_infomation)
	RadioButton tap_infomation;
	@Bind(R.id.tab_taxes)
	RadioButton tab_taxes;
	@Bind(R.id.tab_process)
	RadioButton tab_process;
	@Bind(R.id.tap_detail)
	RadioButton tap_detail;
	@Bind(R.id.lin_detail_taxes)
	LinearLayout lin_detail_taxes;
	@Bind(R.id.recycler_view_taxes)
	RecyclerView recycler_view_taxes;
	@Bind(R.id.tv_detail_taxes)
	TextView tv_detail_taxes;
	@Bind(R.id.tv_star_percent)
	TextView tv_star_percent;
	@Bind(R.id.tv_star_content)
	TextView tv_star_content;
	@Bind(R.id.tv_star_more)
	TextView tv_star_more;
	@Bind(R.id.lin_star)
	LinearLayout lin_star;
	@Bind(R.id.lin_bulid)
	LinearLayout lin_bulid;
	@Bind(R.id.recycler_view_facility)
	RecyclerView recycler_view_facility;
	@Bind(R.id.re_facility_more)
	RelativeLayout re_facility_more;
	@Bind(R.id.tv_live)
	TextView tv_live;
	@Bind(R.id.img_fav)
	ImageView img_fav;
	@Bind(R.id.txt_collect)
	TextView txt_collect;
	@Bind(R.id.lin_bottom)
	LinearLayout lin_bottom;
	@Bind(R.id.lin_advance)
	LinearLayout lin_advance;
	@Bind(R.id.tv_type_advisory)
	TextView tv_type_advisory;
	@Bind(R.id.lin_zixun)
	LinearLayout lin_zixun;
	@Bind(R.id.view_holder)
	View view_holder;
	@Bind(R.id.re_favor)
	RelativeLayout re_favor;
	@Bind(R.id.recycler_view_guide)
	RecyclerView recycler_view_guide;
	@Bind(R.id.re_layout)
	RelativeLayout re_layout;
	@Bind(R.id.tv_guide)
	TextView tv_guide;
	@Bind(R.id.recycler_view_reason)
	RecyclerView recycler_view_reason;
	@Bind(R.id.tv_house_declare)
	TextView tv_house_declare;
	@Bind(R.id.lin_guide)
	LinearLayout lin_guide;
	@Bind(R.id.tv_pfd_people)
	TextView tv_pfd_people;
	@Bind(R.id.tv_pfd_price)
	TextView tv_pfd_price;
	@Bind(R.id.tv_pfd_value)
	TextView tv_pfd_value;
	@Bind(R.id.iv_share_btn)
	ImageView iv_share_btn;
	@Bind(R.id.iv_agent)
	ImageView iv_agent;
	@Bind(R.id.tv_agent_name)
	TextView tv_agent_name;
	@Bind(R.id.tv_agent_company)
	TextView tv_agent_company;
	@Bind(R.id.tv_agent_language)
	TextView tv_agent_language;
	@Bind(R.id.tv_agent_online)
	TextView tv_agent_online;
	@Bind(R.id.lin_ask)
	LinearLayout lin_ask;
	@Bind(R.id.re_question)
	RelativeLayout re_question;
	@Bind(R.id.recycler_view_question)
	RecyclerView recycler_view_question;
	@Bind(R.id.re_sand)
	RelativeLayout re_sand;
	@Bind(R.id.recycler_view_pic_tag)
	RecyclerView recycler_view_pic_tag;
	@Bind(R.id.pic_show_txt)
	TextView pic_show_txt;
	@Bind(R.id.re_pfd)
	RelativeLayout re_pfd;
	@Bind(R.id.net_error_panel)
	View errorView;
	@Bind(R.id.loading_layout)
	View loadingView;
	@Bind(R.id.iv_agent_submit_tips)
	ImageView iv_agent_submit_tips;
	@Bind(R.id.tv_agent_submit_tips)
	TextView tv_agent_submit_tips;
	@Bind(R.id.tv_agent_submit_tips1)
	TextView tv_agent_submit_tips1;
	@Bind(R.id.tv_agent_submit_tips2)
	TextView tv_agent_submit_tips2;

	/**
	 * Index of the surroundings tab that is selected. The navigator's title views compare against
	 * it to bold exactly one title, and onPageSelected updates it before rebuilding those titles.
	 */
	private int select = 0;
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.agent_popupwindow)
	View agent_popupwindow;
	@Bind(R.id.lin_agent_clear)
	RelativeLayout lin_agent_clear;
	@Bind(R.id.tv_ask)
	TextView tv_ask;
	@Bind(R.id.tv_comment)
	TextView tv_comment;
	@Bind(R.id.tv_im_project)
	TextView tvImProject;

	@Bind(R.id.tv_comment_more)
	TextView tv_comment_more;
	@Bind(R.id.re_periphery)
	RelativeLayout re_periphery;

	@Bind(R.id.iv_pop_agent)
	ImageView iv_pop_agent;
	@Bind(R.id.tv_pop_agent_name)
	TextView tv_pop_agent_name;
	@Bind(R.id.tv_pop_agent_company)
	TextView tv_pop_agent_company;
	@Bind(R.id.tv_pop_agent_language)
	TextView tv_pop_agent_language;

	@Bind(R.id.iv_agent_user_img)
	ImageView iv_agent_user_img;
	@Bind(R.id.iv_agent_comment)
	ImageView iv_agent_comment;
	@Bind(R.id.tv_agent_submit)
	TextView tv_agent_submit;
	@Bind(R.id.lin_submit_tips)
	LinearLayout lin_submit_tips;
	@Bind(R.id.lin_submit)
	LinearLayout lin_submit;

	@Bind(R.id.lin_sheet_edit)
	LinearLayout lin_sheet_edit;

	@Bind(R.id.et_sheet_user)
	EditText et_sheet_user;
	@Bind(R.id.tv_sheet_code)
	TextView tv_sheet_code;
	@Bind(R.id.tv_sheet_phone)
	EditText tv_sheet_phone;
	@Bind(R.id.et_sheet_email)
	EditText et_sheet_email;
	@Bind(R.id.et_sheet_interested)
	EditText et_sheet_interested;

	@Bind(R.id.re_comment)
	RelativeLayout re_comment;
	@Bind(R.id.re_say)
	RelativeLayout re_say;
	@Bind(R.id.re_trends)
	RelativeLayout re_trends;
	@Bind(R.id.tv_im_daikuan)
	TextView tvImLoan;
	@Bind(R.id.tv_im_trends)
	TextView tv_im_trends;
	@Bind(R.id.tv_layout_show)
	TextView tv_layout_show;

	@Bind(R.id.re_agent_appointment)
	RelativeLayout re_agent_appointment;
	@Bind(R.id.re_agent_bar)
	RelativeLayout re_agent_bar;
	@Bind(R.id.lin_agent)
	LinearLayout lin_agent;
	@Bind(R.id.line_bar)
	LinearLayout line_bar;
	@Bind(R.id.webview_more)
	CommonWebView webview_more;
	@Bind(R.id.re_expand)
	RelativeLayout re_expand;
	@Bind(R.id.tv_house_title)
	TextView tv_house_title;
	@Bind(R.id.re_procc)
	RelativeLayout re_procc;
	@Bind(R.id.lin_tu)
	LinearLayout lin_tu;
	@Bind(R.id.tv_intro_more)
	TextView tv_intro_more;

	@Bind(R.id.re_develop_detail)
	RelativeLayout re_develop_detail;
	@Bind(R.id.iv_good_detail_oval_back_bg)
	ImageView iv_good_detail_oval_back_bg;
	@Bind(R.id.iv_good_detail_oval_back_bgs)
	ImageView iv_good_detail_oval_back_bgs;
	@Bind(R.id.iv_good_detail_oval_back_bgss)
	ImageView iv_good_detail_oval_back_bgss;
	@Bind(R.id.tv_put_away)
	TextView tv_put_away;
	@Bind(R.id.re_put_away)
	RelativeLayout re_put_away;
	@Bind(R.id.tv_expand_all)
	TextView tv_expand_all;

	@Bind(R.id.house_tip_view)
	SearchTipsGroupHouseView house_tip_view;
	@Bind(R.id.house_tips2)
	TextView house_tips2;
	@Bind(R.id.house_increase2)
	TextView house_increase2;
	@Bind(R.id.house_tips3)
	TextView house_tips3;
	@Bind(R.id.house_increase3)
	TextView house_increase3;
	@Bind(R.id.house_tips4)
	TextView house_tips4;
	@Bind(R.id.house_increase4)
	TextView house_increase4;
	@Bind(R.id.recycler_view_trends)
	RecyclerView recycler_view_trends;
	@Bind(R.id.re_star_comment)
	RelativeLayout re_star_comment;
	@Bind(R.id.tv_seller_point)
	TextView tv_seller_point;

	@Bind(R.id.re_supernatant)
	RelativeLayout re_supernatant;
	@Bind(R.id.lin_detail_more)
	LinearLayout lin_detail_more;
	@Bind(R.id.lin_detail_process)
	LinearLayout lin_detail_process;
	@Bind(R.id.lin_fav)
	LinearLayout lin_fav;

	/**
	 * Picture gallery. Its pages come from getViewList, and page positions match indexes in
	 * mpicbean and mData.getPics(), which the click and page listeners rely on.
	 */
	@Bind(R.id.picpager)
	ViewPager picpager;// 广告条
	private DaikuanAdapter daikuanAdapter;
	/**
	 * Image URLs in gallery order. rendData clears it before rendpics refills it, so a reload
	 * after the error retry does not append a second copy. The whole list goes to the photo
	 * viewer.
	 */
	private ArrayList<String> picsLists = new ArrayList<>();
	@Bind(R.id.lin_call)
	LinearLayout lin_call;
	/**
	 * Null until onMapReady. rendMap and onMapReady each check the other's input (this field or
	 * mData), so the marker is placed by whichever of the map callback and the detail response
	 * arrives second.
	 */
	private GoogleMap googleMap;
	/**
	 * Set only in rendPeriphery; onDestroy checks it to decide whether the Baidu mapView needs
	 * destroying.
	 */
	private BaiduMap aMap;
	private ViewPagerAdapters viewAdapter;

	/**
	 * Starts this screen for one house id. The recommended-house lists use it too, opening another
	 * instance of this screen on top of the current one.
	 */
	public static void openHouseDetail(Context context, String houseId) {
		Intent intent = new Intent(context, HouseDetailActivity.class);
		intent.putExtra("house_id", houseId);
		context.startActivity(intent);
	}

	/**
	 * Renders a detached view into a bitmap for use as a map marker icon. The screen sizes go to
	 * measure() as raw ints with no mode bits set, so the view reports its own wrap-content size.
	 * The bitmap is created at that measured size and the view draws into it through a Canvas.
	 * ARGB_8888 keeps transparent areas transparent. The context must be an Activity because of
	 * the cast used to reach the window manager.
	 */
	public static Bitmap createDrawableFromView(Context context, View view) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.layout(0, 0, displayMetrics.widthPixels,
				displayMetrics.heightPixels);
		view.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), android.graphics.Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_house;
	}

	/**
	 * Runs once before initData. The error panel's click calls initData again, so a failed load
	 * can be retried. The header container, divider and head view start fully transparent so only
	 * the oval buttons show at the top of the page, until the scroll listener switches them.
	 */
	@Override
	protected void initView() {
		errorView.setOnClickListener(v -> initData());
		UEventBus.getEventBus().unregister(this);
		// 滑动改变标题透明度
		mMainContainer.setAlpha(0f);
		mDivider.setAlpha(0f);
		vw_head.setAlpha(0f);
		mOvalBackBtn.setOnClickListener(v -> finish());

		setScrollListener();
		setInputStatus();
		// Starts the async Google map load; onMapReady may fire before or after the detail
		// response.
		initGoogleMap();

		setImEvents();
	}

	/**
	 * Three chat entry points, each calling ImUtils with this house id and a different channel:
	 * the string codes "3" and "4", or the IM_PROJECT type through doImAllotType.
	 */
	private void setImEvents() {
		tvImLoan.setOnClickListener(view -> ImUtils.doImAllot(HouseDetailActivity.this, img_fav, getIntent().getStringExtra("house_id"), "3"));
		tvImProject.setOnClickListener(view -> ImUtils.doImAllot(HouseDetailActivity.this, img_fav, getIntent().getStringExtra("house_id"), "4"));
		tv_layout_show.setOnClickListener(view -> ImUtils.doImAllotType(HouseDetailActivity.this, tvImLoan,
				getIntent().getStringExtra("house_id"), ImConstant.Companion.getIM_PROJECT(), ""));
	}

	/**
	 * Requests the Google map only when the ConfigPreference "local" value is not "cn".
	 * getMapAsync delivers the map to onMapReady on this activity. rendMap checks a second store
	 * (SharedPreferencesUtil) as well when choosing which map to show.
	 */
	private void initGoogleMap() {
		if (!ConfigPreference.getInstance().getStringValue("local").equals("cn")) {
			((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.google_map)).getMapAsync(this);
		}
	}

	private void setDelcare(HouseDetailData data) {
		// Title and message are joined with a colon and a line break, so the message starts on its
		// own line.
		tv_house_declare.setText(data.getMianze_title() + ":\n" + data.getMianze_msg());
	}

	/**
	 * Shown only when the SharedPreferencesUtil "local" value is "cn"; otherwise the whole block
	 * is hidden and no listeners are set. The comment list uses a non-scrolling vertical manager
	 * so the outer scroll view scrolls it. A header row holds three horizontal tags, each a label
	 * with a count in brackets. The tag row and the "project comments (total)" title appear only
	 * when the comment list is non-empty. The more link is hidden when the total is 0. Writing a
	 * comment needs login.
	 */
	private void rendComment(HouseDetailData data) {
		if (!((String) SharedPreferencesUtil.getData("local", "")).equals("cn")) {
			lin_comment.setVisibility(View.GONE);
		} else {
			CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(HouseDetailActivity.this);
			layoutManager.setScrollEnabled(false);
			layoutManager.setOrientation(OrientationHelper.VERTICAL);
			recycler_view_comment.setLayoutManager(layoutManager);
			CommentListHouseTypeAdapter adapter = new CommentListHouseTypeAdapter(data.getHouse_comment().getComment_list(),
					getIntent().getStringExtra("house_id"));
			recycler_view_comment.setAdapter(adapter);
			adapter.setOnItemClickListener((adapter1, view, position) ->
					CommentDetailActivity.openActivity(this, data.getHouse_comment().getComment_list().get(position), getIntent().getStringExtra("house_id")));
			// The header is inflated with no parent and passed to the adapter, which owns where it
			// is placed.
			View headView = LayoutInflater.from(this).inflate(R.layout.item_recyclerview, null);
			RecyclerView recyclerView = (RecyclerView) headView.findViewById(R.id.recycler_view);
			adapter.setHeaderView(headView);
			CustomLinearLayoutManager layoutManager_ = new CustomLinearLayoutManager(HouseDetailActivity.this);
			layoutManager_.setOrientation(OrientationHelper.HORIZONTAL);
			recyclerView.setLayoutManager(layoutManager_);
			List<String> comments = new ArrayList<>();
			if (data.getHouse_comment().getComment_all() == 0) {
				tv_comment_more.setVisibility(View.GONE);
			}
			// Each tag is a fixed label plus its count, e.g. a good-comment count of 5 gives the
			// label followed by "(5)".
			comments.add("精华(" + data.getHouse_comment().getComment_good_num() + ")");
			comments.add("有图(" + data.getHouse_comment().getComment_with_imgs_num() + ")");
			comments.add("实地看房(" + data.getHouse_comment().getComment_see_house_num() + ")");
			CommentTagAdapter commentTagAdapter = new CommentTagAdapter(comments);
			recyclerView.setAdapter(commentTagAdapter);
			if (!data.getHouse_comment().getComment_list().isEmpty()) {
				recyclerView.setVisibility(View.VISIBLE);
				tv_comment.setText("项目点评(" + data.getHouse_comment().getComment_all() + ")");
			} else {
				recyclerView.setVisibility(View.GONE);
			}
			// Writing a comment needs a logged-in user; otherwise the login screen opens instead.
			re_say.setOnClickListener(v -> {
				if (UserSessionUtil.isLogin()) {
					CommentHouseActivity.openActivity(HouseDetailActivity.this, getIntent().getStringExtra("house_id"));
				} else {
					startActivity(LoginActivity.class);
				}
			});
			tv_comment_more.setOnClickListener(view -> CommentMoreActivity.openActivity(HouseDetailActivity.this,
					getIntent().getStringExtra("house_id"), data.getExt()));
		}
	}

	/**
	 * The question block is visible only in the "cn" locale, but its listeners and list are set
	 * either way. The list always holds exactly one entry, data.getAsk(), so the item click can
	 * read list.get(0). The ask button needs login and opens ask_url only when it is non-empty;
	 * any exception while opening is printed and swallowed.
	 */
	private void rendQuestion(HouseDetailData data) {
		if (((String) SharedPreferencesUtil.getData("local", "")).equals("cn")) {
			lin_ask.setVisibility(View.VISIBLE);
		} else {
			lin_ask.setVisibility(View.GONE);
		}
		re_question.setOnClickListener(view -> AllQuestionActivity.openAllQuestion(HouseDetailActivity.this, getIntent().getStringExtra("house_id")));
		List<AskBean> list = new ArrayList<>();
		list.add(data.getAsk());
		tv_ask.setOnClickListener(v -> {
			if (!UserSessionUtil.isLogin()) {
				startActivity(LoginActivity.class);
			} else {
				try {
					if (data.getAsk_url() != null && !TextUtils.isEmpty(data.getAsk_url())) {
						CommonWebViewActivity.openCommonWebView(HouseDetailActivity.this, data.getAsk_url());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// The list is attached only when the ask object and its URL are both non-null, so a
		// question without a URL shows no list.
		if (data.getAsk() != null && data.getAsk().getAsk_url() != null) {
			CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(HouseDetailActivity.this);
			layoutManager.setOrientation(OrientationHelper.VERTICAL);
			layoutManager.setScrollEnabled(false);
			recycler_view_question.setLayoutManager(layoutManager);
			AllQuestionAdapter allQuestionAdapter = new AllQuestionAdapter(list);
			recycler_view_question.setAdapter(allQuestionAdapter);
			allQuestionAdapter.setOnItemClickListener((adapter, view, position) ->
					CommonWebViewActivity.openCommonWebView(HouseDetailActivity.this, list.get(0).getAsk_url()));
		}
	}

	/**
	 * Investment figures go in a two-column grid, with the adapter set only when invest is
	 * non-null. The detail button needs login. It shows the success toast, records the
	 * IM_TAX_DETAIL subscription and opens the tax screen with the share and mini-program data.
	 * doSubscrition ignores its response, so the toast does not depend on the request succeeding.
	 */
	private void rendTaxes(final HouseDetailData data) {
		GridLayoutManager layoutManager_ = new GridLayoutManager(HouseDetailActivity.this, 2);
		recycler_view_taxes.setLayoutManager(layoutManager_);
		if (data.getInvest() != null) {
			HouseTaxesAdapter taxesAdapter = new HouseTaxesAdapter(data.getInvest());
			recycler_view_taxes.setAdapter(taxesAdapter);
		}
		tv_detail_taxes.setOnClickListener(view -> {
			if (!UserSessionUtil.isLogin()) {
				startActivity(LoginActivity.class);
			} else {
				ToastHelper.toast("订阅成功！顾问马上联系您！");
				doSubscrition(ImConstant.Companion.getIM_TAX_DETAIL());
				TaxesDetailActivity.openActivity(HouseDetailActivity.this, getIntent().getStringExtra("house_id"), data.getShare(), data.getWeMini());
			}
		});
	}

	private void rendGuide(HouseDetailData data) {
		// The guide is hidden when it is missing, has no content, or the locale is not "cn". The
		// constant-first equals copes with a null preference value.
		if (data.getPurchase_guide() == null || data.getPurchase_guide().getContent().size() <= 0 ||
				!"cn".equals((String) SharedPreferencesUtil.getData("local", ""))) {
			lin_guide.setVisibility(View.GONE);
		} else {
			lin_guide.setVisibility(View.VISIBLE);
			tv_guide.setText(data.getPurchase_guide().getTitleX());
			GridLayoutManager layoutManager_ = new GridLayoutManager(HouseDetailActivity.this, 2);
			recycler_view_guide.setLayoutManager(layoutManager_);
			HouseGuideAdapter houseGuideAdapter = new HouseGuideAdapter(data.getPurchase_guide().getContent());
			recycler_view_guide.setAdapter(houseGuideAdapter);
			houseGuideAdapter.setOnItemClickListener((adapter, view, position) -> {
				if (!UserSessionUtil.isLogin()) {
					startActivity(LoginActivity.class);
				} else {
					// Each of the four grid positions records its own subscription channel and
					// shows the success toast before opening. Position 0 opens the URL stored
					// under "data_url" rather than the item's own; position 1 opens a news article
					// by the item's id and article type; positions 2 and 3 open the item's URL.
					// Any other position does nothing after the login check.
					switch (position) {
						case 0:
							doSubscrition(ImConstant.Companion.getIM_PRICE_TRENDS());
							ToastHelper.toast(getResources().getString(R.string.subscription_succeeded));
							CommonWebViewActivity.openCommonWebView(HouseDetailActivity.this, (String) SharedPreferencesUtil.getData("data_url", ""));
							break;
						case 1:
							doSubscrition(ImConstant.Companion.getIM_MARKET());
							ToastHelper.toast(getResources().getString(R.string.subscription_succeeded));
							NewsDetailActivity.openDetailActivity(HouseDetailActivity.this, data.getPurchase_guide().getContent().get(position).getId(),
									data.getPurchase_guide().getContent().get(position).getArticle_type());
							break;
						case 2:
							doSubscrition(ImConstant.Companion.getIM_BUY_HOUSE());
							ToastHelper.toast(getResources().getString(R.string.subscription_succeeded));
							CommonWebViewActivity.openCommonWebView(HouseDetailActivity.this, data.getPurchase_guide().getContent().get(position).getUrl());
							break;
						case 3:
							doSubscrition(ImConstant.Companion.getIM_YIMIN());
							ToastHelper.toast(getResources().getString(R.string.subscription_succeeded));
							CommonWebViewActivity.openCommonWebView(HouseDetailActivity.this, data.getPurchase_guide().getContent().get(position).getUrl());

							break;
					}
				}
			});
		}
	}

	/**
	 * Gives the name, email and phone fields the same rule: when the text is blank after trimming,
	 * the field gets the red-stroke background, otherwise the neutral one. For example, "  " trims
	 * to empty and stays highlighted. checkAgentInput applies the same highlight, and these
	 * watchers clear it as soon as the user types.
	 */
	private void setInputStatus() {
		et_sheet_user.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s.toString().trim())) {
					et_sheet_user.setBackgroundResource(R.drawable.bg_stroker_f64b59);
				} else {
					et_sheet_user.setBackgroundResource(R.drawable.bg_shape_f4f4f4);
				}
			}
		});

		et_sheet_email.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s.toString().trim())) {
					et_sheet_email.setBackgroundResource(R.drawable.bg_stroker_f64b59);
				} else {
					et_sheet_email.setBackgroundResource(R.drawable.bg_shape_f4f4f4);
				}
			}
		});

		tv_sheet_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s.toString().trim())) {
					tv_sheet_phone.setBackgroundResource(R.drawable.bg_stroker_f64b59);
				} else {
					tv_sheet_phone.setBackgroundResource(R.drawable.bg_shape_f4f4f4);
				}
			}
		});
	}

	private void setScrollListener() {
		sl_view.setScrollViewListener((new ObservableScrollView.OnScrollChangeListener() {
			// Past 100dp of scroll the header becomes fully opaque and the floating tab bar shows.
			// Below that the header goes transparent and the status bar is set up again on every
			// scroll event. The checks then sync the tab buttons: the first covers the top of the
			// page, and the others test the lin_tu, taxes, re_layout and lin_detail_more anchors
			// in that order, each offset by 113dp, so the first anchor the scroll has passed picks
			// the tab.
			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
				if (y > DisplayUtil.dip2px(100)) {
					// process only ever gets 1 or 0 here, so the header switches between fully
					// shown and hidden instead of fading gradually.
					process(1);
					re_supernatant.setVisibility(View.VISIBLE);
				} else {
					re_supernatant.setVisibility(View.GONE);
					ImmersionBar.with(HouseDetailActivity.this).statusBarColorTransform(R.color.white).keyboardEnable(true).
							statusBarDarkFont(true).statusBarAlpha(0.00f).init();
					process(0);
				}
				//点击底部tab同步微调底部范围
				if (y <= (lin_detail_more.getTop() - DisplayUtil.dip2px(113))) {
					tap_detail.setChecked(true);
				} else if (y >= (lin_tu.getTop() - DisplayUtil.dip2px(113))) {
					tab_process.setChecked(true);
				} else if (y >= (lin_detail_taxes.getTop() - DisplayUtil.dip2px(113))) {
					tab_taxes.setChecked(true);
				} else if (y >= (re_layout.getTop() - DisplayUtil.dip2px(113))) {
					tap_infomation.setChecked(true);
				} else if (y >= (lin_detail_more.getTop() - DisplayUtil.dip2px(113))) {
					tap_detail.setChecked(true);
				}

			}
		}));

		// Each tab scrolls to its section's top minus the same 113dp used in the thresholds above,
		// so after a click the scroll listener checks that same tab.
		tap_infomation.setOnClickListener(v -> sl_view.smoothScrollTo(0, re_layout.getTop() - DisplayUtil.dip2px(113)));
		tab_taxes.setOnClickListener(v -> sl_view.smoothScrollTo(0, lin_detail_taxes.getTop() - DisplayUtil.dip2px(113)));
		tab_process.setOnClickListener(v -> sl_view.smoothScrollTo(0, lin_tu.getTop() - DisplayUtil.dip2px(113)));
		tap_detail.setOnClickListener(v -> sl_view.smoothScrollTo(0, lin_detail_more.getTop() - DisplayUtil.dip2px(113)));

	}

	/**
	 * Shows the loading panel, hides the error panel and fetches the detail for the intent's house
	 * id. Null responses are filtered out. A failed request shows the error panel, whose click
	 * retries. A response with any code other than 100, or with null data, hides both panels and
	 * leaves the page unfilled. On success the order matters: mData is stored before setEvents,
	 * because later click listeners, the page listener and onMapReady read it.
	 */
	@Override
	protected void initData() {
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		RetroAdapter.getService()
				.getHouseDetail(getIntent().getStringExtra("house_id"))
				.subscribeOn(Schedulers.io())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.filter(base -> base != null)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError(throwable -> {
					loadingView.setVisibility(View.GONE);
					errorView.setVisibility(View.VISIBLE);
				})
				.subscribe(baseData -> {
					if (baseData.getCode() == 100 && baseData.getData() != null) {
						if (loadingView != null) {
							loadingView.setVisibility(View.GONE);
						}
						if (errorView != null) {
							errorView.setVisibility(View.GONE);
						}
						setDelcare(baseData.getData());
						// The flat-share block needs both flat-share data and the ConfigPreference
						// "language" value "cn", a different key from the "local" checks used
						// elsewhere.
						if (baseData.getData().getFlat_share_house() != null && "cn".equals(ConfigPreference.getInstance().getStringValue("language"))) {
							re_pfd.setVisibility(View.VISIBLE);
							tv_pfd_people.setText(getString(R.string.pfd_num, baseData.getData().getFlat_share_house().getUser_numbers()));
							tv_pfd_price.setText(getString(R.string.pfd_price, baseData.getData().getFlat_share_house().getPrice()));
							tv_pfd_value.setText(baseData.getData().getFlat_share_house().getTime_notice());
							renderPfdNotice(baseData.getData().getFlat_share_house());

							// Saves a true flag under the house id as the preference key, then
							// launches the release build of a WeChat mini program at the user name
							// and path from the flat-share data. If WeChat is not installed, it
							// shows a toast and stops before registering the app.
							re_pfd.setOnClickListener(v -> {
								String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
								ConfigPreference.getInstance().saveBooleanValue(getIntent().getStringExtra("house_id"), true);
								IWXAPI api = WXAPIFactory.createWXAPI(this, appId, true);
								//判断微信是否安装
								boolean bIsWXAppInstalled = api.isWXAppInstalled();
								if (!bIsWXAppInstalled) {
									ToastHelper.toast(R.string.share_weixin_uninstalled);
									return;
								}

								api.registerApp(appId);
								WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
								req.userName = baseData.getData().getFlat_share_house().getUser_name();  //小程序的id
								req.path = baseData.getData().getFlat_share_house().getPath();
								req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
								api.sendReq(req);
							});
						}

						// Opens the share sheet. When the response carries mini-program data, its
						// six fields are copied into a new ShareMini and the builder gets both
						// objects; otherwise only the plain share info.
						iv_im_btn_white.setOnClickListener(v -> {
							ShareInfo shareInfo = new ShareInfo(baseData.getData().getShare().getUrl(), baseData.getData().getShare().getTitle(),
									baseData.getData().getShare().getDesp(), baseData.getData().getShare().getImg());
							ShareManager.Builder builder = null;
							if (baseData.getData().getWeMini() == null) {
								builder = new ShareManager.Builder(HouseDetailActivity.this, shareInfo);
							} else {
								HouseDetailData.ShareMini shareMini = new HouseDetailData.ShareMini();
								shareMini.setId(baseData.getData().getWeMini().getId());
								shareMini.setTitle(baseData.getData().getWeMini().getTitle());
								shareMini.setImg(baseData.getData().getWeMini().getImg());
								shareMini.setUrl(baseData.getData().getWeMini().getUrl());
								shareMini.setMobile_url(baseData.getData().getWeMini().getMobile_url());
								shareMini.setDesp(baseData.getData().getWeMini().getDesp());
								builder = new ShareManager.Builder(HouseDetailActivity.this, shareInfo, shareMini);
							}
							builder.build().show();
						});
						// This button starts the chat allotment with channel "1".
						iv_share_btn_white.setOnClickListener(view -> ImUtils.doImAllot(this, img_fav, getIntent().getStringExtra("house_id"), "1"));
						mData = baseData.getData();

						setEvents(baseData.getData());

						// Reset to false on each successful load; each successful fav request then
						// flips it, so it is true when the fav state was toggled an odd number of
						// times since this load.
						ConfigPreference.getInstance().saveBooleanValue("detail_fav_state", false);
						// addfav is the second argument sent with the next fav request: 0 when the
						// house is already in the list, 1 when it is not. The fav listener flips
						// it after each success.
						if (baseData.getData().isIs_in_list()) {
							addfav = 0;
							img_fav.setImageResource(R.drawable.best_prefer_fill);
							txt_collect.setText(getResources().getString(R.string.house_fav_already));
						} else {
							addfav = 1;
							img_fav.setImageResource(R.drawable.best_prefer_hollow);
							txt_collect.setText(getResources().getString(R.string.house_fav));
						}

						//经纪人数据
						rendAgent(baseData.getData());

						//渲染户型
						renderHouseType(baseData.getData());
					} else {
						// Both panels are hidden and no message shows, so a non-100 code leaves a
						// blank page with no retry panel.
						loadingView.setVisibility(View.GONE);
						errorView.setVisibility(View.GONE);
					}
				}, Throwable::printStackTrace);
	}

	/**
	 * Counts down over the span from start_time to end_time, not from the current time. Any
	 * previous countdown is unsubscribed first, so a reload does not leave two timers writing to
	 * the same text. The timer is not bound to the lifecycle; onDestroy cancels it through
	 * pfdSubscription.
	 */
	private void renderPfdNotice(HouseDetailData.FlatShareHouseBean bean) {

		// Both times go through string concatenation and parseLong, so any getter type whose text
		// is a whole number is accepted.
		long currentTime = Long.parseLong(bean.getStart_time() + "");
		long endTime = Long.parseLong(bean.getEnd_time() + "");
		int intervaltime = (int) (endTime - currentTime);
		if (pfdSubscription != null) {
			pfdSubscription.unsubscribe();
		}
		// interval emits 0, 1, 2… each second. The map turns each tick into seconds left, and
		// take(intervaltime + 1) stops after the value reaches 0. Example: start 1000, end 1090
		// gives 90, so the values run 90 down to 0, which is 91 emissions.
		pfdSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new Func1<Long, Integer>() {
					@Override
					public Integer call(Long aLong) {
						return intervaltime - aLong.intValue();
					}
				})
				.take(intervaltime + 1)
				.subscribe(new Subscriber<Integer>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(Integer aLong) {
						// The text is formatted by size: up to 60 shows seconds; up to 3600 shows
						// whole minutes only (90 shows 1 minute); up to 86400 shows hours and
						// minutes (3700 shows 1 hour 1 minute); anything larger shows days, hours
						// and minutes (90000 shows 1 day 1 hour 0 minutes). Zero shows 0 seconds.
						if (aLong != 0) {
							if (aLong <= 60) {
								tv_pfd_value.setText(aLong + "秒");
							} else if (aLong > 60 && aLong <= 3600) {
								int minute = aLong / 60;
								int second = aLong;
								tv_pfd_value.setText(minute + "分");
							} else if (aLong > 3600 && aLong <= 86400) {
								int hour = aLong / 3600;
								int minute = (aLong - hour * 3600) / 60;
								int second = aLong;
								tv_pfd_value.setText(hour + "时" + minute + "分");
							} else {
								int day = aLong / 86400;
								int hour = (aLong - day * 86400) / 3600;
								int minute = (aLong - day * 86400 - hour * 3600) / 60;
								int second = aLong;
								tv_pfd_value.setText(day + "天" + hour + "时" + minute + "分");
							}
						} else {
							tv_pfd_value.setText("0秒");
						}
					}
				});
	}

	/**
	 * Only plan "plan_2" changes the bottom bar: the spacer is hidden, the bar is narrowed to 90dp
	 * and the plan-2 buttons are set. Any other plan keeps the default layout.
	 */
	private void renderHouseType(HouseDetailData data) {
		if (data.getPlan().equals("plan_2")) {
			view_holder.setVisibility(View.GONE);
			ViewGroup.LayoutParams layoutParams = lin_bottom.getLayoutParams();
			layoutParams.width = DisplayUtil.dip2px(90);
			lin_bottom.setLayoutParams(layoutParams);
			rendHousetype2();
		}
	}

	/**
	 * Runs after setEvents in initData, so the appointment dialog set here replaces the dial
	 * listener that setEvents put on lin_zixun. The dialog reads mData when clicked, which is
	 * already set by then.
	 */
	private void rendHousetype2() {
		lin_advance.setVisibility(View.GONE);
		tv_type_advisory.setText(getResources().getString(R.string.appointment_agent));
		lin_zixun.setOnClickListener(view -> new AppointmentDialog(HouseDetailActivity.this,
				getIntent().getStringExtra("house_id"), "house", getResources().getString(R.string.appointment_agent),
				getResources().getString(R.string.appointment_agent_contact), mData.getExt()).show());
	}

	/**
	 * A positive is_er shows the agent bar. The card and the pop-up form each get the same
	 * circle-cropped icon, name, company and language line. The card, the bar and the online
	 * button all open agent_url. The pop-up opens from two buttons and closes from the clear row.
	 * The country-code picker returns through onActivityResult with request 2019.
	 */
	private void rendAgent(HouseDetailData data) {
		if (data.getIs_er() > 0) {
			line_bar.setVisibility(View.INVISIBLE);
			re_agent_bar.setVisibility(View.VISIBLE);
			lin_agent.setVisibility(View.VISIBLE);
			//渲染经纪人
			final HouseDetailData.AgentDataBean agent_data = data.getAgent_data();
			Glide.with(HouseDetailActivity.this).load(agent_data.getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_agent);
			tv_agent_name.setText(agent_data.getAgent_name());
			tv_agent_company.setText(agent_data.getCompany_name());
			tv_agent_language.setText(getResources().getString(R.string.good_at_language) + agent_data.getLangs_name());
			//点击展开弹窗所有数据,并把经纪人数据赋值
			Glide.with(HouseDetailActivity.this).load(agent_data.getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_pop_agent);
			tv_pop_agent_name.setText(agent_data.getAgent_name());
			tv_pop_agent_company.setText(agent_data.getCompany_name());
			tv_pop_agent_language.setText(getResources().getString(R.string.good_at_language) + agent_data.getLangs_name());
			iv_agent_comment.setOnClickListener(v -> agent_popupwindow.setVisibility(View.VISIBLE));

			Glide.with(HouseDetailActivity.this).load(agent_data.getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_agent_user_img);
			tv_agent_online.setOnClickListener(view -> CommonWebViewActivity.openCommonWebView(HouseDetailActivity.this, data.getAgent_url()));
			lin_agent.setOnClickListener(view -> CommonWebViewActivity.openCommonWebView(HouseDetailActivity.this, data.getAgent_url()));
			re_agent_bar.setOnClickListener(view -> CommonWebViewActivity.openCommonWebView(HouseDetailActivity.this, data.getAgent_url()));
			//区号
			tv_sheet_code.setOnClickListener(view -> startActivityForResult(new Intent(getApplicationContext(), GetCodeActivity.class), 2019));
			re_agent_appointment.setOnClickListener(view -> agent_popupwindow.setVisibility(View.VISIBLE));
			//关闭弹窗
			lin_agent_clear.setOnClickListener(v -> agent_popupwindow.setVisibility(View.GONE));
			//点击输入框收起所有输入法
			lin_sheet_edit.setOnClickListener(view -> {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_sheet_user.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(et_sheet_email.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(et_sheet_interested.getWindowToken(), 0);
			});
			// The submit button acts only while its text contains the agent_send string.
			// agentSubmit later changes the text and replaces this listener, so the text doubles
			// as the form's state.
			tv_agent_submit.setOnClickListener(v -> {
				if (tv_agent_submit.getText().toString().contains(getResources().getString(R.string.agent_send))) {
					checkAgentInput(agent_data.getPassport_id());
				}
			});
		} else {
			// Without an agent, the plain bottom line shows in place of the agent bar and card.
			line_bar.setVisibility(View.VISIBLE);
			re_agent_bar.setVisibility(View.GONE);
			lin_agent.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks fields in order and stops at the first failure: blank name, blank email, email
	 * rejected by checkEmail, then blank phone. Blank fields get the red-stroke background plus a
	 * toast; a rejected email format only toasts. Only when every check passes is the form sent.
	 */
	private void checkAgentInput(String plus_user_id) {
		if (TextUtils.isEmpty(et_sheet_user.getText().toString().trim())) {
			et_sheet_user.setBackgroundResource(R.drawable.bg_stroker_f64b59);
			ToastHelper.toast(getResources().getString(R.string.agent_input_name));
		} else {
			if (TextUtils.isEmpty(et_sheet_email.getText().toString().trim())) {
				et_sheet_email.setBackgroundResource(R.drawable.bg_stroker_f64b59);
				ToastHelper.toast(getResources().getString(R.string.agent_input_email));
			} else {
				if (!DortatiaUtils.checkEmail(et_sheet_email.getText().toString().trim())) {
					ToastHelper.toast(getResources().getString(R.string.agent_input_emial_address));
				} else {
					if (TextUtils.isEmpty(tv_sheet_phone.getText().toString().trim())) {
						tv_sheet_phone.setBackgroundResource(R.drawable.bg_stroker_f64b59);
						ToastHelper.toast(getResources().getString(R.string.agent_input_phone));
					} else {
						doAgentSubmit(plus_user_id);
					}
				}
			}
		}
	}

	/**
	 * Builds the form for the agent request; plus_user_id is the agent's passport id passed in by
	 * rendAgent. setSending runs before the request, so the disabled button blocks a second tap
	 * while it is in flight.
	 */
	private void doAgentSubmit(String plus_user_id) {
		Map<String, String> ageintMap = new HashMap<>();
		ageintMap.put("house_id", getIntent().getStringExtra("house_id"));
		ageintMap.put("name", et_sheet_user.getText().toString().trim());
		ageintMap.put("email", et_sheet_email.getText().toString().trim());
		// The prefix is sent as shown on screen, e.g. "+86", with the plus sign included.
		ageintMap.put("prex", tv_sheet_code.getText().toString().trim().replace("", ""));
		ageintMap.put("phone", tv_sheet_phone.getText().toString().trim());

		// A blank interest field is replaced by a fixed interest text followed by this house's
		// title, so content is never empty.
		if (et_sheet_interested.getText().toString().trim().length() < 1) {
			ageintMap.put("content", getResources().getString(R.string.agent_interested) + tv_house_title.getText().toString());
		} else {
			ageintMap.put("content", et_sheet_interested.getText().toString().trim());
		}
		ageintMap.put("plus_user_id", plus_user_id);
		setSending();
		agentSubmit(plus_user_id, ageintMap);
	}

	/**
	 * Sends the agent form. On error it shows the page error panel and re-enables the button. On
	 * any response it re-enables the button first, then swaps in a result panel and a new click
	 * listener. After success the button resets the form to defaults (code "+86", empty fields,
	 * neutral backgrounds), closes the pop-up and puts back a submit listener that checks for a
	 * literal substring instead of the agent_send resource. After a failure the button reopens the
	 * form and calls checkAgentInput again at once.
	 */
	private void agentSubmit(String plus_user_id, Map<String, String> ageintMap) {
		RetroAdapter.getService()
				.getAgentSubmit(ageintMap)
				.subscribeOn(Schedulers.io())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.filter(base -> base != null)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError(throwable -> {
					errorView.setVisibility(View.VISIBLE);
					loadingView.setVisibility(View.GONE);
					setSubmitInit();
				})
				.subscribe(modelBase -> {
					setSubmitInit();
					if (modelBase.getCode() == 100) {
						tv_agent_submit.setText(getResources().getString(R.string.agent_back));
						lin_submit_tips.setVisibility(View.VISIBLE);
						lin_submit.setVisibility(View.GONE);
						iv_agent_submit_tips.setImageResource(R.drawable.agent_right);
						tv_agent_submit_tips.setText(R.string.submit_ok);
						tv_agent_submit_tips1.setText(R.string.submit_ok_tips1);
						tv_agent_submit_tips2.setText(R.string.submit_ok_tips2);
						tv_agent_submit.setOnClickListener(view -> {
							et_sheet_user.setText("");
							tv_sheet_code.setText("+86");
							tv_sheet_phone.setText("");
							et_sheet_email.setText("");
							et_sheet_interested.setText("");
							lin_submit.setVisibility(View.VISIBLE);
							lin_submit_tips.setVisibility(View.GONE);
							agent_popupwindow.setVisibility(View.GONE);
							et_sheet_user.setBackgroundResource(R.drawable.bg_shape_f4f4f4);
							et_sheet_email.setBackgroundResource(R.drawable.bg_shape_f4f4f4);
							tv_sheet_phone.setBackgroundResource(R.drawable.bg_shape_f4f4f4);

							tv_agent_submit.setText(getResources().getString(R.string.send_to_agent));
							tv_agent_submit.setOnClickListener(v -> {
								if (tv_agent_submit.getText().toString().contains("发送")) {
									checkAgentInput(plus_user_id);
								}
							});
						});
					} else {
						tv_agent_submit.setText(getResources().getString(R.string.agent_resubmit));
						lin_submit.setVisibility(View.GONE);
						lin_submit_tips.setVisibility(View.VISIBLE);
						iv_agent_submit_tips.setImageResource(R.drawable.agent_wrong);
						tv_agent_submit_tips.setText(R.string.submit_fail);
						tv_agent_submit_tips1.setText(R.string.submit_fail_tips1);
						tv_agent_submit_tips2.setText(R.string.submit_fail_tips2);
						tv_agent_submit.setOnClickListener(view -> {
							tv_agent_submit.setText(getResources().getString(R.string.agent_resubmit));
							lin_submit.setVisibility(View.VISIBLE);
							lin_submit_tips.setVisibility(View.GONE);
							checkAgentInput(plus_user_id);
						});
					}
				}, Throwable::printStackTrace);
	}

	/**
	 * Restores the enabled state and normal background only; the button text is set by whichever
	 * branch follows.
	 */
	private void setSubmitInit() {
		tv_agent_submit.setEnabled(true);
		tv_agent_submit.setBackgroundResource(R.drawable.bg_grident_5f91f4_326de3);
	}

	/**
	 * Disabled while a request is in flight, with a grey background and the sending text.
	 */
	private void setSending() {
		tv_agent_submit.setEnabled(false);
		tv_agent_submit.setText(getResources().getString(R.string.sending));
		tv_agent_submit.setBackgroundResource(R.drawable.bg_grident_dbdada_8a8a8a);
	}

	/**
	 * Builds a full-screen pop-up from include_agent_pop with the background dimmed, shown at the
	 * bottom gravity relative to img_fav's window. It does not use its data parameter.
	 */
	private void showApponitment(final HouseDetailData data) {
		View contentView = LayoutInflater.from(HouseDetailActivity.this).inflate(R.layout.include_agent_pop, null);
		CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(HouseDetailActivity.this)
				.setView(contentView)
				.size(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenHeight())
				.enableBackgroundDark(true)
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
				.create();
		customPopWindow.showAtLocation(img_fav, Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
	}

	/**
	 * Wires the bottom bar and favourite button for the loaded detail, then calls rendData, so all
	 * section rendering flows from here.
	 */
	private void setEvents(final HouseDetailData detailData) {
		lin_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Calling needs login; after that it goes through the chat allotment with channel
				// "8" rather than dialing directly.
				if (!UserSessionUtil.isLogin()) {
					startActivity(new Intent(HouseDetailActivity.this, LoginActivity.class));
				} else {
					//打电话
					ImUtils.doImAllot(HouseDetailActivity.this, img_fav, getIntent().getStringExtra("house_id"), "8");
				}
			}
		});
		lin_advance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AppointmentDialog(HouseDetailActivity.this, getIntent().getStringExtra("house_id"),
						"house", getResources().getString(R.string.appointment_agent),
						getResources().getString(R.string.appointment_agent_contact), mData.getExt()).show();
			}
		});
		lin_zixun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the ext number filled in; the user still
				// places the call.
				Intent phoneintent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailData.getExt()));
				startActivity(phoneintent);
			}
		});
		lin_fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records the IM_Fav subscription, then sends addfav as the action. On code 100 it
				// flips detail_fav_state and addfav and updates the icon, toast and label
				// together. Other codes and errors change nothing on screen.
				if (UserSessionUtil.isLogin()) {
					doSubscrition(ImConstant.Companion.getIM_Fav());
					RetroAdapter.getService()
							.addFav(getIntent().getStringExtra("house_id") + "", addfav + "", "house")
							.subscribeOn(Schedulers.io())
							.compose(bindUntilEvent(ActivityEvent.DESTROY))
							.filter(modelBase -> modelBase != null)
							.observeOn(AndroidSchedulers.mainThread())
							.doOnError(throwable -> {
							})
							.subscribe(new Action1<ModelBase>() {
								@Override
								public void call(ModelBase baseData) {
									if (baseData.getCode() == 100) {
										if (ConfigPreference.getInstance().getBooleanValue("detail_fav_state")) {
											ConfigPreference.getInstance().saveBooleanValue("detail_fav_state", false);
										} else {
											ConfigPreference.getInstance().saveBooleanValue("detail_fav_state", true);
										}
										if (addfav == 1) {
											img_fav.setImageResource(R.drawable.best_prefer_fill);
											ToastHelper.toast(getResources().getString(R.string.house_fav_ok));
											addfav = 0;
											txt_collect.setText(getResources().getString(R.string.house_fav_already));
										} else {
											img_fav.setImageResource(R.drawable.detail_fav);
											ToastHelper.toast(getResources().getString(R.string.house_fav_not));
											addfav = 1;
											txt_collect.setText(getResources().getString(R.string.house_fav));
										}
									}
								}
							}, Throwable::printStackTrace);
				} else {
					Intent intent = new Intent(HouseDetailActivity.this, LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		// The trends chat needs login and uses channel "5".
		tv_im_trends.setOnClickListener(view -> {
			if(!UserSessionUtil.isLogin()){
				startActivity(LoginActivity.class);
			}else{
				ImUtils.doImAllot(this, img_fav, getIntent().getStringExtra("house_id"), "5");
			}
		});
		tv_address.setOnClickListener(view -> intentMap(detailData));
		rendData(detailData);
	}

	/** 35dp a row of the tab's places; a tab with no places list gets no height. */
	private int rimPagerHeight(HouseDetailData.HouseRimArrBean tab) {
		return tab.getValue() == null ? 0 : DisplayUtil.dip2px(35) * tab.getValue().size();
	}

	/**
	 * Fills the header, gallery, tags, prices, stats, developer and layouts directly, then calls
	 * one renderer per section. mpicbean is stored before rendpics, because the gallery's click
	 * handler reads it by page position.
	 */
	private void rendData(final HouseDetailData detailData) {
		tv_house_title.setText(detailData.getTitle());
		mpicbean = detailData.getPics();
		picsLists.clear();
		// The live badge shows when any picture has state "1"; the loop stops at the first match.
		for (int i = 0; i < detailData.getPics().size(); i++) {
			if (detailData.getPics().get(i).getState() != null) {
				if ("1".equals(detailData.getPics().get(i).getState())) {
					tv_live.setVisibility(View.VISIBLE);
					break;
				}
			}
		}
		rendpics(detailData.getPics(), detailData);

		tv_title.setText(detailData.getTitle());
		tv_address.setText(detailData.getAddress());

		//标签动态适配
		List<String> tipList = new ArrayList<>();
		// The tag list starts with type and sale condition, then the forward value if present,
		// then at most three server tags. tag_nums counts the fixed leading entries (2 or 3) and
		// goes to the view with the list. Example: forward present and five tags gives six entries
		// with tag_nums 3.
		int tag_nums = 0;
		tipList.add(detailData.getHouse_type());
		tipList.add(detailData.getSale_condition());
		if (detailData.getHouse_forward() != null && !TextUtils.isEmpty(detailData.getHouse_forward())) {
			tipList.add(detailData.getHouse_forward());
			tag_nums = 3;
		} else {
			tag_nums = 2;
		}
		for (int i = 0; i < detailData.getTags().size(); i++) {
			if (i < 3) {
				tipList.add(detailData.getTags().get(i));
			}
		}

		house_tip_view.initViews(tipList, tag_nums);

		if (detailData.getMarketing_title() == null || TextUtils.isEmpty(detailData.getMarketing_title())) {
			tv_seller_point.setVisibility(View.GONE);
		} else {
			tv_seller_point.setVisibility(View.VISIBLE);
			tv_seller_point.setText(detailData.getMarketing_title());
		}

		tv_price.setText(detailData.getPrice_info().getPrice());
		tv_price_rmb.setText(detailData.getPrice_info().getPrice_rmb());
		// Each row is a [label, value] pair placed into one of three slots by index. Every index
		// from 2 upward rewrites slot 3 from row 2, so rows past the third are never shown.
		for (int i = 0; i < detailData.getDatas().size(); i++) {
			if (i == 0) {
				house_increase2.setText(detailData.getDatas().get(0).get(1));
				house_tips2.setText(detailData.getDatas().get(0).get(0));
			} else if (i == 1) {
				house_increase3.setText(detailData.getDatas().get(1).get(1));
				house_tips3.setText(detailData.getDatas().get(1).get(0));
			} else {
				house_increase4.setText(detailData.getDatas().get(2).get(1));
				house_tips4.setText(detailData.getDatas().get(2).get(0));
			}
		}

		tv_intro_more.setOnClickListener(view -> {
			Intent intent = new Intent(HouseDetailActivity.this, ProjectDetailsActivity.class);
			intent.putExtra("house_id", getIntent().getStringExtra("house_id"));
			intent.putExtra("house_name", detailData.getTitle());
			intent.putExtra("house_call", detailData.getExt());
			HouseDetailActivity.this.startActivity(intent);
		});
		final ScrollGridLayoutManager layoutManager2 = new ScrollGridLayoutManager(HouseDetailActivity.this, 2);
		layoutManager2.setScrollEnabled(false);
		recycler_view_pro.setLayoutManager(layoutManager2);
		HouseInformationAdapter informationAdapter = new HouseInformationAdapter(detailData.getHouse_base_info_6());
		recycler_view_pro.setAdapter(informationAdapter);
		if (detailData.getDeveloper() != null && detailData.getDeveloper().getName() != null && !TextUtils.isEmpty(detailData.getDeveloper().getName())) {
			if (!TextUtils.isEmpty(detailData.getDeveloper().getName())) { //发展商
				// Names over 20 characters are cut to their first 20 plus "...", e.g. 25
				// characters become 23.
				if (detailData.getDeveloper().getName().length() > 20) {
					tv_develop.setText(detailData.getDeveloper().getName().substring(0, 20) + "...");
				} else {
					tv_develop.setText(detailData.getDeveloper().getName());
				}
			}
			GlideUtils.loadImg(HouseDetailActivity.this, iv_deve, detailData.getDeveloper().getIcon());
			// An empty developer tag hides its label instead of showing a blank box.
			if (!TextUtils.isEmpty(detailData.getDeveloper().getTag())) {
				tv_develop_tag.setText(detailData.getDeveloper().getTag());
			} else {
				tv_develop_tag.setVisibility(View.GONE);
			}
			re_develop_detail.setOnClickListener(view ->
					DevelopDetailActivity.openDevelop(HouseDetailActivity.this, detailData.getDeveloper().getId() + "", detailData.getExt()));
		} else {
			re_develop_detail.setVisibility(View.GONE);
		}
		// The room count is added to the title only when rooms exist; otherwise the layout's
		// default text stays.
		if (!detailData.getRooms().isEmpty()) {
			tv_layout.setText(getResources().getString(R.string.unit_introduction) + "(" + detailData.getRooms().size() + ")");
		}
		re_layout.setOnClickListener(view -> AllLayoutActivity.openLayout(
				HouseDetailActivity.this, getIntent().getStringExtra("house_id"), detailData.getExt()));
		final CustomLinearLayoutManager ms = new CustomLinearLayoutManager(HouseDetailActivity.this);
		ms.setOrientation(OrientationHelper.HORIZONTAL);
		ms.setScrollEnabled(false);
		recycler_view_layout.setLayoutManager(ms);
		HouseTypeAdapter houseTypeAdapter = new HouseTypeAdapter(HouseDetailActivity.this, detailData.getRooms());
		recycler_view_layout.setAdapter(houseTypeAdapter);

		houseTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				LayoutDetailActivity.openLayout(HouseDetailActivity.this, getIntent().getStringExtra("house_id"),
						detailData.getRooms().get(position).getId());
			}
		});

		rendTrends(detailData);

		// The sand table needs both the outer object and its nested table; otherwise the section
		// is hidden.
		if (detailData.getSand_table() != null && detailData.getSand_table().getSand_table() != null) {
			initSand(detailData);
		} else {
			lin_sand.setVisibility(View.GONE);
		}
		// These renderers each fill one section independently; their order matches the page layout
		// and none depends on another's result.
		rendMap(detailData);
		renderMapDetail(detailData);
		rendProcess(detailData);
		renderTuwen(detailData);
		rendFavor(detailData);
		/**
		 * 在线看样
		 */
		lin_sand.setOnClickListener(view -> OnlineLockActivity.openLock(HouseDetailActivity.this, getIntent().getStringExtra("house_id")));
		re_sand.setOnClickListener(view -> OnlineLockActivity.openLock(HouseDetailActivity.this, getIntent().getStringExtra("house_id")));
		//项目亮点
		renderReason(detailData);
		//周边
		renderFacility(detailData);
		//性价比
		renderStar(detailData);
		//项目点评
		rendComment(detailData);
		//购房指南
		rendGuide(detailData);
		//投资测算
		rendTaxes(detailData);
		//提问
		rendQuestion(detailData);
	}

	/**
	 * Loads the HTML contents with an empty base URL. The view starts collapsed at screen height
	 * minus 200dp with its own scrolling off, so the outer scroll view handles touch. Expand and
	 * collapse switch between that height and MATCH_PARENT. After collapsing, the 50 ms delay
	 * moves the outer scroll back near the layout section once the shorter view has been laid out.
	 */
	private void renderTuwen(HouseDetailData detailData) {
		webview_more.setScrollContainer(false);
		webview_more.setVerticalScrollBarEnabled(false);
		webview_more.setHorizontalScrollBarEnabled(false);
		ViewGroup.LayoutParams layoutParams = webview_more.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = DisplayUtil.getScreenHeight() - DisplayUtil.dip2px(200);
		webview_more.setLayoutParams(layoutParams);
		String summary = detailData.getContents();
		webview_more.loadDataWithBaseURL("", summary, "text/html", "utf-8", "");
		re_expand.setOnClickListener(view -> {
			webExpand();
		});

		tv_expand_all.setOnClickListener(view -> {
			webExpand();
		});

		re_put_away.setOnClickListener(view -> {
			re_expand.setVisibility(View.VISIBLE);
			tv_expand_all.setVisibility(View.VISIBLE);
			re_put_away.setVisibility(View.GONE);
			webview_more.setScrollContainer(false);
			webview_more.setVerticalScrollBarEnabled(false);
			webview_more.setHorizontalScrollBarEnabled(false);
			ViewGroup.LayoutParams layoutParams2 = webview_more.getLayoutParams();
			layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams2.height = DisplayUtil.getScreenHeight() - DisplayUtil.dip2px(200);
			webview_more.setLayoutParams(layoutParams2);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					sl_view.scrollTo(0, re_layout.getTop() - DisplayUtil.dip2px(60));
				}
			}, 50);
		});
	}

	/**
	 * Lets the web view take its full content height and scroll itself, and swaps the expand
	 * controls for the collapse control.
	 */
	private void webExpand() {

		webview_more.setScrollContainer(true);
		webview_more.setVerticalScrollBarEnabled(true);
		webview_more.setHorizontalScrollBarEnabled(true);
		ViewGroup.LayoutParams layoutParams = webview_more.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		webview_more.setLayoutParams(layoutParams);
		re_expand.setVisibility(View.GONE);
		tv_expand_all.setVisibility(View.GONE);
		re_put_away.setVisibility(View.VISIBLE);
	}

	private void renderReason(final HouseDetailData detailData) {
		// Highlight list, non-scrolling so it grows inside the outer scroll view.
		final CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(HouseDetailActivity.this);
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		layoutManager.setScrollEnabled(false);
		recycler_view_reason.setLayoutManager(layoutManager);
		ReasonAdapter reasonAdapter = new ReasonAdapter(detailData.getIntroduce_split());
		recycler_view_reason.setAdapter(reasonAdapter);
	}

	/**
	 * The score block is shown only when five_star is present. The star view always gets a rate of
	 * 9, whatever the data says. The more text is formatted with five_star_limit, and both it and
	 * the row open the full comment list.
	 */
	private void renderStar(HouseDetailData detailData) {
		if (detailData.getFive_star() != null) {
			tv_star_percent.setText(detailData.getFive_str());
			tv_star_more.setText(getString(R.string.house_comment, detailData.getFive_star_limit()));
			srvStarView.setRate(9);
			re_star_comment.setOnClickListener(view -> CommentMoreActivity.openActivity(HouseDetailActivity.this,
					getIntent().getStringExtra("house_id"), detailData.getExt()));
			tv_star_content.setText(detailData.getFive_star().getContent());
		} else {
			lin_star.setVisibility(View.GONE);
		}
	}

	private void renderMapDetail(final HouseDetailData detailData) {
		// Rebuilds the surroundings tabs. lin_bulid is emptied first so a reload does not stack a
		// second tab block. Each category gets one RimFragment and a "name(count)" title. The
		// pager's height follows the selected tab's row count, starting with tab 0, so the section
		// fits its list. Nothing is added when the category list is null or empty.
		lin_bulid.removeAllViews();
		if (detailData.getHouse_rim_arr() != null && !detailData.getHouse_rim_arr().isEmpty()) {
			View builds = LayoutInflater.from(HouseDetailActivity.this).inflate(R.layout.layout_bulid_add, null);
			MagicIndicator indicator = (MagicIndicator) builds.findViewById(R.id.magic_indicator);
			ViewPager vp_comment = (ViewPager) builds.findViewById(R.id.view_page);
			lin_bulid.addView(builds);
			final ArrayList<String> titleDatas = new ArrayList<>();
			final ArrayList<Fragment> fragments = new ArrayList<>();
			for (int i = 0; i < detailData.getHouse_rim_arr().size(); i++) {
				titleDatas.add(detailData.getHouse_rim_arr().get(i).getName() + "(" + detailData.getHouse_rim_arr().get(i).getCount() + ")");
				fragments.add(RimFragment.newInstance(detailData.getHouse_rim_arr().get(i).getValue()));
			}

			vp_comment.setAdapter(new MyViewPageAdapter(getSupportFragmentManager(), titleDatas, fragments));

			indicator.setBackgroundColor(getResources().getColor(R.color.white));
			final CommonNavigator commonNavigator = new CommonNavigator(this);
			commonNavigator.setAdapter(new CommonNavigatorAdapter() {
				@Override
				public int getCount() {
					return titleDatas.size();
				}

				@Override
				public IPagerTitleView getTitleView(Context context, final int index) {
					// The title is bold only when its index equals select; the navigator adapter
					// is replaced on every page change so this test runs again.
					SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
					simplePagerTitleView.setText(titleDatas.get(index));
					simplePagerTitleView.setTextSize(15);
					simplePagerTitleView.setNormalColor(Color.parseColor("#9b9b9b"));
					simplePagerTitleView.setSelectedColor(Color.parseColor("#4a4a4a"));
					simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							vp_comment.setCurrentItem(index);
						}
					});
					if(select ==index){
						simplePagerTitleView.getPaint().setFakeBoldText(true);
					}else{
						simplePagerTitleView.getPaint().setFakeBoldText(false);
					}
					return simplePagerTitleView;
				}

				@Override
				public IPagerIndicator getIndicator(Context context) {
					// A fixed 24dp-wide, 3dp-high rounded line under the selected title.
					LinePagerIndicator indicator = new LinePagerIndicator(context);
					indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
					indicator.setLineHeight(UIUtil.dip2px(context, 3));
					indicator.setLineWidth(UIUtil.dip2px(context, 24));
					indicator.setRoundRadius(UIUtil.dip2px(context, 3));
					indicator.setColors(Color.parseColor("#444444"));
					return indicator;
				}
			});
			indicator.setNavigator(commonNavigator);
			indicator.setNavigator(commonNavigator);

			ViewGroup.LayoutParams layoutParams2 = vp_comment.getLayoutParams();
			layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
			// The first tab's height is used before any page is selected.
			layoutParams2.height = rimPagerHeight(detailData.getHouse_rim_arr().get(0));
			ViewPagerHelper.bind(indicator, vp_comment);
			vp_comment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int i, float v, int i1) {

				}

				@Override
				public void onPageSelected(int index) {
					// Stores the new index, resizes the pager to that tab's rows, then installs a
					// fresh navigator adapter so the titles are rebuilt with the new bold state.
					select = index;
					ViewGroup.LayoutParams layoutParams = vp_comment.getLayoutParams();
					layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
					layoutParams.height = rimPagerHeight(detailData.getHouse_rim_arr().get(index));
					vp_comment.setCurrentItem(index);
					CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
						@Override
						public int getCount() {
							return titleDatas.size();
						}

						@Override
						public IPagerTitleView getTitleView(Context context, final int index) {
							SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
							simplePagerTitleView.setText(titleDatas.get(index));
							simplePagerTitleView.setTextSize(15);
							simplePagerTitleView.setNormalColor(Color.parseColor("#9b9b9b"));
							simplePagerTitleView.setSelectedColor(Color.parseColor("#4a4a4a"));
							simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									vp_comment.setCurrentItem(index);
								}
							});
							if(select ==index){
								simplePagerTitleView.getPaint().setFakeBoldText(true);
							}else{
								simplePagerTitleView.getPaint().setFakeBoldText(false);
							}
							return simplePagerTitleView;
						}

						@Override
						public IPagerIndicator getIndicator(Context context) {
							LinePagerIndicator indicator = new LinePagerIndicator(context);
							indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
							indicator.setLineHeight(UIUtil.dip2px(context, 3));
							indicator.setLineWidth(UIUtil.dip2px(context, 24));
							indicator.setRoundRadius(UIUtil.dip2px(context, 3));
							indicator.setColors(Color.parseColor("#444444"));
							return indicator;
						}
					};
					// A new adapter instance makes the navigator create its title views again,
					// which is when each one is tested against select.
					commonNavigator.setAdapter(navigatorAdapter);
				}

				@Override
				public void onPageScrollStateChanged(int i) {

				}
			});
		}
	}

	/**
	 * With no facilities the more row is hidden; otherwise a three-column non-scrolling grid shows
	 * them, and the more row opens the facility screen with an empty string and "2".
	 */
	private void renderFacility(HouseDetailData detailData) {
		if (detailData.getHouse_far_6_arr().isEmpty()) {
			re_facility_more.setVisibility(View.GONE);
		} else {
			ScrollGridLayoutManager slayoutManager = new ScrollGridLayoutManager(HouseDetailActivity.this, 3);
			recycler_view_facility.setLayoutManager(slayoutManager);
			slayoutManager.setScrollEnabled(false);
			FacilityAdapter faciliAdapter = new FacilityAdapter(detailData.getHouse_far_6_arr());
			recycler_view_facility.setAdapter(faciliAdapter);
			re_facility_more.setOnClickListener(view ->
					FacilityActivity.openActivity(HouseDetailActivity.this, getIntent().getStringExtra("house_id"), "", "2"));
		}
	}

	/**
	 * The Google map shows only when neither preference store has "local" set to "cn"; if either
	 * is "cn", the Baidu map shows. When the Google map has not arrived yet, onMapReady places the
	 * marker later from mData. The periphery row and surrounding link both open their screens with
	 * the house id.
	 */
	private void rendMap(final HouseDetailData detailData) {
		tv_location.setText(getResources().getString(R.string.develop_address) + detailData.getAddress());
		re_periphery.setOnClickListener(view -> {
			Intent intent = new Intent(HouseDetailActivity.this, PeripheralmatchingActivity.class);
			intent.putExtra("house_id", getIntent().getStringExtra("house_id"));
			intent.putExtra("house_call", detailData.getExt());
			HouseDetailActivity.this.startActivity(intent);
		});
		tv_surrounding_more.setOnClickListener(view -> intentMap(detailData));
		if (!((String) SharedPreferencesUtil.getData("local", "")).equals("cn") && !ConfigPreference.getInstance().getStringValue("local").equals("cn")) {
			lin_baidu.setVisibility(View.GONE);
			lin_google.setVisibility(View.VISIBLE);
			if (googleMap != null) {
				setUpMap(detailData.getTitle(), detailData.getLatitude(), detailData.getLongitude());
				googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
					@Override
					public void onMapClick(LatLng latLng) {
						intentMap(detailData);
					}
				});
			}
		} else {
			lin_baidu.setVisibility(View.VISIBLE);
			lin_google.setVisibility(View.GONE);
			if (mapView != null) {
				rendPeriphery(detailData);
			}
		}
	}

	/**
	 * The first block attaches PurchaseAdapter when the process list is non-empty. The second
	 * condition then decides visibility. It is true either when the list is non-empty and the
	 * SharedPreferencesUtil locale is "cn", or when the ConfigPreference locale is "cn". When it
	 * is true, PurchaseOldAdapter with the old process list replaces the first adapter; otherwise
	 * the section is hidden.
	 */
	private void rendProcess(final HouseDetailData detailData) {
		if (detailData.getProcess() != null && !detailData.getProcess().isEmpty()) {
			CustomLinearLayoutManager lpLayoutManager = new CustomLinearLayoutManager(HouseDetailActivity.this);
			lpLayoutManager.setOrientation(OrientationHelper.VERTICAL);
			lpLayoutManager.setScrollEnabled(false);
			recycler_view_process.setLayoutManager(lpLayoutManager);
			PurchaseAdapter purchaseAdapter = new PurchaseAdapter(detailData.getProcess());
			recycler_view_process.setAdapter(purchaseAdapter);
		}
		tv_get_tax.setOnClickListener(view1 -> {
			if (!UserSessionUtil.isLogin()) {
				startActivity(LoginActivity.class);
			} else {
				ToastHelper.toast(getResources().getString(R.string.subscription_succeeded));
				doSubscrition(ImConstant.Companion.getIM_TAX_DETAIL());
			}
		});
		if ((detailData.getProcess() != null && !detailData.getProcess().isEmpty()
				&& ((String) SharedPreferencesUtil.getData("local", "")).equals("cn"))
				|| ConfigPreference.getInstance().getStringValue("local").equals("cn")) {
			CustomLinearLayoutManager lpLayoutManager = new CustomLinearLayoutManager(HouseDetailActivity.this);
			lpLayoutManager.setOrientation(OrientationHelper.VERTICAL);
			lpLayoutManager.setScrollEnabled(false);
			recycler_view_process.setLayoutManager(lpLayoutManager);
			PurchaseOldAdapter purchaseAdapter = new PurchaseOldAdapter(detailData.getProcessOld());
			recycler_view_process.setAdapter(purchaseAdapter);
			lin_detail_process.setVisibility(View.VISIBLE);
			re_procc.setVisibility(View.VISIBLE);
		} else {
			lin_detail_process.setVisibility(View.GONE);
			re_procc.setVisibility(View.GONE);
		}
	}

	/**
	 * Records a subscription channel for this house and ignores the response; errors are swallowed
	 * by the empty doOnError and printed by the subscriber.
	 */
	private void doSubscrition(String channel) {
		RetroAdapter.getService()
				.getDetailSubscription(getIntent().getStringExtra("house_id"), channel)
				.subscribeOn(Schedulers.io())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.filter(base -> base != null)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError(throwable -> {
				})
				.subscribe(base -> {
				}, Throwable::printStackTrace);
	}

	/**
	 * Starts the Baidu map with no saved state. Map and POI taps both open the full map screen. It
	 * hides the built-in child at index 1 when it is an image or zoom control, plus the scale and
	 * zoom controls. The latitude and longitude strings are parsed as doubles for a marker and a
	 * title info window, and the camera centres on the point at zoom 17.
	 */
	private void rendPeriphery(final HouseDetailData detailData) {
		mapView.onCreate(HouseDetailActivity.this, null);
		aMap = mapView.getMap();
		aMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(com.baidu.mapapi.model.LatLng latLng) {
				intentMap(detailData);
			}

			@Override
			public void onMapPoiClick(MapPoi mapPoi) {
				intentMap(detailData);
			}
		});
		View child = mapView.getChildAt(1);
		if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
			child.setVisibility(View.INVISIBLE);
		}
		mapView.showScaleControl(false);
		mapView.showZoomControls(false);
		com.baidu.mapapi.model.LatLng temp = new com.baidu.mapapi.model.LatLng(Double.parseDouble(detailData.getLatitude()), Double.parseDouble(detailData.getLongitude()));
		MarkerOptions markerOprion = new MarkerOptions()
				.position(temp)
				.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location));
		aMap.addOverlay(markerOprion);
		TextView textView = new TextView(HouseDetailActivity.this);
		textView.setBackgroundResource(R.drawable.map_infobg);
		textView.setText("  " + detailData.getTitle() + "  ");
		textView.setTextColor(getResources().getColor(R.color.color_333));
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(0, DisplayUtil.dip2px(2), 0, DisplayUtil.dip2px(8));
		// The title window is drawn from the TextView and placed at the house point, offset by
		// -25dp on the y axis.
		InfoWindow resultAddress = new InfoWindow(
				BitmapDescriptorFactory.fromView(textView),
				temp, -DisplayUtil.dip2px(25), null);
		aMap.showInfoWindow(resultAddress);

		MapStatus.Builder builder = new MapStatus.Builder();
		builder.zoom(17.0f);
		builder.target(temp);
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
		aMap.setMapStatus(mMapStatusUpdate);

	}

	/**
	 * Without a feed the detail link is hidden and the row disabled. With one, the row opens the
	 * news list, and the feed is shown only when its content is non-empty. Taps go by type: 2
	 * opens the live screen, 3 or 4 opens the URL, anything else opens the news article. An
	 * exception inside the list setup leaves the row enabled; one in the outer block disables it.
	 */
	private void rendTrends(HouseDetailData detailData) {
		try {
			if (detailData.getFeed() == null) {
				tv_trends_detail.setVisibility(View.GONE);
				re_trends.setEnabled(false);
			} else {
				re_trends.setEnabled(true);
				lin_trands.setVisibility(View.VISIBLE);
				re_trends.setOnClickListener(view -> ProjectNewsActivity.openProjectNews(HouseDetailActivity.this, getIntent().getStringExtra("house_id"), detailData.getExt()));
				CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(HouseDetailActivity.this);
				layoutManager.setOrientation(OrientationHelper.VERTICAL);
				layoutManager.setScrollEnabled(false);
				recycler_view_trends.setLayoutManager(layoutManager);
				List<DataBean> list = new ArrayList<>();
				try {
					if (detailData.getFeed() != null && !TextUtils.isEmpty(detailData.getFeed().getContent())) {
						list.add(detailData.getFeed());
						final ProjectNewsAdapter projectAdapter = new ProjectNewsAdapter(list);
						recycler_view_trends.setAdapter(projectAdapter);
						projectAdapter.setOnItemClickListener((adapter, view, position) -> {
							if (list.get(position).getType() == 2) {
								LivebroadcastActivity.openLiveActivity(this, list.get(position).getId() + "");
							} else if (list.get(position).getType() == 3 || list.get(position).getType() == 4) {
								CommonWebViewActivity.openCommonWebView(this, list.get(position).getUrl());
							} else {
								NewsDetailActivity.openDetailActivity(this, list.get(position).getId() + "", list.get(position).getArticle_type());
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			tv_trends_detail.setVisibility(View.GONE);
			re_trends.setEnabled(false);
		}
	}

	private void rendFavor(HouseDetailData detailData) {
		// With no recommendations the block is hidden. The list is cast to ArrayList, so the
		// getter must return that concrete type. Tapping a house opens another instance of this
		// screen.
		if (detailData.getHouse_like().isEmpty()) {
			re_favor.setVisibility(View.GONE);
		} else {
			final CustomLinearLayoutManager mCustomLinearLayoutManager2 = new CustomLinearLayoutManager(HouseDetailActivity.this);
			mCustomLinearLayoutManager2.setOrientation(OrientationHelper.VERTICAL);
			mCustomLinearLayoutManager2.setScrollEnabled(false);
			recycler_view_favor.setLayoutManager(mCustomLinearLayoutManager2);
			final HouseListAdapter houseListAdapter_Detail = new HouseListAdapter(((ArrayList<HouseBean>) detailData.getHouse_like()), true);
			recycler_view_favor.setAdapter(houseListAdapter_Detail);
			tv_change.setOnClickListener(view -> getFavour(recycler_view_favor));
			houseListAdapter_Detail.setOnItemClickListener((adapter, view, position) ->
					openHouseDetail(HouseDetailActivity.this, detailData.getHouse_like().get(position).getId() + ""));
		}
	}

	/**
	 * Loads a new set of recommendations and replaces the adapter only on code 100 with data. The
	 * new click listener captures the new list, so positions map to the houses now shown. Errors
	 * leave the old list in place.
	 */
	private void getFavour(final RecyclerView recyclerView) {
		RetroAdapter.getService()
				.getHouseLike(getIntent().getStringExtra("house_id"))
				.subscribeOn(Schedulers.io())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.filter(base -> base != null)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError(throwable -> {
				})
				.subscribe(base -> {
							if (base.getCode() == 100 && base.getData() != null) {
								final ArrayList<HouseBean> houseLike = (ArrayList<HouseBean>) base.getData();
								final HouseListAdapter houseListAdapter_Detail = new HouseListAdapter(houseLike, true);
								recyclerView.setAdapter(houseListAdapter_Detail);
								houseListAdapter_Detail.notifyDataSetChanged();
								houseListAdapter_Detail.setOnItemClickListener((adapter, view, position) ->
										openHouseDetail(HouseDetailActivity.this, houseLike.get(position).getId() + ""));
							}
						}, Throwable::printStackTrace
				);
	}

	/**
	 * Places building labels over the sand table image. Old labels are removed first. The image
	 * area is taken as screen width by 200dp. Each building's x and y are divided by the table's
	 * width and height to get fractions, scaled to that area, then shifted left 65dp (80 minus 15)
	 * and up 45dp. Example: x 300 of width 600 on a 1080px screen gives 540px before the shift.
	 * Statuses 1, 2 and 3 get their own backgrounds; others keep the default.
	 */
	private void initSand(final HouseDetailData data) {
		re_point.removeAllViews();
		GlideUtils.loadImg(HouseDetailActivity.this, iv_sand, data.getSand_table().getSand_table().getImg());
		int height = DisplayUtil.dip2px(200);//获取imageview的高度
		int width = DisplayUtil.getScreenWidth();//获取imageview的宽度
		for (int i = 0; i < data.getSand_table().getBuildings().size(); i++) {
			HouseDetailData.SandTableBeanX.BuildingsBean bean_point = data.getSand_table().getBuildings().get(i);
			View pointView = View.inflate(HouseDetailActivity.this, R.layout.layout_sand, null);
			TextView tv_name = (TextView) pointView.findViewById(R.id.tv_name);
			TextView tv_status = (TextView) pointView.findViewById(R.id.tv_status);
			tv_name.setText(bean_point.getName());
			if (bean_point.getStatus() == 1) {
				tv_status.setBackgroundResource(R.drawable.bg_shape_1682e1_conrer5);
			} else if (bean_point.getStatus() == 2) {
				tv_status.setBackgroundResource(R.drawable.bg_shape_fca237_conrer5);
			} else if (bean_point.getStatus() == 3) {
				tv_status.setBackgroundResource(R.drawable.bg_shape_f64b59_conrer5);
			}
			tv_status.setText(bean_point.getStatus_name());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			float pointx = bean_point.getX() / data.getSand_table().getSand_table().getWidth();
			float pointy = bean_point.getY() / data.getSand_table().getSand_table().getHeight();
			// The float sum goes through a string, parseDouble and floor, so fractional margins
			// are rounded down to whole pixels.
			params.setMargins((int) Math.floor(Double.parseDouble(pointx * width - DisplayUtil.dip2px(80) + DisplayUtil.dip2px(15) + "")),
					(int) Math.floor(Double.parseDouble(pointy * height - DisplayUtil.dip2px(45) + "")), 0, 0);
			pointView.setLayoutParams(params);
			re_point.addView(pointView);
		}
	}

	/**
	 * Index of the first picture of each kind: VR, video, live, and plain (all three flags "0").
	 * Each stays 0 when no picture matches, so its tag then jumps to the first page.
	 */
	private int mVr;
	private int mVideo;
	private int mLive;
	private int mPic;
	/**
	 * Same picture list as the gallery pages; the page click handler reads it by position.
	 */
	private List<HouseDetailData.PicsBean> mpicbean;

	/**
	 * Finds the first page of each kind, appends the image URLs, builds the kind tags and creates
	 * the pager. Tags are VR, video and live, each only when the detail's flag is set, then
	 * pictures always last, so tag positions differ between houses. The label strings are cached
	 * so tag clicks can match by text.
	 */
	private void rendpics(final List<HouseDetailData.PicsBean> picBeans, final HouseDetailData detailData) {
		for (int i = 0; i < picBeans.size(); i++) {
			if ("1".equals(picBeans.get(i).getIs_vr())) {
				mVr = i;
				break;
			}
		}
		for (int i = 0; i < picBeans.size(); i++) {
			if ("1".equals(picBeans.get(i).getIs_video())) {
				mVideo = i;
				break;
			}
		}
		for (int i = 0; i < picBeans.size(); i++) {
			if ("1".equals(picBeans.get(i).getIs_live())) {
				mLive = i;
				break;
			}
		}
		for (int k = 0; k < picBeans.size(); k++) {
			if ("0".equals(picBeans.get(k).getIs_vr()) && "0".equals(picBeans.get(k).getIs_live()) && "0".equals(picBeans.get(k).getIs_video())) {
				mPic = k;
				break;
			}
		}
		for (int i = 0; i < picBeans.size(); i++) {
			picsLists.add(picBeans.get(i).getImg());
		}
		pictagLists = new ArrayList<>();
		if (detailData.isIs_vr()) {
			pictagLists.add(getResources().getString(R.string.house_vr));
		}
		if (detailData.isIs_video())
		{
			pictagLists.add(getResources().getString(R.string.house_video));
		}
		if (detailData.isIs_live()) {
			pictagLists.add(getResources().getString(R.string.house_live));
		}
		pictagLists.add(getResources().getString(R.string.house_pic));
		this.picSize = picBeans.size() + "";
		// The counter starts at page 1 of N; the page listener keeps it current.
		pic_show_txt.setText("1/" + this.picSize);
		viewAdapter = new ViewPagerAdapters(getViewList(picsLists, picBeans));
		picpager.setAdapter(viewAdapter);
		picpager.setOnPageChangeListener(onPageChangeListener);

		CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getApplicationContext());
		layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
		layoutManager.setScrollEnabled(false);
		recycler_view_pic_tag.setLayoutManager(layoutManager);
		tagAdapter = new PicTagAdapter(pictagLists);
		recycler_view_pic_tag.setAdapter(tagAdapter);
		house_vr = getResources().getString(R.string.house_vr);
		house_video = getResources().getString(R.string.house_video);
		house_live = getResources().getString(R.string.house_live);
		house_pic = getResources().getString(R.string.house_pic);
		// Highlights the tapped tag, then jumps to the first page of the kind whose label matches;
		// any other label goes to mPic.
		tagAdapter.setOnItemClickListener((adapter, view, position) -> {
			tagAdapter.selectMap(position);
			if (pictagLists.get(position).equals(house_vr)) {
				picpager.setCurrentItem(mVr);
			} else if (pictagLists.get(position).equals(house_video)) {
				picpager.setCurrentItem(mVideo);
			} else if (pictagLists.get(position).equals(house_live)) {
				picpager.setCurrentItem(mLive);
			} else {
				picpager.setCurrentItem(mPic);
			}
		});
	}

	/**
	 * Opens PeripheralMapActivity only when neither preference store has "local" set to "cn", and
	 * PeripheralMapCnActivity otherwise. Both get the same extras: coordinate strings, title,
	 * house id and ext.
	 */
	private void intentMap(final HouseDetailData detailData) {
		Intent intent;
		if (!((String) SharedPreferencesUtil.getData("local", "")).equals("cn")
				&& !ConfigPreference.getInstance().getStringValue("local").equals("cn")) {
			intent = new Intent(HouseDetailActivity.this, PeripheralMapActivity.class);
		} else {
			intent = new Intent(HouseDetailActivity.this, PeripheralMapCnActivity.class);
		}
		intent.putExtra("lat", detailData.getLatitude());
		intent.putExtra("lng", detailData.getLongitude());
		intent.putExtra("house_name", detailData.getTitle());
		intent.putExtra("house_id", getIntent().getStringExtra("house_id"));
		intent.putExtra("house_call", detailData.getExt());
		HouseDetailActivity.this.startActivity(intent);
	}

	/**
	 * 根据百分比改变颜色透明度
	 */
	public void setAlpha(float transparent) {
		// Header parts take the given alpha, and the oval buttons and their backgrounds take 1
		// minus it, so one set fades in as the other fades out. Example: 0.3 gives the header 0.3
		// and the buttons 0.7.
		mMainContainer.setAlpha(transparent);
		mDivider.setAlpha(transparent);
		vw_head.setAlpha(transparent);
		mOvalBackBtn.setAlpha(1 - transparent);
		iv_share_btn_white.setAlpha(1 - transparent);
		iv_im_btn_white.setAlpha(1 - transparent);
		iv_good_detail_oval_back_bg.setAlpha(1 - transparent);
		iv_good_detail_oval_back_bgs.setAlpha(1 - transparent);
		iv_good_detail_oval_back_bgss.setAlpha(1 - transparent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both stored strings are reset to empty each time this screen is created, before any data
		// loads.
		ConfigPreference.getInstance().saveStringValue("house_detail_process", "");
		ConfigPreference.getInstance().saveStringValue("house_detail_evaluation", "");
	}

	/**
	 * The Baidu map is destroyed only if rendPeriphery started it, and the countdown is cancelled
	 * so it stops writing to views. The Google map is cleared after super.onDestroy, and the
	 * screen leaves the event bus.
	 */
	@Override
	protected void onDestroy() {
		if (aMap != null) {
			mapView.onDestroy();
		}
		if (pfdSubscription != null) {
			pfdSubscription.unsubscribe();
		}
		super.onDestroy();
		if (googleMap != null) {
			googleMap.clear();
		}
		UEventBus.getEventBus().unregister(this);
	}

	/**
	 * Keeps the map for later. If the detail has already loaded and ConfigPreference "local" is
	 * not "cn", it places the marker and the tap handler now; otherwise rendMap does that when the
	 * data arrives.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;
		if (mData != null) {
			if (!ConfigPreference.getInstance().getStringValue("local").equals("cn")) {
				setUpMap(mData.getTitle(), mData.getLatitude(), mData.getLongitude());
				googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
					@Override
					public void onMapClick(LatLng latLng) {
						intentMap(mData);
					}
				});
			}
		}
	}

	/**
	 * Builds one page per image URL. picsBean is read at the same index, so the two lists must
	 * have the same length and order. VR pages get the VR icon, and video or live pages get the
	 * play icon; a page with more than one flag gets only the first in that order.
	 */
	private List<View> getViewList(List<String> picsAds, final List<HouseDetailData.PicsBean> picsBean) {
		List<View> viewList = new ArrayList<View>();
		for (int i = 0; i < picsAds.size(); i++) {
			View view = View.inflate(HouseDetailActivity.this, R.layout.layout_pics_item, null);
			GlideImageView imageView = (GlideImageView) view.findViewById(R.id.image);
			imageView.loadImage(picsAds.get(i));
			ImageView iv_gif = (ImageView) view.findViewById(R.id.iv_gif);
			if ("1".equals(picsBean.get(i).getIs_vr())) {
				Glide.with(HouseDetailActivity.this).load(R.drawable.ic_vr_show).into(iv_gif);
			} else if ("1".equals(picsBean.get(i).getIs_video())) {
				Glide.with(HouseDetailActivity.this).load(R.drawable.big_play).into(iv_gif);
			} else if ("1".equals(picsBean.get(i).getIs_live())) {
				Glide.with(HouseDetailActivity.this).load(R.drawable.big_play).into(iv_gif);
			}
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			viewList.add(view);
		}
		return viewList;
	}

	/**
	 * Tag labels in display order; a tag's position in this list is its position in the tag bar.
	 */
	private List<String> pictagLists;
	/**
	 * Label strings cached in rendpics and compared against pictagLists when a tag is tapped.
	 */
	private String house_vr = "";
	private String house_video = "";
	private String house_live = "";
	private String house_pic = "";
	private PicTagAdapter tagAdapter;
	/**
	 * Keeps the counter and the highlighted kind tag in step with the page. The kind is checked in
	 * the same order as getViewList: VR, video, live, then plain picture. Each label is added to
	 * pictagLists at most once, so at most one tag is selected per page.
	 */
	ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// position is zero-based, so page 0 shows "1/" plus the count. The page's kind is read
			// from mData's picture list, which must be in the same order as the pager pages.
			pic_show_txt.setText(position + 1 + "/" + HouseDetailActivity.this.picSize);
			if ("1".equals(mData.getPics().get(position).getIs_vr())) {
				for (int i = 0; i < pictagLists.size(); i++) {
					if (getResources().getString(R.string.house_vr).equals(pictagLists.get(i))) {
						tagAdapter.selectMap(i);
					}
				}
			} else if ("1".equals(mData.getPics().get(position).getIs_video())) {
				for (int i = 0; i < pictagLists.size(); i++) {
					if (getResources().getString(R.string.house_video).equals(pictagLists.get(i))) {
						tagAdapter.selectMap(i);
					}
				}
			} else if ("1".equals(mData.getPics().get(position).getIs_live())) {
				for (int i = 0; i < pictagLists.size(); i++) {
					if (getResources().getString(R.string.house_live).equals(pictagLists.get(i))) {
						tagAdapter.selectMap(i);
					}
				}
			} else {
				for (int i = 0; i < pictagLists.size(); i++) {
					if (getResources().getString(R.string.house_pic).equals(pictagLists.get(i))) {
						tagAdapter.selectMap(i);
					}
				}
			}
		}
	};
	/**
	 * Picture count as text, used in the "position/count" counter.
	 */
	private String picSize;
	private HouseDetailData mData;
	/**
	 * Second argument of the next addFav call: set from is_in_list on load and flipped after each
	 * successful request.
	 */
	private int addfav;
	/**
	 * Current countdown, kept so a reload or onDestroy can cancel it.
	 */
	private Subscription pfdSubscription;


	/**
	 * The scroll listener calls this with 0 or 1; the string form of a float is never empty, so
	 * setAlpha runs on every call.
	 */
	public void process(float transfrom) {
		if (!TextUtils.isEmpty(transfrom + "")) {
			setAlpha(transfrom);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a reply to request 2019 with result 2020 from the code picker is used; the code
		// gets a leading plus, e.g. "44" becomes "+44".
		if (resultCode == 2020 && requestCode == 2019) {
			if (data.getStringExtra("code_num") != null) {
				tv_sheet_code.setText("+" + data.getStringExtra("code_num"));
			}
		}

	}

	/**
	 * Needs googleMap to be non-null and both strings to parse as doubles. Clearing first keeps
	 * repeat calls from stacking markers. The camera moves to the point, then zooms to 12 with
	 * animation. The marker icon is the map_info_content layout with its name hidden and a padded
	 * title TextView added, turned into a bitmap by createDrawableFromView.
	 */
	public void setUpMap(String house_name, String house_lat, String house_lng) {
		googleMap.clear();
		LatLng temp = new LatLng(Double.parseDouble(house_lat), Double.parseDouble(house_lng));
		googleMap.moveCamera(CameraUpdateFactory.newLatLng(temp));
		CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(12);
		googleMap.animateCamera(cameraUpdate);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.map_info_content, null);
		TextView tvname = (TextView) layout.findViewById(R.id.tv_name);
		LinearLayout linLayout = (LinearLayout) layout.findViewById(R.id.lin_add);
		tvname.setVisibility(View.GONE);
		TextView textView = new TextView(HouseDetailActivity.this);
		textView.setBackgroundResource(R.drawable.map_infobg);
		textView.setText("  " + house_name + "  ");
		textView.setTextColor(getResources().getColor(R.color.color_333));
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(0, DisplayUtil.dip2px(2), 0, DisplayUtil.dip2px(8));
		linLayout.addView(textView);
		googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(temp)
				.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(createDrawableFromView(HouseDetailActivity.this, layout)))
		);
	}
	/**
	 * Pager over views built up front. instantiateItem adds the stored view and returns it, so
	 * isViewFromObject can compare by identity, and destroyItem removes it again.
	 */
	private class ViewPagerAdapters extends PagerAdapter {

		private ViewPagerAdapters(List<View> viewPagerList) {
			this.viewPagerList = viewPagerList;
		}

		@Override
		public int getCount() {
			return viewPagerList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View view1 = viewPagerList.get(position);
			container.addView(view1, 0);
			// Live pages open their URL, or the replay URL when the URL is empty, and do nothing
			// when both are empty. VR pages with a non-empty VR URL open it. All other pages open
			// the photo viewer with every image URL, starting at the picture's own index value
			// rather than the pager position.
			view1.setOnClickListener(v -> {
				if ("1".equals(mpicbean.get(position).getIs_live())) {
					if (mpicbean.get(position).getUrl() != null && !TextUtils.isEmpty(mpicbean.get(position).getUrl())) {
						CommonWebViewActivity.openCommonWebView(HouseDetailActivity.this, mpicbean.get(position).getUrl());
					} else if (mpicbean.get(position).getReplay_url() != null && !TextUtils.isEmpty(mpicbean.get(position).getReplay_url())) {
						CommonWebViewActivity.openCommonWebView(HouseDetailActivity.this, mpicbean.get(position).getReplay_url());
					}
				} else if ("1".equals(mpicbean.get(position).getIs_vr())
						&& !TextUtils.isEmpty(mpicbean.get(position).getVr_url())) {
					CommonWebViewActivity.openCommonWebView(HouseDetailActivity.this, mpicbean.get(position).getVr_url());
				} else {
					Intent intent = new Intent(HouseDetailActivity.this, PhotoContentActivity.class);
					//添加一个字符串类型的ArrayList集合
					intent.putStringArrayListExtra("pics", picsLists);
					intent.putExtra("position", mpicbean.get(position).getIndex());
					intent.putExtra("house_id", getIntent().getStringExtra("house_id"));
					startActivity(intent);
				}
			});
			return view1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/**
		 * 广告的条目
		 */
		private List<View> viewPagerList;
	}
}
