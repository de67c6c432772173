/*
 * Robolectric tests of the capital records list, the investment orders page and the bank account
 * pages. Most tests log in, start an activity, act on its views, then assert what the views show
 * or what the next started intent carries. The orders total is recomputed from the stored order
 * list read through Host.stored. The offline tests check that a page with no server answering
 * shows its retry panel or an error toast and stays open.
 */
package com.dortatia.dortatia.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.AccountOfBankAddActivity;
import com.dortatia.dortatia.activity.SetUpBankAccountsActivity;
import com.dortatia.dortatia.activity.home.AssetsAllActivity;
import com.dortatia.dortatia.activity.home.FinancialrecordActivity;
import com.dortatia.dortatia.model.StockOrderData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Investment orders and capital records; bank accounts. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentTest {

    @Test
    public void investmentOrdersOpenTheirDetailAndCapitalRecordsList() {
        Ui.login();
        FinancialrecordActivity records = Host.start(FinancialrecordActivity.class);
        assertTrue(Ui.count(records, R.id.recycler_view) >= 2);

        // openAssetActivity with type 0 starts the orders page from the records page. The intent
        // it started is then used to start that page, so the page gets the same extras.
        AssetsAllActivity.openAssetActivity(records, 0);
        AssetsAllActivity orders = Host.start(AssetsAllActivity.class, Host.nextStarted());
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        // the total invested is that of one's orders listed that are paid (已付款), not those unsigned, signed but unpaid or expired
        double sum = 0;
        // Each listed order is matched by id against the stored list, and only orders whose
        // state_name is the paid one add their amount. Example: listed orders of 1000 and 250.5
        // with only the first paid sum to 1000.0. The %,.2f format renders that as $1,000.00.
        JsonArray kept = Host.stored("vx_stock_order_list");
        for (Object order : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            for (JsonElement o : kept) {
                if (o.getAsJsonObject().get("id").getAsString().equals(((StockOrderData.OrderDataBean) order).getId())
                        && "已付款".equals(o.getAsJsonObject().get("state_name").getAsString())) {
                    sum += Double.parseDouble(((StockOrderData.OrderDataBean) order).getAmount());
                }
            }
        }
        assertEquals(String.format("$%,.2f", sum), Ui.text(orders, R.id.tv_amount));
        // the invest tab's total is the same total of amounts and earnings
        assertEquals(Ui.text(orders, R.id.tv_money), "$" + RetroAdapter.getService().getAssetInvestData().toBlocking().first().getData().getDollar().getTotal());
        // Row 1 is expected to open the detail of order 1, carried as the order_id extra.
        Ui.tapRow(list, 1);
        Intent detail = Host.nextStarted();
        assertEquals("1", detail.getStringExtra("order_id"));
    }

    @Test
    public void ordersRefusedToOneLoggedOutShowTheRetryPanel() {
        Ui.logout(); // the server answers 103
        AssetsAllActivity orders = Host.start(AssetsAllActivity.class, new Intent().putExtra("type", 0));
        assertEquals(View.GONE, orders.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.net_error_panel).getVisibility());
    }

    @Test
    public void capitalRecordsWithNoServerAnsweringShowTheRetryPanel() {
        FinancialrecordActivity records = Host.offline(() -> Host.start(FinancialrecordActivity.class));
        assertEquals(View.GONE, records.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.VISIBLE, records.findViewById(R.id.net_error_panel).getVisibility());
    }

    @Test
    public void bankAccountIsAddedAndListed() {
        Ui.login();
        SetUpBankAccountsActivity page = Host.start(SetUpBankAccountsActivity.class);
        int before = Ui.count(page, R.id.recycler_view);
        assertTrue(before >= 2);
        Ui.tap(page, R.id.ll_add_account);
        Intent addIntent = Host.nextStarted();
        AccountOfBankAddActivity add = Host.start(AccountOfBankAddActivity.class, addIntent);
        send(add);
        assertTrue(add.isFinishing());
        // The two activities run separately here, so the add page's result is handed back to the
        // bank list by hand, with the intent that started it. settle then lets the list reload
        // before it is counted again.
        shadowOf(page).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        Host.settle();
        assertEquals(before + 1, Ui.count(page, R.id.recycler_view));
        // The new account's bank name is expected in the laid-out list.
        assertEquals("悉尼测试银行", Ui.text(Ui.laidOut(page), R.id.tv_bank_name));
    }

    /** Fills every field of the bank account form and sends it. */
    private static void send(AccountOfBankAddActivity add) {
        Ui.type(add, R.id.et_user_name, "张三");
        Ui.type(add, R.id.tv_account_type, "储蓄卡");
        Ui.type(add, R.id.et_country, "澳大利亚");
        Ui.type(add, R.id.et_account_account, "6222000011112222");
        Ui.type(add, R.id.et_bank_account_name, "悉尼测试银行");
        Ui.type(add, R.id.et_swift_name_title, "TESTAU2S");
        // Tapping the swift check view is the step that submits the form.
        Ui.tap(add, R.id.tv_check_swift);
    }

    @Test
    public void bankAccountWithAnEmptyFieldIsRefused() {
        AccountOfBankAddActivity add = Host.start(AccountOfBankAddActivity.class);
        Ui.type(add, R.id.et_user_name, "张三");
        // Only the name is filled, so the first missing field, the account type, is the one
        // reported.
        Ui.tap(add, R.id.tv_check_swift);
        assertEquals("请输入银行卡类型", Ui.toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aBankAccountThatCannotBeSentSaysSoAndStaysOpen() {
        // The form is both started and sent inside offline, so the send itself fails. The error
        // toast is read after offline returns.
        AccountOfBankAddActivity add = Host.offline(() -> {
            AccountOfBankAddActivity form = Host.start(AccountOfBankAddActivity.class);
            send(form);
            return form;
        });
        assertEquals("添加失败", Ui.toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void bankAccountsPageStaysWhenTheServerDoesNotAnswer() {
        // There is no assertion: the test passes if starting the page with no server answering
        // throws nothing.
        Host.offline(() -> Host.start(SetUpBankAccountsActivity.class)); // and does not crash
    }
}
