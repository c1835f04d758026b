/*
 * Turns image paths into JPEG bytes: getLocalImages emits one item per path on an io thread. It
 * first asks DiskCache for bytes made earlier, and otherwise decodes and compresses the file and
 * stores the result. Paths that can't be decoded produce null and are filtered out, so the output
 * can be shorter than the input while keeping its order.
 */
package com.ixlemex.whvk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Turns local image files into compressed bytes for the web pages, through DiskCache.
 */
public final class CacheEngine {

    private static final CacheEngine INSTANCE = new CacheEngine();
    /**
     * Longest side, in pixels, that the decoded image may keep after subsampling.
     */
    private static final int MAX_SIDE = 1024;

    private CacheEngine() {
    }

    public static CacheEngine getInstance() {
        return INSTANCE;
    }

    /**
     * One compressed image per readable path, decoded off the main thread.
     */
    public Observable<byte[]> getLocalImages(List<String> paths) {
        return Observable.from(paths).subscribeOn(Schedulers.io()).map(new Func1<String, byte[]>() {
            @Override
            public byte[] call(String path) {
                byte[] bytes = DiskCache.getInstance().get(path);
                if (bytes == null) {
                    bytes = compress(path);
                    if (bytes != null) {
                        DiskCache.getInstance().put(path, bytes);
                    }
                }
                return bytes;
            }
        }).filter(new Func1<byte[], Boolean>() {
            @Override
            public Boolean call(byte[] bytes) {
                return bytes != null;
            }
        });
    }

    private static byte[] compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longest side fits: for 4000 px, 4000/1 and 4000/2 are
        // too large, and 4000/4 = 1000 fits, so inSampleSize is 4. An unreadable file leaves
        // outWidth and outHeight at -1, so the loop never runs.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80; recycle frees the pixels at once, since only the bytes are kept.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
