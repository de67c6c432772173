package com.dortatia.dortatia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.LiveActivity;
import com.dortatia.dortatia.activity.LiveDetailActivity;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.MicroClassActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.LivebroadcastActivity;
import com.dortatia.dortatia.activity.user.LiveWebviewActivity;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.UserSessionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Test
    public void theLiveListOpensALiveDetail() {
        LiveActivity live = Host.start(LiveActivity.class);
        RecyclerView list = live.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(0).performClick();
        assertEquals(LiveDetailActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aReminderIsBookedAndCancelledOnceLoggedIn() {
        UserSessionUtil.delUserInfo();
        LivebroadcastActivity live = open("2"); // a live to come (预告)
        live.findViewById(R.id.lin_remind).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        login();
        live = open("2");
        live.findViewById(R.id.lin_remind).performClick();
        Host.settle();
        assertEquals(live.getString(R.string.subscribe_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(live.getString(R.string.unsubscribe), ((TextView) live.findViewById(R.id.txt_yuyue)).getText().toString());
        // the booking is kept: the live reopened (in a new session, as the app keeps pages it read
        // for 30 s) offers to cancel it
        login();
        assertEquals(live.getString(R.string.unsubscribe), ((TextView) open("2").findViewById(R.id.txt_yuyue)).getText().toString());
        live.findViewById(R.id.lin_remind).performClick();
        Host.settle();
        assertEquals(live.getString(R.string.unsubscribe_ok), ShadowToast.getTextOfLatestToast());

        live = open("1"); // a live on air (直播中)
        assertEquals("直播中", ((TextView) live.findViewById(R.id.txt_status)).getText().toString());
        live.findViewById(R.id.img).performClick();
        Intent web = Host.nextStarted();
        assertEquals(LiveWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url_live").length() > 0);
        Host.start(LiveWebviewActivity.class, web);
    }

    @Test
    public void onlyALiveToComeOffersAReminder() {
        for (String id : new String[]{"1", "3"}) { // on air (直播中), a replay (回放)
            LivebroadcastActivity live = open(id);
            assertTrue(!live.findViewById(R.id.lin_remind).isShown() && !live.findViewById(R.id.txt_yuyue).isShown());
            assertTrue(live.findViewById(R.id.tv_zi).isShown());
        }
        assertTrue(open("2").findViewById(R.id.txt_yuyue).isShown()); // to come (预告)
    }

    @Test
    public void aLiveShowsItsHouse() {
        for (String id : new String[]{"1", "3"}) { // on air (直播中), a replay (回放)
            open(id).findViewById(R.id.txt_video).performClick();
            Intent house = Host.nextStarted();
            assertEquals(HouseDetailActivity.class.getName(), house.getComponent().getClassName());
            assertEquals(id, house.getStringExtra("house_id"));
        }
    }

    @Test
    public void aLiveRowOpensTheLivePageAndShowsTheViewsItCounted() {
        login();
        Intent place = new Intent().putExtra("id", "2").putExtra("type", "2").putExtra("name", "墨尔本");
        RecyclerView melbourne = Host.start(MicroClassActivity.class, place).findViewById(R.id.recycler_view);
        assertEquals(3, melbourne.getAdapter().getItemViewType(2)); // its title, an article, then a row drawn as a live
        int views = Integer.parseInt(((TextView) Rows.row(melbourne, 2).findViewById(R.id.tv_pv)).getText().toString());
        Rows.row(melbourne, 2).performClick();
        Intent live = Host.nextStarted();
        assertEquals(LivebroadcastActivity.class.getName(), live.getComponent().getClassName());
        Host.start(LivebroadcastActivity.class, live);
        login(); // a new session: the app keeps pages it read for 30 s
        melbourne = Host.start(MicroClassActivity.class, place).findViewById(R.id.recycler_view);
        assertEquals(String.valueOf(views + 1), ((TextView) Rows.row(melbourne, 2).findViewById(R.id.tv_pv)).getText().toString());
    }

    /** Logs the demo account in and keeps the session as LoginActivity does. */
    static void login() {
        Host.startServer();
        UserSessionUtil.saveUserInfo(RetroAdapter.getService().passWordLogin("13800000000", "123456", "86").toBlocking().first().getData());
    }

    /** Logs a new user in by SMS code (its phone not used before), as the code login does; answers the phone. */
    public static String newUser() {
        String phone = "137" + String.format("%08d", System.nanoTime() % 100000000);
        login(phone);
        return phone;
    }

    /** Logs the user of this phone in by SMS code, the code read off the console (the SMS stand-in): a new session. */
    public static void login(String phone) {
        Host.startServer();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            RetroAdapter.getService().sendCode(phone, "86", "1").toBlocking().first();
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("verification code (\\d{6})").matcher(printed.toString());
        assertTrue(code.find());
        UserSessionUtil.saveUserInfo(RetroAdapter.getService().codeLogin(phone, code.group(1), "86").toBlocking().first().getData());
    }

    private static LivebroadcastActivity open(String id) {
        return Host.start(LivebroadcastActivity.class, new Intent().putExtra("live_id", id));
    }
}
