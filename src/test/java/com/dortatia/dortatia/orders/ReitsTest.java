/*
 * Walks the REITs subscription flow. subscription() opens the product while logged out to check
 * that purchase sends the user to login, then logs in and opens the subscription page. Each
 * subscribe test checks the toasts for wrong entries before a valid one starts the next screen.
 * fillTheIdentityForm fills each page of the identity form that screen opened, checking its email,
 * passport photo and ID number messages, and returns the signing intent. The tests then compare
 * the newest stored order with that intent, the order detail and the capital record. signOnThePad
 * draws on the signing pad and hands its result back to the signing screen; the signing tests use
 * it for an open order and for one past its deadline. The last test checks an order and its owner
 * through service calls.
 */
package com.dortatia.dortatia.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.dortatia.dortatia.Gallery;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.OrderDetailActivity;
import com.dortatia.dortatia.activity.SubscribeSuccessActivity;
import com.dortatia.dortatia.activity.home.AssetsAllActivity;
import com.dortatia.dortatia.activity.home.FinancialrecordActivity;
import com.dortatia.dortatia.activity.home.InformationActivity;
import com.dortatia.dortatia.activity.home.OnlineSignActivity;
import com.dortatia.dortatia.activity.home.OnlineSubscriptionActivity;
import com.dortatia.dortatia.activity.home.ReitsDetailActivity;
import com.dortatia.dortatia.activity.home.SketchpadActivity;
import com.dortatia.dortatia.media.LiveTest;
import com.dortatia.dortatia.model.OrderDetailBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.utils.photocore.PhotoSelectActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The REITs product, subscribing by shares or amount, the identity form, signing by hand. */
@RunWith(RobolectricTestRunner.class)
public class ReitsTest {

    private OnlineSubscriptionActivity subscription() {
        // Logging out first makes the first purchase tap go to login, so the same product page is
        // tapped again once logged in.
        Ui.logout();
        ReitsDetailActivity product = Host.start(ReitsDetailActivity.class);
        Ui.tap(product, R.id.re_purchase);
        assertEquals(".activity.LoginActivity", Ui.started());
        Ui.login();
        Ui.tap(product, R.id.re_purchase);
        return Host.start(OnlineSubscriptionActivity.class, Host.nextStarted());
    }

    @Test
    public void subscribeByShares() {
        OnlineSubscriptionActivity page = subscription();
        // Each pair is the text typed and the toast expected: empty asks for shares, and 999 is
        // one short of the 1000-share minimum.
        for (String[] step : new String[][]{{"", "最输入投资份额"}, {"999", "最低投资份额1000股起"}}) {
            Ui.type(page, R.id.et_money, step[0]);
            Ui.tap(page, R.id.next);
            assertEquals(step[1], Ui.toast());
        }
        Ui.type(page, R.id.et_money, "1000");
        Ui.tap(page, R.id.next);
        // 1000 is accepted and handed to the next screen as the parts extra.
        assertEquals("1000", Host.nextStarted().getStringExtra("parts"));
    }

    @Test
    public void subscribeByAmount() {
        OnlineSubscriptionActivity page = subscription();
        // right_title switches to the amount form; once there, the same view is that form's
        // submit.
        Ui.tap(page, R.id.right_title);
        // 90000 is below the 100000 minimum; 105000 is above it but not in steps of 10000 (105000
        // − 100000 = 5000). 110000, used below, passes both checks.
        for (String[] step : new String[][]{{"", "最输入投资金额"}, {"90000", "最低投资份额10万美元起"},
                {"105000", "起投的金额必须1万美元递增"}}) {
            Ui.type(page, R.id.et_amount_money, step[0]);
            Ui.tap(page, R.id.right_title);
            assertEquals(step[1], Ui.toast());
        }
        Ui.type(page, R.id.et_amount_money, "110000");
        Ui.tap(page, R.id.right_title);
        assertEquals("110000", Host.nextStarted().getStringExtra("amount"));
    }

