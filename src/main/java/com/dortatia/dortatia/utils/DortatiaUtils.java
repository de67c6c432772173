/*
 * Static helpers used by the screens: a dial intent, regex checks for email, digits and identity
 * numbers (the 18-character form also passes a weighted check sum), and an app-store intent that
 * falls back to a toast. The cache helpers share two recursive walks, getFolderSize to measure and
 * deleteDir to delete, over the internal cache and, only while external storage is mounted, the
 * external one. getFormatSize turns the byte total into text.
 */
package com.dortatia.dortatia.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens: dialing, input checks, the cache, the app store.
 */
public class DortatiaUtils {

    /**
     * Local part of word characters, dots, plus and hyphen, then domain labels, ending in a label
     * of at least two letters.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11, so each of the 11 possible remainders has an entry.
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void diallPhone(Context context, String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        // NEW_TASK lets this start from a Context that is not an activity, such as the
        // application's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean checkEmail(String email) {
        // Null or empty text fails before the pattern is run.
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    /**
     * A mainland resident identity number: 15 digits, or 17 digits and a check character that
     * matches them.
     */
    public static boolean checkIdentityNum(String idNum) {
        if (TextUtils.isEmpty(idNum)) {
            return false;
        }
        // Surrounding spaces are ignored for both forms.
        String id = idNum.trim();
        // The 15-digit form has no check character, so any 15 digits pass.
        if (ID_15.matcher(id).matches()) {
            return true;
        }
        if (!ID_18.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits times the weight at the same index; ID_18 already
            // guaranteed they are digits.
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // For example, a remainder of 2 requires 'X' at the end; toUpperCase lets a lower-case 'x'
        // pass too.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    /**
     * True when the text is made of digits only.
     */
    public static boolean isNumeric(String str) {
        // matches() needs the whole text to be digits: "12a" gives false.
        return !TextUtils.isEmpty(str) && str.matches("\\d+");
    }

    /**
     * Size of the internal and external caches, e.g. "1.25MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null; getFolderSize counts that as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Opens the application's page in an app store; marketPkg names the store app, empty lets
     * the system choose.
     */
    public static void goAppShop(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        // With no store package the intent stays implicit and the system picks a handler.
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.toast("未安装应用市场");
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error; that directory then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        // Children are deleted first because File.delete fails on a directory that is not empty.
        return dir.delete();
    }

    /**
     * Two decimals, rounded half up: 1,310,720 bytes is 1280 KB, then 1.25 MB, so "1.25MB"; under
     * 1024 bytes gives "0K".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
