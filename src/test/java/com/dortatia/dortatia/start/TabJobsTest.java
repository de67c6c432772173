/*
 * Starts MainActivity under Robolectric and follows each bottom tab's controls to the screen or
 * state they lead to: the home feed's rows and shortcuts, the house map and its pickers, the
 * discover pages and short videos, and the user tab as guest, as logged-in user and with no
 * server. Helpers click a tab and return its visible fragment, lay out lists at a fixed size so
 * view holders exist, pick the first row of a view type, and reduce the next started intent to a
 * bare class name. Login goes through RetroAdapter's service with a blocking first result, and the
 * session is saved with UserSessionUtil. A new MainActivity is started after each login so the
 * tabs are built with that session. Host.offline wraps the steps that must run with no server
 * answering.
 */
package com.dortatia.dortatia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.LivebroadcastActivity;
import com.dortatia.dortatia.activity.home.MapSearchActivity;
import com.dortatia.dortatia.fragment.SeeItemFragment;
import com.dortatia.dortatia.fragment.ShortVideoFragment;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.LupaiIndexBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the home, house, discover and user tabs lead to. */
@RunWith(RobolectricTestRunner.class)
public class TabJobsTest {

    /**
     * Clicks the tab button and then returns the first visible fragment among those tagged
     * content_tab_0 to content_tab_4. It returns null when none of these five is visible, and a
     * later getView on that null then throws NullPointerException.
     */
    private static Fragment tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        Host.settle();
        for (int i = 0; i < 5; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("content_tab_" + i);
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Each tap is followed by Host.settle before returning, so callers check state only after it.
     */
    private static void tap(View v) {
        v.performClick();
        Host.settle();
    }

    /** The class name of the next screen started. */
    private static String opened() {
        Intent next = Host.nextStarted();
        // Returns null when nothing was started. Otherwise the greedy pattern strips everything up
        // to the last dot, so ".activity.home.HouseDetailActivity" becomes "HouseDetailActivity".
        // Tests can then compare plain class names without importing each activity.
        return next == null ? null : next.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    private static RecyclerView laidOut(View list) {
        // Measures at exactly 1080 wide and at most 1920 tall, then lays out at 1080 by 1920, so
        // the list creates view holders that findViewHolderForAdapterPosition can return. Passing
        // a view that is not a RecyclerView makes the cast throw ClassCastException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return (RecyclerView) list;
    }

    private static void login() {
        // Logs in with a fixed password account, waits for the first emitted response, and saves
        // its data as the user session.
        UserSessionUtil.saveUserInfo(RetroAdapter.getService().passWordLogin("13800000000", "123456", "86").toBlocking().first().getData());
    }

    /** Taps the middle of the map, where the camera has put the first point of a level. */
    private static void tapMap(View map) {
        // The touch events go to the map's first child, the surface view, at its centre moved up
        // by 4 pixels.
        View surface = ((ViewGroup) map).getChildAt(0);
        float x = surface.getWidth() / 2f, y = surface.getHeight() / 2f - 4;
        long t = SystemClock.uptimeMillis();
        // A down event and an up event at the same point, 50 ms apart, make up the tap.
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.settle();
    }

    private static View dialogView(String tag, Fragment host, int id) {
        // Looks the dialog fragment up by tag in the host fragment's own manager, so the dialog
        // must already be added there. A missing tag casts null and then throws
        // NullPointerException on getDialog.
        Dialog d = ((DialogFragment) host.getFragmentManager().findFragmentByTag(tag)).getDialog();
        return d.findViewById(id);
    }

    /** The first row of the list of this view type, scrolled to. */
    private static View rowOf(RecyclerView list, int type) {
        // Scans adapter positions in order, so when several rows share a type only the first is
        // returned.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == type) {
                return Rows.row(list, i);
            }
        }
        // Fails with the type in the message rather than returning null.
        throw new AssertionError("no row of type " + type);
    }

    private static String text(View v, int id) {
        // Throws ClassCastException if the view at that id is not a TextView, and
        // NullPointerException if the id is absent.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static RecyclerView homeFeed() {
        MainActivity main = Host.start(MainActivity.class);
        // Each call starts a new MainActivity, so feeds from different calls never share rows. The
        // list is passed through Rows.bindAll before rows are looked up.
        return Rows.bindAll(tab(main, R.id.view_tab_home).getView().findViewById(R.id.recycler_view));
    }

    @Test
    public void homeFeedBindsDownToItsFigures() {
        // The row of view type 900 holds the sale figures. Its title must come from the bound
        // data.
        View figures = rowOf(homeFeed(), 900);
        assertEquals("去年房产销售额", text(figures, R.id.tv_sale_title));
    }

