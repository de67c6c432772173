/*
 * Shows the signed-in user's avatar, nickname, phone number and introduction, and lets them edit
 * each one or log out. Taps go through onViewClicked. A bottom sheet leads to onSlectClick, which
 * records camera or album in isCamera and then runs two permission passes (RxPermissions, then
 * PermissionHelper) whose callbacks end in doYourThings. A camera capture or album pick arrives in
 * onActivityResult or the PhotoFinal callback. From there doDiGui fetches an upload token, puts
 * the image into Qiniu storage, and hands the resulting URL to upLoad to save as the new avatar.
 * logout clears the stored session and broadcasts events before closing the screen.
 */
package com.dortatia.dortatia.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.ModifyProfileActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.FileTokenData;
import com.dortatia.dortatia.model.PhotoInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.network.retrofit.RetrofitClient;
import com.dortatia.dortatia.rxpermissions.RxPermissions;
import com.dortatia.dortatia.utils.BitmapUtils;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.utils.ImageUtils;
import com.dortatia.dortatia.utils.KeyboardUtils;
import com.dortatia.dortatia.utils.SerializableUtil;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.permission.PermissionHelper;
import com.dortatia.dortatia.utils.permission.callback.OnPermissionCallback;
import com.dortatia.dortatia.utils.photocore.FunctionConfig;
import com.dortatia.dortatia.utils.photocore.PhotoFinal;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.BottomSheet6;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 设置
 */
public class SetActivity extends BaseNewActivity implements BottomSheet6.onClickBottomListener, OnPermissionCallback {

    /**
     * Filled by SetActivity$$ViewBinder from the getLayoutId layout; every id listed here must
     * exist there or binding throws.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel) //加载错误view
            View errorView;
    @Bind(R.id.loading_layout) //加载loading view
            View loadingView;
    @Bind(R.id.user_img)// 头像
            GlideImageView user_img;
    @Bind(R.id.txt_niname)//xingming
            TextView txt_niname;
    @Bind(R.id.re_number)
            RelativeLayout re_number;
    @Bind(R.id.txt_number)//手机号
            TextView txt_number;
    @Bind(R.id.tv_introduction)
    TextView tvIntroduction;//个人介绍、

    /**
     * Request code for the gallery picker; onActivityResult compares against it too.
     */
    private static final int IMAGE = 1001;// 相册
    /**
     * Held in a field only for logout, so that both its error and success paths can dismiss the
     * same dialog.
     */
    private ProgressDialog mDialog;

