/*
 * Robolectric tests of the settings screen and what it leads to: currency and language choice, web
 * pages, rating, sharing, clearing the cache, feedback, and the About list. settings() logs in,
 * stores cn as the language and starts ScoreSetActivity with a ShareData extra. tap and text let
 * each test follow a row to the intent it starts or read a label. The chosen currency is read back
 * on a house's detail screen, which checks the converted prices. Feedback tests read what the
 * server kept through Host.stored.
 */
package com.dortatia.dortatia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dortatia.dortatia.Gallery;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.LanguageActivity;
import com.dortatia.dortatia.activity.LayoutDetailActivity;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.activity.home.FeedbackActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.user.AboutActivity;
import com.dortatia.dortatia.activity.home.ScoreSetActivity;
import com.dortatia.dortatia.model.ShareData;
import com.dortatia.dortatia.utils.ImageUtils;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The ShareData is parsed from JSON holding a URL and a title and passed under the extra data.
     */
    private static ScoreSetActivity settings() {
        LoginTest.logIn();
        // the language the start screen stored from the server's system settings
        ConfigPreference.getInstance().saveStringValue("language", "cn");
        ShareData share = new Gson().fromJson("{\"url\":\"http://127.0.0.1/web/app\",\"title\":\"分享应用\"}", ShareData.class);
        return Host.start(ScoreSetActivity.class, new Intent().putExtra("data", share));
    }

    /**
     * Callers that only expect a dialog to appear ignore the returned intent.
     */
    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Host.settle();
        return Host.nextStarted();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anOfficesMapOpensAtItsPlace() {
        // The first row of the About list must start a map whose lat and lng extras are strings,
        // so they are parsed and compared within 0.01.
        Rows.row((RecyclerView) Host.start(AboutActivity.class).findViewById(R.id.recycler_view), 0).performClick();
        Intent map = Host.nextStarted();
        assertEquals(-33.87, Double.parseDouble(map.getStringExtra("lat")), 0.01);   // 悉尼办公室
        assertEquals(151.20, Double.parseDouble(map.getStringExtra("lng")), 0.01);
    }

    @Test
    public void leavingTheAboutScreenRightAfterItsListCameIsNoCrash() throws InterruptedException {
        Host.startServer();
        // The list's adapter is set only after setup has returned, so the loop below polls for it.
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        RecyclerView list = (RecyclerView) about.get().findViewById(R.id.recycler_view);
        // Each pass sleeps 10 ms and then runs the main looper's queued work, for at most 2000
        // passes, about 20 seconds in all.
        for (int i = 0; i < 2000 && list.getAdapter() == null; i++) { // the list, before the 200 ms to hide the panels
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, list.getAdapter().getItemCount());
        // The screen is destroyed with 3 rows shown, then the main looper moves 300 ms ahead. Work
        // delayed by 200 ms therefore runs against a destroyed screen, and the test passes if
        // nothing throws.
        about.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void pickACurrencyAndOpenTheAgreementPageAndShareIt() {
        ScoreSetActivity settings = settings();
        // With cn stored as the language, the labels read Simplified Chinese and renminbi.
        assertEquals("简体中文", text(settings, R.id.tv_lan));
        assertEquals("人民币", text(settings, R.id.tv_coin));
        // re_coin shows the SelectCountryDialog fragment. Its row 1 sets the label and stores AUD
        // under coin, and a newly started settings screen still shows the same currency.
        tap(settings, R.id.re_coin);
        DialogFragment currencies = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("SelectCountryDialog");
        RegisterTest.tapRow(currencies.getDialog().findViewById(R.id.recycler_view), 1);
        assertEquals("澳元", text(settings, R.id.tv_coin));
        assertEquals("AUD", ConfigPreference.getInstance().getStringValue("coin"));
        assertEquals("澳元", text(Host.start(ScoreSetActivity.class, new Intent()), R.id.tv_coin)); // kept on reopening

        // The privacy, about and agreement rows each start a page whose url extra ends in its own
        // web path. The agreement page's WebView must load that URL and show a share button that
        // opens a dialog.
        assertTrue(tap(settings, R.id.tv_privacy_policy).getStringExtra("url").endsWith("web/privacy_policy"));
        assertTrue(tap(settings, R.id.tv_about).getStringExtra("url").endsWith("web/about_us"));
        Intent agreement = tap(settings, R.id.tv_user_agreement);
        assertEquals(CommonWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        CommonWebViewActivity page = Host.start(CommonWebViewActivity.class, agreement);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("web/user_agreement"));
        View share = page.findViewById(R.id.share_web);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void choosingAustralianDollarsShowsAHousesPriceInThem() {
        ScoreSetActivity settings = settings();
        tap(settings, R.id.re_coin);
        DialogFragment currencies = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("SelectCountryDialog");
        RegisterTest.tapRow(currencies.getDialog().findViewById(R.id.recycler_view), 1); // 澳元
        HouseDetailActivity house = Host.start(HouseDetailActivity.class, new Intent().putExtra("house_id", "1"));
        // 6,200,000 divided by 4.8 is 1,291,666.67, which the detail screen shows rounded to whole
        // dollars with grouping commas.
        assertEquals("A$1,291,667", text(house, R.id.tv_price_rmb)); // ￥6,200,000 at 4.8 yuan to one A$
        // The plan row writes its price in units of 万: 4,800,000 / 4.8 = 1,000,000, which is 100万.
        // The plan's own page writes the same amount in full.
        View plan = Rows.row((RecyclerView) house.findViewById(R.id.recycler_view_layout), 0);
        assertEquals("A$100万", ((TextView) plan.findViewById(R.id.tv_price)).getText().toString()); // its A1 plan, ￥480万
        plan.performClick();
        Host.settle();
        LayoutDetailActivity page = Host.start(LayoutDetailActivity.class, Host.nextStarted());
        assertEquals("A$1,000,000", text(page, R.id.tv_price)); // the plan's own page, ¥4,800,000
    }

    @Test
    public void chooseEnglishAndTheAppSendsAndShowsIt() {
        // The second child of the language list picks English. The locale becomes en, the list
        // finishes, MainActivity is started with FLAG_ACTIVITY_CLEAR_TASK set, and a newly started
        // settings screen reads English.
        LanguageActivity languages = Host.start(LanguageActivity.class, tap(settings(), R.id.re_lan));
        ((LinearLayout) languages.findViewById(R.id.ll_language)).getChildAt(1).performClick();
        assertEquals("en", UserSessionUtil.getLocale());
        assertTrue(languages.isFinishing());
        Intent main = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        ScoreSetActivity settings = Host.start(ScoreSetActivity.class, new Intent());
        assertEquals("English", text(settings, R.id.tv_lan));
    }

    @Test
    public void rateTheAppShareItAndClearTheCache() {
        ScoreSetActivity settings = settings();
        // Rating starts a market URI carrying the app's package id; sharing the app shows a
        // dialog.
        assertEquals("market://details?id=com.dortatia.dortatia", tap(settings, R.id.tv_score).getDataString());
        tap(settings, R.id.tv_shape_app);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Clearing the cache goes through a confirmation dialog that alert_pos dismisses. The size
        // label is only checked to be non-empty afterwards.
        tap(settings, R.id.re_clean_cache);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.alert_pos).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(text(settings, R.id.tv_cache).isEmpty());
    }

    @Test
    public void sendFeedbackWithFiveImagesNeedsTheTextAndAContact() throws Exception {
        ScoreSetActivity settings = settings();
        FeedbackActivity feedback = Host.start(FeedbackActivity.class, tap(settings, R.id.tv_feedback));
        // Submitting checks the text first and then the contact, so each missing field gives its
        // own toast in that order.
        tap(feedback, R.id.toolbar_title_right);
        assertEquals("请填写您的需求或建议", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_context)).setText("希望增加更多城市");
        tap(feedback, R.id.toolbar_title_right);
        assertEquals("请留下您的联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("13800000000");
        ((RadioButton) feedback.findViewById(R.id.rb_complain)).setChecked(true);
        shadowOf(feedback.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Two rounds of three photos give five: the second round is cut to 2 with a toast, and the
        // list then holds 5 items.
        Gallery.uploadThreePhotos(feedback, R.id.recycler_view1);
        Gallery.uploadThreePhotos(feedback, R.id.recycler_view1);
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(5, ((RecyclerView) feedback.findViewById(R.id.recycler_view1)).getAdapter().getItemCount());
        tap(feedback, R.id.toolbar_title_right);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        JsonArray sent = Host.stored("feedback");
        // The last stored feedback's img field is split on commas, and its 5 entries must all be
        // distinct.
        String[] photos = sent.get(sent.size() - 1).getAsJsonObject().get("img").getAsString().split(",");
        assertEquals(5, new HashSet<>(Arrays.asList(photos)).size());
    }

    @Test
    public void aCameraShotTheMediaStoreDoesNotGiveBackAddsNoPicture() {
        // This test starts the feedback screen directly, without logging in.
        FeedbackActivity feedback = Host.start(FeedbackActivity.class, new Intent());
        shadowOf(feedback.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        feedback.onSlectClick(0, 0);   // 拍照
        // The media store row for ImageUtils.imageUriFromCamera is deleted before RESULT_OK
        // arrives with no data, so the list keeps only its single starting item.
        feedback.getContentResolver().delete(ImageUtils.imageUriFromCamera, null, null);   // the shot's media store row is gone
        shadowOf(feedback).receiveResult(Host.nextStarted(), Activity.RESULT_OK, null);
        assertEquals(1, ((RecyclerView) feedback.findViewById(R.id.recycler_view1)).getAdapter().getItemCount());
    }

    @Test
    public void aGuestsFeedbackWithAnEmailContactAndNoTypeIsStored() {
        // The settings screen here is not reached through settings(), so no login is made.
        // Feedback with an email contact and no type radio checked is still accepted, and the
        // address is stored in the mobile field.
        FeedbackActivity feedback = Host.start(FeedbackActivity.class, tap(Host.start(ScoreSetActivity.class, new Intent()), R.id.tv_feedback));
        ((EditText) feedback.findViewById(R.id.feedback_context)).setText("房源图片加载慢");
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("lily@example.com");
        tap(feedback, R.id.toolbar_title_right);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonArray sent = Host.stored("feedback");
        assertEquals("lily@example.com", sent.get(0).getAsJsonObject().get("mobile").getAsString()); // newest first
    }

    @Test
    public void settingsWithTheServerDownShowTheErrorPanel() {
        // With the server unreachable while the screen starts, the error panel shows and the
        // loading layout is hidden.
        ScoreSetActivity settings = Host.offline(() -> Host.start(ScoreSetActivity.class, new Intent()));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.net_error_panel).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.loading_layout).getVisibility());
    }
}
