/*
 * Shows images in ImageViews through a path-keyed cache of soft references to scaled bitmaps.
 * displayBmp prefers the thumbnail path to the source path and answers from the cache while the
 * bitmap is still live. Otherwise it shows the default bitmap, decodes on a new thread, caches the
 * result and posts the callback through hanler. The calling thread and the worker threads share
 * the map, so every read and write holds its lock.
 */
package com.dorravo.feiba.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache {

    public interface ImageCallback {
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the cache, and callbacks run on that thread.
     */
    public Handler hanler = new Handler();

    /**
     * Soft references let the garbage collector reclaim bitmaps under memory pressure; a cleared
     * entry is treated as a miss.
     */
    private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

    private Bitmap defaultBitmap;
    private int maxBitmapWidth;

    public BitmapCache(Bitmap defaultBitmap, int maxBitmapWidth) {
        this.defaultBitmap = defaultBitmap;
        this.maxBitmapWidth = maxBitmapWidth;
    }

    // 优先使用缩略图路径，否则使用原图路径；缓存未命中时先显示默认bitmap，再在后台线程加载
    public void displayBmp(final ImageView iv, final String thumbPath, final String sourcePath, final ImageCallback callback) {
        String imagePath = getImagePath(thumbPath, sourcePath);
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        SoftReference<Bitmap> reference;
        synchronized (imageCache) {
            reference = imageCache.get(imagePath);
        }
        if (reference != null) {
            final Bitmap bmp = reference.get();
            if (bmp != null) {
                // On a hit the ImageView is not touched here: showing the bitmap is left to the
                // callback, which receives the source path as its extra parameter.
                if (callback != null) {
                    callback.imageLoad(iv, bmp, sourcePath);
                }
                return;
            }
        }
        iv.setImageBitmap(defaultBitmap);
        new Thread() {
            Bitmap thumb;

            public void run() {
                try {
                    // Any exception while decoding leaves thumb null, and the default bitmap is
                    // then cached under this path, so later calls for it hit the default.
                    thumb = BitmapUtils.revitionImageSize(imagePath, maxBitmapWidth);
                } catch (Exception e) {
                }
                if (thumb == null) {
                    thumb = defaultBitmap;
                }
                if (thumb != null) {
                    synchronized (imageCache) {
                        imageCache.put(imagePath, new SoftReference<Bitmap>(thumb));
                    }
                }
                if (callback != null) {
                    hanler.post(new Runnable() {
                        public void run() {
                            callback.imageLoad(iv, thumb, sourcePath);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Returns the thumbnail path if it is non-empty, else the source path if it is non-empty, else
     * null.
     */
    private String getImagePath(String thumbPath, String sourcePath) {
        String imagePath = null;
        if (TextUtils.isEmpty(thumbPath)) {
            if (!TextUtils.isEmpty(sourcePath)) {
                imagePath = sourcePath;
            }
        } else {
            imagePath = thumbPath;
        }
        return imagePath;
    }
}
