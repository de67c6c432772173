package com.dortatia.dortatia.view;

/**
 * A section of a letter-indexed list shown by a picture instead of a letter (the pinned entries
 * at the top): the picture's resource, the kind of picture section and the list position it
 * starts at.
 */
public class EasyImageSection extends EasySection {

    public final int resId;
    public final int imageType;
    public final int index;

    public EasyImageSection(int resId, int imageType, int index) {
        super("");
        this.resId = resId;
        this.imageType = imageType;
        this.index = index;
    }
}
