/*
 * Bridges a page shown in a WebView to the native app: each @JavascriptInterface method can be
 * called from the page's JavaScript to read login state, open native screens, share, dial, send
 * mail, or post events on either UEventBus or the greenrobot EventBus. Screens open directly
 * through the held context, while closing, map and contact actions only post an event whose
 * subscribers do the work. The host passes in a context, a callback for hiding its loading
 * indicator, and the WebView, which reloadWeb and doJumpImChat use.
 */
package com.dortatia.dortatia.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.dortatia.dortatia.activity.CommentDetailActivity;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.PropertyListActivity;
import com.dortatia.dortatia.activity.home.FeedbackActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.activity.home.PhotoDetailActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.PhotoDetailData;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.rxpermissions.RxPermissions;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.utils.share.ShareManager;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action0;
import rx.functions.Action1;

public class JavaScriptInterface {

  /**
   * Used to start every activity here; share and doContactTel cast it to Activity, so those two
   * throw ClassCastException if the host passed any other kind of context.
   */
  private Context context;
  /**
   * Supplied by the host and run unchanged when the page calls hideLodingView, so the host decides
   * what hiding the loading view means.
   */
  private Action0 action0;
  private WebView webView;

  public JavaScriptInterface(Context c, Action0 action0, WebView webView) {
    this.context = c;
    this.action0 = action0;
    this.webView = webView;
  }

  //调用login
  @JavascriptInterface
  public String isLogin() {
    // The answer goes back as the string "1" or "0" rather than a boolean, so the page compares
    // plain strings.
    return UserSessionUtil.isLogin() ? "1" : "0";
  }

  @JavascriptInterface
  public String getUserID() {
    return UserSessionUtil.getUserId();
  }

  //退出登录
  @JavascriptInterface
  public void exit() {
    // The stored session is cleared before ExitEvent is posted, so subscribers that react to the
    // event already see the logged-out state.
    UserSessionUtil.delUserInfo();
    UEventBus.getEventBus().post(new DortatiaEventBus.ExitEvent());
  }

  //关闭Progressbar
  @JavascriptInterface
  public void hideLodingView() {
    action0.call();
  }

