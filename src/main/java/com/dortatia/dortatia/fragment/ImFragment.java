/*
 * Runs the advisor chat tab, which shows either an empty placeholder or an embedded
 * recent-contacts list. The choice rests on the stored "im_login" flag: IM login outcomes and the
 * EVENT_JUMP_TO_IM event write it, and onResume and the recent-contacts callback read it. Tapping
 * tv_im either opens the app login or fetches a seller account from the server behind a loading
 * popup. The fragment then logs into IM with that account and opens a one-to-one chat with the
 * returned staff account. EventBus registration in initView is paired with unregistration in
 * onDestroyView.
 */
package com.dortatia.dortatia.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.base.BaseNoLazyFragment;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.im.DemoCache;
import com.dortatia.dortatia.im.config.preference.Preferences;
import com.dortatia.dortatia.im.config.preference.UserPreferences;
import com.dortatia.dortatia.im.main.reminder.ReminderManager;
import com.dortatia.dortatia.im.session.SessionHelper;
import com.dortatia.dortatia.im.session.extension.GuessAttachment;
import com.dortatia.dortatia.im.session.extension.LinkAttachment;
import com.dortatia.dortatia.im.session.extension.SnapChatAttachment;
import com.dortatia.dortatia.im.session.extension.StickerAttachment;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SellerIdBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ImFragment extends BaseNoLazyFragment {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.status_notify_bar)
    View notifyBar;

    @Bind(R.id.status_desc_label)
    TextView notifyBarText;

    @Bind(R.id.messages_fragment)
    LinearLayout messages_fragment;
    @Bind(R.id.multiport_notify_bar)
    View multiportBar;
    @Bind(R.id.emptyBg)
    RelativeLayout emptyBg;
    @Bind(R.id.message_list_empty_hint)
    TextView message_list_empty_hint;
    @Bind(R.id.tv_im)
    TextView tv_im;

    /**
     * Holds the IM login while it is pending; onLoginDone sets it back to null on success, failure
     * and exception alike.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    /**
     * The child list currently placed in messages_fragment; each addRecentFragment call builds a
     * new one that replaces the previous one.
     */
    private RecentContactsFragment fragment;
    /**
     * Only EVENT_JUMP_TO_IM sets this to true. While it stays false, every onResume with a
     * logged-in user adds the contacts list again.
     */
    private boolean isAdd;

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons; fitsSystemWindows keeps the layout below the bar
        // instead of under it.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_im;
    }

    @Override
    protected void initView(View view) {
        // Registered after the views are bound, because onEvent changes them directly; the
        // matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        toolbarTitle.setText("顾问");
        findViews();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Example: the user is logged in, isAdd is false and im_login is false, so the list is
        // still attached but hidden behind emptyBg. With im_login true, the list is shown and
        // emptyBg is hidden.
        if (!isAdd && UserSessionUtil.isLogin()) {
            addRecentFragment();
            boolean loginState = ConfigPreference.getInstance().getBooleanValue("im_login");
            if (!loginState) {
                emptyBg.setVisibility(View.VISIBLE);
                messages_fragment.setVisibility(View.GONE);
            } else {
                emptyBg.setVisibility(View.GONE);
                messages_fragment.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Both notify bars start hidden, and only the status observers ever show them. A tap on tv_im
     * starts the whole IM login path.
     */
    private void findViews() {
        notifyBar.setVisibility(View.GONE);
        multiportBar.setVisibility(View.GONE);
        multiportBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        message_list_empty_hint.setHint("了解海外房产\n在线咨询有路顾问");

        tv_im.setOnClickListener((view) -> doImLogin());
    }

    /**
     * A user without an app session is sent to LoginActivity first; otherwise the seller account
     * lookup begins.
     */
    private void doImLogin() {
        if (!UserSessionUtil.isLogin()) {
            startActivity(LoginActivity.class);
        } else {
            getSellerAccid();
        }
    }

    /**
     * The popup is not focusable and ignores outside touches, so it stays up until one of the
     * result paths dismisses it. The request runs on the io scheduler and is cut off at
     * FragmentEvent.DESTROY, so no callback reaches a destroyed fragment. Results are delivered on
     * the main thread because they touch the popup and show toasts.
     */
    private void getSellerAccid() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_im_allot, null);
        ImageView iv = (ImageView) popView.findViewById(R.id.iv_loading);
        Glide.with(getContext()).load(R.drawable.im_loading).into(iv);
        CustomPopWindow mPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(popView)
                .setFocusable(false)
                .enableBackgroundDark(true)
                .setOutsideTouchable(false)
                .create();
        mPopWindow.showAtLocation(toolbarTitle, Gravity.CENTER, 0, 0);
        // Passes two empty strings, whereas doImAllot passes "0" and "0" to the same endpoint.
        RetroAdapter.getService().getSellerAccid("", "")
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<SellerIdBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mPopWindow.dissmiss();
                    }
                })
                .subscribe(new Action1<ModelBase<SellerIdBean>>() {
                    @Override
                    public void call(ModelBase<SellerIdBean> sellerIdBeanModelBase) {
                        // Only code 100 with non-null data moves on to the IM login, and the popup
                        // stays open until doLogin's callback closes it. Any other response shows
                        // the server's msg and closes the popup here.
                        if (sellerIdBeanModelBase.getCode() == 100 && sellerIdBeanModelBase.getData() != null) {
                            doLogin(sellerIdBeanModelBase.getData(), mPopWindow);
                        } else {
                            ToastHelper.toast(sellerIdBeanModelBase.getMsg());
                            mPopWindow.dissmiss();
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Logs in with crm_accid as the account and a token derived from crm_token, but the chat
     * opened on success uses staff_accid. On success the steps run in this order: close the popup,
     * clear the pending request, cache and persist the credentials, apply notification settings,
     * show the list, set the flag, and open the chat.
     */
    private void doLogin(SellerIdBean data, CustomPopWindow mPopWindow) {
        final String account = data.getCrm_accid();
        final String token = tokenFromPassword(data.getCrm_token());
        loginRequest = NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                mPopWindow.dissmiss();
                // 更新登录状态
                onLoginDone();
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);
                // 初始化消息提醒配置
                initNotificationConfig();
                messages_fragment.setVisibility(View.VISIBLE);
                emptyBg.setVisibility(View.GONE);
                // With the flag set, later onResume calls and onRecentContactsLoaded keep the list
                // visible instead of the placeholder.
                ConfigPreference.getInstance().saveBooleanValue("im_login", true);
                SessionHelper.startP2PSession(getContext(), data.getStaff_accid());
            }

            @Override
            public void onFailed(int code) {
                mPopWindow.dissmiss();
                // Storing false here means the next onResume shows the empty placeholder again.
                ConfigPreference.getInstance().saveBooleanValue("im_login", false);
                onLoginDone();
                // Codes 302 and 404 share the generic login_failed text. Any other code is
                // appended to the message; for example, 408 gives "登录失败: 408".
                if (code == 302 || code == 404) {
                    ToastHelper.toast(R.string.login_failed);
                } else {
                    ToastHelper.toast("登录失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                mPopWindow.dissmiss();
                Log.e("tang", "exception");
                ToastHelper.toast(R.string.login_exception);
                ConfigPreference.getInstance().saveBooleanValue("im_login", false);
                onLoginDone();
            }
        });
    }

    /**
     * Called from every login outcome so a finished request is never kept; it also dismisses any
     * progress dialog shown through DialogMaker.
     */
    private void onLoginDone() {
        loginRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    /**
     * The token saved here is the same one sent to the login, so it is the MD5 form whenever
     * tokenFromPassword hashed it.
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * The notification toggle comes from user preferences. When no status-bar config is stored
     * yet, the DemoCache config is used and saved back, so later reads find a stored value.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * When the manifest app key equals either of the two literals, the result is the MD5 string of
     * the password; otherwise the password is returned unchanged. A null key from readAppKey also
     * leaves the password unchanged.
     */
    private String tokenFromPassword(String password) {
        String appKey = readAppKey(getContext());
        boolean isDemo = "YOUR_NIM_APP_KEY_1".equals(appKey)
                || "YOUR_NIM_APP_KEY_2".equals(appKey);

        return isDemo ? MD5.getStringMD5(password) : password;
    }

    /**
     * Reads the "com.netease.nim.appKey" manifest meta-data entry. Any exception is printed and
     * null is returned; this includes an unknown package, or missing metaData, which raises a
     * NullPointerException inside the try.
     */
    private static String readAppKey(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * replace keeps at most one list fragment in the container, even though each call creates a
     * new one. commitAllowingStateLoss lets the commit go through after the state has been saved,
     * but the change may then be lost on restore.
     */
    private void addRecentFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragment = new RecentContactsFragment();

        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
                // The view shown here follows the stored login flag, not whether any contacts were
                // loaded.
                if (ConfigPreference.getInstance().getBooleanValue("im_login")) {
                    emptyBg.setVisibility(View.GONE);
                    messages_fragment.setVisibility(View.VISIBLE);
                } else {
                    emptyBg.setVisibility(View.VISIBLE);
                    messages_fragment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only P2P and Team sessions open a chat from the list; a tap on any other session
                // type does nothing.
                switch (recent.getSessionType()) {
                    case P2P:
                        SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                        break;
                    case Team:
                        SessionHelper.startTeamSession(getActivity(), recent.getContactId());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                if (attachment instanceof GuessAttachment) {
                    GuessAttachment guess = (GuessAttachment) attachment;
                    return guess.getValue().getDesc();
                } else if (attachment instanceof StickerAttachment) {
                    return "[贴图]";
                } else if (attachment instanceof SnapChatAttachment) {
                    return "[阅后即焚]";
                } else if (attachment instanceof LinkAttachment) {
                    return "[图文链接]";
                }
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Looks up the recent message by its uuid with the blocking query, then returns
                // the "content" entry of its remote extension. The result is null when the message
                // is not found or the extension is null or empty.
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    }
                }
                return null;
            }

            @Override
            public void onImClick() {
                doImAllot();
            }
        });
        fragmentTransaction.replace(R.id.messages_fragment, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Calls the same endpoint as getSellerAccid but with "0" and "0", and closes the popup before
     * checking the result. On success it opens a chat with staff_accid directly, with no IM login
     * step; any other response closes silently.
     */
    private void doImAllot() {
        CustomPopWindow mPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(R.layout.pop_im_allot)
                .setFocusable(false)
                .enableBackgroundDark(true)
                .setOutsideTouchable(false)
                .create();
        mPopWindow.showAtLocation(toolbarTitle, Gravity.CENTER, 0, 0);
        RetroAdapter.getService().getSellerAccid("0", "0")
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<SellerIdBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mPopWindow.dissmiss();
                    }
                })
                .subscribe(new Action1<ModelBase<SellerIdBean>>() {
                    @Override
                    public void call(ModelBase<SellerIdBean> sellerIdBeanModelBase) {
                        mPopWindow.dissmiss();
                        if (sellerIdBeanModelBase.getCode() == 100 && sellerIdBeanModelBase.getData() != null) {
                            SessionHelper.startP2PSession(getContext(), sellerIdBeanModelBase.getData().getStaff_accid());
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }

    /**
     * 用户在线状态观察者
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                kickOut(code);
            } else {
                try {
                    if (code == StatusCode.NET_BROKEN) {
                        notifyBar.setVisibility(View.VISIBLE);
                        notifyBarText.setText(R.string.net_broken);
                    } else if (code == StatusCode.UNLOGIN) {
                        notifyBar.setVisibility(View.VISIBLE);
                        notifyBarText.setText(R.string.nim_status_unlogin);
                    } else if (code == StatusCode.CONNECTING) {
                        notifyBar.setVisibility(View.VISIBLE);
                        notifyBarText.setText(R.string.nim_status_connecting);
                    } else if (code == StatusCode.LOGINING) {
                        notifyBar.setVisibility(View.VISIBLE);
                        notifyBarText.setText(R.string.nim_status_logining);
                    } else {
                        notifyBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Empties the saved IM token in every case. Only PWD_ERROR shows a toast; any other status
     * that reaches here is just logged.
     */
    private void kickOut(StatusCode code) {
        Preferences.saveUserToken("");

        if (code == StatusCode.PWD_ERROR) {
            LogUtil.e("Auth", "user password error");
            Toast.makeText(getActivity(), R.string.login_failed, Toast.LENGTH_SHORT).show();
        } else {
            LogUtil.i("Auth", "Kicked!");
        }
    }

    /**
     * 注册/注销观察者，当前为空实现
     *
     * @param register 是：注册，否：注销
     */
    private void registerObservers(boolean register) {


    }

    /**
     * A null or empty client list hides the bar and returns. Otherwise the label text depends on
     * the first client's type only: Windows and MAC give the computer text, Android and iOS the
     * mobile text, and Web the web text. REST and any unknown type leave the text unchanged.
     */
    Observer<List<OnlineClient>> clientsObserver = new Observer<List<OnlineClient>>() {
        @Override
        public void onEvent(List<OnlineClient> onlineClients) {
            if (onlineClients == null || onlineClients.size() == 0) {
                multiportBar.setVisibility(View.GONE);
                return;
            }
            multiportBar.setVisibility(View.VISIBLE);
            TextView textView = (TextView) multiportBar.findViewById(R.id.multiport_desc_label);
            switch (onlineClients.get(0).getClientType()) {
                case ClientType.Windows:
                case ClientType.MAC:
                    textView.setText(getString(R.string.multiport_logging) + getString(R.string.computer_version));
                    break;
                case ClientType.REST:
                    break;
                case ClientType.Android:
                case ClientType.iOS:
                    textView.setText(getString(R.string.multiport_logging) + getString(R.string.mobile_version));
                    break;
                case ClientType.Web:
                    textView.setText(getString(R.string.multiport_logging) + getString(R.string.web_version));
                    multiportBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            multiportBar.setVisibility(View.GONE);
        }
    };

    /**
     * Delivered on the main thread because both branches change view visibility. EVENT_JUMP_TO_IM
     * sets isAdd and the login flag, shows the list and attaches a fresh contacts fragment. The
     * logout event only swaps visibility and leaves the stored "im_login" flag untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        switch (event.getCode()) {
            case EventCodeConstant.EVENT_JUMP_TO_IM: {
                isAdd = true;
                ConfigPreference.getInstance().saveBooleanValue("im_login", true);
                emptyBg.setVisibility(View.GONE);
                messages_fragment.setVisibility(View.VISIBLE);
                registerObservers(true);
                addRecentFragment();
                break;
            }
            case EventCodeConstant.EVENT_LOGIN_STATUS_LOGOUT_CODE:
                messages_fragment.setVisibility(View.GONE);
                emptyBg.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so events stop before the bound views are
        // released.
        EventBus.getDefault().unregister(this);
    }
}
