package com.dortatia.dortatia.imagepicker;

import com.dortatia.dortatia.model.PhotoInfo;
import com.dortatia.dortatia.utils.photocore.FunctionConfig;
import com.dortatia.dortatia.utils.photocore.PhotoFinal;

import java.util.List;

/**
 * Picking pictures from the gallery with an ImagePicker; the work is PhotoFinal's picker, and
 * the chosen pictures come back to onImagesPicked with PhotoFinal.REQUEST_CODE_MUTI (1001).
 */
public class ImagePickerManager {

    public static void init(ImagePicker imagePicker) {
        PhotoFinal.init(toConfig(imagePicker));
    }

    /**
     * held is how many pictures the screen has already; together with the pick they may not pass
     * the picker's maximum.
     */
    public static void openGallery(ImagePicker imagePicker, final OnImagePickListener listener, int held) {
        init(imagePicker);
        PhotoFinal.openMuti(PhotoFinal.getFunctionConfig(), new PhotoFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                listener.onImagesPicked(reqeustCode, resultList);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                listener.onImagePickError(requestCode, errorMsg);
            }
        }, held);
    }

    private static FunctionConfig toConfig(ImagePicker imagePicker) {
        return new FunctionConfig.Builder()
                .setMaxSize(imagePicker.maxSize)
                .setSelected(imagePicker.selectedList)
                .setContext(imagePicker.context)
                .setTakePhotoFolder(imagePicker.photoFolder)
                .build();
    }

    public interface OnImagePickListener {
        void onImagesPicked(int requestCode, List<PhotoInfo> results);

        void onImagePickError(int requestCode, String errorMsg);
    }
}
