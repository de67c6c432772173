/*
 * Drives the payment screens under Robolectric against the test server. payPage logs in, orders
 * house 2 through the fill-order form, takes the newest stored order, and opens PayActivity on
 * that order's number and the session token. The two pay tests start from that page. One registers
 * a resolver entry for the Alipay scheme, so the app finds Alipay, and follows the started result
 * into PaymentActivity; the other registers no payment app and reads the toasts. The loan-fee test
 * and the locked-unit test open their own screens and do not use payPage.
 */
package com.dortatia.dortatia.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.LockHouseActivity;
import com.dortatia.dortatia.activity.home.FillOrderActivity;
import com.dortatia.dortatia.activity.home.ListOrderDetailActivity;
import com.dortatia.dortatia.activity.home.LoanPayStatusActivity;
import com.dortatia.dortatia.activity.home.PayActivity;
import com.dortatia.dortatia.activity.home.PaymentActivity;
import com.dortatia.dortatia.base.ContentApplication;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pay an order just made with Alipay or WeChat Pay (the billing service answers unpaid here); the loan fee result. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /** Orders a house, then opens the payment of the order just made (the number the app hands on). */
    private PayActivity payPage() {
        // Logging in first gives the order form and the pay page a saved session to work under.
        Ui.login();
        FillOrderActivity order = Host.start(FillOrderActivity.class, new Intent().putExtra("house_id", "2"));
        Ui.type(order, R.id.user_name, "张三");
        // Committing for house 2 shows a dialog, because its deposit was paid before; the next
        // step answers it so a further order is placed.
        Ui.tap(order, R.id.order_commit);
        Ui.tapInDialog("任性,在买一套"); // its deposit paid once already (order DT202405080007, which no test asks back)
        // Index 0 of the stored order list is taken as the order just made, and the title check
        // confirms it is house 2's.
        JsonObject made = Host.stored("v7_0_my_order_list").get(0).getAsJsonObject();
        assertEquals("墨尔本花园别墅", made.get("title").getAsString());
        String number = made.get("order_no").getAsString();
        // PayActivity gets both the order number and the user token as extras, so it needs no
        // lookup of its own to find the order.
        PayActivity page = Host.start(PayActivity.class, new Intent().putExtra("order_no", number)
                .putExtra("token", ContentApplication.getInstance().getUserToken()));
        assertEquals("订单编号:" + number, Ui.text(page, R.id.order_num));
        assertEquals("确认支付 ￥80000", Ui.text(page, R.id.pay_commit)); // the deposit (订金) the form asked
        return page;
    }

    @Test
    public void payingByAlipayShowsTheUnpaidAnswer() throws Exception {
        // Robolectric's package manager resolves nothing unless told to, so this entry for the
        // alipays: view intent is what makes Alipay count as installed.
        // payingNeedsTheChosenPaymentApp leaves it out and gets the not-installed toast.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayEntry";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        PayActivity page = payPage();
        Ui.tap(page, R.id.pay_commit);
        // The default of true makes the next assertion fail if the isSuccess extra is missing, so
        // it only passes on an explicit false.
        Intent result = Host.nextStarted();
        assertNotNull(result);
        assertFalse(result.getBooleanExtra("isSuccess", true));
        // Feeding that same intent to PaymentActivity shows the screen the pay flow would open,
        // which must carry the failure text.
        PaymentActivity shown = Host.start(PaymentActivity.class, result);
        assertNotNull(Ui.find(shown.getWindow().getDecorView(), "支付失败!"));
    }

    @Test
    public void payingNeedsTheChosenPaymentApp() {
        PayActivity page = payPage();
        // With no choice made, the first tap pays by Alipay; tapping re_wei switches to WeChat
        // Pay, and the second toast names that.
        Ui.tap(page, R.id.pay_commit);
        assertEquals("未安装支付宝", Ui.toast());
        Ui.tap(page, R.id.re_wei);
        Ui.tap(page, R.id.pay_commit);
        assertEquals("未安装微信", Ui.toast());
    }

    @Test
    public void theLoanFeeResultLeadsToTheLoanProgress() {
        LoanPayStatusActivity page = Host.start(LoanPayStatusActivity.class);
        // The detail link starts the web view page and finishes the result screen.
        Ui.tap(page, R.id.tv_detail);
        assertEquals(".activity.CommonWebViewActivity", Ui.started());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLockedUnitsFirstStepIsTheDownPaymentThatPayingAsks() {
        Ui.login();
        // Locking a unit needs both a house id and a room id, and, unlike ordering house 2 above,
        // no dialog follows the commit.
        LockHouseActivity lock = Host.start(LockHouseActivity.class, new Intent().putExtra("house_id", "3").putExtra("room_id", "322"));
        Ui.type(lock, R.id.user_name, "张三");
        Ui.tap(lock, R.id.order_commit);
        JsonObject made = Host.stored("v7_0_my_order_list").get(0).getAsJsonObject();
        PayActivity page = Host.start(PayActivity.class, new Intent().putExtra("order_no", made.get("order_no").getAsString())
                .putExtra("token", ContentApplication.getInstance().getUserToken()));
        assertEquals("确认支付 ￥2880000", Ui.text(page, R.id.pay_commit)); // 3202's down payment (首付)
        // The progress list is opened by the stored id, not the order number; its first row is the
        // step now due.
        ListOrderDetailActivity progress = Host.start(ListOrderDetailActivity.class, new Intent().putExtra("id", made.get("id").getAsString()));
        assertEquals("支付首付", ((TextView) Rows.row((RecyclerView) progress.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_done_status)).getText().toString());
    }
}
