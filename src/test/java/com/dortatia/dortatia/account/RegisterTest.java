/*
 * Robolectric tests of registering, resetting a password and picking a country code, each checking
 * the toast that every step raises. Taps go through the same tap, Host.settle, read-toast pattern,
 * and next asserts which screen a tap started before that screen is started with the same intent.
 * tapRow is shared with other tests that tap RecyclerView rows inside dialogs.
 */
package com.dortatia.dortatia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.user.GetBackPasswordActivity;
import com.dortatia.dortatia.activity.user.GetCountryCodeActivity;
import com.dortatia.dortatia.activity.user.RegisterActivity;
import com.dortatia.dortatia.activity.user.SecurityCodeActivity;
import com.dortatia.dortatia.utils.UserSessionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Host.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A tap that started the wrong screen fails here, before that screen is started.
     */
    private static Intent next(Class<?> expected) {
        Intent intent = Host.nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lays the list out as the screen would and taps the row at the position. */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition only finds rows that have been laid out, so the list is
        // scrolled, measured at an exact 1080 by 1920 and laid out first. Without this the lookup
        // returns null and the tap throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void registerChecksTheNicknameThenTheSmsCodeAndAgreement() {
        RegisterActivity register = Host.start(RegisterActivity.class);
        type(register, R.id.user_name, "abc");
        // "abc" has 3 characters and "abcdefghijklmnopq" has 17, one short of and one past the 4
        // to 16 range that the toasts name. A valid name then lets the check move on to the empty
        // phone field.
        assertEquals("昵称不能少于4个字", click(register, R.id.next));
        type(register, R.id.user_name, "abcdefghijklmnopq");
        assertEquals("昵称不能超过16个字", click(register, R.id.next));
        type(register, R.id.user_name, "新用户小王");
        assertEquals("手机号码不能为空", click(register, R.id.next));
        type(register, R.id.phone_num, "13900000002");
        type(register, R.id.pwd_num, "abc123");
        // LoginTest.sendCode taps next and returns the code that was sent. The confirm screen then
        // checks for an empty code, then for the unchecked agreement, and only then registers.
        String code = LoginTest.sendCode(register.findViewById(R.id.next));

        SecurityCodeActivity confirm = Host.start(SecurityCodeActivity.class, next(SecurityCodeActivity.class));
        assertEquals("验证码不能为空", click(confirm, R.id.register));
        type(confirm, R.id.code, code);
        assertEquals("请勾选用户协议", click(confirm, R.id.register));
        ((CheckBox) confirm.findViewById(R.id.cb_agreement)).setChecked(true);
        assertEquals("注册成功", click(confirm, R.id.register));
        // Registering logs the new user in under the typed nickname and finishes the form.
        assertEquals("新用户小王", UserSessionUtil.getUserName());
        assertTrue(register.isFinishing());
    }

    @Test
    public void resetThePasswordWithPhoneAndSmsCode() {
        LoginActivity login = Host.start(LoginActivity.class);
        login.findViewById(R.id.tv_forgot_pwd).performClick();
        GetBackPasswordActivity reset = Host.start(GetBackPasswordActivity.class, next(GetBackPasswordActivity.class));
        assertEquals("请输入手机号码", click(reset, R.id.get_code));
        type(reset, R.id.phone_num, "13800000000");
        String code = LoginTest.sendCode(reset.findViewById(R.id.get_code));
        assertEquals("请输入验证码", click(reset, R.id.next));
        // The wrong code is chosen so that it differs from the real one: if the real code is
        // 000000 it types 111111, otherwise 000000. This makes the confirm fail with the code
        // error.
        type(reset, R.id.pwd_num, "000000".equals(code) ? "111111" : "000000");
        click(reset, R.id.next);
        type(reset, R.id.password_num, "123456");
        assertEquals("验证码错误", click(reset, R.id.confirm));

        // Repeating the same steps with the real code succeeds, so the earlier failure came from
        // the code alone.
        type(reset, R.id.pwd_num, code);
        click(reset, R.id.next);
        assertEquals("修改成功", click(reset, R.id.confirm));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void aPickedCountryCodeComesBackToTheForm() {
        RegisterActivity register = Host.start(RegisterActivity.class);
        register.findViewById(R.id.area_code).performClick();
        GetCountryCodeActivity codes = Host.start(GetCountryCodeActivity.class, next(GetCountryCodeActivity.class));
        RecyclerView list = codes.findViewById(R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        // Of the 4 rows, position 2 is the +61 entry. Tapping it writes that code into the
        // register form and finishes the list.
        tapRow(list, 2);
        assertEquals("+61", ((TextView) register.findViewById(R.id.area_code)).getText().toString());
        assertTrue(codes.isFinishing());
    }

    @Test
    public void countryCodesWithNoServerAnsweringShowTheRetryPanel() {
        // The offline scope covers only the start, so the first load fails and the retry panel
        // shows instead of the loading layout. Tapping the panel afterwards loads the same 4
        // codes.
        GetCountryCodeActivity codes = Host.offline(() -> Host.start(GetCountryCodeActivity.class));
        assertEquals(View.GONE, codes.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.VISIBLE, codes.findViewById(R.id.net_error_panel).getVisibility());
        click(codes, R.id.net_error_panel);
        assertEquals(4, ((RecyclerView) codes.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