    @Test
    public void homeHouseCardsAndTheHouseBannerOpenTheirHouse() {
        RecyclerView feed = homeFeed();
        // Takes the first card from recycler_view_data inside the row of type 400. Its title is a
        // place prefix plus the house name, while the detail screen shows the house name alone.
        View card = Rows.row((RecyclerView) rowOf(feed, 400).findViewById(R.id.recycler_view_data), 0);
        assertEquals("悉尼 悉尼海港公寓", text(card, R.id.txt_title));
        tap(card.findViewById(R.id.image));
        // The detail screen is started from the intent the image tap recorded, so it gets the
        // extras the card passed.
        HouseDetailActivity house = Host.start(HouseDetailActivity.class, Host.nextStarted());
        assertEquals("悉尼海港公寓", text(house.getWindow().getDecorView(), R.id.tv_house_title));
        // one record per house: the card's price is the detail's
        assertEquals("￥" + text(card, R.id.txt_value), text(house.getWindow().getDecorView(), R.id.tv_price_rmb));

        ViewGroup banners = rowOf(feed, 100).findViewById(R.id.view_page);
        String bannerHouse = null;
        // Taps every banner page in turn and keeps the house_id of the last one that opened
        // HouseDetailActivity. Other banners may open other screens. A tap that starts nothing
        // leaves opened null and throws.
        for (int i = 0; i < banners.getChildCount(); i++) {
            tap(banners.getChildAt(i).findViewById(R.id.iv_img));
            Intent opened = Host.nextStarted();
            if (opened.getComponent().getClassName().equals(HouseDetailActivity.class.getName())) {
                bannerHouse = opened.getStringExtra("house_id");
            }
        }
        assertEquals("2", bannerHouse);
        // the second country tab holds that country's house
        View countries = rowOf(feed, 400);
        // Index 1 in the row's recycler_view_tip is selected, and then the first card of
        // recycler_view_data in the same row is read again.
        tap(Rows.row((RecyclerView) countries.findViewById(R.id.recycler_view_tip), 1));
        assertEquals("伦敦 伦敦泰晤士河畔公寓", text(Rows.row((RecyclerView) countries.findViewById(R.id.recycler_view_data), 0), R.id.txt_title));
        // the short videos' second house tab holds that house's videos
        View shorts = rowOf(feed, 600);
        tap(Rows.row((RecyclerView) shorts.findViewById(R.id.recycler_view_tip), 1));
        RecyclerView videos = shorts.findViewById(R.id.recycler_view_data);
        // A count of exactly 1 shows that the list now holds only the selected house's videos.
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals("墨尔本花园别墅的周末：后院烧烤，周边学校和公园齐全。", text(Rows.row(videos, 0), R.id.tv_title));
    }

    @Test
    public void aLiveOnTheHomeFeedOpensWithItsTitle() {
        // The local preference is stored before MainActivity starts, because the feed is built at
        // start.
        SharedPreferencesUtil.putData("local", "cn");
        // recycler_view_top inside the row of type 1000 holds the featured lives. Its first item
        // is tapped and the recorded intent starts the live screen.
        RecyclerView featured = (RecyclerView) rowOf(homeFeed(), 1000).findViewById(R.id.recycler_view_top);
        tap(Rows.row(featured, 0));
        LivebroadcastActivity live = Host.start(LivebroadcastActivity.class, Host.nextStarted());
        assertEquals("悉尼海港公寓", text(live.getWindow().getDecorView(), R.id.tv_live_title));
    }

