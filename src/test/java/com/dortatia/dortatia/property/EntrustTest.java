package com.dortatia.dortatia.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseEstateEntrustmentActivity;
import com.dortatia.dortatia.activity.home.ManagerActivity;
import com.dortatia.dortatia.activity.home.SelectWeituoActivity;
import com.dortatia.dortatia.activity.home.WeituoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 7: entrust a property (two steps, three photos at least), and the older asset assistant flow. */
@RunWith(RobolectricTestRunner.class)
public class EntrustTest {

    @Before
    public void login() {
        MyPropertyTest.login();
    }

    @Test
    public void entrustingNeedsTheAgreementAndThreePhotos() {
        Intent open = new Intent().putExtra("asset_id", "1").putExtra("type", "rent");
        HouseEstateEntrustmentActivity entrust = Host.start(HouseEstateEntrustmentActivity.class, open);
        ((ViewGroup) entrust.findViewById(R.id.lin_banner)).findViewById(R.id.next).performClick();
        Host.settle();
        ViewGroup step2 = (ViewGroup) entrust.findViewById(R.id.lin_banner2);
        step2.findViewById(R.id.next).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_agreement_service), ShadowToast.getTextOfLatestToast());
        ((CheckBox) entrust.findViewById(R.id.checkbox_pro)).setChecked(true);
        step2.findViewById(R.id.next).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.limit_3pic), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void assetAssistantLeadsToTheOlderEntrustForm() {
        ManagerActivity manager = Host.start(ManagerActivity.class);
        RecyclerView menu = (RecyclerView) manager.findViewById(R.id.recycler_view);
        assertEquals(6, menu.getAdapter().getItemCount());
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent select = Host.nextStarted();
        assertEquals(SelectWeituoActivity.class.getName(), select.getComponent().getClassName());

        SelectWeituoActivity assets = Host.start(SelectWeituoActivity.class, select);
        RecyclerView list = (RecyclerView) assets.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() >= 3);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent form = Host.nextStarted();
        assertEquals(WeituoActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("rent", form.getStringExtra("type"));
    }
}
