package com.dortatia.dortatia.utils.share.weibo;

/**
 * Share Configure
 *
 */
public final class Config {
    /** 申请的Key 见申请的信息 */
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
}
