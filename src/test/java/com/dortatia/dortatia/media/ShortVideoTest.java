package com.dortatia.dortatia.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.activity.MyShootActivity;
import com.dortatia.dortatia.activity.PublishActivity;
import com.dortatia.dortatia.activity.PublishVideoActivity;
import com.dortatia.dortatia.activity.SelectColumnActivity;
import com.dortatia.dortatia.activity.SelectProjectActivity;
import com.dortatia.dortatia.activity.ShootMyDetailActivity;
import com.dortatia.dortatia.fragment.SeeRecommendFragment;
import com.dortatia.dortatia.utils.UserSessionUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    @Test
    public void aRecordingIsPublishedWithAProjectAndAColumnPickedFromTheirLists() {
        LiveTest.login();
        PublishVideoActivity camera = Host.start(PublishVideoActivity.class);
        camera.findViewById(R.id.tv_record).performClick();
        camera.findViewById(R.id.tv_record).performClick();
        Intent recorded = Host.nextStarted();
        assertEquals(PublishActivity.class.getName(), recorded.getComponent().getClassName());
        PublishActivity publish = Host.start(PublishActivity.class, recorded);

        publish.findViewById(R.id.re_select_project).performClick();
        pick(publish, SelectProjectActivity.class, R.id.recycler_view, "伦敦"); // one of the three projects
        assertEquals("伦敦泰晤士河畔公寓", ((TextView) publish.findViewById(R.id.re_select_project).findViewById(R.id.tv_project)).getText().toString());
        publish.findViewById(R.id.re_select_column).performClick();
        pick(publish, SelectColumnActivity.class, R.id.recycler_view, null);
        assertEquals("看房", ((TextView) publish.findViewById(R.id.re_select_column).findViewById(R.id.tv_column)).getText().toString());

        ((EditText) publish.findViewById(R.id.et_content)).setText("悉尼海港边的新公寓");
        publish.findViewById(R.id.tv_publish).performClick();
        Host.settle();
        // The clip and its cover were uploaded, and one's own short videos list the new one first.
        MyShootActivity mine = Host.start(MyShootActivity.class, gotIt());
        assertEquals(UserSessionUtil.getUserName(), ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        TextView first = ((RecyclerView) mine.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.video_content);
        assertEquals("悉尼海港边的新公寓", first.getText().toString());
        // one's own new video opens, and one can delete it
        ((RecyclerView) mine.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        ShootMyDetailActivity own = Host.start(ShootMyDetailActivity.class, Host.nextStarted());
        assertEquals("悉尼海港边的新公寓", ((TextView) own.findViewById(R.id.tv_content)).getText().toString());
        own.findViewById(R.id.re_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals(own.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        // it is gone: opened again (as from a list read before; a new session, as the app keeps
        // pages it read for 30 s), it is not found
        LiveTest.login();
        assertEquals(View.VISIBLE, Host.start(ShootMyDetailActivity.class, own.getIntent()).findViewById(R.id.net_error_panel).getVisibility());
    }

    @Test
    public void aDraftIsSavedThenPublished() {
        LiveTest.login();
        PublishActivity publish = Host.start(PublishActivity.class, draft("悉尼海港边的新公寓").putExtra("house_id", "2"));
        publish.findViewById(R.id.tv_draft).performClick();
        Host.settle();
        gotIt();
        JsonObject saved = Host.stored("v7_0_lupai_lupai_list").get(0).getAsJsonObject();
        assertEquals("1", saved.get("is_draft").getAsString());
        assertEquals("墨尔本花园别墅", saved.get("house_name").getAsString());
        // the draft reopened and published is the same record, now published
        int videos = Host.stored("v7_0_lupai_lupai_list").size();
        publish = Host.start(PublishActivity.class, draft("悉尼海港边的新公寓").putExtra("house_id", "2").putExtra("id", saved.get("id").getAsString()));
        publish.findViewById(R.id.tv_publish).performClick();
        Host.settle();
        gotIt();
        JsonArray after = Host.stored("v7_0_lupai_lupai_list");
        assertEquals(videos, after.size());
        assertEquals("0", after.get(0).getAsJsonObject().get("is_draft").getAsString());
    }

    @Test
    public void aStoryIsNeededAndAtLeastFiveCharacters() {
        PublishActivity publish = Host.start(PublishActivity.class, draft(""));
        publish.findViewById(R.id.tv_publish).performClick();
        Host.settle();
        assertEquals(publish.getString(R.string.publish_your_story), ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_content)).setText("好房");
        publish.findViewById(R.id.tv_draft).performClick();
        Host.settle();
        assertEquals(publish.getString(R.string.comments_limit5), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLikeTakenBackLeavesTheCountAndTheVideoOpensAgainFromItsList() {
        String me = LiveTest.newUser();
        Host.start(PublishActivity.class, draft("墨尔本花园别墅的周末")).findViewById(R.id.tv_publish).performClick();
        Host.settle();
        MyShootActivity mine = Host.start(MyShootActivity.class, gotIt());
        ShootMyDetailActivity video = watch(mine, null, me); // one's new video: no likes yet
        like(video, "1");
        like(video, "赞"); // none again: the word, which goes back to the list as 0
        video = watch(mine, video, me);
        like(video, "1");
        video = watch(mine, video, me); // opened again, liked
        like(video, "赞");
        like(video, "1"); // one's own like back, not one more
    }

    @Test
    public void aPickedShortVideosViewsFollowItsWatching() {
        LiveTest.login();
        View row = picked();
        int views = Integer.parseInt(((TextView) row.findViewById(R.id.tv_favor)).getText().toString());
        row.performClick();
        Host.start(ShootMyDetailActivity.class, Host.nextStarted());
        LiveTest.login(); // a new session: the app keeps pages it read for 30 s
        assertEquals(String.valueOf(views + 1), ((TextView) picked().findViewById(R.id.tv_favor)).getText().toString());
    }

    /** The first short video of 精选路拍, on 发现's 推荐 page. */
    private static View picked() {
        MainActivity main = Host.start(MainActivity.class);
        main.findViewById(R.id.view_tab_discover).performClick();
        Host.settle();
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("content_tab_2").getChildFragmentManager().getFragments()) {
            if (f instanceof SeeRecommendFragment) return Rows.row(f.getView().findViewById(R.id.recycler_view_lu), 0);
        }
        return null;
    }

    /** Taps tv_fav and reads what it shows then. */
    private static void like(ShootMyDetailActivity video, String shown) {
        video.findViewById(R.id.tv_fav).performClick();
        Host.settle();
        assertEquals(shown, ((TextView) video.findViewById(R.id.tv_fav)).getText().toString());
    }

    /** Goes back from the video open (handing the list its like count), then opens the list's first video, in a new session (the app keeps pages it read for 30 s). */
    private static ShootMyDetailActivity watch(MyShootActivity mine, ShootMyDetailActivity open, String phone) {
        if (open != null) {
            open.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            shadowOf(mine).receiveResult(open.getIntent(), shadowOf(open).getResultCode(), shadowOf(open).getResultIntent());
            LiveTest.login(phone);
        }
        Rows.row(mine.findViewById(R.id.recycler_view), 0).performClick();
        return Host.start(ShootMyDetailActivity.class, Host.nextStarted());
    }

    /** A draft as FamousFragment reopens it: its story and the URLs of the uploaded clip and cover. */
    private static Intent draft(String content) {
        return new Intent().putExtra("content", content).putExtra("filepath", "http://127.0.0.1/v.mp4").putExtra("imgpath", "http://127.0.0.1/v.jpg");
    }

    /** Opens the picker that the publish screen asked for, searches key if given, taps its first row, and hands the choice back. */
    private static void pick(PublishActivity publish, Class<? extends Activity> picker, int listId, String key) {
        Intent request = Host.nextStarted();
        assertEquals(picker.getName(), request.getComponent().getClassName());
        Activity list = Host.start(picker, request);
        RecyclerView rows = list.findViewById(listId);
        if (key != null) {
            ((EditText) list.findViewById(R.id.search_edit)).setText(key);
            Host.settle();
            assertEquals(1, rows.getAdapter().getItemCount());
        }
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        rows.getChildAt(0).performClick();
        shadowOf(publish).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** The publish screen answers with its popup; "got it" leads to one's own short videos. */
    private static Intent gotIt() {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_got).performClick();
        Intent mine = Host.nextStarted();
        assertEquals(MyShootActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("", mine.getStringExtra("passport_id"));
        return mine;
    }
}
