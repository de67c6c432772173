/*
 * Drives the login screens through their views under Robolectric, against the API server that Host
 * starts, and checks the toasts and the session that UserSessionUtil reports. Password and SMS
 * sign-in go through the tabs of the login ViewPager, and SMS codes are read from what the server
 * prints on System.out. WeChat sign-in is played by sending an authorization answer through the
 * WeChat SDK's message channel, then starting the entry activity from the intent this leaves. The
 * server starts once per JVM, so the records it stores outlive each test.
 */
package com.dortatia.dortatia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.user.BindActivity;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.share.wxapi.WXHelper;
import com.dortatia.dortatia.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Clicks the view that sends an SMS code and returns the code the stand-in printed. */
    static String sendCode(android.view.View button) {
        // System.out is swapped only around the click and the settle, and is put back in finally
        // even if either throws. The autoflushing stream makes every println land in the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            button.performClick();
            Host.settle();
        } finally {
            System.setOut(out);
        }
        // Only the first six-digit number after "verification code" counts. The assertion fails if
        // the server printed nothing of that form.
        Matcher m = Pattern.compile("verification code (\\d{6})").matcher(printed.toString());
        assertTrue("no code sent", m.find());
        return m.group(1);
    }

    /** Logs the demo account in through the login screen. */
    static void logIn() {
        LoginActivity login = Host.start(LoginActivity.class);
        Fragment password = tab(login, 0);
        type(password, R.id.phone_num, "13800000000");
        type(password, R.id.et_pwd, "123456");
        login.findViewById(R.id.tv_login).performClick();
        Host.settle();
        assertTrue(UserSessionUtil.isLogin());
    }

    /**
     * Selects the page, then relies on the fragment manager listing the pager's fragments in tab
     * order: 0 for password and 1 for SMS, as these tests use them.
     */
    private static Fragment tab(LoginActivity login, int position) {
        ((ViewPager) login.findViewById(R.id.view_pager)).setCurrentItem(position);
        return login.getSupportFragmentManager().getFragments().get(position);
    }

    private static void type(Fragment tab, int id, String text) {
        ((EditText) tab.getView().findViewById(id)).setText(text);
    }

    @Test
    public void logInWithPhoneAndPasswordSavesTheSession() {
        LoginActivity login = Host.start(LoginActivity.class);
        Fragment password = tab(login, 0);
        type(password, R.id.phone_num, "13800000000");
        type(password, R.id.et_pwd, "123456");
        login.findViewById(R.id.tv_login).performClick();
        Host.settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSessionUtil.isLogin());
        assertEquals("13800000000", UserSessionUtil.getMobile());
        assertTrue(login.isFinishing());
    }

    @Test
    public void anEmptyPhoneOrPasswordIsRefused() {
        LoginActivity login = Host.start(LoginActivity.class);
        Fragment password = tab(login, 0);
        // With both fields empty the phone number is checked first. The second click, with only a
        // phone typed, reaches the password check; neither refusal finishes the screen.
        login.findViewById(R.id.tv_login).performClick();
        Host.settle();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(password, R.id.phone_num, "13800000000");
        login.findViewById(R.id.tv_login).performClick();
        Host.settle();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logInWithSmsCodeRefusesAWrongCode() {
        LoginActivity login = Host.start(LoginActivity.class);
        Fragment sms = tab(login, 1);
        type(sms, R.id.et_phone, "13900000001");
        TextView getCode = sms.getView().findViewById(R.id.tv_get_code);
        String code = sendCode(getCode);
        Host.settle();
        // Once the code is sent, the button counts down and stops taking clicks. The failure
        // message carries the text it shows.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().endsWith("秒后重新获取"));
        assertFalse(getCode.isClickable());

        // Picks a code that surely differs from the sent one: 111111 when the sent code is 000000,
        // and 000000 otherwise.
        type(sms, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.tv_login).performClick();
        Host.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(sms, R.id.et_code, code);
        login.findViewById(R.id.tv_login).performClick();
        Host.settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000001", UserSessionUtil.getMobile());
    }

    /** WeChat's answer to the sign-in request, handed to the app's entry class through the SDK's own channel. */
    private static WXEntryActivity weChatAnswers(int errCode, String code) {
        // The response is serialized into a Bundle with toBundle, together with the token key. It
        // is then sent to this app's own package, with the app id in the content URI.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "dortatia_wx_login";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=" + WXHelper.APP_ID;
        args.bundle = answer;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Host.nextStarted takes the next intent from Robolectric's record of started activities.
        // Host.start launches the entry activity with it and settles its requests.
        return Host.start(WXEntryActivity.class, Host.nextStarted());
    }

    @Test
    public void weChatSignInOfAnAccountWithAPhoneLogsItsUserIn() {
        LoginActivity login = Host.start(LoginActivity.class);
        // A denied answer with an empty code finishes the entry screen and leaves no session.
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, "").isFinishing());
        assertFalse(UserSessionUtil.isLogin());

        WXEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-bound");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSessionUtil.isLogin());
        assertEquals("13800000000", UserSessionUtil.getMobile());
        assertTrue(entry.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatLoginSaysWeChatIsMissingAndAPhoneCanBeBound() {
        LoginActivity login = Host.start(LoginActivity.class);
        // Here the WeChat button only raises the not-installed toast. The answers below are still
        // delivered through the SDK channel.
        login.findViewById(R.id.weixin_login).performClick();
        Host.settle();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-new");
        assertFalse(UserSessionUtil.isLogin());
        // An answer whose code has no bound phone does not log in. Instead it starts BindActivity,
        // carrying the openid and a non-empty token from the server.
        Intent toBind = Host.nextStarted();
        assertEquals(BindActivity.class.getName(), toBind.getComponent().getClassName());
        assertEquals("wx-openid-2", toBind.getStringExtra("openid"));
        assertFalse(toBind.getStringExtra("wx_user_token").isEmpty());
        BindActivity bind = Host.start(BindActivity.class, toBind);
        ((EditText) bind.findViewById(R.id.phone_num)).setText("13900000003");
        String code = sendCode(bind.findViewById(R.id.get_code));
        ((EditText) bind.findViewById(R.id.pwd_num)).setText(code);
        bind.findViewById(R.id.login).performClick();
        Host.settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000003", UserSessionUtil.getMobile());
        assertTrue(bind.isFinishing());
        // the bound account's next WeChat login logs its user in
        UserSessionUtil.delUserInfo();
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-new.2");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000003", UserSessionUtil.getMobile());
    }
}
