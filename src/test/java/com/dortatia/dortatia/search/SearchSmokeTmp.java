package com.dortatia.dortatia.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dortatia.dortatia.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchSmokeTmp {
    static void dump(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof RecyclerView) sb.append("[RV " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "?") + " n=" + (((RecyclerView) v).getAdapter() == null ? -1 : ((RecyclerView) v).getAdapter().getItemCount()) + "] ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb);
    }
    static Intent i(String... kv) { Intent in = new Intent(); for (int k = 0; k < kv.length; k += 2) in.putExtra(kv[k], kv[k + 1]); return in; }
    @Test
    public void all() throws Exception {
        Object[][] screens = {
            {"activity.PropertyListActivity", i()},
            {"activity.FilterActivity", i()},
            {"activity.HotDestinationActivity", i()},
            {"activity.SearchDestinationActivity", i()},
            {"activity.DestinationSearhActivity", i()},
            {"activity.CountryChannelActivity", i("id", "1")},
            {"activity.CityChannelActivity", i("id", "1")},
            {"activity.MicroClassActivity", i("id", "1", "name", "x", "type", "1")},
            {"activity.MoreActivity", i()},
            {"activity.MarketOpenActivity", i()},
            {"activity.MapHouseActivity", i()},
            {"activity.home.SearchActivity", i()},
            {"activity.home.MapPropertyActivity", i()},
            {"activity.home.MapSearchActivity", i()},
            {"activity.home.MapActivity", i("house_id", "1", "lat", "1.3", "lng", "103.8", "house_name", "h")},
            {"activity.home.HouseListActivity", i()},
            {"activity.home.FangActivity", i()},
            {"activity.home.FindHouseActivity", i()},
            {"activity.home.ZhaofangActivity", i()},
            {"activity.home.DataActivity", i("country_id", "1")},
            {"activity.home.HotCityActivity", i("country_id", "1")},
            {"activity.home.CityDataActivity", i("city_id", "1")},
            {"activity.home.HouseSearchSubscribeActivity", i("id", "1")},
            {"activity.home.NewSubscriptionsActivity", i()},
            {"activity.home.MyFootprintActivity", i()},
            {"activity.home.MySubscriptionsActivity", i()},
        };
        String only = System.getenv("ONLY");
        for (Object[] s : screens) {
            String n = (String) s[0];
            if (only != null && !n.contains(only)) continue;
            try {
                @SuppressWarnings("unchecked") Class<Activity> c = (Class<Activity>) Class.forName("com.dortatia.dortatia." + n);
                Activity a = Host.start(c, (Intent) s[1]);
                StringBuilder sb = new StringBuilder();
                dump(a.getWindow().getDecorView(), sb);
                String t = sb.toString();
                System.out.println("OK   " + n + " toast=" + ShadowToast.getTextOfLatestToast() + " :: " + (t.length() > 600 ? t.substring(0, 600) : t));
            } catch (Throwable e) {
                Throwable r = e; while (r.getCause() != null && r.getCause() != r) r = r.getCause();
                StackTraceElement at = null; for (StackTraceElement el : r.getStackTrace()) if (el.getClassName().startsWith("com.dortatia")) { at = el; break; }
                System.out.println("FAIL " + n + " :: " + r + " at " + at); if (System.getenv("TRACE") != null) r.printStackTrace(System.out);
            }
        }
    }
}
