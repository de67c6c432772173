package com.dortatia.dortatia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.MyShootActivity;
import com.dortatia.dortatia.activity.PublishActivity;
import com.dortatia.dortatia.activity.PublishVideoActivity;
import com.dortatia.dortatia.activity.SelectColumnActivity;
import com.dortatia.dortatia.activity.SelectProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    @Test
    public void explore() {
        LiveTest.login();
        PublishVideoActivity camera = Host.start(PublishVideoActivity.class);
        camera.findViewById(R.id.tv_record).performClick();
        camera.findViewById(R.id.tv_record).performClick();
        PublishActivity publish = Host.start(PublishActivity.class, Host.nextStarted());
        System.out.println("UPLO " + ((TextView) publish.findViewById(R.id.tv_uplo)).getText() + " err " + publish.findViewById(R.id.net_error_panel).getVisibility());
        publish.findViewById(R.id.re_select_project).performClick();
        Intent req = Host.nextStarted();
        System.out.println("REQ " + req);
        SelectProjectActivity sp = Host.start(SelectProjectActivity.class, req);
        RecyclerView hot = sp.findViewById(R.id.recycler_view_hot);
        System.out.println("HOT " + hot.getAdapter().getItemCount());
        hot.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        hot.layout(0, 0, 480, 1600);
        hot.getChildAt(0).performClick();
        System.out.println("RES " + shadowOf(sp).getResultCode() + " " + shadowOf(sp).getResultIntent().getExtras());
        shadowOf(publish).receiveResult(req, shadowOf(sp).getResultCode(), shadowOf(sp).getResultIntent());
        System.out.println("PROJ " + ((TextView) publish.findViewById(R.id.tv_project)).getText());
        publish.findViewById(R.id.re_select_column).performClick();
        req = Host.nextStarted();
        SelectColumnActivity sc = Host.start(SelectColumnActivity.class, req);
        RecyclerView cols = sc.findViewById(R.id.recycler_view);
        System.out.println("COLS " + cols.getAdapter().getItemCount());
        cols.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        cols.layout(0, 0, 480, 1600);
        cols.getChildAt(0).performClick();
        shadowOf(publish).receiveResult(req, shadowOf(sc).getResultCode(), shadowOf(sc).getResultIntent());
        System.out.println("COL " + ((TextView) publish.findViewById(R.id.tv_column)).getText());
        ((EditText) publish.findViewById(R.id.et_content)).setText("悉尼海港边的新公寓");
        publish.findViewById(R.id.tv_publish).performClick();
        Host.settle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("POP " + pop + " toast " + ShadowToast.getTextOfLatestToast());
        if (pop != null) {
            pop.getContentView().findViewById(R.id.tv_got).performClick();
            System.out.println("NEXT " + Host.nextStarted());
        }
    }
}
