/*
 * Abstract banner data source: subclasses supply the count and views, and descriptions default to
 * empty.
 */
package com.dortatia.dortatia.widget.bannerview;

import android.view.View;

public abstract class BannerAdapter {

    public abstract int getCount();

    public abstract View getView(int index, View reuse);

    public void getCurrentIndex(int index) {//第几个

    }

    public String getBannerDes(int index) {//标注
        return "";
    }


}
