/*
 * Robolectric tests of booking: locking a room picked on a house's sand table and reserving a
 * house with a deposit. They also cover rooms already taken, unpaid or paid orders, and a sand
 * table that failed to load. lockOf walks the sand table to the lock page's intent and checks the
 * room it carries; lockPage and lockRoom are built on it. Several tests then read the same data
 * back through the service, the stored lists and other pages to check that they agree.
 */
package com.dortatia.dortatia.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.LockHouseActivity;
import com.dortatia.dortatia.activity.OnlineLockActivity;
import com.dortatia.dortatia.activity.home.FillOrderActivity;
import com.dortatia.dortatia.activity.home.HouseOrderActivity;
import com.dortatia.dortatia.activity.home.ListOrderDetailActivity;
import com.dortatia.dortatia.activity.home.PayActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.UserInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.UserSessionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Lock a unit of the sales sand table, reserve a house with a deposit. */
@RunWith(RobolectricTestRunner.class)
public class OrderBookingTest {

    private LockHouseActivity lockPage() {
        // Logging out before the sand table is walked means the lock page is used by someone who
        // still has to give a phone and an SMS code.
        Ui.logout();
        return Host.start(LockHouseActivity.class, lockOf("1", 0, "11"));
    }

    /** Picks a building on a house's sand table and taps 锁定房源: the lock page's intent, for the room expected. */
    private static Intent lockOf(String houseId, int building, String room) {
        OnlineLockActivity table = Host.start(OnlineLockActivity.class, new Intent().putExtra("house_id", houseId));
        // building is the index of a marker among re_point's children. Tapping the marker selects
        // that building before the lock is tapped.
        Ui.tap(((ViewGroup) table.findViewById(R.id.re_point)).getChildAt(building));
        Ui.tap(table, R.id.tv_lock);
        Intent lock = Host.nextStarted();
        // The room id is checked before the intent is returned, so a wrong building pick fails
        // here rather than in the caller.
        assertEquals(room, lock.getStringExtra("room_id"));
        return lock;
    }

