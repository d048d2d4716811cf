/*
 * Loads a URL into an ImageView through GlideImageLoader, using the view's own context.
 */
package com.dorravo.feiba.utils;

import android.widget.ImageView;

public class ImageLoaderUtil {
    public static void loadImg(ImageView imageView, String url) {
        new GlideImageLoader().displayImage(imageView.getContext(), url, imageView);
    }
}
