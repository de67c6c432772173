/*
 * Robolectric tests of adding, editing and deleting a property, its not-entrusted and entrusted
 * pages, and the purchase steps (signing, vouchers, bookings, inspection entrust) with the order
 * and property pages they move. Each test starts logged in; helpers start a screen, type or click
 * and then settle, and read the screen started next. find and shown search the view tree for a
 * text; pick confirms the latest picker dialog by its layout; fromSteps, purchaseSteps, tap and
 * text reach the steps of property 1 or of the property mid-purchase. Several tests log in again
 * to get past the app's 30 s cache before reading a screen afresh.
 */
package com.dortatia.dortatia.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dortatia.dortatia.Gallery;
import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.NewAddressActivity;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.Rows;
import com.dortatia.dortatia.activity.DeliveryAddressActivity;
import com.dortatia.dortatia.activity.EntrustActivity;
import com.dortatia.dortatia.activity.EntrustmentCheckingActivity;
import com.dortatia.dortatia.activity.HousePropertyAddActivity;
import com.dortatia.dortatia.activity.HousePropertyAddConsummateActivity;
import com.dortatia.dortatia.activity.HousePropertyEditActivity;
import com.dortatia.dortatia.activity.HousePropertyNotEntrustmentActivity;
import com.dortatia.dortatia.activity.HousingPriceTrendAndForcastActivity;
import com.dortatia.dortatia.activity.OnlineSignPropertyActivity;
import com.dortatia.dortatia.activity.ProofActivity;
import com.dortatia.dortatia.activity.TrusteeshipActivity;
import com.dortatia.dortatia.activity.ReservationsActivity;
import com.dortatia.dortatia.activity.UpCertificateActivity;
import com.dortatia.dortatia.BookMarkSuccessActivity;
import com.dortatia.dortatia.activity.home.SketchpadActivity;
import com.dortatia.dortatia.activity.home.HouseEstateEntrustmentActivity;
import com.dortatia.dortatia.activity.home.FillOrderActivity;
import com.dortatia.dortatia.activity.home.HouseOrderActivity;
import com.dortatia.dortatia.activity.home.ListOrderDetailActivity;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Add, edit and delete a property, the not-entrusted and entrusted screens, the transaction steps. */
@RunWith(RobolectricTestRunner.class)
public class PropertyStepsTest {

