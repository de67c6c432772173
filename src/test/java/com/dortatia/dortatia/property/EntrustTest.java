/*
 * Robolectric tests of the entrust screens (a two-step form per property and the older asset
 * assistant form), run against the server that MyPropertyTest.login starts and logs into before
 * each test. Each test starts a screen with Host.start, then fills and clicks its views. It waits
 * with Host.settle after each click, takes the intent the screen asked for from Host.nextStarted
 * and builds the next screen from that intent. Results are checked on view texts, toasts, the
 * intent's extras, or the request bodies Host.stored returns. submitForRent holds the fixed order
 * the form needs: rent, first next, three photos, agreement, second next.
 */
package com.dortatia.dortatia.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dortatia.dortatia.Gallery;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.EntrustActivity;
import com.dortatia.dortatia.activity.EntrustProcessDetailActivity;
import com.dortatia.dortatia.activity.TrusteeshipActivity;
import com.dortatia.dortatia.activity.home.DortatiaManagerActivity;
import com.dortatia.dortatia.activity.home.EntrustmentStateActivity;
import com.dortatia.dortatia.activity.home.HouseEstateEntrustmentActivity;
import com.dortatia.dortatia.activity.home.ManagerActivity;
import com.dortatia.dortatia.activity.home.SelectWeituoActivity;
import com.dortatia.dortatia.activity.home.WeituoActivity;
import com.dortatia.dortatia.activity.home.WeituoStatus;
import com.dortatia.dortatia.model.FangcStateData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Entrust a property (two steps, three photos at least), and the older asset assistant flow. */
@RunWith(RobolectricTestRunner.class)
public class EntrustTest {

    /**
     * Every test starts logged in as the demo account; assetAssistantPagesWaitForItsData undoes
     * this with delUserInfo before it starts its screen.
     */
    @Before
    public void login() {
        MyPropertyTest.login();
    }

