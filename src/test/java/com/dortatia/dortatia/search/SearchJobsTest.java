/*
 * Exercises the search screens, one scenario per test. Each test starts an activity through Host,
 * acts on its views, lets queued work finish with Host.settle or the main looper, and then reads
 * row counts, row text, the count toast or the intent the screen launched next. Helpers hold the
 * common steps: count reads an adapter's size, clickRow lays out a list and taps its first row,
 * found reads the toast's custom text, started names the next launched activity, and filter does
 * the round trip through FilterActivity. Expected numbers follow the data these screens receive
 * here, such as three houses in the property list. Login steps are borrowed from FindHouseTest and
 * LiveTest, and the session they set lasts across later steps of the same test.
 */
package com.dortatia.dortatia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.CityChannelActivity;
import com.dortatia.dortatia.activity.CountryChannelActivity;
import com.dortatia.dortatia.activity.FilterActivity;
import com.dortatia.dortatia.activity.HotDestinationActivity;
import com.dortatia.dortatia.activity.MoreActivity;
import com.dortatia.dortatia.activity.PropertyListActivity;
import com.dortatia.dortatia.activity.RankDetailActivity;
import com.dortatia.dortatia.activity.SearchDestinationActivity;
import com.dortatia.dortatia.activity.home.CityDataActivity;
import com.dortatia.dortatia.activity.home.DataActivity;
import com.dortatia.dortatia.activity.home.HotCityActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.HouseListActivity;
import com.dortatia.dortatia.activity.home.MapPropertyActivity;
import com.dortatia.dortatia.activity.home.MapSearchActivity;
import com.dortatia.dortatia.activity.home.MyFootprintActivity;
import com.dortatia.dortatia.activity.home.NewsActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.activity.home.SearchActivity;
import com.dortatia.dortatia.media.LiveTest;
import com.dortatia.dortatia.model.CountryDetail;
import com.dortatia.dortatia.property.PropertyStepsTest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;

