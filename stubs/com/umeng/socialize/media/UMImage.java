/*
 * Stand-in for the share SDK (com.umeng.socialize), which no registry serves. An image by its address.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String url;

    /**
     * Ignores context; the SDK's also accepts files and bitmaps.
     */
    public UMImage(Context context, String url) {
        this.url = url;
    }
}
