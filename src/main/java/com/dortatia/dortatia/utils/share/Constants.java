/*
 * Holds the app storage root, computed once when the class loads, and fixed image-related names.
 */
package com.dortatia.dortatia.utils.share;

import com.dortatia.dortatia.utils.StorageUtil;

public class Constants {

	public static final String APP_ROOT_PATH = StorageUtil.getAppSdRootPath("Dortatia");

	public static final String SD_IMAGE_PATH = "image";

	public static final String ShAREQQLOGO = "sharelogo";

}
