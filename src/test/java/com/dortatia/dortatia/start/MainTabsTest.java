/*
 * Robolectric tests that start MainActivity through Host, tap its bottom tabs and check which
 * fragment each tab shows and what that fragment lists. The tab helper clicks a tab, lets Host
 * settle pending work, then finds the visible fragment by its content_tab_ tag, and most tests
 * reach the house tab's map fragment through it. The filter tests run FilterActivity on the intent
 * MainActivity asked to start, then hand its result back under that same request, so the map gets
 * the choice as an activity result. The house tab tests set the local preference before starting
 * MainActivity, because these tests expect cn to give the Baidu map and en the Google map.
 */
package com.dortatia.dortatia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.FilterActivity;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.activity.PropertyListActivity;
import com.dortatia.dortatia.fragment.DestinationFragment;
import com.dortatia.dortatia.fragment.DiscoveryFragment;
import com.dortatia.dortatia.fragment.HomeMessageFragment;
import com.dortatia.dortatia.fragment.LookAtFragment;
import com.dortatia.dortatia.fragment.MapBaiduFragment;
import com.dortatia.dortatia.fragment.MapGoogleFragment;
import com.dortatia.dortatia.fragment.UserFragment;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs and what each tab shows from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Tab ids in the order their fragments are tagged: index i is looked up as content_tab_i, so
     * tab_im at index 3 is content_tab_3, and this array's length bounds that search.
     */
    private static final int[] TABS = {R.id.view_tab_home, R.id.view_tab_video, R.id.view_tab_discover,
            R.id.view_tab_im, R.id.view_tab_user};

    /** Taps a bottom tab and gives the tab fragment that is shown. */
    private static Fragment tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Runs pending work so the fragment transaction from the click is done before the lookup.
        Host.settle();
        // A tag can find a fragment that is hidden, so only a visible one is returned; null when
        // no tag gives a visible fragment.
        for (int i = 0; i < TABS.length; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("content_tab_" + i);
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static int listed(Fragment f) {
        // Item count of the fragment's recycler_view adapter; fails if the fragment has no view or
        // no such list.
        return ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void tabsSwitchEventsSelectAndBackTwiceLeaves() {
        MainActivity main = Host.start(MainActivity.class);
        // Each tap must switch the visible fragment, and the order shows that tabs can be left and
        // reached again.
        assertTrue(tab(main, R.id.view_tab_user) instanceof UserFragment);
        assertTrue(tab(main, R.id.view_tab_discover) instanceof LookAtFragment);
        assertTrue(tab(main, R.id.view_tab_home) instanceof DiscoveryFragment);
        // Event code 66 with empty text, sent on the default bus and not by a click, must select
        // the message tab and put HomeMessageFragment under content_tab_3.
        EventBus.getDefault().post(new EventMessage(66, ""));
        Host.settle();
        assertTrue(main.findViewById(R.id.view_tab_im).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("content_tab_3") instanceof HomeMessageFragment);

        // The first back press only shows the again_exit toast and keeps the activity; a second
        // press right after finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTabShowsServerFeed() {
        MainActivity main = Host.start(MainActivity.class);
        // At least two feed items, so the check is that the list was filled, not an exact count.
        assertTrue(listed(tab(main, R.id.view_tab_home)) >= 2);
    }

    @Test
    public void homeTabSelectedCountryIsNamedOnItsColouredChip() {
        MainActivity main = Host.start(MainActivity.class);
        // First row of the country chip list; its tv_value must name the country and sit directly
        // inside lin_house_type.
        View chip = Rows.row(tab(main, R.id.view_tab_home).getView().findViewById(R.id.recycler_view_tip), 0);
        TextView name = chip.findViewById(R.id.tv_value);
        assertEquals("澳大利亚", name.getText().toString());
        assertTrue(name.getParent() == chip.findViewById(R.id.lin_house_type));   // white on the shape the code colours
    }

    @Test
    public void houseTabShowsBaiduMapForCn() {
        // Set before start so MainActivity reads the cn locale when it builds the house tab.
        SharedPreferencesUtil.putData("local", "cn");
        MainActivity main = Host.start(MainActivity.class);
        Fragment house = tab(main, R.id.view_tab_video);
        assertTrue(house instanceof DestinationFragment);
        assertTrue(house.getChildFragmentManager().findFragmentById(R.id.fragment_map) instanceof MapBaiduFragment);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void houseTabDrawsGoogleMapWithMarkersOutsideCn() {
        SharedPreferencesUtil.putData("local", "en");
        MainActivity main = Host.start(MainActivity.class);
        Fragment map = tab(main, R.id.view_tab_video).getChildFragmentManager().findFragmentById(R.id.fragment_map);
        assertTrue(map instanceof MapGoogleFragment);
        View surface = map.getChildFragmentManager().findFragmentById(R.id.google_map).getView();
        // Draws the Google map fragment's view into an ARGB bitmap of its own size; NATIVE
        // graphics mode gives real pixels, and a zero-sized view would make createBitmap throw.
        Bitmap drawn = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
        surface.draw(new Canvas(drawn));
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        int marked = 0;
        for (int p : pixels) {
            // The bare map is light grey (background and grid); marker labels and pins are not.
            marked += Color.blue(p) < 200 ? 1 : 0;
        }
        // A single such pixel is enough: the test does not check how many markers there are or
        // where they lie.
        assertTrue(marked > 0);
    }

    /** Drags the thumb of a 0..10 range bar that sits at value from to value to. */
    private static void drag(View bar, int from, int to) {
        // The thumb is 12dp in pixels, the inset at each end, and the width between splits into
        // ten steps; at density 3 on a 1080 px bar, thumb is 36 px and step (1080 - 72) / 10 =
        // 100.8 px, so value 2 lies at 36 + 201.6 = 237.6 px.
        float thumb = 12 * bar.getResources().getDisplayMetrics().density;
        float step = (bar.getWidth() - 2 * thumb) / 10;
        long now = SystemClock.uptimeMillis();
        // Down at from and up at to, both at y 10 with no move between; the test relies on the bar
        // moving the thumb at the down point to the up point.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, thumb + from * step, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, thumb + to * step, 10, 0));
    }

    @Test
    public void houseTabFilterOfBedroomsAndAFeatureNarrowsTheHouses() {
        // Both locales run the same filter, so the Google and the Baidu map fragment must each
        // apply it.
        for (String local : new String[]{"en", "cn"}) {
            SharedPreferencesUtil.putData("local", local);
            MainActivity main = Host.start(MainActivity.class);
            Fragment map = tab(main, R.id.view_tab_video).getChildFragmentManager().findFragmentById(R.id.fragment_map);
            map.getView().findViewById(R.id.re_filter).performClick();
            Intent asked = Host.nextStarted();
            FilterActivity filter = Host.start(FilterActivity.class, new Intent(asked));
            // The first drag takes the low thumb from 0 to 2; the second takes the high thumb from
            // 10 to 3.
            drag(filter.findViewById(R.id.seek_bar_bed), 0, 2);
            drag(filter.findViewById(R.id.seek_bar_bed), 10, 3); // two or three bedrooms
            filter.findViewById(R.id.tv_apartment).performClick();
            filter.findViewById(R.id.tv_confirm).performClick();
            // Gives the filter's result intent to MainActivity under the original request, as if
            // FilterActivity had finished.
            shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
            Host.settle();
            // of the three houses, two have two or three bedrooms and two are apartments
            RecyclerView cards = map.getView().findViewById(R.id.rv);
            // Only one house is both two or three bedrooms and an apartment.
            assertEquals(1, cards.getAdapter().getItemCount());
            assertEquals("悉尼海港公寓", ((TextView) Rows.row(cards, 0).findViewById(R.id.txt_title)).getText().toString());
        }
    }

    @Test
    public void discoverTabShowsServerTabs() {
        MainActivity main = Host.start(MainActivity.class);
        Fragment discover = tab(main, R.id.view_tab_discover);
        // At least two pages, so the pager was filled from the loaded tabs.
        assertTrue(((ViewPager) discover.getView().findViewById(R.id.view_pager)).getAdapter().getCount() >= 2);
    }

    @Test
    public void messageTabListsNoticeCategories() {
        MainActivity main = Host.start(MainActivity.class);
        assertTrue(listed(tab(main, R.id.view_tab_im)) >= 2);
    }

    /** The house tab's map, filtered on the filter screen by these taps. */
    private static Fragment filteredMap(MainActivity main, Fragment map, int... taps) {
        // Returns the map it was given, so calls can nest; the inner filter runs first.
        map.getView().findViewById(R.id.re_filter).performClick();
        Intent asked = Host.nextStarted();
        FilterActivity filter = Host.start(FilterActivity.class, new Intent(asked));
        for (int tap : taps) {
            filter.findViewById(tap).performClick();
        }
        filter.findViewById(R.id.tv_confirm).performClick();
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        Host.settle();
        return map;
    }

    @Test
    public void houseTabFilterResetShowsEveryHouseAgain() {
        for (String local : new String[]{"en", "cn"}) {
            SharedPreferencesUtil.putData("local", local);
            MainActivity main = Host.start(MainActivity.class);
            Fragment map = tab(main, R.id.view_tab_video).getChildFragmentManager().findFragmentById(R.id.fragment_map);
            // Filters to new houses, then opens the filter again and taps reset; all three houses
            // must come back.
            filteredMap(main, filteredMap(main, map, R.id.tv_new_houses), R.id.tv_reset);
            assertEquals(3, ((RecyclerView) map.getView().findViewById(R.id.rv)).getAdapter().getItemCount());
        }
    }

    @Test
    public void houseTabListButtonListsTheMapsFilteredHouses() {
        SharedPreferencesUtil.putData("local", "en");
        MainActivity main = Host.start(MainActivity.class);
        Fragment map = tab(main, R.id.view_tab_video).getChildFragmentManager().findFragmentById(R.id.fragment_map);
        // re_right asks for the list screen; it is started on that very intent, so any filter the
        // map passes along reaches it.
        filteredMap(main, map, R.id.tv_new_houses).getView().findViewById(R.id.re_right).performClick();
        PropertyListActivity list = Host.start(PropertyListActivity.class, Host.nextStarted());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount()); // the new houses
    }

    /** The pictures the map shows for its markers, in the order drawn. */
    private static List<Bitmap> bubbles(Fragment map) throws Exception {
        // getOverlays is not public, so reflection reads what the BaiduMap holds; each overlay is
        // cast to Marker, so another overlay kind would throw ClassCastException.
        Method overlays = BaiduMap.class.getDeclaredMethod("getOverlays");
        overlays.setAccessible(true);
        List<Bitmap> drawn = new ArrayList<>();
        for (Object m : (List<?>) overlays.invoke(((MapView) map.getView().findViewById(R.id.map)).getMap())) {
            drawn.add(((Marker) m).getIcon().getBitmap());
        }
        return drawn;
    }

    /** A place's bubble as the map draws it: its name over its number of projects. */
    private static Bitmap bubble(Context c, String name, int projects, boolean hot) {
        // Builds the expected bubble from the same layout and factory the map uses, so sameAs
        // compares pixel by pixel; hot picks the red circle.
        View v = View.inflate(c, R.layout.layout_inforwindow_big, null);
        v.findViewById(R.id.info_bg).setBackgroundResource(hot ? R.drawable.circle_cluster_red : R.drawable.circle_cluster);
        ((TextView) v.findViewById(R.id.info_title)).setText(name);
        ((TextView) v.findViewById(R.id.title_jage)).setText(projects + "个项目");
        return BitmapDescriptorFactory.fromView(v).getBitmap();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void houseTabMapAtTheWholeWorldShowsOnlyCountriesWithProjects() throws Exception {
        SharedPreferencesUtil.putData("local", "cn");
        MainActivity main = Host.start(MainActivity.class);
        List<Bitmap> shown = bubbles(tab(main, R.id.view_tab_video).getChildFragmentManager().findFragmentById(R.id.fragment_map));
        // Only two countries have projects; the first, with two, is drawn red.
        assertEquals(2, shown.size());
        assertTrue(shown.get(0).sameAs(bubble(main, "澳大利亚", 2, true)));
        assertTrue(shown.get(1).sameAs(bubble(main, "英国", 1, false)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void houseTabMapBubblesCountTheHousesThePriceKeeps() throws Exception {
        SharedPreferencesUtil.putData("local", "cn");
        MainActivity main = Host.start(MainActivity.class);
        Fragment map = tab(main, R.id.view_tab_video).getChildFragmentManager().findFragmentById(R.id.fragment_map);
        map.getView().findViewById(R.id.re_price).performClick();
        Host.settle();
        // The dialog is found by tag in the map's fragment manager; its rows live in the dialog
        // window's decor view.
        View prices = ((DialogFragment) map.getFragmentManager().findFragmentByTag("SelectCountryDialog")).getDialog().getWindow().getDecorView();
        Rows.row(prices.findViewById(R.id.recycler_view), 1).performClick(); // 500万以下
        Host.settle();
        map.getView().findViewById(R.id.re_country).performClick();
        Host.settle();
        View regions = ((DialogFragment) map.getFragmentManager().findFragmentByTag("SelectRegionDialog")).getDialog().getWindow().getDecorView();
        ListView countries = regions.findViewById(R.id.recycler_view_country);
        // Position 1 with id 1 picks the second country; a null view is passed, since only the
        // list's item listener is needed.
        countries.performItemClick(null, 1, 1); // 澳大利亚
        ListView cities = regions.findViewById(R.id.recycler_view_city);
        cities.performItemClick(null, 0, 0); // the whole country
        Host.settle();
        // 悉尼's one house costs 620万, 墨尔本's 430万
        List<Bitmap> shown = bubbles(map);
        assertEquals(2, shown.size());
        // Sydney's one house at 620万 is over the chosen band, so its bubble counts 0 yet stays
        // red; the next check makes sure the count changes the bitmap.
        assertTrue(shown.get(0).sameAs(bubble(main, "悉尼", 0, true)));
        assertFalse(shown.get(0).sameAs(bubble(main, "悉尼", 1, true)));
        assertTrue(shown.get(1).sameAs(bubble(main, "墨尔本", 1, false)));
    }
}