/** The search part: lists, filters, destinations, channels, map search, data, footprints. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Builds an intent carrying one string extra; callers chain putExtra on the result when a
     * screen needs more than one.
     */
    static Intent with(String key, String value) {
        return new Intent().putExtra(key, value);
    }

    /**
     * Returns -1 when the list has no adapter yet, a value no item count can take, so an unfilled
     * list fails an equality check with 0 as well as with larger counts.
     */
    static int count(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /**
     * The list is measured and laid out at 1080 by 1920 first, because rows exist as children only
     * after layout. The first child is then clicked and the main looper run, so the intent the
     * click starts is recorded.
     */
    static void clickRow(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text of the view text inside row 0 of the list list.
     */
    static String title(Activity a, int list, int text) {
        return ((android.widget.TextView) Rows.row(a.findViewById(list), 0).findViewById(text)).getText().toString();
    }

    /** The count the list toasts. */
    static String found() {
        // The list shows its count in a toast with a custom view, so the text is read from that
        // view's tv_message rather than from the toast itself. If no toast was shown,
        // getLatestToast gives null and this line throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /**
     * Gives null when nothing was started, otherwise the started component's full class name; for
     * example, after a row click this is HouseDetailActivity's name.
     */
    static String started() {
        Intent next = Host.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void propertyListShowsHousesAndOpensOne() {
        PropertyListActivity a = Host.start(PropertyListActivity.class);
        // The count toast appears once the first page has loaded, here with all three houses.
        assertEquals("为您找到 3 套房源", found());
        assertTrue(count(a, R.id.recycler_view) >= 2);
        clickRow(a, R.id.recycler_view);
        assertEquals("com.dortatia.dortatia.activity.home.HouseDetailActivity", started());
        a.findViewById(R.id.tv_recommended).performClick();
        Host.settle();
        // The sort menu and the price menu are both shown under the tag SelectCountryDialog, so
        // each lookup returns whichever of them was opened last.
        DialogFragment order = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SelectCountryDialog");
        Rows.row(order.getDialog().findViewById(R.id.recycler_view), 2).performClick(); // 价格从高到低
        Host.settle();
        // Sorted by price from high to low, the first row is the most expensive of the three
        // houses.
        assertEquals("伦敦泰晤士河畔公寓", title(a, R.id.recycler_view, R.id.title));
        a.findViewById(R.id.re_price).performClick();
        Host.settle();
        DialogFragment prices = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SelectCountryDialog");
        Rows.row(prices.getDialog().findViewById(R.id.recycler_view), 1).performClick(); // 500万以下
        Host.settle();
        assertEquals(1, count(a, R.id.recycler_view)); // the one house of three under that price
        assertEquals("为您找到 1 套房源", found());
    }

    @Test
    public void aPricePickedAfterThePhoneTurnsIsNoCrash() {
        Host.startServer();
        // Built with Robolectric directly rather than through Host.start so that the controller is
        // kept for recreate. startServer is called first because of this.
        ActivityController<PropertyListActivity> list = Robolectric.buildActivity(PropertyListActivity.class).setup();
        Host.settle();
        list.get().findViewById(R.id.re_price).performClick();
        Host.settle();
        list.recreate(); // the system makes the open price picker again, without the listener the list set
        Host.settle();
        DialogFragment prices = (DialogFragment) list.get().getSupportFragmentManager().findFragmentByTag("SelectCountryDialog");
        Rows.row(prices.getDialog().findViewById(R.id.recycler_view), 1).performClick(); // 500万以下
        Host.settle();
        // The tap on the picker shown after recreate must close it with no exception thrown,
        // leaving no fragment under that tag.
        assertNull(list.get().getSupportFragmentManager().findFragmentByTag("SelectCountryDialog"));
    }

    @Test
    public void propertyListShowsTheErrorPanelWhenTheServerDoesNotAnswer() {
        // Host.offline runs the start while the server does not answer. The loading view must then
        // be hidden and the error panel shown in its place.
        PropertyListActivity a = Host.offline(() -> Host.start(PropertyListActivity.class));
        assertEquals(View.GONE, a.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.net_error_panel).getVisibility());
    }

    @Test
    public void aPresetPriceIsTheOneTickedInThePicker() {
        // The preset price_id 2 and its name must show up as the ticked row at position 2 of the
        // picker, so the preset id and the row position line up.
        PropertyListActivity a = Host.start(PropertyListActivity.class, with("price_id", "2").putExtra("price_name", "500万-700万"));
        a.findViewById(R.id.re_price).performClick();
        Host.settle();
        DialogFragment prices = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SelectCountryDialog");
        View row = Rows.row(prices.getDialog().findViewById(R.id.recycler_view), 2);
        assertEquals("500万-700万", ((TextView) row.findViewById(R.id.tv_country_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_check).getVisibility());
    }

    @Test
    public void filterIsReturnedAndTheListFollowsIt() {
        FilterActivity f = Host.start(FilterActivity.class);
        f.findViewById(R.id.tv_new_houses).performClick();
        f.findViewById(R.id.tv_confirm).performClick();
        // FilterActivity hands back the ticked choices as a parcelable list under filterData; at
        // least one is expected after ticking new houses.
        Intent result = shadowOf(f).getResultIntent();
        assertTrue(result.getParcelableArrayListExtra("filterData").size() >= 1);
        PropertyListActivity a = Host.start(PropertyListActivity.class);
        assertEquals(3, count(a, R.id.recycler_view));
        // The result is delivered by hand with request code 17173. With the new-houses choice, the
        // three houses drop to two.
        a.onActivityResult(17173, Activity.RESULT_OK, result);
        Host.settle();
        assertEquals(2, count(a, R.id.recycler_view)); // the two new houses of the three
    }

    @Test
    public void hotDestinationsAndSearchByName() {
        HotDestinationActivity a = Host.start(HotDestinationActivity.class);
        assertTrue(count(a, R.id.recycler_view_city) >= 2);
        Rows.row(a.findViewById(R.id.recycler_view_tag), 1).performClick(); // 大洋洲
        Host.settle();
        // With the second region tag picked, the country list narrows to a single country.
        assertEquals(1, count(a, R.id.recycler_view_country));
        a.findViewById(R.id.search_edit).performClick();
        // A tap on the search box only launches SearchDestinationActivity, which the next line
        // starts fresh.
        assertEquals(SearchDestinationActivity.class.getName(), started());
        SearchDestinationActivity s = Host.start(SearchDestinationActivity.class);
        ((EditText) s.findViewById(R.id.search_edit)).setText("伦敦");
        // Typing triggers the search, and settle lets the search finish before the rows are read.
        Host.settle();
        assertEquals("伦敦", title(s, R.id.recycler_view, R.id.tv_item));
        assertEquals(1, count(s, R.id.recycler_view));
        ((EditText) s.findViewById(R.id.search_edit)).setText("zzzz");
        Host.settle();
        // A query with no match leaves the adapter's data list empty.
        assertEquals(0, ((BaseQuickAdapter) ((RecyclerView) s.findViewById(R.id.recycler_view)).getAdapter()).getData().size());
    }

    @Test
    public void keywordSearchListsMatchesThatOpenTheirPage() {
        SearchActivity a = Host.start(SearchActivity.class);
        ((EditText) a.findViewById(R.id.search_edit)).setText("伦敦");
        Host.settle();
        assertEquals(2, count(a, R.id.recycler_view)); // the city and its house
        clickRow(a, R.id.recycler_view);
        Intent list = Host.nextStarted();
        assertEquals(PropertyListActivity.class.getName(), list.getComponent().getClassName());
        // The first row is the city match, and the intent it starts carries country_id 2.
        assertEquals("2", list.getStringExtra("country_id"));
        // onClick(1, 2) is called directly instead of tapping a view. The intent it starts is
        // replayed into a PropertyListActivity, which lists one house.
        a.onClick(1, 2); // the hot city 墨尔本
        assertEquals(1, count(Host.start(PropertyListActivity.class, Host.nextStarted()), R.id.recycler_view));
        ((EditText) a.findViewById(R.id.search_edit)).setText("zzzz");
        Host.settle();
        // A query with no match empties the list and shows the re_empty panel.
        assertEquals(0, count(a, R.id.recycler_view));
        assertEquals(View.VISIBLE, a.findViewById(R.id.re_empty).getVisibility());
    }

    @Test
    public void countryAndCityChannels() {
        // Channels are keyed by the id extra: id 1 lists at least two cities and two houses, while
        // id 2 is titled 英国 and has one city.
        CountryChannelActivity c = Host.start(CountryChannelActivity.class, with("id", "1"));
        assertTrue(count(c, R.id.recycler_view_city) >= 2);
        assertTrue(count(c, R.id.recycler_view) >= 2);
        CityChannelActivity city = Host.start(CityChannelActivity.class, with("id", "1"));
        assertTrue(count(city, R.id.recycler_view) >= 2);
        CountryChannelActivity uk = Host.start(CountryChannelActivity.class, with("id", "2"));
        assertEquals("英国", ((TextView) uk.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(1, count(uk, R.id.recycler_view_city));
    }

    @Test
    public void moreServicesOpenTheirService() {
        MoreActivity a = Host.start(MoreActivity.class);
        assertEquals(3, count(a, R.id.recycler_view_tool));   // the tools, not the functions over them again
        clickRow(a, R.id.recycler_view_tool);
        assertTrue(Host.nextStarted().getStringExtra("url").endsWith("web/baike_url_1"));   // 百科's own page
    }

    @Test
    public void mapSearchFindsByKeyword() {
        MapSearchActivity a = Host.start(MapSearchActivity.class);
        ((EditText) a.findViewById(R.id.search_edit)).setText("悉尼");
        Host.settle();
        assertEquals(2, count(a, R.id.recycler_view_search)); // the city and its house
    }

    @Test
    public void marketDataAndHotCities() {
        DataActivity d = Host.start(DataActivity.class, with("country_id", "1"));
        // The data page for country 1 holds at least two pages in its ViewPager.
        assertTrue(((ViewPager) d.findViewById(R.id.viewpager)).getAdapter().getCount() >= 2);
        HotCityActivity h = Host.start(HotCityActivity.class, with("country_id", "1"));
        assertEquals(2, count(h, R.id.recycler_view)); // the two of three cities in that country
        DataActivity uk = Host.start(DataActivity.class, with("country_id", "2"));
        ViewPager pages = uk.findViewById(R.id.viewpager);
        // instantiateItem at the current position returns the fragment the adapter holds for that
        // page, and its view is searched. For country 2, the first city in its list must be 伦敦.
        View page = ((Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem())).getView();
        assertEquals("伦敦", ((CountryDetail.City) ((BaseQuickAdapter) ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter()).getData().get(0)).name);
        CityDataActivity c = Host.start(CityDataActivity.class, with("city_id", "1"));
        // For city 1 the data page loads without showing its error panel.
        assertEquals(View.GONE, c.findViewById(R.id.net_error_panel).getVisibility());
    }

    @Test
    public void marketDataDrawsAShortInvestmentTip() {
        DataActivity uk = Host.start(DataActivity.class, with("country_id", "2")); // its second tip, 国王十字, has four characters
        ViewPager pages = uk.findViewById(R.id.viewpager);
        View page = ((Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem())).getView();
        assertEquals(View.GONE, page.findViewById(R.id.net_error_panel).getVisibility());
        // The bar chart on the current page must hold two data sets, and the page must not show
        // its error panel.
        assertEquals(2, ((BarChart) page.findViewById(R.id.barchart)).getData().getDataSetCount());
    }

    @Test
    public void footprintsListWhatWasViewed() {
        FindHouseTest.login();
        // Two users view house 3 in turn and the first logs in again, so the footprints shown
        // belong to the first user only.
        Host.start(HouseDetailActivity.class, with("house_id", "3"));
        LiveTest.login("13900000061"); // another user viewing it after leaves a footprint of his own
        Host.start(HouseDetailActivity.class, with("house_id", "3"));
        FindHouseTest.login();
        MyFootprintActivity a = Host.start(MyFootprintActivity.class);
        assertTrue(count(a, R.id.recycler_view) >= 2);
        // Footprints are grouped: each outer row holds an inner recycler_view, and the first item
        // of the first group is the house just viewed.
        View viewed = Rows.row((RecyclerView) Rows.row(a.findViewById(R.id.recycler_view), 0).findViewById(R.id.recycler_view), 0);
        assertEquals("伦敦泰晤士河畔公寓", ((TextView) viewed.findViewById(R.id.invest_school_tile)).getText().toString());
        // Deleting the entry reloads the list, so the first item afterwards must be some other
        // footprint.
        viewed.findViewById(R.id.tv_delete).performClick();
        Host.settle();
        View first = Rows.row((RecyclerView) Rows.row(a.findViewById(R.id.recycler_view), 0).findViewById(R.id.recycler_view), 0); // the list as reloaded at once
        assertNotEquals("伦敦泰晤士河畔公寓", ((TextView) first.findViewById(R.id.invest_school_tile)).getText().toString());
        LiveTest.newUser(); // one who has read no 指南 yet
        a = Host.start(MyFootprintActivity.class);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Tab 1 is the guide tab. A fresh user has read nothing, so the no-data panel shows, and
        // its button opens NewsActivity.
        tabs.getTabAt(1).select();
        Host.settle();
        assertEquals("指南", tabs.getTabAt(1).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.re_nodata).getVisibility());
        a.findViewById(R.id.btn_guang).performClick();
        assertEquals(NewsActivity.class.getName(), started());
    }

    @Test
    public void anArticleReadShowsInTheFootprintsGuideTab() {
        FindHouseTest.login();
        // Reading article 3 just before opening footprints makes it the newest entry in the guide
        // tab.
        Host.start(NewsDetailActivity.class, with("id", "3"));
        MyFootprintActivity a = Host.start(MyFootprintActivity.class);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select(); // 指南: the article just read, before the one read on a day before
        Host.settle();
        // A tab's content sits under frame_content and is looked up again after each tab switch,
        // since each tab shows its own list.
        RecyclerView days = a.findViewById(R.id.frame_content).findViewById(R.id.recycler_view);
        View read = Rows.row((RecyclerView) Rows.row(days, 0).findViewById(R.id.recycler_view), 0);
        assertEquals("伦敦租房市场观察", ((TextView) read.findViewById(R.id.txt_zhinan)).getText().toString());
        // The second day group holds the article that was read earlier.
        assertEquals("墨尔本学区房怎么选", ((TextView) Rows.row((RecyclerView) Rows.row(days, 1).findViewById(R.id.recycler_view), 0).findViewById(R.id.txt_zhinan)).getText().toString());
        read.findViewById(R.id.txt_zhinan).performClick();
        // Tapping the title opens the article by its id, 3.
        assertEquals("3", Host.nextStarted().getStringExtra("id"));
        tabs.getTabAt(2).select(); // 问答
        Host.settle();
        days = a.findViewById(R.id.frame_content).findViewById(R.id.recycler_view);
        assertEquals("海外买房需要多少首付？", ((TextView) Rows.row((RecyclerView) Rows.row(days, 0).findViewById(R.id.recycler_view), 0).findViewById(R.id.txt_zhinan)).getText().toString());
    }

    @Test
    public void aPriceAfterALoadMoreListsItsHousesFromTheFirstPage() {
        PropertyListActivity a = Host.start(PropertyListActivity.class);
        ((RecyclerView) a.findViewById(R.id.recycler_view)).scrollBy(0, 10000);
        View list = a.findViewById(R.id.refresh_layout); // scrolled to its end and pulled up: load more
        long now = SystemClock.uptimeMillis();
        // Each pair is an action and a y coordinate: down at 1000, moves to 700 and 300, up at
        // 300, all at x 100 with one event time. This upward drag at the list's end is the pull-up
        // gesture.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 1000}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 100, e[1], 0));
        }
        Host.settle();
        assertEquals(3, count(a, R.id.recycler_view)); // no house after the three
        a.findViewById(R.id.re_price).performClick();
        Host.settle();
        DialogFragment prices = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SelectCountryDialog");
        Rows.row(prices.getDialog().findViewById(R.id.recycler_view), 1).performClick(); // 500万以下
        Host.settle();
        // After the load-more, picking a price lists from the first page again and finds the one
        // house under 500万.
        assertEquals(1, count(a, R.id.recycler_view));
    }

    @Test
    public void theHouseListsTabsOpenWhatTheyName() {
        HouseListActivity a = Host.start(HouseListActivity.class);
        String[] words = {"排序", "用途", "筛选"};
        int[] panels = {R.id.lv_5, R.id.lv_2, R.id.lin_area};   // the sort list, the purposes, the type / bedroom / feature / 开盘 panel
        for (int i = 0; i < words.length; i++) {
            // Each tab is found by its word and its parent is tapped, since the tap goes to the
            // parent. isShown then requires the panel and all its ancestors to be visible.
            FindHouseTest.click((View) PropertyStepsTest.find(a.getWindow().getDecorView(), words[i]).getParent());
            assertTrue(words[i], a.findViewById(panels[i]).isShown());
        }
    }

    @Test
    public void aHouseListThatFindsNothingSaysSoOverItsRecommendations() {
        HouseListActivity a = Host.start(HouseListActivity.class);
        FindHouseTest.click(a.findViewById(R.id.rl_type));
        ((ListView) a.findViewById(R.id.lv_2)).performItemClick(null, 2, 2); // 自住
        Host.settle();
        FindHouseTest.click(a.findViewById(R.id.rl_price));
        ((ListView) a.findViewById(R.id.lv_1)).performItemClick(null, 1, 1); // 500万以下
        Host.settle();
        // With no match, the list's first row is a header; its message is the first child of
        // find_fang's parent.
        ViewGroup header = (ViewGroup) Rows.row(a.findViewById(R.id.recycler_view), 0).findViewById(R.id.find_fang).getParent();
        assertEquals("没有找到符合条件的房源", ((TextView) header.getChildAt(0)).getText().toString()); // before its 帮我找房
    }

    @Test
    public void aPulledHouseListShowsItsFirstPageAgain() {
        HouseListActivity a = Host.start(HouseListActivity.class);
        ((SmartRefreshLayout) a.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        Host.settle();
        assertEquals(3, count(a, R.id.recycler_view)); // not only those after house 1
    }

    @Test
    public void aPulledListOfRecommendationsStopsRefreshing() {
        HouseListActivity a = Host.start(HouseListActivity.class, with("price", "1").putExtra("buyers_purpose", "2")); // none: recommendations
        SmartRefreshLayout pull = a.findViewById(R.id.smart_refresh_layout);
        pull.autoRefresh();
        Host.settle();
        // A null from find means no view still shows the refreshing label, so the refresh has
        // stopped.
        assertNull(PropertyStepsTest.find(pull, "正在刷新..."));
    }

    @Test
    public void aResetFilterListsEveryHouseAgain() {
        PropertyListActivity a = Host.start(PropertyListActivity.class);
        // The filter is applied twice, first ticking new houses and then reset. The reset result
        // must bring back all three houses.
        for (int tap : new int[]{R.id.tv_new_houses, R.id.tv_reset}) {
            filter(a, R.id.iv_filter, tap);
        }
        assertEquals(3, count(a, R.id.recycler_view)); // not the two new houses
    }

    @Test
    public void theMapsFilterKeepsOnlyItsPropertyType() {
        MapPropertyActivity a = Host.start(MapPropertyActivity.class);
        // Ticking the single-villa type on the map's filter page leaves one house in the rv list.
        filter(a, R.id.re_filter, R.id.tv_single_villa);
        assertEquals(1, count(a, R.id.rv)); // the one villa of the three houses
    }

    @Test
    public void aResetFilterShowsEveryHouseOnTheMapAgain() {
        MapPropertyActivity a = Host.start(MapPropertyActivity.class);
        for (int tap : new int[]{R.id.tv_new_houses, R.id.tv_reset}) {
            // Same round trip as the list test, on the map: ticking new houses and then reset.
            filter(a, R.id.re_filter, tap);
        }
        assertEquals(3, count(a, R.id.rv)); // not the two new houses
    }

    @Test
    public void aServiceCellShowsItsNameAlone() {
        View cell = Rows.row(Host.start(MoreActivity.class).findViewById(R.id.recycler_view_tool), 0);
        ArrayList<View> more = new ArrayList<>();
        // No view in the first service cell may show the see-more label.
        cell.findViewsWithText(more, "查看更多", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(more.isEmpty());   // a tap opens the service itself
        // The first cell's own name is 百科.
        assertEquals("百科", ((TextView) cell.findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void aCitysMoreHousesAreItsOwn() {
        CityDataActivity melbourne = Host.start(CityDataActivity.class, with("city_id", "2"));
        // re_more starts the house list, and the intent it started is replayed into a fresh
        // HouseListActivity.
        melbourne.findViewById(R.id.re_more).performClick();
        Host.settle();
        assertEquals(1, count(Host.start(HouseListActivity.class, Host.nextStarted()), R.id.recycler_view)); // 墨尔本花园别墅, in its country
    }

    @Test
    public void aCitysChartDrawsItsPricesAndItsRents() {
        CityDataActivity sydney = Host.start(CityDataActivity.class, with("city_id", "1"));
        LineChart chart = sydney.findViewById(R.id.line_chart);
        // Index 4 of the first data set is this month's point; 0.01 is the float tolerance.
        assertEquals(118f, chart.getLineData().getDataSetByIndex(0).getEntryForIndex(4).getY(), 0.01f); // 公寓 this month: 均价 A$118万
        // Switching to rents redraws the same chart object, so the same entry now reads 650.
        sydney.findViewById(R.id.radio_data2).performClick(); // 租金
        assertEquals(650f, chart.getLineData().getDataSetByIndex(0).getEntryForIndex(4).getY(), 0.01f);
    }

    @Test
    public void aSearchThatFindsNothingSaysSoOverItsRecommendations() {
        PropertyListActivity a = Host.start(PropertyListActivity.class, with("key", "zzqqxx"));
        // With no match for the key, the list shown is recycler_view_empty. Its first row is the
        // header, whose first child holds the message.
        ViewGroup header = (ViewGroup) Rows.row(a.findViewById(R.id.recycler_view_empty), 0).findViewById(R.id.tv_ideal).getParent();
        assertEquals("没有找到符合条件的房源", ((TextView) header.getChildAt(0)).getText().toString()); // before its 帮我找房
    }

    @Test
    public void aHouseRowNamesItsSharePrice() {
        View row = Rows.row(Host.start(PropertyListActivity.class).findViewById(R.id.recycler_view), 0);
        // The share-price label is the first child of the price value's parent.
        assertEquals("合租价：", ((TextView) ((ViewGroup) row.findViewById(R.id.tv_spelling_value).getParent()).getChildAt(0)).getText().toString());
    }

    @Test
    public void aCitysFiguresAndGuidesAreItsOwn() {
        CityDataActivity london = Host.start(CityDataActivity.class, with("city_id", "3"));
        assertEquals("7.7%", ((TextView) london.findViewById(R.id.city_basic_data_last)).getText().toString()); // its 人口增长
        TextView guide = london.findViewById(R.id.gonglue_container).findViewById(R.id.gonglue_title);
        assertEquals("伦敦租房市场观察", guide.getText().toString());
        ((View) guide.getParent()).performClick();
        assertEquals("3", Host.nextStarted().getStringExtra("id")); // the article of that title
    }

    @Test
    public void theRankingsTabsBothListTheirHouses() {
        RankDetailActivity a = Host.start(RankDetailActivity.class);
        for (int page = 0; page < 2; page++) {   // 大家都在看, 热销榜: each row's rank in the app's own font
            ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(page);
            Host.settle();
            // The page's fragment is taken from getFragments at the page index. Row 2 of each tab
            // must be the same house.
            View rows = a.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycler_view);
            assertEquals("伦敦泰晤士河畔公寓", ((TextView) Rows.row(Rows.bindAll(rows), 2).findViewById(R.id.tv_title)).getText().toString());
        }
    }

    @Test
    public void aCitysAreaRankingOpensItsOwnHouse() {
        CityDataActivity london = Host.start(CityDataActivity.class, with("city_id", "3"));
        ((ViewGroup) london.findViewById(R.id.building_container)).getChildAt(2).performClick(); // 伦敦金丝雀码头, after the header and its line
        // The third child of building_container opens house 3.
        assertEquals("3", Host.nextStarted().getStringExtra("house_id"));
    }

    /** Opens the filter page with the opener, taps one choice there, confirms, and hands the result back. */
    private static void filter(Activity a, int opener, int tap) {
        // The intent that the opener started is copied into a new FilterActivity so its extras
        // reach the filter page. receiveResult then returns the filter's result to a as the reply
        // to that same intent, so a sees the request code it used. settle lets the list reload.
        a.findViewById(opener).performClick();
        Intent asked = Host.nextStarted();
        FilterActivity f = Host.start(FilterActivity.class, new Intent(asked));
        f.findViewById(tap).performClick();
        f.findViewById(R.id.tv_confirm).performClick();
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        Host.settle();
    }
}
