package com.dortatia.dortatia.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.SetUpBankAccountsActivity;
import com.dortatia.dortatia.activity.home.AssetsAllActivity;
import com.dortatia.dortatia.activity.home.FinancialrecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: investment orders and capital records; bank accounts. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentTest {

    @Test
    public void investmentOrdersOpenTheirDetailAndCapitalRecordsList() {
        Ui.login();
        FinancialrecordActivity records = Host.start(FinancialrecordActivity.class);
        assertTrue(Ui.count(records, R.id.recycler_view) >= 2);

        AssetsAllActivity.openAssetActivity(records, 0);
        AssetsAllActivity orders = Host.start(AssetsAllActivity.class, Host.nextStarted());
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        Ui.tapRow(list, 1);
        Intent detail = Host.nextStarted();
        assertEquals("1", detail.getStringExtra("order_id"));
    }

    @Test
    public void bankAccountsListAndLeadToAddingOne() {
        Ui.login();
        SetUpBankAccountsActivity page = Host.start(SetUpBankAccountsActivity.class);
        assertTrue(Ui.count(page, R.id.recycler_view) >= 2);
        Ui.tap(page, R.id.ll_add_account);
        assertEquals(".activity.AccountOfBankAddActivity", Ui.started());
    }
}
