/*
 * Reports whether an image address is already in the Universal Image Loader disk cache, and runs a
 * callback once a load of that address completes.
 */
package com.ixledor.gtca.views;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import com.ixledor.slots.DialogService;

public class ImageCacheLoader implements DialogService {
    @Override
    public Boolean isAvailable(String value) {
        // A null address counts as not cached instead of being passed to the cache lookup.
        if (value == null)
            return false;
        else
            return DiskCacheUtils.findInCache(value, ImageLoader.getInstance().getDiskCache()) != null;
    }

    @Override
    public void whenAvailable(String url, final Runnable done) {
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, android.view.View view) {

            }

            @Override
            public void onLoadingFailed(String s, android.view.View view, FailReason reason) {

            }

            // The callback runs only on success; failed or cancelled loads never call it, and a
            // null callback is allowed.
            @Override
            public void onLoadingComplete(String s, android.view.View view, Bitmap bitmap) {
                if (done != null)
                    done.run();
            }

            @Override
            public void onLoadingCancelled(String s, android.view.View view) {

            }
        });
    }
}
