/*
 * Android Parcelable filter option carrying a type, an int value, content text and a
 * priceMin–priceMax range. The two public constructors fill different subsets of these fields.
 * writeToParcel and the Parcel constructor must keep the same field order, or CREATOR rebuilds
 * shifted values.
 */
package com.dortatia.dortatia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterItemBean implements Parcelable {
    private int type;
    private int value;
    private String content;
    private int priceMin;
    private int priceMax;

    /**
     * Leaves priceMin and priceMax at 0, so an unset range looks the same as a real 0-to-0 range.
     */
    public FilterItemBean(int type, int value, String content) {
        this.type = type;
        this.value = value;
        this.content = content;
    }

    /**
     * Leaves value at 0; for example, new FilterItemBean(2, "x", 100, 500) gives value 0, priceMin
     * 100 and priceMax 500.
     */
    public FilterItemBean(int type, String content, int priceMin, int priceMax) {
        this.type = type;
        this.content = content;
        this.priceMin = priceMin;
        this.priceMax = priceMax;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: type, value, content,
     * priceMin, priceMax.
     */
    protected FilterItemBean(Parcel in) {
        type = in.readInt();
        value = in.readInt();
        content = in.readString();
        priceMin = in.readInt();
        priceMax = in.readInt();
    }

    public static final Creator<FilterItemBean> CREATOR = new Creator<FilterItemBean>() {
        @Override
        public FilterItemBean createFromParcel(Parcel in) {
            return new FilterItemBean(in);
        }

        @Override
        public FilterItemBean[] newArray(int size) {
            return new FilterItemBean[size];
        }
    };

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public String getContent() {
        return content;
    }

    public int getPriceMin() {
        return priceMin;
    }

    public int getPriceMax() {
        return priceMax;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object writes no file descriptors into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(value);
        dest.writeString(content);
        dest.writeInt(priceMin);
        dest.writeInt(priceMax);
    }
}