    /** The list of the discover tab's page of this type, once the user has swiped to it. */
    private static RecyclerView seePage(Fragment discover, int page, String type) {
        ((ViewPager) discover.getView().findViewById(R.id.view_pager)).setCurrentItem(page);
        Host.settle();
        for (Fragment f : discover.getChildFragmentManager().getFragments()) {
            if (f instanceof SeeItemFragment && type.equals(f.getArguments().getString("type"))) {
                return Rows.bindAll(f.getView().findViewById(R.id.recycler_view));
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    @Test
    public void discoverArticlesAndVideosPagesListTheirOwnRecords() {
        Fragment discover = tab(Host.start(MainActivity.class), R.id.view_tab_discover);
        // Page 1 is paired with type 2 and page 2 with type 3; tapping the first row of each page
        // must open the news detail and the video screen respectively.
        RecyclerView articles = seePage(discover, 1, "2");
        assertEquals("墨尔本学区房怎么选", text(rowOf(articles, 2), R.id.tv_title));
        tap(Rows.row(articles, 0));
        assertEquals("NewsDetailActivity", opened());
        RecyclerView videos = seePage(discover, 2, "3");
        assertEquals("悉尼海港公寓", text(Rows.row(videos, 0), R.id.tv_title));
        tap(Rows.row(videos, 0));
        assertEquals("OpenVideoActivity", opened());
    }

    @Test
    public void homeUpdateCheckAndShortcuts() {
        MainActivity main = Host.start(MainActivity.class);
        // MainActivity shows an update dialog when it starts, and the latest dialog is read at
        // once so no other dialog takes its place.
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V2.0.0", ((TextView) update.findViewById(R.id.version_name)).getText().toString());
        // External files are used, or internal files when getExternalFilesDir returns null. After
        // confirming, a non-empty apk must exist under versionchecklib in that directory.
        File dir = main.getExternalFilesDir(null) != null ? main.getExternalFilesDir(null) : main.getFilesDir();
        File apk = new File(dir, "versionchecklib/dortatia.apk");
        tap(update.findViewById(R.id.versionchecklib_version_dialog_commit));
        assertFalse(update.isShowing());
        assertTrue(apk.length() > 0);

        // A second MainActivity brings the dialog back, so the cancel button can be checked on its
        // own.
        main = Host.start(MainActivity.class);
        update = ShadowDialog.getLatestDialog();
        tap(update.findViewById(R.id.versionchecklib_version_dialog_cancel));
        assertFalse(update.isShowing());

        Fragment home = tab(main, R.id.view_tab_home);
        tap(home.getView().findViewById(R.id.re_search_top));
        assertEquals("SearchActivity", opened());
        tap(home.getView().findViewById(R.id.re_message));
        assertEquals("MessageActivity", opened());
        // The feed is laid out so that position 0, the row holding the shortcut buttons, has a
        // view holder.
        View banner = laidOut(home.getView().findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView;
        tap(banner.findViewById(R.id.tv_hosting));
        assertEquals("TrusteeshipActivity", opened());
        tap(banner.findViewById(R.id.tv_map));
        assertEquals("MoreActivity", opened());
        tap(banner.findViewById(R.id.tv_house));
        // tv_house starts no screen; it switches the bottom bar to view_tab_video, the tab the
        // house map tests below use.
        assertTrue(main.findViewById(R.id.view_tab_video).isSelected());
    }

    @Test
    public void houseMapCountryCityHousesCardOpensDetail() {
        SharedPreferencesUtil.putData("local", "cn");
        MainActivity main = Host.start(MainActivity.class);
        // The map is the child fragment with id fragment_map inside the fragment behind
        // view_tab_video.
        Fragment map = tab(main, R.id.view_tab_video).getChildFragmentManager().findFragmentById(R.id.fragment_map);
        View v = map.getView();
        // After the first tap the country label must be filled. Two more taps follow, after which
        // the house cards must be visible with a single card.
        tapMap(v.findViewById(R.id.map));
        assertFalse(((TextView) v.findViewById(R.id.tv_country)).getText().toString().isEmpty());
        tapMap(v.findViewById(R.id.map));
        tapMap(v.findViewById(R.id.map));
        RecyclerView cards = laidOut(v.findViewById(R.id.rv));
        assertEquals(View.VISIBLE, cards.getVisibility());
        assertEquals(1, cards.getAdapter().getItemCount()); // the one house of the city tapped
        tap(cards.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("HouseDetailActivity", opened());
    }

    @Test
    public void housePickersListViewAndSearch() {
        SharedPreferencesUtil.putData("local", "cn");
        MainActivity main = Host.start(MainActivity.class);
        Fragment map = tab(main, R.id.view_tab_video).getChildFragmentManager().findFragmentById(R.id.fragment_map);
        View v = map.getView();
        tap(v.findViewById(R.id.re_country));
        // In the region dialog, item 1 of the country list is clicked, then item 1 of the city
        // list. performItemClick is given no view, only position 1 and id 1.
        ListView countries = (ListView) dialogView("SelectRegionDialog", map, R.id.recycler_view_country);
        countries.performItemClick(null, 1, 1);
        ListView cities = (ListView) dialogView("SelectRegionDialog", map, R.id.recycler_view_city);
        cities.performItemClick(null, 1, 1);
        Host.settle();
        // The picked city is kept so it can be compared with the city_name extra that re_right
        // sends to the list screen.
        String city = ((TextView) v.findViewById(R.id.tv_country)).getText().toString();
        assertFalse(city.isEmpty());

        tap(v.findViewById(R.id.re_price));
        // The price dialog's list is laid out so that the holder at position 1 exists to tap.
        RecyclerView prices = laidOut(dialogView("SelectCountryDialog", map, R.id.recycler_view));
        tap(prices.findViewHolderForAdapterPosition(1).itemView);
        assertFalse(((TextView) v.findViewById(R.id.tv_price)).getText().toString().isEmpty());

        tap(v.findViewById(R.id.re_filter));
        assertEquals("FilterActivity", opened());
        tap(v.findViewById(R.id.re_right));
        Intent list = Host.nextStarted();
        assertEquals(city, list.getStringExtra("city_name"));
        tap(v.findViewById(R.id.search_edit));
        // The search request's intent is kept as asked, so the search's result can later be
        // returned against that same request.
        Intent asked = Host.nextStarted();
        assertEquals(MapSearchActivity.class.getName(), asked.getComponent().getClassName());
        MapSearchActivity search = Host.start(MapSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText("悉尼海港");
        Host.settle();
        // Typing a query and tapping the first result must finish MapSearchActivity with a result.
        tap(laidOut(search.findViewById(R.id.recycler_view_search)).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(search.isFinishing());
        // The result code and intent that the finished search set are handed to main, as on a
        // return from that screen. The field must then show the chosen house.
        shadowOf(main).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Host.settle();
        assertEquals("悉尼海港公寓", ((TextView) v.findViewById(R.id.search_edit)).getText().toString());
    }

    @Test
    public void shortVideoFollowNeedsLoginAndPublish() {
        // Starts logged out, so following and publishing must both lead to LoginActivity.
        UserSessionUtil.delUserInfo();
        MainActivity main = Host.start(MainActivity.class);
        Fragment discover = tab(main, R.id.view_tab_discover);
        // The ShortVideoFragment is looked up only after an EventMessage with code 72 is posted
        // and settled. If none is found, shoot stays null and the next use throws.
        EventBus.getDefault().post(new EventMessage(72, ""));
        Host.settle();
        ShortVideoFragment shoot = null;
        for (Fragment f : discover.getChildFragmentManager().getFragments()) {
            if (f instanceof ShortVideoFragment) {
                shoot = (ShortVideoFragment) f;
            }
        }
        RecyclerView experts = laidOut(shoot.getView().findViewById(R.id.recycler_view_famous));
        // At least two experts must be listed, so position 0 exists to tap.
        assertTrue(experts.getAdapter().getItemCount() >= 2);
        tap(experts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_tip));
        assertEquals("LoginActivity", opened());
        tap(shoot.getView().findViewById(R.id.iv_publish));
        assertEquals("LoginActivity", opened());

        // The same views are kept across the login. Now the follow tap must set is_attention to 1
        // on the first expert item held by the adapter.
        login();
        tap(experts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_tip));
        assertEquals(1, ((LupaiIndexBean.LupaiExpertBean) ((com.chad.library.adapter.base.BaseQuickAdapter) experts.getAdapter()).getItem(0)).getIs_attention());
        tap(shoot.getView().findViewById(R.id.iv_publish));
        // Publishing first asks for permissions, and the request shows up as the next started
        // intent with the request-permissions action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, Host.nextStarted().getAction());
        // The permission request is answered through the platform fragment tagged RxPermissions. A
        // camera denial must produce the open_storage_permit toast.
        android.app.Fragment asker = main.getFragmentManager().findFragmentByTag("RxPermissions");
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        Host.settle();
        assertEquals(main.getString(R.string.open_storage_permit), ShadowToast.getTextOfLatestToast());
        // Granting all four permissions on the shadow application lets the next publish tap start
        // PublishVideoActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        tap(shoot.getView().findViewById(R.id.iv_publish));
        assertEquals("PublishVideoActivity", opened());
    }

    @Test
    public void userTabGuestThenProfileCardsAdsAndEntries() {
        UserSessionUtil.delUserInfo();
        MainActivity main = Host.start(MainActivity.class);
        View guest = tab(main, R.id.view_tab_user).getView();
        // As a guest the tab shows the hi_come_dortatia greeting, hides the card list, and sends
        // both login and collection to LoginActivity.
        assertEquals(main.getString(R.string.hi_come_dortatia), ((TextView) guest.findViewById(R.id.user_name)).getText().toString());
        assertFalse(guest.findViewById(R.id.recycler_view).isShown());
        tap(guest.findViewById(R.id.tv_un_login));
        assertEquals("LoginActivity", opened());
        tap(guest.findViewById(R.id.re_collection));
        assertEquals("LoginActivity", opened());

        login();
        // MainActivity is started again after login, so the user tab is built with the new
        // session.
        main = Host.start(MainActivity.class);
        View user = tab(main, R.id.view_tab_user).getView();
        assertTrue(UserSessionUtil.getUserName().length() > 0);
        assertEquals(UserSessionUtil.getUserName(), ((TextView) user.findViewById(R.id.user_name)).getText().toString());
        RecyclerView cards = laidOut(user.findViewById(R.id.recycler_view));
        assertTrue(cards.getAdapter().getItemCount() >= 2);
        // Besides at least two cards, the ad container must hold at least one child view.
        assertTrue(((ViewGroup) user.findViewById(R.id.lin_ad)).getChildCount() > 0);
        // The first card's cd_item opens the order detail, and the entries below open their own
        // screens.
        tap(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cd_item));
        assertEquals("ListOrderDetailActivity", opened());
        tap(user.findViewById(R.id.re_hosting));
        assertEquals("TrusteeshipActivity", opened());
        tap(user.findViewById(R.id.re_apply_mortgage));
        assertEquals("CommonWebViewActivity", opened());
        tap(user.findViewById(R.id.tv_center));
        assertEquals("MyShootActivity", opened());
    }

    @Test
    public void theUserTabsOrderCardsAreTheUsersOwn() {
        // System.out is swapped for a buffer only around sendCode, then restored. The code is
        // taken from the printed text, "verification code" followed by six digits.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        RetroAdapter.getService().sendCode("13900000033", "86", "1").toBlocking().first();
        System.setOut(out);
        Matcher code = Pattern.compile("verification code (\\d{6})").matcher(printed.toString());
        assertTrue(code.find());
        // Logs in a second number with that code; as a new user it has no order cards.
        UserSessionUtil.saveUserInfo(RetroAdapter.getService().codeLogin("13900000033", code.group(1), "86").toBlocking().first().getData());
        View user = tab(Host.start(MainActivity.class), R.id.view_tab_user).getView();
        assertEquals(0, ((RecyclerView) user.findViewById(R.id.recycler_view)).getAdapter().getItemCount()); // a new user has none

        login();
        user = tab(Host.start(MainActivity.class), R.id.view_tab_user).getView();
        // A stored v7_0_my_order_list record counts when its JSON text contains the exact pair
        // _owner:"1". With 3 such records among 5, for example, the header must read "/3".
        int own = 0;
        for (JsonElement order : Host.stored("v7_0_my_order_list")) {
            own += order.toString().contains("\"_owner\":\"1\"") ? 1 : 0; // the demo user's
        }
        assertEquals("/" + own, text(user, R.id.tv_allsize));
    }

    @Test
    public void discoverTabWithNoServerAnsweringShowsTheRetryPanel() {
        // Host.offline hands back the tab fragment from its lambda. With no server answering, the
        // loading layout must be gone and the error panel shown.
        View discover = Host.offline(() -> tab(Host.start(MainActivity.class), R.id.view_tab_discover)).getView();
        assertEquals(View.GONE, discover.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.VISIBLE, discover.findViewById(R.id.net_error_panel).getVisibility());
    }

    @Test
    public void userTabFromItsCacheOpensAnEntryWithNoServerAnswering() {
        login();
        tab(Host.start(MainActivity.class), R.id.view_tab_user); // keeps the user data in its cache
        // The lambda must return a value, so it returns null after the tap. The entry must still
        // open with no server answering.
        Host.offline(() -> {
            tap(tab(Host.start(MainActivity.class), R.id.view_tab_user).getView().findViewById(R.id.re_apply_mortgage));
            return null;
        });
        assertEquals("CommonWebViewActivity", opened());
    }

    @Test
    public void userTabWithNoServerAnsweringShowsTheRetryPanel() {
        // The user tab must show the same retry state as the discover tab: loading hidden and the
        // error panel visible.
        View user = Host.offline(() -> tab(Host.start(MainActivity.class), R.id.view_tab_user)).getView();
        assertEquals(View.GONE, user.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.VISIBLE, user.findViewById(R.id.net_error_panel).getVisibility());
    }

    @Test
    public void homeBannerAndAdDotsCountTheirItemsWhenBoundAgain() {
        RecyclerView feed = homeFeed();
        // Every row is bound again. The dot and ad lists must still count exactly the two items
        // each.
        feed.getAdapter().notifyDataSetChanged();   // its rows bound again, as when scrolled back to
        View banners = rowOf(feed, 100);
        assertEquals(2, ((RecyclerView) banners.findViewById(R.id.recycler_view_dot)).getAdapter().getItemCount());
        View ads = rowOf(feed, 500);
        assertEquals(2, ((RecyclerView) ads.findViewById(R.id.recycler_view_ad)).getAdapter().getItemCount());
    }
}
