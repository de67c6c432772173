/*
 * Tests the pages reached from a house detail: project info, surroundings list and map, pictures,
 * news with subscribing, developer, facilities and questions. Most tests open a house with Ui.open
 * and reach each page with Ui.follow, which taps a view, asserts the class of the started activity
 * and starts it laid out. The first helper reads the first data item behind a page's list, so each
 * page's content can be checked against the house it was opened for. Tests run inside Host.offline
 * check what a page shows when no answer arrives.
 */
package com.dortatia.dortatia.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.AllQuestionActivity;
import com.dortatia.dortatia.activity.DevelopDetailActivity;
import com.dortatia.dortatia.activity.FacilityActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.PeripheralMapActivity;
import com.dortatia.dortatia.activity.home.PeripheralmatchingActivity;
import com.dortatia.dortatia.activity.home.PhotoContentActivity;
import com.dortatia.dortatia.activity.home.PhotoDetailActivity;
import com.dortatia.dortatia.activity.home.ProjectDetailsActivity;
import com.dortatia.dortatia.activity.home.ProjectNewsActivity;
import com.dortatia.dortatia.activity.home.MySubscriptionsActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.fragment.home.DingYueProFragment;
import com.dortatia.dortatia.media.LiveTest;
import com.dortatia.dortatia.model.AskBean;
import com.dortatia.dortatia.model.DataBean;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.model.SelectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The project's info, surroundings, pictures, news, developer and facilities. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    @Test
    public void projectInfoSurroundingsAndPictures() {
        HouseDetailActivity house = Ui.open("1");
        // The same house page is reused for three links, since Ui.follow leaves it open.
        ProjectDetailsActivity info = (ProjectDetailsActivity) Ui.follow(house, R.id.tv_intro_more, ProjectDetailsActivity.class);
        // Both info and surroundings must show at least two items in lin_banner.
        assertTrue(((ViewGroup) info.findViewById(R.id.lin_banner)).getChildCount() >= 2);
        PeripheralmatchingActivity list = (PeripheralmatchingActivity) Ui.follow(house, R.id.re_periphery, PeripheralmatchingActivity.class);
        assertTrue(((ViewGroup) list.findViewById(R.id.lin_banner)).getChildCount() >= 2);
        PeripheralMapActivity map = (PeripheralMapActivity) Ui.follow(house, R.id.tv_surrounding_more, PeripheralMapActivity.class);
        assertEquals(View.VISIBLE, map.findViewById(R.id.tab_school).getVisibility());

        // The gallery is started directly with house 1 and must page through at least two
        // pictures.
        PhotoContentActivity gallery = Ui.laidOut(Host.start(PhotoContentActivity.class, new Intent().putExtra("house_id", "1")));
        assertTrue(((ViewPager) gallery.findViewById(R.id.picpager)).getAdapter().getCount() >= 2);
        // The index extra of 1 must open the pager on the second of the two pictures passed.
        Intent one = new Intent().putStringArrayListExtra("pics", new ArrayList<>(Arrays.asList("a.png", "b.png"))).putExtra("index", 1);
        PhotoDetailActivity picture = Host.start(PhotoDetailActivity.class, one);
        assertEquals(1, ((ViewPager) picture.findViewById(R.id.picpager)).getCurrentItem());
    }

    @Test
    public void projectNewsAndSubscribingToThem() {
        // The check on the first subscribed project below relies on the user that LiveTest.newUser
        // sets up.
        LiveTest.newUser();
        ProjectNewsActivity news = (ProjectNewsActivity) Ui.follow(Ui.open("2"), R.id.re_trends, ProjectNewsActivity.class);
        assertTrue(Ui.count(news.findViewById(R.id.recycler_view)) >= 2);
        Ui.tap(news, R.id.tv_sub);
        assertEquals(Ui.str(R.string.subscription_successful), Ui.toast());
        // the project is among one's subscribed projects (我的订阅 → 项目)
        String first = null;
        // The subscribed projects are in a DingYueProFragment inside MySubscriptionsActivity. Its
        // first row's title is read.
        for (Fragment f : Host.start(MySubscriptionsActivity.class).getSupportFragmentManager().getFragments()) {
            if (f instanceof DingYueProFragment) {
                first = ((TextView) Ui.row(f.getView().findViewById(R.id.recycler_view), 0).findViewById(R.id.title)).getText().toString();
            }
        }
        // 墨尔本花园别墅 is house 2, the house whose news was subscribed to.
        assertEquals("墨尔本花园别墅", first);
    }

    @Test
    public void developerAndFacilities() {
        HouseDetailActivity house = Ui.open("1");
        DevelopDetailActivity developer = (DevelopDetailActivity) Ui.follow(house, R.id.re_develop_detail, DevelopDetailActivity.class);
        // The developer and facility pages must each list at least two rows.
        assertTrue(Ui.count(developer.findViewById(R.id.recycler_view)) >= 2);
        FacilityActivity facilities = (FacilityActivity) Ui.follow(house, R.id.re_facility_more, FacilityActivity.class);
        assertTrue(Ui.count(facilities.findViewById(R.id.recycler_view)) >= 2);
    }

    @Test
    public void facilitiesShowTheErrorPanelWhenTheServerDoesNotAnswer() throws Exception {
        // The page is started with the server not answering. The loading view must be hidden and
        // the error panel shown.
        FacilityActivity facilities = Host.offline(() -> Host.start(FacilityActivity.class, new Intent().putExtra("house_id", "1").putExtra("type", "2")));
        assertEquals(View.GONE, facilities.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.VISIBLE, facilities.findViewById(R.id.net_error_panel).getVisibility());
    }

    /** The first row of a screen's list. */
    private static Object first(Activity a) {
        // Returns the data item behind the first row rather than the row's view. Callers cast it
        // to the bean type of each page.
        return ((BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter()).getData().get(0);
    }

    @Test
    public void eachHouseHasItsOwnProjectPages() {
        // Every page is opened from house 3 and must show house 3's own data, not another house's.
        HouseDetailActivity house = Ui.open("3");
        assertEquals("伦敦泰晤士河畔公寓", ((HouseBean) first(Ui.follow(house, R.id.re_develop_detail, DevelopDetailActivity.class))).getTitle());
        assertEquals("英国买房的印花税怎么算？", ((AskBean) first(Ui.follow(house, R.id.re_question, AllQuestionActivity.class))).getAsk());
        assertEquals("伦敦泰晤士河畔公寓河景房源加推", ((DataBean) first(Ui.follow(house, R.id.re_trends, ProjectNewsActivity.class))).getTitle());
        assertEquals("礼宾服务", ((SelectBean) first(Ui.follow(house, R.id.re_facility_more, FacilityActivity.class))).getName());
        // the map's tabs: the kinds of places it draws around the house
        Activity map = Ui.follow(house, R.id.tv_surrounding_more, PeripheralMapActivity.class);
        // The park tab's label is read as one of the kinds of places the map shows.
        assertEquals("公园", ((TextView) map.findViewById(R.id.tab_park)).getText().toString());
    }

    @Test
    public void aProjectNewsRowOpensItsOwnArticle() {
        Activity news = Ui.follow(Ui.open("2"), R.id.re_trends, ProjectNewsActivity.class);
        // Tapping the first row starts an intent. Starting NewsDetailActivity with that intent
        // shows the article the row stands for.
        Ui.tap(Ui.row(news.findViewById(R.id.recycler_view), 0));
        Activity article = Host.start(NewsDetailActivity.class, Host.nextStarted());
        assertEquals("墨尔本花园别墅花园样板开放参观", ((TextView) article.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void projectNewsReadToTheEndShowEachNewsOnce() {
        Activity news = Ui.follow(Ui.open("1"), R.id.re_trends, ProjectNewsActivity.class);
        RecyclerView rows = news.findViewById(R.id.recycler_view);
        // Reaching the last row scrolls the list there, which asks for the next page. Host.settle
        // lets that page arrive.
        Ui.row(rows, Ui.count(rows) - 1); // the end of the first page: the next one is asked for
        Host.settle();
        // Ten items after the second page means no news was added twice.
        assertEquals(10, ((BaseQuickAdapter) rows.getAdapter()).getData().size()); // the house's ten news
    }

    @Test
    public void aMapTabTappedBeforeItsPlacesCameKeepsTheMap() {
        // Tapping the school tab while offline, before any places arrive, must leave the tab
        // checked.
        Activity map = Host.offline(() -> {
            Activity page = Host.start(PeripheralMapActivity.class, new Intent().putExtra("house_id", "1").putExtra("lat", "-37.8").putExtra("lng", "144.9"));
            Ui.tap(page, R.id.tab_school);
            return page;
        });
        assertTrue(((RadioButton) map.findViewById(R.id.tab_school)).isChecked());
    }
}
