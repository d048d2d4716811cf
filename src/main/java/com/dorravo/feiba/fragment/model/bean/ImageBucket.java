/*
 * Groups image items under a bucket name; count is its own field and is not derived from
 * imageList's size.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class ImageBucket {
    public String bucketName;
    public List<ImageItem> imageList;
    public int count;
}
