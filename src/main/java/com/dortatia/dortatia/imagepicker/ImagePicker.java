/*
 * Settings for one gallery pick, made only through the chained setters of ImagePickerBuilder and
 * its build(). The package-private final fields are read by ImagePickerManager, which copies them
 * into a PhotoFinal FunctionConfig. Unset values keep the builder defaults: at most one picture,
 * an empty selection, and a null Activity and folder.
 */
package com.dortatia.dortatia.imagepicker;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;

/**
 * What an ImagePickerManager pick may do: how many pictures, which are chosen already, the screen
 * that asks, and the folder for photos.
 */
public class ImagePicker {

    final int maxSize;
    final ArrayList<String> selectedList;
    final Activity context;
    final File photoFolder;

    private ImagePicker(ImagePickerBuilder builder) {
        this.maxSize = builder.maxSize;
        // The builder's list object is kept, not copied, so later changes the caller makes to that
        // list also show here.
        this.selectedList = builder.selectedList;
        this.context = builder.context;
        this.photoFolder = builder.photoFolder;
    }

    public static class ImagePickerBuilder {
        private int maxSize = 1;
        private ArrayList<String> selectedList = new ArrayList<>();
        private Activity context;
        private File photoFolder;

        public ImagePickerBuilder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public ImagePickerBuilder setSelectedList(ArrayList<String> selectedList) {
            // A null list becomes a fresh empty one, so selectedList is never null after build().
            this.selectedList = selectedList == null ? new ArrayList<>() : selectedList;
            return this;
        }

        public ImagePickerBuilder setContext(Activity context) {
            this.context = context;
            return this;
        }

        /**
         * Null keeps the default folder.
         */
        public ImagePickerBuilder setPhotoFolder(File photoFolder) {
            this.photoFolder = photoFolder;
            return this;
        }

        public ImagePicker build() {
            return new ImagePicker(this);
        }
    }
}
