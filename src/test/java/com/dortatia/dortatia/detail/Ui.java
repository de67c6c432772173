package com.dortatia.dortatia.detail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.UserSessionUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What a user does on the detail screens: tap, type, read the SMS, log in or out. */
final class Ui {
    private Ui() {
    }

    static void tap(View view) {
        view.performClick();
        Host.settle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** Taps the view that asks for an SMS code and reads the code the SMS gateway (console) got. */
    static String sms(View askCode) {
        Matcher m = Pattern.compile("verification code (\\d+)").matcher(printedBy(askCode));
        return m.find() ? m.group(1) : null;
    }

    /** What the stand-in printed (its SMS gateway is the console) while the view was tapped. */
    static String printedBy(View tapped) {
        PrintStream console = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            tap(tapped);
        } finally {
            System.setOut(console);
        }
        return seen.toString();
    }

    /** Lays the screen out, so that list rows are on it. */
    static <T extends Activity> T laidOut(T a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return a;
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static HouseDetailActivity open(String houseId) {
        return laidOut(Host.start(HouseDetailActivity.class, new Intent().putExtra("house_id", houseId)));
    }

    /** Taps a view of a screen and starts the screen it asks for. */
    static Activity follow(Activity from, int id, Class<? extends Activity> expected) {
        tap(from, id);
        Intent next = Host.nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return laidOut(Host.start(expected, next));
    }

    /** Row i of a list, laid out as on the screen. */
    static View row(View list, int i) {
        int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        list.measure(any, any);
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView r = (RecyclerView) list;
        if (r.findViewHolderForAdapterPosition(i) == null) {
            r.getLayoutManager().scrollToPosition(i);
            r.measure(any, any);
            r.layout(0, 0, r.getMeasuredWidth(), r.getMeasuredHeight());
        }
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    static void login() {
        Host.startServer();
        UserSessionUtil.saveUserInfo(RetroAdapter.getService().passWordLogin("13800000000", "123456", "86")
                .toBlocking().first().getData());
    }

    static void logout() {
        UserSessionUtil.delUserInfo();
    }
}
