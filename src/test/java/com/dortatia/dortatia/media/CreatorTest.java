/*
 * Exercises the creator pages: following from the creators' list, creator profiles with their
 * following and fans lists, bios and likes popups, and article lists per country and per user.
 * Lists are reached through helpers: listOf finds an attached fragment of a given class and
 * returns its recycler_view, laidOut measures a list at 480 by 1600 so it has child views,
 * articlesTab opens a profile on its second page, and shows searches a view tree for text. Kept
 * follows and bios are checked by logging in again or starting the page anew. Network actions
 * settle through Host.settle() before their results are asserted.
 */
package com.dortatia.dortatia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.EditBrifActivity;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.MyAttentionActivity;
import com.dortatia.dortatia.activity.MyFavorActivity;
import com.dortatia.dortatia.activity.MyShootActivity;
import com.dortatia.dortatia.activity.ProjectActivity;
import com.dortatia.dortatia.activity.ProjectDetailActivity;
import com.dortatia.dortatia.activity.RoadPadsActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.fragment.ArticleFragment;
import com.dortatia.dortatia.fragment.ArticleLupaiFragment;
import com.dortatia.dortatia.fragment.ShortVideoFragment;
import com.dortatia.dortatia.model.LupaiIndexBean;
import com.dortatia.dortatia.model.MyAttentionBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.UserSessionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.ArrayList;

/** Short-video creators and the articles of a country, of oneself and of another user. */
@RunWith(RobolectricTestRunner.class)
public class CreatorTest {

    @Test
    public void aCreatorIsFollowedAndHisProfileFollowingAndFansShow() {
        LiveTest.login();
        RoadPadsActivity pads = Host.start(RoadPadsActivity.class);
        RecyclerView creators = pads.findViewById(R.id.recycler_view);
        // At least three rows are needed, because row 2, the third, is the creator who gets
        // followed.
        assertTrue(creators.getAdapter().getItemCount() >= 3);
        Rows.row(creators, 2).findViewById(R.id.tv_tip).performClick();
        Host.settle();
        String already = pads.getString(R.string.lupai_attention_already);
        // Clicking tv_tip follows, and the same row must then show lupai_attention_already.
        assertEquals(already, ((TextView) Rows.row(creators, 2).findViewById(R.id.tv_tip)).getText().toString());
        // the follow is kept: the creators' list shows it again (in a new session, as the app keeps
        // pages it read for 30 s), and one's own following list holds him
        LiveTest.login();
        // Row 2 of a freshly started list must show the stored follow.
        View again = Rows.row(Host.start(RoadPadsActivity.class).findViewById(R.id.recycler_view), 2);
        assertEquals(already, ((TextView) again.findViewById(R.id.tv_tip)).getText().toString());
        MyAttentionActivity mine = Host.start(MyAttentionActivity.class, new Intent().putExtra("passport_id", ""));
        List<MyAttentionBean> follows = ((BaseQuickAdapter<MyAttentionBean, ?>) ((RecyclerView) mine.findViewById(R.id.recycler_view)).getAdapter()).getData();
        // The followed creator is found by name in one's own list and must carry is_attention 1.
        assertTrue(follows.stream().anyMatch(f -> f.getName().equals("伦敦地产观察") && f.getIs_attention() == 1));
        // and the short-video tab's experts show him followed
        AppCompatActivity tab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // ShortVideoFragment is hosted in a bare AppCompatActivity, and commitNow creates its
        // views before the settle loads its lists.
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShortVideoFragment()).commitNow();
        Host.settle();
        List<LupaiIndexBean.LupaiExpertBean> experts = ((BaseQuickAdapter<LupaiIndexBean.LupaiExpertBean, ?>) ((RecyclerView) tab.findViewById(R.id.recycler_view_famous)).getAdapter()).getData();
        // The expert with passport_id 13 must be marked followed, matching the creator followed
        // from row 2.
        assertTrue(experts.stream().anyMatch(e -> e.getPassport_id().equals("13") && e.getIs_attention() == 1));

