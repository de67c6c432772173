// Stand-in for PLDroid ShortVideo (com.qiniu.pili.droid.shortvideo.PLUploadSetting): upload tuning values.
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {
    private int chunkSize = 2 * 1024 * 1024;
    private int putThreshhold = 4 * 1024 * 1024;
    private int connectTimeout = 10;
    private int responseTimeout = 60;

    public PLUploadSetting setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
        return this;
    }

    public PLUploadSetting setPutThreshhold(int putThreshhold) {
        this.putThreshhold = putThreshhold;
        return this;
    }

    public PLUploadSetting setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public PLUploadSetting setResponseTimeout(int responseTimeout) {
        this.responseTimeout = responseTimeout;
        return this;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public int getPutThreshhold() {
        return putThreshhold;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getResponseTimeout() {
        return responseTimeout;
    }
}
