/*
 * Runs a deposit refund application screen. It loads the deposit detail for the "id" intent extra,
 * then the reason and payment-type lists, lets the user pick from them and attach up to five
 * photos, and submits the whole form. Control runs setContentView, then initData, then on code 100
 * initHouse and initCondition, then getCondition, then setEvents. Photos follow a chain: the
 * grid's add tile opens BottomSheet6, then onSlectClick, the permission callbacks, doCamera or
 * doPicture, and finally onActivityResult or the PhotoFinal callback. Each step appends a local
 * path to strLists1 and uploads it to Qiniu, and each upload adds its URL to imgLists and
 * urlByPath. Submission waits until every path has a URL, and every request observable is bound
 * until the DESTROY event.
 */
package com.dortatia.dortatia.activity.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.model.DepositConditionData;
import com.dortatia.dortatia.model.DepositDetailData;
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
import com.dortatia.dortatia.view.pickview.OptionsPickerView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DepositApplyActivity extends SlidingActivity implements BottomSheet6.onClickBottomListener, OnPermissionCallback {

    /**
     * These fields are filled by ButterKnife.bind in setContentView and nulled by
     * ButterKnife.unbind in onDestroy. None of them may be touched before the first call or after
     * the second.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.image)
    GlideImageView image;//房源图
    @Bind(R.id.title)
    TextView title;//房源标题
    @Bind(R.id.tenement)
    TextView tenement;
    @Bind(R.id.txt_house_money)
    TextView txt_house_money;//房间金额
    @Bind(R.id.house_num)
    TextView house_num;//房间编号
    @Bind(R.id.tv_commit)
    TextView tv_commit;
    @Bind(R.id.tv_reason)
    TextView tv_reason;//退款原因
    @Bind(R.id.tv_money)
    TextView tv_money;//退款金额
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.rv_img)
    RecyclerView rv_img;//图片选择
    @Bind(R.id.re_upimg)
    RelativeLayout re_upimg;
    @Bind(R.id.et_introduce)
    EditText et_introduce;
    /**
     * Holds the bitmap from the most recent getImage call and is overwritten on every call.
     */
    private Bitmap decodedBitmap;
    /**
     * onSlectClick sets this before the permission check, and doYourThings reads it once
     * permission arrives through the callbacks. true opens the camera and false opens the gallery.
     */
    private boolean isCamera;
    private PermissionHelper permissionHelper;
    /**
     * Storage write is the only permission requested. permissionInfo runs parallel to
     * permissionArrays: entry i is the message resource that explains permission i. The two size
     * fields cache the array lengths for the callbacks below.
     */
    final String[] permissionArrays = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    final int permissionSize = permissionArrays.length;
    final int[] permissionInfo = {R.string.open_storage_permit};
    final int infoSize = permissionInfo.length;
    /**
     * This is the request code for the system app-settings page. When that page returns,
     * onActivityResult runs the permission check again.
     */
    private final int REQUEST_SETTING = 10;

    private OptionsPickerView proOptions;
    /**
     * Stays null until initCondition receives code 100 with data. The picker listeners read it,
     * and setEvents is reached only after it is set.
     */
    DepositConditionData mConditionData=null;
    /**
     * Remembers the row last picked in each picker, so the picker reopens on that row.
     */
    int index_position = 0;
    int index_pay_position=0;
    /**
     * Request code matched in the PhotoFinal callback and in onActivityResult.
     */
    private static final int IMAGE = 1001;
    /**
     * Holds the ids of the chosen reason and payment type, as strings, for the submit request.
     * Each stays null until it is prefilled by getCondition or picked by the user.
     */
    private String mreason;
    private String mpay_type;
    private ImgAdapter imgAdapter1;
    /**
     * Lists the local paths of attached photos in display order. ImgAdapter holds this same list
     * object, so additions and removals show after notifyDataSetChanged.
     */
    private ArrayList<String> strLists1 = new ArrayList<>();
    /**
     * Lists the uploaded URLs in the order their uploads completed. OnClick submits only when this
     * list is the same size as strLists1.
     */
    List<String> imgLists = new ArrayList<>();
    /**
     * Uploaded URL for each local path, so a deleted photo removes its own URL.
     */
    private final Map<String, String> urlByPath = new HashMap<>();
    private String mtype = "";
    /**
     * Passed to FunctionConfig as the preselected set, and cleared on every gallery result.
     */
    private ArrayList<String> sekectList = new ArrayList<>();
    /**
     * Holds the path resolved for the latest non-gallery activity result, such as a camera shot.
     */
    private String picPath;
    /**
     * BottomSheet6 calls this with type 0 for the camera and any other value for the gallery. The
     * choice is stored first, because the permission result arrives later through the callbacks.
     */
    @Override
    public void onSlectClick(int type,int index) {
        if (type == 0) {
            isCamera = true;
        } else {
            isCamera = false;
        }
        doPermissionCheck();
    }

    @Override
    protected void setContentView() {
        // The layout must be set before ButterKnife.bind, since every bound view must already
        // exist. The error panel doubles as a retry button that re-runs initData.
        setContentView(R.layout.activity_deposit_apply);
        ButterKnife.bind(this);
        initToolbar();
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        initData();
        initPicture();
    }

    /**
     * Fetches the reason and pay-type lists. A result is applied only on code 100 with data.
     * Failures show the error panel so the load can be retried.
     */
    private void initCondition(final DepositDetailData data) {
        // The request runs on the io scheduler, delivers on the main thread, and stops at DESTROY.
        // null envelopes are filtered out before they reach the subscriber.
        RetroAdapter.getService().getShowDeposit().subscribeOn(Schedulers.io()).compose(this.<ModelBase<DepositConditionData>>bindUntilEvent(ActivityEvent.DESTROY)).filter(new Func1<ModelBase<DepositConditionData>, Boolean>() {
            @Override
            public Boolean call(ModelBase<DepositConditionData> depositConditionDataModelBase) {
                return depositConditionDataModelBase != null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Hiding the commit button keeps the form from being submitted without the reason
                // and pay lists. The loading view is left as it is here.
                errorView.setVisibility(View.VISIBLE);
                tv_commit.setVisibility(View.GONE);
            }
        }).subscribe(new Action1<ModelBase<DepositConditionData>>() {
            @Override
            public void call(ModelBase<DepositConditionData> depositConditionDataModelBase) {
                // Any other code leaves mConditionData null and attaches no picker listeners,
                // because setEvents is reached only through getCondition.
                if (depositConditionDataModelBase.getCode() == 100 && depositConditionDataModelBase.getData() != null) {
                    mConditionData = depositConditionDataModelBase.getData();
                    getCondition(mConditionData,data);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Matches the server's reason and pay-type names against the names stored on the deposit. A
     * matched field gets that entry's id, the chosen style, and setEnabled(false). For example, if
     * the stored reason equals the name of the entry with id 3, mreason becomes "3". The loops
     * don't break, so among duplicate names the last one's id wins. An unmatched field keeps its
     * prompt and stays pickable.
     */
    private void getCondition(DepositConditionData mConditionData,DepositDetailData data) {
         for(int i = 0;i<mConditionData.getReason().size();i++){
             if(mConditionData.getReason().get(i).getName().equals(data.getRe_deposit_reason())){
                 mreason = mConditionData.getReason().get(i).getId()+"";
                 tv_reason.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                 tv_reason.setTextColor(Color.parseColor("#333333"));
                 tv_reason.setText(mConditionData.getReason().get(i).getName());
                 tv_reason.setEnabled(false);
             }
         }
        for(int i = 0;i<mConditionData.getPay_type().size();i++){
            if(mConditionData.getPay_type().get(i).getName().equals(data.getPay_type())){
                mpay_type = mConditionData.getPay_type().get(i).getId()+"";
                tv_pay.setText(mConditionData.getPay_type().get(i).getName());
                tv_pay.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                tv_pay.setTextColor(Color.parseColor("#333333"));
                tv_pay.setEnabled(false);
            }
        }
        // Listeners are attached even to disabled fields, but a disabled view delivers no clicks,
        // so a prefilled choice stays fixed.
        setEvents();
    }
    private void initPicture() {
        // Builds a three-column grid over strLists1. The adapter adds one tile for picking more
        // photos.
        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(getApplicationContext(), 3);
        manager.setScrollEnabled(false);
        manager.setSmoothScrollbarEnabled(false);
        rv_img.setLayoutManager(manager);
        imgAdapter1 = new ImgAdapter(strLists1);
        rv_img.setAdapter(imgAdapter1);
    }
    private FunctionConfig initConfig() {
        // Caps the selection at five photos and preselects sekectList. PhotoFinal.init receives
        // the fresh config each time the gallery opens.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMaxSize(5).setSelected(sekectList)
                .setContext(this)

                .setTakePhotoFolder(null)
                .build();
        PhotoFinal.init(functionConfig);
        return functionConfig;
    }

    private void doPicture() {
        KeyboardUtils.isSoftInputShow(DepositApplyActivity.this);
        // Passes the number of photos already attached along with the config. Results come back
        // through mOnHanlderResultCallback.
        PhotoFinal.openMuti(initConfig(), mOnHanlderResultCallback, strLists1.size());
    }

    private void setEvents() {
        tv_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is built on every tap from the current names. Row i therefore maps
                // to getReason().get(i), and options1 indexes both lists the same way.
                proOptions = new OptionsPickerView(DepositApplyActivity.this);
                final ArrayList list = new ArrayList();
                for (int i = 0; i < mConditionData.getReason().size(); i++) {
                    list.add(mConditionData.getReason().get(i).getName());
                }
                proOptions.setPicker(list);
                proOptions.setCyclic(false);
                proOptions.setSelectOptions(index_position);
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Picking row 2, for example, sets mreason to the id of entry 2 and
                        // index_position to 2. It also replaces the prompt text, which clears the
                        // check in OnClick.
                        index_position = options1;
                        mreason = mConditionData.getReason().get(options1).getId() + "";
                        tv_reason.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        tv_reason.setTextColor(Color.parseColor("#333333"));
                        tv_reason.setText((String) list.get(options1));
                    }
                });
                proOptions.show();

            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works the same way as the reason picker, but over getPay_type(), with
                // index_pay_position and mpay_type.
                proOptions = new OptionsPickerView(DepositApplyActivity.this);
                final ArrayList list = new ArrayList();
                for (int i = 0; i < mConditionData.getPay_type().size(); i++) {
                    list.add(mConditionData.getPay_type().get(i).getName());
                }
                proOptions.setPicker(list);
                proOptions.setCyclic(false);
                proOptions.setSelectOptions(index_pay_position);
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        index_pay_position = options1;
                        mpay_type = mConditionData.getPay_type().get(options1).getId() + "";
                        tv_pay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        tv_pay.setTextColor(Color.parseColor("#333333"));
                        tv_pay.setText((String) list.get(options1));
                    }
                });
                proOptions.show();

            }
        });

    }
    private void initData() {
        // Shows loading and hides the error panel first, so a retry from the panel starts from a
        // clean state.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        RetroAdapter.getService().getDepositDetail(getIntent().getStringExtra("id")).subscribeOn(Schedulers.io()).compose(this.<ModelBase<DepositDetailData>>bindUntilEvent(ActivityEvent.DESTROY)).filter(new Func1<ModelBase<DepositDetailData>, Boolean>() {
            @Override
            public Boolean call(ModelBase<DepositDetailData> depositDetailDataModelBase) {
                return depositDetailDataModelBase != null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                tv_commit.setVisibility(View.GONE);
            }
        }).subscribe(new Action1<ModelBase<DepositDetailData>>() {
            @Override
            public void call(ModelBase<DepositDetailData> depositDetailDataModelBase) {
                if (depositDetailDataModelBase.getCode() == 100 && depositDetailDataModelBase.getData() != null) {
                    // The condition request starts here and runs on its own, so the commit button
                    // appears before the pick lists arrive.
                    initCondition(depositDetailDataModelBase.getData());
                    tv_commit.setVisibility(View.VISIBLE);
                    initHouse(depositDetailDataModelBase.getData());
                    errorView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                }else {
                    // A non-100 code or missing data shows the error panel, and tapping it
                    // retries.
                    tv_commit.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
    private void initHouse(DepositDetailData data) {
        image.loadImage(data.getImg());
        title.setText(data.getTitle());
        tenement.setText(data.getFeature());
        house_num.setText(data.getRoom_num());
        // The deposit amount fills both views. The text of tv_money is what OnClick sends as the
        // refund amount.
        txt_house_money.setText(data.getAmount());
        tv_money.setText(data.getAmount());
    }
    /**
     * Checks the reason, then the pay type, then the uploads. A field whose text still contains 请
     * counts as not chosen and stops submission with a toast.
     */
    @OnClick(R.id.tv_commit)
    public void OnClick(View view){
        //提交退款
        if (tv_reason.getText().toString().contains("请")) {
            ToastHelper.toast("请选择退款原因");
            return;
        }
        if (tv_pay.getText().toString().contains("请")) {
            ToastHelper.toast("请选择订金支付方式");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        //图片未全部上传完成时不提交
        if(strLists1.size()!=imgLists.size()){
            // Returns with no message while uploads are pending. A failed upload leaves its path
            // without a URL, so submission stays blocked until that photo is deleted.
            return;
        }
        // Joins the URLs with commas and no trailing comma. For example, URLs a, b and c give
        // "a,b,c", and a single URL gives "a". With no photos both lists are empty, so the request
        // carries "".
        for (int i = 0; i < imgLists.size(); i++) {
            if (imgLists.size() == 1 || i == imgLists.size() - 1) {
                stringBuilder.append(imgLists.get(i));
            } else {
                stringBuilder.append(imgLists.get(i) + ",");
            }
        }
        // Sends the deposit id, reason id, amount text, description, pay-type id and joined URLs.
        // Success needs code 100 and data, and then closes the screen. Any other reply toasts the
        // server's message.
        RetroAdapter.getService().getDepositApply(getIntent().getStringExtra("id"),mreason,tv_money.getText().toString(),et_introduce.getText().toString(),mpay_type,stringBuilder.toString()).subscribeOn(Schedulers.io()).compose(this.<ModelBase>bindUntilEvent(ActivityEvent.DESTROY)).filter(new Func1<ModelBase, Boolean>() {
            @Override
            public Boolean call(ModelBase modelBase) {
                return modelBase != null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        }).subscribe(new Action1<ModelBase>() {
            @Override
            public void call(ModelBase base) {
                if (base.getCode() == 100 && base.getData() != null) {
                    ToastHelper.toast("申请退款成功");
                    finish();
                }else {
                    ToastHelper.toast(base.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
    private void initToolbar() {
        // The toolbar's navigation icon simply closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar_title.setText("申请退款");
    }

    @Override
    protected void onDestroy() {
        // Releases the bound views after the base class has finished its own teardown.
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Uploads one photo and shows a progress dialog. A fresh upload token is fetched, the
     * compressed bytes are put under the returned url_key, and on status 200 with type 0 the URL
     * "img_domain/key" is recorded under the local path. The dialog is dismissed on an error, on a
     * non-100 reply, and when the put completes.
     */
    private void uploadImageToQiniu(final String path, final int type) {
        final ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(this, "上传图片到服务器...");
        dialog.show();
        RetroAdapter.getService().getFiletoken().subscribeOn(Schedulers.io()).compose(this.<ModelBase<FileTokenData>>bindUntilEvent(ActivityEvent.DESTROY)).filter(new Func1<ModelBase<FileTokenData>, Boolean>() {
            @Override
            public Boolean call(ModelBase<FileTokenData> fileTokenDataModelBase) {
                return fileTokenDataModelBase != null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dialog.dismiss();
            }
        })
                .subscribe(new Action1<ModelBase<FileTokenData>>() {
                    @Override
                    public void call(final ModelBase<FileTokenData> base) {
                        if (base.getCode() == 100 && base.getData() != null) {
                            UploadManager uploadManager = new UploadManager();
                            uploadManager.put(compressImage(path), base.getData().getUrl_key(), base.getData().getUp_token(), new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    dialog.dismiss();
                                    if (info.statusCode == 200) {
                                        if (type == 0) {
                                            String image=base.getData().getImg_domain() + "/" + key;
                                            imgLists.add(image);
                                            urlByPath.put(path, image);
                                        }
                                    }
                                }
                            }, null);
                        } else {
                            dialog.dismiss();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
    private void uploadImageToQiniu(final List<PhotoInfo> list, int type) {
        // Shows the uploading overlay and restarts at the first photo of the batch.
        re_upimg.setVisibility(View.VISIBLE);
        photoindex = 0;
        doDiGui(photoindex,list,type);
    }

    /**
     * Holds the position in the batch being uploaded. doDiGui selects the photo with this field,
     * not with its i argument, and each new batch resets it to 0.
     */
    int photoindex=0;
    //逐张上传图片，每张完成后递归上传下一张
    final void doDiGui(int i, final List<PhotoInfo> list, final int type) {
        RetroAdapter.getService().getFiletoken().subscribeOn(Schedulers.io()).compose(this.<ModelBase<FileTokenData>>bindUntilEvent(ActivityEvent.DESTROY)).filter(new Func1<ModelBase<FileTokenData>, Boolean>() {
            @Override
            public Boolean call(ModelBase<FileTokenData> fileTokenDataModelBase) {
                return fileTokenDataModelBase != null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed token request hides the overlay and ends the batch, so the remaining
                // photos get no URL.
                re_upimg.setVisibility(View.GONE);
            }
        })
                .subscribe(new Action1<ModelBase<FileTokenData>>() {
                    @Override
                    public void call(final ModelBase<FileTokenData> base) {
                        if (base.getCode() == 100 && base.getData() != null) {
                            // Each photo fetches its own token, so a batch of three makes three
                            // token requests and three puts in sequence.
                            final String path = list.get(photoindex).getPhotoPath();
                            UploadManager uploadManager = new UploadManager();
                            uploadManager.put(compressImage(path), base.getData().getUrl_key(), base.getData().getUp_token(), new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    if (info.statusCode == 200) {
                                        String image= base.getData().getImg_domain() + "/" + key;
                                        imgLists.add(image);
                                        urlByPath.put(path, image);
                                    }
                                    // Hides the overlay after the last photo in the list,
                                    // whatever its status.
                                    if(list.size()==photoindex+1){
                                        re_upimg.setVisibility(View.GONE);
                                    }else {
                                        // The next photo starts only after the previous put
                                        // completes, so URLs land in selection order, minus any
                                        // that failed.
                                        photoindex+=1;
                                        doDiGui(photoindex,list,type);
                                    }
                                }
                            }, null);
                        } else {
                            // A non-100 token reply also ends the batch. For example, if this
                            // happens on the third of four photos, only the first two get URLs.
                            re_upimg.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
    public byte[] compressImage(String path) {
        // Shrinks the photo with BitmapUtils before uploading. The upload carries these bytes, not
        // the original file.
        Bitmap src = BitmapUtils.createThumbnail(path, 300);
        Bitmap newBitmap = BitmapUtils.compressImage(src);
        return BitmapUtils.convertIconToByte(newBitmap);
    }

    public Bitmap getImage(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height. A 4000 by 3000 photo, for example, becomes
        // 1000 by 750. decodeFile yields null when the file can't be decoded.
        opts.inSampleSize = 4;
        decodedBitmap = null;
        try {
            decodedBitmap = BitmapFactory.decodeFile(path, opts);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decodedBitmap;
    }

    private void doPermissionCheck() {
        // Gets the helper again on every check and forces acceptance. The outcome arrives through
        // the OnPermissionCallback methods below.
        permissionHelper = PermissionHelper.getInstance(this);
        permissionHelper.setForceAccepting(true).request(permissionArrays);
    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {
        // Goes ahead only if the last granted name is the last requested permission, here the
        // storage permission. Otherwise it asks again.
        if (permissionName[permissionName.length - 1].equals(permissionArrays[permissionSize - 1])) {
            doYourThings();
        } else {
            doPermissionCheck();
        }
    }

    @Override
    public void onPermissionPreGranted(@NonNull String permissionsName) {
        // An already-granted permission goes straight to the camera or gallery.
        doYourThings();
    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {
        // Asks again once the explanation step has been reached.
        permissionHelper.requestAfterExplanation(permissionName);
    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {
        // Collects messages from the declined permission's index to the end of the list, separated
        // by newlines. With the single storage entry at index 0, the message is just the
        // open_storage_permit string. An empty result falls back to a generic toast. After that,
        // the app-settings page opens.
        StringBuilder permissionMsg = new StringBuilder();

        boolean needSpace = false;
        for (int i = 0, size = permissionArrays.length; i < size; i++) {

            if (permissionArrays[i].equals(permissionName) || needSpace) {
                needSpace = true;
                if (i < infoSize)
                    permissionMsg.append(getString(permissionInfo[i]));
            }

            if (i == size - 1) {
                if ("".equals(permissionMsg.toString())) {
                    ToastHelper.toast("请打开权限");
                } else {
                    ToastHelper.toast(permissionMsg.toString());
                }
            } else {
                if (!"".equals(permissionMsg.toString())) {
                    permissionMsg.append("\n");
                }
            }

        }

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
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
        // Forwards the system result to the helper, which dispatches it to the callbacks above.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void doYourThings() {
        // Dispatches on the choice onSlectClick stored before the permission check.
        if (isCamera) {
            doCamera();
        } else {
            doPicture();
        }
    }

    private void doCamera() {
        String state = Environment.getExternalStorageState();
        // Needs mounted external storage. The output URI is kept in ImageUtils.imageUriFromCamera
        // because, with EXTRA_OUTPUT, the camera may return a null intent, and onActivityResult
        // then rebuilds the path from it.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            ImageUtils.imageUriFromCamera = ImageUtils.createImagePathUri(this);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.imageUriFromCamera);
            startActivityForResult(intent, 5001);
        } else {
            ToastHelper.toast("没有SD卡");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled results, other than from the settings page, return before the permission
        // helper sees the request code.
        if (resultCode == RESULT_CANCELED && requestCode != REQUEST_SETTING) {
            return;
        }
        // The helper sees the request code before the branches below, including the settings
        // return.
        permissionHelper.onActivityForResult(requestCode);
        if (requestCode == REQUEST_SETTING) {
            doPermissionCheck();
            return;
        }
        if (requestCode == IMAGE && resultCode == RESULT_OK && null != intent) {
            // Resolves the file path through the MediaStore DATA column of the first row. Without
            // a cursor, the URI path is used only if it contains one of the listed image
            // extensions. showImage only adds the path to the grid and starts no upload.
            Uri selectedImage = intent.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor == null) {

                if (selectedImage.getPath().contains(".jpg") || selectedImage.getPath().contains(".png")
                        || selectedImage.getPath().contains(".JPEG") || selectedImage.getPath().contains(".PNG")) {

                    showImage(selectedImage.getPath());
                }

            } else {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor
                        .getString(columnIndex);
                showImage(picturePath);
                cursor.close();


            }
        } else {
            if(intent==null){
                Uri
                        uri= Uri.parse("content://media"+ ImageUtils.imageUriFromCamera.getPath());
                picPath = getRealPathFromUri(getApplicationContext(), uri);
                Log.e("photo-path",ImageUtils.imageUriFromCamera.getPath());
            }else {
                picPath = getRealPathFromUri(getApplicationContext(), intent.getData());
            }
            // The upload runs asynchronously, so adding the path after starting it still shows the
            // photo at once.
            uploadImageToQiniu(picPath, 0);
            strLists1.add(picPath);
            imgAdapter1.notifyDataSetChanged();
        }
    }
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            // getColumnIndexOrThrow throws when the DATA column is absent. The finally block
            // closes the cursor on both the return path and the throwing path.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    private void showImage(String picPath) {
        // Adds the path to the shared list and redraws the grid.
        strLists1.add(picPath);
        imgAdapter1.notifyDataSetChanged();
    }

    private PhotoFinal.OnHanlderResultCallback mOnHanlderResultCallback = new PhotoFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // Handles only results for IMAGE. The returned paths are appended in order and then
            // uploaded as one batch, which keeps imgLists in the same order when every upload
            // succeeds.
            if (reqeustCode == IMAGE) {
                sekectList.clear();
                for (PhotoInfo photoInfo : resultList) {
                    strLists1.add(photoInfo.getPhotoPath());
                }
                imgAdapter1.notifyDataSetChanged();

                uploadImageToQiniu(resultList, 0);

            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // A gallery failure shows the library's error message as a toast.
            Toast.makeText(DepositApplyActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Shows one tile per path plus a trailing add tile, up to five tiles in total. For example, 0
     * paths give just the add tile, 3 paths give 4 tiles, and 5 paths give 5 photo tiles with no
     * add tile.
     */
    public class ImgAdapter extends RecyclerView.Adapter {
        private List<String> houseDatas;
        public ImgAdapter(List<String> houseDatas) {
            this.houseDatas = houseDatas;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_img, parent, false);
            return new HouseItem(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            HouseItem item = ((HouseItem) holder);

            if (position == 5) {
                item.re_img.setVisibility(View.GONE);
            } else {
                item.re_img.setVisibility(View.VISIBLE);
                // The tile at position equal to the path count is the add tile. It has no delete
                // button and shows the upload icon, and only the first photo tile shows the
                // top_pic label.
                if (houseDatas.size() == 0 || position == houseDatas.size()) {
                    //判断是拍照的 底部显示拍照图还是每个item图
                    item.image_del.setVisibility(View.GONE);
                    item.top_pic.setVisibility(View.GONE);
                    item.imageView.setImageResource(R.drawable.pic_upload2);
                } else {
                    if(position==0){
                        item.top_pic.setVisibility(View.VISIBLE);
                    } else {
                        item.top_pic.setVisibility(View.GONE);
                    }
                    item.image_del.setVisibility(View.VISIBLE);
                }

                if (!strLists1.isEmpty() && position < strLists1.size()) {
                    // Each bind decodes the photo from its file at quarter scale through getImage.
                    item.imageView.setImageBitmap(getImage(strLists1.get(position)));
                }

                item.image_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the path and, if it finished uploading, its own URL.
                        // Rebinding refreshes the captured positions.
                        String url = urlByPath.remove(strLists1.get(position));
                        if (url != null) {
                            imgLists.remove(url);
                        }
                        strLists1.remove(strLists1.get(position));
                        notifyDataSetChanged();
                    }
                });
                item.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With 2 photos, for example, position 2 is the add tile and opens
                        // BottomSheet6 with type 0. A photo tile opens PhotoDetailActivity with
                        // every path and the tapped index.
                        if (position == strLists1.size()) {
                            BottomSheet6 bottomSheet6 = new BottomSheet6();
                            Bundle args = new Bundle();
                            args.putInt("type", 0);
                            bottomSheet6.setArguments(args);
                            getSupportFragmentManager().beginTransaction().add(bottomSheet6,
                                    "bottomSheet").commit();
                        } else {
                            Intent intent = new Intent(DepositApplyActivity.this, PhotoDetailActivity.class);
                            intent.putStringArrayListExtra("pics", strLists1);
                            intent.putExtra("index", position);
                            intent.putExtra("weituo", true);
                            startActivity(intent);
                        }

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Caps the grid at five tiles, which drops the add tile once five photos are attached.
            if (this.houseDatas.size() == 5) {
                return 5;
            }
            return houseDatas != null ? houseDatas.size() + 1 : 0;
        }

        /**
         * Holds the views of one layout_select_img tile, looked up once when the holder is
         * created.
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
