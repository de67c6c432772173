/*
 * Exercises the article screens: the detail page with its comments, favourite, like, follow and
 * share, the all-comments list, micro-class lists and the journal's banner and rows. Most tests
 * open article 1 through open(), act with clicks, call Host.settle() before asserting, and read
 * results from toasts, the latest dialog, the resource ids that drawables were created from, and
 * text views. Kept state is checked by logging the same user in again and reopening the page.
 * reads() turns the pv label into a number, so read counts can be compared across pages and
 * visits.
 */
package com.dortatia.dortatia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.MicroClassActivity;
import com.dortatia.dortatia.activity.home.NewsActivity;
import com.dortatia.dortatia.activity.home.NewsCommentActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Test
    public void anArticleIsCommentedFavouredLikedSharedAndItsAuthorFollowed() {
        // The returned user is kept so the same account can log in again at the end and see what
        // this session stored.
        String me = LiveTest.newUser();
        NewsDetailActivity news = open();
        assertEquals("悉尼买房攻略：首付与贷款", ((TextView) news.findViewById(R.id.title)).getText().toString());
        news.findViewById(R.id.send_cmt).performClick();
        // The comment box is a dialog; its reference is kept so the share dialog opened later can
        // be told apart from it.
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.commentcontent)).setText("悉尼的房子真不错");
        comment.findViewById(R.id.send_cmt).performClick();
        Host.settle();
        assertEquals(news.getString(R.string.comments_ok), ShadowToast.getTextOfLatestToast());
        // The comment section is found by its tag inside buttom_data_layout, and after the new
        // comment its comment_area must hold three rows.
        View comments = news.findViewById(R.id.buttom_data_layout).findViewWithTag("comment_layout_2");
        assertEquals(3, ((LinearLayout) comments.findViewById(R.id.comment_area)).getChildCount());

        news.findViewById(R.id.shouchang).performClick();
        Host.settle();
        assertEquals(news.getString(R.string.house_fav_ok), ShadowToast.getTextOfLatestToast());
        news.findViewById(R.id.iv_zan).performClick();
        Host.settle();
        // The like state is read from the resource the ImageView's drawable came from: zan_p once
        // liked, zan when not.
        assertEquals(R.drawable.zan_p, shadowOf(((ImageView) news.findViewById(R.id.iv_zan)).getDrawable()).getCreatedFromResId());
        news.findViewById(R.id.tv_attention).performClick();
        Host.settle();
        assertEquals(news.getString(R.string.lupai_attention_already), ((TextView) news.findViewById(R.id.tv_attention)).getText().toString());
        news.findViewById(R.id.tv_right).performClick();
        // tv_right must open a new dialog, not the comment box, and leave it showing.
        assertNotSame(comment, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        comments.findViewById(R.id.show_more_comment).performClick();
        // The intent that show_more_comment started is passed to Host.start, so the list page runs
        // with the same extras.
        NewsCommentActivity all = Host.start(NewsCommentActivity.class, Host.nextStarted());
        RecyclerView rows = Rows.bindAll(all.findViewById(R.id.recycler_view));
        assertTrue(rows.getAdapter().getItemCount() >= 3);
        // The count of entries stored under v3_comment_praise_done is taken first, so the click
        // can be shown to add exactly one.
        int likes = Host.stored("v3_comment_praise_done").size();
        Rows.row(rows, rows.getAdapter().getItemCount() - 1).findViewById(R.id.zan).performClick(); // another's comment, liked here
        Host.settle();
        assertEquals(likes + 1, Host.stored("v3_comment_praise_done").size());

        // the like of one's comment, the favourite, the like and the follow are kept: the article
        // reopened in a new session (the app keeps pages it read for 30 s) shows them
        ((LinearLayout) comments.findViewById(R.id.comment_area)).getChildAt(0).findViewById(R.id.zan).performClick();
        // The like of one's own comment settles before the session changes, so the reopened page
        // can show it.
        Host.settle();
        LiveTest.login(me);
        news = open();
        // On reopening, the first row under the comment_2 tag is the comment written above, and
        // its zan count must now read 1.
        View mine = ((LinearLayout) news.findViewById(R.id.buttom_data_layout).findViewWithTag("comment_2")).getChildAt(0);
        assertEquals("1", ((TextView) mine.findViewById(R.id.zan)).getText().toString());
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the favourite shows,
        // and it must come from shouchang_p.
        assertEquals(R.drawable.shouchang_p, shadowOf(((TextView) news.findViewById(R.id.shouchang)).getCompoundDrawables()[2]).getCreatedFromResId());
        assertEquals(R.drawable.zan_p, shadowOf(((ImageView) news.findViewById(R.id.iv_zan)).getDrawable()).getCreatedFromResId());
        assertEquals(news.getString(R.string.lupai_attention_already), ((TextView) news.findViewById(R.id.tv_attention)).getText().toString());
    }

    @Test
    public void theAuthorOfEveryArticleCanBeFollowed() {
        String me = LiveTest.newUser();
        // Articles 2 and 3 each go through follow, reopen and unfollow in turn, so each article's
        // author is checked on its own page.
        for (String id : new String[]{"2", "3"}) {
            NewsDetailActivity news = Host.start(NewsDetailActivity.class, new Intent().putExtra("id", id));
            news.findViewById(R.id.tv_attention).performClick();
            Host.settle();
            assertEquals(news.getString(R.string.lupai_attention_already), ((TextView) news.findViewById(R.id.tv_attention)).getText().toString());
            // the follow is kept (the page reopened in a new session shows it), and undone
            LiveTest.login(me);
            news = Host.start(NewsDetailActivity.class, new Intent().putExtra("id", id));
            assertEquals(news.getString(R.string.lupai_attention_already), ((TextView) news.findViewById(R.id.tv_attention)).getText().toString());
            news.findViewById(R.id.tv_attention).performClick();
            Host.settle();
            // Once undone, the button shows lupai_attention again, preceded by "+ ".
            assertEquals("+ " + news.getString(R.string.lupai_attention), ((TextView) news.findViewById(R.id.tv_attention)).getText().toString());
        }
    }

    @Test
    public void commentingNeedsALoginAndFiveCharacters() {
        // With the session cleared, send_cmt starts LoginActivity instead of showing the comment
        // box.
        UserSessionUtil.delUserInfo();
        open().findViewById(R.id.send_cmt).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        LiveTest.login();
        open().findViewById(R.id.send_cmt).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.commentcontent)).setText("好房");
        comment.findViewById(R.id.send_cmt).performClick();
        Host.settle();
        // Two characters are too few, so the replay_limit5 toast is expected instead of
        // comments_ok.
        assertEquals(comment.getContext().getString(R.string.replay_limit5), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlacesMicroClassListsItsOwnArticlesAndVideos() {
        // The same id 2 with type 1 and with type 2 selects different lists; row 0 is the title,
        // so articles start at row 1.
        RecyclerView uk = Host.start(MicroClassActivity.class, new Intent().putExtra("id", "2").putExtra("type", "1").putExtra("name", "英国")).findViewById(R.id.recycler_view);
        assertEquals(2, uk.getAdapter().getItemCount()); // its title, then London's one article
        assertEquals("伦敦租房市场观察", ((TextView) Rows.row(uk, 1).findViewById(R.id.tv_title)).getText().toString());
        RecyclerView melbourne = Host.start(MicroClassActivity.class, new Intent().putExtra("id", "2").putExtra("type", "2").putExtra("name", "墨尔本")).findViewById(R.id.recycler_view);
        assertEquals("墨尔本学区房怎么选", ((TextView) Rows.row(melbourne, 1).findViewById(R.id.tv_title)).getText().toString());
        // The read count is taken before the click, so the row can be shown to gain exactly one
        // without being reloaded.
        int seen = Integer.parseInt(((TextView) Rows.row(melbourne, 1).findViewById(R.id.tv_pv)).getText().toString());
        Rows.row(melbourne, 1).performClick(); // the first row under the title: it opens and counts one read
        assertEquals(NewsDetailActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals(String.valueOf(seen + 1), ((TextView) Rows.row(melbourne, 1).findViewById(R.id.tv_pv)).getText().toString());
    }

    @Test
    public void aMicroClassRowShowsTheReadsItsArticleCounted() {
        LiveTest.login();
        Intent sydney = new Intent().putExtra("id", "1").putExtra("type", "2").putExtra("name", "悉尼");
        Rows.row(Host.start(MicroClassActivity.class, sydney).findViewById(R.id.recycler_view), 1).performClick();
        // The detail page started from the row's intent gives the count that includes this read.
        int reads = reads(Host.start(NewsDetailActivity.class, Host.nextStarted()));
        LiveTest.login(); // a new session: the app keeps pages it read for 30 s
        View row = Rows.row(Host.start(MicroClassActivity.class, sydney).findViewById(R.id.recycler_view), 1);
        assertEquals("悉尼买房攻略：首付与贷款", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The reloaded row must show the same number the detail page gave; for example, 阅读:7 on
        // the page means tv_pv shows 7.
        assertEquals(String.valueOf(reads), ((TextView) row.findViewById(R.id.tv_pv)).getText().toString());
    }

    @Test
    public void eachReadOfAnArticleIsCounted() {
        LiveTest.login();
        int reads = reads(open());
        LiveTest.login(); // a new session: the app keeps pages it read for 30 s
        // Each open counts one read, so opening again in a new session adds exactly one.
        assertEquals(reads + 1, reads(open()));
    }

    @Test
    public void theJournalsBannerAndRowsShowTheArticlesTheyOpen() {
        RecyclerView list = Host.start(NewsActivity.class).findViewById(R.id.recycler_view);
        View banner = Rows.row(list, 0).findViewById(R.id.cycleview_ads);
        // The banner must have a height, because the tap is aimed at its centre.
        assertTrue(banner.getHeight() > 0);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and then an up at the centre make a tap, and idling the main looper runs the
            // work the touch queued, so an article has been started when the next intent is read.
            banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, banner.getWidth() / 2f, banner.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        NewsDetailActivity news = Host.start(NewsDetailActivity.class, Host.nextStarted());
        ArrayList<View> shown = new ArrayList<>();
        // The opened article's title must appear in one of the banner's views, which ties the
        // banner to the article it opened.
        banner.findViewsWithText(shown, ((TextView) news.findViewById(R.id.title)).getText(), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
        // the second row (article 2): its title, author, reads and date are the article's own
        View row = Rows.row(list, 2);
        row.findViewById(R.id.re_topic).performClick();
        news = Host.start(NewsDetailActivity.class, Host.nextStarted());
        assertEquals(((TextView) news.findViewById(R.id.title)).getText().toString(), ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(((TextView) news.findViewById(R.id.tv_passer_name)).getText().toString(), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The row's lanmu_name joins the reads, 人看过 | and the time; the opened page has already
        // counted this visit, so 阅读:8 on the page matches 7 in the row.
        assertEquals((reads(news) - 1) + "人看过 | " + ((TextView) news.findViewById(R.id.time)).getText(), ((TextView) row.findViewById(R.id.lanmu_name)).getText().toString());
    }

    /** The article's reads, as "阅读:N" shows them. */
    private static int reads(NewsDetailActivity news) {
        String shown = ((TextView) news.findViewById(R.id.pv)).getText().toString();
        // The text after the first colon is parsed, so 阅读:12 gives 12; with no colon, indexOf
        // gives -1 and the whole text is parsed.
        return Integer.parseInt(shown.substring(shown.indexOf(':') + 1));
    }

    private static NewsDetailActivity open() {
        // Article 1 is the one most tests use, and its title is checked in the first test.
        return Host.start(NewsDetailActivity.class, new Intent().putExtra("id", "1"));
    }

    @Test
    public void aCommentShowsUnderItsWriterAndTodayOnItsOwnArticle() {
        LiveTest.login();
        NewsDetailActivity news = Host.start(NewsDetailActivity.class, new Intent().putExtra("id", "2"));
        news.findViewById(R.id.send_cmt).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.commentcontent)).setText("学区划分讲得很清楚");
        ShadowDialog.getLatestDialog().findViewById(R.id.send_cmt).performClick();
        Host.settle();
        LiveTest.login(); // a new session: the app keeps pages it read for 30 s
        news = Host.start(NewsDetailActivity.class, new Intent().putExtra("id", "2"));
        // The reopened article 2 shows a count of 2, and its first comment row must be the one
        // just written: the logged-in user's name, with today's date in yyyy-MM-dd.
        assertEquals("2", ((TextView) news.findViewById(R.id.comment_num)).getText().toString());
        View first = ((LinearLayout) news.findViewById(R.id.buttom_data_layout).findViewWithTag("comment_2")).getChildAt(0);
        assertEquals(UserSessionUtil.getUserName(), ((TextView) first.findViewById(R.id.user_name)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.publish_time)).getText().toString().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // the other articles keep their own comments: article 3 has none
        assertEquals(View.GONE, Host.start(NewsDetailActivity.class, new Intent().putExtra("id", "3")).findViewById(R.id.comment_num).getVisibility());
    }

    @Test
    public void aPulledArticleShowsItsSectionsOnce() {
        NewsDetailActivity news = open();
        LinearLayout sections = news.findViewById(R.id.buttom_data_layout);
        // The count of sections before the pull is kept, so a refresh can be shown to replace the
        // sections rather than add a second copy.
        int shown = sections.getChildCount();
        assertTrue(shown >= 2); // its comments and related articles
        ((SmartRefreshLayout) news.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        Host.settle();
        assertEquals(shown, sections.getChildCount());
    }

    @Test
    public void aLikeUndoneAtOnceIsKeptUndone() {
        // Each click settles before the next one, so the second click undoes a like that is
        // already stored, and the reopened page must show the plain zan drawable.
        String me = LiveTest.newUser();
        NewsDetailActivity news = open();
        news.findViewById(R.id.iv_zan).performClick();
        Host.settle();
        news.findViewById(R.id.iv_zan).performClick(); // the same address again within 30 s
        Host.settle();
        LiveTest.login(me);
        news = open();
        assertEquals(R.drawable.zan, shadowOf(((ImageView) news.findViewById(R.id.iv_zan)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anArticleReadsBeforeItsComments() {
        NewsDetailActivity news = open();
        View root = news.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080 by 1920, so window positions and
        // heights are real values.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int[] body = new int[2], comments = new int[2];
        news.findViewById(R.id.lin_add_webview).getLocationInWindow(body);
        news.findViewById(R.id.buttom_data_layout).getLocationInWindow(comments);
        assertEquals(1, ((LinearLayout) news.findViewById(R.id.lin_add_webview)).getChildCount());   // the article's web view
        // The bottom of the web view container, in window y coordinates, must be at or above the
        // top of the comment section.
        assertTrue(body[1] + news.findViewById(R.id.lin_add_webview).getHeight() <= comments[1]);
    }

    @Test
    public void allCommentsWithTheServerDownShowTheErrorPanel() {
        // The page is started while the server does not answer, so it must end with its error
        // panel visible and its loading layout gone.
        NewsCommentActivity all = Host.offline(() -> Host.start(NewsCommentActivity.class, new Intent().putExtra("id", "2")));
        assertEquals(View.VISIBLE, all.findViewById(R.id.net_error_panel).getVisibility());
        assertEquals(View.GONE, all.findViewById(R.id.loading_layout).getVisibility());
    }

    @Test
    public void allCommentsPulledAgainLoadTheirNextPage() {
        LiveTest.newUser();
        for (int i = 1; i <= 12; i++) {
            // Twelve comments are published directly through the service, blocking on each, so
            // article 31 has more than one page of comments.
            RetroAdapter.getService().publishComment("31", "第" + i + "条：即买即租很省心").toBlocking().first();
        }
        NewsCommentActivity all = Host.start(NewsCommentActivity.class, new Intent().putExtra("id", "31"));
        RecyclerView rows = Rows.bindAll(all.findViewById(R.id.recycler_view)); // read to the end: the next, last page
        Host.settle();
        ((SmartRefreshLayout) all.findViewById(R.id.smart_refresh_layout)).autoRefresh(); // pulled: the first page again
        Host.settle();
        Rows.bindAll(rows); // and read to the end again
        Host.settle();
        // After the pull and a second read to the end, the list must hold exactly the 12 comments,
        // with no page counted twice.
        assertEquals(12, ((BaseQuickAdapter) rows.getAdapter()).getData().size());
    }

    @Test
    public void aDraftCommentStaysWithItsOwnArticle() {
        LiveTest.login();
        open().findViewById(R.id.send_cmt).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.commentcontent)).setText("悉尼的房子真不错");
        // Cancel closes the box with text still in it, and article 2's box must then open empty.
        comment.findViewById(R.id.cancel).performClick();
        Host.start(NewsDetailActivity.class, new Intent().putExtra("id", "2")).findViewById(R.id.send_cmt).performClick();
        assertEquals("", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.commentcontent)).getText().toString());
    }
}
