/*
 * Lets a user write and publish a review of the house whose id arrives in the launch Intent, with
 * text, an optional layout type, photos, a seen-in-person choice with a star rating, and an
 * anonymity flag. Photos come from the camera or gallery after a storage-permission round handled
 * through PermissionHelper callbacks. They are then compressed and uploaded to Qiniu with a token
 * from the app's service, and their URLs are collected in imgLists, which the photo grid adapter
 * shares. doCommit validates the text, builds a form map from this state and posts it, while
 * onActivityResult routes the returns of the screens this activity opens.
 */
package com.dortatia.dortatia.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.PhotoDetailActivity;
import com.dortatia.dortatia.adapter.SeeHouseAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.PhotoInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.BitmapUtils;
import com.dortatia.dortatia.utils.ImageUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.permission.PermissionHelper;
import com.dortatia.dortatia.utils.permission.callback.OnPermissionCallback;
import com.dortatia.dortatia.utils.photocore.FunctionConfig;
import com.dortatia.dortatia.utils.photocore.PhotoFinal;
import com.dortatia.dortatia.view.BottomSheet6;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.view.StarRatingView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements BottomSheet6.onClickBottomListener so the photo-source sheet opened from the grid
 * reports its choice through onSlectClick. Implements OnPermissionCallback so PermissionHelper can
 * report the storage-permission outcome back here.
 */
