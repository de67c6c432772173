package com.dortatia.dortatia.start;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartProbe {
    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        if (v.getVisibility() == View.VISIBLE) System.out.println(ind + v.getClass().getSimpleName() + " " + id + t + (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? " n=" + ((RecyclerView) v).getAdapter().getItemCount() : ""));
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    @Test
    public void probe() {
        SharedPreferencesUtil.putData("local", "cn");
        MainActivity main = Host.start(MainActivity.class);
        for (int id : new int[]{R.id.view_tab_video, R.id.view_tab_user}) {
            main.findViewById(id).performClick();
            Host.settle();
            System.out.println("=========== TAB");
            dump(main.getWindow().getDecorView(), "");
        }
        if (ShadowDialog.getLatestDialog() != null) { System.out.println("DIALOG"); dump(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ""); }
    }
}
