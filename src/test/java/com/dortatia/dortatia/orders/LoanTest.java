/*
 * Robolectric tests of the loan pages. The channel page opens a country's articles and the plan
 * page. The three-step plan form refuses each empty field in turn and ends on its success panel. A
 * logged-in user's plan uses the account's phone with no SMS code. The experts list for country 1
 * is counted. Each tap of next either moves on a step or reports the first empty field of the
 * current step, so the order of typing and tapping is what the tests rely on.
 */
package com.dortatia.dortatia.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.CountryLoanActivity;
import com.dortatia.dortatia.activity.home.LoanActivity;
import com.dortatia.dortatia.activity.home.MatchingActivity;
import com.dortatia.dortatia.activity.home.OfferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The loan channel, a country's loan articles, a loan plan in three steps, loan experts. */
@RunWith(RobolectricTestRunner.class)
public class LoanTest {

    @Test
    public void theChannelLeadsToACountrysArticlesAndToAPlan() {
        LoanActivity channel = Host.start(LoanActivity.class);
        // The hot city view is looked up after layout. Its tap is expected to start the country
        // page with id 1.
        Ui.tap(Ui.laidOut(channel).findViewById(R.id.hot_city_name));
        Intent country = Host.nextStarted();
        assertEquals("1", country.getStringExtra("id"));
        CountryLoanActivity articles = Host.start(CountryLoanActivity.class, country);
        View page = articles.getWindow().getDecorView();
        assertNotNull(Ui.find(page, "贷款问答"));
        assertNotNull(Ui.find(page, "澳洲房贷利率怎么选"));
        assertNotNull(Ui.find(page, "个回答"));
        // The plan page is reached from the same channel page, through its re_loan row.
        Ui.tap(channel, R.id.re_loan);
        assertEquals(".activity.home.OfferActivity", Ui.started());
    }

    @Test
    public void applyForALoanPlanInThreeStepsRefusingEmptyFields() {
        Ui.logout();
        OfferActivity plan = Host.start(OfferActivity.class);
        assertEquals("请选择购房国家", Ui.text(plan, R.id.loan_country));
        Ui.tap(plan, R.id.next);
        assertEquals("请选择购房国家", Ui.toast());
        // Choosing a country and a type fills step one except the price, so next stops on the
        // price.
        for (int row : new int[]{R.id.re_country, R.id.re_leixing}) {
            Ui.tap(plan, row);
            Ui.pick();
        }
        Ui.tap(plan, R.id.next);
        assertEquals("请输入房价总额", Ui.toast());
        Ui.type(plan, R.id.loan_jiage, "500");
        for (int row : new int[]{R.id.loan_danwei, R.id.re_bili}) {
            Ui.tap(plan, row);
            Ui.pick();
        }
        // The first next passes step one. The second, on step two with nothing chosen, reports the
        // missing occupation.
        Ui.tap(plan, R.id.next);
        Ui.tap(plan, R.id.next);
        assertEquals("请选择您的职业", Ui.toast());
        for (int row : new int[]{R.id.re_zhiye, R.id.re_shouru}) {
            Ui.tap(plan, row);
            Ui.pick();
        }
        // The same two taps pass step two, then stop on the empty name of step three.
        Ui.tap(plan, R.id.next);
        Ui.tap(plan, R.id.next);
        assertEquals("请输入您的姓名", Ui.toast());
        Ui.type(plan, R.id.loan_name, "张三");
        Ui.type(plan, R.id.loan_email, "zs@example.com");
        Ui.type(plan, R.id.loan_phone, "13900000006");
        // Name, email and phone are filled but no code yet, so the code is the field reported.
        Ui.tap(plan, R.id.next);
        assertEquals("请输入您的短信验证码", Ui.toast());
        Ui.type(plan, R.id.loan_code, Ui.sms(plan.findViewById(R.id.get_code)));
        Ui.tap(plan, R.id.next);
        assertEquals(View.VISIBLE, plan.findViewById(R.id.re_success).getVisibility());
    }

    @Test
    public void aLoggedInUserAppliesForTheirOwnPhoneWithoutACode() {
        Ui.login();
        OfferActivity plan = Host.start(OfferActivity.class);
        for (int row : new int[]{R.id.re_country, R.id.re_leixing, R.id.loan_danwei, R.id.re_bili}) {
            Ui.tap(plan, row);
            Ui.pick();
        }
        // The price is typed after the four choices, so a single next moves on, since nothing of
        // step one is missing.
        Ui.type(plan, R.id.loan_jiage, "500");
        Ui.tap(plan, R.id.next);
        for (int row : new int[]{R.id.re_zhiye, R.id.re_shouru}) {
            Ui.tap(plan, row);
            Ui.pick();
        }
        Ui.tap(plan, R.id.next);
        assertEquals("13800000000", Ui.text(plan, R.id.loan_phone)); // the account's own phone, no code asked
        Ui.type(plan, R.id.loan_name, "李四");
        Ui.type(plan, R.id.loan_email, "ls@example.com");
        Ui.tap(plan, R.id.next);
        assertEquals(View.VISIBLE, plan.findViewById(R.id.re_success).getVisibility());
        // the answer takes the form's place: the filled form and 提交申请 are left no room
        assertEquals(0, ((View) Ui.laidOut(plan).findViewById(R.id.next).getParent().getParent()).getHeight());
        // The first entry of the stored loan_apply list is expected to hold the name just sent.
        assertEquals("李四", Host.stored("loan_apply").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void matchingLoanExpertsAreListed() {
        MatchingActivity experts = Host.start(MatchingActivity.class, new Intent().putExtra("id", "1"));
        assertEquals(2, Ui.count(experts, R.id.recycler_view)); // the two of that country, each once
    }
}