public class CommentHouseActivity extends BaseNewActivity implements BottomSheet6.onClickBottomListener,
        OnPermissionCallback {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.recycler_view_tag)
    RecyclerView recyclerViewTag;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.tv_select_house_type)
    TextView tvSelectHouseType;
    @Bind(R.id.tv_comment_ni)
    TextView tvCommentNi;
    @Bind(R.id.tv_comment_url)
    TextView tvCommentUrl;
    @Bind(R.id.tv_publish)
    TextView tvPublish;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.srv_ratable)
    StarRatingView srvStarView;
    @Bind(R.id.lin_star)
    LinearLayout lin_star;
    @Bind(R.id.recycler_view_pic)
    RecyclerView recycler_view_pic;
    @Bind(R.id.cb_comment)
    CheckBox cb_comment;//匿名评论选项框

    /**
     * Sent as star_level. It is derived by halving the rating view's value and raising anything
     * below 2 to 1, and it stays 0 until the rating listener first fires.
     */
    private int star_rate;//星星级别
    /**
     * Set by onSlectClick before the permission request, and read later by doYourThings once
     * access is granted.
     */
    private boolean isCamera;//是否打开相机
    private Bitmap bitmap;
    /**
     * Path resolved from a camera or content result in onActivityResult, before the upload.
     */
    private String picPath;
    /**
     * Request code checked both in the PhotoFinal callback and in onActivityResult's gallery
     * branch.
     */
    private static final int IMAGE = 1001;
    private PermissionHelper permissionHelper;
    /**
     * permissionArrays and permissionInfo are parallel: entry i of permissionInfo is the string
     * resource shown when permission i is refused for good. The two sizes below bound that pairing
     * in onPermissionReallyDeclined.
     */
    final String[] permissionArrays = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    final int permissionSize = this.permissionArrays.length;
    final int[] permissionInfo = new int[]{R.string.open_storage_permit};
    final int infoSize = this.permissionInfo.length;
    /**
     * Request code for the app-details settings page; returning from that page triggers a fresh
     * permission check.
     */
    private final int REQUEST_SETTING = 10;

    /**
     * URLs of uploaded photos in display order. The adapter holds this same list, and doCommit
     * joins it into imgs.
     */
    ArrayList<String> imgLists = new ArrayList<>();
    ImgAdapter picAdapter;

    //存放已经选过的list
    private ArrayList<String> sekectList = new ArrayList<>();
    /**
     * Count of finished uploads in the current gallery batch, compared against the batch size to
     * close the shared dialog. It is reset to 0 before each batch.
     */
    int picIndex = 0;
    /**
     * Sent as house_type_id only when non-empty; it is filled from the AllLayoutActivity result.
     */
    private String room_id = "";//房产类型Id

    /**
     * Starts this screen for the given house. The house_id extra is read again on every commit and
     * forwarded when choosing a layout type.
     */
    public static void openActivity(Context context, String house_id) {
        Intent starter = new Intent(context, CommentHouseActivity.class);
        starter.putExtra("house_id", house_id);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_house;
    }

    @Override
    protected void initData() {

    }

    /**
     * Wires the screen once the layout is bound. The star listener and the two click listeners
     * only change fields that doCommit and onActivityResult read later.
     */
    @Override
    protected void initView() {
        initToolbar();
        initRealSeeHouse();
        //监听星级变化
        srvStarView.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                // Example: a rate of 7 gives 3, so star_rate is 3. Rates 0 through 3 give 0 or 1,
                // both below 2, so star_rate becomes 1. A rate of 10 gives 5.
                int rate_star_show = rate / 2;//因为星级是10颗星的显示需要5颗
                if (rate_star_show < 2) {//至少显示一颗
                    star_rate = 1;
                } else {
                    star_rate = rate_star_show;
                }
            }
        });
        tvPublish.setOnClickListener(v -> doCommit());
        // Asks AllLayoutActivity for a layout of this house with request code 1. The pick comes
        // back with result code 306, which onActivityResult handles whatever the request code.
        tvSelectHouseType.setOnClickListener(v -> {
            Intent intent = new Intent(this, AllLayoutActivity.class);
            intent.putExtra("house_id", getIntent().getStringExtra("house_id"));
            intent.putExtra("type", 1);
            startActivityForResult(intent, 1);
        });
        addListener();
        initPicView();
    }

    /**
     * house_id and house_type_id are put into the map before validation, so an early return just
     * drops the map and nothing is sent. The emptiness and minimum-length checks use the trimmed
     * text, yet content is sent as typed, surrounding spaces included.
     */
    private void doCommit() {
        Map<String, String> parms = new HashMap<>();
        parms.put("house_id", getIntent().getStringExtra("house_id"));
        if(!TextUtils.isEmpty(room_id)){
            parms.put("house_type_id", room_id);
        }
        if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
            ToastHelper.toast(getResources().getString(R.string.please_enter_comments));
            return;
        }
        // Example: "  abc  " trims to 3 characters and is rejected, while "abcde" passes.
        if (etComment.getText().toString().trim().length() < 5) {
            ToastHelper.toast(getResources().getString(R.string.comments_limit5));
            return;
        }
        parms.put("content", etComment.getText().toString());
        // Joins the URLs with commas and no trailing separator, so [a, b, c] becomes "a,b,c". With
        // no photos, the imgs key is left out.
        if (!imgLists.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < imgLists.size(); i++) {
                if (i == imgLists.size() - 1) {
                    sb.append(imgLists.get(i));
                } else {
                    sb.append(imgLists.get(i) + ",");
                }
            }
            parms.put("imgs", sb.toString());
        }
        // The star section's visibility is the only record of the seen-in-person choice made in
        // initRealSeeHouse. Visible sends the rating with is_see_house 1; hidden sends
        // is_see_house 0 and no star_level.
        if (lin_star.getVisibility() == View.VISIBLE) {
            parms.put("star_level", star_rate + "");
            parms.put("is_see_house", "1");
        } else {
            parms.put("is_see_house", "0");
        }
        if(cb_comment.isChecked()){
            parms.put("is_anonymous", "1");
        }else{
            parms.put("is_anonymous", "0");
        }
        android.app.ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(this, getResources().getString(
                R.string.comments_publish));
        progressDialog.show();
        // doOnError sits upstream of the scheduler switch, so the dialog is dismissed on whatever
        // thread the error arrives on. The error consumer at the end only prints the trace.
        RetroAdapter.getService().getSendComment(parms)
                .doOnError(throwable -> {
                    progressDialog.dismiss();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    progressDialog.dismiss();
                    // Code 100 counts as success here, as in the upload paths. On success,
                    // CommentSuccessActivity opens with request code 201, and its return makes
                    // onActivityResult finish this screen.
                    if (base.getCode() == 100) {
                        ToastHelper.toast(getResources().getString(R.string.thank_comment));
                        startActivityForResult(new Intent(CommentHouseActivity.this, CommentSuccessActivity.class), 201);
                    } else {
                        ToastHelper.toast(base.getMsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private void initPicView() {
        // A four-column grid with its own scrolling turned off.
        ScrollGridLayoutManager layoutManagerTwo = new ScrollGridLayoutManager(getApplicationContext(), 4);
        layoutManagerTwo.setScrollEnabled(false);
        layoutManagerTwo.setSmoothScrollbarEnabled(false);
        recycler_view_pic.setLayoutManager(layoutManagerTwo);
        // The adapter is given imgLists itself, so adding or removing URLs there and then
        // notifying is how the grid changes.
        picAdapter = new ImgAdapter(imgLists);
        recycler_view_pic.setAdapter(picAdapter);
    }

    private void addListener() {
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Past 100 characters the text is cut to its first 100, so pasting up to 120
                // characters keeps characters 0 through 99. setText runs this watcher again with
                // exactly 100 characters, which writes 100/100 to the counter a second time. The
                // selection is set before setText, while the longer text is still in place.
                if (s.toString().length() > 100) {//超过限制
                    ToastHelper.toast(getResources().getString(R.string.comments_limit100));
                    etComment.setSelection(100);
                    tv_num.setText(100 + "/100");
                    etComment.setText(s.toString().substring(0, 100));
                } else {
                    tv_num.setText(s.toString().length() + "/100");
                }
            }
        });
    }


    /**
     * 真实看房否
     */
    private void initRealSeeHouse() {
        //recyclerview
        CustomLinearLayoutManager layoutManager0 = new CustomLinearLayoutManager(this);
        layoutManager0.setScrollEnabled(false);//不可滑动
        layoutManager0.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTag.setLayoutManager(layoutManager0);
        // Position 0 is the seen-in-person tag and position 1 the not-seen tag; the click handler
        // below keys on position 1 to hide the rating.
        List<String> tags = new ArrayList<>();
        tags.add(getResources().getString(R.string.view_property));
        tags.add(getResources().getString(R.string.view_no_property));
        SeeHouseAdapter tagAdapter = new SeeHouseAdapter(tags);
        recyclerViewTag.setAdapter(tagAdapter);
        // Marks the tapped tag and redraws all tags, then shows the star section only for a
        // position other than 1. doCommit reads that visibility later.
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            tagAdapter.setSelect(position);
            tagAdapter.notifyDataSetChanged();
            if (position == 1) {
                lin_star.setVisibility(View.GONE);//隐藏评分模块
            } else {
                lin_star.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 设置toolbar
     */
    private void initToolbar() {
        //title
        toolbar_title.setText(getResources().getString(R.string.evaluate_property));
        // The navigation icon closes the screen without sending anything.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons, with content kept clear of the system bars.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

    }

    @Override
    public void onSlectClick(int position, int type) {
        // Position 0 of the bottom sheet means camera and anything else means gallery. The choice
        // is stored because the permission outcome arrives later, through callbacks.
        if (position == 0) {//如果是拍照
            isCamera = true;
        } else {
            isCamera = false;
        }
        doPermissionCheck();
    }

    /**
     * Creates a PermissionHelper on each call and requests write-storage access with force
     * accepting set; the outcome arrives in one of the OnPermission callbacks below.
     * permissionHelper must be set here before onRequestPermissionsResult or onActivityResult use
     * it.
     */
    private void doPermissionCheck() {
        this.permissionHelper = PermissionHelper.getInstance(this);
        this.permissionHelper.setForceAccepting(true).request(this.permissionArrays);
    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {

    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissionNames) {
        // Proceeds only when the last granted name matches the last requested one, which with the
        // single storage permission means it was granted. Otherwise it asks again.
        if (permissionNames[permissionNames.length - 1].equals(this.permissionArrays[this.permissionSize - 1])) {
            this.doYourThings();
        } else {
            this.doPermissionCheck();
        }

    }

    @Override
    public void onPermissionPreGranted(@NonNull String permissionsName) {
        // Access was already granted, so this goes straight to the camera or gallery.
        this.doYourThings();
    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {
        // Lets the helper give its explanation and repeat the request for this one permission.
        this.permissionHelper.requestAfterExplanation(permissionName);
    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {
        // Builds the refusal message from permissionInfo, starting at the index of the refused
        // permission and adding every later entry, separated by newlines. With the single storage
        // permission, value 0 matches, its message is appended, and since 0 is also the last
        // index, that text is shown. An empty result falls back to the same storage string.
        StringBuilder tips = new StringBuilder();
        int first = 0;
        int len = this.permissionArrays.length;
        for (int value = 0; value < len; ++value) {
            // first becomes 1 after the first appended message, so the messages of all following
            // permissions are added too, whether or not they were refused.
            if (this.permissionArrays[value].equals(permissionName) || first != 0) {
                if (value < this.infoSize) {
                    tips.append(this.getString(this.permissionInfo[value]));
                    first = 1;
                }
            }
            if (value == len - 1) {
                if (("").equals(tips.toString())) {
                    ToastHelper.toast(getResources().getString(R.string.open_storage_permit));
                } else {
                    ToastHelper.toast(tips.toString());
                }
            } else {
                if (!("").equals(tips.toString())) {
                    tips.append("\n");
                }
            }
        }
        //进入设置页面
        Intent intent = new Intent();
        // Sends the user to this app's details page in system settings. Returning lands in
        // onActivityResult with REQUEST_SETTING, which checks the permission again.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + this.getPackageName()));
        this.startActivityForResult(intent, REQUEST_SETTING);
    }

    @Override
    public void onNoPermissionNeeded() {
        this.doYourThings();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to the helper, which then calls back into the OnPermission
        // methods. This relies on doPermissionCheck having set permissionHelper.
        this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void doYourThings() {
        // Uses the source stored by onSlectClick.
        if (isCamera) {
            doCamera();
        } else {
            doPicture();
        }
    }

    private void doCamera() {
        // Runs only when external storage is mounted; otherwise nothing happens. The output Uri is
        // kept in the static ImageUtils.imageUriFromCamera because onActivityResult rebuilds the
        // path from it when the result carries no data.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ImageUtils.imageUriFromCamera = ImageUtils.createImagePathUri(this);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.imageUriFromCamera);
            startActivityForResult(intent, 5001);
        }
    }

    private void doPicture() {
        // Opens multi-select with the current upload count; the picked photos are delivered to
        // mOnHanlderResultCallback.
        PhotoFinal.openMuti(initConfig(), mOnHanlderResultCallback, imgLists.size());
    }

    /**
     * For request code IMAGE, it clears sekectList, opens one shared progress dialog, resets
     * picIndex and starts one upload per photo. The uploads run side by side, and the batch
     * overload of uploadImageToQiniu closes the dialog when the count of finished ones reaches the
     * batch size.
     */
    PhotoFinal.OnHanlderResultCallback mOnHanlderResultCallback = new PhotoFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (requestCode == IMAGE) {
                sekectList.clear();
                //上传到服务器
                ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(CommentHouseActivity.this,
                        "上传图片到服务器...");
                progressDialog.show();
                picIndex = 0;
                for (PhotoInfo info : resultList) {
                    uploadImageToQiniu(info.getPhotoPath(), resultList.size(), progressDialog);
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(CommentHouseActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Allows up to 8 picks and passes sekectList as already selected. PhotoFinal.init receives the
     * same config before it is returned.
     */
    private FunctionConfig initConfig() {
        //设置参数
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMaxSize(8)//允许选择图片最大张数
                .setSelected(sekectList)//已选图片的list
                .setContext(CommentHouseActivity.this)//上下文
                .setTakePhotoFolder(null)//拍照后保存路径
                .build();
        //初始化PhotoFinal
        PhotoFinal.init(functionConfig);
        return functionConfig;
    }


    //压缩图片
    public byte[] compressImage(String path) {
        //比例压缩图片
        Bitmap bitampCompress = BitmapUtils.createThumbnail(path, 300);
        //质量压缩图片
        Bitmap bm = BitmapUtils.compressImage(bitampCompress);
        // Scales the file down to a thumbnail first, then quality-compresses that bitmap, and
        // returns its bytes for the upload.
        return BitmapUtils.convertIconToByte(bm);
    }

    /**
     * Batch upload: fetches a fresh upload token, then sends this photo's compressed bytes under
     * the key the server provides. Each finished upload, and each token response without code 100
     * and data, increments picIndex, and when it equals total the shared dialog is dismissed.
     * Example: with three photos where one gets a non-200 status, picIndex still reaches 3 and the
     * dialog closes, with two URLs added. A stream error dismisses the dialog at once.
     */
    private void uploadImageToQiniu(String path, int total, ProgressDialog progressDialog) {
        RetroAdapter.getService()
                .getFiletoken()
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        progressDialog.dismiss();
                    }
                })
                .subscribe(base -> {
                    if (base.getCode() == 100 && base.getData() != null) {
                        UploadManager manager = new UploadManager();
                        manager.put(compressImage(path), base.getData().getUrl_key(), base.getData().getUp_token(), new UpCompletionHandler() {
                            @Override
                            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                                picIndex++;
                                if (responseInfo.statusCode == 200) {
                                    // The stored URL is the image domain, then "/", then the key
                                    // returned by the upload; domain d and key k give d/k.
                                    String url = base.getData().getImg_domain() + "/" + s;
                                    imgLists.add(url);
                                    picAdapter.notifyDataSetChanged();
                                }
                                // The dialog closes once every image of this batch has
                                // finished uploading.
                                if (picIndex == total) {
                                    progressDialog.dismiss();
                                }
                            }
                        }, null);
                    } else {
                        picIndex++;
                        if (picIndex == total) {
                            progressDialog.dismiss();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 201 is the return from the success screen: the review is done, so this screen
        // closes, and the check further down then returns.
        if (requestCode == 201) {
            finish();
        } else if (resultCode == 306) {
            tvSelectHouseType.setText(data.getStringExtra("room_name"));
            room_id = data.getStringExtra("room_id");
        } else {
            // A result of 0 (RESULT_CANCELED), other than from the settings page, stops here,
            // before the permission helper or any image handling.
            if (resultCode == RESULT_CANCELED && requestCode != REQUEST_SETTING) {
                return;
            }

            // Lets the helper process returns from its own requests; this needs the
            // permissionHelper set in doPermissionCheck.
            this.permissionHelper.onActivityForResult(requestCode);
            if (requestCode == REQUEST_SETTING) {
                this.doPermissionCheck();
                return;
            }
        }
        // Both of these cases are fully handled above; anything else is an image result.
        if (resultCode == 306 || requestCode == 201) {
            return;
        } else {
            // Gallery result. Without a cursor, the raw path is used only if it
            // contains one of these four substrings, matched case-sensitively.
            if (requestCode == IMAGE && resultCode == RESULT_OK && data != null) {
                Uri uri0 = data.getData();

                String[] proj = {MediaStore.Images.Media.DATA};
                // Looks up the file path of the picked image through the MediaStore DATA column.
                Cursor cursor = getContentResolver().query(uri0, proj, null, null, null);
                if (cursor == null) {
                    if (uri0.getPath().contains(".jpg") || uri0.getPath().contains(".png")
                            || uri0.getPath().contains(".JPEG") || uri0.getPath().contains(".PNG")) {
                        showImage(uri0.getPath());
                    }
                } else if (!cursor.moveToFirst()) {
                    // An empty cursor yields no image and no upload.
                    cursor.close();
                } else {
                    int columnIndex = cursor.getColumnIndex(proj[0]);
                    String imagePath = cursor.getString(columnIndex);
                    showImage(imagePath);
                    cursor.close();
                }
            } else {
                if (data == null) {
                    Uri uri = Uri.parse("content://media" + ImageUtils.imageUriFromCamera.getPath());
                    picPath = getRealPathFromUri(getApplicationContext(), uri);
                } else {
                    picPath = getRealPathFromUri(getApplicationContext(), data.getData());
                }
                if (picPath == null) {
                    return;
                }
                // Uses the single-upload overload, which opens and closes its own dialog.
                uploadImageToQiniu(picPath,  0);
            }
        }
    }

    /**
     * Returns the MediaStore DATA path for a content Uri, or null when the query gives no cursor
     * or no rows. getColumnIndexOrThrow throws IllegalArgumentException if the column is absent,
     * and the finally block closes the cursor on every path, exceptions included.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj,
                    null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Gallery paths go through the single-upload overload.
     */
    private void showImage(String path) {
        uploadImageToQiniu(path, 0);
    }

    /**
     * Single-photo upload with its own progress dialog. The dialog closes when the upload
     * completes with any status, when the token response lacks code 100 or data, or on a stream
     * error. On HTTP 200, the image URL is appended to imgLists and the grid is refreshed.
     */
    private void uploadImageToQiniu(String path, int total) {
        ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(this,
                "上传图片到服务器...");
        progressDialog.show();
        RetroAdapter.getService()
                .getFiletoken()
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        progressDialog.dismiss();
                    }
                })
                .subscribe(base -> {
                    if (base.getCode() == 100 && base.getData() != null) {
                        UploadManager manager = new UploadManager();
                        manager.put(compressImage(path), base.getData().getUrl_key(), base.getData().getUp_token(), new UpCompletionHandler() {
                            @Override
                            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                                progressDialog.dismiss();
                                if (responseInfo.statusCode == 200) {
                                    String url = base.getData().getImg_domain() + "/" + s;
                                    imgLists.add(url);
                                    picAdapter.notifyDataSetChanged();
                                }
                            }
                        }, null);
                    } else {
                        progressDialog.dismiss();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * 图片适配器
     */
    public class ImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The same list object as imgLists, so both names see every upload and deletion.
         */
        private List<String> houseDatas;

        public ImgAdapter(List<String> houseDatas) {
            this.houseDatas = houseDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_select_img, parent, false);
            return new HouseItem(view);
        }

        /**
         * Binds one grid cell: the cell at index houseDatas.size() is the add-photo tile, and the
         * others show uploaded images with a delete button. Example: with 3 URLs, positions 0 to 2
         * show images and position 3 shows the upload drawable.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HouseItem item = (HouseItem) holder;
            // A cell at index 8 is hidden and left unbound.
            if (position == 8) {
                item.re_img.setVisibility(View.GONE);
                return;
            } else {
                item.re_img.setVisibility(View.VISIBLE);
            }
            // For the add tile, hides the delete icon and the top_pic label and shows the upload
            // drawable. Image cells only get the delete icon turned back on.
            if (houseDatas.size() == 0 || position == houseDatas.size()) {//显示上传图片
                item.image_del.setVisibility(View.GONE);
                item.top_pic.setVisibility(View.GONE);
                item.imageView.setImageResource(R.drawable.pic_upload2);
            } else {
                item.image_del.setVisibility(View.VISIBLE);
            }
            if (!imgLists.isEmpty()) {
                if (position < imgLists.size()) {
                    item.imageView.loadImage(imgLists.get(position));
                }
            }
            //删除图片
            item.image_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgLists.remove(position);
                    notifyDataSetChanged();
                }
            });
            item.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the add tile opens the photo-source sheet, whose choice returns
                    // through onSlectClick. Tapping an image opens the full-screen preview at that
                    // index, with the whole URL list.
                    if (position == imgLists.size()) {//上传
                        BottomSheet6 bottomSheet = new BottomSheet6();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        bottomSheet.setArguments(bundle);
                        getSupportFragmentManager().beginTransaction().add(bottomSheet, "bottomSheet").commit();
                    } else {//预览
                        Intent intent = new Intent(CommentHouseActivity.this, PhotoDetailActivity.class);
                        intent.putStringArrayListExtra("pics", imgLists);
                        intent.putExtra("index", position);
                        intent.putExtra("weituo", true);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Eight photos fill the grid with no add tile; fewer photos get one extra cell for it.
            // For example, 3 photos give 4 cells and an empty list gives 1.
            if (houseDatas.size() == 8) {
                return 8;
            } else {
                return houseDatas != null ? houseDatas.size() + 1 : 0;
            }
        }

        /**
         * Holds the four views of layout_select_img, looked up once for each created cell.
         */
        public class HouseItem extends RecyclerView.ViewHolder {
            GlideImageView imageView;
            ImageView image_del;
            TextView top_pic;
            RelativeLayout re_img;

            public HouseItem(View itemView) {
                super(itemView);
                imageView = (GlideImageView) itemView.findViewById(R.id.image);
                image_del = (ImageView) itemView.findViewById(R.id.image_del);
                top_pic = (TextView) itemView.findViewById(R.id.top_pic);
                re_img = (RelativeLayout) itemView.findViewById(R.id.re_img);

            }
        }
    }


}
