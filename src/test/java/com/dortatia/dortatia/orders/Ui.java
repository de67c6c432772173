package com.dortatia.dortatia.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.UserSessionUtil;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What a user does on the screens of this part: tap, type, read the SMS, pick in a picker. */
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

    /** Taps the view that asks for an SMS code and reads the code the SMS gateway (console) got. */
    static String sms(View askCode) {
        PrintStream console = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            tap(askCode);
        } finally {
            System.setOut(console);
        }
        Matcher m = Pattern.compile("verification code (\\d+)").matcher(seen.toString());
        return m.find() ? m.group(1) : null;
    }

    /** Confirms the first row of the picker that is showing. */
    static void pick() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.picker_submit));
    }

    /** Taps the view with this text (or, failing that, starting with it) in the showing dialog. */
    static void tapInDialog(String text) {
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View exact = find(decor, text, true);
        tap(exact != null ? exact : find(decor, text));
    }

    static View find(View v, String text) {
        return find(v, text, false);
    }

    private static View find(View v, String text, boolean exact) {
        if (v instanceof TextView) {
            String shown = ((TextView) v).getText().toString();
            if (exact ? shown.equals(text) : shown.startsWith(text)) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, exact);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Lays the screen out, so that list rows, headers and footers are on it. */
    static Activity laidOut(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return a;
    }

    static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Row i of a list, scrolled to and laid out on the screen. */
    static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static void tapRow(RecyclerView list, int i) {
        tap(row(list, i));
    }

    /** The view with this id in the list's rows, scrolling the list down to it. */
    static View inList(RecyclerView list, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            View found = row == null ? null : row.itemView.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Logs the demo account in, as the login screen would. */
    static void login() {
        Host.startServer();
        UserSessionUtil.saveUserInfo(RetroAdapter.getService().passWordLogin("13800000000", "123456", "86")
                .toBlocking().first().getData());
    }

    static void logout() {
        UserSessionUtil.delUserInfo();
    }

    static String started() {
        android.content.Intent i = Host.nextStarted();
        return i == null ? null : i.getComponent().getShortClassName();
    }
}
