/*
 * Robolectric tests that open house detail screens through Ui, follow their question and review
 * rows, write reviews, and then read the result back through lists, counts and share figures. A
 * review is also reached by its id through JavaScriptInterface.commentDetail. Each test starts
 * with the cn locale and a login set up in the @Before method. LiveTest.newUser is called in some
 * tests before the house screens are opened.
 */
package com.dortatia.dortatia.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortatia.dortatia.Gallery;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.AllQuestionActivity;
import com.dortatia.dortatia.activity.CommentDetailActivity;
import com.dortatia.dortatia.activity.CommentHouseActivity;
import com.dortatia.dortatia.activity.CommentMoreActivity;
import com.dortatia.dortatia.activity.CommentSuccessActivity;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.media.LiveTest;
import com.dortatia.dortatia.model.CommentListBean;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.view.JavaScriptInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A project's questions and reviews (by type, with tag filters), writing a review (photos, anonymous). */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Before
    public void chineseLocale() {
        // Reviews and questions show in the "cn" locale, which the user picks in the settings.
        SharedPreferencesUtil.putData("local", "cn");
        // The locale is stored before Ui.login and before any screen opens, so every screen the
        // test starts reads it.
        Ui.login();
    }

    @Test
    public void questionsReviewsByTypeAndOneReviewWithReplies() {
        HouseDetailActivity house = Ui.open("1");
        // House 1's review header must count 2, and its question list must hold at least 2 rows.
        assertEquals("项目点评(2)", Ui.text(house, R.id.tv_comment));
        AllQuestionActivity questions = (AllQuestionActivity) Ui.follow(house, R.id.re_question, AllQuestionActivity.class);
        assertTrue(Ui.count(questions.findViewById(R.id.recycler_view)) >= 2);

        CommentMoreActivity more = (CommentMoreActivity) Ui.follow(house, R.id.tv_comment_more, CommentMoreActivity.class);
        // The review list lives in the first fragment of CommentMoreActivity, and its row 0 holds
        // the tag filter list. Tapping the second tag leaves that header row plus one review,
        // hence 1 + 1.
        RecyclerView reviews = (RecyclerView) more.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        assertTrue(Ui.count(reviews) >= 3);
        RecyclerView tags = (RecyclerView) Ui.row(reviews, 0).findViewById(R.id.recycler_view);
        Ui.tap(Ui.row(tags, 1));
        assertEquals(1 + 1, Ui.count(reviews)); // the one review picked as best, under the tags
        Ui.tap(Ui.row(reviews, 1));
        Intent one = Host.nextStarted();
        assertEquals(CommentDetailActivity.class.getName(), one.getComponent().getClassName());
        // Tapping the review starts a detail screen showing one entry. Opening id 1 through the
        // bridge shows 3 entries.
        CommentDetailActivity detail = Ui.laidOut(Host.start(CommentDetailActivity.class, one));
        assertEquals(1, Ui.count(detail.findViewById(R.id.recycler_view_info)));
        // A review page (web) opens the review by its id: the review and its two replies.
        new JavaScriptInterface(house, null, null).commentDetail("1");
        CommentDetailActivity thread = Ui.laidOut(Host.start(CommentDetailActivity.class, Host.nextStarted()));
        Host.settle();
        assertEquals(3, Ui.count(thread.findViewById(R.id.recycler_view_info)));
    }

    @Test
    public void aReviewNeedsTextAndARatingThenShowsSuccess() throws Exception {
        CommentHouseActivity write = (CommentHouseActivity) Ui.follow(Ui.open("3"), R.id.re_say, CommentHouseActivity.class);
        Ui.tap(write, R.id.tv_select_house_type);
        // A result with code 306 and room_id 9 is delivered as the house type screen's answer.
        shadowOf(write).receiveResult(Host.nextStarted(), 306, new Intent().putExtra("room_id", "9"));
        Ui.tap(write, R.id.tv_publish);
        // Publishing is refused twice: first for missing text, then, with text, photos, the
        // cb_comment box and the first seen tag set, with a toast starting star_level because no
        // stars were given.
        assertEquals(Ui.str(R.string.please_enter_comments), Ui.toast());
        Ui.type(write, R.id.et_comment, "交通便利，配套完善。");
        Gallery.uploadThreePhotos(write, R.id.recycler_view_pic);
        // The picture list holds the three photos plus one more row.
        assertEquals(3 + 1, Ui.count(write.findViewById(R.id.recycler_view_pic)));
        ((CheckBox) write.findViewById(R.id.cb_comment)).setChecked(true);
        RecyclerView seen = (RecyclerView) write.findViewById(R.id.recycler_view_tag);
        Ui.tap(Ui.row(seen, 0));
        Ui.tap(write, R.id.tv_publish);
        assertTrue(Ui.toast(), Ui.toast().startsWith("star_level"));
        View stars = write.findViewById(R.id.srv_ratable);
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP one pixel inside the rating bar's right edge sets the rating. The five-star
        // test below gets its 100% share from this same touch.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        Ui.tap(write, R.id.tv_publish);
        // After the thanks toast, CommentSuccessActivity is started with the title 点评, and tv_done
        // finishes it.
        assertEquals(Ui.str(R.string.thank_comment), Ui.toast());
        Intent success = Host.nextStarted();
        assertEquals(CommentSuccessActivity.class.getName(), success.getComponent().getClassName());
        CommentSuccessActivity done = Host.start(CommentSuccessActivity.class, success);
        assertEquals("点评", Ui.text(done, R.id.toolbar_title));
        Ui.tap(done, R.id.tv_done);
        assertTrue(done.isFinishing());
        // the review is the house's newest, with its photos, its floor plan and no name, and counted
        CommentMoreActivity more = (CommentMoreActivity) Ui.follow(Ui.open("3"), R.id.tv_comment_more, CommentMoreActivity.class);
        RecyclerView reviews = (RecyclerView) more.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        // The first adapter item is the new review. It must have its content, 3 image entries, the
        // house type that goes with room_id 9, and the name 匿名用户 because cn_comment was checked.
        CommentListBean newest = (CommentListBean) ((BaseQuickAdapter) reviews.getAdapter()).getData().get(0);
        assertEquals("交通便利，配套完善。", newest.getContent());
        assertEquals(3, newest.getImgs().size());
        assertEquals("A户型 一室一厅", newest.getHouse_type());
        assertEquals("匿名用户", newest.getName());
        new JavaScriptInterface(more, null, null).commentDetail(newest.getId()); // opened by its id, as a review page does
        CommentDetailActivity byId = Ui.laidOut(Host.start(CommentDetailActivity.class, Host.nextStarted()));
        Host.settle();
        RecyclerView shown = byId.findViewById(R.id.recycler_view_info);
        // Opening the review by its id shows the same content as the first item.
        assertEquals("交通便利，配套完善。", ((CommentListBean) ((BaseQuickAdapter) shown.getAdapter()).getData().get(0)).getContent());
        RecyclerView tags = (RecyclerView) Ui.row(reviews, 0).findViewById(R.id.recycler_view);
        // The third tag counts reviews with pictures and reads (1).
        assertEquals(Ui.str(R.string.comment_have_pic) + "(1)", ((BaseQuickAdapter) tags.getAdapter()).getData().get(2));
    }

    @Test
    public void aHousesQuestionIsTheFirstOfItsOwn() {
        LiveTest.newUser(); // (leaves the demo user's footprints as they are)
        HouseDetailActivity house = Ui.open("2");
        View shown = Ui.row(house.findViewById(R.id.recycler_view_question), 0);
        AllQuestionActivity questions = (AllQuestionActivity) Ui.follow(house, R.id.re_question, AllQuestionActivity.class);
        // Row 0 of the full list is skipped; row 1 must carry the same title as house 2's first
        // shown question.
        View first = Ui.row(questions.findViewById(R.id.recycler_view), 1); // under the house's name
        assertEquals("别墅的花园需要自己打理吗？", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(((TextView) first.findViewById(R.id.tv_title)).getText(), ((TextView) shown.findViewById(R.id.tv_title)).getText());
    }

    @Test
    public void aFiveStarReviewMakesTheFiveStarShare() {
        LiveTest.newUser();
        // House 1 has one five-star review out of its two, 1 / 2 = 50%. House 2 then gets one
        // top-rated review, so 1 / 1 = 100%.
        assertEquals("50%", Ui.text(Ui.open("1"), R.id.tv_star_percent)); // one of its two reviews
        HouseDetailActivity house = Ui.open("2");
        assertEquals("0%", Ui.text(house, R.id.tv_star_percent)); // no reviews yet, and no summary of them
        assertEquals("", Ui.text(house, R.id.tv_star_content));
        CommentHouseActivity write = (CommentHouseActivity) Ui.follow(house, R.id.re_say, CommentHouseActivity.class);
        Ui.type(write, R.id.et_comment, "花园很大，学区好。");
        View stars = write.findViewById(R.id.srv_ratable);
        long t = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        Ui.tap(write, R.id.tv_publish);
        assertEquals(Ui.str(R.string.thank_comment), Ui.toast());
        LiveTest.newUser(); // a new session: the app keeps pages it read for 30 s
        assertEquals("100%", Ui.text(Ui.open("2"), R.id.tv_star_percent));
    }

    @Test
    public void aPagesScriptReloadsItOnTheUiThread() throws Exception {
        CommonWebViewActivity page = Host.start(CommonWebViewActivity.class, new Intent().putExtra("url", "http://127.0.0.1/web/comment"));
        WebView web = page.findViewById(R.id.webview);
        // The bridge registered as $_callback is taken from the shadow WebView, so its calls reach
        // the same page.
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(web).getJavascriptInterface("$_callback");
        // reloadWeb runs on another thread, which is joined before the check. The reload count
        // stays 0 until Host.settle and then reaches 1, so the reload was posted rather than
        // called from that thread.
        Thread script = new Thread(bridge::reloadWeb, "JavaBridge"); // the thread a page's script calls in on
        script.start();
        script.join();
        assertEquals(0, shadowOf(web).getReloadInvocations()); // a WebView is reached on the UI thread only
        Host.settle();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }
}
