/*
 * Robolectric tests of the house detail page: favouriting, booking a visit through its dialog, the
 * agent contact form, the call button, the older HouseDetail page and the surroundings pager. Most
 * tests open a page with Ui.open, which starts HouseDetailActivity with a house_id extra and lays
 * it out at 1080 by 6000 pixels so that rows exist. Each Ui.tap clicks and then calls Host.settle,
 * so a check on a toast, a dialog or Host.nextStarted runs only after that settle. Tests that book
 * change the session or the "local" preference first, because the booking dialog shows different
 * fields for each.
 */
package com.dortatia.dortatia.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.FillOrderActivity;
import com.dortatia.dortatia.activity.home.HouseDetail;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.ReservationStateActivity;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.fragment.home.TuwenFragment;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The house detail, favourite (login first), booking a visit, the agent contact form. */
@RunWith(RobolectricTestRunner.class)
public class HouseDetailTest {

    @Test
    public void favouriteNeedsLoginThenTogglesAfterIt() {
        // Logging out first makes the favourite tap go to the login screen instead of toasting.
        Ui.logout();
        HouseDetailActivity house = Ui.open("1");
        assertEquals("悉尼海港公寓", Ui.text(house, R.id.tv_house_title));
        Ui.tap(house, R.id.lin_fav);
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // Ui.login saves a session from a password login, so the page opened before it now sees a
        // user without being reopened.
        Ui.login();
        Ui.tap(house, R.id.lin_fav);
        assertEquals(Ui.str(R.string.house_fav_ok), Ui.toast());
        // The same button toggles, so a second tap removes the favourite and gives the other
        // toast.
        Ui.tap(house, R.id.lin_fav);
        assertEquals(Ui.str(R.string.house_fav_not), Ui.toast());
    }

    @Test
    public void bookAVisitThenGivePriceAndPurpose() {
        Ui.login();
        HouseDetailActivity house = Ui.open("1");
        Ui.tap(house, R.id.lin_advance);
        // The booking dialog is read as the latest dialog shown, through its decor view, since its
        // fields are not in the activity's own layout.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Submitting with the name empty must stop at the name prompt and start nothing.
        Ui.tap(dialog.findViewById(R.id.submit));
        assertEquals(Ui.str(R.string.agent_input_name), Ui.toast());
        ((android.widget.TextView) dialog.findViewById(R.id.et_name)).setText("张三");
        ((android.widget.TextView) dialog.findViewById(R.id.et_email)).setText("zs@example.com");
        Ui.tap(dialog.findViewById(R.id.submit));
        Intent next = Host.nextStarted();
        assertEquals(ReservationStateActivity.class.getName(), next.getComponent().getClassName());

        // The state page is laid out so that the three children of lin_add exist. Children 0 and 1
        // each hold a choice grid, and child 2 holds the submit button.
        ReservationStateActivity state = Ui.laidOut(Host.start(ReservationStateActivity.class, next));
        ViewGroup boxes = (ViewGroup) state.findViewById(R.id.lin_add);
        // Submitting before either grid has a choice gives the price-and-purpose prompt.
        Ui.tap(boxes.getChildAt(2).findViewById(R.id.submit));
        assertEquals(Ui.str(R.string.appointment_price_purpose_select), Ui.toast());
        // Checks the first row of each of the two grids. Each grid must have at least two rows for
        // there to be a choice.
        for (int i = 0; i < 2; i++) {
            RecyclerView grid = (RecyclerView) boxes.getChildAt(i).findViewById(R.id.recycler_view_type);
            assertTrue(Ui.count(grid) >= 2);
            Ui.tap(Ui.row(grid, 0).findViewById(R.id.checkBox1));
        }
        Ui.tap(boxes.getChildAt(2).findViewById(R.id.submit));
        assertEquals(Ui.str(R.string.appointment_made), Ui.toast());
        JsonObject booking = Host.stored("bookings").get(0).getAsJsonObject();   // the complement is on this booking
        // The stored booking's customer_id must be the id extra that the dialog passed to the
        // state page.
        assertEquals(next.getStringExtra("id"), booking.get("customer_id").getAsString());
        assertEquals("1", booking.get("buyers_purpose").getAsString());
    }

