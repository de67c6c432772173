/*
 * A feedback form with a category radio group, a text body, a contact field and up to five images.
 * The images are picked from the gallery or taken with the camera, once the permission callbacks
 * allow it. Each picked image's local path is appended to strLists1, which the grid adapter shows,
 * and is uploaded to Qiniu with a token fetched from the backend. A finished upload's URL goes
 * into imgLists and uploadedUrls, and a failed upload removes its path from the grid. Submitting
 * validates the text fields and requires one URL per shown image. It then sends the comma-joined
 * URLs with the category index to the feedback endpoint and closes the screen on code 100.
 */
package com.dortatia.dortatia.activity.home;

import android.Manifest;
import android.app.Activity;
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
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UpCompletionHandler;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.FileTokenData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.PhotoInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.BitmapUtils;
import com.dortatia.dortatia.utils.ImageUtils;
import com.dortatia.dortatia.utils.KeyboardUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends BaseNewActivity implements BottomSheet6.onClickBottomListener, OnPermissionCallback {
    /**
     * Requested together by doPermissionCheck; onPermissionGranted treats the request as complete
     * only when the last granted name equals the last entry here, CAMERA.
     */
    final String[] permissionArrays = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    final int permissionSize = permissionArrays.length;
    /**
     * Message ids matched to permissionArrays by index in onPermissionReallyDeclined; only indexes
     * below infoSize produce text.
     */
    final int[] permissionInfo = {
            R.string.open_storage_permit
    };
    final int infoSize = permissionInfo.length;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.feedback_contact)
    EditText feedback_contact;
    @Bind(R.id.feedback_context)
    EditText feedback_context;
    @Bind(R.id.toolbar_title_right)
    TextView toolbar_title_right;
    @Bind(R.id.pic_load)
    GlideImageView pic_load;
    @Bind(R.id.rb_complain)
    RadioButton rb_complain;
    @Bind(R.id.re_upimg)
    RelativeLayout re_upimg;
    @Bind(R.id.recycler_view1)
    RecyclerView recycler_view;
    @Bind(R.id.rg_suggested)
    RadioGroup rg_suggested;

    /**
     * Request code for the multi-image picker callback and for gallery results in
     * onActivityResult.
     */
    private static final int IMAGE = 1001;
    /**
     * Request code for the system app settings page; returning from it reruns the permission
     * check.
     */
    private final int REQUEST_SETTING = 10;
    /**
     * Set only by the single-image upload in doDiGui(List), which also loads it into pic_load.
     */
    String imgStr = "";

    /**
     * Set by onSlectClick and read by doYourThings after permissions resolve, choosing camera or
     * gallery.
     */
    private boolean isCamera;
    private Bitmap decodedBitmap;

    private PermissionHelper permissionHelper;

    private String picPath;
    /**
     * Passed as the preselection to the picker config; it is cleared on each successful pick, so
     * the picker opens with nothing preselected.
     */
    private ArrayList<String> sekectList = new ArrayList<>();
    /**
     * Local paths shown in the grid; ImgAdapter holds this same list instance, so changes appear
     * after notifyDataSetChanged.
     */
    private ArrayList<String> strLists1 = new ArrayList<>();

    private ImgAdapter imgAdapter1;

    public FeedbackActivity() {
    }

    /**
     * Reads the DATA column for the URI; returns null when the query gives no cursor or no row,
     * and the finally block closes the cursor even on that early return.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri)
    {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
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
     * Opens the feedback screen; a non-zero position preselects the complaint option.
     */
    public static void openFeedbackActivity(Context context, int i) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("position", i);
        context.startActivity(intent);
    }


    /**
     * No extra is added, so setEvents reads position as the default 0 and preselects nothing.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        initToolbar();
        setEvents();
        initPicture();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {

    }

    /**
     * Remote URLs of finished uploads, in completion order; getFeedback compares its size with
     * strLists1 and joins it into the request.
     */
    List<String> imgLists = new ArrayList<>();

    /**
     * Uploaded URL for each local path shown in the grid.
     */
    private Map<String, String> uploadedUrls = new HashMap<>();

    /**
     * Three-column grid whose own scrolling is turned off through setScrollEnabled(false); the
     * adapter is given strLists1 itself.
     */
    private void initPicture() {

        ScrollGridLayoutManager layoutManager3 = new ScrollGridLayoutManager(getApplicationContext(), 3); //创建布局管理
        layoutManager3.setScrollEnabled(false);
        layoutManager3.setSmoothScrollbarEnabled(false);
        recycler_view.setLayoutManager(layoutManager3); //设置布局管理器
        imgAdapter1 = new ImgAdapter(strLists1);
        recycler_view.setAdapter(imgAdapter1);            //设置adapter
    }

    private void setEvents() {
        toolbar_title_right.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getFeedback();
                    }
                }
        );

        rg_suggested.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The category is the checked button's index among the group's children, as text;
                // checking the third child gives "2".
                mtype = group.indexOfChild(group.findViewById(checkedId)) + "";
            }
        });

        // The change listener is registered just above, so checking rb_complain here also sets
        // mtype.
        if (getIntent().getIntExtra("position", 0) != 0) {
            rb_complain.setChecked(true);
        }
    }

    private PhotoFinal.OnHanlderResultCallback mOnHanlderResultCallback = new PhotoFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only results for the IMAGE request are handled; other codes are ignored.
            if (reqeustCode == IMAGE) {
                // New paths enter the grid before the upload starts, so they show at once; a
                // failed upload later removes its path.
                sekectList.clear();
                for (PhotoInfo photoInfo : resultList) {

                    strLists1.add(photoInfo.getPhotoPath());
                }
                imgAdapter1.notifyDataSetChanged();
                uploadImageToQiniu(resultList, 0);
            }

        }

        @Override
        public void onHanlderFailure(int reqeustCode, String errorMsg) {
            Toast.makeText(FeedbackActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * Allows at most five selections, matching the grid's five-item cap, and re-initialises
     * PhotoFinal with this config before every open.
     */
    private FunctionConfig initConfig() {
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMaxSize(5)
                .setSelected(sekectList)
                .setContext(this)
                .setTakePhotoFolder(null)
                .build();
        PhotoFinal.init(functionConfig);
        return functionConfig;
    }

    private void doPicture() {

        KeyboardUtils.isSoftInputShow(this);
        // Passes the count of images already in the grid along with the config and callback.
        PhotoFinal.openMuti(initConfig(), mOnHanlderResultCallback, strLists1.size());

    }

    /**
     * Empty until a category is checked, and sent as is.
     */
    private String mtype = "";

    /**
     * 提交反馈
     *
     */
    private void getFeedback() {

        // Content is checked before contact; each failure shows a toast and returns before the
        // progress dialog appears.
        if (TextUtils.isEmpty(feedback_context.getText().toString())) {
            ToastHelper.toast(getResources().getString(R.string.needs_suggestions));
            return;
        }

        if (TextUtils.isEmpty(feedback_contact.getText().toString())) {
            ToastHelper.toast(getResources().getString(R.string.leave_contact_information));
            return;
        }
        KeyboardUtils.isSoftInputShow(this);
        final ProgressDialog progressDialog = ProgressDialogUtil.getInstance()
                .progressDialog(this, getResources().getString(R.string.submit) + "...");
        progressDialog.show();

        StringBuilder stringBuilder = new StringBuilder();


        // Each shown image needs an uploaded URL before sending. For example, with three images
        // shown and two uploads finished, the sizes differ and submission stops. The dialog shown
        // above is dismissed first.
        if (strLists1.size() != imgLists.size()) {
            progressDialog.dismiss();
            ToastHelper.toast(getResources().getString(R.string.upload_img_server));
            return;
        }
        // Joins with commas and no trailing comma: ["a","b","c"] gives "a,b,c", and an empty list
        // gives "". The single-item case is also covered by the last-index test.
        for (int i = 0; i < imgLists.size(); i++)
            if (imgLists.size() == 1 || i == imgLists.size() - 1) {
                stringBuilder.append(imgLists.get(i));
            } else {
                stringBuilder.append(imgLists.get(i) + ",");
            }

        // Runs on the io scheduler and is unsubscribed when the activity is destroyed. Code 100
        // toasts success and closes the screen; any other code shows the server message and keeps
        // the form.
        RetroAdapter.getService().getFeedback(mtype, feedback_context.getText().toString(), feedback_contact.getText().toString(), stringBuilder.toString())
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    progressDialog.dismiss();
                    if (base.getCode() == 100) {
                        ToastHelper.toast(getResources().getString(R.string.submit_ok));
                        finish();
                    } else {
                        ToastHelper.toast(base.getMsg());
                    }
                }, throwable -> {
                    // On error the dialog is dismissed and the throwable is only logged; the form
                    // stays filled for another try.
                    progressDialog.dismiss();
                    throwable.printStackTrace();
                });

    }

    /**
     * The navigation button hides the keyboard before finishing the activity.
     */
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.isSoftInputShow(FeedbackActivity.this);
                        finish();
                    }
                }
        );
        toolbar_title.setText(getResources().getString(R.string.feedback));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Single-image upload used for camera photos. It fetches a fresh token, uploads the compressed
     * bytes under the returned url_key, and records the URL on success. On failure it removes the
     * path from the grid.
     */
    private void uploadImageToQiniu(String path, int type) {
        final ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(this, getResources().getString(R.string.upload_img_server));
        progressDialog.show();
        RetroAdapter.getService().getFiletoken()

                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<FileTokenData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        progressDialog.dismiss();
                    }
                })
                .subscribe(base -> {
                    // A usable token needs code 100 and non-null data; otherwise the dialog closes
                    // and the path leaves the grid.
                    if (base.getCode() == 100 && base.getData() != null) {
                            final String localPath = path;
                            UploadManager uploadManager = new UploadManager();
                            uploadManager.put(compressImage(path), base.getData().getUrl_key(), base.getData().getUp_token(),
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            progressDialog.dismiss();
                                            // A URL is recorded only when the status is 200 and
                                            // type is 0; every caller in this class passes 0.
                                            if (info.statusCode == 200 && type == 0) {
                                                // The URL is the image domain, a slash and the
                                                // stored key: domain D and key K give D/K.
                                                String url = base.getData().getImg_domain() + "/" + key;
                                                imgLists.add(url);
                                                // Keyed by local path so deleting a grid cell can
                                                // find and remove this URL from imgLists.
                                                uploadedUrls.put(localPath, url);
                                            } else if (info.statusCode != 200) {
                                                strLists1.remove(localPath);
                                                imgAdapter1.notifyDataSetChanged();
                                            }
                                        }
                                    },
                                    null);
                        }
                    else {
                        progressDialog.dismiss();
                        strLists1.remove(path);
                        imgAdapter1.notifyDataSetChanged();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Shows the re_upimg indicator, resets the photoindex field to 0 and starts the first upload
     * of the chain.
     */
    private void uploadImageToQiniu(List<PhotoInfo> paths, int type) {

        re_upimg.setVisibility(View.VISIBLE);
        doDiGui(photoindex = 0, paths, type);

    }

    /**
     * Index into the list being uploaded, shared by doDiGui's callbacks, dropPhoto, nextPhoto and
     * doDiGui(List).
     */
    int photoindex = 0;

    /**
     * Uploads one photo per call and starts the next call only after the previous upload ends; a
     * photo whose upload fails is dropped from the grid. This keeps imgLists in the same order as
     * paths. The photo index comes from the photoindex field, which the recursion advances.
     */
    final void doDiGui(int photoindex, List<PhotoInfo> paths, int type) {

        // Each photo fetches its own token before its upload.
        RetroAdapter.getService().getFiletoken()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<FileTokenData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A token error hides the indicator and the chain stops; later photos stay
                        // in the grid without URLs, so getFeedback's size check blocks sending.
                        re_upimg.setVisibility(View.GONE);

                    }
                })
                .subscribe(base -> {
                    if (base.getCode() == 100 && base.getData() != null) {

                            UploadManager uploadManager = new UploadManager();
                            // Reads the field photoindex, which still points at this photo because
                            // nextPhoto advances it only after this upload completes.
                            uploadManager.put(compressImage(paths.get(FeedbackActivity.this.photoindex).getPhotoPath()), base.getData().getUrl_key(), base.getData().getUp_token(),
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            if (info.statusCode == 200) {
                                                String url = base.getData().getImg_domain() + "/" + key;
                                                imgLists.add(url);
                                                // Records the URL under the same local path the grid
                                                // shows, so deletion can remove it later.
                                                uploadedUrls.put(paths.get(FeedbackActivity.this.photoindex).getPhotoPath(), url);
                                                nextPhoto(paths, type);

                                            } else {
                                                // A non-200 upload drops the photo and continues
                                                // with the next.
                                                dropPhoto(paths, type);
                                            }
                                        }
                                    },
                                    null);
                        }
                    else {
                        // A token response without code 100 or data is treated like a failed
                        // upload.
                        dropPhoto(paths, type);
                    }
                }, Throwable::printStackTrace);
    }

    /** Removes the current photo from the grid and moves on. */
    private void dropPhoto(List<PhotoInfo> paths, int type) {
        // ArrayList.remove(Object) removes the first equal path, so with a path listed twice the
        // earlier entry goes.
        strLists1.remove(paths.get(photoindex).getPhotoPath());
        imgAdapter1.notifyDataSetChanged();
        nextPhoto(paths, type);
    }

    private void nextPhoto(List<PhotoInfo> paths, int type) {
        // Ends the chain at the last index: with three paths, finishing index 2 gives 3 == 2 + 1,
        // and the indicator is hidden.
        if (paths.size() == photoindex + 1) {
            re_upimg.setVisibility(View.GONE);
        } else {
            ++photoindex;
            doDiGui(photoindex, paths, type);
        }
    }

    /**
     * Uploads the single photo at the photoindex field and shows the result in pic_load. The
     * indicator is hidden as soon as the token arrives, before the upload ends. A failed upload
     * shows the upload placeholder instead.
     */
    private void doDiGui(List<PhotoInfo> paths) {

        re_upimg.setVisibility(View.VISIBLE);

        RetroAdapter.getService().getFiletoken()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<FileTokenData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        re_upimg.setVisibility(View.GONE);

                    }
                })
                .subscribe(base -> {
                    if (base.getCode() == 100 && base.getData() != null) {

                            re_upimg.setVisibility(View.GONE);

                            UploadManager uploadManager = new UploadManager();
                            uploadManager.put(compressImage(paths.get(photoindex).getPhotoPath()), base.getData().getUrl_key(), base.getData().getUp_token(),
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            if (info.statusCode == 200) {
                                                imgStr = base.getData().getImg_domain() + "/" + key;
                                                pic_load.loadImage(imgStr);
                                            } else {
                                                pic_load.setImageResource(R.drawable.pic_upload2);
                                            }
                                        }
                                    },
                                    null);
                        }
                    else {
                        re_upimg.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 图片压缩
     */
    public byte[] compressImage(String imagePath) {
        // Builds a thumbnail with an argument of 300, passes it through BitmapUtils.compressImage,
        // then converts the bitmap to the bytes sent to Qiniu.
        return BitmapUtils.convertIconToByte(BitmapUtils.compressImage(BitmapUtils.createThumbnail(imagePath, 300)));
    }

    /**
     * Every case is empty; the chosen category is tracked by the rg_suggested change listener
     * instead.
     */
    @OnClick({R.id.rb_complain, R.id.rb_suggest, R.id.rb_bug, R.id.rb_disclose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_complain:
                break;
            case R.id.rb_suggest:
                break;
            case R.id.rb_bug:
                break;
            case R.id.rb_disclose:
                break;
        }
    }

    @Override
    public void onSlectClick(int position, int subPosition) {
        // Sheet position 0 chooses the camera and any other position the gallery; the permission
        // check then ends in doYourThings.
        if (position == 0) {
            isCamera = true;
        } else {
            isCamera = false;
        }
        doPermissionCheck();
    }


    /**
     * Shows each path in strLists1 plus one trailing add cell while fewer than five images exist.
     * At five images it shows the five images and no add cell.
     */
    public class ImgAdapter extends RecyclerView.Adapter {

        private List<String> houseDatas;


        public ImgAdapter(List<String> houseDatas) {
            this.houseDatas = houseDatas;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_img, parent, false);
            return new HouseItem(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


            final HouseItem houseItem = (HouseItem) holder;

            if (position == 5) {
                houseItem.re_img.setVisibility(View.GONE);

            } else {
                houseItem.re_img.setVisibility(View.VISIBLE);
                // The add cell is the one whose position equals the data size; with two images,
                // position 2 shows the placeholder and no delete icon.
                if (houseDatas.size() == 0 || position == houseDatas.size()) {
                    houseItem.image_del.setVisibility(View.GONE);
                    houseItem.imageView.setImageResource(R.drawable.pic_upload2);
                } else {
                    houseItem.image_del.setVisibility(View.VISIBLE);
                }
                // Image cells are decoded from the local path at reduced size by getImage.
                if (!strLists1.isEmpty()) {
                    if (position < strLists1.size())
                        houseItem.imageView.setImageBitmap(getImage(strLists1.get(position)));
                }
                houseItem.image_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the shown path and the URL uploaded for it, if any.
                        imgLists.remove(uploadedUrls.remove(strLists1.get(position)));
                        strLists1.remove(strLists1.get(position));
                        // Positions are captured when bound; notifyDataSetChanged rebinds every
                        // cell, so listeners get the shifted positions after a deletion.
                        notifyDataSetChanged();
                    }
                });

                houseItem.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the add cell opens BottomSheet6 with type 0, and its choice
                        // arrives in onSlectClick. Tapping an image opens PhotoDetailActivity with
                        // the whole list and the tapped index.
                        if (position == strLists1.size()) {
                            BottomSheet6 bottomSheet = new BottomSheet6();
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 0);
                            bottomSheet.setArguments(bundle);
                            getSupportFragmentManager()
                                    .beginTransaction().add(bottomSheet, "bottomSheet")
                                    .commit();

                        } else {
                            Intent aintent = new Intent(FeedbackActivity.this, PhotoDetailActivity.class);
                            aintent.putStringArrayListExtra("pics", strLists1);
                            aintent.putExtra("index", position);
                            aintent.putExtra("weituo", true);
                            startActivity(aintent);

                        }
                    }
                });
            }


        }

        @Override
        public int getItemCount() {
            // Counts five when full, otherwise one more than the images for the add cell: no
            // images gives one cell, three images give four.
            if (houseDatas.size() == 5)
                return 5;
            else return houseDatas != null ? houseDatas.size() + 1 : 0;
        }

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

    /**
     * An inSampleSize of 4 decodes at a quarter of the width and height, a sixteenth of the
     * pixels. Null is returned when decoding fails, and the result is also kept in decodedBitmap.
     */
    public Bitmap getImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        decodedBitmap =
                null;
        try {
            decodedBitmap =
                    BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return decodedBitmap;
    }

    /**
     * This activity is passed to getInstance and receives the results through the
     * OnPermissionCallback methods below.
     */
    private void doPermissionCheck() {
        permissionHelper =  PermissionHelper.getInstance(this);
        permissionHelper.setForceAccepting(true).request(permissionArrays);
    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {
        // Proceeds only when the last granted name is CAMERA, the last requested; otherwise the
        // whole request is repeated.
        if (permissionName[permissionName.length - 1].equals(permissionArrays[permissionSize - 1])) {
            doYourThings();
        } else {
            doPermissionCheck();
        }
    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {
    }

    @Override
    public void onPermissionPreGranted(@NonNull String permissionsName) {
        doYourThings();
    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {
        // After an explanation is needed, the permission is requested again right away without
        // showing anything first.
        permissionHelper.requestAfterExplanation(permissionName);
    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {
        // Collects messages for the declined permission and each later one that has a message id,
        // separated by newlines, and toasts at the last index. For example, when storage is
        // declined, index 0 appends its message and a newline. Index 1 has no id, so that text is
        // shown.
        int i = 0;
        boolean expire = false;
        StringBuilder sb = new StringBuilder();
        for (String permission : permissionArrays) {
            if (permission.equals(permissionName) || expire) {
                if (i < infoSize) {
                    sb.append(getString(permissionInfo[i]));
                    expire = true;
                }
            }
            if (i == permissionSize - 1) {
                if ("".equals(sb.toString())) {
                    ToastHelper.toast(getResources().getString(R.string.open_storage_permit));
                } else {
                    ToastHelper.toast(sb.toString());
                }
            } else {
                if (!"".equals(sb.toString())) {
                    sb.append("\n");
                }
            }
            i++;
        }

        // Then opens the app's system details page; its return in onActivityResult under
        // REQUEST_SETTING reruns the permission check.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_SETTING);
    }

    @Override
    public void onNoPermissionNeeded(){
        doYourThings();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        // Hands the system's answer to the helper, which reports through the callback methods
        // above.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void doYourThings() {
        if (isCamera) {
            doCamera();
        } else {
            doPicture();
        }
    }


    /**
     * Acts only when external storage is mounted; otherwise nothing happens. The output URI is
     * kept in ImageUtils.imageUriFromCamera so the result handler can find the photo when the
     * returned intent is null.
     */
    private void doCamera() {
        //先验证手机是否有sdcard
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            //输出参数到file表示处理后图片路径，不传递直接返回bitmap数据，但有可能太大，所以有可能OOM
            ImageUtils.imageUriFromCamera = ImageUtils.createImagePathUri(this);

            Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent2.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.imageUriFromCamera);
            startActivityForResult(intent2, 5001);//采用ForResult打开
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, other than from the settings page, returns before the permission
        // helper sees it.
        if (resultCode == Activity.RESULT_CANCELED && requestCode != REQUEST_SETTING) {
            // 用户取消了图像选择
            return;
        }
        // Every non-cancelled result reaches the helper before this class dispatches on the
        // request code.
        permissionHelper.onActivityForResult(requestCode);
        if (requestCode == REQUEST_SETTING) {
            doPermissionCheck();
            return;
        }
        // When the DATA query gives no cursor, the URI path itself is used if it contains ".jpg",
        // ".png", ".JPEG" or ".PNG", matched case-sensitively.
        if (requestCode == IMAGE && resultCode == Activity.RESULT_OK && data != null) {

            Uri uri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor =
                    getContentResolver().query(data.getData(),
                            filePathColumn, null, null, null);
            if (cursor == null) {
                if (uri.getPath().contains(".jpg") || uri.getPath().contains(".png") || uri.getPath().contains(".JPEG") || uri.getPath().contains(".PNG")) {
                    showImage(uri.getPath());
                }
            } else if (!cursor.moveToFirst()) {
                cursor.close();
            } else {
                showImage(cursor.getString(cursor.getColumnIndex(filePathColumn[0])));
                cursor.close();
            }

        } else {
            //相机拍照
            if (data == null) {
                Uri uri = Uri.parse("content://media" + ImageUtils.imageUriFromCamera.getPath());
                picPath = getRealPathFromUri(getApplicationContext(), uri);
                Log.e("feedback-camera", ImageUtils.imageUriFromCamera.getPath());
            } else {
                picPath = getRealPathFromUri(getApplicationContext(), data.getData());
            }
            // When no file path resolves, nothing is added or uploaded.
            if (picPath == null) {
                return;
            }

            // The upload starts before the path is added, but its callbacks are delivered on the
            // main thread after this method returns, so the path is in the grid by then.
            uploadImageToQiniu(picPath, 0);
            strLists1.add(picPath);
            imgAdapter1.notifyDataSetChanged();

        }
    }

    /**
     * Adds the path to the grid and refreshes it; no upload starts here.
     */
    private void showImage(String path) {

        strLists1.add(path);
        imgAdapter1.notifyDataSetChanged();
    }

    /**
     * When a view has focus, a touch on the activity hides the keyboard and returns the result of
     * that call instead of the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
