/*
 * Robolectric tests of the house orders list by stage, cancelling an order, an order's progress
 * page and its hidden steps, a subscription order's detail, and the property cards after a cancel.
 * Most tests share a server whose data other tests change, so they search for the rows they need
 * instead of assuming a position. The test that cancels order 1 starts an ApiServer of its own,
 * runs against it through Host.at, and stops it in finally.
 */
package com.dortatia.dortatia.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.LockHouseActivity;
import com.dortatia.dortatia.activity.OrderDetailActivity;
import com.dortatia.dortatia.activity.TrusteeshipActivity;
import com.dortatia.dortatia.activity.home.FillOrderActivity;
import com.dortatia.dortatia.activity.home.HouseOrderActivity;
import com.dortatia.dortatia.activity.home.ListOrderDetailActivity;
import com.dortatia.dortatia.model.FangOrderData;
import com.dortatia.dortatia.stubserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Orders by stage, cancel one, its progress; a subscription order's detail and "go sign". */
@RunWith(RobolectricTestRunner.class)
public class OrderProgressTest {

    @Test
    public void ordersByStageOpenTheirProgressAndCanBeCancelled() {
        Ui.login();
        HouseOrderActivity page = Host.start(HouseOrderActivity.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        // Only an order in state 1 can be cancelled; orders that other tests placed come first.
        int open = 0;
        // Example: if rows 0 and 1 are orders placed by other tests in other states and row 2 is
        // in state 1, open ends at 2.
        while (((FangOrderData) ((BaseQuickAdapter) list.getAdapter()).getItem(open)).getState() != 1) {
            open++;
        }
        Ui.tap(Ui.row(list, open).findViewById(R.id.txt_ping));
        Ui.tapInDialog(page.getString(R.string.confirm));
        assertEquals(page.getString(R.string.cancle_order_ok), Ui.toast());
        // The last row is tapped. The started intent must name the progress activity, which is
        // then started with that intent.
        Ui.tapRow(list, ((BaseQuickAdapter) list.getAdapter()).getData().size() - 1);
        Intent progress = Host.nextStarted();
        assertEquals(ListOrderDetailActivity.class.getName(), progress.getComponent().getClassName());
        ListOrderDetailActivity detail = Host.start(ListOrderDetailActivity.class, progress);
        assertTrue(Ui.count(detail, R.id.recycler_view) >= 2);
    }

    @Test
    public void ordersRefusedToOneLoggedOutShowTheRetryPanel() {
        Ui.logout(); // the server answers 103
        HouseOrderActivity page = Host.start(HouseOrderActivity.class);
        assertEquals(View.GONE, page.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.net_error_panel).getVisibility());
    }

    @Test
    public void theProgressOffersToExpandItsHiddenStepsAndShowsThem() {
        Ui.login();
        Intent order = new Intent(RuntimeEnvironment.getApplication(), ListOrderDetailActivity.class).putExtra("id", "1");
        ListOrderDetailActivity detail = Host.start(ListOrderDetailActivity.class, order);
        // The count before the tap is the number of steps shown folded. After expanding, the count
        // must grow and the toggle's text must change.
        int shown = Ui.count(detail, R.id.recycler_view);
        assertEquals("展开未完成节点", Ui.text(detail, R.id.tv_spread));
        Ui.tap(detail, R.id.tv_spread);
        assertTrue(Ui.count(detail, R.id.recycler_view) > shown);
        assertEquals("收起未完成节点", Ui.text(detail, R.id.tv_spread));
    }

    @Test
    public void anOrdersProgressReadsThePriceTheLockPageShowsForItsUnit() {
        Ui.login();
        ListOrderDetailActivity detail = Host.start(ListOrderDetailActivity.class, new Intent().putExtra("id", "6")); // room 3102
        LockHouseActivity lock = Host.start(LockHouseActivity.class, new Intent().putExtra("house_id", "3").putExtra("room_id", "32"));
        // The detail shows the price behind a prefix, so the lock page's total gets the same
        // prefix before the two are compared.
        assertEquals("原价：" + Ui.text(lock, R.id.invest_school_zongjia), Ui.text(detail, R.id.tv_price));
    }

    @Test
    public void aSubscriptionOrderCountsDownAndGoesToSign() {
        Ui.login();
        OrderDetailActivity page = Host.start(OrderDetailActivity.class, OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1"));
        RecyclerView detail = page.findViewById(R.id.recycler_view);
        // applied for on 2024-05-02, its 7 days to sign and pay are long past
        assertEquals("订单已超过有效期", ((TextView) Ui.inList(detail, R.id.tv_time)).getText().toString());
        // The next button must both start the signing page with the order's number and finish the
        // detail page.
        Ui.tap(Ui.inList(detail, R.id.btn_next));
        Intent sign = Host.nextStarted();
        assertEquals("RT202405020001", sign.getStringExtra("order_num"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCancelledOrdersPropertyCardGoes() throws Exception {
        // a server of this test's own: order 1, which other tests go on with, is cancelled here
        ApiServer own = new ApiServer();
        // start(0) is followed by getPort, so the base URL uses whatever port the server reports.
        own.start(0);
        try {
            Host.at("http://127.0.0.1:" + own.getPort() + "/", () -> {
                Ui.login();
                HouseOrderActivity page = Host.start(HouseOrderActivity.class);
                Ui.tap(Ui.row(page.findViewById(R.id.recycler_view), 0).findViewById(R.id.txt_ping)); // order 1, 待付款
                Ui.tapInDialog(page.getString(R.string.confirm));
                assertEquals(page.getString(R.string.cancle_order_ok), Ui.toast());
                // 我的房产: its card (悉尼海港公寓, mid-purchase) is gone, 墨尔本's, 伦敦's and 悉尼北岸's stay
                TrusteeshipActivity mine = Host.start(TrusteeshipActivity.class);
                assertEquals("1/3", Ui.text(mine, R.id.tv_house_property_num));
                assertNull(Ui.find(mine.getWindow().getDecorView(), "悉尼海港公寓"));
                // The block has nothing to hand back, so it returns null.
                return null;
            });
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it running.
            own.stop();
        }
    }

    @Test
    public void aNewOrdersRowReadsItsHousesFeatureAsTheOthers() {
        Ui.login();
        // This is the logged-in account that has paid house 2's deposit, so ordering again goes
        // through the dialog's confirming choice.
        FillOrderActivity order = Host.start(FillOrderActivity.class, new Intent().putExtra("house_id", "2"));
        Ui.type(order, R.id.user_name, "张三");
        Ui.tap(order, R.id.order_commit);
        Ui.tapInDialog("任性,在买一套");
        HouseOrderActivity page = Host.start(HouseOrderActivity.class);
        // The new order is row 0, the first listed. Its feature line must read as it does for the
        // other orders of the same house.
        View made = Ui.row(page.findViewById(R.id.recycler_view), 0);
        assertEquals("花园独栋 · 名校学区", ((TextView) made.findViewById(R.id.tenement)).getText().toString());
    }
}
