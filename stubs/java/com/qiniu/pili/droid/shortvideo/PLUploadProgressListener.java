// Stand-in for PLDroid ShortVideo (com.qiniu.pili.droid.shortvideo): upload progress callback (percent 0..1).
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {
    void onUploadProgress(String filePath, double percent);
}