    /**
     * permissionInfo is parallel to permissionArrays: message i explains permission i, which
     * onPermissionReallyDeclined relies on.
     */
    final String[] permissionArrays = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    final int permissionSize = permissionArrays.length;
    final int[] permissionInfo = new int[]{R.string.open_storage_permit};
    final int infoSize = permissionInfo.length;
    /**
     * Written in onSlectClick before permissions are requested and read later in doYourThings,
     * once the asynchronous permission callbacks finish.
     */
    private boolean isCamera; // 判断是拍照还是选择照片，默认为选择照片
    private final int REQUEST_SETTING = 10;// 跳转至权限设置界面
    private PermissionHelper permissionHelper;
    /**
     * Passed to the picker as its preselection and cleared after each successful pick, so earlier
     * choices are not preselected next time.
     */
    private ArrayList<String> sekectList = new ArrayList<String>();
    private ArrayList<String> strLists1 = new ArrayList<String>();


    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column; returns null when
     * the query yields no cursor or no rows.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            //此处，是字符串，大小写不能出错，否则会报错。
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // getColumnIndexOrThrow throws if the column is missing; the finally block still
            // closes the cursor.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void initView() {
        initToolbar();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons keeps the system icons readable on the white
        // background.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

    }


    @Override
    protected void initData() {
        // Anything after the first '?' is dropped from the stored icon URL, e.g. "a.jpg?v=2" loads
        // "a.jpg".
        GlideUtils.loadRoundCornerCenterCropImg(this, user_img, UserSessionUtil.getUserIcon().split("\\?")[0], 10);
        txt_number.setText(UserSessionUtil.getMobile());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so a nickname or introduction changed on another screen shows on
        // return.
        txt_niname.setText(UserSessionUtil.getUserName());

        if (!TextUtils.isEmpty(UserSessionUtil.getIntroduce())){
            tvIntroduction.setText(UserSessionUtil.getIntroduce());
        }else {
            tvIntroduction.setText(getResources().getString(R.string.edit_personal_profile));
        }
    }

    /**
     * Reached through the binder's listeners; the switch picks the action by the id of the clicked
     * view.
     */
    @OnClick({R.id.exit, R.id.re_nicheng, R.id.re_xiu, R.id.re_photo, R.id.re_introduction})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.re_photo:
                // 底部选择拍照或者相册   0相机   1相册
                BottomSheet6 bottomSheet = new BottomSheet6();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bottomSheet.setArguments(bundle);
                // Added without a container view, so the sheet shows as a dialog-style fragment;
                // commit applies it asynchronously.
                getSupportFragmentManager().beginTransaction().add(bottomSheet, "bottomSheet").commit();
                break;
            case R.id.re_nicheng://昵称
                // ModifyActivity serves two edits, selected by the "type" extra: 0 for the
                // nickname here, 1 for the re_xiu row below.
                intent = new Intent(this, ModifyActivity.class);
                intent.putExtra("type", 0); // 昵称
                startActivity(intent);
                break;
            case R.id.re_introduction://个人简介
                startActivity(ModifyProfileActivity.class);
                break;
            case R.id.re_xiu:
                intent = new Intent(this, ModifyActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.exit:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.tip));
                builder.setMessage(getString(R.string.logout_current_account));
                builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 登出账号
                        logout();
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                // Not cancelable, so the user must pick confirm or cancel; only confirm calls
                // logout.
                builder.setCancelable(false);
                builder.create().show();
                break;
        }
    }


    //    退出
    private void logout() {
        // The dialog shows before the request and is dismissed on every outcome: error, success,
        // or a non-100 code.
        mDialog = ProgressDialogUtil.getInstance().progressDialog(this, "正在退出登录");
        mDialog.show();
        // bindUntilEvent(DESTROY) stops delivery once the activity is destroyed, so the callbacks
        // never touch a finished screen.
        RetrofitClient.Companion.getInstance().getService().logout()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    mDialog.dismiss();
                })
                .subscribe(base -> {
                    // Code 100 counts as success. Local user info, the cached user object and the
                    // stored cookie are cleared, "isexit" is set, and code 21, ExitEvent and the
                    // logout-status event are posted to other screens. Only then does the activity
                    // finish. Any other code just closes the dialog and keeps the user signed in.
                    if (base.getCode() == 100) {
                        mDialog.dismiss();
                        UserSessionUtil.delUserInfo();
                        EventBus.getDefault().post(new EventMessage(21, ""));
                        ConfigPreference.getInstance().saveBooleanValue("isexit", true);
                        SerializableUtil.deleteSerializableObject(this, SerializableUtil.SERIALIZABLE_FILENAME_GET_USERINFO);
                        ConfigPreference.getInstance().saveStringValue("dortatia_cookie", "");
                        UEventBus.getEventBus().post(new DortatiaEventBus.ExitEvent());
                        EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_LOGIN_STATUS_LOGOUT_CODE, ""));
                        finish();
                    } else {
                        mDialog.dismiss();
                    }
                }, e -> e.printStackTrace());
    }

    private void initToolbar() {
        toolbar_title.setText(getResources().getString(R.string.personal_account));
        // The toolbar's navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 底部弹窗中点击后的回调
    @Override
    public void onSlectClick(int type, int position1) {
        // Type 0 is the camera and also needs CAMERA; any other type is the album and needs
        // storage only. RxPermissions emits true only when every listed permission is granted.
        if (type == 0) {
            isCamera = true;
            new RxPermissions(this).request(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    if (granted) {
                        doPermissionCheck();
                    } else {
                        ToastHelper.toast(getResources().getString(R.string.open_storage_permit));
                    }
                }
            });

        } else {
            isCamera = false;
            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    if (granted) {
                        doPermissionCheck();
                    } else {
                        ToastHelper.toast(getResources().getString(R.string.open_storage_permit));
                    }
                }
            });
        }
    }

    private void doPermissionCheck() {
        // The second pass, through PermissionHelper, reports back through this activity's
        // OnPermissionCallback methods below; onRequestPermissionsResult must forward to it for
        // that to happen.
        permissionHelper = PermissionHelper.getInstance(SetActivity.this);
        permissionHelper.setForceAccepting(true).request(permissionArrays);
    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {
        // permissionArrays has one entry, so permissionSize - 1 is 0; proceeding needs the last
        // granted name to be WRITE_EXTERNAL_STORAGE, and any other name triggers a new request.
        if (permissionName[permissionName.length - 1].equals(permissionArrays[permissionSize - 1])) {
            doYourThings();
        } else {
            doPermissionCheck();
        }
    }

    @Override
    public void onPermissionPreGranted(@NonNull String permissionsName) {
        // Already-granted permissions and devices needing none both go straight to the capture or
        // pick.
        doYourThings();
    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {
        // Requests again immediately without showing an explanation.
        permissionHelper.requestAfterExplanation(permissionName);
    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {
        // Builds the message from the declined permission onward. With the single entry: i = 0
        // matches, appends open_storage_permit, and because i is the last index the toast shows
        // it. If nothing matched, the same string is shown as a fallback.
        StringBuilder str = new StringBuilder();
        boolean flag = false;
        for (int i = 0, len = permissionArrays.length; i < len; i++) {
            if ((permissionArrays[i].equals(permissionName) || flag) && i < infoSize) {
                str.append(getString(permissionInfo[i]));
                flag = true;
            }
            if (i == len - 1) {
                if ("".equals(str.toString())) {
                    ToastHelper.toast(getResources().getString(R.string.open_storage_permit));
                } else {
                    ToastHelper.toast(str.toString());
                }
            } else {
                if (!"".equals(str.toString())) {
                    str.append("\n");
                }
            }
        }

        // Opens this app's system settings page; its result returns with REQUEST_SETTING, and
        // onActivityResult runs the check again.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_SETTING);
    }

    /**
     * A plain decline does nothing, so no capture or pick starts.
     */
    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {
    }

    @Override
    public void onNoPermissionNeeded() {
        doYourThings();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // PermissionHelper needs the raw results to fire its callbacks.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs only after a permission path succeeds and uses the isCamera choice stored earlier.
     */
    private void doYourThings() {
        if (isCamera) {
            doCamera();
        } else {
            doPicture();
        }
    }

    // 拍照，并获取拍照图片
    private void doCamera() {
        // Without mounted external storage nothing happens and no message is shown.
        String sdCard = Environment.getExternalStorageState();
        if (sdCard.equals(Environment.MEDIA_MOUNTED)) {
            // Kept in a static field of ImageUtils because the camera writes to this Uri, and
            // onActivityResult rebuilds the path from it when the returned Intent is null.
            ImageUtils.imageUriFromCamera = ImageUtils.createImagePathUri(this);
            Log.e("devtag", ImageUtils.imageUriFromCamera.getPath());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.imageUriFromCamera);
            // onActivityResult does not test for 5001; a camera result falls into its final else
            // branch because it is not IMAGE.
            startActivityForResult(intent, 5001);

        }
    }

    // 从相册中选择图片
    private void doPicture() {
        KeyboardUtils.isSoftInputShow(this);
        // initConfig runs as an argument first, so PhotoFinal.init is applied before openMuti; the
        // results arrive at mOnHanlderResultCallback.
        PhotoFinal.openMuti(initConfig(), mOnHanlderResultCallback, 1);
    }

    private PhotoFinal.OnHanlderResultCallback mOnHanlderResultCallback = new PhotoFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Results with any request code other than IMAGE are ignored.
            if (requestCode == IMAGE) {
                sekectList.clear();
                for (PhotoInfo s : resultList) {
                    strLists1.add(s.getPhotoPath());
                }
                // uploadImageToQiniu ignores its index and passes the list to doDiGui, which
                // uploads only the first photo.
                uploadImageToQiniu(resultList, 0);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(SetActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    private FunctionConfig initConfig() {

        // At most one photo may be chosen, with sekectList as the preselection.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMaxSize(1)
                .setSelected(sekectList)
                .setContext(this)
                .setTakePhotoFolder(null).build();

        PhotoFinal.init(functionConfig);

        return functionConfig;

    }

    // 上传图片
    private void uploadImageToQiniu(List<PhotoInfo> uploadImageList, int i) {

        doDiGui(uploadImageList);

    }

    /**
     * Holds the last uploaded image URL, built as image domain + "/" + key.
     */
    String imgStr = "";

    // 将所选图片中的第一张上传到服务器
    private void doDiGui(List<PhotoInfo> resultList) {
        ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(this, getResources().getString(R.string.upload_img_server) + "...");
        dialog.show();
        GlideUtils.loadRoundCornerCenterCropImg(this, user_img, resultList.get(0).getPhotoPath(), 10);
        RetroAdapter.getService().getFiletoken()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(baseFiletoken -> baseFiletoken != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                        ToastHelper.toast("上传失败");
                    }
                })
                .subscribe(base -> {
                    // The token response needs code 100 and non-null data; it supplies the storage
                    // key, upload token and image domain.
                    if (base.getCode() == 100 && base.getData() != null) {
                        new UploadManager().put(new File(resultList.get(0).getPhotoPath()),
                                base.getData().getUrl_key(), base.getData().getUp_token(),
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo arg1, JSONObject arg2) {
                                        if (arg1.statusCode == 200) {
                                            // For example, domain d and key k give imgStr "d/k",
                                            // which is then sent to the server; upLoad dismisses
                                            // the dialog later.
                                            imgStr = base.getData().getImg_domain() + "/" + key;
                                            upLoad(imgStr, dialog);
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                }, null);
                    } else {
                        dialog.dismiss();
                    }
                }, e -> e.printStackTrace());
    }

    /* 保存头像地址 */
    final void upLoad(String head, ProgressDialog dialog) {
        // Sends the avatar URL through getEdit. On code 100 with data it shows a success toast,
        // stores the URL under "icon" and posts the refresh event; otherwise it shows the server's
        // message.
        RetroAdapter.getService().getEdit(head).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ToastHelper.toast("上传失败");
                    }
                })
                .subscribe(base -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (base.getCode() == 100 && base.getData() != null) {
                        ToastHelper.toast(getResources().getString(R.string.modify_success));
                        ConfigPreference.getInstance().saveStringValue("icon", head);
                        EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_REFERSH_USER_IMG, ""));
                    } else {
                        ToastHelper.toast(base.getMsg());
                    }
                }, e -> e.printStackTrace());
    }


    /**
     * Passes 300 to createThumbnail, compresses the bitmap further and returns the bytes; the
     * path-based doDiGui uploads these bytes rather than the file.
     */
    public byte[] compressImage(String fileName) {
        Bitmap bitmap = BitmapUtils.createThumbnail(fileName, 300);
        Bitmap smallbitmap = BitmapUtils.compressImage(bitmap);
        return BitmapUtils.convertIconToByte(smallbitmap);
    }

    // 获取照片
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is dropped, except one coming back from the settings page, which must
        // still rerun the permission check.
        if (resultCode == RESULT_CANCELED && requestCode != REQUEST_SETTING) {
            return;
        }
        // PermissionHelper sees every result before this method's own branches.
        if (permissionHelper != null) {
            permissionHelper.onActivityForResult(requestCode);
        }
        if (requestCode == REQUEST_SETTING) {
            doPermissionCheck();
        }

        // For a gallery result, a usable cursor gives the DATA path. With no cursor, the Uri path
        // is used directly, but only if it contains one of the four listed extensions, matched
        // case-sensitively; any other path is skipped.
        if (requestCode == IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor == null) {
                if (selectedImage.getPath().contains(".jpg") || selectedImage.getPath().contains(".png") || selectedImage.getPath().contains(".JPEG")
                        || selectedImage.getPath().contains(".PNG")) {
                    doDiGui(selectedImage.getPath());
                }
            } else if (!cursor.moveToFirst()) {
                cursor.close();
            } else {

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                String picturePath = cursor.getString(columnIndex);

                doDiGui(picturePath);

                cursor.close();
            }
        } else {
            if (data == null) {
                String img = "content://media" + ImageUtils.imageUriFromCamera.getPath();
                String path = getRealPathFromUri(this, Uri.parse(img));
                doDiGui(path);
            } else {
                String path = getRealPathFromUri(this, data.getData());
                doDiGui(path);
            }
        }
    }

    private void doDiGui(String resultList) {
        // getRealPathFromUri may return null, and that ends the flow with no dialog shown.
        if (resultList == null) {
            return;
        }
        ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(this, getResources().getString(R.string.upload_img_server) + "...");
        dialog.show();
        GlideUtils.loadRoundCornerCenterCropImg(this, user_img, resultList, 10);
        RetroAdapter.getService().getFiletoken()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(baseFiletoken -> baseFiletoken != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                        ToastHelper.toast("上传失败");
                    }
                })
                .subscribe(base -> {
                    if (base.getCode() == 100 && base.getData() != null) {
                        // Same token-then-put flow as the list version, but it uploads the bytes
                        // from compressImage instead of the original file.
                        new UploadManager().put(compressImage(resultList), base.getData().getUrl_key(), base.getData().getUp_token(), new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo arg1, JSONObject arg2) {
                                if (arg1.statusCode == 200) {
                                    imgStr = base.getData().getImg_domain() + "/" + key;
                                    upLoad(imgStr, dialog);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }, null);
                    } else {
                        dialog.dismiss();
                    }
                }, e -> e.printStackTrace());
    }


}
