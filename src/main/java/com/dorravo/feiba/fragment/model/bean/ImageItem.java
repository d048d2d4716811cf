/*
 * One image's full path and thumbnail path; only the full path has a getter.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ImageItem {
    public String imagePath;
    public String thumbnailPath;

    public String getImagePath() { return imagePath; }
}
