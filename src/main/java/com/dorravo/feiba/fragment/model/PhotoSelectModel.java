/*
 * Reads every image from the device's MediaStore and groups them by bucket display name, matching
 * each image to its thumbnail path by image id. The grouping is cached in buckets and rebuilt only
 * when asked for or never built. init must run before the first query, since it is what obtains
 * the ContentResolver from the fragment's context.
 */
package com.dorravo.feiba.fragment.model;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dorravo.feiba.fragment.PhotoSelectFragment;
import com.dorravo.feiba.fragment.model.bean.ImageBucket;
import com.dorravo.feiba.fragment.model.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhotoSelectModel {
    private PhotoSelectFragment view;
    private ContentResolver resolver;
    /**
     * Insertion order is kept, and images are read newest first, so buckets come out in order of
     * their newest image.
     */
    private final Map<String, ImageBucket> buckets = new LinkedHashMap<>();
    /**
     * Marks that buckets has been filled at least once, even if the result was empty.
     */
    private boolean built = false;

    public PhotoSelectModel(PhotoSelectFragment view) {
        this.view = view;
    }

    public void init() {
        resolver = view.mContext.getContentResolver();
    }

    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        // Passing true forces a fresh read of MediaStore; false reuses the cache after the first
        // build.
        if (refresh || !built) {
            build();
        }
        // Returns a new list, so callers may change it without touching the cache.
        return new ArrayList<>(buckets.values());
    }

    /**
     * Flattened in bucket order, then newest first within each bucket; this reuses the cache and
     * never forces a rebuild.
     */
    public ArrayList<ImageItem> getImages() {
        ArrayList<ImageItem> all = new ArrayList<>();
        for (ImageBucket bucket : getImagesBucketList(false)) {
            all.addAll(bucket.imageList);
        }
        return all;
    }

    private void build() {
        buckets.clear();
        // The flag is set before the queries, so if the image query returns no cursor, the empty
        // result is cached as built.
        built = true;
        Map<String, String> thumbnails = new HashMap<>();
        Cursor thumbs = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA}, null, null, null);
        if (thumbs != null) {
            while (thumbs.moveToNext()) {
                // Maps IMAGE_ID to thumbnail path. Images with no thumbnail row later get a null
                // thumbnailPath, and for a repeated id the last row wins.
                thumbnails.put(thumbs.getString(0), thumbs.getString(1));
            }
            thumbs.close();
        }
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // A null bucket name is a valid LinkedHashMap key, so all such images share one bucket
            // whose name is null.
            String name = cursor.getString(2);
            ImageBucket bucket = buckets.get(name);
            if (bucket == null) {
                bucket = new ImageBucket();
                bucket.bucketName = name;
                bucket.imageList = new ArrayList<>();
                buckets.put(name, bucket);
            }
            ImageItem item = new ImageItem();
            item.imagePath = cursor.getString(1);
            item.thumbnailPath = thumbnails.get(cursor.getString(0));
            bucket.imageList.add(item);
            bucket.count++;
        }
        cursor.close();
    }
}
