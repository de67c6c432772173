/*
 * Builds and shows a bottom share dialog for one ShareInfo and sends it to WeChat, Weibo or QQ. A
 * background thread started by the constructor prepares the image: it loads a bitmap through Glide
 * and saves it as a local file, then points the ShareInfo's image path at that file. show and the
 * click handlers do not wait for this thread.
 */
package com.dortatia.dortatia.utils.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.FileUtil;
import com.dortatia.dortatia.utils.ImageOptiUrl;
import com.dortatia.dortatia.utils.share.qq.QQShareManager;
import com.dortatia.dortatia.utils.share.weibo.WBShareManager;
import com.dortatia.dortatia.utils.share.wxapi.WXShareManager;
import com.dortatia.dortatia.widget.DialogView;

import java.io.File;
import java.util.concurrent.ExecutionException;

import rx.functions.Action1;

public class ShareManager implements OnClickListener {

	public static final String SHARE_IMG_NAME = "local_share_image.jpg";

	/**
	 * The same object the caller passed to the Builder; this class edits its title, content and
	 * image path in place.
	 */
	private ShareInfo mShareInfo;
	private DialogView mDialogView;
	private Activity mActivity;
	private HouseDetailData.ShareMini mShareMini;
	/**
	 * Written by the background thread started in the constructor.
	 */
	private Bitmap mShareBm;

	/**
	 * @param Builder
	 */
	private ShareManager(Builder Builder) {
		this.mActivity = Builder.activity;
		this.mShareInfo = Builder.shareInfo;
		this.mShareMini = Builder.mShareMini;

		// Null title or content becomes "", so the share managers receive non-null strings.
		if (mShareInfo.getTitle() == null) {
			mShareInfo.setTitle("");
		}
		if (mShareInfo.getContent() == null) {
			mShareInfo.setContent("");
		}
		// Runs off the main thread because getShareImgBitmap blocks on Glide's FutureTarget.get().
		new Thread(){
			@Override
			public void run() {
				try {
					if(!TextUtils.isEmpty(mShareInfo.getImgUrl())){
						mShareBm = getShareImgBitmap(mActivity,mShareInfo.getImgUrl());
					}else {
						// With no image URL, the existing image path is replaced by what
						// ImageToSdcard.getPathByUrl returns for it.
						mShareInfo.setImgPath(com.dortatia.dortatia.utils.share.ImageToSdcard.getPathByUrl(mShareInfo.getImgPath()));
					}
				} catch (Exception e) {
					// Any failure is only printed. init still runs, possibly with a null bitmap,
					// which leaves the image path unchanged.
					e.printStackTrace();
				}
				init(mActivity, mShareInfo, mShareBm);

			}
		}.start();
	}

	/**
	 * 获取分享图片位图
	 * @param context
	 * @param url
	 * @return
	 */
	public static Bitmap getShareImgBitmap(Context context, String url) {

		// Target size for the image. For example, if dip2px returns 237 px, the height is
		// (int)(237 * 1.33) = 315.
		int width = DisplayUtil.dip2px(79);
		int height = (int)(width*1.33);

		if(TextUtils.isEmpty(url)){

			// An empty URL yields the bundled ic_about image instead of a download.
			return 	BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_about);
		}
		FutureTarget<Bitmap> futureTarget = Glide.with(context.getApplicationContext())
				.asBitmap()
				.load(ImageOptiUrl.get(url, width, height))
				.into(width,height);

		try {
			// Blocks until Glide delivers the resized bitmap. Interruption or a load failure falls
			// through and returns null.
			return futureTarget.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return 	null;
	}

	// 保存分享图片到本地并记录其路径
	private void init(final Activity mActivity, final ShareInfo mShareInfo,
					  Bitmap mShareBm) {
		File file = mActivity.getApplicationContext().getFileStreamPath(SHARE_IMG_NAME);
		// Only a loaded bitmap is saved under SHARE_IMG_NAME in the app files directory, and the
		// image path then points to that file.
		if(mShareBm != null){
			FileUtil.saveBitmapToFileSystemAsync(mActivity.getApplicationContext(), null, SHARE_IMG_NAME, mShareBm);
			if(file != null){
				mShareInfo.setImgPath(file.getAbsolutePath());
			}
		}
	}

	public DialogView show() {
		// The view is inflated once; later calls reuse the dialog and reapply its gravity and
		// width.
		if (mDialogView == null) {
			View view = LayoutInflater.from(mActivity.getApplicationContext())
					.inflate(R.layout.dialog_share, null);
			view.findViewById(R.id.cancel).setOnClickListener(this);
			view.findViewById(R.id.tv_share_weibo).setOnClickListener(this);
			view.findViewById(R.id.tv_share_weixin).setOnClickListener(this);
			view.findViewById(R.id.tv_share_circle).setOnClickListener(this);
			view.findViewById(R.id.tv_share_qq).setOnClickListener(this);

			mDialogView = new DialogView(mActivity, view);
		}
		mDialogView.setGravity(Gravity.BOTTOM);
		mDialogView.setFullWidth(true);
		mDialogView.showDialog();

		return mDialogView;
	}

	private void dissMissDialog() {

		mDialogView.dismissDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			break;
		// A ShareMini with a non-empty id takes priority over the plain ShareInfo for this option.
		case R.id.tv_share_weixin:
			if (mShareMini != null && mShareMini.getId() != null
					&& !TextUtils.isEmpty(mShareMini.getId())) {
				WXShareManager.share2Weixin(mActivity.getApplicationContext(),
						mShareMini, false);
			} else {
				WXShareManager.share2Weixin(mActivity.getApplicationContext(),
						mShareInfo, false);
			}
			break;
		case R.id.tv_share_weibo:
			WBShareManager.share2Weibo(mActivity,mShareInfo);
			break;
		case R.id.tv_share_circle:
			// Same call as the WeChat option but with the flag set to true, and always using
			// ShareInfo.
			WXShareManager.share2Weixin(mActivity.getApplicationContext(),
					mShareInfo, true);
			break;
		case R.id.tv_share_qq:
			// QQ sharing is skipped when the ShareInfo has no URL.
			if(mShareInfo!=null&&!TextUtils.isEmpty(mShareInfo.getUrl())){
				QQShareManager.share2qq(mActivity, mShareInfo);
			}
			break;
		default:
			break;
		}
		// Every option, including cancel, ends by dismissing the dialog.
		dissMissDialog();
	}

	public static class Builder {

		private Activity activity;
		private ShareInfo shareInfo;
		private HouseDetailData.ShareMini mShareMini;
		private Action1 shareCallBack;


		public Builder(Activity activity, ShareInfo shareInfo) {
			this.activity = activity;
			this.shareInfo = shareInfo;
		}


		/**
		 * The two-argument constructor leaves mShareMini null, so WeChat then uses ShareInfo.
		 */
		public Builder(Activity activity, ShareInfo shareInfo, HouseDetailData.ShareMini mShareMini) {
			this.mShareMini = mShareMini;
			this.activity = activity;
			this.shareInfo = shareInfo;
		}

		public Builder setShareCallBack(Action1 shareCallBack) {

			this.shareCallBack = shareCallBack;
			return this;
		}

		/**
		 * shareInfo must be non-null, because the constructor reads it at once and starts the
		 * image thread.
		 */
		public ShareManager build() {

			return new ShareManager(this);
		}

	}
}
