/*
 * Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector 2.x; the registry serves only v2.7.3 and later, built on AndroidX, with another API):
 * one picked picture: where it is (path), its compressed copy and its cropped copy.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private String cutPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The compressed copy's file path; null unless compress(true). */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The cropped copy's file path; null unless enableCrop(true). */
    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
