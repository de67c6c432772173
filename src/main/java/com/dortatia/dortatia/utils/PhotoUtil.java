/*
 * Loads pictures into ImageViews with Glide and scans the device's image MediaStore into folder
 * groups for a photo picker. Both display methods check their arguments through isNotNull, which
 * on first use also loads the default drawable shared as Glide's error image. getAllPhotoFolder
 * reads the selected-path list from PhotoFinal's config, records matching photos in the caller's
 * map, then clears that list before returning the folders.
 */
package com.dortatia.dortatia.utils;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.PhotoFolderInfo;
import com.dortatia.dortatia.model.PhotoInfo;
import com.dortatia.dortatia.utils.photocore.PhotoFinal;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoUtil {
	private static Drawable defaultDrawable = null;
	/**
	 * Columns fetched for each image row; the scan below reads the id, bucket id, bucket name and
	 * file path from them.
	 */
	private static final String[] projectionPhotos = new String[] {
			BaseColumns._ID,
			MediaStore.Images.ImageColumns.BUCKET_ID,
			MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
			MediaStore.Images.ImageColumns.DATA,
			MediaStore.Images.ImageColumns.DATE_TAKEN,
			MediaStore.Images.ImageColumns.ORIENTATION,
			MediaStore.MediaColumns.DATA
	};

	/**
	 * 显示本地图片
	 * @param srcObj 缩略图地址
	 */
	public static void display(Activity activity, String srcObj, ImageView imgView,
							   int width, int height) {
		// A true result means the activity or view is null and nothing is loaded; otherwise
		// defaultDrawable is set by the time loading starts.
		if (isNotNull(activity, imgView)) {
			return;
		}
		// The default image is set at once so the view does not keep showing its earlier picture
		// while Glide loads.
		imgView.setImageResource(R.drawable.ic_gf_default_photo);
		if (srcObj == null) {
			Glide.with(activity).load(R.drawable.ic_gf_default_photo)
					.into(imgView);
		} else {
			RequestOptions requestOptions = new RequestOptions()
					.centerCrop()
					.placeholder(R.drawable.ic_gf_default_photo)
					.error(defaultDrawable);
			// srcObj is read as a local file path; centerCrop fills the view, and a failed load
			// shows defaultDrawable.
			Glide.with(activity).load(new File(srcObj)).apply(requestOptions).into(imgView);
		}
	}

	public static void display(Activity activity, int imgResource, ImageView imgView,
							   int width, int height) {
		if (isNotNull(activity, imgView)) {
			return;
		}
		imgView.setImageResource(R.drawable.ic_gf_default_photo);
		// A resource id of 0 means no resource and shows the default image.
		if (imgResource == 0) {
			Glide.with(activity).load(R.drawable.ic_gf_default_photo)
					.into(imgView);
		} else {
			RequestOptions requestOptions = new RequestOptions()
					.centerCrop()
					.placeholder(R.drawable.ic_gf_default_photo)
					.error(defaultDrawable);
			Glide.with(activity).load(imgResource).apply(requestOptions).into(imgView);
		}
	}

	/**
	 * Returns true when loading must be skipped, and on first use with valid arguments fills
	 * defaultDrawable.
	 */
	private static boolean isNotNull(Activity activity, ImageView imgView) {
		if (activity == null || imgView == null) {
			return true;
		}
		if (defaultDrawable == null) {
			getDefaultDrawable(activity);
		}
		return false;
	}

	private static void getDefaultDrawable(Activity activity) {
		defaultDrawable = activity.getResources().getDrawable(R.drawable.ic_gf_default_photo);
	}

	public static List<PhotoFolderInfo> getAllPhotoFolder(Activity activity, HashMap<String, PhotoInfo> photoSelectInfos) {
		List<PhotoFolderInfo> allPhotoFolderList = new ArrayList<>();
		// Paths already picked, held in the shared picker config; it may be null.
		List<String> selectedList = PhotoFinal.getFunctionConfig().getSelectedList();
		List<PhotoFolderInfo> photoFolderList = new ArrayList<>();
		HashMap<Integer, PhotoFolderInfo> photoFolderInfos = new HashMap<>();
		// Folder with id 0 that collects every photo and is always first in the returned list.
		PhotoFolderInfo allpFolderInfo = new PhotoFolderInfo();
		allpFolderInfo.setFolderId(0);
		allpFolderInfo.setFolderName("所有照片");
		allpFolderInfo.setPhotoInfoList(new ArrayList<>());
		photoFolderList.add(allpFolderInfo);
		Cursor cursor = null;
		try {
			// An empty selection and DATE_TAKEN DESC order fetch all external images newest first,
			// so the first photo seen for a folder, used as its cover, is its newest.
			cursor = MediaStore.Images.Media.query(activity.getContentResolver(),
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					projectionPhotos,
					"",
					null,
					MediaStore.Images.Media.DATE_TAKEN + " DESC");
			if (cursor != null) {
				int bucketDisplayNameIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
				while (cursor.moveToNext()) {
					int bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
					String bucketName = cursor.getString(bucketDisplayNameIndex);
					int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
					String path = cursor.getString(idx);
					new File(path);
						PhotoInfo info = new PhotoInfo();
						info.setPhotoId(id);
						info.setPhotoPath(path);
						// The first row read becomes the cover of the all-photos folder.
						if(null==allpFolderInfo.getCoverPhoto()){
							allpFolderInfo.setCoverPhoto(info);
						}
						allpFolderInfo.getPhotoInfoList().add(info);
						// Folders are keyed by bucket id and appended in first-seen order, which
						// under the sort follows each folder's newest photo.
						PhotoFolderInfo folderInfo = photoFolderInfos.get(bucketId);
						if (folderInfo == null) {
							folderInfo = new PhotoFolderInfo();
							folderInfo.setPhotoInfoList(new ArrayList<>());
							folderInfo.setFolderId(bucketId);
							folderInfo.setFolderName(bucketName);
							folderInfo.setCoverPhoto(info);

							photoFolderInfos.put(bucketId, folderInfo);
							photoFolderList.add(folderInfo);
						}
						folderInfo.getPhotoInfoList().add(info);
						// 记录已选PhotoInfo
						if (selectedList != null && selectedList.size() > 0 && selectedList.contains(path)) {
							// Maps each preselected path to its PhotoInfo; if a path repeats, the
							// later row's object wins.
							photoSelectInfos.put(path, info);
						}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closed in finally so the cursor is released whether the scan ends normally or fails.
			if(cursor != null) {
				cursor.close();
			}
		}
		// With no images the result holds only the empty all-photos folder.
		allPhotoFolderList.addAll(photoFolderList);
		if(selectedList != null){
			// The shared selected list is emptied here; the selections found on the device are
			// kept in photoSelectInfos.
			selectedList.clear();
		}
		return allPhotoFolderList;
	}

}
