/*
 * Checks the deposit and refund screens against the test server. It follows the help centre's path
 * to the deposit list, then to a refund's detail and the reapply form prefilled from it. It checks
 * the refund form's required fields and what a submitted refund changes in the deposit, its order
 * and its progress. It also checks that another user's calls come back with code 104, and that the
 * deposit list shows its error panel when the server is down. One test captures System.err while
 * destroying a detail screen whose answer is still waiting, and fails if a NullPointerException
 * was printed.
 */
package com.dortatia.dortatia.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.home.DepositApplyActivity;
import com.dortatia.dortatia.activity.home.ListOrderDetailActivity;
import com.dortatia.dortatia.activity.home.QaActivity;
import com.dortatia.dortatia.activity.home.RefundActivity;
import com.dortatia.dortatia.activity.home.RefundDetailActivity;
import com.dortatia.dortatia.media.LiveTest;
import com.dortatia.dortatia.network.RetroAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Help centre, my deposits, apply for a refund and see its detail. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    @Test
    public void helpCentreLeadsToMyDepositsAndARefundsDetail() {
        Ui.login();
        QaActivity help = Host.start(QaActivity.class);
        RecyclerView topics = help.findViewById(R.id.recycler_view);
        assertTrue(topics.getAdapter().getItemCount() >= 2);
        Ui.tapRow(topics, 3); // 如何申请退款或提交反馈？
        Ui.tapRow((RecyclerView) help.findViewById(R.id.recycler_view_detail), 0); // 订金退款
        // laidOut measures the screen at 1080 by 6000 first, so the expanded answer's txt_feed
        // view exists to be found and tapped.
        Ui.tap(Ui.laidOut(help).findViewById(R.id.txt_feed));
        // Robolectric only records a started intent, so the next screen is built by hand from the
        // one Host.nextStarted returns.
        RefundActivity deposits = Host.start(RefundActivity.class, Host.nextStarted());
        RecyclerView list = deposits.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        // Row 0 is tapped first; the re_top view inside it is what starts the refund detail.
        Ui.tapRow(list, 0);
        Ui.tap(Ui.row(list, 0).findViewById(R.id.re_top));
        RefundDetailActivity detail = Host.start(RefundDetailActivity.class, Host.nextStarted());
        assertEquals("行程有变", Ui.text(detail, R.id.txt_reason));
        // asking again: the form holds the reason and pay type of the refund asked for
        Ui.tap(Ui.row(list, 0).findViewById(R.id.txt_deposit));
        DepositApplyActivity again = Host.start(DepositApplyActivity.class, Host.nextStarted());
        assertEquals("行程有变", Ui.text(again, R.id.tv_reason));
        assertEquals("银行转账", Ui.text(again, R.id.tv_pay));
    }

    @Test
    public void aRefundsDetailLeftWhileItsAnswerWaitsLeavesItUnhandled() throws Exception {
        Ui.login();
        // create() alone runs onCreate, which sends the detail request; the screen is never
        // started or resumed, so it is torn down from the created state.
        ActivityController<RefundDetailActivity> page = Robolectric.buildActivity(RefundDetailActivity.class, new Intent().putExtra("id", "4")).create();
        Thread.sleep(500); // its answer comes back meanwhile and waits on the main thread
        // System.err is swapped for a buffer so anything printed while the late answer is handled
        // can be searched; the finally block puts the real stream back even if destroy throws.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            page.destroy(); // the user leaves before it is handled
            // settle comes after destroy, so the waiting answer is handled only once the screen is
            // gone.
            Host.settle();
        } finally {
            System.setErr(err);
        }
        // The captured text is also the assertion message, so a failure shows the printed trace.
        assertFalse(printed.toString(), printed.toString().contains("NullPointerException"));
    }

    @Test
    public void aHelpAnswersViewOpensItsOwnPage() {
        QaActivity help = Host.start(QaActivity.class);
        Ui.tapRow((RecyclerView) help.findViewById(R.id.recycler_view), 0); // 海外买房需要多少首付？
        Ui.tap(Ui.laidOut(help).findViewById(R.id.txt_feed)); // 查看 beside 澳大利亚's answer
        CommonWebViewActivity page = Host.start(CommonWebViewActivity.class, Host.nextStarted());
        // The WebView's shadow reports the last URL it was asked to load; only the suffix is
        // checked, so the server's base address does not matter.
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("web/qa_down_payment_australia"));
    }

    @Test
    public void aRefundNeedsAReasonAndAPayType() {
        Ui.login();
        DepositApplyActivity apply = Host.start(DepositApplyActivity.class, new Intent().putExtra("id", "5")); // no refund asked yet
        // Each submit reports the first missing field, the reason before the pay type. pick
        // confirms the first row of each picker, which the detail below reads back as 行程有变 and
        // 银行转账.
        Ui.tap(apply, R.id.tv_commit);
        assertEquals("请选择退款原因", Ui.toast());
        Ui.tap(apply, R.id.tv_reason);
        Ui.pick();
        Ui.tap(apply, R.id.tv_commit);
        assertEquals("请选择订金支付方式", Ui.toast());
        Ui.tap(apply, R.id.tv_pay);
        Ui.pick();
        Ui.tap(apply, R.id.tv_commit);
        assertEquals("申请退款成功", Ui.toast());
        // the deposit named now shows the refund applied for (logged in anew: past the app's 30 s cache)
        Ui.login();
        RefundDetailActivity detail = Host.start(RefundDetailActivity.class, new Intent().putExtra("id", "5"));
        assertEquals("退款申请中", Ui.text(detail, R.id.txt_tip1));
        assertEquals("行程有变", Ui.text(detail, R.id.txt_reason));
        assertEquals("银行转账", Ui.text(detail, R.id.txt_pay));
        // and its order reads as refund pending, as the seeded ones do
        assertEquals("订金退款中", RetroAdapter.getService().orderHouseDetail("DT202405080007").toBlocking().first().getData().getNotice());
        assertEquals("退款", RetroAdapter.getService().getOrderFlow("7").toBlocking().first().getData().getCurrent_progress());
        // whose step done before (签订合同) keeps its date
        View signed = Rows.row((RecyclerView) Host.start(ListOrderDetailActivity.class, new Intent().putExtra("id", "7")).findViewById(R.id.recycler_view), 0);
        assertEquals("签订合同", ((TextView) signed.findViewById(R.id.tv_done_status)).getText().toString());
        // The date shows month and day only.
        assertEquals("05-09", ((TextView) signed.findViewById(R.id.tv_done_month)).getText().toString());
    }

    @Test
    public void anotherUserCannotReadOrRefundOnesDeposit() {
        LiveTest.newUser();
        // Deposit 4 is one the demo account opens above; a fresh user gets code 104 both when
        // reading it and when applying to refund it.
        assertEquals(104, RetroAdapter.getService().getDepositDetail("4").toBlocking().first().getCode().intValue());
        assertEquals(104, RetroAdapter.getService().getDepositApply("4", "1", "80000", "", "1", "").toBlocking().first().getCode().intValue());
    }

    @Test
    public void myDepositsWithTheServerDownShowTheErrorPanel() {
        // The deposit list is started with the server down, so its request fails: the error panel
        // shows and the loading view is hidden.
        RefundActivity deposits = Host.offline(() -> Host.start(RefundActivity.class));
        assertEquals(View.VISIBLE, deposits.findViewById(R.id.net_error_panel).getVisibility());
        assertEquals(View.GONE, deposits.findViewById(R.id.loading_layout).getVisibility());
    }
}
