/*
 * Test double for the media store. install writes three 40×30 PNG files to the app cache and
 * registers Gallery under MediaStore.AUTHORITY with Robolectric, so media queries from the code
 * under test reach query here. Every query returns one row per file, whatever the selection or
 * sort order. uploadThreePhotos uses it to drive a screen's photo grid through the bottom sheet's
 * album entry, the photo picker and its confirm button. It relies on Host to run pending work and
 * to start the picker.
 */
package com.dortatia.dortatia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dortatia.dortatia.utils.photocore.PhotoSelectActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The device's picture gallery (the media store) holding three photos, for the screens that upload photos. */
public class Gallery extends ContentProvider {
    /**
     * Filled by install; query reads the paths, so install must run before any query.
     */
    private static final File[] PHOTOS = new File[3];

    public static void install() throws Exception {
        for (int i = 0; i < PHOTOS.length; i++) {
            PHOTOS[i] = new File(RuntimeEnvironment.getApplication().getCacheDir(), "room" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(PHOTOS[i])) {
                // The quality argument of 100 has no effect for PNG, which is lossless.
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
                // Each row puts the file path in DATA, Camera in BUCKET_DISPLAY_NAME and "1" in
                // every other column, so all three rows share the same id and other values.
                row[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? photo.getPath()
                        : projection[i].equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Camera" : "1";
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored; the answer is the given URI with 1 appended.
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

    /** Taps the add cell of a photo grid, the album, the three photos of the gallery and "完成"; they upload. */
    public static void uploadThreePhotos(FragmentActivity screen, int grid) throws Exception {
        Gallery.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = laidOut((RecyclerView) screen.findViewById(grid));
        // The add cell is taken to be the grid's last item, and laying the grid out first makes
        // its holders exist.
        photos.findViewHolderForAdapterPosition(photos.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.image).performClick();
        Host.settle();
        screen.getSupportFragmentManager().findFragmentByTag("bottomSheet").getView().findViewById(R.id.sheet_album).performClick();
        Host.settle();
        // Builds the picker from the intent that Host.nextStarted returns, instead of letting the
        // screen launch it.
        PhotoSelectActivity album = Host.start(PhotoSelectActivity.class, Host.nextStarted());
        // The picker's root is read as a header at index 0, whose child 2 is the confirm button,
        // and the photo GridView at index 1.
        ViewGroup page = laidOut((ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0));
        // Picks photos 0 to 2 by position, passing no item view.
        for (int i = 0; i < 3; i++) {
            ((GridView) page.getChildAt(1)).performItemClick(null, i, i);
        }
        ((ViewGroup) page.getChildAt(0)).getChildAt(2).performClick();
        Host.settle();
    }

    private static <V extends View> V laidOut(V v) {
        // Measures 1080 wide exactly and at most 1920 tall, then lays out in that box, so children
        // are created without a real window.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 1920);
        return v;
    }
}
