// Stand-in for AllenVersionChecker v2 (com.allenliu.versionchecklib): what the update dialog shows and where the new APK is.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {

    private String title;
    private String content;
    private String downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContent() {
        return content;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    String downloadUrl() {
        return downloadUrl;
    }

    String title() {
        return title;
    }
}
