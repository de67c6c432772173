/*
 * Tests the investment, tax and loan evaluation of house 1: a loan term chosen through
 * SelectionRatioActivity, each plan's rent and costs, and the list of plans. The picker's result
 * is fed back to the evaluation by hand with receiveResult, because Robolectric does not return it
 * between the two activities on its own. The amounts asserted follow from the plan prices, a 30%
 * down payment and a 5.2% rate.
 */
package com.dortatia.dortatia.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.TaxesDetailActivity;
import com.dortatia.dortatia.activity.home.SelectionRatioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The investment, tax and loan evaluation, with a loan term changed through the picker. */
@RunWith(RobolectricTestRunner.class)
public class TaxesTest {

    @Test
    public void evaluationWithAnotherLoanTerm() {
        Ui.login();
        TaxesDetailActivity taxes = (TaxesDetailActivity) Ui.follow(Ui.open("1"), R.id.tv_detail_taxes, TaxesDetailActivity.class);
        // re_v3 starts the term picker with the terms in its "data" extra.
        Ui.tap(taxes, R.id.re_v3);
        Intent pick = Host.nextStarted();
        assertEquals(SelectionRatioActivity.class.getName(), pick.getComponent().getClassName());
        SelectionRatioActivity years = Ui.laidOut(Host.start(SelectionRatioActivity.class, pick));
        RecyclerView list = (RecyclerView) years.findViewById(R.id.recycler_view);
        assertTrue(Ui.count(list) >= 2);
        Ui.tap(Ui.row(list, 1));
        // Choosing row 1 sets a result code of 1002 and puts the term in the "loan_year" extra.
        assertEquals(1002, shadowOf(years).getResultCode());
        Intent chosen = shadowOf(years).getResultIntent();
        // Passes the picker's result to the evaluation and then settles it.
        shadowOf(taxes).receiveResult(pick, Activity.RESULT_OK, chosen);
        Host.settle();
        assertEquals(pick.getStringArrayListExtra("data").get(1), chosen.getStringExtra("loan_year"));
        // the evaluation answers for the term picked
        assertEquals(chosen.getStringExtra("loan_year"), Ui.text(taxes, R.id.invest_info6));
        // the loan of the first plan (A$1,000,000, 30% down, 5.2%, equal principal) over that term
        assertEquals("20年", chosen.getStringExtra("loan_year"));
        Ui.tap(taxes, R.id.radio2);
        // Switches to the loan view.
        assertEquals("A$347,500", Ui.text(taxes, R.id.total_1));
        assertEquals(Ui.str(R.string.principal), Ui.text(taxes, R.id.invest_info8));
        ViewGroup monthly = (ViewGroup) ((ViewGroup) taxes.findViewById(R.id.lin_content)).getChildAt(4);
        // The loan is 70% of A$1,000,000, which is A$700,000. Over 240 months the principal is
        // A$2,916.67 a month, and the first month's interest is A$700,000 × 5.2% / 12 =
        // A$3,033.33, so the first payment is A$5,950.
        assertEquals("A$5,950", ((TextView) monthly.findViewById(R.id.trad_2)).getText().toString());
    }

    @Test
    public void aPlanPickedWithALoanHoldsItsOwnRentCostsAndInterest() {
        Ui.login();
        TaxesDetailActivity taxes = (TaxesDetailActivity) Ui.follow(Ui.open("1"), R.id.tv_detail_taxes, TaxesDetailActivity.class);
        // Two taps on right_re move from the first plan, A1, to the third, B1.
        Ui.tap(taxes, R.id.right_re);
        Ui.tap(taxes, R.id.right_re);
        // plan B1 (A$1,292,000): five years of its own rent less its costs, as its plan page shows them
        assertEquals("A$268,090", Ui.text(taxes, R.id.total_2));
        Ui.tap(taxes, R.id.radio2);
        // with the loan (30% down at 5.2%) its yearly interest is among the costs
        assertEquals("A$32,945", Ui.text(taxes, R.id.total_2));
    }

    @Test
    public void theEvaluationOffersEachOfTheHousesOwnPlans() {
        Ui.login();
        TaxesDetailActivity taxes = (TaxesDetailActivity) Ui.follow(Ui.open("1"), R.id.tv_detail_taxes, TaxesDetailActivity.class);
        RecyclerView plans = (RecyclerView) taxes.findViewById(R.id.recycler_view);
        // House 1 has six plans, and row 5 is the last, C2.
        assertEquals(6, Ui.count(plans));
        assertEquals("C2户型 三室两卫", ((TextView) Ui.row(plans, 5).findViewById(R.id.chip_name)).getText().toString());
    }
}
