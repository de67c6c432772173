/*
 * Robolectric tests of the investor certification page. A phone number, its SMS code and both
 * checked statements must finish the page and leave the session logged in. An unchecked statement,
 * an empty phone or a wrong code must leave the page open. agreed checks both boxes and returns
 * the same page, so a call can be chained straight into a tap.
 */
package com.dortatia.dortatia.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.IdentificationActivity;
import com.dortatia.dortatia.utils.UserSessionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Investor certification by phone and SMS code, both statements agreed. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    private IdentificationActivity agreed(IdentificationActivity page) {
        ((CheckBox) page.findViewById(R.id.checkbox_pro)).setChecked(true);
        ((CheckBox) page.findViewById(R.id.checkbox_pro1)).setChecked(true);
        return page;
    }

    @Test
    public void certifyAnInvestor() {
        // Logging out first means the login asserted at the end can only come from the
        // certification.
        Ui.logout();
        IdentificationActivity page = Host.start(IdentificationActivity.class);
        Ui.type(page, R.id.phone_num, "13900000004");
        Ui.type(page, R.id.phone_code, Ui.sms(page.findViewById(R.id.get_code)));
        Ui.tap(agreed(page), R.id.txt_renzheng);
        assertTrue(page.isFinishing());
        assertTrue(UserSessionUtil.isLogin());
    }

    @Test
    public void aStatementUncheckedAgainStopsTheCertification() {
        Ui.logout();
        IdentificationActivity page = Host.start(IdentificationActivity.class);
        Ui.type(page, R.id.phone_num, "13900000008");
        Ui.type(page, R.id.phone_code, Ui.sms(page.findViewById(R.id.get_code)));
        ((CheckBox) agreed(page).findViewById(R.id.checkbox_pro1)).setChecked(false);
        Ui.tap(page, R.id.txt_renzheng);
        assertFalse(page.isFinishing());
        assertFalse(UserSessionUtil.isLogin());
    }

    @Test
    public void certificationRefusesAnEmptyPhoneAndAWrongCode() {
        IdentificationActivity page = Host.start(IdentificationActivity.class);
        // Asking for a code with the phone field empty is refused before any number is typed.
        Ui.tap(page, R.id.get_code);
        assertEquals("请输入手机号码", Ui.toast());
        Ui.type(page, R.id.phone_num, "13900000005");
        Ui.sms(page.findViewById(R.id.get_code));
        // A one-character code is typed after a real code was requested for this phone, so the
        // refusal is about the code's value, not a missing request.
        Ui.type(page, R.id.phone_code, "0");
        Ui.tap(agreed(page), R.id.txt_renzheng);
        assertEquals("验证码错误", Ui.toast());
        assertFalse(page.isFinishing());
    }
}
