/*
 * Pairs a photo path with an int id; setPhotoId stores the id, but no getter here reads it back.
 */
package com.dortatia.dortatia.model;

public class PhotoInfo {

    private String photoPath;
    private int photoId;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
