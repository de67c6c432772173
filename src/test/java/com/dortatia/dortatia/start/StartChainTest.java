/*
 * Walks the start-up path under Robolectric. On a first run SplashActivity shows an agreement
 * popup; agreeing stores agree_ok and local and starts IndexActivity, whose skip button stores
 * first_showed and starts MainActivity. Declining finishes the splash and stores nothing true.
 * When agree_ok is already set, the splash leads to IndexActivity or MainActivity depending on
 * first_showed. Further cases cover a start with no server answering and the window-focus listener
 * on BaseApplication.
 */
package com.dortatia.dortatia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.IndexActivity;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.activity.SplashActivity;
import com.dortatia.dortatia.base.BaseApplication;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The first run (agreement popup, guide) and the later runs' countdown. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * Returns the content of the latest PopupWindow the application recorded, so it must be called
     * right after the splash shows its notice and before any other popup appears.
     */
    private static View agreementPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    @Test
    public void firstRunAgreeThenGuideSkipOpensMain() {
        SplashActivity splash = Host.start(SplashActivity.class);
        View popup = agreementPopup();
        String notice = ((TextView) popup.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(notice.contains("《用户协议》") && notice.contains("《隐私政策》"));

        popup.findViewById(R.id.tv_ok).performClick();
        // Host.settle runs between the click and the checks, so the stored consent and the started
        // screen are read after it.
        Host.settle();
        assertEquals(true, SharedPreferencesUtil.getData("agree_ok", false));
        assertEquals("cn", SharedPreferencesUtil.getData("local", ""));
        assertEquals(IndexActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The guide is started directly rather than from the recorded intent; the step above only
        // checks which class the splash asked for.
        IndexActivity guide = Host.start(IndexActivity.class);
        guide.findViewById(R.id.tv_skip).performClick();
        assertTrue(ConfigPreference.getInstance().getBooleanValue("first_showed"));
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void firstRunDeclineClosesApp() {
        SplashActivity splash = Host.start(SplashActivity.class);
        agreementPopup().findViewById(R.id.tv_ok_not).performClick();
        assertTrue(splash.isFinishing());
        // agree_ok is read with a false default, so false here means the decline wrote no consent.
        assertEquals(false, SharedPreferencesUtil.getData("agree_ok", false));
    }

    @Test
    public void laterRunCountdownOpensMainOrUnfinishedGuide() {
        // Consent and the dortatia_lan flag are preset, so this start should not stop at the
        // agreement popup, and the next started screen can be checked after settling.
        SharedPreferencesUtil.putData("agree_ok", true);
        SharedPreferencesUtil.putData("dortatia_lan", true);
        // With first_showed false, the guide counts as unfinished and the splash leads back to
        // IndexActivity. The second half sets it to true and expects MainActivity.
        ConfigPreference.getInstance().saveBooleanValue("first_showed", false);
        Host.start(SplashActivity.class);
        Host.settle();
        assertEquals(IndexActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        ConfigPreference.getInstance().saveBooleanValue("first_showed", true);
        Host.start(SplashActivity.class);
        Host.settle();
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void firstRunOfflineGoesOnToTheGuide() {
        // Host.offline hands back what its lambda returns, here the started splash, so its
        // finishing state can still be checked afterwards.
        SplashActivity splash = Host.offline(() -> Host.start(SplashActivity.class));
        // no notice to agree to: the countdown goes on, and the next start asks again
        assertEquals(IndexActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(false, SharedPreferencesUtil.getData("agree_ok", false));
    }

    @Test
    public void aWindowFocusListenerHearsTheSplashGainAndLoseFocus() {
        // Records each callback as the class name and the focus flag. Comparing the whole list
        // checks the order as well as the count of exactly two calls.
        List<String> heard = new ArrayList<>();
        ((BaseApplication) RuntimeEnvironment.getApplication()).registerWindowFocusChangedListener(
                (activity, hasFocus) -> heard.add(activity.getClass().getSimpleName() + " " + hasFocus));
        SplashActivity splash = Host.start(SplashActivity.class);
        // Focus is dispatched to the decor view by hand. The listener registered on
        // BaseApplication must hear the gain and then the loss.
        splash.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        splash.getWindow().getDecorView().dispatchWindowFocusChanged(false);
        assertEquals(Arrays.asList("SplashActivity true", "SplashActivity false"), heard);
    }
}
