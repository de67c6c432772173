/*
 * Holds a list of image strings and an int index into it; nothing checks that the index lies
 * within the list's bounds.
 */
package com.dortatia.dortatia.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailData {

    private ArrayList<String> imgs;
    private int index;

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public int getIndex() {
        return index;
    }
}
