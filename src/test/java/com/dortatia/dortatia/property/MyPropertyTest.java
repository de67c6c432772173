/*
 * Robolectric tests of the signed-in user's property list (TrusteeshipActivity), its cards, title
 * bar, guest view and failure panels. login is the shared sign-in the other property test classes
 * call from their @Before: it starts the test server via Host and saves the login answer as
 * UserSessionUtil does. Tests point the app elsewhere with Host.at or take the server away with
 * Host.offline, and check that the retry panel shows. touch sends a real down and up at a view's
 * place, so whatever lies there takes it; offPage tells whether a banner card is on a page not
 * shown.
 */
package com.dortatia.dortatia.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.EntrustActivity;
import com.dortatia.dortatia.activity.HousePropertyEditActivity;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.TrusteeshipActivity;
import com.dortatia.dortatia.media.LiveTest;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.network.service_info.ServiceUrl;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** The list of the user's own properties, after login. */
@RunWith(RobolectricTestRunner.class)
public class MyPropertyTest {

    /** Logs the demo account in the way the login screens do: the API's answer saved by UserSessionUtil. */
    static void login() {
        // The server must run before the login call, which blocks for its first answer; the data
        // saved is what later screens read as the logged-in user.
        Host.startServer();
        UserSessionUtil.saveUserInfo(RetroAdapter.getService()
                .passWordLogin("13800000000", "123456", "86").toBlocking().first().getData());
    }

    @Test
    public void myPropertiesAreListedAfterLogin() {
        login();
        TrusteeshipActivity activity = Host.start(TrusteeshipActivity.class);
        String count = ((TextView) activity.findViewById(R.id.tv_house_property_num)).getText().toString();
        // The count reads "1/N", N being the number of properties: "1/3" gives 3 after
        // substring(2), which assumes a one-digit first part.
        assertTrue(count, count.startsWith("1/"));
        assertTrue(count, Integer.parseInt(count.substring(2)) >= 3);   // 悉尼, 墨尔本 and 伦敦's, each bought
    }

    @Test
    public void aPropertysEditFormStartsFromItsCardsTotal() {
        login();
        // Property 3's edit form starts from the total its card shows.
        HousePropertyEditActivity edit = Host.start(HousePropertyEditActivity.class, HousePropertyEditActivity.newIntent(RuntimeEnvironment.getApplication(), "3"));
        assertEquals("857143", ((TextView) edit.findViewById(R.id.et_bought_total)).getText().toString()); // its card: 总价：857143英镑
    }

    @Test
    public void aCardsWordsOpenTheProperty() {
        login();
        TrusteeshipActivity activity = Host.start(TrusteeshipActivity.class);
        // A tap, not performClick: the text has no listener, so the touch must reach the view
        // under it that opens the property.
        touch(PropertyStepsTest.find(activity.findViewById(R.id.rl_house_property_container), "查看房产"));   // the card's own word, no listener of its own
        assertNotNull(Host.nextStarted());
    }

    @Test
    public void anotherUserCannotReadOnesProperty() {
        LiveTest.newUser();
        // A new user asking for property 1 is answered with code 104, the same code EntrustTest's
        // unknown asset gets.
        assertEquals(104, RetroAdapter.getService().getNotEntrustmentData("1").toBlocking().first().getCode().intValue());
    }

