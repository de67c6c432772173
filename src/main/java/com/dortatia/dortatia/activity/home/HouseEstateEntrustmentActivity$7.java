/*
 * Applies the amount-type picker's choice by showing the chosen label and storing the matching
 * parameter id as the amount unit.
 */
package com.dortatia.dortatia.activity.home;

import com.dortatia.dortatia.model.ParamsData;
import com.dortatia.dortatia.view.pickview.OptionsPickerView;

import java.util.ArrayList;

class HouseEstateEntrustmentActivity$7 implements OptionsPickerView.OnOptionsSelectListener {
    final HouseEstateEntrustmentActivity this$0;
    final ArrayList val$strList;

    HouseEstateEntrustmentActivity$7(HouseEstateEntrustmentActivity this$0, ArrayList arrayList) {
        this.this$0 = this$0;
        this.val$strList = arrayList;
    }

    public void onOptionsSelect(int options1, int option2, int options3) {
        this.this$0.house_amount_type.setText((CharSequence) this.val$strList.get(options1));
        // options1 indexes both strList and the activity's listZj, so the two lists must hold
        // matching entries in the same order. An id of 5 is stored as the string "5"; options2 and
        // options3 are not used.
        this.this$0.house_amount_unit = "" + ((ParamsData.ParamsBean) this.this$0.listZj.get(options1)).getId();
    }
}
