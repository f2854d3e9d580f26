/*
 * Persists encoded image bytes in a memory-mapped DiskStore, keyed by a 64-bit hash of the key
 * bytes. The key bytes are stored ahead of the data, so a read can tell a true hit from a hash
 * collision. setListener writes an entry, and getFetcher reads one back into a pooled
 * GrowableByteBuffer that Entry.allocate supplies. When opening fails, or after clearAll, cache is
 * null and both operations quietly do nothing.
 */
package com.norlelor.imageprovider.internal;

import android.content.Context;

import com.norlelor.imageprovider.engine.fetcher.BufferSource;
import com.norlelor.imageprovider.engine.fetcher.GrowableByteBuffer;
import com.norlelor.imageprovider.util.BitmapSizeUtil;
import com.norlelor.imageprovider.util.FileUtils;
import com.norlelor.imageprovider.util.ImageLog;

import java.io.IOException;

public class MMapDiskCache implements FetchController {

    public static final String TAG = "ImageProvider/MMapDiskCache";

    public static final int MAX_ENTRIES = 10000;

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    public static final int MAX_SIZE = 50 * 1024 * 1024;

    public static final String CACHE_DIR_NAME = "afinalCache";

    /**
     * A null value means the store is closed. It is volatile because clearAll can null it while
     * another thread reads it.
     */
    public volatile DiskStore cache;

    public MMapDiskCache(Context context, boolean isOpen) {
        this(context, isOpen, MAX_ENTRIES, MAX_SIZE);
    }

    public MMapDiskCache(Context context, boolean isOpen, int maxEntries, int maxSize) {
        String cacheDirName = FileUtils.getCacheDir(context, CACHE_DIR_NAME).getAbsolutePath();

        String tmpDirName = FileUtils.getTempDir(context, CACHE_DIR_NAME).getAbsolutePath();

        // Both paths point at subdirectories named CACHE_DIR_NAME.
        open(isOpen, cacheDirName, tmpDirName, maxEntries, maxSize);
    }

    private void open(boolean isOpen, String cacheDirName, String tmpDirName, int maxEntries, int maxSize) {
        try {
            if (isOpen) {
                cache = new DiskStore(cacheDirName, tmpDirName, maxEntries, maxSize, false);
            } else {
                if (cache != null) {
                    cache.close();
                    cache = null;
                }
            }
        } catch (IOException e) {
            // An IOException leaves cache null, so isOpen returns false and later reads and writes
            // are skipped.
            ImageLog.error(TAG, "<init>: MMapDiskCache init error", e);
        }
    }

    public boolean isOpen() {
        return cache != null;
    }

    @Override
    public void setListener(String key, BufferSource bufferSource) {
        if (!isOpen()) {
            return;
        }
        if (cache == null || key == null || bufferSource == null || bufferSource.getArray() == null) {
            return;
        }
        // The key bytes and hash are derived the same way as in getFetcher, so a later read
        // computes the same hash.
        byte[] keyBytes = BitmapSizeUtil.toKeyBytes(key);
        long hashcode = BitmapSizeUtil.hashKey(keyBytes);
        try {
            // Failures are logged and swallowed, so a disk write never fails the caller's load.
            cache.insert(hashcode, keyBytes, bufferSource.getArray(), bufferSource.getOffset(), bufferSource.getLength());
        } catch (Exception e) {
            ImageLog.error(TAG, "addToDiskCache: insert error", e);
        }
    }

    @Override
    public GrowableByteBuffer getFetcher(String key) {
        if (!isOpen()) {
            return null;
        }
        byte[] keyBytes = BitmapSizeUtil.toKeyBytes(key);
        long hashcode = BitmapSizeUtil.hashKey(keyBytes);
        Entry entry = null;
        try {
            entry = new Entry();
            entry.keyHash = hashcode;
            entry.keyLength = keyBytes.length;
            // lookup fills the entry and calls allocate for the destination array. On a miss, that
            // buffer goes straight back to its pool.
            if (!cache.lookup(entry)) {
                entry.release();
                return null;
            }
            // Compares the requested key bytes with the stored prefix to reject a different key
            // that has the same hash. On a mismatch, the method falls through to return null.
            if (BitmapSizeUtil.isKeyEqual(keyBytes, entry.buffer, entry.keyLength)) {
                // The caller gets the pooled buffer and becomes responsible for recycling it.
                return entry.toFetchResult();
            }
            entry.release();
        } catch (Exception e) {
            if (entry != null) {
                entry.release();
            }
            ImageLog.error(TAG, "getImageData: lookup error", e);
        }
        return null;
    }

    @Override
    public void clearAll() {
        if (cache != null) {
            cache.close();
            cache = null;
        }
    }

    /**
     * Lets DiskStore read directly into a pooled GrowableByteBuffer by supplying the array through
     * allocate.
     */
    public static class Entry extends DiskStore.LookupRequest {

        public GrowableByteBuffer fetchResult;

        @Override
        public byte[] allocate(int size) {
            fetchResult = GrowableByteBuffer.obtain(size);
            return fetchResult.getArray();
        }

        /**
         * Every path that does not hand the buffer to the caller must call this, or the pooled
         * buffer is never recycled.
         */
        public void release() {
            if (fetchResult != null) {
                fetchResult.recycle();
            }
        }

        // The stored key precedes the image data in the buffer.
        public GrowableByteBuffer toFetchResult() {
            // For example, a 120-byte record with a 20-byte key gives a range that starts at
            // offset 20 and is 100 bytes long.
            fetchResult.setRange(buffer, keyLength, length - keyLength);
            return fetchResult;
        }
    }

}
