// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): fields common to the shared media objects.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
    public String actionUrl;
}
