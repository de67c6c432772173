package com.dortatia.dortatia.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.EntrustmentStateActivity;
import com.dortatia.dortatia.activity.home.HouseEstateEntrustmentActivity;
import com.dortatia.dortatia.activity.home.ManagerActivity;
import com.dortatia.dortatia.activity.home.SelectWeituoActivity;
import com.dortatia.dortatia.activity.home.WeituoActivity;
import com.dortatia.dortatia.activity.home.WeituoStatus;
import com.dortatia.dortatia.utils.photocore.PhotoSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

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
        int cells = ((RecyclerView) entrust.findViewById(R.id.recycler_view1)).getAdapter().getItemCount();
        uploadThreePhotos(entrust, R.id.recycler_view1);
        assertEquals(cells + 3, ((RecyclerView) entrust.findViewById(R.id.recycler_view1)).getAdapter().getItemCount());

        ((CheckBox) entrust.findViewById(R.id.checkbox_pro)).setChecked(true);
        ((ViewGroup) entrust.findViewById(R.id.lin_banner2)).findViewById(R.id.next).performClick();
        Host.settle();
        Intent state = Host.nextStarted();
        assertEquals(EntrustmentStateActivity.class.getName(), state.getComponent().getClassName());
        EntrustmentStateActivity done = Host.start(EntrustmentStateActivity.class, state);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.success_rent),
                ((TextView) done.findViewById(R.id.status_txt)).getText().toString());
        assertEquals("悉尼中心区第1街10号", ((TextView) done.findViewById(R.id.succ_location)).getText().toString());
    }

    /** Taps the add cell of a photo grid, the album, the three photos of the gallery and "完成"; they upload. */
    public static void uploadThreePhotos(FragmentActivity screen, int grid) throws Exception {
        Gallery.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = laidOut((RecyclerView) screen.findViewById(grid));
        photos.findViewHolderForAdapterPosition(photos.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.image).performClick();
        Host.settle();
        screen.getSupportFragmentManager().findFragmentByTag("bottomSheet").getView().findViewById(R.id.sheet_album).performClick();
        Host.settle();
        PhotoSelectActivity album = Host.start(PhotoSelectActivity.class, Host.nextStarted());
        ViewGroup page = laidOut((ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0));
        for (int i = 0; i < 3; i++) {
            ((GridView) page.getChildAt(1)).performItemClick(null, i, i);
        }
        ((ViewGroup) page.getChildAt(0)).getChildAt(2).performClick();
        Host.settle();
    }

    private static <V extends View> V laidOut(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    @Test
    public void assetAssistantLeadsToTheOlderEntrustForm() throws Exception {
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

        WeituoActivity weituo = Host.start(WeituoActivity.class, form);
        ((TextView) weituo.findViewById(R.id.house_rent)).setText("3000");
        ((ViewGroup) weituo.findViewById(R.id.lin_banner)).findViewById(R.id.next).performClick();
        Host.settle();
        ViewGroup step2 = (ViewGroup) weituo.findViewById(R.id.lin_banner2);
        uploadThreePhotos(weituo, R.id.recycler_view1);
        ((CheckBox) weituo.findViewById(R.id.checkbox_pro)).setChecked(true);
        step2.findViewById(R.id.next).performClick();
        Host.settle();
        Intent status = Host.nextStarted();
        assertEquals(WeituoStatus.class.getName(), status.getComponent().getClassName());
        WeituoStatus done = Host.start(WeituoStatus.class, status);
        assertEquals(View.VISIBLE, done.findViewById(R.id.lin_banner).getVisibility());
        assertEquals("悉尼中心区第1街10号", ((TextView) done.findViewById(R.id.succ_location)).getText().toString());
    }

    @Test
    public void olderEntrustFormRefusesAnEmptyCountryAndAMissingAgreement() {
        WeituoActivity blank = Host.start(WeituoActivity.class, new Intent().putExtra("asset_id", "").putExtra("type", "rent"));
        ((ViewGroup) blank.findViewById(R.id.lin_banner)).findViewById(R.id.next).performClick();
        Host.settle();
        assertEquals("请选择国家", ShadowToast.getTextOfLatestToast());

        WeituoActivity weituo = Host.start(WeituoActivity.class, new Intent().putExtra("asset_id", "1").putExtra("type", "rent"));
        ((TextView) weituo.findViewById(R.id.house_rent)).setText("3000");
        ((ViewGroup) weituo.findViewById(R.id.lin_banner)).findViewById(R.id.next).performClick();
        Host.settle();
        ((ViewGroup) weituo.findViewById(R.id.lin_banner2)).findViewById(R.id.next).performClick();
        Host.settle();
        assertEquals("请勾选安家用户资管服务协议", ShadowToast.getTextOfLatestToast());
    }

    /** The device's picture gallery (the media store) holding three photos of the house. */
    public static class Gallery extends ContentProvider {
        private static final File[] PHOTOS = new File[3];

        public static void install() throws Exception {
            for (int i = 0; i < PHOTOS.length; i++) {
                PHOTOS[i] = new File(RuntimeEnvironment.getApplication().getCacheDir(), "room" + i + ".png");
                try (FileOutputStream out = new FileOutputStream(PHOTOS[i])) {
                    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File photo : PHOTOS) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? photo.getPath()
                            : projection[i].equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Camera" : "1";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