    @Test
    public void lockAUnitWithAnSmsCode() {
        LockHouseActivity page = lockPage();
        Ui.type(page, R.id.user_name, "张三");
        Ui.type(page, R.id.phone_num, "13900000001");
        Ui.type(page, R.id.pwd_num, Ui.sms(page.findViewById(R.id.get_code)));
        Ui.tap(page, R.id.order_commit);
        // Success is checked three ways: the booked toast, the result the page hands back, and the
        // page finishing.
        assertEquals(page.getString(R.string.house_detail_book_ok), Ui.toast());
        assertEquals(1002, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
        // the one who ordered is now logged in, and the server takes the token the app kept
        assertTrue(UserSessionUtil.isLogin());
        // updateUserInfo goes out with whatever token the app kept after ordering. Code 100 and
        // the ordering phone show that this token belongs to the new user.
        ModelBase<UserInfo> me = RetroAdapter.getService().updateUserInfo().toBlocking().first();
        assertEquals(100, (int) me.getCode());
        assertEquals("13900000001", me.getData().getMobile().getMobile());
        // logged in, the lock page shows the unit picked: its house and the price of its floor plan (A1, ￥480万)
        LockHouseActivity again = Host.start(LockHouseActivity.class, page.getIntent());
        assertEquals("悉尼海港公寓", Ui.text(again, R.id.invest_school_tile));
        // The total is asserted as the plain 4800000, which is ￥480万 from the comment above: 480 ×
        // 10,000.
        assertEquals("4800000", Ui.text(again, R.id.invest_school_zongjia));
        // the order to pay that it names is the one just made, whose payment asks for the down payment
        String toPay = RetroAdapter.getService().getConfirm("11").toBlocking().first().getData().getOrder_no_to_pay();
        // The order number that the confirm call names for room 11 must equal the first entry of
        // the stored order list, the order just placed.
        assertEquals(Host.stored("v7_0_my_order_list").get(0).getAsJsonObject().get("order_no").getAsString(), toPay);
        PayActivity pay = Host.start(PayActivity.class, new Intent().putExtra("order_no", toPay));
        // The amount on the pay button, 480000, is a tenth of the 4800000 total read above.
        assertEquals("确认支付 ￥480000", Ui.text(pay, R.id.pay_commit));
        // the room is taken: the sand table greys it
        OnlineLockActivity table = Host.start(OnlineLockActivity.class, new Intent().putExtra("house_id", "1"));
        Ui.tap(((ViewGroup) table.findViewById(R.id.re_point)).getChildAt(0));
        TextView room = Ui.row(table.findViewById(R.id.recycler_view_num), 0).findViewById(R.id.tv_value);
        assertEquals("1101", room.getText().toString());
        // A taken room's number is drawn in color_d2d2d2. The colour is read through the page's
        // resources, so the comparison uses the app's own value.
        assertEquals(table.getResources().getColor(R.color.color_d2d2d2), room.getCurrentTextColor());
    }

    @Test
    public void lockingRefusesAnEmptyNameOrCodeAndAWrongCode() {
        LockHouseActivity page = lockPage();
        // Asking for a code with no phone is refused first. Committing with nothing filled then
        // reports the name before any other field.
        Ui.tap(page, R.id.get_code);
        assertEquals("请输入手机号码", Ui.toast());
        Ui.tap(page, R.id.order_commit);
        assertEquals("请输入您的姓名", Ui.toast());
        Ui.type(page, R.id.user_name, "张三");
        Ui.type(page, R.id.phone_num, "13900000002");
        Ui.tap(page, R.id.order_commit);
        assertEquals("请输入验证码", Ui.toast());
        // A code is requested for the phone, so the later refusal is about the wrong code, not a
        // missing one.
        Ui.sms(page.findViewById(R.id.get_code));
        Ui.type(page, R.id.pwd_num, "0");
        Ui.tap(page, R.id.order_commit);
        assertEquals("验证码错误", Ui.toast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void reserveAHouseWithADepositAndSeeItInTheOrders() {
        Ui.logout();
        FillOrderActivity page = Host.start(FillOrderActivity.class, new Intent().putExtra("house_id", "2"));
        Ui.type(page, R.id.user_name, "张三");
        Ui.type(page, R.id.phone_num, "13900000013");
        Ui.type(page, R.id.pwd_num, Ui.sms(page.findViewById(R.id.get_code)));
        Ui.tap(page, R.id.order_commit);
        assertEquals(page.getString(R.string.house_detail_book_ok), Ui.toast());
        assertTrue(page.isFinishing());
        // the new user's orders are this one, of the house ordered
        RecyclerView orders = Host.start(HouseOrderActivity.class).findViewById(R.id.recycler_view);
        assertEquals(1, orders.getAdapter().getItemCount());
        assertEquals("墨尔本花园别墅", ((TextView) Ui.row(orders, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("4300000", ((TextView) Ui.row(orders, 0).findViewById(R.id.tv_amount)).getText().toString()); // the house's price
        // its progress, at its stage (认购), whose tab is the only one that lists it
        Ui.tapRow(orders, 0);
        ListOrderDetailActivity progress = Host.start(ListOrderDetailActivity.class, Host.nextStarted());
        assertEquals("认购", Ui.text(progress, R.id.tv_status));
        assertEquals("墨尔本花园别墅", Ui.text(progress, R.id.tv_title));
        assertEquals("房间号：待定", Ui.text(progress, R.id.tv_room_num));   // the house ordered, its unit not yet chosen
        // Index 5 selects another tab of the orders page. Its empty data shows the new order is
        // not listed there.
        RecyclerView handOver = Host.start(HouseOrderActivity.class, new Intent().putExtra("index", 5)).findViewById(R.id.recycler_view);
        assertEquals(0, ((BaseQuickAdapter) handOver.getAdapter()).getData().size());
    }

    @Test
    public void reserveAHouseLoggedInForTheAccountsOwnPhoneWithoutACode() {
        Ui.login();
        FillOrderActivity page = Host.start(FillOrderActivity.class, new Intent().putExtra("house_id", "1"));
        // Logged in, the phone field is already filled with the account's phone, and commit goes
        // through with no code typed.
        assertEquals("13800000000", Ui.text(page, R.id.phone_num));
        assertEquals("￥50,000", Ui.text(page, R.id.invest_school_shouyi));
        assertEquals("￥6,200,000", Ui.text(page, R.id.invest_school_zongjia)); // the house's own price, as its detail reads it
        Ui.type(page, R.id.user_name, "李四");
        Ui.tap(page, R.id.order_commit);
        assertEquals(page.getString(R.string.house_detail_book_ok), Ui.toast());
        assertTrue(page.isFinishing());
        // the next order form shows the name the user gave
        assertEquals("李四", Ui.text(Host.start(FillOrderActivity.class, new Intent().putExtra("house_id", "1")), R.id.user_name));
    }

    @Test
    public void aHouseWithAPaidDepositAsksBeforeOrderingAgain() {
        Ui.login(); // the demo account has paid the deposit of 墨尔本花园别墅 (house 2)
        FillOrderActivity page = Host.start(FillOrderActivity.class, new Intent().putExtra("house_id", "2"));
        Ui.type(page, R.id.user_name, "张三");
        Ui.tap(page, R.id.order_commit);
        // Ordering a house whose deposit is already paid opens a dialog first. The order only goes
        // through after the dialog's confirming choice is tapped, as the booked toast then shows.
        assertEquals("该楼盘您已经付过订金了", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_msg)).getText().toString());
        Ui.tapInDialog("任性,在买一套");
        assertEquals(page.getString(R.string.house_detail_book_ok), Ui.toast());
    }

    @Test
    public void orderingAHouseAgainWhileItsOrderIsUnpaidShowsTheTimeLeftToPay() {
        Ui.logout();
        FillOrderActivity page = Host.start(FillOrderActivity.class, new Intent().putExtra("house_id", "3"));
        // Before any order for house 3, the time-left line is empty.
        assertEquals("", Ui.text(page, R.id.order_time));
        Ui.type(page, R.id.user_name, "张三");
        Ui.type(page, R.id.phone_num, "13900000014");
        Ui.type(page, R.id.pwd_num, Ui.sms(page.findViewById(R.id.get_code)));
        Ui.tap(page, R.id.order_commit);
        // the order just made waits 3 days for its payment
        String left = Ui.text(Host.start(FillOrderActivity.class, new Intent().putExtra("house_id", "3")), R.id.order_time);
        // Two texts are accepted: exactly 3 days, or just under it. The clock may tick a second
        // between placing the order and reading the new page.
        assertTrue(left, left.matches("你有待支付的订单，支付剩余时间(3天0时0分0秒|2天23时59分\\d+秒)"));
    }

    @Test
    public void aTakenRoomIsRefusedUntilItsOrderIsCancelled() {
        Ui.login();
        // Building index 1 of house 2 must give room 221.
        Intent lock = lockOf("2", 1, "221"); // 2号楼's own first room
        String ok = RuntimeEnvironment.getApplication().getString(R.string.house_detail_book_ok);
        assertEquals(ok, lockRoom(lock));
        Ui.login(); // a new token, so that the same order is sent again, not answered from the cache
        assertEquals("该房源已被锁定", lockRoom(lock));
        HouseOrderActivity orders = Host.start(HouseOrderActivity.class);
        // The first listed order is cancelled through its row button and the confirm dialog. A
        // fresh login follows, for the same cache reason as above, and the same lock must then
        // succeed again.
        Ui.tap(Ui.row(orders.findViewById(R.id.recycler_view), 0).findViewById(R.id.txt_ping));
        Ui.tapInDialog(orders.getString(R.string.confirm));
        Ui.login();
        assertEquals(ok, lockRoom(lock));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aBuildingsMarkerLiesOnTheSandTableAndATapThereSelectsIt() {
        OnlineLockActivity table = Host.start(OnlineLockActivity.class, new Intent().putExtra("house_id", "2"));
        View picture = table.findViewById(R.id.iv_bg);
        View marker = ((ViewGroup) table.findViewById(R.id.re_point)).getChildAt(1);
        int[] p = new int[2], m = new int[2];
        picture.getLocationInWindow(p);
        marker.getLocationInWindow(m);
        // x and y are the centre of the marker in window coordinates. Example: a 40×40 marker at
        // (100, 200) gives (120, 220). On the screen configured for this test, that point must lie
        // strictly inside the picture's bounds.
        int x = m[0] + marker.getWidth() / 2, y = m[1] + marker.getHeight() / 2;
        assertTrue(x > p[0] && x < p[0] + picture.getWidth() && y > p[1] && y < p[1] + picture.getHeight());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down then an up event at that point go to the decor view, so the building is
            // selected only if the marker is really under that position.
            table.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        Host.settle();
        TextView room = Ui.row(table.findViewById(R.id.recycler_view_num), 0).findViewById(R.id.tv_value);
        assertEquals("2201", room.getText().toString()); // 2号楼's own first room
    }

    /**
     * Starts the lock page, fills only the name, commits and returns the toast. Its callers are
     * logged in, so no phone or code is typed.
     */
    private static String lockRoom(Intent lock) {
        LockHouseActivity page = Host.start(LockHouseActivity.class, lock);
        Ui.type(page, R.id.user_name, "张三");
        Ui.tap(page, R.id.order_commit);
        return Ui.toast();
    }

    @Test
    public void aRoomOfABuildingNotYetForSaleCantBeLocked() {
        Ui.login();
        OnlineLockActivity table = Host.start(OnlineLockActivity.class, new Intent().putExtra("house_id", "1"));
        Ui.tap(table, R.id.tv_for_sale); // 待售: 3号楼 first
        TextView room = Ui.row(table.findViewById(R.id.recycler_view_num), 0).findViewById(R.id.tv_value);
        assertEquals("1301", room.getText().toString());
        assertEquals(table.getResources().getColor(R.color.color_d2d2d2), room.getCurrentTextColor());
        // The greyed room of a building not yet for sale can still be passed to the lock page, and
        // the lock page must refuse it.
        Ui.tap(table, R.id.tv_lock);
        assertEquals("该房源已被锁定", lockRoom(Host.nextStarted()));
    }

    @Test
    public void aUnitThatAnOrderHoldsIsTakenAndItsLockRefused() {
        Ui.logout();
        OnlineLockActivity table = Host.start(OnlineLockActivity.class, new Intent().putExtra("house_id", "3"));
        TextView room = Ui.row(table.findViewById(R.id.recycler_view_num), 0).findViewById(R.id.tv_value);
        assertEquals("3101", room.getText().toString()); // the demo's order 3 holds it
        assertEquals(table.getResources().getColor(R.color.color_d2d2d2), room.getCurrentTextColor());
        Ui.tap(table, R.id.tv_lock);
        LockHouseActivity page = Host.start(LockHouseActivity.class, Host.nextStarted());
        // Every field is filled, with a requested code, so the refusal can only be about the room.
        Ui.type(page, R.id.user_name, "吴敏");
        Ui.type(page, R.id.phone_num, "13912345688");
        Ui.type(page, R.id.pwd_num, Ui.sms(page.findViewById(R.id.get_code)));
        Ui.tap(page, R.id.order_commit);
        assertEquals("该房源已被锁定", Ui.toast());
    }

    @Test
    public void aSandTableThatFailedToLoadLoadsFromItsRetryPanel() {
        // The table is started offline and shows its retry panel. The tap on the panel comes after
        // offline returns, so the reload reaches the server and the markers appear.
        OnlineLockActivity table = Host.offline(() -> Host.start(OnlineLockActivity.class, new Intent().putExtra("house_id", "1")));
        assertTrue(table.findViewById(R.id.net_error_panel).isShown());
        Ui.tap(table, R.id.net_error_panel); // the server answers again
        assertFalse(table.findViewById(R.id.loading_layout).isShown());
        assertTrue(((ViewGroup) table.findViewById(R.id.re_point)).getChildCount() > 0);
    }
}
