package com.dortatia.dortatia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.LiveActivity;
import com.dortatia.dortatia.activity.LiveDetailActivity;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.home.LivebroadcastActivity;
import com.dortatia.dortatia.activity.user.LiveWebviewActivity;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.UserSessionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    /** Logs the demo account in and keeps the session as LoginActivity does. */
    static void login() {
        Host.startServer();
        UserSessionUtil.saveUserInfo(RetroAdapter.getService().passWordLogin("13800000000", "123456", "86").toBlocking().first().getData());
    }

    private static LivebroadcastActivity open(String id) {
        return Host.start(LivebroadcastActivity.class, new Intent().putExtra("live_id", id));
    }
}
