package com.dortatia.dortatia.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.TrusteeshipActivity;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.UserSessionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the list of the user's own properties, after login. */
@RunWith(RobolectricTestRunner.class)
public class MyPropertyTest {

    /** Logs the demo account in the way the login screens do: the API's answer saved by UserSessionUtil. */
    static void login() {
        Host.startServer();
        UserSessionUtil.saveUserInfo(RetroAdapter.getService()
                .passWordLogin("13800000000", "123456", "86").toBlocking().first().getData());
    }

    @Test
    public void myPropertiesAreListedAfterLogin() {
        login();
        TrusteeshipActivity activity = Host.start(TrusteeshipActivity.class);
        String count = ((TextView) activity.findViewById(R.id.tv_house_property_num)).getText().toString();
        assertTrue(count, count.startsWith("1/"));
        assertTrue(count, Integer.parseInt(count.substring(2)) >= 2);
    }
}
