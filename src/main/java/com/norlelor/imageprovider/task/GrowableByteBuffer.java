/*
 * Holds a byte array plus an offset and length marking its valid region, and reuses instances
 * through a static pool. obtain takes a pooled or new instance and sizes its array; recycle resets
 * the region and returns small enough buffers to the pool.
 */
package com.norlelor.imageprovider.task;

import android.util.Log;

import com.norlelor.afinal.utils.Utils;
import com.norlelor.imageprovider.util.Pools;

/**
 * bytebuffer
 */
public class GrowableByteBuffer implements IBuffer {

    /**
     * Null until growCapacityIfNeed or replace sets it; a pooled instance keeps its array across
     * recycle so a later obtain can reuse it.
     */
    private byte[] data;
    private int offset;
    private int length;

    private GrowableByteBuffer() {
    }

    /**
     * Allocates an array of exactly len bytes only when there is none or the current one is
     * smaller, returning true just then; old contents are not copied.
     */
    public boolean growCapacityIfNeed(int len) {
        boolean ret = false;
        if (data == null) {
            data = new byte[len];
            ret = true;
        } else if (len > data.length) {
            // Make sure the buffer is large enough.
            // may be realloc.
            data = new byte[len];
            ret = true;
        }
        return ret;
    }

    public void clear() {
        offset = 0;
        length = 0;
    }

    public int maxSize() {
        return data == null ? 0 : data.length;
    }

    public boolean isValid() {
        return data != null && offset >= 0 && length > 0 && length <= data.length && offset + length <= data.length;
    }

    /**
     * Accepts the region only when buffer is the very array held here, so a caller that
     * reallocated must call replace first.
     */
    public boolean update(byte[] buffer, int offset, int length) {
        boolean ret = false;
        if (buffer != data) {
            ret = false;
        } else {
            this.offset = offset;
            this.length = length;
            ret = true;
        }
        return ret;
    }

    public void replace(byte[] buffer) {
        this.data = buffer;
        this.offset = 0;
        this.length = buffer.length;
    }

    public static GrowableByteBuffer empty() {
        return new GrowableByteBuffer();
    }

    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public int getLength() {
        return length;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    // memory pool
    private final static Pools.Pool<GrowableByteBuffer> pool = new Pools.Pool<GrowableByteBuffer>(6);
    public static final String TAG = "GrowableByteBuffer";
    public final static int POOL_SIZE = 6;
    // use pool 256k at most
    public final static int MAX_BUFFER_SIZE = 256 * 1024;

    /**
     * Requests above 256 KB skip the pool; otherwise a null from acquire falls back to a new
     * instance, and either way the array is grown to at least length.
     */
    public static GrowableByteBuffer obtain(int length) {
        GrowableByteBuffer instance;
        if (length > MAX_BUFFER_SIZE) {
            instance = new GrowableByteBuffer();
        } else {
            instance = pool.acquire();
            if (instance == null) {
                instance = new GrowableByteBuffer();
            }
        }
        if (instance.growCapacityIfNeed(length)) {
            Log.i(TAG, "obtain: grow capacity = " + Utils.getKBSize(instance.maxSize()) + " KB");
        }
        return instance;
    }

    public void recycle() {
        clear();
        // Arrays over MAX_BUFFER_SIZE, such as one doubled during a read, are not pooled.
        if (data != null && maxSize() <= MAX_BUFFER_SIZE) {
            pool.release(this);
        }
    }

}
