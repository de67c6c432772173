/*
 * Groups photos into a folder with an id, name, cover photo and PhotoInfo list, all set through
 * setters; folderId and folderName have setters but no getters in this class.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class PhotoFolderInfo {

    private List<PhotoInfo> photoInfoList;
    private PhotoInfo coverPhoto;
    private int folderId;
    private String folderName;

    public List<PhotoInfo> getPhotoInfoList() {
        return photoInfoList;
    }

    public PhotoInfo getCoverPhoto() {
        return coverPhoto;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Stores the reference as given, so later changes to that list show through getPhotoInfoList.
     */
    public void setPhotoInfoList(List<PhotoInfo> photoInfoList) {
        this.photoInfoList = photoInfoList;
    }

    public void setCoverPhoto(PhotoInfo coverPhoto) {
        this.coverPhoto = coverPhoto;
    }
}
