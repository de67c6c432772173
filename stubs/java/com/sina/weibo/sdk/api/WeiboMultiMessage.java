// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): text + image share message.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