    /**
     * MyPropertyTest.login starts the server and saves the demo account's session before each
     * test.
     */
    @Before
    public void login() {
        MyPropertyTest.login();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Every click through this helper is followed by a settle, so the toast, dialog or started
     * intent can be read right after.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.settle();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Opens property 1 (in trade), taps the word on its steps card and gives the screen that opens. */
    private static Intent fromSteps(String word) {
        HousePropertyNotEntrustmentActivity property = Host.start(HousePropertyNotEntrustmentActivity.class,
                HousePropertyNotEntrustmentActivity.newIntent(RuntimeEnvironment.getApplication(), "1"));
        find(property.findViewById(R.id.recycler_view), word).performClick();
        Host.settle();
        return Host.nextStarted();
    }

    /** The text view within the view that shows the word. */
    public static View find(View v, String word) {
        if (v instanceof TextView && word.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), word);
            if (found != null) return found;
        }
        return null;
    }

    /** Confirms the picker that is showing (its top bar: cancel, title, submit). */
    private static void pick() {
        // The dialog's content holds one layout whose first child is the top bar, and the bar's
        // third child is the submit, so the wheels keep the value they show.
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        Host.settle();
    }

    @Test
    public void addAPropertyInTwoSteps() {
        HousePropertyAddActivity add = Host.start(HousePropertyAddActivity.class);
        click(add, R.id.et_local);
        // A confirmed picker can open the next one at once, which is why some fields are confirmed
        // twice in a row here.
        pick(); // location, then the type picker follows
        pick();
        click(add, R.id.et_house_status);
        pick(); // status, then the bought date picker follows
        pick();
        click(add, R.id.et_house_date);
        pick();
        click(add, R.id.et_bought_total_unit);
        pick();
        type(add, R.id.et_bought_total, "800000");
        type(add, R.id.et_project_name, "海港一号");
        type(add, R.id.et_property_area, "120");
        click(add, R.id.btn_submit);
        // Submitting step one asks for a confirmation first; its ok starts the details step.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent step2 = Host.nextStarted();
        assertEquals(HousePropertyAddConsummateActivity.class.getName(), step2.getComponent().getClassName());

        HousePropertyAddConsummateActivity details = Host.start(HousePropertyAddConsummateActivity.class, step2);
        click(details, R.id.et_property_right);
        pick();
        click(details, R.id.btn_submit);
        // Only the tenure is picked on the details step before it is submitted.
        assertEquals(string(R.string.add_property_ok), ShadowToast.getTextOfLatestToast());
        Intent added = Host.nextStarted();
        assertEquals(HousePropertyNotEntrustmentActivity.class.getName(), added.getComponent().getClassName());
        // the new property's own page, under its name, and its rent form filled from it
        HousePropertyNotEntrustmentActivity page = Host.start(HousePropertyNotEntrustmentActivity.class, added);
        assertNotNull(find(page.findViewById(R.id.recycler_view), "海港一号"));
        // The rent form of the new id fills its name from the property just added.
        HouseEstateEntrustmentActivity rent = Host.start(HouseEstateEntrustmentActivity.class, new Intent()
                .putExtra("asset_id", added.getStringExtra("house_property_id")).putExtra("type", "rent"));
        assertEquals("海港一号", ((TextView) rent.findViewById(R.id.house_name)).getText().toString());

        // deleted, it can no longer be read
        click(page, R.id.iv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Host.settle();
        assertEquals(string(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertNull(find(Host.start(EntrustActivity.class, EntrustActivity.newIntent(RuntimeEnvironment.getApplication(),
                added.getStringExtra("house_property_id"), "0", 0, "")).getWindow().getDecorView(), "海港一号"));
    }

    @Test
    public void addingWithEmptyFieldsIsRefused() {
        HousePropertyAddActivity add = Host.start(HousePropertyAddActivity.class);
        // Checks run in form order: an empty form is refused for its location, and once the
        // location is typed, for its type.
        click(add, R.id.btn_submit);
        assertEquals(string(R.string.property_not_empty_location), ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_local, "澳大利亚-新南威尔士-悉尼");
        click(add, R.id.btn_submit);
        assertEquals(string(R.string.property_not_empty_type), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneTapOnTheLocationOpensItsPickerNotTheKeyboard() {
        HousePropertyAddActivity add = Host.start(HousePropertyAddActivity.class);
        View local = add.findViewById(R.id.et_local);
        long t = android.os.SystemClock.uptimeMillis();
        // A raw down and up at (1, 1) with one time, not performClick, to see what the field does
        // with a touch.
        local.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        local.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.settle();
        // The field does not take focus, so no keyboard comes up, and the location picker dialog
        // shows.
        assertFalse(local.isFocused());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anOffPlanPropertyAsksForItsDeliveryTime() {
        HousePropertyAddActivity add = Host.start(HousePropertyAddActivity.class);
        click(add, R.id.et_house_status);
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((android.widget.NumberPicker) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(2)).getChildAt(0)).setValue(1);
        pick();   // 期房
        // An off-plan status relabels the date field as the delivery time.
        assertEquals(string(R.string.property_delivery_time), ((TextView) add.findViewById(R.id.tv_house_date)).getText().toString());
    }

    @Test
    public void editAPropertyAndRefuseAnEmptyName() {
        HousePropertyEditActivity edit = Host.start(HousePropertyEditActivity.class,
                HousePropertyEditActivity.newIntent(RuntimeEnvironment.getApplication(), "1"));
        // An emptied name is refused; a new one is saved, then shown on the card list and on the
        // property's page.
        type(edit, R.id.et_project_name, "");
        click(edit, R.id.btn_submit);
        assertEquals(string(R.string.property_not_empty_name), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_project_name, "海港花园");
        click(edit, R.id.btn_submit);
        assertEquals(string(R.string.property_edit_ok), ShadowToast.getTextOfLatestToast());
        // the property reads as edited: its card and its page
        assertNotNull(find(Host.start(TrusteeshipActivity.class).getWindow().getDecorView(), "海港花园"));
        assertNotNull(find(Host.start(HousePropertyNotEntrustmentActivity.class, HousePropertyNotEntrustmentActivity.newIntent(
                RuntimeEnvironment.getApplication(), "1")).findViewById(R.id.recycler_view), "海港花园"));
    }

    @Test
    public void aNameOnlyEditKeepsThePropertysState() {
        HousePropertyEditActivity edit = Host.start(HousePropertyEditActivity.class,
                HousePropertyEditActivity.newIntent(RuntimeEnvironment.getApplication(), "2"));
        type(edit, R.id.et_project_name, "墨尔本别墅");
        click(edit, R.id.btn_submit);
        login();   // anew: past the app's 30 s cache
        edit = Host.start(HousePropertyEditActivity.class, HousePropertyEditActivity.newIntent(RuntimeEnvironment.getApplication(), "2"));
        // Saving only a new name leaves the status as it was, 现房, read from a fresh form.
        assertEquals("现房", ((TextView) edit.findViewById(R.id.et_house_status)).getText().toString());
    }

    @Test
    public void notEntrustedPropertyShowsItsStepsAndStartsAnEntrustment() {
        HousePropertyNotEntrustmentActivity detail = Host.start(HousePropertyNotEntrustmentActivity.class,
                HousePropertyNotEntrustmentActivity.newIntent(RuntimeEnvironment.getApplication(), "1"));
        // The page lists two or more rows, and its rent button opens the entrust form for rent.
        assertTrue(((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount() >= 2);
        click(detail, R.id.ll_rent);
        Intent entrust = Host.nextStarted();
        assertEquals(HouseEstateEntrustmentActivity.class.getName(), entrust.getComponent().getClassName());
        assertEquals("rent", entrust.getStringExtra("type"));
    }

    @Test
    public void aPropertysTradeStepsShowOnceOnItsFirstValuationCard() {
        HousePropertyNotEntrustmentActivity detail = Host.start(HousePropertyNotEntrustmentActivity.class,
                HousePropertyNotEntrustmentActivity.newIntent(RuntimeEnvironment.getApplication(), "1"));
        // shown counts only texts on screen, so a step hidden on the rent card does not count.
        assertEquals(1, shown(detail.findViewById(R.id.recycler_view), "签订合同"));   // its first step, not on the rent card too
    }

    /** How many texts within the view show the word on screen. */
    private static int shown(View v, String word) {
        // Counts this view when it is a shown text view equal to the word, then adds every match
        // below it; unlike find it does not stop at the first.
        int n = v instanceof TextView && v.isShown() && word.contentEquals(((TextView) v).getText()) ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            n += shown(((ViewGroup) v).getChildAt(i), word);
        }
        return n;
    }

    @Test
    public void entrustedPropertyShowsItsTransactionSteps() {
        EntrustActivity entrusted = Host.start(EntrustActivity.class,
                EntrustActivity.newIntent(RuntimeEnvironment.getApplication(), "1", "1", 0, "13800000001"));
        assertTrue(((RecyclerView) entrusted.findViewById(R.id.recycler_view_process_detail)).getAdapter().getItemCount() >= 2);
        assertTrue(((RecyclerView) entrusted.findViewById(R.id.recycler_view_information)).getAdapter().getItemCount() >= 2);
        // No rental income to chart, so the income block is gone.
        assertEquals(View.GONE, entrusted.findViewById(R.id.ll_rent_income).getVisibility());   // no rental income to chart
        HousingPriceTrendAndForcastActivity trend = Host.start(HousingPriceTrendAndForcastActivity.class,
                HousingPriceTrendAndForcastActivity.newIntent(RuntimeEnvironment.getApplication(), "1"));
        // The trend screen of property 1 holds exactly two rows.
        assertEquals(2, ((RecyclerView) trend.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void theValueTrendShowsItsFirstLabelBesideTheSecond() {
        HousingPriceTrendAndForcastActivity trend = Host.start(HousingPriceTrendAndForcastActivity.class,
                HousingPriceTrendAndForcastActivity.newIntent(RuntimeEnvironment.getApplication(), "1"));
        // Row 0 is the value card: its current value label, amount and five-year growth label.
        View value = Rows.row(trend.findViewById(R.id.recycler_view), 0);
        assertEquals("当前估值", ((TextView) value.findViewById(R.id.tv_house_sum)).getText().toString());
        assertEquals("A$129万", ((TextView) value.findViewById(R.id.tv_sum_state)).getText().toString());
        assertEquals("五年涨幅", ((TextView) value.findViewById(R.id.tv_house_average)).getText().toString());
    }

    @Test
    public void signTheContractByHandThenItsDepositsVoucherCompletesTheDeposit() throws Exception {
        // The storage write permission is granted up front, before the signing screens run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OnlineSignPropertyActivity sign = Host.start(OnlineSignPropertyActivity.class, fromSteps("在线签约"));
        ((CheckBox) sign.findViewById(R.id.cb_agreement)).setChecked(true);
        // With the agreement ticked but no signature, next asks for the signature.
        click(sign, R.id.next);
        assertEquals("请签名", ShadowToast.getTextOfLatestToast());
        click(sign, R.id.tv_sign);
        // The signature pad is started from the recorded intent, as the started screen is only
        // recorded.
        Intent askSignature = Host.nextStarted();
        SketchpadActivity pad = Host.start(SketchpadActivity.class, askSignature);
        View doodle = pad.findViewById(R.id.doodle_doodleview);
        // The doodle view is measured and laid out at 1080 by 600 before the stroke, so the
        // touches from (10, 10) to (80, 60) fall inside it.
        doodle.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        doodle.layout(0, 0, 1080, 600);
        doodle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        doodle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        doodle.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 80, 60, 0));
        click(pad, R.id.tv_sign);
        // The pad's result is handed back by hand as the result of the recorded intent, as if it
        // returned to the signing screen.
        shadowOf(sign).receiveResult(askSignature, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        click(sign, R.id.next);
        assertEquals(BookMarkSuccessActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // The first body stored for the signing call carries order 1 and the signature.
        JsonObject signed = Host.stored("v5_1_my_order_sign_done").get(0).getAsJsonObject();
        assertEquals("1", signed.get("order_id").getAsString());
        // the signature arrives as the Base64 text of the picture, as written
        assertTrue(Base64.decode(signed.get("sign").getAsString(), Base64.DEFAULT).length > 0);
        // the order signed reads as signed: its progress is at 签约
        ListOrderDetailActivity progress = Host.start(ListOrderDetailActivity.class, new Intent().putExtra("id", "1"));
        assertEquals("签约", ((TextView) progress.findViewById(R.id.tv_status)).getText().toString());
        // then 上传凭证, the deposit's voucher: its step (物业认购) is done today, and the order paid, at 收房
        UpCertificateActivity vouchers = Host.start(UpCertificateActivity.class, fromSteps("上传凭证"));
        Gallery.uploadThreePhotos(vouchers, R.id.recycler_view);
        click(vouchers, R.id.tv_submit);
        login();   // logged in anew: past the app's 30 s cache of the progress read above
        View deposit = Rows.row(Host.start(ListOrderDetailActivity.class, new Intent().putExtra("id", "1")).findViewById(R.id.recycler_view), 0);
        // The deposit row, the first of the order, shows today's month and day as its done date.
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()), ((TextView) deposit.findViewById(R.id.tv_done_month)).getText().toString());
        assertEquals(View.GONE, deposit.findViewById(R.id.tv_btn1).getVisibility());   // its 物业认购协议 done with
        // Index 5 opens 我的订单 at its 收房 tab; the name is climbed until an ancestor holds the row's
        // bottom bar.
        View order = find(Host.start(HouseOrderActivity.class, new Intent().putExtra("index", 5)).findViewById(R.id.viewpager), "悉尼海港公寓");
        while (order.findViewById(R.id.lin_bottom) == null) order = (View) order.getParent();   // its row in 我的订单's 收房
        assertEquals("已付款", ((TextView) order.findViewById(R.id.txt_state_name)).getText().toString());
        assertEquals(View.GONE, order.findViewById(R.id.lin_bottom).getVisibility());   // no 取消订单
    }

    @Test
    public void uploadThreePaymentVouchers() throws Exception {
        UpCertificateActivity vouchers = Host.start(UpCertificateActivity.class, fromSteps("上传凭证"));
        Gallery.uploadThreePhotos(vouchers, R.id.recycler_view);
        // Three photos make four items, the photos and one more cell.
        assertEquals(4, ((RecyclerView) vouchers.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        click(vouchers, R.id.tv_submit);
        // Success shows in a popup window, not a toast; its got-it button closes the voucher
        // screen.
        View done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        done.findViewById(R.id.tv_gotit).performClick();
        assertTrue(vouchers.isFinishing());
        RecyclerView progress = Rows.bindAll(Host.start(ListOrderDetailActivity.class, new Intent().putExtra("id", "1")).findViewById(R.id.recycler_view));
        // Uploading vouchers alone leaves no step of order 1 done today.
        assertNull(find(progress, new SimpleDateFormat("MM-dd").format(new Date())));   // not signed yet: its contract step stays open
    }

    @Test
    public void theReceiptsOfAStep() {
        // The receipts screen from the steps card is titled 收据 and lists two receipts.
        ProofActivity receipts = Host.start(ProofActivity.class, fromSteps("收据"));
        assertEquals("收据", ((TextView) receipts.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(2, ((RecyclerView) receipts.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void mailingAddressIsShownEditedAndChecked() {
        // The address screen of order 1 shows the region code +86; its right action opens the edit
        // form.
        DeliveryAddressActivity address = Host.start(DeliveryAddressActivity.class, new Intent().putExtra("order_id", "1"));
        assertEquals("+86", ((TextView) address.findViewById(R.id.tv_region)).getText().toString());
        click(address, R.id.tv_right);
        Intent edit = Host.nextStarted();
        assertEquals(NewAddressActivity.class.getName(), edit.getComponent().getClassName());

        NewAddressActivity newAddress = Host.start(NewAddressActivity.class, edit);
        // An empty name is refused with a toast; filled, the form shows its success in a popup
        // window and closes on got-it.
        type(newAddress, R.id.et_name, "");
        click(newAddress, R.id.tv_submit);
        assertEquals("请填写收件人姓名", ShadowToast.getTextOfLatestToast());
        type(newAddress, R.id.et_name, "王先生");
        type(newAddress, R.id.et_address, "悉尼中心区第2街8号");
        click(newAddress, R.id.tv_submit);
        View done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("收件地址提交成功", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        done.findViewById(R.id.tv_gotit).performClick();
        assertTrue(newAddress.isFinishing());
    }

    @Test
    public void bookAnInspectionAndEntrustOneRefuseEmptyForms() {
        ReservationsActivity book = Host.start(ReservationsActivity.class, new Intent().putExtra("order_id", "1"));
        click(book, R.id.tv_submit);
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        fillBooking(book, "2024-6-1", "悉尼中心区第1街10号");
        // Toasts are cleared so that a null latest toast proves the filled form raised none.
        ShadowToast.reset();
        click(book, R.id.tv_submit);
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // The inspection entrust form of the same order refuses an empty form for its delegate's
        // name.
        EntrustmentCheckingActivity check = Host.start(EntrustmentCheckingActivity.class, new Intent().putExtra("order_id", "1"));
        click(check, R.id.tv_submit);
        assertEquals("请输入委托人姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBookedHandoverStaysAtItsStageWithoutItsButtons() {
        // Order 3 is booked for a handover; the page of property 3 then no longer offers 预约收楼.
        ReservationsActivity book = Host.start(ReservationsActivity.class, new Intent().putExtra("order_id", "3"));
        fillBooking(book, "2024-7-1", "伦敦中心区第3街30号");
        click(book, R.id.tv_submit);
        HousePropertyNotEntrustmentActivity page = Host.start(HousePropertyNotEntrustmentActivity.class,
                HousePropertyNotEntrustmentActivity.newIntent(RuntimeEnvironment.getApplication(), "3"));
        assertNull(find(page.findViewById(R.id.recycler_view), "预约收楼"));
        // The tail step's text takes the current-step colour, so the stage stays at 尾款/收房.
        int now = page.getResources().getColor(R.color.color_1682e1);
        assertEquals(now, ((TextView) page.findViewById(R.id.tv_tail)).getCurrentTextColor());   // 尾款/收房, not 过户
    }

    @Test
    public void editingAPropertyIntoAVillaDropsItsFloors() {
        HousePropertyEditActivity edit = Host.start(HousePropertyEditActivity.class,
                HousePropertyEditActivity.newIntent(RuntimeEnvironment.getApplication(), "1"));
        // Floors show for property 1; picking the type's first value, a villa, hides both floor
        // fields.
        assertTrue(edit.findViewById(R.id.et_property_total_floor).isShown());
        click(edit, R.id.et_property_type);
        pick(); // 独栋别墅
        assertFalse(edit.findViewById(R.id.et_property_total_floor).isShown());
        assertFalse(edit.findViewById(R.id.et_property_current_floor).isShown());
    }

    /** Fills the booking form (王先生, two people) for that day at that address. */
    private static void fillBooking(ReservationsActivity book, String day, String address) {
        // Fills each required field: name, phone, day, number of people and address; the day is
        // typed, not picked.
        type(book, R.id.et_name, "王先生");
        type(book, R.id.et_phone, "13800000002");
        type(book, R.id.tv_time, day);
        type(book, R.id.tv_num, "2");
        type(book, R.id.et_address, address);
    }

    /** The steps on the card of 墨尔本花园别墅 (mid-purchase, order 2) on 我的房产, bound. */
    private static RecyclerView purchaseSteps() {
        // Each call starts the list anew, so what it returns reflects the server's state at that
        // call.
        ViewGroup banner = Host.start(TrusteeshipActivity.class).findViewById(R.id.banner_view_house_property);
        // Swipes the banner page by page until the name is found anywhere in the banner, then
        // climbs to its card.
        for (int i = 1; find(banner, "墨尔本花园别墅") == null; i++) {   // swiped to its card
            ((ViewPager) banner.getChildAt(0)).setCurrentItem(i);
            Host.settle();
        }
        View card = find(banner, "墨尔本花园别墅");
        while (card.getId() != R.id.cd_item) card = (View) card.getParent();
        return Rows.bindAll(card.findViewById(R.id.recycler_view));
    }

    /** Taps the step's button (enabled) and gives the screen that opens. */
    private static Intent tap(int step, int button) {
        // Fails the test if the step's button is disabled, instead of clicking it to no effect.
        View tapped = Rows.row(purchaseSteps(), step).findViewById(button);
        assertTrue(tapped.isEnabled());
        tapped.performClick();
        Host.settle();
        return Host.nextStarted();
    }

    private static String text(int step, int id) {
        // Reads a step's text from a freshly started list, so changes made since the last call
        // show.
        return ((TextView) Rows.row(purchaseSteps(), step).findViewById(id)).getText().toString();
    }

    @Test
    public void aPurchasesStepsReadDoneOnItsCardAndPage() throws Exception {
        // Step 1's first button opens its vouchers; once submitted, the step reads done today on
        // both the card and the property's page.
        UpCertificateActivity vouchers = Host.start(UpCertificateActivity.class, tap(1, R.id.tv_btn1));   // 上传凭证 of 支付首付 (its contract signed)
        Gallery.uploadThreePhotos(vouchers, R.id.recycler_view);
        click(vouchers, R.id.tv_submit);
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        assertEquals(today, text(1, R.id.tv_done_month));   // done today
        assertNotNull(find(Host.start(HousePropertyNotEntrustmentActivity.class, HousePropertyNotEntrustmentActivity.newIntent(
                RuntimeEnvironment.getApplication(), "2")).findViewById(R.id.recycler_view), today));
        // Step 2's second button opens the booking; once submitted the step reads the booked day.
        ReservationsActivity book = Host.start(ReservationsActivity.class, tap(2, R.id.tv_btn2));   // 预约收楼, open now
        fillBooking(book, "2024-6-1", "墨尔本中心区第2街20号");
        click(book, R.id.tv_submit);
        assertEquals("已预约验房：2024-6-1", text(2, R.id.tv_done_content));
        // Step 3's first button opens the inspection entrust; its done text names the delegate
        // filled in here.
        EntrustmentCheckingActivity check = Host.start(EntrustmentCheckingActivity.class, tap(3, R.id.tv_btn1));   // 委托验房, open now
        type(check, R.id.et_name, "李先生");
        type(check, R.id.tv_birth, "1980-3-7");
        type(check, R.id.et_passport, "E12345678");
        type(check, R.id.et_phone, "13800000003");
        ((CheckBox) check.findViewById(R.id.checkbox_pro)).setChecked(true);
        click(check, R.id.tv_submit);
        assertEquals("已委托李先生代为验房", text(3, R.id.tv_done_content));
    }

    @Test
    public void aPurchaseStepWrittenOnItsCardReadsDoneOnItsOrdersProgress() throws Exception {
        UpCertificateActivity vouchers = Host.start(UpCertificateActivity.class, tap(1, R.id.tv_btn1));   // 上传凭证 of 支付首付
        Gallery.uploadThreePhotos(vouchers, R.id.recycler_view);
        click(vouchers, R.id.tv_submit);
        // The order's progress shows the step just done, dated today, and the step opened after
        // it.
        RecyclerView progress = Rows.bindAll(Host.start(ListOrderDetailActivity.class, new Intent().putExtra("id", "2")).findViewById(R.id.recycler_view));
        assertNotNull(find(progress, new SimpleDateFormat("MM-dd").format(new Date())));   // 支付首付, done today
        assertNotNull(find(progress, "交房收楼"));   // open now, so listed before the steps to come are shown
    }

    @Test
    public void aPurchaseStepWrittenMovesTheStageOfItsOrderAndProperty() throws Exception {
        UpCertificateActivity vouchers = Host.start(UpCertificateActivity.class, tap(1, R.id.tv_btn1));   // 上传凭证 of 支付首付 (stage 首付)
        Gallery.uploadThreePhotos(vouchers, R.id.recycler_view);
        click(vouchers, R.id.tv_submit);
        // Writing the down payment's voucher moves order 2 to 收房, and the property's page shows
        // the same stage.
        ListOrderDetailActivity order = Host.start(ListOrderDetailActivity.class, new Intent().putExtra("id", "2"));
        assertEquals("收房", ((TextView) order.findViewById(R.id.tv_status)).getText().toString());
        View page = Host.start(HousePropertyNotEntrustmentActivity.class, HousePropertyNotEntrustmentActivity.newIntent(
                RuntimeEnvironment.getApplication(), "2")).findViewById(R.id.recycler_view);
        assertNotNull(find(page, "收房"));
        assertNotNull(find(page, "交房收楼"));   // the step now open shown after the one just done
    }

    @Test
    public void theSubscriptionAgreementOpensTheFillOrderFormOfItsHouse() {
        // The agreement on the steps opens the order form of house 1, titled with its name.
        FillOrderActivity form = Host.start(FillOrderActivity.class, fromSteps("物业认购协议"));
        assertEquals("1", form.getIntent().getStringExtra("house_id"));
        assertEquals("悉尼海港公寓", ((TextView) form.findViewById(R.id.invest_school_tile)).getText().toString());
    }

    @Test
    public void theAddFormShowsTheErrorPanelWhenTheServerDoesNotAnswer() {
        // Host.offline runs the start with no server, so the add form shows its error panel.
        HousePropertyAddActivity add = Host.offline(() -> Host.start(HousePropertyAddActivity.class));
        assertEquals(View.VISIBLE, add.findViewById(R.id.net_error_panel).getVisibility());
    }

    @Test
    public void aNotEntrustedPropertyLoadsOnRetryAfterTheServerDidNotAnswer() {
        // Started with no server, the page shows the error panel; with the server back, the retry
        // loads it and hides the loading layout.
        HousePropertyNotEntrustmentActivity detail = Host.offline(() -> Host.start(HousePropertyNotEntrustmentActivity.class,
                HousePropertyNotEntrustmentActivity.newIntent(RuntimeEnvironment.getApplication(), "1")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.net_error_panel).getVisibility());
        click(detail, R.id.net_error_iv);
        assertEquals(View.GONE, detail.findViewById(R.id.loading_layout).getVisibility());
        assertNotNull(find(detail.findViewById(R.id.recycler_view), "签订合同"));
    }
}
