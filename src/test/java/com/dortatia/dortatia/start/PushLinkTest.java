package com.dortatia.dortatia.start;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.jpush.android.api.NotificationMessage;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.activity.ShootMyDetailActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.user.MessageListActivity;
import com.dortatia.dortatia.service.JPushDortatiaReceiver;
import com.dortatia.dortatia.utils.UriUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push and a dortatia:// link open the screen they name. */
@RunWith(RobolectricTestRunner.class)
public class PushLinkTest {

    @Test
    public void pushAndLinkOpenHouseDetail() {
        MainActivity main = Host.start(MainActivity.class);
        NotificationMessage message = new NotificationMessage();
        // obj_id must come through as the house_id string extra.
        message.notificationExtras = "{\"notice_type\":4,\"obj_type\":2,\"obj_id\":\"7\"}";
        new JPushDortatiaReceiver().onNotifyMessageOpened(main, message);
        Intent push = Host.nextStarted();
        assertEquals(HouseDetailActivity.class.getName(), push.getComponent().getClassName());
        assertEquals("7", push.getStringExtra("house_id"));

        // A link carrying the same house id must reach the same screen through UriUtil.
        UriUtil.openUri(main, "dortatia://house/detail/7");
        assertEquals(HouseDetailActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /** A street-shot (9) or new-project (10) push tapped: JPush's broadcast opens its screen. */
    @Test
    public void tappedStreetShotAndNewProjectPushesOpenTheirScreens() {
        Intent shot = tapPush("{\"notice_type\":9,\"obj_id\":\"1\"}");
        assertEquals(ShootMyDetailActivity.class.getName(), shot.getComponent().getClassName());
        assertEquals("1", shot.getStringExtra("id"));
        Host.start(ShootMyDetailActivity.class, shot);

        // Even with no obj_id, a type 9 push passes its notice type on as the string extra type.
        assertEquals("9", tapPush("{\"notice_type\":9}").getStringExtra("type"));
        Intent project = tapPush("{\"notice_type\":10}");
        assertEquals(MessageListActivity.class.getName(), project.getComponent().getClassName());
        MessageListActivity list = Host.start(MessageListActivity.class, project);
        assertEquals("新项目上线通知", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** Sends the tap broadcast to the app's receiver as JPush does, and gives the screen started. */
    private static Intent tapPush(String extras) {
        Context app = RuntimeEnvironment.getApplication();
        // Explicit receiver class, with JPush's action and extra key; settling delivers the
        // broadcast before the started intent is read.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setClassName(app, JPushDortatiaReceiver.class.getName())
                .putExtra("cn.jpush.android.EXTRA", extras));
        Host.settle();
        return Host.nextStarted();
    }
}
