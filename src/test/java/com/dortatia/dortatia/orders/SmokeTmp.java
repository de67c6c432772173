package com.dortatia.dortatia.orders;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dortatia.dortatia.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTmp {
    static void dump(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb);
    }
    @Test
    public void all() throws Exception {
        String[] names = System.getenv("SCREENS").split(",");
        for (String n : names) {
            if (n.isEmpty()) continue;
            try {
                Activity a = Host.start((Class<Activity>) Class.forName("com.dortatia.dortatia.activity." + n));
                StringBuilder sb = new StringBuilder();
                dump(a.getWindow().getDecorView(), sb);
                System.out.println("SCREEN " + n + ": " + sb);
            } catch (Throwable t) {
                System.out.println("SCREEN " + n + " FAILED: " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
