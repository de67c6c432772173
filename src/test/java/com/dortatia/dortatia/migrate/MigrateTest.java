/*
 * Robolectric tests that drive the immigration screens the way a user would: they start activities
 * through Host, click rows and buttons, then check the intent that was started and the text the
 * next screen shows. Host.nextStarted hands over the intent of the activity that was just
 * launched, and many tests pass that intent straight back into Host.start to check the screen it
 * opens. Rows supplies bound rows of a RecyclerView by position. Host.settle is called after each
 * action whose result is checked, so that any pending work has run first. Host.stored exposes the
 * bookings the server side keeps.
 */
package com.dortatia.dortatia.migrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.CourseAcivity;
import com.dortatia.dortatia.activity.LiveDetailActivity;
import com.dortatia.dortatia.activity.MigrateCompanyActivity;
import com.dortatia.dortatia.activity.MigrateDetailActivity;
import com.dortatia.dortatia.activity.MigrateHomeActivity;
import com.dortatia.dortatia.activity.MigrateHotActivity;
import com.dortatia.dortatia.activity.MigrateListActivity;
import com.dortatia.dortatia.activity.PlayerActivity;
import com.dortatia.dortatia.activity.ProjectActivity;
import com.dortatia.dortatia.activity.ProjectDetailActivity;
import com.dortatia.dortatia.activity.home.FangSchoolActivity;
import com.dortatia.dortatia.activity.home.HouseDetail;
import com.dortatia.dortatia.activity.home.ImmigrateActivity;
import com.dortatia.dortatia.activity.home.InvestActivity;
import com.dortatia.dortatia.activity.home.RankActivity;
import com.dortatia.dortatia.activity.home.ReservationStateActivity;
import com.dortatia.dortatia.activity.home.SchoolActivity;
import com.dortatia.dortatia.activity.home.ToolsActivity;
import com.dortatia.dortatia.fragment.HotMigrateFragment;
import com.dortatia.dortatia.model.ModuleBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MigrateTest {

    /**
     * Counts every item the adapter reports, laid out or not; BaseQuickAdapter lists may count
     * more than their data rows.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Lays the list out and taps its row i, as a finger would. */
    private static void tap(RecyclerView list, int i) {
        // Without a measure and layout pass the RecyclerView has created no view holders, so
        // findViewHolderForAdapterPosition would return null. Scrolling first brings row i into
        // the 480 by 3000 window, so rows further down the list can be tapped too.
        list.scrollToPosition(i);
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null when there is
     * none below the view. It lets a test find a list whose id sits on a wrapper rather than on
     * the list itself.
     */
    private static RecyclerView listIn(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // The instanceof check in the loop condition stops leaf views from being cast to
        // ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Fails the test unless the next started activity is exactly the expected class; the intent is
     * returned so its extras can be checked.
     */
    private static Intent next(Class<?> expected) {
        Intent intent = Host.nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theImmigrationHomeShowsItsSectionsAndAModulePictureOpensItsProject() throws Exception {
        MigrateHomeActivity home = Host.start(MigrateHomeActivity.class);
        // The home list holds seven section rows, as the comment below lists them.
        RecyclerView sections = Rows.bindAll(home.findViewById(R.id.recycler_view));
        // banners, tab row, modules, video title, videos, lives, articles
        assertEquals(7, count(sections));
        int modules = 0;
        // Scans for the first row whose view type is 400, the one that holds lin_pic. It assumes
        // such a row exists.
        while (sections.getAdapter().getItemViewType(modules) != 400) {
            modules++;
        }
        ViewGroup pictures = Rows.row(sections, modules).findViewById(R.id.lin_pic);
        // a big picture, then a pair
        assertEquals(2, pictures.getChildCount());
        // Child 0 is the big picture and child 1 is the pair, so iv_right is the second picture of
        // the pair; it must open the project whose house_id is "3".
        pictures.getChildAt(1).findViewById(R.id.iv_right).performClick();
        assertEquals("3", next(MigrateDetailActivity.class).getStringExtra("house_id"));
        // its lives and articles open as it lists them
        int[][] lists = {{700, R.id.recycler_view_live, R.id.txt_title}, {800, R.id.recycler_view_article, R.id.title}};
        for (int[] list : lists) {
            int at = 0;
            while (sections.getAdapter().getItemViewType(at) != list[0]) {
                at++;
            }
            RecyclerView rows = Rows.row(sections, at).findViewById(list[1]);
            String title = ((TextView) Rows.row(rows, 0).findViewById(R.id.tv_title)).getText().toString();
            Rows.row(rows, 0).performClick();
            Intent detail = Host.nextStarted();
            // The opened class is read from the intent and started with that same intent, so each
            // section can open a different screen and the test still checks it. The title shown
            // there must equal the tv_title of the row that was tapped.
            Activity opened = Host.start(Class.forName(detail.getComponent().getClassName()).asSubclass(Activity.class), detail);
            assertEquals(title, ((TextView) opened.findViewById(list[2])).getText().toString());
        }
    }

    @Test
    public void aModuleOfOneProjectShowsItsPictureWholeAndOpensIt() {
        // One icon with is_big 0, parsed into the same bean type the fragment takes.
        List<ModuleBean.IconBean> one = new Gson().fromJson("[{\"house_id\": \"2\", \"is_big\": 0}]",
                new TypeToken<List<ModuleBean.IconBean>>() { }.getType());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HotMigrateFragment.newInstance(one)).commitNow();
        ViewGroup pictures = host.findViewById(R.id.lin_pic);
        // With only one project, the module shows a single picture rather than a big one and a
        // pair.
        assertEquals(1, pictures.getChildCount());
        pictures.getChildAt(0).performClick();
        assertEquals("2", next(MigrateDetailActivity.class).getStringExtra("house_id"));
    }

    @Test
    public void aSearchIsKeptAndOpensTheFilteredList() {
        MigrateHotActivity hot = Host.start(MigrateHotActivity.class);
        EditText search = hot.findViewById(R.id.search_edit);
        search.setText("澳大利亚");
        search.requestFocus();
        // The editor action is sent by hand, and the shadow is told the field has the focus, as it
        // would on a device.
        shadowOf(hot).setCurrentFocus(search); // the field being typed in has the focus
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent list = next(MigrateListActivity.class);
        assertEquals("澳大利亚", list.getStringExtra("key"));
        MigrateListActivity projects = Host.start(MigrateListActivity.class, list);
        assertEquals(2, count(projects.findViewById(R.id.recycler_view))); // of three projects, two in Australia
        ((ListView) projects.findViewById(R.id.lv_type)).performItemClick(null, 1, 1); // 投资移民
        Host.settle();
        assertEquals(1, count(projects.findViewById(R.id.recycler_view)));
        ((ListView) projects.findViewById(R.id.lv_price)).performItemClick(null, 1, 1); // 10万以下
        Host.settle();
        RecyclerView rows = projects.findViewById(R.id.recycler_view);
        // Reads the adapter's data list rather than its item count, so an empty-state row the
        // adapter may show is not counted as a project.
        assertEquals(0, ((BaseQuickAdapter) rows.getAdapter()).getData().size());
    }

    @Test
    public void theBookingFormRefusesAnEmptyNameOrPhone() {
        MigrateDetailActivity detail = Host.start(MigrateDetailActivity.class,
                new Intent().putExtra("house_id", "1"));
        // lin_call opens the booking form. Submitting it empty must report the missing name first;
        // once a name is set, it must report the missing phone.
        detail.findViewById(R.id.lin_call).performClick();
        detail.findViewById(R.id.tv_submit).performClick();
        Host.settle();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_dialog_name)).setText("张三");
        detail.findViewById(R.id.tv_submit).performClick();
        Host.settle();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProjectOpensItsCompanyPageWithIntroductionProjectsAndCases() {
        MigrateDetailActivity detail = Host.start(MigrateDetailActivity.class,
                new Intent().putExtra("house_id", "1"));
        detail.findViewById(R.id.re_develop).performClick();
        MigrateCompanyActivity company = Host.start(MigrateCompanyActivity.class, next(MigrateCompanyActivity.class));
        ViewPager pages = company.findViewById(R.id.vp_company);
        // The company pager has three pages: page 0 carries the introduction checked next, and
        // pages 1 and 2 each list two rows.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("专注澳洲移民十年", ((TextView) company.findViewById(R.id.tv_house_declare)).getText().toString());
        for (int page = 1; page <= 2; page++) {
            // Settling after the page change lets the pager create that page's fragment before its
            // list is read. The lookup assumes the fragment manager keeps fragments in page order.
            pages.setCurrentItem(page);
            Host.settle();
            RecyclerView list = company.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycler_view);
            assertEquals(2, count(list));
            if (page == 1) {
                // Only page 1's rows are tapped; its first row must open a project detail.
                tap(list, 0); // a project opens its detail
                next(MigrateDetailActivity.class);
            }
        }
    }

    @Test
    public void aProjectReadsOnItsOwnPageAsInAnotherProjectsList() {
        MigrateDetailActivity own = Host.start(MigrateDetailActivity.class, new Intent().putExtra("house_id", "3"));
        MigrateDetailActivity other = Host.start(MigrateDetailActivity.class, new Intent().putExtra("house_id", "2"));
        // The second row of project 2's 猜你喜欢 list must show its cycle text the same way project
        // 3's own detail page shows it.
        View row = Rows.row(other.findViewById(R.id.recycler_view_like), 1); // 189 in 猜你喜欢
        assertEquals(((TextView) own.findViewById(R.id.tv_cycle)).getText().toString(), ((TextView) row.findViewById(R.id.tv_cycle)).getText().toString());
    }

    @Test
    public void theCourseListOpensThePlayer() {
        CourseAcivity courses = Host.start(CourseAcivity.class);
        RecyclerView list = courses.findViewById(R.id.recycler_view);
        // At least two courses must be listed before one is clicked.
        assertTrue(count(list) >= 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        // After layout, the last child is the last row that fits in the 3000-pixel height, not
        // always the last item of the adapter.
        list.getChildAt(list.getChildCount() - 1).performClick();
        // The player is started from the intent that the click sent, so it must come up from that
        // intent alone.
        Host.start(PlayerActivity.class, next(PlayerActivity.class));
    }

    @Test
    public void theCourseListThatCannotBeFetchedShowsTheErrorPanel() {
        // The screen is started inside Host.offline. It must show the error panel and hide the
        // loading layout rather than leave the spinner up.
        CourseAcivity courses = Host.offline(() -> Host.start(CourseAcivity.class));
        assertEquals(View.VISIBLE, courses.findViewById(R.id.net_error_panel).getVisibility());
        assertEquals(View.GONE, courses.findViewById(R.id.loading_layout).getVisibility());
    }

    @Test
    public void theOverseasHubListsItsSectionsAndRankings() {
        InvestActivity hub = Host.start(InvestActivity.class);
        assertTrue(((LinearLayout) hub.findViewById(R.id.lin_banner)).getChildCount() >= 4);
        RankActivity rank = Host.start(RankActivity.class);
        ViewPager pager = rank.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // Reads the list of the first ranking page; the second page is only counted.
        View page = rank.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(count(page.findViewById(R.id.recycler_view)) >= 2);
    }

    @Test
    public void aLiveShowsItsDetailAndOpensTheStream() {
        LiveDetailActivity live = Host.start(LiveDetailActivity.class, new Intent().putExtra("id", "1"));
        assertEquals("澳洲188A移民政策解读", ((TextView) live.findViewById(R.id.txt_title)).getText().toString());
        live.findViewById(R.id.img).performClick();
        // Tapping the live's picture opens the web view; the test checks only the end of the url
        // extra, so the host part can change.
        assertTrue(next(CommonWebViewActivity.class).getStringExtra("url").endsWith("web/url_1"));
    }

    @Test
    public void theReviewsListArticlesAndOneOpens() {
        ProjectActivity reviews = Host.start(ProjectActivity.class);
        // The first tab's list is read straight from the first fragment; this assumes that
        // fragment is the first tab's page.
        RecyclerView articles = reviews.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        assertEquals(2, count(articles)); // the first tab's country has two of the three articles
        tap(articles, 0);
        ProjectDetailActivity article = Host.start(ProjectDetailActivity.class, next(ProjectDetailActivity.class));
        assertEquals("澳洲188A移民项目测评", ((TextView) article.findViewById(R.id.title)).getText().toString());
        ViewPager tabs = reviews.findViewById(R.id.view_page);
        // Settling after the tab change lets the second tab's fragment and its list be created
        // before they are read.
        tabs.setCurrentItem(1); // the next country's tab lists its own article
        Host.settle();
        assertEquals(1, count(reviews.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view)));
        // The review detail lists exactly one project, the one the article reviews.
        assertEquals(1, count(article.findViewById(R.id.recycler_view))); // the project it reviews
    }

    @Test
    public void aSchoolOfTheHubListsItsHouses() {
        InvestActivity hub = Host.start(InvestActivity.class);
        hub.findViewById(R.id.txt_sj).performClick();
        SchoolActivity schools = Host.start(SchoolActivity.class, next(SchoolActivity.class));
        // Row 1 of the country strip selects 英国; re_schlool then opens that country's first
        // school.
        Rows.row(schools.findViewById(R.id.recycler_view), 1).performClick(); // 英国
        schools.findViewById(R.id.re_schlool).performClick(); // its first school, 伦敦国王学院
        FangSchoolActivity school = Host.start(FangSchoolActivity.class, next(FangSchoolActivity.class));
        // The view with id recycler_view on this screen may be a wrapper, so the list is found
        // inside it.
        RecyclerView houses = listIn(school.findViewById(R.id.recycler_view));
        // This screen writes its price with the full-width sign ￥, while the immigration list
        // below uses ¥. The assertions compare exact text, so each must keep its own sign.
        assertEquals("￥780万", ((TextView) Rows.row(houses, 0).findViewById(R.id.feed_sub)).getText().toString());
        tap(houses, 0);
        assertEquals("3", next(HouseDetail.class).getStringExtra("house_id")); // the London house near it
    }

    @Test
    public void theImmigrationCountriesListTheirHouses() {
        InvestActivity hub = Host.start(InvestActivity.class);
        hub.findViewById(R.id.txt_bk).performClick();
        ImmigrateActivity immigrate = Host.start(ImmigrateActivity.class, next(ImmigrateActivity.class));
        assertEquals("海外移民", ((TextView) immigrate.findViewById(R.id.title_top)).getText().toString());
        RecyclerView houses = immigrate.findViewById(R.id.item_recyclerview);
        // The first adapter is kept so the test can show that choosing a country installs a new
        // adapter instead of changing the old one.
        RecyclerView.Adapter first = houses.getAdapter();
        assertTrue(count(houses) >= 2);
        tap(immigrate.findViewById(R.id.country_recyclerview), 1); // the second country's houses
        // The same RecyclerView is reused, so it is read again after the tap rather than looked up
        // anew.
        assertNotSame(first, houses.getAdapter());
        assertEquals(1, count(houses)); // 英国's one house
        assertEquals("伦敦 伦敦泰晤士河畔公寓", ((TextView) Rows.row(houses, 0).findViewById(R.id.immi_title)).getText().toString());
        assertEquals("¥780万", ((TextView) Rows.row(houses, 0).findViewById(R.id.immi_zongjia)).getText().toString()); // the house's own price
    }

    @Test
    public void theImmigrationTitleBarIsTheToolbarWithNoEmptyBandOverIt() {
        View screen = Host.start(ImmigrateActivity.class).getWindow().getDecorView();
        // An exact 1080 by 1920 pass lays out the whole window, so positions in the window can be
        // compared.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        int[] bar = new int[2], back = new int[2];
        View toolbar = screen.findViewById(R.id.toolbar), backArrow = screen.findViewById(R.id.iv_good_detail_oval_back_btn);
        toolbar.getLocationInWindow(bar);
        backArrow.getLocationInWindow(back);
        // The back arrow's vertical span must lie inside the toolbar's vertical span, measured in
        // window coordinates from each view's top edge.
        assertTrue(back[1] >= bar[1] && back[1] + backArrow.getHeight() <= bar[1] + toolbar.getHeight()); // 返回 on the top bar, not under an empty one
    }

    @Test
    public void theToolsOpenInTheWebPage() {
        ToolsActivity tools = Host.start(ToolsActivity.class);
        RecyclerView list = (RecyclerView) tools.findViewById(R.id.recycler_view);
        assertTrue(count(list) >= 2);
        tap(list, 0);
        next(CommonWebViewActivity.class);
    }

    @Test
    public void aRegionFilterListsThatPlacesProjectsAndAHotProjectOpensItself() {
        MigrateListActivity projects = Host.start(MigrateListActivity.class);
        ((ListView) projects.findViewById(R.id.pop_listview_left)).performItemClick(null, 2, 2); // 英国
        ((ListView) projects.findViewById(R.id.pop_listview_right)).performItemClick(null, 0, 0); // 不限
        Host.settle();
        RecyclerView rows = projects.findViewById(R.id.recycler_view);
        assertEquals(1, count(rows));
        assertEquals("英国创新者签证", ((TextView) Rows.row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
        ((ListView) projects.findViewById(R.id.pop_listview_left)).performItemClick(null, 1, 1); // 澳大利亚
        ((ListView) projects.findViewById(R.id.pop_listview_right)).performItemClick(null, 2, 2); // 墨尔本
        Host.settle();
        // Changing the left list to 澳大利亚 and the right to 墨尔本 rebinds the same RecyclerView, so
        // rows is still valid here.
        assertEquals("澳大利亚189独立技术移民", ((TextView) Rows.row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, count(rows));

        MigrateHotActivity hot = Host.start(MigrateHotActivity.class);
        java.util.ArrayList<View> named = new java.util.ArrayList<>();
        // Collects every view under search_tips3 whose text contains the project's name and taps
        // the first one found.
        hot.findViewById(R.id.search_tips3).findViewsWithText(named, "英国创新者签证", View.FIND_VIEWS_WITH_TEXT);
        named.get(0).performClick(); // a hot project
        Intent opened = next(MigrateDetailActivity.class);
        assertEquals("2", opened.getStringExtra("house_id"));
        MigrateDetailActivity detail = Host.start(MigrateDetailActivity.class, opened);
        detail.findViewById(R.id.tv_tel_remind).performClick();
        // The intent started by tv_tel_remind must carry this exact tel: URI.
        assertEquals("tel:+44-7700-900123", Host.nextStarted().getDataString()); // the number dialled
    }

    @Test
    public void aConsultForAnotherPhoneSendsItsCodeAndIsBooked() {
        // Starts the server and logs in through the real service call. toBlocking().first() waits
        // for the response before its data is saved as the session.
        Host.startServer();
        UserSessionUtil.saveUserInfo(RetroAdapter.getService().passWordLogin("13800000000", "123456", "86").toBlocking().first().getData());
        // The phone differs from the logged-in account's, so the form must ask for and accept an
        // SMS code.
        consultFromTheCompanyPage("1", "13900000035");
    }

    /**
     * Opens the company page of an immigration project, books a consult there for a phone with
     * the SMS code it is sent, and checks that the reservation page opens; gives the company page's intent.
     */
    private static Intent consultFromTheCompanyPage(String projectId, String phone) {
        MigrateDetailActivity detail = Host.start(MigrateDetailActivity.class, new Intent().putExtra("house_id", projectId));
        detail.findViewById(R.id.re_develop).performClick();
        Intent opened = next(MigrateCompanyActivity.class);
        MigrateCompanyActivity company = Host.start(MigrateCompanyActivity.class, opened);
        // lin_zixun opens the consult form as a dialog, which is taken as the latest dialog the
        // shadow has seen.
        company.findViewById(R.id.lin_zixun).performClick();
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) form.findViewById(R.id.phone_num)).setText(phone);
        // System.out is swapped for a buffer while the code is requested, because the test reads
        // the code from what is printed during the request. The console is restored after the
        // settle, so the output of the request is captured.
        PrintStream console = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true));
        form.findViewById(R.id.code_remind).performClick(); // asks for the code
        Host.settle();
        System.setOut(console);
        // Takes the first run of digits after "verification code " and fails if none was printed.
        Matcher code = Pattern.compile("verification code (\\d+)").matcher(sms.toString());
        assertTrue(code.find());
        ((TextView) form.findViewById(R.id.pwd_num)).setText(code.group(1));
        form.findViewById(R.id.submit).performClick();
        Host.settle();
        // Submitting with the right code must open the reservation page.
        next(ReservationStateActivity.class); // the session is kept and the reservation page opens
        return opened;
    }

    @Test
    public void aLoggedOutConsultFromTheCompanyPageIsBookedForThatCompany() {
        // No login is made here, so the consult is booked while logged out.
        Intent opened = consultFromTheCompanyPage("2", "13900000036");
        // The first stored booking must carry the passport_id that the project detail passed to
        // the company page.
        assertEquals(opened.getStringExtra("passport_id"), Host.stored("bookings").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void aProjectsConsultIsBookedUnderItsOwnNumber() {
        MigrateDetailActivity detail = Host.start(MigrateDetailActivity.class, new Intent().putExtra("house_id", "3"));
        detail.findViewById(R.id.lin_call).performClick();
        ((EditText) detail.findViewById(R.id.et_dialog_name)).setText("张三");
        ((EditText) detail.findViewById(R.id.et_dialog_phone)).setText("13900000037");
        // Choosing a budget opens a picker dialog; its submit button accepts the value it shows
        // before the form is sent.
        detail.findViewById(R.id.lin_budget).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_submit).performClick();
        detail.findViewById(R.id.tv_submit).performClick();
        Host.settle();
        // The first stored booking must carry the project's own house_id, "3", as its id.
        assertEquals("3", Host.stored("bookings").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void theSchoolsCountryStripComesFirstWithEachCountryBesideTheOther() {
        SchoolActivity schools = Host.start(SchoolActivity.class);
        RecyclerView strip = schools.findViewById(R.id.recycler_view);
        // The country strip must end above the school rows, which start at lin_add.
        assertTrue(strip.getBottom() <= schools.findViewById(R.id.lin_add).getTop());   // over the schools
        View uk = strip.getChildAt(1);
        assertEquals("英国", ((TextView) uk.findViewById(R.id.where)).getText().toString());
        // The second country must lie inside the strip's width, beside the first rather than below
        // it.
        assertTrue(uk.getRight() <= strip.getWidth());   // on the strip, beside 澳大利亚
        tap(strip, 1);
        // A second layout pass after the tap lets the rows that were bound again after the click
        // be read.
        strip.measure(0, 0);
        strip.layout(0, 0, 480, 3000);
        // The picked country's text color is compared as an ARGB int.
        assertEquals(0xFF548CDF, ((TextView) strip.getChildAt(1).findViewById(R.id.where)).getCurrentTextColor());   // picked
    }

    @Test
    public void aLoggedInConsultForTheirOwnPhoneAsksNoCode() {
        Host.startServer();
        UserSessionUtil.saveUserInfo(RetroAdapter.getService().passWordLogin("13800000000", "123456", "86").toBlocking().first().getData());
        MigrateDetailActivity detail = Host.start(MigrateDetailActivity.class, new Intent().putExtra("house_id", "1"));
        detail.findViewById(R.id.re_develop).performClick();
        Host.start(MigrateCompanyActivity.class, next(MigrateCompanyActivity.class)).findViewById(R.id.lin_zixun).performClick();
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The form fills in the logged-in account's phone, and no code is asked for that phone.
        assertFalse(form.findViewById(R.id.code_remind).isShown()); // their own phone, filled in
        ((TextView) form.findViewById(R.id.phone_num)).setText("13900000037");
        // Typing another number brings the code button back; typing the account's own number again
        // hides both the code field and the button.
        assertTrue(form.findViewById(R.id.code_remind).isShown());
        ((TextView) form.findViewById(R.id.phone_num)).setText("13800000000"); // their own phone again
        assertFalse(form.findViewById(R.id.pwd_num).isShown());
        assertFalse(form.findViewById(R.id.code_remind).isShown());
    }

    @Test
    public void theUniversityDistrictsListUniversities() {
        // The screen opens on 大学学区房 with 澳大利亚 first, so the first two school rows are that
        // country's universities.
        SchoolActivity schools = Host.start(SchoolActivity.class); // 大学学区房, 澳大利亚 first
        ViewGroup rows = schools.findViewById(R.id.lin_add);
        assertEquals("悉尼大学", ((TextView) rows.getChildAt(0).findViewById(R.id.school_name)).getText().toString());
        assertEquals("墨尔本大学", ((TextView) rows.getChildAt(1).findViewById(R.id.school_name)).getText().toString());
    }

    @Test
    public void theProjectListOfAServerThatDoesNotAnswerOffersItsRetryPanel() {
        // Same check as for the course list, this time for the project list started offline.
        MigrateListActivity projects = Host.offline(() -> Host.start(MigrateListActivity.class));
        assertEquals(View.VISIBLE, projects.findViewById(R.id.net_error_panel).getVisibility());
        assertEquals(View.GONE, projects.findViewById(R.id.loading_layout).getVisibility());
    }
}
