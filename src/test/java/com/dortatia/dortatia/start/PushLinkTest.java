package com.dortatia.dortatia.start;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.service.JPushDortatiaReceiver;
import com.dortatia.dortatia.utils.UriUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: a tapped push and a dortatia:// link open the screen they name. */
@RunWith(RobolectricTestRunner.class)
public class PushLinkTest {

    @Test
    public void pushAndLinkOpenHouseDetail() {
        MainActivity main = Host.start(MainActivity.class);
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"notice_type\":4,\"obj_type\":2,\"obj_id\":\"7\"}";
        new JPushDortatiaReceiver().onNotifyMessageOpened(main, message);
        Intent push = Host.nextStarted();
        assertEquals(HouseDetailActivity.class.getName(), push.getComponent().getClassName());
        assertEquals("7", push.getStringExtra("house_id"));

        UriUtil.openUri(main, "dortatia://house/detail/7");
        assertEquals(HouseDetailActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