  //展示WebShare
  @JavascriptInterface
  public void webShare(String wwebUrl, String wtitle, String wdes, String wimgurl) {
    //保存数据
    if (TextUtils.isEmpty(wwebUrl)) {
      // Each of the four share fields is written under its own ConfigPreference key (wwebUrl,
      // wtitle, wdes, wimgurl), and a null or empty value is stored as "" so a value saved by an
      // earlier page is overwritten rather than reused. An empty URL also posts the share-close
      // code; a non-empty one posts the share code.
      ConfigPreference.getInstance().saveStringValue("wwebUrl", "");
      EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_JUMP_TO_WEBSHARECLOSE_CODE, ""));
    } else {
      EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_JUMP_TO_WEBSHARE_CODE, ""));
      ConfigPreference.getInstance().saveStringValue("wwebUrl", wwebUrl);
    }

    // Title, description and image URL are saved whether or not the URL was empty.
    if (TextUtils.isEmpty(wtitle)) {
      ConfigPreference.getInstance().saveStringValue("wtitle", "");
    } else {
      ConfigPreference.getInstance().saveStringValue("wtitle", wtitle);
    }

    if (TextUtils.isEmpty(wdes)) {
      ConfigPreference.getInstance().saveStringValue("wdes", "");
    } else {
      ConfigPreference.getInstance().saveStringValue("wdes", wdes);
    }
    if (TextUtils.isEmpty(wimgurl)) {
      ConfigPreference.getInstance().saveStringValue("wimgurl", "");
    } else {
      ConfigPreference.getInstance().saveStringValue("wimgurl", wimgurl);
    }
  }

  @JavascriptInterface
  public void share(String url, String title, String describe, String imgUrl) {
    // All four values are required: if any one is null or empty, the method returns without
    // showing the share sheet.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    if (TextUtils.isEmpty(title)) {
      return;
    }
    if (TextUtils.isEmpty(describe)) {
      return;
    }
    if (TextUtils.isEmpty(imgUrl)) {
      return;
    }
    final ShareInfo info = new ShareInfo(url, title, describe, imgUrl);
    // The share sheet is built on an Activity, so this cast ties share to an Activity context.
    Activity activity = (Activity) context;
    new ShareManager.Builder(activity, info).build().show();
  }

  @JavascriptInterface
  public void hiddenShare(String url) {

  }

  @JavascriptInterface
  public void login() {
    // Opens the login screen only for a logged-out user; a logged-in user gets no response.
    if (!UserSessionUtil.isLogin()) {
      context.startActivity(new Intent(context, LoginActivity.class));
    }
  }

  @JavascriptInterface
  public void showShare(String url, String shareright, String shareleft, String disable) {

  }

  //查看大图
  @JavascriptInterface
  public void openImages(String wimagedata) {
    if (TextUtils.isEmpty(wimagedata)) {
      return;
    }
    // The page sends one JSON string, which is parsed into PhotoDetailData. The method returns
    // early if the string is empty, the parse yields null, or the image list is null.
    Gson gson = new Gson();
    PhotoDetailData tempData = gson.fromJson(wimagedata, PhotoDetailData.class);
    if (tempData == null) {
      return;
    }
    if (tempData.getImgs() == null) {
      return;
    }
    int index = tempData.getIndex();
    // A negative index is rejected. Otherwise the index and the list go to PhotoDetailActivity as
    // the extras "index" and "pics"; for example, index 2 with five URLs opens the viewer on the
    // third image.
    if (index < 0) {
      return;
    }
    final Intent intent = new Intent(context, PhotoDetailActivity.class);
    intent.putExtra("index", index);
    intent.putStringArrayListExtra("pics", tempData.getImgs());
    context.startActivity(intent);
  }

  //登陆cookie
  @JavascriptInterface
  public void cookieLogin(String cookieLogin) {
    if (!TextUtils.isEmpty(cookieLogin)) {
      // An empty string is ignored; otherwise the raw cookie text goes unchanged to SetCookie
      // subscribers on UEventBus.
      UEventBus.getEventBus().post(new DortatiaEventBus.SetCookie(cookieLogin));
    }
  }

  @JavascriptInterface
  public void doHouseDetail(String wobjId) {//房源详情
    // A null or empty id is ignored, so no detail screen opens without an object id.
    if (wobjId != null && !TextUtils.isEmpty(wobjId)) {
      HouseDetailActivity.openHouseDetail(context, wobjId);
    }
  }

  @JavascriptInterface
  public void reloadWeb() {
    if (webView != null) {
      // The bridge runs on its own thread; a WebView is used on the UI thread only.
      webView.post(() -> webView.reload());
    }
  }

  @JavascriptInterface
  public void orderPay(String wDealId) {
    if (TextUtils.isEmpty(wDealId)) {
      ToastHelper.toast("订单号为空");
    }
  }

  @JavascriptInterface
  public void gotoIndex() {
    // Only posts CloseH5 on UEventBus; whichever screen subscribes performs the close.
    UEventBus.getEventBus().post(new DortatiaEventBus.CloseH5());
  }

  @JavascriptInterface
  public void loanPay(String wDealId) {
    if (TextUtils.isEmpty(wDealId)) {
      ToastHelper.toast("订单号为空");
    }
  }

  //js调用关闭
  @JavascriptInterface
  public void webClose() {
    if (webView != null) {
      // Posts the close event only while a WebView is held; the event's subscriber does the actual
      // closing.
      EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_WEBVIEW_CLOSE, ""));
    }
  }

  //跳转需求反馈列表
  @JavascriptInterface
  public void gotoSuggest() {
    FeedbackActivity.openFeedbackActivity(context, 1);
  }

  //提交需求反馈
  @JavascriptInterface
  public void suggest() {
    FeedbackActivity.openFeedbackActivity(context, 0);
  }

  //打开联系方式
  @JavascriptInterface
  public void doContact(String phone) {
    // Hands the phone value to the subscriber for event code 51 on the greenrobot bus; nothing is
    // dialed here.
    EventBus.getDefault().post(new EventMessage(51, phone));
  }

  //跳转到评论详情
  @JavascriptInterface
  public void commentDetail(String wCommentId) {
    CommentDetailActivity.openActivity(context, wCommentId);
  }

  //点击评论的房源，跳转房源详情
  @JavascriptInterface
  public void jumpHouseDetail(String wObjId) {
    HouseDetailActivity.openHouseDetail(context, wObjId);
  }

  //点击攻略标题跳到攻略列表
  @JavascriptInterface
  public void doJumpGongLueList() {
    EventBus.getDefault().post(new EventMessage(33, ""));
  }

  //攻略标题跳到攻略详情
  @JavascriptInterface
  public void doJumpGongLueDetail(String wobjid) {
    // The one-argument form passes an empty string as the type; the two-argument form below
    // forwards the page's type.
    NewsDetailActivity.openDetailActivity(context, wobjid, "");
  }

  //攻略标题跳到攻略详情
  @JavascriptInterface
  public void doJumpGongLueDetail(String wobjid, String wType) {
    NewsDetailActivity.openDetailActivity(context, wobjid, wType);
  }

  //im跳转找房经纪人聊天
  @JavascriptInterface
  public void doJumpImChat(String value) {
    // The WebView is handed on along with the context and the page's value.
    ImUtils.doImAllotHouse(context, webView, value);
  }

  //直接拨打电话
  @JavascriptInterface
  public void doContactTel(String value){
    try {
      // CALL_PHONE is requested at runtime, and the call intent is started only inside the
      // subscriber when the permission is granted; if it is denied, nothing happens.
      RxPermissions rxPermission = new RxPermissions((Activity) context);
      rxPermission.request(Manifest.permission.CALL_PHONE)
              .subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                  if (granted) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // ACTION_CALL places the call directly rather than opening the dialer; a value
                    // of "12345" becomes the URI tel:12345.
                    Uri data = Uri.parse("tel:" + value);
                    intent.setData(data);
                    context.startActivity(intent);
                  }
                }
              });
    } catch (SecurityException e) {
      e.printStackTrace();
    }
  }

  //发送邮件
  @JavascriptInterface
  public void doContactMail(String value){
    // The single address is wrapped in an array because EXTRA_EMAIL takes a list of recipients;
    // the subject and body are left empty for the user to fill in.
    String[] tos = {value};
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("plain/text");
    intent.putExtra(Intent.EXTRA_EMAIL, tos);
    intent.putExtra(Intent.EXTRA_SUBJECT, "");
    intent.putExtra(Intent.EXTRA_TEXT, "");
    context.startActivity(intent);
  }

  //跳转到房源列表
  @JavascriptInterface
  public void doJumpHouseList(){
    // Opens the property list with no extras, so that screen starts from its own defaults.
    Intent intent_s = new Intent(context, PropertyListActivity.class);
    context.startActivity(intent_s);
  }
}
