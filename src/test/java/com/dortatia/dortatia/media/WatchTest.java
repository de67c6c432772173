/*
 * Robolectric tests of ShootMyDetailActivity, the page of one short video. Each test sets a
 * session first: LiveTest.login for the demo account, LiveTest.newUser for a fresh one, or
 * UserSessionUtil.delUserInfo for none. It then opens a video by id through open and drives taps,
 * calling Host.settle before reading counts or toasts. The helpers work on shared state. send and
 * confirm act on whatever dialog ShadowDialog last recorded, so the tap that opens that dialog
 * must come first. laidOut must be run again after each change before a list's rows are read.
 */
package com.dortatia.dortatia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.MyShootActivity;
import com.dortatia.dortatia.activity.RoadPadsActivity;
import com.dortatia.dortatia.activity.ShootMyDetailActivity;
import com.dortatia.dortatia.utils.UserSessionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Watching a short video: like, comment, reply, delete one's own comment or video, share. */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    /**
     * The steps run in this order because each one reads counts the step before it left.
     */
    @Test
    public void aShortVideoIsLikedCommentedRepliedAndShared() {
        LiveTest.login();
        // A null type opens the video as from any list, not as one's own.
        ShootMyDetailActivity video = open("1", null);
        assertEquals("悉尼海港公寓实拍：南向大阳台，步行五分钟到海边。", text(video, R.id.tv_content));
        video.findViewById(R.id.tv_fav).performClick();
        Host.settle();
        assertEquals("2", text(video, R.id.tv_fav));
        LiveTest.login(); // a new session: the app keeps pages it read for 30 s
        assertEquals("2", text(open("1", null), R.id.tv_fav)); // the like is kept
        // The same like count must show on the first row of the list for passport_id "11" and on
        // the first preview in RoadPadsActivity.
        RecyclerView his = Host.start(MyShootActivity.class, new Intent().putExtra("passport_id", "11")).findViewById(R.id.recycler_view);
        assertEquals("2", ((TextView) Rows.row(his, 0).findViewById(R.id.video_like)).getText().toString()); // and counted on his list
        RecyclerView creators = Host.start(RoadPadsActivity.class).findViewById(R.id.recycler_view);
        RecyclerView previews = Rows.row(creators, 0).findViewById(R.id.recycler_view);
        assertEquals("2", ((TextView) Rows.row(previews, 0).findViewById(R.id.tv_tips)).getText().toString()); // and on his preview among the creators

        // tv_ping holds a number here only because video 1 has comments; with none it reads 评论 and
        // parseInt would throw.
        int count = Integer.parseInt(text(video, R.id.tv_ping));
        // The first tap opens the comment panel; send_cmt then opens the dialog that send fills
        // in.
        video.findViewById(R.id.tv_ping).performClick();
        video.findViewById(R.id.send_cmt).performClick();
        send("这套房子看起来很棒");
        assertEquals(video.getString(R.string.comments_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(count + 1), text(video, R.id.tv_ping));
        RecyclerView comments = laidOut(video.findViewById(R.id.recycler_view));
        // At least the new comment and one already there.
        assertTrue(comments.getAdapter().getItemCount() >= 2);
        // Tapping the first comment makes the next send a reply to it.
        comments.getChildAt(0).performClick();
        // Cleared so that the toast asserted next can only come from the reply.
        ShadowToast.reset();
        send("我也觉得不错呢");
        assertEquals(video.getString(R.string.comments_ok), ShadowToast.getTextOfLatestToast());
        // the reply goes under the comment it answers
        assertEquals(1, ((RecyclerView) laidOut(comments).getChildAt(0).findViewById(R.id.recycler_view_list)).getAdapter().getItemCount());

        // The first comment is the user's own: a long press offers to delete it.
        laidOut(comments).getChildAt(0).performLongClick();
        // Once the delete is confirmed, the count must equal the value read before commenting.
        confirm();
        assertEquals(String.valueOf(count), text(video, R.id.tv_ping)); // it goes with its reply

        video.findViewById(R.id.tv_share).performClick();
        // The share tap must open a dialog that is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anotherUsersVideoIsNotDeleted() {
        LiveTest.login();
        // "my_lupai" opens the page as from one's own list, where re_del offers deletion.
        ShootMyDetailActivity video = open("3", "my_lupai");
        video.findViewById(R.id.re_del).performClick();
        confirm();
        // isFinishing stays false, so confirming did not close the page.
        assertFalse(video.isFinishing());
    }

    @Test
    public void likingAndCommentingNeedALoginAndFiveCharacters() {
        // Logged out, both the like tap and the comment tap must lead to LoginActivity.
        UserSessionUtil.delUserInfo();
        ShootMyDetailActivity video = open("1", null);
        video.findViewById(R.id.tv_fav).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        video.findViewById(R.id.tv_ping).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        LiveTest.login();
        video = open("1", null);
        video.findViewById(R.id.send_cmt).performClick();
        // "好房" has two characters, under the five required, so the replay_limit5 toast shows.
        send("好房");
        assertEquals(video.getString(R.string.replay_limit5), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onesOwnReplyIsDeletedAndAnothersCommentIsNot() {
        // A new user comments on video 2, so that after switching to the demo account the first
        // comment is someone else's.
        LiveTest.newUser();
        ShootMyDetailActivity video = open("2", null);
        video.findViewById(R.id.send_cmt).performClick();
        send("花园真漂亮，想去看看");
        // another's comment offers no 删除
        LiveTest.login();
        video = open("2", null);
        int count = Integer.parseInt(text(video, R.id.tv_ping));
        // Kept so that a long press opening no dialog leaves the latest dialog unchanged.
        Dialog before = ShadowDialog.getLatestDialog();
        laidOut(video.findViewById(R.id.recycler_view)).getChildAt(0).performLongClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        // one's own reply to it goes when deleted
        laidOut(video.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        send("周末一起去看看吧");
        RecyclerView replies = laidOut(laidOut(video.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.recycler_view_list));
        assertEquals(1, replies.getAdapter().getItemCount());
        replies.getChildAt(0).performLongClick();
        confirm();
        assertEquals(0, ((RecyclerView) laidOut(video.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.recycler_view_list)).getAdapter().getItemCount());
        // tv_ping ends at the value read before the reply, so adding and then deleting one's reply
        // leaves the shown count as it was.
        assertEquals(String.valueOf(count), text(video, R.id.tv_ping));
    }

    @Test
    public void theCommentsOpenOnCommentAndCloseAgain() {
        LiveTest.login();
        ShootMyDetailActivity video = open("1", null);
        assertFalse(video.findViewById(R.id.tv_all).isShown()); // closed at first
        video.findViewById(R.id.tv_ping).performClick();
        // The header shows the count followed by 条评论, for example "3条评论" when tv_ping reads "3".
        assertEquals(text(video, R.id.tv_ping) + "条评论", text(video, R.id.tv_all));
        assertTrue(video.findViewById(R.id.recycler_view).isShown() && video.findViewById(R.id.send_cmt).isShown());
        video.findViewById(R.id.lin_top).performClick(); // 收起评论
        assertFalse(video.findViewById(R.id.recycler_view).isShown());
        video.findViewById(R.id.tv_ping).performClick();
        // re_close hides the whole panel, send_cmt included, while lin_top only folds the list.
        video.findViewById(R.id.re_close).performClick(); // 关闭
        assertFalse(video.findViewById(R.id.send_cmt).isShown());
    }

    @Test
    public void aVideoWithoutCommentsSaysCommentAndOpensTheirDialog() {
        LiveTest.login();
        ShootMyDetailActivity video = open("3", null);
        // With no comments, tv_ping shows the word instead of 0.
        assertEquals("评论", text(video, R.id.tv_ping));
        Dialog before = ShadowDialog.getLatestDialog();
        video.findViewById(R.id.tv_ping).performClick();
        // The tap must open a new dialog holding the commentcontent field.
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.commentcontent) != null);
    }

    @Test
    public void aReplyToAReplyNamesWhomItAnswers() {
        LiveTest.login();
        ShootMyDetailActivity video = open("1", null);
        // Tapping the first reply of the first comment makes the next send answer that reply.
        laidOut(laidOut(video.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.recycler_view_list)).getChildAt(0).performClick(); // 海外置业君's reply
        send("谢谢，周末去看看");
        RecyclerView replies = laidOut(laidOut(video.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.recycler_view_list));
        // The new reply is the last row under the first comment.
        TextView last = replies.getChildAt(replies.getChildCount() - 1).findViewById(R.id.tv_content);
        // A reply to a reply is prefixed with 回复, the answered user's name and a colon.
        assertEquals("回复 海外置业君: 谢谢，周末去看看", last.getText().toString());
    }

    @Test
    public void aVideoShowsTheErrorPanelWhenTheServerDoesNotAnswer() {
        // Host.offline hands back what the lambda returns, here the page opened with no server to
        // answer.
        ShootMyDetailActivity video = Host.offline(() -> open("1", null));
        assertEquals(View.GONE, video.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.net_error_panel).getVisibility());
    }

    /**
     * type is put into the intent even when null; "my_lupai" marks the video as opened from one's
     * own list.
     */
    private static ShootMyDetailActivity open(String id, String type) {
        return Host.start(ShootMyDetailActivity.class, new Intent().putExtra("id", id).putExtra("type", type));
    }

    /**
     * Fills in the latest dialog, so a comment dialog must already be open. Host.settle lets the
     * send finish before callers read toasts or counts.
     */
    private static void send(String comment) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.commentcontent)).setText(comment);
        dialog.findViewById(R.id.send_cmt).performClick();
        Host.settle();
    }

    /**
     * Assumes the latest dialog is an AlertDialog and presses its positive button, then settles so
     * the deletion is done.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }

    private static String text(ShootMyDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Measures exactly 480 by 1600 and lays the list out so it binds its rows, then returns the
     * same list for chaining.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }
}
