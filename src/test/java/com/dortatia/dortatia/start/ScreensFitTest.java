package com.dortatia.dortatia.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommentHouseActivity;
import com.dortatia.dortatia.activity.CountryChannelActivity;
import com.dortatia.dortatia.activity.EntrustActivity;
import com.dortatia.dortatia.activity.EntrustmentCheckingActivity;
import com.dortatia.dortatia.activity.HousePropertyAddActivity;
import com.dortatia.dortatia.activity.HousePropertyNotEntrustmentActivity;
import com.dortatia.dortatia.activity.IndexActivity;
import com.dortatia.dortatia.activity.LayoutDetailActivity;
import com.dortatia.dortatia.activity.LiveActivity;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.activity.MigrateCompanyActivity;
import com.dortatia.dortatia.activity.MigrateDetailActivity;
import com.dortatia.dortatia.activity.MigrateHomeActivity;
import com.dortatia.dortatia.activity.MigrateListActivity;
import com.dortatia.dortatia.activity.MyShootActivity;
import com.dortatia.dortatia.activity.OnlineSignPropertyActivity;
import com.dortatia.dortatia.activity.OrderDetailActivity;
import com.dortatia.dortatia.activity.ProjectActivity;
import com.dortatia.dortatia.activity.PropertyListActivity;
import com.dortatia.dortatia.activity.ReservationsActivity;
import com.dortatia.dortatia.activity.TrusteeshipActivity;
import com.dortatia.dortatia.activity.UpCertificateActivity;
import com.dortatia.dortatia.activity.home.DataActivity;
import com.dortatia.dortatia.activity.home.DepositApplyActivity;
import com.dortatia.dortatia.activity.home.FangActivity;
import com.dortatia.dortatia.activity.home.FeedbackActivity;
import com.dortatia.dortatia.activity.home.FillOrderActivity;
import com.dortatia.dortatia.activity.home.FindHouseActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.HouseEstateEntrustmentActivity;
import com.dortatia.dortatia.activity.home.HouseListActivity;
import com.dortatia.dortatia.activity.home.HouseOrderActivity;
import com.dortatia.dortatia.activity.home.IdentificationActivity;
import com.dortatia.dortatia.activity.home.InvestActivity;
import com.dortatia.dortatia.activity.home.LoanActivity;
import com.dortatia.dortatia.activity.home.ModifyActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.activity.home.OfferActivity;
import com.dortatia.dortatia.activity.home.PayActivity;
import com.dortatia.dortatia.activity.home.ReitsDetailActivity;
import com.dortatia.dortatia.activity.home.SchoolActivity;
import com.dortatia.dortatia.activity.home.ScoreSetActivity;
import com.dortatia.dortatia.activity.home.SearchActivity;
import com.dortatia.dortatia.activity.home.SetActivity;
import com.dortatia.dortatia.activity.home.ToolsActivity;
import com.dortatia.dortatia.activity.home.VideoActivity;
import com.dortatia.dortatia.activity.home.VideoDetailActivity;
import com.dortatia.dortatia.activity.user.GetBackPasswordActivity;
import com.dortatia.dortatia.activity.user.MessageActivity;
import com.dortatia.dortatia.activity.user.RegisterActivity;
import com.dortatia.dortatia.base.ContentApplication;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The jobs' screens, laid out in a phone's window (1080x1920 px, xxhdpi) with the stand-in's data:
 * each view that a job reads or taps (a text, a field, a list, a view with a click) has room and
 * lies on the window or in a parent that the user scrolls to it (a scroll view inside another
 * scrolls only if it scrolls nested: else a drag scrolls the outer one), and not under a list whose
 * rows fill more than their scroll view shows (reached only past a page of rows); a toolbar that goes
 * back on its navigation click shows an icon, a tapped view (or a radio or box) shows its word or an
 * image, a field shows a hint, and a text draws its word at a readable size (9sp at least) in a line's height
 * at least (not squeezed, as the last row of a card too high for its pager page), and not right after a text
 * drawn with the same word (one bar's words shown twice); a list's
 * row (an empty list's view too) shows a word or image, and a side-by-side list's row is narrower than
 * the list; scrolled to its end, a content list that does not
 * scroll itself has shown each of its rows; a bottom bar's actions lie on the window at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // a phone's fonts: texts as high as they draw
public class ScreensFitTest {

    private final Set<String> faults = new LinkedHashSet<>();

    @Test
    public void jobsScreensGiveWhatTheJobsReadAndTapRoom() throws Exception {
        Host.startServer();
        UserSessionUtil.saveUserInfo(RetroAdapter.getService()
                .passWordLogin("13800000000", "123456", "86").toBlocking().first().getData());
        MainActivity main = Host.start(MainActivity.class);
        for (int tab : new int[]{R.id.view_tab_home, R.id.view_tab_video, R.id.view_tab_discover,
                R.id.view_tab_im, R.id.view_tab_user}) {
            main.findViewById(tab).performClick();
            Host.settle();
            check(main, "MainActivity/" + name(main.findViewById(tab)));
        }
        start(IndexActivity.class, new Intent());
        start(HouseListActivity.class, new Intent());
        start(PropertyListActivity.class, new Intent());
        start(SearchActivity.class, new Intent());
        start(FindHouseActivity.class, new Intent());
        start(FangActivity.class, new Intent());
        start(CountryChannelActivity.class, with("id", "1"));
        start(DataActivity.class, with("country_id", "1"));
        follow(start(HouseDetailActivity.class, with("house_id", "1"), R.id.lin_fav, R.id.lin_zixun, R.id.lin_call), R.id.re_layout);
        start(CommentHouseActivity.class, with("house_id", "1"));
        follow(follow(Host.start(HouseDetailActivity.class, with("house_id", "1")), R.id.tv_detail_taxes), R.id.re_v3);
        start(LayoutDetailActivity.class, with("house_id", "1").putExtra("room_id", "5"), R.id.lin_zixun, R.id.lin_call);
        start(VideoDetailActivity.class, with("house_id", "1"));
        start(NewsDetailActivity.class, with("id", "1"), R.id.send_cmt);
        start(VideoActivity.class, new Intent());
        start(LiveActivity.class, new Intent());
        page(start(ProjectActivity.class, new Intent()), R.id.view_page, 2);   // 美国: no review yet
        start(SchoolActivity.class, new Intent());
        page(start(MyShootActivity.class, with("passport_id", "")), R.id.vp_pin, 1);   // one's own articles: none yet
        start(MigrateHomeActivity.class, new Intent());
        start(MigrateListActivity.class, new Intent());
        start(MigrateDetailActivity.class, with("house_id", "1"), R.id.lin_zixun, R.id.lin_call);
        start(MigrateCompanyActivity.class, with("passport_id", "1"), R.id.lin_zixun, R.id.lin_call);
        start(TrusteeshipActivity.class, new Intent());
        start(HousePropertyNotEntrustmentActivity.class,
                HousePropertyNotEntrustmentActivity.newIntent(RuntimeEnvironment.getApplication(), "1"));
        start(EntrustActivity.class,
                EntrustActivity.newIntent(RuntimeEnvironment.getApplication(), "1", "1", 0, "13800000001"), R.id.ll_rent, R.id.ll_call);
        start(HouseEstateEntrustmentActivity.class, with("asset_id", "1").putExtra("type", "rent"));
        start(ReservationsActivity.class, with("order_id", "1"));
        start(OrderDetailActivity.class, OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1"));
        page(start(HouseOrderActivity.class, new Intent()), R.id.viewpager, 1);   // 招租: no order at this stage
        start(LoanActivity.class, new Intent(), R.id.re_loan);
        start(InvestActivity.class, new Intent());
        start(ReitsDetailActivity.class, new Intent());
        start(ToolsActivity.class, new Intent());
        start(MessageActivity.class, new Intent());
        start(P2PMessageActivity.class, with(P2PMessageActivity.EXTRA_ACCOUNT, "2"));
        start(SetActivity.class, new Intent());
        start(FeedbackActivity.class, new Intent());
        // the forms and buttons of orders, loans, REITs, deposits, property, settings and account
        start(FillOrderActivity.class, with("house_id", "1"));
        start(PayActivity.class, with("order_no", "1").putExtra("token", ContentApplication.getInstance().getUserToken()));
        start(IdentificationActivity.class, new Intent());
        start(OfferActivity.class, new Intent());
        follow(Host.start(ReitsDetailActivity.class, new Intent()), R.id.re_purchase);
        start(DepositApplyActivity.class, with("id", "1"));
        start(EntrustmentCheckingActivity.class, with("order_id", "1"));
        start(OnlineSignPropertyActivity.class, OnlineSignPropertyActivity.newIntent(RuntimeEnvironment.getApplication(), "1"));
        start(UpCertificateActivity.class, with("order_id", "1").putExtra("flow_id", "1"));
        start(HousePropertyAddActivity.class, new Intent());
        start(ScoreSetActivity.class, new Intent());
        start(ModifyActivity.class, new Intent().putExtra("type", 1));
        start(GetBackPasswordActivity.class, new Intent());
        start(LoginActivity.class, new Intent());
        start(RegisterActivity.class, new Intent());
        SharedPreferencesUtil.putData("local", "cn");   // the house tab's map and bars in the cn locale
        MainActivity cn = Host.start(MainActivity.class);
        cn.findViewById(R.id.view_tab_video).performClick();
        Host.settle();
        check(cn, "MainActivity/房源 cn");
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static Intent with(String key, String value) {
        return new Intent().putExtra(key, value);
    }

    /** Starts a screen and checks it; a bottom bar's actions (bar) lie on the window at once, before any scrolling. */
    private <T extends Activity> T start(Class<T> screen, Intent intent, int... bar) {
        T activity = Host.start(screen, intent);
        layOut(activity.getWindow().getDecorView());
        for (int id : bar) {
            View action = activity.findViewById(id);
            int[] at = new int[2];
            action.getLocationInWindow(at);
            if (!action.isShown() || action.getHeight() <= 0 || at[1] + action.getHeight() > action.getRootView().getHeight()) {
                faults.add(screen.getSimpleName() + ": " + name(action) + " is not on the window at once (a bottom bar's action)");
            }
        }
        check(activity, screen.getSimpleName());
        return activity;
    }

    /** Turns a screen's pager to a page and checks the screen there. */
    private void page(Activity activity, int pager, int page) {
        ((ViewPager) activity.findViewById(pager)).setCurrentItem(page);
        Host.settle();
        check(activity, activity.getClass().getSimpleName() + "/page " + page);
    }

    /** Taps a view of a screen and starts the screen that it asks for. */
    private Activity follow(Activity from, int id) throws ClassNotFoundException {
        from.findViewById(id).performClick();
        Host.settle();
        Intent next = Host.nextStarted();
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Lays the screen out in the phone's window and notes what on it can't be read or tapped. */
    private void check(Activity activity, String screen) {
        View decor = activity.getWindow().getDecorView();
        layOut(decor);
        walk(decor, screen);
        scrollToEnd(decor);
        layOut(decor);
        rowsShown(decor, screen);
    }

    private static void layOut(View decor) {
        DisplayMetrics phone = decor.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(phone.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(phone.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, phone.widthPixels, phone.heightPixels);
    }

    /** Scrolls each scroll view of the screen that the user scrolls to its end, as a user reading it through would. */
    private static void scrollToEnd(View view) {
        if ((view instanceof ScrollView || view instanceof NestedScrollView) && scrolled(view)) {
            view.scrollTo(0, ((ViewGroup) view).getChildAt(0).getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollToEnd(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Notes a content list that does not scroll itself and lays out, within reach, fewer rows than it holds. */
    private void rowsShown(View view, String screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView && readOrTapped(view)) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.LayoutManager manager = list.getLayoutManager();
            int shown = 0;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                shown += row.getHeight() > 0 && reachable(row) ? 1 : 0;
            }
            int rows = list.getAdapter().getItemCount();
            if (manager != null && !manager.canScrollVertically() && !manager.canScrollHorizontally() && shown < rows) {
                faults.add(screen + ": " + name(view) + " shows " + shown + " of its " + rows + " rows");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rowsShown(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }

    private void walk(View view, String screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Toolbar && backWithoutIcon((Toolbar) view)) {
            faults.add(screen + ": " + name(view) + " goes back but shows no icon");
        }
        if (readOrTapped(view)) {
            String fault = view.getWidth() <= 0 || view.getHeight() <= 0 ? "has no room"
                    : !reachable(view) ? "is out of reach" : pastRows(view);
            if (fault != null) {
                faults.add(screen + ": " + name(view) + " " + fault);
            }
        }
        if (view instanceof TextView && !shown(((TextView) view).getText()).isEmpty()
                && ((TextView) view).getTextSize() < 9 * view.getResources().getDisplayMetrics().scaledDensity) {
            faults.add(screen + ": " + name(view) + " draws its word too small to read");
        }
        if (view instanceof TextView && !shown(((TextView) view).getText()).isEmpty() && view.getHeight() > 0
                && view.getHeight() < ((TextView) view).getLineHeight()) {
            faults.add(screen + ": " + name(view) + " is squeezed: " + view.getHeight() + " px of a line's " + ((TextView) view).getLineHeight());
        }
        if (blank(view)) {
            faults.add(screen + ": " + name(view) + (view instanceof EditText ? " shows no hint" : " shows no word or image"));
        }
        if (view.getParent() instanceof RecyclerView && !showsSomething(view)) {   // an empty list's view too
            faults.add(screen + ": a row of " + name((View) view.getParent()) + " shows no word or image");
        }
        if (view instanceof RecyclerView && acrossFilled((RecyclerView) view)) {
            faults.add(screen + ": " + name(view) + "'s rows lie side by side, each as wide as the list: the next is off it");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            String before = "";
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                walk(child, screen);
                String word = child instanceof TextView && drawn(child) ? shown(((TextView) child).getText()) : "";
                if (!word.isEmpty() && word.equals(before) && !(view instanceof RecyclerView || view instanceof AbsListView)) {
                    faults.add(screen + ": " + name(child) + " shows \"" + word + "\" again, right after the same word");
                }
                before = child.getVisibility() == View.GONE ? before : word;
            }
        }
    }

    /** Shown and not faded out: the view and each view that holds it are visible and not wholly see-through. */
    private static boolean drawn(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE || v.getAlpha() <= 0f) {
                return false;
            }
        }
        return true;
    }

    /** A side-by-side list of rows (not a pager's pages, which snap) whose first row is as wide as the list. */
    private static boolean acrossFilled(RecyclerView list) {
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        return manager != null && manager.canScrollHorizontally() && list.getOnFlingListener() == null && list.getAdapter().getItemCount() > 1
                && list.getChildCount() > 0 && list.getChildAt(0).getWidth() >= list.getWidth();
    }

    private static boolean readOrTapped(View view) {
        if (view.hasOnClickListeners() || view instanceof EditText) {
            return true;
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim().length() > 0;
        }
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return adapter != null && adapter.getItemCount() > 0;
        }
        return view instanceof AbsListView && ((AbsListView) view).getCount() > 0;
    }

    /** A field without a hint, or a tapped view (a radio or box too) that shows no word or image in itself or its children. */
    private static boolean blank(View view) {
        if (view instanceof EditText) {
            return shown(((EditText) view).getHint()).isEmpty();
        }
        if (view instanceof CompoundButton) {
            return shown(((TextView) view).getText()).isEmpty();
        }
        return view.hasOnClickListeners() && !showsSomething(view);
    }

    private static boolean showsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            for (Drawable icon : text.getCompoundDrawables()) {
                if (icon != null) {
                    return true;
                }
            }
            return !shown(text.getText()).isEmpty() || !shown(text.getHint()).isEmpty();
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                || view.getBackground() != null && !(view.getBackground() instanceof ColorDrawable)) {
            return true;   // its picture, or a picture as its background (a map's zoom buttons, a pager's dots)
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsSomething(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String shown(CharSequence text) {
        return text == null ? "" : text.toString().trim();
    }

    /** Whether some of the view's height lies on the window, or in a parent that the user scrolls down to it. */
    private static boolean reachable(View view) {
        int top = 0;
        int bottom = view.getHeight();
        View child = view;
        while (child.getParent() instanceof View) {
            View parent = (View) child.getParent();
            top += child.getTop() - parent.getScrollY();
            bottom += child.getTop() - parent.getScrollY();
            if (scrollsDown(parent) && scrolled(parent)) {
                top = 0;
                bottom = parent.getHeight();
            }
            top = Math.max(top, 0);
            bottom = Math.min(bottom, parent.getHeight());
            if (top >= bottom) {
                return false;
            }
            child = parent;
        }
        return true;
    }

    private static boolean scrollsDown(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView.LayoutManager manager = ((RecyclerView) view).getLayoutManager();
            return manager != null && manager.canScrollVertically();
        }
        // a pull-to-refresh layout is pulled down to its header
        return view instanceof ScrollView || view instanceof NestedScrollView || view instanceof AbsListView
                || view instanceof WebView || view instanceof SmartRefreshLayout;
    }

    /**
     * Whether a drag scrolls the view: it lies in no other view that scrolls, or it scrolls nested (it scrolls
     * first); a pull-to-refresh layout, which only pulls its header down, takes no drag from what it holds.
     */
    private static boolean scrolled(View view) {
        for (View up = view; up.getParent() instanceof View && !(view instanceof SmartRefreshLayout); ) {
            up = (View) up.getParent();
            if (scrollsDown(up) && !(up instanceof SmartRefreshLayout)) {
                return view.isNestedScrollingEnabled();
            }
        }
        return true;
    }

    /** Notes a list in the view's scroll view, over the view, whose rows fill more than the scroll view shows; or null. */
    private static String pastRows(View view) {
        for (View up = view; up.getParent() instanceof View; ) {
            up = (View) up.getParent();
            if (scrollsDown(up) && scrolled(up)) {
                View rows = listOver(up, up, view);
                return rows == null ? null : "lies past a page of " + name(rows) + "'s rows";
            }
        }
        return null;
    }

    private static View listOver(View in, View scroller, View view) {
        if (in == view || in.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (in != scroller && (in instanceof RecyclerView || in instanceof AbsListView) && in.getHeight() > scroller.getHeight()) {
            return readOrTapped(in) && top(in, scroller) + in.getHeight() <= top(view, scroller) ? in : null;
        }
        for (int i = 0; in instanceof ViewGroup && i < ((ViewGroup) in).getChildCount(); i++) {
            View list = listOver(((ViewGroup) in).getChildAt(i), scroller, view);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The view's top in an ancestor's content. */
    private static int top(View view, View ancestor) {
        int top = 0;
        for (View v = view; v != ancestor && v.getParent() instanceof View; v = (View) v.getParent()) {
            top += v.getTop() - (v == view ? 0 : v.getScrollY());
        }
        return top;
    }

    /** A navigation click without an icon: the toolbar keeps its navigation button out of sight. */
    private static boolean backWithoutIcon(Toolbar toolbar) {
        try {
            Field field = Toolbar.class.getDeclaredField("mNavButtonView");
            field.setAccessible(true);
            View button = (View) field.get(toolbar);
            return button != null && button.hasOnClickListeners() && button.getParent() != toolbar;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String name(View view) {
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                // an id made at run time
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + text;
    }
}