    /**
     * The second step checks the agreement before the photos: without the checkbox the agreement
     * toast shows, and once it is ticked the photo limit toast shows, since no photo was uploaded.
     */
    @Test
    public void entrustingNeedsTheAgreementAndThreePhotos() {
        Intent open = new Intent().putExtra("asset_id", "1").putExtra("type", "rent");
        HouseEstateEntrustmentActivity entrust = Host.start(HouseEstateEntrustmentActivity.class, open);
        ((ViewGroup) entrust.findViewById(R.id.lin_banner)).findViewById(R.id.next).performClick();
        // The first next swaps to the lin_banner2 step, whose own next button is the one clicked
        // below.
        Host.settle();
        ViewGroup step2 = (ViewGroup) entrust.findViewById(R.id.lin_banner2);
        step2.findViewById(R.id.next).performClick();
        Host.settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_agreement_service), ShadowToast.getTextOfLatestToast());
        ((CheckBox) entrust.findViewById(R.id.checkbox_pro)).setChecked(true);
        step2.findViewById(R.id.next).performClick();
        Host.settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.limit_3pic), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entrustForRentWithThreeUploadedPhotosThenTheStateScreen() throws Exception {
        HouseEstateEntrustmentActivity entrust = Host.start(HouseEstateEntrustmentActivity.class,
                new Intent().putExtra("asset_id", "1").putExtra("type", "rent"));
        ((TextView) entrust.findViewById(R.id.house_rent)).setText("3000");
        ((ViewGroup) entrust.findViewById(R.id.lin_banner)).findViewById(R.id.next).performClick();
        Host.settle();
        // The cells are counted before the upload, so the check holds whatever the adapter starts
        // with: a list of 1 cell must hold 4 after three photos.
        int cells = ((RecyclerView) entrust.findViewById(R.id.recycler_view1)).getAdapter().getItemCount();
        Gallery.uploadThreePhotos(entrust, R.id.recycler_view1);
        assertEquals(cells + 3, ((RecyclerView) entrust.findViewById(R.id.recycler_view1)).getAdapter().getItemCount());

        ((CheckBox) entrust.findViewById(R.id.checkbox_pro)).setChecked(true);
        ((ViewGroup) entrust.findViewById(R.id.lin_banner2)).findViewById(R.id.next).performClick();
        Host.settle();
        // A started screen is only recorded as an intent, so the state screen is built from that
        // intent to read what the form sent to it.
        Intent state = Host.nextStarted();
        assertEquals(EntrustmentStateActivity.class.getName(), state.getComponent().getClassName());
        EntrustmentStateActivity done = Host.start(EntrustmentStateActivity.class, state);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.success_rent),
                ((TextView) done.findViewById(R.id.status_txt)).getText().toString());
        // The address comes from asset 1's data on the server, not from anything typed here.
        assertEquals("悉尼中心区第1街10号", ((TextView) done.findViewById(R.id.succ_location)).getText().toString());
        // The rent typed on step one, shown after a label and a colon, so only the tail of the
        // text is matched.
        assertTrue(((TextView) done.findViewById(R.id.succ_rent)).getText().toString().contains(": 3000"));
    }

    @Test
    public void aPropertyEntrustedForRentReadsAsEntrustedOnMyProperties() throws Exception {
        java.util.Map<String, String> add = new java.util.HashMap<>();
        // Key and value pairs, flat: each even index is a field name and the index after it is
        // that field's value, so the array needs an even length.
        String[] fields = {"country_id", "1", "state_id", "1", "city_id", "1", "house_type", "1", "house_name", "海湾小筑",
                "house_state", "1", "amount", "800000", "amount_type", "1", "size", "90", "size_type", "1", "tenement", "6", "bed", "2", "hall", "1"};
        for (int i = 0; i < fields.length; i += 2) add.put(fields[i], fields[i + 1]);
        // The property is created through the API directly, blocking for the first answer, and its
        // id is kept to check the extras the card later sends.
        String asset = RetroAdapter.getService().uploadHousePropertyInfo(add).toBlocking().first().getData().getId();
        Host.start(TrusteeshipActivity.class).findViewById(R.id.tv_rent).performClick();   // the new property's card: 去出租
        HouseEstateEntrustmentActivity entrust = Host.start(HouseEstateEntrustmentActivity.class, Host.nextStarted());
        ((TextView) entrust.findViewById(R.id.address_detail)).setText("悉尼海湾路8号");
        submitForRent(entrust, "2500");
        // The booking id is read from the FangcStateData passed as "bean" to the state screen, to
        // match it with the one the property card sends.
        String booking = ((FangcStateData) Host.nextStarted().getSerializableExtra("bean")).getBooking_id();

        // The name's text view is found, then its parents are climbed to the card root cd_item, so
        // the name must lie inside such a card.
        View card = PropertyStepsTest.find(Host.start(TrusteeshipActivity.class).getWindow().getDecorView(), "海湾小筑");
        while (card.getId() != R.id.cd_item) card = (View) card.getParent();
        // A rent entrust just submitted moves the card's status text to 委托中.
        assertEquals("委托中", ((TextView) card.findViewById(R.id.tv_status)).getText().toString());
        card.performClick();
        Intent opened = Host.nextStarted();
        // Tapping the card opens the entrust progress screen for this property and this booking,
        // not the not-entrusted page.
        assertEquals(EntrustActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(asset, opened.getStringExtra("asset_id"));
        assertEquals(booking, opened.getStringExtra("booking_id"));
        // its progress page: the entrust under review, its first step done
        EntrustActivity page = Host.start(EntrustActivity.class, opened);
        assertEquals("委托", ((TextView) page.findViewById(R.id.tv_process_des)).getText().toString());
        assertTrue(PropertyStepsTest.find(page.getWindow().getDecorView(), "提交委托") != null);
    }

    @Test
    public void aPropertyMidPurchaseKeepsItsStepsOnMyPropertiesWhenEntrusted() throws Exception {
        // Asset 2 is mid-purchase, so its card also carries purchase steps that the entrust must
        // not replace.
        HouseEstateEntrustmentActivity entrust = Host.start(HouseEstateEntrustmentActivity.class,
                new Intent().putExtra("asset_id", "2").putExtra("type", "rent"));   // 墨尔本花园别墅, 交易中
        submitForRent(entrust, "3000");
        assertEquals(EntrustmentStateActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        View card = PropertyStepsTest.find(Host.start(TrusteeshipActivity.class).getWindow().getDecorView(), "墨尔本花园别墅");
        while (card.getId() != R.id.cd_item) card = (View) card.getParent();
        // Both purchase steps still show on the card after the entrust was submitted.
        assertNotNull(PropertyStepsTest.find(card, "上传凭证"));
        assertNotNull(PropertyStepsTest.find(card, "预约收楼"));
    }

    @Test
    public void assetAssistantLeadsToTheOlderEntrustForm() throws Exception {
        ManagerActivity manager = Host.start(ManagerActivity.class);
        RecyclerView menu = (RecyclerView) manager.findViewById(R.id.recycler_view);
        // The assistant's menu has six entries; position 1 opens the list of assets to entrust.
        assertEquals(6, menu.getAdapter().getItemCount());
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent select = Host.nextStarted();
        assertEquals(SelectWeituoActivity.class.getName(), select.getComponent().getClassName());

        SelectWeituoActivity assets = Host.start(SelectWeituoActivity.class, select);
        RecyclerView list = (RecyclerView) assets.findViewById(R.id.recycler_view);
        // At least the three demo properties are listed; the first one opens the older form for
        // rent.
        assertTrue(list.getAdapter().getItemCount() >= 3);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent form = Host.nextStarted();
        assertEquals(WeituoActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("rent", form.getStringExtra("type"));

        WeituoActivity weituo = Host.start(WeituoActivity.class, form);
        ((TextView) weituo.findViewById(R.id.house_rent)).setText("3000");
        ((ViewGroup) weituo.findViewById(R.id.lin_banner)).findViewById(R.id.next).performClick();
        Host.settle();
        ViewGroup step2 = (ViewGroup) weituo.findViewById(R.id.lin_banner2);
        // No settle is needed before the upload: the step two view group was fetched after the
        // first next was settled.
        Gallery.uploadThreePhotos(weituo, R.id.recycler_view1);
        ((CheckBox) weituo.findViewById(R.id.checkbox_pro)).setChecked(true);
        step2.findViewById(R.id.next).performClick();
        Host.settle();
        Intent status = Host.nextStarted();
        assertEquals(WeituoStatus.class.getName(), status.getComponent().getClassName());
        WeituoStatus done = Host.start(WeituoStatus.class, status);
        // The older status screen shows its success banner and the address of asset 1 from the
        // server.
        assertEquals(View.VISIBLE, done.findViewById(R.id.lin_banner).getVisibility());
        assertEquals("悉尼中心区第1街10号", ((TextView) done.findViewById(R.id.succ_location)).getText().toString());
    }

    @Test
    public void assetAssistantPagesWaitForItsData() {
        UserSessionUtil.delUserInfo(); // the assistant's data answers a logged-in user only
        ManagerActivity manager = Host.start(ManagerActivity.class);
        // Without a login the assistant's data request fails, and the error panel shows in place
        // of its content.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.net_error_panel).getVisibility());
        RecyclerView menu = (RecyclerView) manager.findViewById(R.id.recycler_view);
        // Each of the three pages, the name area and the calculator is tapped while there is no
        // data, and none may start a screen.
        for (int page = 3; page <= 5; page++) { // 租赁管理, 租金收益, 出售管理
            menu.findViewHolderForAdapterPosition(page).itemView.performClick();
        }
        manager.findViewById(R.id.name_area).performClick();
        manager.findViewById(R.id.txt_calc).performClick();
        // Host.nextStarted gives null here, as no tap above asked for a screen.
        assertNull(Host.nextStarted());
    }

    @Test
    public void olderEntrustFormRefusesAnEmptyCountryAndAMissingAgreement() {
        // An empty asset id leaves the form without a country, which the first next refuses before
        // anything else.
        WeituoActivity blank = Host.start(WeituoActivity.class, new Intent().putExtra("asset_id", "").putExtra("type", "rent"));
        ((ViewGroup) blank.findViewById(R.id.lin_banner)).findViewById(R.id.next).performClick();
        Host.settle();
        assertEquals("请选择国家", ShadowToast.getTextOfLatestToast());

        // With asset 1 and a rent, step one passes; step two is then refused for the missing
        // agreement, before any photo check.
        WeituoActivity weituo = Host.start(WeituoActivity.class, new Intent().putExtra("asset_id", "1").putExtra("type", "rent"));
        ((TextView) weituo.findViewById(R.id.house_rent)).setText("3000");
        ((ViewGroup) weituo.findViewById(R.id.lin_banner)).findViewById(R.id.next).performClick();
        Host.settle();
        ((ViewGroup) weituo.findViewById(R.id.lin_banner2)).findViewById(R.id.next).performClick();
        Host.settle();
        assertEquals("请勾选安家用户资管服务协议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSaleFormHeadsItsPriceAndItsPurchaseTotal() {
        HouseEstateEntrustmentActivity sale = Host.start(HouseEstateEntrustmentActivity.class,
                new Intent().putExtra("asset_id", "1").putExtra("type", "sale"));
        assertEquals("期望售价", heading(sale.findViewById(R.id.house_rent)));
        assertEquals("购买总价：", heading(sale.findViewById(R.id.house_amount)));
    }

    /** The word that heads a field in its row. */
    private static String heading(View field) {
        // Takes the first child of the field's parent row as a TextView, so it relies on the label
        // coming first in that row.
        return ((TextView) ((ViewGroup) field.getParent()).getChildAt(0)).getText().toString();
    }

    @Test
    public void anAssetTheServerDoesNotKnowShowsTheRetryPanel() {
        HouseEstateEntrustmentActivity entrust = Host.start(HouseEstateEntrustmentActivity.class,
                new Intent().putExtra("asset_id", "999").putExtra("type", "rent")); // answered 104
        // After the failing answer the loading layout is hidden and the retry panel takes its
        // place.
        assertEquals(View.GONE, entrust.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.VISIBLE, entrust.findViewById(R.id.net_error_panel).getVisibility());
    }

    @Test
    public void aRefusedEntrustOffersOnlyToSubmitAgain() {
        // isSucc false selects the failure layout.
        EntrustmentStateActivity failed = Host.start(EntrustmentStateActivity.class, new Intent().putExtra("isSucc", false));
        // isShown is false when the view or any of its parents is hidden, so each success view
        // must be out of sight by any means.
        for (int success : new int[]{R.id.status_txt, R.id.tv_contact_dortatia, R.id.contact_kefu, R.id.done}) {
            assertFalse(failed.findViewById(success).isShown());
        }
        // Submit again closes the state screen, going back to the form under it.
        failed.findViewById(R.id.re_commit).performClick();
        Host.settle();
        assertTrue(failed.isFinishing());
    }

    @Test
    public void aNewEntrustsRecordShowsItsSteps() throws Exception {
        HouseEstateEntrustmentActivity entrust = Host.start(HouseEstateEntrustmentActivity.class,
                new Intent().putExtra("asset_id", "1").putExtra("type", "rent"));
        submitForRent(entrust, "3000");
        String booking = ((FangcStateData) Host.nextStarted().getSerializableExtra("bean")).getBooking_id();
        // The record is read through the progress screen of asset 1 with the new booking; type 0
        // is the rent kind, as 1 is used for sale below.
        EntrustActivity page = Host.start(EntrustActivity.class, new Intent().putExtra("asset_id", "1").putExtra("booking_id", booking).putExtra("type", 0));
        page.findViewById(R.id.tv_entrust_history).performClick();
        RecyclerView record = Rows.bindAll(Host.start(EntrustProcessDetailActivity.class, Host.nextStarted()).findViewById(R.id.recycler_view));
        // The new record has two rows, one of them the platform review step.
        assertEquals(2, record.getAdapter().getItemCount());
        assertNotNull(PropertyStepsTest.find(record, "平台审核"));
    }

    @Test
    public void aSaleEntrustInSquareFeetSaysSoOnItsSuccessPage() throws Exception {
        HouseEstateEntrustmentActivity sale = Host.start(HouseEstateEntrustmentActivity.class,
                new Intent().putExtra("asset_id", "1").putExtra("type", "sale"));
        // The area row opens a unit picker dialog; the first wheel is set before submit confirms
        // it.
        sale.findViewById(R.id.re_mianji).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(R.id.picker_wheels)).getChildAt(0)).setValue(1);   // 平方英尺
        picker.findViewById(R.id.picker_submit).performClick();
        // The rent field is the asking price in the sale form, so submitForRent fills it with the
        // sale price here.
        submitForRent(sale, "1500000");
        EntrustmentStateActivity done = Host.start(EntrustmentStateActivity.class, Host.nextStarted());
        // The room line joins the property type and the area with the unit picked, 平方英尺 not the
        // default.
        assertEquals("公寓  85平方英尺", ((TextView) done.findViewById(R.id.succ_room)).getText().toString());
    }

    @Test
    public void aSaleEntrustHasItsOwnProgressAndLeavesTheRentOnesAsItWas() throws Exception {
        HouseEstateEntrustmentActivity sale = Host.start(HouseEstateEntrustmentActivity.class,
                new Intent().putExtra("asset_id", "1").putExtra("type", "sale"));
        submitForRent(sale, "1500000");
        String booking = ((FangcStateData) Host.nextStarted().getSerializableExtra("bean")).getBooking_id();
        // The progress screen for the sale booking (type 1) reads 委托, while the earlier rent
        // booking 1 (type 0) still reads 认购.
        EntrustActivity salePage = Host.start(EntrustActivity.class, EntrustActivity.newIntent(RuntimeEnvironment.getApplication(), "1", booking, 1, ""));
        assertEquals("委托", ((TextView) salePage.findViewById(R.id.tv_process_des)).getText().toString());
        EntrustActivity rentPage = Host.start(EntrustActivity.class, EntrustActivity.newIntent(RuntimeEnvironment.getApplication(), "1", "1", 0, ""));
        assertEquals("认购", ((TextView) rentPage.findViewById(R.id.tv_process_des)).getText().toString());
    }

    @Test
    public void theManagerPageShowsOneBackArrowUntilItScrolls() {
        DortatiaManagerActivity manager = Host.start(DortatiaManagerActivity.class);
        // Counts how many of the two toolbars can be seen: shown, with a combined alpha above
        // zero.
        int shown = 0;
        for (int id : new int[]{R.id.toolbar, R.id.toolbar2}) {
            float alpha = 1;
            // Walks from the toolbar up while the parent is a View, multiplying alphas, so a
            // toolbar of alpha 1 inside a parent of alpha 0 counts as 0 and is not counted.
            for (View v = manager.findViewById(id); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                alpha *= v.getAlpha();
            }
            // A toolbar counts only when it is shown and its combined alpha is above zero; exactly
            // one must pass before any scroll.
            shown += manager.findViewById(id).isShown() && alpha > 0 ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void anApartmentsFloorsArePickedAsFloorsAndSentWithItsTenure() throws Exception {
        HouseEstateEntrustmentActivity entrust = Host.start(HouseEstateEntrustmentActivity.class,
                new Intent().putExtra("asset_id", "1").putExtra("type", "rent"));   // 永久产权
        // Each row opens a picker, chosen by wheel index: type 0 is 公寓, floors index 11 reads 12层
        // and floor index 4 reads 5层.
        entrust.findViewById(R.id.re_leixing).performClick();
        choose(0);   // 公寓
        entrust.findViewById(R.id.re_louceng).performClick();
        choose(11);
        entrust.findViewById(R.id.re_suozai).performClick();
        choose(4);
        assertEquals("12层", ((TextView) entrust.findViewById(R.id.house_lou_edit)).getText().toString());
        assertEquals("5层", ((TextView) entrust.findViewById(R.id.house_suozai)).getText().toString());
        submitForRent(entrust, "3000");
        // The bodies the server stored for the booking call; the last is the one just sent, with
        // floors and floor as bare numbers and asset 1's tenure as property 1.
        JsonArray sent = Host.stored("v7_0_asset_book_done");
        JsonObject booking = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("12", booking.get("stories").getAsString());
        assertEquals("5", booking.get("floor").getAsString());
        assertEquals("1", booking.get("property").getAsString());
    }

    /** Turns the wheel of the picker that shows to the entry at index and confirms it. */
    private static void choose(int index) {
        // Settles first so the picker opened by the previous click is the latest dialog, then
        // settles again so its choice is written back to the form.
        Host.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(R.id.picker_wheels)).getChildAt(0)).setValue(index);
        picker.findViewById(R.id.picker_submit).performClick();
        Host.settle();
    }

    /** Fills the entrust form's rent, goes on, uploads three photos, agrees and submits, as a user does. */
    private static void submitForRent(HouseEstateEntrustmentActivity entrust, String rent) throws Exception {
        ((TextView) entrust.findViewById(R.id.house_rent)).setText(rent);
        ((ViewGroup) entrust.findViewById(R.id.lin_banner)).findViewById(R.id.next).performClick();
        // Settles so step two shows before the photos go into its recycler view.
        Host.settle();
        Gallery.uploadThreePhotos(entrust, R.id.recycler_view1);
        ((CheckBox) entrust.findViewById(R.id.checkbox_pro)).setChecked(true);
        ((ViewGroup) entrust.findViewById(R.id.lin_banner2)).findViewById(R.id.next).performClick();
        // After this settle the state screen's intent is the next started, which each caller
        // reads.
        Host.settle();
    }
}