    @Test
    public void theTitleBarStaysWhenScrolledAndGoesBack() {
        login();
        TrusteeshipActivity activity = Host.start(TrusteeshipActivity.class);
        // Scrolled far down, the title bar is fully opaque, checked with no tolerance, and its
        // back text still finishes the screen by touch.
        activity.findViewById(R.id.tlv_scroll_view).scrollTo(0, 2000);
        View bar = activity.findViewById(R.id.ll_container);
        assertEquals(1f, bar.getAlpha(), 0f);
        touch(PropertyStepsTest.find(bar, "返回"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGuestSeesHowTrusteeshipWorksAndAddingAPropertyAsksToLogIn() {
        // The guest runs do not log in: the session is cleared first, as this class has no
        // @Before.
        UserSessionUtil.delUserInfo();
        TrusteeshipActivity activity = Host.start(TrusteeshipActivity.class);
        assertEquals("选择委托", ((TextView) activity.findViewById(R.id.tv_add_tip2)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_add_tip2).isShown());
        assertFalse(activity.findViewById(R.id.tv_add_asset).isShown());   // one's own properties' 添加房产, for the logged-in
        activity.findViewById(R.id.ll_add_house_property).performClick();
        Host.settle();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theFinanceLinksAreTheLoggedInUsersAndTheBankOpensItsPage() {
        UserSessionUtil.delUserInfo();
        // The bank link is hidden for a guest; after login it opens a page whose url extra ends in
        // /web/bank.
        assertFalse(Host.start(TrusteeshipActivity.class).findViewById(R.id.tv_finace_bank).isShown());
        login();
        Host.start(TrusteeshipActivity.class).findViewById(R.id.tv_finace_bank).performClick();
        Host.settle();
        Intent page = Host.nextStarted();
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/web/bank"));
    }

    @Test
    public void aRentedPropertysCardOpensItsRentingPage() {
        login();
        ViewGroup banner = Host.start(TrusteeshipActivity.class).findViewById(R.id.banner_view_house_property);
        View card;
        // Swipes the banner one page at a time, without smooth scrolling, until the card's name is
        // found on the page shown; on the ninth page the assertion fails.
        for (int i = 1; (card = PropertyStepsTest.find(banner, "悉尼北岸公寓")) == null || offPage(card); i++) {   // swiped to its card
            assertTrue("its card is on no page", i < 9);
            ((ViewPager) banner.getChildAt(0)).setCurrentItem(i, false);
            Host.settle();
        }
        while (card.getId() != R.id.cd_item) card = (View) card.getParent();
        assertEquals("出租中", ((TextView) card.findViewById(R.id.tv_status)).getText().toString());
        card.findViewById(R.id.re_detail).performClick();
        Intent opened = Host.nextStarted();
        assertEquals(EntrustActivity.class.getName(), opened.getComponent().getClassName());
        EntrustActivity page = Host.start(EntrustActivity.class, opened);
        assertEquals("出租中", ((TextView) page.findViewById(R.id.tv_process_des)).getText().toString());
        assertNotNull(PropertyStepsTest.find(page.getWindow().getDecorView(), "租赁合同"));
        // The renting page shows the year of its income chart and the first point of the first
        // data set, within 0.001.
        assertEquals("2024", ((TextView) page.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(1.26f, ((LineChart) page.findViewById(R.id.line_chart)).getLineData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);   // its January income
    }

    @Test
    public void aFailureAnswerWithNoCopyKeptOffersTheRetryPanel() {
        Host.startServer();
        // a path the server does not know: it answers code 404
        TrusteeshipActivity activity = Host.at(ServiceUrl.get() + "none/", () -> Host.start(TrusteeshipActivity.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.net_error_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
    }

    @Test
    public void aScreenLeftWhileItsRequestIsOutIsNotDrawnByTheAnswer() {
        // Started with setup (create, start, resume) while the server is down, so the first load
        // fails and shows the retry panel.
        ActivityController<TrusteeshipActivity> screen = Host.offline(() -> {
            ActivityController<TrusteeshipActivity> started = Robolectric.buildActivity(TrusteeshipActivity.class).setup();
            Host.settle();
            return started;
        });
        // The loading view is kept before the screen is destroyed, to read it after the answer
        // arrives.
        View loading = screen.get().findViewById(R.id.loading_layout);
        screen.get().findViewById(R.id.net_error_iv).performClick();   // 重试, the server back
        // Destroyed after the retry was sent but before settling, so the answer comes to a screen
        // already left.
        screen.pause().stop().destroy();   // left before the answer comes
        Host.settle();
        // The late answer does not touch the views: the loading view stays visible as the retry
        // left it.
        assertEquals(View.VISIBLE, loading.getVisibility());
    }

    /** Whether the view lies beside the screen, on a banner page not shown. */
    private static boolean offPage(View view) {
        // Only the x position is checked: left of 0 or at or past the root's width means the card
        // is on a banner page not shown.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] < 0 || at[0] >= view.getRootView().getWidth();
    }

    /** A finger's tap on the view's place in the window (scrolled to it), taken by whatever lies there. */
    private static void touch(View view) {
        // Scrolls the view fully into sight first, so its window position is on screen for the
        // touch.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the view's centre: at (100, 400) with size 200 by 60 the tap lands at (200,
        // 430).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Sent to the root, not the view, so hit testing picks the receiver; the up follows the
        // down 10 ms later, a short tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Host.settle();
    }
}
