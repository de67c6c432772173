/*
 * Tests the floor plan list of a house, one plan's detail with its cost tables, and booking an
 * agent from it. The screens are reached by following taps: Ui.follow checks that the expected
 * screen was started and then starts it laid out. It also tests a plan row with no feature tags,
 * the plan count on the house page, and the error panel shown when the list cannot be fetched.
 */
package com.dortatia.dortatia.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.AllLayoutActivity;
import com.dortatia.dortatia.activity.LayoutDetailActivity;
import com.dortatia.dortatia.activity.home.ReservationStateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The floor plans (by type), one plan's cost tables, and booking an agent from it. */
@RunWith(RobolectricTestRunner.class)
public class LayoutTest {

    @Test
    public void floorPlansOnePlansCostsAndBookingAnAgent() {
        Ui.login();
        // Follows the house's layout row to the plan list. The login made before it lets the later
        // agent booking skip the code.
        AllLayoutActivity plans = (AllLayoutActivity) Ui.follow(Ui.open("1"), R.id.re_layout, AllLayoutActivity.class);
        RecyclerView list = (RecyclerView) plans.findViewById(R.id.recycler_view);
        assertTrue(Ui.count(list) >= 2);
        // The type tabs are the first child of the first row's search_tips. The third tab filters
        // the list, and row 1 of the filtered list is the plan with room_id "5".
        ViewGroup tabs = (ViewGroup) ((ViewGroup) Ui.row(list, 0).findViewById(R.id.search_tips)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        Ui.tap(tabs.getChildAt(2).findViewById(R.id.text));
        Ui.tap(Ui.row(list, 1));
        Intent one = Host.nextStarted();
        assertEquals(LayoutDetailActivity.class.getName(), one.getComponent().getClassName());
        assertEquals("5", one.getStringExtra("room_id"));

        // Laying the plan page out makes the rows of the trade table exist, so at least two can be
        // counted.
        LayoutDetailActivity plan = Ui.laidOut(Host.start(LayoutDetailActivity.class, one));
        assertEquals("C1户型 三室两厅", Ui.text(plan, R.id.tv_name));
        assertTrue(((ViewGroup) plan.findViewById(R.id.lin_trade)).getChildCount() >= 2);
        // radio2 switches the price shown to the one read from tv_trade_price.
        Ui.tap(plan, R.id.radio2);
        assertEquals("¥2,840,448", Ui.text(plan, R.id.tv_trade_price));
        // lin_zixun opens the same booking dialog as the house page. Signed in, a name and an
        // email are enough.
        Ui.tap(plan, R.id.lin_zixun);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.TextView) dialog.findViewById(R.id.et_name)).setText("张三");
        ((android.widget.TextView) dialog.findViewById(R.id.et_email)).setText("zs@example.com");
        Ui.tap(dialog.findViewById(R.id.submit));
        assertEquals(ReservationStateActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPlanWithoutFeatureTagsStillShowsItsPropertyType() {
        // 伦敦泰晤士河畔公寓's A户型 has no feature tags; its property type is 公寓
        AllLayoutActivity plans = Ui.laidOut(Host.start(AllLayoutActivity.class, new Intent().putExtra("house_id", "3")));
        // Row 1 is house 3's A户型. With no feature tags, lin_type holds a single entry, the
        // property type.
        ViewGroup types = (ViewGroup) Ui.row(plans.findViewById(R.id.recycler_view), 1).findViewById(R.id.lin_type);
        assertEquals(1, types.getChildCount());
        assertEquals("公寓", ((TextView) types.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void aHouseCountsAllItsFloorPlans() {
        // 悉尼海港公寓's 全部户型: A1, A2, B1, B2, C1, C2
        assertEquals(Ui.str(R.string.unit_introduction) + "(6)", Ui.text(Ui.open("1"), R.id.tv_layout));
    }

    @Test
    public void floorPlansThatCannotBeFetchedShowTheErrorPanel() {
        // With the server not answering, the list shows the error panel and hides the loading
        // view.
        AllLayoutActivity plans = Host.offline(() -> Host.start(AllLayoutActivity.class, new Intent().putExtra("house_id", "1")));
        assertEquals(View.VISIBLE, plans.findViewById(R.id.net_error_panel).getVisibility());
        assertEquals(View.GONE, plans.findViewById(R.id.loading_layout).getVisibility());
    }
}
