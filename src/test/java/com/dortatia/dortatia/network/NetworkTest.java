/*
 * Robolectric tests of the network layer. The first test checks the common request parameters that
 * are built from the session token and the stored preferences. The second checks that a
 * login-protected call is refused until the token from a login is set. The third checks that the
 * login, register and password calls keep password fields out of the lines logged under the test
 * service's tag. The tests share state through the ContentApplication instance and
 * ConfigPreference, so each one sets the token it needs before building a request.
 */
package com.dortatia.dortatia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.base.ContentApplication;
import com.dortatia.dortatia.base.ServiceManager;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.UserInfo;
import com.dortatia.dortatia.network.service_info.OnlineServiceInfo;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void commonParametersFallBackToTheDefaultTokenAndEnglish() {
        // The empty token is the case under test. getCommonParameters must then use the
        // application's default token, with locale "en" and an empty coin when no language or coin
        // has been stored.
        ContentApplication app = ContentApplication.getInstance();
        app.setUserToken("");
        Map<String, String> parameters = new OnlineServiceInfo().getCommonParameters();
        assertEquals(app.getDefaultToken(), parameters.get("access_token"));
        assertEquals("en", parameters.get("locale"));
        assertEquals("", parameters.get("coin"));

        // Setting a token and both preferences must move every parameter to the stored values. A
        // new OnlineServiceInfo is built after the changes and is expected to reflect them.
        app.setUserToken("t1");
        ConfigPreference.getInstance().put("language", "zh-CN");
        ConfigPreference.getInstance().put("coin", "2");
        parameters = new OnlineServiceInfo().getCommonParameters();
        assertEquals("t1", parameters.get("access_token"));
        assertEquals("zh-CN", parameters.get("locale"));
        assertEquals("2", parameters.get("coin"));
    }

    @Test
    public void aCallThatNeedsLoginCarriesTheTokenThatLoginHandsOut() {
        // The server is started before the first request. With an empty token, getOrderFlow
        // answers code 103, the code the other tests treat as a refusal to a logged-out user.
        Host.startServer();
        ContentApplication.getInstance().setUserToken("");
        assertEquals(103, RetroAdapter.getService().getOrderFlow("1").toBlocking().first().getCode().intValue());

        ModelBase<UserInfo> login = RetroAdapter.getService().passWordLogin("13800000000", "123456", "86")
                .toBlocking().first();
        assertEquals(100, login.getCode().intValue());
        assertNotNull(login.getData().getToken());
        // The token from the login only counts once it is stored through setUserToken. The same
        // getOrderFlow call then answers 100.
        ContentApplication.getInstance().setUserToken(login.getData().getToken());
        assertEquals(100, RetroAdapter.getService().getOrderFlow("1").toBlocking().first().getCode().intValue());
    }

    @Test
    public void passwordsStayOutOfTheRequestUrlsThatTheTestServerLogs() {
        // The test service is used for this test only. The finally block switches back to the
        // online service so later tests do not run against the test one.
        ServiceManager.getInstance().switchService(ServiceManager.SERVICE_TEST, null);
        try {
            RetroApiService api = RetroAdapter.getService();
            assertEquals(100, api.passWordLogin("13800000000", "123456", "86").toBlocking().first().getCode().intValue());
            api.register("新用户", "13900000009", "000000", "abc123", "86", "CN").toBlocking().first();
            api.setNewPwd("13800000000", "000000", "abc123", "86").toBlocking().first();
            api.getEditPass("abc123", "123456").toBlocking().first();
            // Four requests were sent, so exactly four lines are expected under the TestService
            // tag. Each line must contain neither password= nor pwd=, and the line itself is the
            // failure message.
            assertEquals(4, ShadowLog.getLogsForTag("TestService").size());
            for (ShadowLog.LogItem logged : ShadowLog.getLogsForTag("TestService")) {
                assertFalse(logged.msg, logged.msg.contains("password=") || logged.msg.contains("pwd="));
            }
        } finally {
            ServiceManager.getInstance().switchService(ServiceManager.SERVICE_ONLINE, null);
        }
    }
}
