/*
 * Checks whether external storage is mounted and builds the path of a named folder at its root.
 */
package com.dortatia.dortatia.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class StorageUtil {
    /**
     * 判断SDCARD是否存在[当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     */
    public static boolean isMounted(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

    /**
     * 获取sd存储卡文件夹路径根目录[建议/sd/packagename/]
     */
    public static String getAppSdRootPath(String sdPathName){
        String rootDir=null;
        // A null or empty name falls back to the package name, e.g. null with package
        // com.dortatia.dortatia gives <external root>/com.dortatia.dortatia/ with a trailing
        // separator.
        if(TextUtils.isEmpty(sdPathName)){
            rootDir= ApplicationContextHolder.getContext().getPackageName();
        }else{
            rootDir=sdPathName;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+rootDir+File.separator;
    }

}
