/*
 * Handles the end of a single image upload. It closes the progress dialog it was given. On a 200
 * status it turns the returned key into a full image URL, adds it to one of the activity's two
 * image lists, and refreshes that list's adapter; the type passed at construction picks the list.
 */
package com.dortatia.dortatia.activity.home;

import android.app.ProgressDialog;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.dortatia.dortatia.model.FileTokenData;
import com.dortatia.dortatia.model.ModelBase;

import org.json.JSONObject;

class HouseEstateEntrustmentActivity$36 implements UpCompletionHandler {
    final HouseEstateEntrustmentActivity this$0;
    final ProgressDialog val$dialog;
    final ModelBase val$model;
    final int val$type;

    HouseEstateEntrustmentActivity$36(HouseEstateEntrustmentActivity this$0, ProgressDialog progressDialog, int i, ModelBase modelBase) {
        this.this$0 = this$0;
        this.val$dialog = progressDialog;
        this.val$type = i;
        this.val$model = modelBase;
    }

    public void complete(String key, ResponseInfo info, JSONObject response) {
        // The dialog is dismissed first, so it closes whether or not the upload succeeded; a
        // non-200 status does nothing else.
        this.val$dialog.dismiss();
        if (info.statusCode == 200) {
            if (this.val$type == 0) {
                // The URL is the token's image domain, a slash and the key, so domain D and key
                // k.jpg give D/k.jpg. Type 0 fills imgLists; any other type fills roomimgLists.
                this.this$0.imgLists.add(((FileTokenData) this.val$model.getData()).getImg_domain() + "/" + key);
                this.this$0.imgAdapter1.notifyDataSetChanged();
                return;
            }
            this.this$0.roomimgLists.add(((FileTokenData) this.val$model.getData()).getImg_domain() + "/" + key);
            this.this$0.imgAdapter2.notifyDataSetChanged();
        }
    }
}
