package com.dortatia.dortatia.migrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CourseAcivity;
import com.dortatia.dortatia.activity.MigrateCompanyActivity;
import com.dortatia.dortatia.activity.MigrateDetailActivity;
import com.dortatia.dortatia.activity.MigrateHomeActivity;
import com.dortatia.dortatia.activity.MigrateHotActivity;
import com.dortatia.dortatia.activity.MigrateListActivity;
import com.dortatia.dortatia.activity.PlayerActivity;
import com.dortatia.dortatia.activity.home.InvestActivity;
import com.dortatia.dortatia.activity.home.RankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MigrateTest {

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static Intent next(Class<?> expected) {
        Intent intent = Host.nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theImmigrationHomeShowsItsSections() {
        MigrateHomeActivity home = Host.start(MigrateHomeActivity.class);
        // banners, tab row, modules, video title, videos, lives, articles
        assertEquals(7, count(home.findViewById(R.id.recycler_view)));
    }

    @Test
    public void aSearchIsKeptAndOpensTheFilteredList() {
        MigrateHotActivity hot = Host.start(MigrateHotActivity.class);
        EditText search = hot.findViewById(R.id.search_edit);
        search.setText("悉尼");
        search.requestFocus();
        shadowOf(hot).setCurrentFocus(search); // the field being typed in has the focus
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent list = next(MigrateListActivity.class);
        assertEquals("悉尼", list.getStringExtra("key"));
        MigrateListActivity projects = Host.start(MigrateListActivity.class, list);
        assertTrue(count(projects.findViewById(R.id.recycler_view)) >= 2);
    }

    @Test
    public void theBookingFormRefusesAnEmptyNameOrPhone() {
        MigrateDetailActivity detail = Host.start(MigrateDetailActivity.class,
                new Intent().putExtra("house_id", "1"));
        detail.findViewById(R.id.lin_call).performClick();
        detail.findViewById(R.id.tv_submit).performClick();
        Host.settle();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_dialog_name)).setText("张三");
        detail.findViewById(R.id.tv_submit).performClick();
        Host.settle();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProjectOpensItsCompanyPage() {
        MigrateDetailActivity detail = Host.start(MigrateDetailActivity.class,
                new Intent().putExtra("house_id", "1"));
        detail.findViewById(R.id.re_develop).performClick();
        MigrateCompanyActivity company = Host.start(MigrateCompanyActivity.class, next(MigrateCompanyActivity.class));
        assertEquals(2, ((ViewPager) company.findViewById(R.id.vp_company)).getAdapter().getCount());
    }

    @Test
    public void theCourseListOpensThePlayer() {
        CourseAcivity courses = Host.start(CourseAcivity.class);
        RecyclerView list = courses.findViewById(R.id.recycler_view);
        assertTrue(count(list) >= 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        list.getChildAt(list.getChildCount() - 1).performClick();
        Host.start(PlayerActivity.class, next(PlayerActivity.class));
    }

    @Test
    public void theOverseasHubListsItsSectionsAndRankings() {
        InvestActivity hub = Host.start(InvestActivity.class);
        assertTrue(((LinearLayout) hub.findViewById(R.id.lin_banner)).getChildCount() >= 4);
        RankActivity rank = Host.start(RankActivity.class);
        ViewPager pager = rank.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        View page = rank.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(count(page.findViewById(R.id.recycler_view)) >= 2);
    }
}
