/*
 * Drives a chained multi-image upload. Each successful completion appends the uploaded image's URL
 * to imgLists for type 0, or to roomimgLists for other types. It then either calls the activity's
 * doDiGui for the next index of filePath or, after the last file, hides re_upimg. Progress lives
 * in the activity's shared photoindex or proindex counter, which this handler advances, so this
 * handler and doDiGui read the same index.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.dortatia.dortatia.model.FileTokenData;
import com.dortatia.dortatia.model.ModelBase;

import java.util.List;

import org.json.JSONObject;

class HouseEstateEntrustmentActivity$38 implements UpCompletionHandler {
    final HouseEstateEntrustmentActivity this$0;
    final List val$filePath;
    final ModelBase val$model;
    final int val$type;

    HouseEstateEntrustmentActivity$38(HouseEstateEntrustmentActivity this$0, int i, ModelBase modelBase, List list) {
        this.this$0 = this$0;
        this.val$type = i;
        this.val$model = modelBase;
        this.val$filePath = list;
    }

    // Uploads the files one after another; hides the progress view after the last one.
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // A non-200 status adds nothing and does not call doDiGui, so the chain stops there and
        // re_upimg is left as it is.
        if (info.statusCode == 200) {
            if (this.val$type == 0) {
                this.this$0.imgLists.add(((FileTokenData) this.val$model.getData()).getImg_domain() + "/" + key);
                // The batch ends when the index just finished is the last one. With three files
                // and photoindex 2, size 3 equals 2 + 1, so re_upimg is hidden. With photoindex 0
                // the index becomes 1 and doDiGui is called with 1.
                if (this.val$filePath.size() == this.this$0.photoindex + 1) {
                    this.this$0.re_upimg.setVisibility(View.GONE);
                    return;
                } else {
                    this.this$0.photoindex = this.this$0.photoindex + 1;
                    this.this$0.doDiGui(this.this$0.photoindex, this.val$filePath, this.val$type);
                    return;
                }
            }
            this.this$0.roomimgLists.add(((FileTokenData) this.val$model.getData()).getImg_domain() + "/" + key);
            if (this.val$filePath.size() == this.this$0.proindex + 1) {
                this.this$0.re_upimg.setVisibility(View.GONE);
                return;
            } else {
                this.this$0.proindex = this.this$0.proindex + 1;
                this.this$0.doDiGui(this.this$0.proindex, this.val$filePath, this.val$type);
            }
        }
    }
}
