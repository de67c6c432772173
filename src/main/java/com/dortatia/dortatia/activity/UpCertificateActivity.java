/*
 * Lets the user attach images as proof for an order and submit them. Tapping the add tile opens a
 * bottom sheet, and its choice goes through the storage permission check and then to the camera or
 * the multi-image picker. Each picked or captured image is compressed and uploaded with a token
 * fetched from the server. On success its public URL goes into imgLists and its local path goes
 * into photoLists at the same index. The grid adapter reads both lists, and submitting joins
 * imgLists with commas and posts it with the order and flow ids taken from the launch intent.
 */
package com.dortatia.dortatia.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.barlibrary.ImmersionBar;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.PhotoDetailActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.PhotoInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.BitmapUtils;
import com.dortatia.dortatia.utils.ImageUtils;
import com.dortatia.dortatia.utils.RxUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.permission.PermissionHelper;
import com.dortatia.dortatia.utils.permission.callback.OnPermissionCallback;
import com.dortatia.dortatia.utils.photocore.FunctionConfig;
import com.dortatia.dortatia.utils.photocore.PhotoFinal;
import com.dortatia.dortatia.view.BottomSheet6;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 功能：上传支付凭证
 */

public class UpCertificateActivity extends BaseNewActivity implements BottomSheet6.onClickBottomListener, OnPermissionCallback {
    /**
     * Request code shared by the gallery branch of onActivityResult and the picker callback;
     * results with any other request code are handled as camera captures.
     */
    private static final int IMAGE = 1001;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.re_upimg)
    RelativeLayout re_upimg;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Set by onSlectClick and read by doYourThings once the permission flow finishes, so it
     * carries the user's choice across the asynchronous permission request.
     */
    private boolean isCamera;
    private String picPath;
    /**
     * Overwritten on every getImage call, so it holds only the most recently decoded thumbnail.
     */
    private Bitmap decodedBitmap;
    private PermissionHelper permissionHelper;
    /**
     * permissionArrays and permissionInfo are parallel: the message at index i explains the
     * permission at index i, which onPermissionReallyDeclined relies on.
     */
    final String[] permissionArrays = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    final int permissionSize = permissionArrays.length;
    final int[] permissionInfo = new int[]{R.string.open_storage_permit};
    final int infoSize = permissionInfo.length;
    /**
     * Request code for the app settings screen; onActivityResult re-runs the permission check when
     * it returns.
     */
    private final int REQUEST_SETTING = 10;
    /**
     * Passed to the picker config as already-selected items and cleared after each successful
     * pick.
     */
    private ArrayList<String> sekectList = new ArrayList<>();
    private int photoindex = 0;

    /**
     * Uploaded image URLs, kept index-aligned with photoLists (local file paths): both gain an
     * entry in the upload completion and both lose one on delete.
     */
    ArrayList<String> imgLists = new ArrayList<>();
    ImgAdapter imgAdapter1;
    List<String> photoLists = new ArrayList<>();

    /**
     * Resolves a content URI to a file path by reading its MediaStore DATA column from the first
     * row. Returns null when the query gives no cursor or no rows, and the finally block closes
     * the cursor on every path, including the early return.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Starts the screen; order_id and the position id (stored under flow_id) are read back from
     * the intent in doSubmit, so both must be supplied.
     */
    public static void openActivituy(Context mContext, String order_id, String postion_id) {
        Intent intent = new Intent(mContext, UpCertificateActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("flow_id", postion_id);
        mContext.startActivity(intent);
    }


    @Override
    protected void initView() {
        initToolbar();
    }

    private void initToolbar() {
        toolbar_title.setText("上传支付凭证");
        toolbar.setNavigationOnClickListener(v -> finish());

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
    }

    /**
     * Three-column grid with scrolling turned off. The adapter wraps imgLists itself, so changing
     * that list and then calling notifyDataSetChanged refreshes the grid.
     */
    @Override
    protected void initData() {
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(getApplicationContext(), 3);
        layoutManager.setScrollEnabled(false);
        layoutManager.setSmoothScrollbarEnabled(false);
        recycler_view.setLayoutManager(layoutManager);
        imgAdapter1 = new ImgAdapter(imgLists);
        recycler_view.setAdapter(imgAdapter1);
        setSubmit();
    }

    private void setSubmit() {
        // throttleFirst drops further taps for three seconds after one is accepted, so a double
        // tap sends one submission.
        RxUtils.clickView(tv_submit).throttleFirst(3000, TimeUnit.MILLISECONDS).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        StringBuilder sb = new StringBuilder();
                        // remove("") takes out only the first empty string, if there is one.
                        if (!imgLists.isEmpty()) {
                            imgLists.remove("");
                        }
                        // Joins with commas and no trailing comma; for example ["u1", "u2", "u3"]
                        // becomes "u1,u2,u3", and an empty list sends an empty string.
                        for (int i = 0; i < imgLists.size(); i++) {
                            if (imgLists.size() == 1 || i == imgLists.size() - 1) {
                                sb.append(imgLists.get(i));
                            } else {
                                sb.append(imgLists.get(i) + ",");
                            }
                        }
                        doSubmit(sb.toString());
                    }
                });

    }

    /**
     * The dialog is dismissed in doOnError and in the success handler so it closes on either
     * outcome; bindUntilEvent ends the request if the activity is destroyed first.
     */
    private void doSubmit(String imgUrl) {
        ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(UpCertificateActivity.this, "上传凭证中...");
        progressDialog.show();
        RetroAdapter.getService().submitVouchers(getIntent().getStringExtra("order_id"), imgUrl, getIntent().getStringExtra("flow_id"))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(response -> response != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        progressDialog.dismiss();
                    }
                })
                .subscribe(base -> {
                    progressDialog.dismiss();
                    // Code 100 shows the success popup, which finishes the activity on close; any
                    // other code keeps the screen open and toasts the server message.
                    if (base.getCode() == 100) {
                        showPop();
                    } else {
                        ToastHelper.toast(base.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Outside touches do not dismiss the popup, so the user must use one of its two buttons, and
     * both close it and finish the activity.
     */
    private void showPop() {
        final CustomPopWindow popWindow;
        View view = LayoutInflater.from(UpCertificateActivity.this).inflate(R.layout.layout_upsuccess_tips, null);
        ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
        TextView tv_gotit = (TextView) view.findViewById(R.id.tv_gotit);
        popWindow = new CustomPopWindow.PopupWindowBuilder(UpCertificateActivity.this)
                .setView(view)
                .enableOutsideTouchableDissmiss(false)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .create();
        popWindow.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        img_close.setOnClickListener(view1 -> {
            popWindow.dissmiss();
            finish();
        });
        tv_gotit.setOnClickListener(view1 -> {
            popWindow.dissmiss();
            finish();
        });
    }


    @Override
    public void onSlectClick(int position, int type) {
        // position 0 chooses the camera, and any other value chooses the gallery. The storage
        // permission is checked before either opens.
        if (position == 0) {
            isCamera = true;
        } else {
            isCamera = false;
        }
        doPermissionCheck();
    }

    /**
     * Handles three sources: a 601 result finishes the screen, the settings screen returns to
     * REQUEST_SETTING, and image results come from the gallery (IMAGE) or the camera.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches finish and return, so a 601 result finishes the screen whatever the
        // selecttype extra holds.
        if (resultCode == 601) {
            if (data.getStringExtra("selecttype") == null) {
                finish();
                return;
            }
            finish();
            return;
        }

        // The permission helper gets every non-601 result first so it can react to a return from
        // settings.
        permissionHelper.onActivityForResult(requestCode);
        if (requestCode == REQUEST_SETTING) {
            doPermissionCheck();
        }
        // RESULT_CANCELED ends handling here, so nothing below runs for it.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // With no cursor, the URI path itself is used, but only if it contains one of the four
        // listed image extensions; with an empty cursor nothing is uploaded.
        if (requestCode == IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = this.getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if (cursor == null) {
                if (selectedImage.getPath().contains(".jpg") || selectedImage.getPath().contains(".png") || selectedImage.getPath().contains(".JPEG") || selectedImage.getPath().contains(".PNG")) {
                    showImage(selectedImage.getPath());
                }
            } else if (!cursor.moveToFirst()) {
                cursor.close();
            } else {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                showImage(cursor.getString(columnIndex));
                cursor.close();

            }
        } else {
            if (data == null) {
                Uri u = Uri.parse("content://media" + ImageUtils.imageUriFromCamera.getPath());
                picPath = getRealPathFromUri(getApplicationContext(), u);
            } else {
                Uri takeImageUrl = data.getData();
                picPath = getRealPathFromUri(getApplicationContext(), takeImageUrl);
            }
            // A null path means the URI could not be resolved, so nothing is uploaded.
            if (picPath == null) {
                return;
            }
            uploadImageToQiniu(picPath, 0);
        }

    }

    /**
     * Gallery results go straight to upload; the grid shows them only after the upload succeeds.
     */
    private void showImage(String picPath) {
        uploadImageToQiniu(picPath, 0);
    }

    /**
     * inSampleSize 4 decodes at a quarter of the width and height, so a 4000x3000 photo becomes
     * 1000x750; the result is null when decoding fails.
     */
    public Bitmap getImage(String url) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        decodedBitmap = null;
        try {
            decodedBitmap = BitmapFactory.decodeFile(url, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodedBitmap;
    }

    /**
     * Works in two steps: fetch an upload token from the server, then send the compressed bytes
     * under the returned key with that token. The progress dialog closes on a stream error, on a
     * failed token reply, or in the upload callback.
     */
    private void uploadImageToQiniu(String picPath, int i) {
        ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(UpCertificateActivity.this, "上传图片到服务器...");
        progressDialog.show();
        RetroAdapter.getService().getFilePrivatetoken()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(response -> response != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        progressDialog.dismiss();
                    }
                })
                .subscribe(base -> {
                    // Only code 100 with data goes on to the upload; otherwise the dialog is
                    // dismissed and no image is added.
                    if (base.getCode() == 100 && base.getData() != null) {
                        UploadManager uploadManager = new UploadManager();
                        uploadManager.put(compressImage(picPath), base.getData().getUrl_key(), base.getData().getUp_token(),
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        progressDialog.dismiss();
                                        // Only an HTTP 200 upload adds the image. The URL is
                                        // img_domain, a slash and the key, so domain d and key k
                                        // give d/k. Adding to both lists here keeps them
                                        // index-aligned for the adapter.
                                        if (info.statusCode == 200) {
                                            String picUrl = base.getData().getImg_domain() + "/" + key;
                                            imgLists.add(picUrl);
                                            photoLists.add(picPath);
                                            imgAdapter1.notifyDataSetChanged();
                                        }
                                    }
                                }, null);
                    } else {
                        progressDialog.dismiss();
                    }
                }, Throwable::printStackTrace);
    }


    /**
     * Shrinks the image through a thumbnail made with 300, then BitmapUtils compression, then
     * converts it to the byte array that the uploader sends.
     */
    public byte[] compressImage(String photo) {
        Bitmap bitmap = BitmapUtils.createThumbnail(photo, 300);
        Bitmap bitmap1 = BitmapUtils.compressImage(bitmap);
        return BitmapUtils.convertIconToByte(bitmap1);
    }

    /**
     * PhotoFinal.init stores this config before openMuti uses it; the picker limit is six images.
     */
    private FunctionConfig initConfig() {
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMaxSize(6)
                .setSelected(sekectList)
                .setContext(this)
                .setTakePhotoFolder(null)
                .build();
        PhotoFinal.init(functionConfig);
        return functionConfig;
    }

    /**
     * setForceAccepting(true) is set before each request, and results arrive through the
     * OnPermissionCallback methods below.
     */
    private void doPermissionCheck() {
        permissionHelper = PermissionHelper.getInstance(this);
        permissionHelper.setForceAccepting(true)
                .request(permissionArrays);

    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {
        // Compares the last granted name with the last requested one. With the single storage
        // permission, granting it goes on to the camera or gallery; any other result requests
        // again.
        if (permissionName[permissionName.length - 1].equals(permissionArrays[permissionSize - 1])) {
            doYourThings();
        } else {
            doPermissionCheck();
        }
    }

    @Override
    public void onPermissionPreGranted(@NonNull String permissionName) {
        // Already granted, so the chosen action runs at once.
        doYourThings();
    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {
        // Requests again directly after the helper signals that an explanation is needed.
        permissionHelper.requestAfterExplanation(permissionName);
    }

    /**
     * Builds the toast from the declined permission's message and, because showTip then stays
     * true, the messages of every later permission, one per line. With storage declined, index 0
     * matches and its open_storage_permit text is toasted; if nothing matched, a generic prompt is
     * shown. The settings screen then opens with REQUEST_SETTING so the check runs again on
     * return.
     */
    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {
        boolean showTip = false;
        StringBuilder sb = new StringBuilder();
        for (int i = 0, length = permissionArrays.length; i < length; i++) {
            if (permissionArrays[i].equals(permissionName) || showTip) {
                if (i < infoSize) {
                    sb.append(getString(permissionInfo[i]));
                    showTip = true;
                }
            }
            if (i == length - 1) {
                if ("".equals(sb.toString())) {
                    ToastHelper.toast("请打开权限");
                } else {
                    ToastHelper.toast(sb.toString());
                }
            } else {
                if (!"".equals(sb.toString())) {
                    sb.append("\n");
                }
            }
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_SETTING);
    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {
    }

    @Override
    public void onNoPermissionNeeded() {
        doYourThings();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result so the helper can call back into the methods above.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void doYourThings() {
        if (isCamera) {
            doCamera();
        } else {
            doPicture();
        }
    }

    // 拍照
    private void doCamera() {
        // The capture output URI is kept in the static ImageUtils.imageUriFromCamera because
        // onActivityResult needs it when the camera returns no intent. Request code 5001 is not
        // IMAGE, so the result goes to the camera branch there.
        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            ImageUtils.imageUriFromCamera = ImageUtils.createImagePathUri(this);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.imageUriFromCamera);
            startActivityForResult(intent, 5001);
        } else {
            ToastHelper.toast("没有SD卡");
        }
    }

    // 选择手机相册
    private void doPicture() {
        // Passes the count already uploaded, along with a config built fresh on each call.
        PhotoFinal.openMuti(initConfig(), mOnHanlderResultCallback, imgLists.size());
    }

    private PhotoFinal.OnHanlderResultCallback mOnHanlderResultCallback = new PhotoFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Each picked photo is uploaded on its own, so each opens its own progress dialog and
            // joins the lists only when its upload succeeds.
            if (reqeustCode == IMAGE) {
                sekectList.clear();
                for (final PhotoInfo photoInfo : resultList) {
                    uploadImageToQiniu(photoInfo.getPhotoPath(), 0);
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * Shows one cell per uploaded image plus a trailing add tile. It reads local paths from
     * photoLists for thumbnails and URLs from imgLists for the viewer.
     */
    public class ImgAdapter extends RecyclerView.Adapter {

        private List<String> houseDatas;

        public ImgAdapter(List<String> houseDatas) {
            this.houseDatas = houseDatas;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_img,
                    parent, false);
            return new HouseItem(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HouseItem item = (HouseItem) holder;
            // The seventh cell is hidden.
            if (position == 6) {
                item.re_img.setVisibility(View.GONE);
                return;
            } else {
                item.re_img.setVisibility(View.VISIBLE);
            }
            // The cell at index size is the add tile: it has no delete button and shows the upload
            // placeholder image.
            if (houseDatas.size() == 0 || position == houseDatas.size()) {
                item.image_del.setVisibility(View.GONE);
                item.imageView.setImageResource(R.drawable.pic_upload2);
            } else {
                item.image_del.setVisibility(View.VISIBLE);
            }
            // Cells holding an image show a thumbnail decoded from the local path at the same
            // index.
            if (!imgLists.isEmpty() && position < imgLists.size()) {
                item.imageView.setImageBitmap(getImage(photoLists.get(position)));
            }
            item.image_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes from both lists at the same index to keep them aligned, then rebinds
                    // every cell.
                    imgLists.remove(position);
                    photoLists.remove(position);
                    notifyDataSetChanged();
                }
            });
            item.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the add tile opens the camera/gallery sheet, whose choice comes back
                    // through onSlectClick; tapping an image opens the viewer with every URL and
                    // this index.
                    if (position == imgLists.size()) {
                        BottomSheet6 bottomSheet = new BottomSheet6();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        bottomSheet.setArguments(bundle);
                        getSupportFragmentManager().beginTransaction()
                                .add(bottomSheet, "bottomSheet")
                                .commit();
                    } else {
                        Intent intentimg = new Intent(UpCertificateActivity.this, PhotoDetailActivity.class);
                        intentimg.putStringArrayListExtra("pics", imgLists);
                        intentimg.putExtra("index", position);
                        intentimg.putExtra("weituo", true);
                        startActivity(intentimg);
                    }
                }
            });
        }

        @Override
        public int getItemCount() { // 获得数据的数量
            // Six images give six cells with no add tile; fewer give one extra cell for it, so two
            // images give three cells.
            if (houseDatas.size() == 6) {
                return 6;
            } else {
                return houseDatas != null ? houseDatas.size() + 1 : 0;
            }
        }


        public class HouseItem extends RecyclerView.ViewHolder {
            GlideImageView imageView;
            ImageView image_del;
            RelativeLayout re_img;

            public HouseItem(View view) {
                super(view);
                imageView = (GlideImageView) view.findViewById(R.id.image);
                image_del = (ImageView) view.findViewById(R.id.image_del);
                re_img = (RelativeLayout) view.findViewById(R.id.re_img);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_certificate;
    }

    @Override
    public void onBackPressed() {
        // Hides re_upimg after the default back handling.
        super.onBackPressed();
        re_upimg.setVisibility(View.GONE);
    }
}