    @Test
    public void byAmountTheAmountFormCoversTheSharesFieldAndNext() {
        OnlineSubscriptionActivity page = subscription();
        Ui.tap(page, R.id.right_title);
        Ui.type(page, R.id.et_amount_money, "110000");
        // A real touch at next's centre, rather than performClick, travels through the view tree,
        // so whichever view lies on top at that point receives it.
        View next = Ui.laidOut(page).findViewById(R.id.next);
        int[] n = new int[2];
        // n receives next's window position, and the touch lands at n[0] + width/2, n[1] +
        // height/2.
        next.getLocationInWindow(n);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    n[0] + next.getWidth() / 2, n[1] + next.getHeight() / 2, 0));
        }
        Host.settle();
        assertEquals(null, Ui.toast()); // 下一步 (by shares) is under the amount form: a tap there asks for no shares
    }

    private static void choose(Activity form, int row) {
        // Tapping the row opens its picker, and pick confirms the first option in it.
        Ui.tap(form, row);
        Ui.pick();
    }

    /** Taps a photo row, picks the gallery and the one photo in it, and lets it upload. */
    private static void uploadPhoto(InformationActivity form, int row) {
        Ui.tap(form, row);
        // The photo row opens a bottom sheet fragment tagged bottomSheet, whose album entry starts
        // the gallery.
        Ui.tap(form.getSupportFragmentManager().findFragmentByTag("bottomSheet").getView().findViewById(R.id.sheet_album));
        PhotoSelectActivity gallery = Host.start(PhotoSelectActivity.class, Host.nextStarted());
        // Laying the gallery out first gives the grid its cells, so getChildAt(0) is the first
        // photo.
        GridView grid = findGrid(Ui.laidOut(gallery).getWindow().getDecorView());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Ui.tap(Ui.find(gallery.getWindow().getDecorView(), "完成"));
    }

    /**
     * A depth-first search that returns the first GridView in the tree, or null if none is found.
     */
    private static GridView findGrid(View v) {
        if (v instanceof GridView) {
            return (GridView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((android.view.ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    /** Fills the identity form that subscribing opened, checking its email, photo and ID number, and sends it. */
    private static Intent fillTheIdentityForm() throws Exception {
        // Installing the gallery and granting storage permission lets the photo picker list its
        // one photo.
        Gallery.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The form is the screen that the last next tap on the subscription page started.
        InformationActivity form = Host.start(InformationActivity.class, Host.nextStarted());
        Ui.type(form, R.id.tv_surname, "ZHANG");
        Ui.type(form, R.id.tv_name, "SAN");
        Ui.type(form, R.id.tv_phone, "13900000007");
        choose(form, R.id.re_birth);
        // An email with no @ is rejected before the first page can move on; the corrected email
        // and the three pickers after it complete that page.
        Ui.type(form, R.id.tv_email, "zhang.example.com");
        Ui.tap(form, R.id.next);
        assertEquals("请输入正确的电子邮箱", Ui.toast());
        Ui.type(form, R.id.tv_email, "zhang@example.com");
        for (int row : new int[]{R.id.re_source, R.id.re_industry, R.id.re_occupation}) {
            choose(form, row);
        }
        Ui.tap(form, R.id.next);

        Ui.type(form, R.id.et_passport, "E12345678");
        choose(form, R.id.re_passport_validity);
        // A passport number and validity alone are not enough; next asks for the passport photo.
        Ui.tap(form, R.id.next);
        assertEquals("请上传您的护照", Ui.toast());
        uploadPhoto(form, R.id.re_img_passport);
        Ui.tap(form, R.id.next);

        choose(form, R.id.re_identify_validity);
        // This 18-digit number is rejected, and the one typed after it is accepted.
        Ui.type(form, R.id.et_identity_num, "110101199003070000");
        Ui.tap(form, R.id.next);
        assertEquals("请输入正确的身份证号", Ui.toast());
        Ui.type(form, R.id.et_identity_num, "11010119900307803X");
        uploadPhoto(form, R.id.re_img_identify);
        choose(form, R.id.re_located);
        Ui.type(form, R.id.et_identity_address, "1 Harbour St");
        Ui.type(form, R.id.et_identity_postcode, "2000");
        // The final next starts the signing screen and finishes the form, so only the signing
        // intent is returned.
        Ui.tap(form, R.id.next);
        Intent sign = Host.nextStarted();
        assertEquals(OnlineSignActivity.class.getName(), sign.getComponent().getClassName());
        assertTrue(form.isFinishing());
        return sign;
    }

    @Test
    public void theIdentityFormChecksEmailPhotoAndIdNumberThenGoesToSigning() throws Exception {
        OnlineSubscriptionActivity page = subscription();
        Ui.type(page, R.id.et_money, "1000");
        Ui.tap(page, R.id.next);
        Intent sign = fillTheIdentityForm();
        // the order signed is the new one, of the REIT applied for
        JsonObject order = Host.stored("vx_stock_order_list").get(0).getAsJsonObject();
        assertEquals(order.get("order_no").getAsString(), sign.getStringExtra("order_num"));
        assertEquals("1000", order.get("parts").getAsString());
        // The order's title is compared with the product's as stored, so the order is tied to the
        // REIT applied for.
        assertEquals(Host.stored("vx_stock_show_subscribe").get(0).getAsJsonObject().get("title"), order.get("title"));
        // its detail is its own: the REIT applied for, its number and shares, still to be signed
        OrderDetailActivity detail = Host.start(OrderDetailActivity.class,
                OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), sign.getStringExtra("order_id")));
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        assertEquals(order.get("title").getAsString(), ((TextView) Ui.inList(rows, R.id.tv_order_title)).getText().toString());
        assertEquals("待签约", ((TextView) Ui.inList(rows, R.id.tv_pay_status)).getText().toString());
        String left = ((TextView) Ui.inList(rows, R.id.tv_time)).getText().toString();
        // The countdown reads either a full 7 days or a few seconds under, depending on whether a
        // second passed since the order was made.
        assertTrue(left, left.matches("下单后7天内未签约并支付交易自动关闭\\n 剩余(7天0时0分0秒|6天23时59分\\d+秒)"));
        RecyclerView info = (RecyclerView) Ui.inList(rows, R.id.recycler_view_order_info);
        // Info row 0 holds the order number and row 1 the share count.
        assertEquals(order.get("order_no").getAsString(), ((TextView) Ui.row(info, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1000", ((TextView) Ui.row(info, 1).findViewById(R.id.tv_content)).getText().toString());
        // and its payment is the newest of one's capital records
        View payment = Ui.row(Host.start(FinancialrecordActivity.class).findViewById(R.id.recycler_view), 0);
        assertEquals(order.get("title").getAsString() + " 认购款", ((TextView) payment.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(order.get("amount").getAsString(), ((TextView) payment.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void signTheContractsByHandAndSeeTheSubscription() {
        Ui.login();
        // The totals are read before signing so they can be compared once the order is signed.
        String totals = reitTotals();
        OnlineSignActivity sign = Host.start(OnlineSignActivity.class,
                OnlineSignActivity.newIntent(RuntimeEnvironment.getApplication(), "RT202405040003", "3"));
        assertTrue(Ui.find(sign.getWindow().getDecorView(), "认购协议") != null);
        // The agreement box starts checked, so the first next fails only for the missing
        // signature.
        assertTrue(((CheckBox) sign.findViewById(R.id.cb_agreement)).isChecked());
        Ui.tap(sign, R.id.next);
        assertEquals("请签名", Ui.toast());
        signOnThePad(sign);
        Ui.tap(sign, R.id.next);
        SubscribeSuccessActivity done = Host.start(SubscribeSuccessActivity.class, Host.nextStarted());
        assertEquals("认购成功", Ui.text(done, R.id.tv_subscribe_status));
        assertTrue(Ui.text(done, R.id.tv_subscribe_time).startsWith("剩余时间"));
        Ui.tap(done, R.id.tv_order_detail);
        // the order signed now reads as signed
        OrderDetailActivity detail = Host.start(OrderDetailActivity.class, Host.nextStarted());
        assertEquals("已签约", ((TextView) Ui.inList(detail.findViewById(R.id.recycler_view), R.id.tv_pay_status)).getText().toString());
        // signed, still to be paid: the REIT assets' invested and total amounts stay as they were
        Ui.login(); // a new session: the app keeps pages it read for 30 s
        // After a fresh login the page is read anew, and signing without paying must leave both
        // totals unchanged.
        assertEquals(totals, reitTotals());
    }

    private static String reitTotals() {
        AssetsAllActivity assets = Host.start(AssetsAllActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AssetsAllActivity.class).putExtra("type", 1));
        // Both amounts are joined with a space so one assertion compares them.
        return Ui.text(assets, R.id.tv_amount) + " " + Ui.text(assets, R.id.tv_money);
    }

    /** Opens the signing pad from the signing screen, signs (an empty pad asks for it) and hands the signature back. */
    private static void signOnThePad(OnlineSignActivity sign) {
        Ui.tap(sign, R.id.tv_sign);
        Intent askSignature = Host.nextStarted();
        SketchpadActivity pad = Host.start(SketchpadActivity.class, askSignature);
        // Submitting an empty pad gives the same toast as the signing screen.
        Ui.tap(pad, R.id.tv_sign);
        assertEquals("请签名", Ui.toast());
        View doodle = Ui.laidOut(pad).findViewById(R.id.doodle_doodleview);
        // One stroke from (10,10) to (80,60) over 20 ms is enough for the pad to count as signed.
        doodle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        doodle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        doodle.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 80, 60, 0));
        Ui.tap(pad, R.id.tv_sign);
        // Robolectric does not deliver results by itself, so the pad's result code and intent are
        // handed to the signing screen under the request intent.
        shadowOf(sign).receiveResult(askSignature, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
    }

    @Test
    public void anOrderPastItsDeadlineIsNotSigned() {
        Ui.login();
        // Order 1 is past its deadline: signing it starts no screen, and it stays unsigned.
        OrderDetailActivity detail = Host.start(OrderDetailActivity.class, OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1"));
        Ui.tap(Ui.inList(detail.findViewById(R.id.recycler_view), R.id.btn_next));
        OnlineSignActivity sign = Host.start(OnlineSignActivity.class, Host.nextStarted());
        signOnThePad(sign);
        Ui.tap(sign, R.id.next);
        assertEquals(null, Host.nextStarted());
        detail = Host.start(OrderDetailActivity.class, OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1"));
        assertEquals("待签约", ((TextView) Ui.inList(detail.findViewById(R.id.recycler_view), R.id.tv_pay_status)).getText().toString());
    }

    @Test
    public void byAmountTheOrderHoldsTheAmountAndGoesToSigning() throws Exception {
        OnlineSubscriptionActivity page = subscription();
        Ui.tap(page, R.id.right_title);
        Ui.type(page, R.id.et_amount_money, "110000");
        Ui.tap(page, R.id.right_title);
        Intent sign = fillTheIdentityForm();
        JsonObject order = Host.stored("vx_stock_order_list").get(0).getAsJsonObject();
        assertEquals(order.get("order_no").getAsString(), sign.getStringExtra("order_num"));
        assertEquals("110000", order.get("amount").getAsString());
    }

    @Test
    public void anOrderIsOnTheProductItsTitleOpensWithItsContractsAndOnlyItsOwnerReadsOrSignsIt() {
        Ui.login();
        // Order 2's product title must equal the REIT the service offers, and it carries three
        // agreements, the third being the investor statement.
        OrderDetailBean order = RetroAdapter.getService().getOrderDetail("2").toBlocking().first().getData();
        assertEquals(RetroAdapter.getService().getInvestReits().toBlocking().first().getData().getTitle(), order.getStock_detail().getTitle());
        assertEquals(3, order.getAgreements().size());
        assertTrue(order.getAgreements().get(2).getUrl().endsWith("web/investor_statement"));
        LiveTest.newUser();
        // A fresh user gets code 104 for another user's order 3, and again when signing
        // RT202405040003 with its own token.
        assertEquals(104, RetroAdapter.getService().getOrderDetail("3").toBlocking().first().getCode().intValue());
        assertEquals(104, RetroAdapter.getService().getStockSign("RT202405040003", "x",
                ConfigPreference.getInstance().getStringValue("usertoken")).toBlocking().first().getCode().intValue());
    }
}
