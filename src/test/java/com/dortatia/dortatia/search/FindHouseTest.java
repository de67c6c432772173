/*
 * Drives the find-a-house form under Robolectric and reads what it reports back. pick ticks one
 * choice in a form section, click taps a view and runs the main looper, and each test then checks
 * either the latest toast or the bottom sheet that a successful submit shows. The refusal tests
 * rely on the form checking its fields in order and stopping at the first gap. The two sending
 * tests differ only by login state, which login saves and UserSessionUtil.delUserInfo clears.
 * SearchJobsTest also calls login and click, so changes to them affect both classes.
 */
package com.dortatia.dortatia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.PropertyListActivity;
import com.dortatia.dortatia.activity.home.FangActivity;
import com.dortatia.dortatia.activity.home.FindHouseActivity;
import com.dortatia.dortatia.activity.home.InvestActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.UserInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.utils.UserSessionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;

/** The find-a-house form, its refused empty fields, and a sent request. */
@RunWith(RobolectricTestRunner.class)
public class FindHouseTest {

    /** Ticks the first choice of the index-th choice box of the form. */
    static void pick(FindHouseActivity a, int index) {
        // The form's sections are the children of lin_add, so index selects a section by its
        // position in the form.
        ViewGroup form = a.findViewById(R.id.lin_add);
        RecyclerView box = ((ViewGroup) form.getChildAt(index)).findViewById(R.id.recycler_view_type);
        // getChildAt(0) only returns a row once the section's list has laid one out; without one
        // it returns null and this call throws.
        click(box.getChildAt(0).findViewById(R.id.checkBox1));
        Host.settle();
    }

    /**
     * Taps v, then runs every task queued on the main looper so that handlers posted by the click
     * have finished before the caller asserts.
     */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyFieldsAreRefusedInFormOrder() {
        // Clears any saved session so the form handles a guest, which is the case where name and
        // phone are checked.
        UserSessionUtil.delUserInfo();
        FindHouseActivity a = Host.start(FindHouseActivity.class);
        View submit = a.findViewById(R.id.submit);
        click(submit);
        assertEquals("请选择意向国家", ShadowToast.getTextOfLatestToast());
        // With the first section ticked, the refusal moves on to the second section's message, so
        // the checks stop at the first empty field.
        pick(a, 0);
        click(submit);
        assertEquals("请选择意向总价", ShadowToast.getTextOfLatestToast());
        // Sections 1 to 3 are filled before the next submit, so the next refusal comes from the
        // name field.
        pick(a, 1);
        pick(a, 2);
        pick(a, 3);
        click(submit);
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.name)).setText("张三");
        // With a name but no phone, the refusal moves on to the phone field.
        click(submit);
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
    }

    /** Logs the demo account in, as the login screen does. */
    static void login() {
        // The server is started before the call. toBlocking().first() waits for the single
        // response, so the session is saved before the caller starts any activity.
        Host.startServer();
        ModelBase<UserInfo> login = RetroAdapter.getService().passWordLogin("13800000000", "123456", "86").toBlocking().first();
        UserSessionUtil.saveUserInfo(login.getData());
    }

    /**
     * Returns the "type" argument of the fragment tagged bottomSheet that a sent form shows. If no
     * sheet was shown, assertNotNull fails the test.
     */
    static int sent(FindHouseActivity a) {
        Host.settle();
        Fragment sheet = a.getSupportFragmentManager().findFragmentByTag("bottomSheet");
        assertNotNull(sheet);
        return sheet.getArguments().getInt("type");
    }

    @Test
    public void loggedInUserSendsTheFormWithoutCode() {
        // Logged in, only the four sections are filled and no name, phone or code is typed, yet
        // the sheet opens with type 0.
        login();
        FindHouseActivity a = Host.start(FindHouseActivity.class);
        for (int i = 0; i < 4; i++) {
            pick(a, i);
        }
        click(a.findViewById(R.id.submit));
        assertEquals(0, sent(a));
    }

    @Test
    public void wrongCodeIsRefused() {
        // As a guest, a name and phone are not enough and the code is asked for; once 000000 is
        // typed the sheet opens with type 1 rather than 0.
        UserSessionUtil.delUserInfo();
        FindHouseActivity a = Host.start(FindHouseActivity.class);
        for (int i = 0; i < 4; i++) {
            pick(a, i);
        }
        ((EditText) a.findViewById(R.id.name)).setText("张三");
        ((EditText) a.findViewById(R.id.phone)).setText("13800000001");
        click(a.findViewById(R.id.submit));
        assertEquals("请输入您的验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.yanzhengma)).setText("000000");
        click(a.findViewById(R.id.submit));
        assertEquals(1, sent(a));
    }

    @Test
    public void theFormsSectionsHoldTheirChoicesAlone() {
        FindHouseActivity a = Host.start(FindHouseActivity.class);
        ArrayList<View> stray = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches displayed text as a case-insensitive
        // substring, so any view in the form still showing that placeholder word makes the list
        // non-empty.
        a.findViewById(R.id.lin_add).findViewsWithText(stray, "选项", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(0, stray.size());
    }

    @Test
    public void aCityOfTheInvestPageOpensItsOwnHouses() {
        ViewGroup hub = (ViewGroup) Host.start(InvestActivity.class).findViewById(R.id.lin_banner);
        RecyclerView cities = null;
        // Walks lin_banner's children in order and stops at the first one holding a recycler_view
        // whose adapter is a CityAdapter.
        for (int i = 0; cities == null; i++) {
            RecyclerView list = hub.getChildAt(i).findViewById(R.id.recycler_view);
            cities = list != null && list.getAdapter() instanceof InvestActivity.CityAdapter ? list : null;
        }
        click(Rows.row(cities, 0)); // 悉尼
        // The intent that the city row started is replayed into a fresh FangActivity, so the list
        // shown is the one that this city asked for.
        RecyclerView houses = Host.start(FangActivity.class, Host.nextStarted()).findViewById(R.id.recycler_view);
        assertEquals(1, houses.getAdapter().getItemCount());
        assertEquals("悉尼海港公寓", ((TextView) Rows.row(houses, 0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aSearchedHousesRowShowsItsPriceInWanFrom() {
        // Stores "cn" under "local" before the list starts, so the row renders its price in ￥ and
        // 万 with the 起 unit.
        SharedPreferencesUtil.putData("local", "cn"); // as the start screen stores it
        View row = Rows.row(Host.start(PropertyListActivity.class).findViewById(R.id.recycler_view), 0);
        assertEquals("￥620万", ((TextView) row.findViewById(R.id.house_value1)).getText().toString()); // as 我的订阅 reads it
        assertEquals("起", ((TextView) row.findViewById(R.id.house_value_unit)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.house_value_unit).getVisibility());
    }
}
