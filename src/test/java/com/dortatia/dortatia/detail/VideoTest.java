/*
 * Drives the open-class video and question encyclopedia screens under Robolectric, checking
 * results through toasts, dialog views and a view pager. The video tests log in, start
 * OpenVideoActivity with live_id 1, lay it out and tap tv_zi, then work inside the latest dialog's
 * decor view, so every dialog lookup depends on that tap having shown the dialog first.
 */
package com.dortatia.dortatia.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.OpenVideoActivity;
import com.dortatia.dortatia.activity.home.QuestionEncyclopediaActivity;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** The open-class video with booking an agent from it; the question encyclopedia. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void openClassVideoBooksAnAgentAndRefusesAnEmptyName() {
        Ui.login();
        OpenVideoActivity video = Ui.laidOut(Host.start(OpenVideoActivity.class, new Intent().putExtra("live_id", "1")));
        Ui.tap(video, R.id.tv_zi);
        // The dialog is taken as the most recent one Robolectric recorded, so this must come after
        // the tap on tv_zi.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Submitting with the name still empty must be refused with the agent_input_name toast.
        Ui.tap(dialog.findViewById(R.id.submit));
        assertEquals(Ui.str(R.string.agent_input_name), Ui.toast());
        ((android.widget.TextView) dialog.findViewById(R.id.et_name)).setText("张三");
        ((android.widget.TextView) dialog.findViewById(R.id.et_email)).setText("zs@example.com");
        Ui.tap(dialog.findViewById(R.id.submit));
        assertEquals(Ui.str(R.string.ok_submit_appointment), Ui.toast());
    }

    @Test
    public void questionEncyclopediaHasItsTwoPages() {
        // The position extra of 1 must become the pager's current item, the second of its two
        // pages.
        QuestionEncyclopediaActivity wenda = Host.start(QuestionEncyclopediaActivity.class, new Intent().putExtra("position", 1));
        ViewPager pages = (ViewPager) wenda.findViewById(R.id.viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void theBookingsSmsCodeGoesToTheUsersOwnDialingCode() {
        // The locale and the dialing code are stored before the activity starts, so the dialog can
        // read them when get_code is tapped.
        SharedPreferencesUtil.putData("local", "cn");
        Ui.login();
        ConfigPreference.getInstance().saveStringValue("code", "44");   // a user with a UK number
        OpenVideoActivity video = Ui.laidOut(Host.start(OpenVideoActivity.class, new Intent().putExtra("live_id", "1")));
        Ui.tap(video, R.id.tv_zi);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.TextView) dialog.findViewById(R.id.phone_num)).setText("7700900123");
        // The printed text must join the stored code with the typed number, so 44 and 7700900123
        // give "SMS to +44 7700900123".
        String sms = Ui.printedBy(dialog.findViewById(R.id.get_code));
        assertTrue(sms, sms.contains("SMS to +44 7700900123"));
    }
}
