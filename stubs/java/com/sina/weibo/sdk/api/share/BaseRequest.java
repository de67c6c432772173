// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): a request to the Weibo client, written into a Bundle.
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

public abstract class BaseRequest {
    public String transaction;

    public void toBundle(Bundle bundle) {
        bundle.putString("_weibo_transaction", transaction);
    }
}