    @Test
    public void aVisitBookedLoggedOutNeedsItsSmsCodeAndIsTheProvedPhonesUsers() {
        // The "cn" locale makes the logged-out dialog ask for an SMS code.
        SharedPreferencesUtil.putData("local", "cn");
        Ui.logout();
        Ui.tap(Ui.open("1"), R.id.lin_advance);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.phone_num)).setText("13900000011");
        // Ui.sms taps get_code while the console is captured, and returns the digits that follow
        // "verification code" in what was printed.
        String code = Ui.sms(dialog.findViewById(R.id.get_code));
        ((TextView) dialog.findViewById(R.id.pwd_num)).setText(code.equals("000000") ? "111111" : "000000");
        Ui.tap(dialog.findViewById(R.id.submit));
        // A wrong code is reported in the describe text of a newer dialog, and nothing is started.
        assertEquals("验证码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.describe)).getText().toString());
        assertNull(Host.nextStarted());
        ((TextView) dialog.findViewById(R.id.pwd_num)).setText(code);
        Ui.tap(dialog.findViewById(R.id.submit));
        assertEquals(ReservationStateActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // logged in as the phone proved, the booking that user's own
        assertEquals("13900000011", UserSessionUtil.getMobile());
        // The booking's _owner is the id of the session made from the proved phone, not of any
        // earlier user.
        assertEquals(UserSessionUtil.getUserId(), Host.stored("bookings").get(0).getAsJsonObject().get("_owner").getAsString());
        // the next booking's dialog knows the user: the phone filled in, no code asked
        Ui.tap(Ui.open("3"), R.id.lin_advance);
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("13900000011", ((TextView) dialog.findViewById(R.id.phone_num)).getText().toString());
        // line2 being GONE means the dialog for house 3 hides the code row once a user is known.
        assertEquals(View.GONE, dialog.findViewById(R.id.line2).getVisibility());
    }

    @Test
    public void aVisitBookedLoggedOutOutsideTheCnLocaleNeedsNameAndEmailButNoCode() {
        // Outside "cn" the code field is hidden, and a name and an email are enough to book.
        SharedPreferencesUtil.putData("local", "en");
        Ui.logout();
        Ui.tap(Ui.open("1"), R.id.lin_advance);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.phone_num)).setText("13900000012");
        assertFalse(dialog.findViewById(R.id.pwd_num).isShown());
        ((TextView) dialog.findViewById(R.id.et_name)).setText("张三");
        ((TextView) dialog.findViewById(R.id.et_email)).setText("zs@example.com");
        Ui.tap(dialog.findViewById(R.id.submit));
        assertEquals(ReservationStateActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserFromAbroadAsksTheBookingCodeUnderTheirOwnDialCode() {
        SharedPreferencesUtil.putData("local", "cn");
        Ui.login();
        // A saved dial code of "61" must show as "+61" in the area code.
        ConfigPreference.getInstance().saveStringValue("code", "61");
        Ui.tap(Ui.open("1"), R.id.lin_advance);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("+61", ((TextView) dialog.findViewById(R.id.area_code)).getText().toString());
    }

    @Test
    public void aSignedInBookingInTheCnLocaleShowsOnlyThePhoneItSends() {
        SharedPreferencesUtil.putData("local", "cn");
        Ui.login();
        Ui.tap(Ui.open("1"), R.id.lin_advance);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A signed-in user in "cn" sees none of the name, email, code or get-code views, only the
        // phone.
        for (int unread : new int[]{R.id.et_name, R.id.et_email, R.id.pwd_num, R.id.get_code}) {
            assertFalse(dialog.findViewById(unread).isShown());
        }
        assertTrue(dialog.findViewById(R.id.phone_num).isShown());
    }

    @Test
    public void theAgentFormRefusesABadEmail() {
        // No login is made. The agent form is reached and sent without one.
        HouseDetailActivity house = Ui.open("2");
        Ui.tap(house, R.id.re_agent_appointment);
        Ui.type(house, R.id.et_sheet_user, "张三");
        Ui.type(house, R.id.et_sheet_email, "zs.example.com");
        Ui.type(house, R.id.tv_sheet_phone, "13900000001");
        Ui.tap(house, R.id.tv_agent_submit);
        assertEquals(Ui.str(R.string.agent_input_emial_address), Ui.toast());
        Ui.type(house, R.id.et_sheet_email, "zs@example.com");
        Ui.tap(house, R.id.tv_agent_submit);
        assertEquals(View.VISIBLE, house.findViewById(R.id.lin_submit_tips).getVisibility());
    }

    @Test
    public void theCallButtonDialsTheHousesPhone() {
        Ui.tap(Ui.open("3"), R.id.lin_zixun);
        // The call button starts a tel: URI built from house 3's own phone number.
        assertEquals("tel:13800000003", Host.nextStarted().getDataString());
    }

    @Test
    public void theSchoolHousesDetailListsItsThreeSchoolGroupsAndBooks() {
        // HouseDetail is not opened through Ui.open, so the server is started here and the page is
        // built with a Robolectric controller.
        Host.startServer();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HouseDetail.class).putExtra("house_id", "3");
        ActivityController<HouseDetail> page = Robolectric.buildActivity(HouseDetail.class, open).setup();
        Host.settle();
        View schools = page.get().findViewById(R.id.lin_add);
        // The third school label reads "附近小学(1)", that is, one primary school near house 3.
        assertEquals("附近小学(1)", ((TextView) schools.findViewById(R.id.school_txt3)).getText().toString());
        page.get().findViewById(R.id.lin_advance).performClick();
        // Booking from this page goes to FillOrderActivity and passes the same house_id on.
        Intent order = Host.nextStarted();
        assertEquals(FillOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("3", order.getStringExtra("house_id"));
        page.pause().stop().destroy();   // its map too, whose timer would outlast the test
    }

    @Test
    public void aFavouriteIsReadBackOnTheReopenedPageTillUndone() {
        Ui.login();
        Ui.tap(Ui.open("3"), R.id.lin_fav);
        assertEquals(Ui.str(R.string.house_fav_ok), Ui.toast());
        Ui.login(); // a new session: the app keeps pages it read for 30 s
        HouseDetailActivity again = Ui.open("3");
        assertEquals(Ui.str(R.string.house_fav_already), Ui.text(again, R.id.txt_collect));
        Ui.tap(again, R.id.lin_fav);
        // Each login starts a new session, so house 3 is read afresh and must show the favourite
        // as undone.
        Ui.login();
        assertEquals(Ui.str(R.string.house_fav), Ui.text(Ui.open("3"), R.id.txt_collect));
    }

    @Test
    public void aSecondOldDetailShowsItsOwnHousesDescription() {
        Host.startServer();
        // Opens house 1 and then house 2 as two live pages. The check is that the second does not
        // show the first's text.
        ActivityController<HouseDetail> first = Robolectric.buildActivity(HouseDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseDetail.class).putExtra("house_id", "1")).setup();
        Host.settle();
        ActivityController<HouseDetail> second = Robolectric.buildActivity(HouseDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseDetail.class).putExtra("house_id", "2")).setup();
        Host.settle();
        WebView web = null;   // the description tab of the second page
        // Searches the second page's fragments for its TuwenFragment to reach the description web
        // view.
        for (Fragment page : second.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof TuwenFragment) {
                web = page.getView().findViewById(R.id.webview);
            }
        }
        // The description is read from the data of the web view's last loadDataWithBaseURL call.
        assertEquals("花园独栋 · 名校学区：三至四室，私家花园，学区优选。", shadowOf(web).getLastLoadDataWithBaseURL().data);
        second.pause().stop().destroy();   // their maps too, whose timers would outlast the test
        first.pause().stop().destroy();
    }

    @Test
    public void aSurroundingsGroupWithNoPlacesOpensEmpty() {
        // The pager's height follows the places of the current group, and an empty group makes it
        // 0.
        HouseDetailActivity house = Ui.open("2");   // its first surroundings group, 教育, has no places
        ViewPager places = (ViewPager) house.findViewById(R.id.lin_bulid).findViewById(R.id.view_page);
        assertEquals(0, places.getLayoutParams().height);
        places.setCurrentItem(1);   // 交通, two places
        // The 交通 group has two places of 35 dp each, so the height is dip2px(35) doubled. At a
        // density of 3 that would be 105 times 2, or 210 pixels.
        assertEquals(2 * DisplayUtil.dip2px(35), places.getLayoutParams().height);
        places.setCurrentItem(0);
        // Going back to the empty group sets the height back to 0, so the height is set on each
        // page change.
        assertEquals(0, places.getLayoutParams().height);
    }
}
