package com.dortatia.dortatia.utils.photocore;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What a PhotoFinal pick may do: how many pictures, which are chosen already, the screen that
 * asks, and the folder for pictures taken with the camera (kept; the picker itself offers no
 * camera, the screens take pictures themselves).
 */
public class FunctionConfig {

    private final int maxSize;
    private final List<String> selectedList;
    private final Activity context;
    private final File takePhotoFolder;

    private FunctionConfig(Builder builder) {
        this.maxSize = builder.maxSize;
        this.selectedList = builder.selected;
        this.context = builder.context;
        this.takePhotoFolder = builder.takePhotoFolder;
    }

    /**
     * Paths of the pictures chosen already; they show as chosen in the picker.
     */
    public List<String> getSelectedList() {
        return selectedList;
    }

    int getMaxSize() {
        return maxSize;
    }

    Activity getContext() {
        return context;
    }

    public static class Builder {
        private int maxSize = 1;
        private List<String> selected = new ArrayList<>();
        private Activity context;
        private File takePhotoFolder;

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setSelected(ArrayList<String> selected) {
            this.selected = selected == null ? new ArrayList<>() : selected;
            return this;
        }

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        /**
         * Null keeps the default folder.
         */
        public Builder setTakePhotoFolder(File takePhotoFolder) {
            this.takePhotoFolder = takePhotoFolder;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
