/*
 * Robolectric tests drive the house list, the saved-search pages and the new-subscription form
 * through their views, then check labels, toasts and row counts. Many tests log in with
 * FindHouseTest.login, open an activity with Host.start, tap views and call Host.settle before
 * reading results; rows are counted with SearchJobsTest.count. Later steps often read what earlier
 * steps wrote, such as a saved search expected at row 0 of MySubscriptionsActivity, and the
 * expected counts rest on the backing data: three houses in the unfiltered list and three saved
 * projects for the demo user. The private page helper finds one fragment's list inside
 * MySubscriptionsActivity.
 */
package com.dortatia.dortatia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.home.HouseListActivity;
import com.dortatia.dortatia.activity.home.HouseSearchSubscribeActivity;
import com.dortatia.dortatia.activity.home.MySubscriptionsActivity;
import com.dortatia.dortatia.activity.home.NewSubscriptionsActivity;
import com.dortatia.dortatia.fragment.home.DingFangFragment;
import com.dortatia.dortatia.fragment.home.DingYueProFragment;
import com.dortatia.dortatia.media.LiveTest;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Saving the house search as a subscription (login first), new subscriptions, a saved search's houses. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @Test
    public void savingTheSearchAsksForLoginThenKeepsIt() {
        // Clearing the stored user makes the first 订阅 tap open LoginActivity instead of saving;
        // the second tap, after login, saves the search.
        UserSessionUtil.delUserInfo();
        HouseListActivity a = Host.start(HouseListActivity.class);
        TextView dingyue = a.findViewById(R.id.txt_dingyue);
        FindHouseTest.click(dingyue);
        // Host.nextStarted gives the intent that was last started, and its component names the
        // page that opened.
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        FindHouseTest.login();
        FindHouseTest.click(dingyue);
        Host.settle();
        assertEquals("已订阅", dingyue.getText().toString());
        MySubscriptionsActivity mine = Host.start(MySubscriptionsActivity.class);
        // The count is a lower bound, not an exact one, because other tests in this class also
        // save searches for the same user.
        assertTrue(SearchJobsTest.count(mine, R.id.recycler_view) >= 3);
        assertFalse(mine.findViewById(R.id.btn_guang).isShown()); // 去逛逛 is for no saved project
        // the oldest saved search's house, 墨尔本花园别墅, at the house's own price
        RecyclerView saved = mine.findViewById(R.id.recycler_view);
        assertEquals("￥430万", ((TextView) Rows.row(saved, saved.getAdapter().getItemCount() - 1).findViewById(R.id.house_value1)).getText().toString());
    }

    @Test
    public void savedSearchShowsItsHouses() {
        FindHouseTest.login();
        // SearchJobsTest.with returns an Intent, so the id extra tells the page which saved search
        // to show.
        HouseSearchSubscribeActivity a = Host.start(HouseSearchSubscribeActivity.class, SearchJobsTest.with("id", "1"));
        assertTrue(SearchJobsTest.count(a, R.id.recycler_view) >= 2);
        // Only the first row's tips1 text is checked.
        assertEquals("近一年房价 6.2%", ((TextView) Rows.row(a.findViewById(R.id.recycler_view), 0).findViewById(R.id.tips1)).getText().toString());
    }

    @Test
    public void aSavedSearchLeftBeforeItsAnswerCameIsNoCrash() {
        FindHouseTest.login();
        // The block makes no assertion: the test passes as long as nothing throws while
        // Host.offline runs the returned controller.
        Host.offline(() -> {
            // setup() takes the activity through create, start and resume, so its first load has
            // begun.
            ActivityController<HouseSearchSubscribeActivity> page = Robolectric.buildActivity(HouseSearchSubscribeActivity.class, SearchJobsTest.with("id", "1")).setup();
            Host.settle();
            page.pause().resume(); // back on the screen: its houses are asked for again
            // Destroying before the next settle means any reply that is still pending comes back
            // after the activity is gone.
            page.pause().stop().destroy(); // and left before the answer came
            Host.settle();
            return page;
        });
    }

    @Test
    public void aSavedSearchPulledAgainKeepsOneDividerUnderEachHouse() {
        FindHouseTest.login();
        HouseSearchSubscribeActivity a = Host.start(HouseSearchSubscribeActivity.class, SearchJobsTest.with("id", "1"));
        ((SmartRefreshLayout) a.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        Host.settle();
        // The refresh loads the list a second time; exactly one ItemDecoration shows that the
        // reload did not add a second divider on top of the first.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_view)).getItemDecorationCount());
    }

    @Test
    public void newSubscriptionIsSent() {
        FindHouseTest.login();
        NewSubscriptionsActivity a = Host.start(NewSubscriptionsActivity.class);
        ViewGroup form = a.findViewById(R.id.lin_add);
        // Each child of lin_add is one group of choices; only groups whose recycler_view_type is
        // present and has rows get their first checkbox ticked, and the rest are skipped.
        for (int i = 0; i < form.getChildCount(); i++) {
            RecyclerView box = form.getChildAt(i).findViewById(R.id.recycler_view_type);
            if (box != null && box.getChildCount() > 0) {
                FindHouseTest.click(box.getChildAt(0).findViewById(R.id.checkBox1));
            }
        }
        // Submitting with one pick in each group should produce the 订阅成功 toast read below.
        FindHouseTest.click(a.findViewById(R.id.submit));
        Host.settle();
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        // its houses are those of its picks: in Australia, under 500万, to invest in, a 独栋别墅
        Rows.row(Host.start(MySubscriptionsActivity.class).findViewById(R.id.recycler_view), 0).findViewById(R.id.lin_top).performClick();
        // The intent started by tapping lin_top on row 0 is passed straight to Host.start, so the
        // page opens with the id of the subscription just sent, which is taken to be at row 0.
        assertEquals(1, SearchJobsTest.count(Host.start(HouseSearchSubscribeActivity.class, Host.nextStarted()), R.id.recycler_view));
    }

    @Test
    public void theHouseListShowsTheHousesOfItsPicks() {
        // City 3 in country 2 narrows the three houses to one.
        HouseListActivity a = Host.start(HouseListActivity.class, SearchJobsTest.with("city_id", "3").putExtra("country_id", "2"));
        assertEquals(1, SearchJobsTest.count(a, R.id.recycler_view)); // the London house
    }

    @Test
    public void aPickClearedLeavesNoChipOverTheFullList() {
        // The uoolustr extra supplies the chip text checked next.
        HouseListActivity a = Host.start(HouseListActivity.class, SearchJobsTest.with("country_id", "1").putExtra("uoolustr", "澳大利亚"));
        TextView chip = a.findViewById(R.id.search_tips).findViewById(R.id.text);
        assertEquals("澳大利亚", chip.getText().toString());
        // Tapping the chip clears the country pick, so the list goes back to all three houses and
        // the tips row hides.
        FindHouseTest.click(chip);
        Host.settle();
        assertEquals(3, SearchJobsTest.count(a, R.id.recycler_view));
        assertFalse(a.findViewById(R.id.search_tips).isShown());
        assertFalse(a.findViewById(R.id.find_fang).isShown()); // 帮我找房 is for an empty list
    }

    @Test
    public void aSavedSearchIsNotOfferedAgain() {
        FindHouseTest.login();
        // The same Intent is used for both visits, so the page is asked about the same search each
        // time.
        Intent melbourne = SearchJobsTest.with("city_id", "2").putExtra("country_id", "1");
        TextView dingyue = Host.start(HouseListActivity.class, melbourne).findViewById(R.id.txt_dingyue);
        // Before saving, the label offers 订阅.
        assertEquals("订阅", dingyue.getText().toString());
        FindHouseTest.click(dingyue);
        FindHouseTest.login(); // a new session: the app keeps pages it read for 30 s
        dingyue = Host.start(HouseListActivity.class, melbourne).findViewById(R.id.txt_dingyue);
        assertEquals("已订阅", dingyue.getText().toString()); // the search one holds is not offered again
    }

    @Test
    public void aTypePickedOnTheListFindsItsHousesAndItsSavedSearchHoldsThem() {
        FindHouseTest.login();
        HouseListActivity a = Host.start(HouseListActivity.class);
        FindHouseTest.click(a.findViewById(R.id.rl_order));
        ((CheckBox) Rows.row(a.findViewById(R.id.recycler_view_type), 0).findViewById(R.id.checkBox1)).setChecked(true); // 公寓
        // best_confirm applies the ticked type from recycler_view_type.
        FindHouseTest.click(a.findViewById(R.id.best_confirm));
        Host.settle();
        assertEquals(2, SearchJobsTest.count(a, R.id.recycler_view)); // the two 公寓 of the three houses
        // The filtered search is saved, then a fresh login reads the subscription list anew, so
        // row 0 should be the search just saved.
        FindHouseTest.click(a.findViewById(R.id.txt_dingyue));
        Host.settle();
        FindHouseTest.login();
        Rows.row(Host.start(MySubscriptionsActivity.class).findViewById(R.id.recycler_view), 0).findViewById(R.id.lin_top).performClick();
        // The saved search holds the same two houses that the filtered list showed.
        assertEquals(2, SearchJobsTest.count(Host.start(HouseSearchSubscribeActivity.class, Host.nextStarted()), R.id.recycler_view));
    }

    @Test
    public void aResetAfterAPickedHouseTypeListsEveryHouseAgain() {
        HouseListActivity a = Host.start(HouseListActivity.class);
        FindHouseTest.click(a.findViewById(R.id.rl_order));
        // Row 1 of recycler_view_fylx is picked by a click rather than a checkbox; Rows.bindAll
        // runs on that list before confirming.
        Rows.row(a.findViewById(R.id.recycler_view_fylx), 1).performClick(); // 二手房
        Rows.bindAll(a.findViewById(R.id.recycler_view_fylx));
        FindHouseTest.click(a.findViewById(R.id.best_confirm));
        Host.settle();
        assertEquals(1, SearchJobsTest.count(a, R.id.recycler_view));
        FindHouseTest.click(a.findViewById(R.id.rl_order));
        // best_chongzhi resets the picks, and confirming with none left lists all three houses
        // again.
        FindHouseTest.click(a.findViewById(R.id.best_chongzhi));
        FindHouseTest.click(a.findViewById(R.id.best_confirm));
        Host.settle();
        assertEquals(3, SearchJobsTest.count(a, R.id.recycler_view));
    }

    @Test
    public void aLoneBedroomPickClearedListsEveryHouseAgain() {
        HouseListActivity a = Host.start(HouseListActivity.class);
        FindHouseTest.click(a.findViewById(R.id.rl_order));
        ((CheckBox) Rows.row(a.findViewById(R.id.recycler_view_ws), 0).findViewById(R.id.checkBox1)).setChecked(true); // 一居室
        FindHouseTest.click(a.findViewById(R.id.best_confirm));
        Host.settle();
        assertEquals(1, SearchJobsTest.count(a, R.id.recycler_view)); // the London house
        // Tapping the chip of the only pick removes it, which leaves no filter and lists all three
        // houses.
        FindHouseTest.click(a.findViewById(R.id.search_tips).findViewById(R.id.text));
        Host.settle();
        assertEquals(3, SearchJobsTest.count(a, R.id.recycler_view));
    }

    @Test
    public void aTypeGivenToTheListStaysWhenAnotherIsTicked() {
        // The tenement extra presets the type, so the list opens with the two 公寓.
        HouseListActivity a = Host.start(HouseListActivity.class, SearchJobsTest.with("tenement", "6"));
        assertEquals(2, SearchJobsTest.count(a, R.id.recycler_view)); // the two 公寓
        FindHouseTest.click(a.findViewById(R.id.rl_order));
        ((CheckBox) Rows.row(a.findViewById(R.id.recycler_view_type), 1).findViewById(R.id.checkBox1)).setChecked(true); // and 独栋别墅
        FindHouseTest.click(a.findViewById(R.id.best_confirm));
        Host.settle();
        // The tick is added to the preset type rather than replacing it: the two 公寓 plus the one
        // 独栋别墅 make 3.
        assertEquals(3, SearchJobsTest.count(a, R.id.recycler_view));
    }

    @Test
    public void aTagPickedOnTheListFindsItsHousesAndItsSavedSearchNamesIt() {
        FindHouseTest.login();
        HouseListActivity a = Host.start(HouseListActivity.class);
        FindHouseTest.click(a.findViewById(R.id.rl_order));
        ((CheckBox) Rows.row(a.findViewById(R.id.recycler_view_tese), 0).findViewById(R.id.checkBox1)).setChecked(true); // 学区房
        FindHouseTest.click(a.findViewById(R.id.best_confirm));
        Host.settle();
        assertEquals(1, SearchJobsTest.count(a, R.id.recycler_view)); // 墨尔本花园别墅 of the three houses
        FindHouseTest.click(a.findViewById(R.id.txt_dingyue));
        Host.settle();
        FindHouseTest.login();
        ArrayList<View> named = new ArrayList<>();
        // findViewsWithText gathers every view in row 0 whose text contains 学区房, ignoring case, so
        // a size of one means the tag appears exactly once in that row.
        Rows.row(Host.start(MySubscriptionsActivity.class).findViewById(R.id.recycler_view), 0).findViewsWithText(named, "学区房", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, named.size());
    }

    @Test
    public void aProjectsCancelLeavesItGoneAndTheHouseSubscriptionsStay() {
        FindHouseTest.login();
        MySubscriptionsActivity mine = Host.start(MySubscriptionsActivity.class);
        RecyclerView projects = page(mine, DingYueProFragment.class);
        // The house-subscription count is taken before the cancel so that it can be compared
        // afterwards.
        int houses = page(mine, DingFangFragment.class).getAdapter().getItemCount();
        assertEquals(3, projects.getAdapter().getItemCount());
        // tv_delete on the first project row cancels that project.
        Rows.row(projects, 0).findViewById(R.id.tv_delete).performClick(); // 取消订阅
        Host.settle();
        assertEquals("取消订阅成功", ShadowToast.getTextOfLatestToast());
        FindHouseTest.login(); // a new session: the app keeps pages it read for 30 s
        mine = Host.start(MySubscriptionsActivity.class);
        // One of the three projects is gone, leaving 2.
        assertEquals(2, page(mine, DingYueProFragment.class).getAdapter().getItemCount());
        assertEquals(houses, page(mine, DingFangFragment.class).getAdapter().getItemCount()); // the saved house searches stay
    }

    @Test
    public void anotherUserCannotCancelOnesSubscription() {
        // The call below runs under a newly made user's session, not the demo user's.
        LiveTest.newUser();
        // toBlocking().first() waits for the single reply; 104 is the code the service is expected
        // to answer for this refused cancel of saved search 1.
        assertEquals(104, RetroAdapter.getService().cancleDingyue("1", "1").toBlocking().first().getCode().intValue());
        FindHouseTest.login(); // the demo user's saved search 1 stays his
        // Back as the demo user, getDingFang still lists a saved search with id "1", so the other
        // user's cancel changed nothing.
        assertTrue(RetroAdapter.getService().getDingFang().toBlocking().first().getData().stream().anyMatch(s -> "1".equals(s.getId())));
    }

    /**
     * Returns recycler_view from the first attached fragment of the given class, or null when no
     * such fragment is attached; it assumes that fragment's view has already been created.
     */
    private static RecyclerView page(MySubscriptionsActivity a, Class<? extends Fragment> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }
}
