/*
 * Stores byte arrays as files in an images folder under the app cache directory, which open
 * creates and sets before get or put use it. A key maps to a file name built from its hash and
 * length, and get returns null for a missing or unreadable file.
 */
package com.ixlemex.whvk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file cache of compressed images under the app's cache folder, keyed by the source path.
 */
public final class DiskCache {

    private static final DiskCache INSTANCE = new DiskCache();
    private File dir;

    private DiskCache() {
    }

    public static DiskCache getInstance() {
        return INSTANCE;
    }

    public void open(Context context) {
        dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
    }

    private File file(String key) {
        // For example, key "ab" has hashCode 3105, which is 0xc21, and length 2, giving the file
        // name c21_2.
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    public byte[] get(String key) {
        File f = file(key);
        if (!f.isFile()) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            // Reads the whole file into one array sized by its length.
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    public void put(String key, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(bytes);
        } catch (IOException ignored) {
            // a cache that can't be written is only slower
        }
    }
}