        // each creator's profile is that creator's, with his own videos, follows and fans
        Rows.row(creators, 1).performClick();
        MyShootActivity profile = Host.start(MyShootActivity.class, Host.nextStarted());
        assertEquals(((TextView) Rows.row(creators, 1).findViewById(R.id.tv_title)).getText().toString(),
                ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) profile.findViewById(R.id.recycler_view)).getAdapter()).getData().size());
        // The profile shows counts of 2 follows and 2 fans, and the lists that lin_focus and
        // lin_fans open must each hold that many rows.
        assertEquals("2", ((TextView) profile.findViewById(R.id.tv_follow)).getText().toString());
        assertEquals("2", ((TextView) profile.findViewById(R.id.tv_fans)).getText().toString());
        profile.findViewById(R.id.lin_focus).performClick();
        MyAttentionActivity following = Host.start(MyAttentionActivity.class, Host.nextStarted());
        assertEquals(2, ((RecyclerView) following.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        profile.findViewById(R.id.lin_fans).performClick();
        MyFavorActivity fans = Host.start(MyFavorActivity.class, Host.nextStarted());
        assertEquals(2, ((RecyclerView) fans.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aFanOpensHisOwnProfileFromTheFans() {
        LiveTest.newUser();
        RoadPadsActivity pads = Host.start(RoadPadsActivity.class);
        // Following the creator in row 2 makes this new user one of the fans of passport_id 13.
        Rows.row(pads.findViewById(R.id.recycler_view), 2).findViewById(R.id.tv_tip).performClick();
        Host.settle();
        RecyclerView fans = Host.start(MyFavorActivity.class, new Intent().putExtra("passport_id", "13")).findViewById(R.id.recycler_view);
        // Row 0 of the fans list is taken as this user; the avatar click opens the user's own
        // profile, which must load with no error panel.
        Rows.row(fans, 0).findViewById(R.id.iv_img).performClick();
        MyShootActivity mine = Host.start(MyShootActivity.class, Host.nextStarted());
        assertEquals(UserSessionUtil.getUserName(), ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.net_error_panel).getVisibility());
    }

    @Test
    public void followingACreatorNeedsALogin() {
        UserSessionUtil.delUserInfo();
        RoadPadsActivity pads = Host.start(RoadPadsActivity.class);
        // The list is laid out first, so getChildAt(0) returns a row view; with the session
        // cleared, the click must start LoginActivity.
        laidOut(pads.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.tv_tip).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theArticlesOfACountryOpenTheirReview() {
        ProjectActivity project = Host.start(ProjectActivity.class);
        // The list in the project page's ArticleFragment is laid out so that its first child
        // exists to be clicked.
        RecyclerView articles = laidOut(listOf(project, ArticleFragment.class));
        assertTrue(articles.getAdapter().getItemCount() >= 2);
        articles.getChildAt(0).performClick();
        assertEquals(ProjectDetailActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void myArticlesAndAnotherUsersShowAndOpen() {
        LiveTest.login();
        // the demo account wrote no article; a creator's tab holds his own
        assertEquals(0, ((BaseQuickAdapter<?, ?>) articlesTab("").getAdapter()).getData().size());
        // The tab of passport_id 12 is read to its end, so the count covers the whole list: one
        // article.
        RecyclerView articles = Rows.bindAll(articlesTab("12"));
        assertEquals(1, ((BaseQuickAdapter<?, ?>) articles.getAdapter()).getData().size());
        assertEquals("墨尔本学区房怎么选", ((TextView) Rows.row(articles, 0).findViewById(R.id.tv_title)).getText().toString());
        Rows.row(articles, 0).performClick();
        assertEquals(NewsDetailActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /** A creator's profile (one's own for ""), on its articles tab. */
    private static RecyclerView articlesTab(String passportId) {
        MyShootActivity profile = Host.start(MyShootActivity.class, new Intent().putExtra("passport_id", passportId));
        ((ViewPager) profile.findViewById(R.id.vp_pin)).setCurrentItem(1);
        Host.settle();
        return listOf(profile, ArticleLupaiFragment.class);
    }

    private static RecyclerView listOf(AppCompatActivity activity, Class<? extends Fragment> cls) {
        // Only fragments already in the support fragment manager are searched, and the first
        // instance of cls is used; if none matches, the test fails with the class's simple name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Exact specs of 480 by 1600 give the list room to lay out its first rows, so getChildAt
        // and text searches can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void aNewBioShowsOnTheProfileAtOnce() {
        LiveTest.login();
        MyShootActivity mine = Host.start(MyShootActivity.class, new Intent().putExtra("passport_id", ""));
        mine.findViewById(R.id.tv_mytips).performClick();
        EditBrifActivity bio = Host.start(EditBrifActivity.class, Host.nextStarted());
        ((TextView) bio.findViewById(R.id.et_brif)).setText("专注澳洲房产");
        bio.findViewById(R.id.tv_done).performClick();
        Host.settle();
        // A new profile is started, so the bio is read back as stored rather than as left in the
        // old views.
        mine = Host.start(MyShootActivity.class, new Intent().putExtra("passport_id", "")); // opened again
        assertEquals("专注澳洲房产", ((TextView) mine.findViewById(R.id.tv_mytips)).getText().toString());
    }

    @Test
    public void aCountryWithoutReviewsAndOnesOwnArticlesSaySoWhenEmpty() {
        ProjectActivity project = Host.start(ProjectActivity.class);
        ((ViewPager) project.findViewById(R.id.view_page)).setCurrentItem(2);   // 美国: no review yet
        Host.settle();
        // The last fragment in the manager is taken as the page shown after the move to item 2.
        List<Fragment> pages = project.getSupportFragmentManager().getFragments();
        assertTrue(shows(laidOut(pages.get(pages.size() - 1).getView().findViewById(R.id.recycler_view)), "暂无评测"));
        LiveTest.login();
        assertTrue(shows(laidOut(articlesTab("")), "暂无文章"));   // the demo account wrote none
    }

    @Test
    public void aCreatorsPageKeepsItsBarOnTopAndNamesHimOnce() {
        MyShootActivity page = Host.start(MyShootActivity.class, new Intent().putExtra("passport_id", "11"));
        // the back bar stays while the profile scrolls; the bar's name only fades in with its bar
        for (View v = page.findViewById(R.id.iv_contract_white); v.getParent() instanceof View; v = (View) v.getParent()) {
            assertTrue(v.getId() != R.id.smart_refresh_layout);
        }
        float alpha = 1;
        // The alphas of tv_title and each of its ancestors are multiplied, so a chain of 1 × 0 × 1
        // gives 0, and a single fully transparent ancestor hides the name.
        for (View v = page.findViewById(R.id.tv_title); v.getParent() instanceof View; v = (View) v.getParent()) {
            alpha *= v.getAlpha();
        }
        assertEquals(0f, alpha, 0f);
    }

    private static boolean shows(View view, String word) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text views whose text contains the word, ignoring case,
        // anywhere in the tree.
        view.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void aNewUserOpensHisOwnCreatorPage() {
        LiveTest.newUser();
        MyShootActivity mine = Host.start(MyShootActivity.class, new Intent().putExtra("passport_id", ""));
        mine.findViewById(R.id.lin_favs).performClick();   // 获赞: his likes, under his name
        // lin_favs shows a popup window rather than a new activity, so its content is taken from
        // the latest popup on the application's shadow.
        View likes = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(UserSessionUtil.getUserName(), ((TextView) likes.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void anEmptyBioAsksForOneAndAnotherUsersLikesCarryNoWordOfIt() {
        LiveTest.newUser();
        MyShootActivity mine = Host.start(MyShootActivity.class, new Intent().putExtra("passport_id", ""));
        // With an empty bio, tv_mytips shows the edit_personal_profile hint.
        assertEquals(mine.getString(R.string.edit_personal_profile), ((TextView) mine.findViewById(R.id.tv_mytips)).getHint().toString());
        Host.start(MyShootActivity.class, new Intent().putExtra("passport_id", "12")).findViewById(R.id.lin_favs).performClick();
        View likes = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("移民小助手", ((TextView) likes.findViewById(R.id.tv_name)).getText().toString());
        // Another user's popup names that user and leaves tv_tag empty.
        assertEquals("", ((TextView) likes.findViewById(R.id.tv_tag)).getText().toString());
    }

    @Test
    public void aLongFollowingListScrolledToItsEndShowsEachFollowOnce() {
        List<String> others = new ArrayList<>();
        for (int i = 0; i < 25; i++) {   // more than a page of 20
            LiveTest.newUser();
            // The id of each new user is kept, so the last user created can follow all 25.
            others.add(UserSessionUtil.getUserId());
        }
        LiveTest.newUser();
        for (String other : others) {
            // The follows are made directly through the service, blocking until each one answers.
            RetroAdapter.getService().getAttention(other).toBlocking().first();
        }
        MyAttentionActivity mine = Host.start(MyAttentionActivity.class, new Intent().putExtra("passport_id", ""));
        RecyclerView rows = Rows.bindAll(mine.findViewById(R.id.recycler_view));   // scrolled to its end: the next page
        Host.settle();
        List<MyAttentionBean> follows = ((BaseQuickAdapter<MyAttentionBean, ?>) rows.getAdapter()).getData();
        assertEquals(25, follows.size());
        // Counting distinct ids catches a second page that repeats rows of the first: 25 entries
        // must have 25 different ids.
        assertEquals(25, follows.stream().map(MyAttentionBean::getId).distinct().count());
    }

    @Test
    public void aProfileOfAServerThatDoesNotAnswerOffersItsRetryPanel() {
        // The profile is started while the server does not answer; isShown is also false when any
        // ancestor is hidden, so it checks that each panel is really visible or hidden.
        MyShootActivity profile = Host.offline(() -> Host.start(MyShootActivity.class, new Intent().putExtra("passport_id", "13")));
        assertTrue(profile.findViewById(R.id.net_error_panel).isShown());
        assertFalse(profile.findViewById(R.id.loading_layout).isShown());
    }
}
