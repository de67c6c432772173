// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): MD5 hex digest.
package com.sina.weibo.sdk.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public static String hexdigest(String text) {
        return hexdigest(text == null ? new byte[0] : text.getBytes(Charset.forName("UTF-8")));
    }

    public static String hexdigest(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
