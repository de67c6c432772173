/*
 * Runs the server choice screen twice under Robolectric. A tap on tvOffline must leave
 * ServiceManager holding a TestServiceInfo, and a tap on tvOnline an OnlineServiceInfo. Each tap
 * must also finish the screen.
 */
package com.dortatia.dortatia.start;

import static org.junit.Assert.assertTrue;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.ServiceChooseActivity;
import com.dortatia.dortatia.base.ServiceManager;
import com.dortatia.dortatia.network.service_info.OnlineServiceInfo;
import com.dortatia.dortatia.network.service_info.TestServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server switch selects the test or the online server and closes. */
@RunWith(RobolectricTestRunner.class)
public class ServerSwitchTest {

    @Test
    public void selectsTestThenOnlineServer() {
        ServiceChooseActivity choose = Host.start(ServiceChooseActivity.class);
        choose.findViewById(R.id.tvOffline).performClick();
        assertTrue(ServiceManager.getInstance().getServiceInfo() instanceof TestServiceInfo);
        assertTrue(choose.isFinishing());

        // A new instance is started because the first is already finishing. The ServiceManager
        // singleton carries over from the first pass, so this pass also shows that the second
        // choice replaces the first.
        choose = Host.start(ServiceChooseActivity.class);
        choose.findViewById(R.id.tvOnline).performClick();
        assertTrue(ServiceManager.getInstance().getServiceInfo() instanceof OnlineServiceInfo);
        assertTrue(choose.isFinishing());
    }
}
