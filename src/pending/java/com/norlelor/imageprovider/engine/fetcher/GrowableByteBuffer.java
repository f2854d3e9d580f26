package com.norlelor.imageprovider.engine.fetcher;

import com.norlelor.imageprovider.util.BitmapSizeUtil;
import com.norlelor.imageprovider.util.ImageLog;
import com.norlelor.imageprovider.util.ObjectPools;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * byte array , from stream or pool
 *
 * not concurrent
 */
public class GrowableByteBuffer implements BufferSource {
    public static final String TAG = "ImageProvider/GrowableByteBuffer";

    /**
     * custom flag
     */
    public static final byte FLAG_NONE = 0;

    /**
     * Shared by all buffers so every instance gets a distinct id for log lines, even when buffers
     * are created on different threads.
     */
    public static final AtomicInteger ID_SEQUENCE = new AtomicInteger(0);

    /**
     * Holds recycled buffers, up to POOL_CAPACITY of them. Only buffers built by the capacity
     * constructor and no larger than MAX_POOLED_SIZE are released into it.
     */
    public static final ObjectPools.ObjectPool<GrowableByteBuffer> POOL;

    public static final int POOL_CAPACITY = 7;

    /**
     * 128KB,按照KB记录日志输出；如果改这个值小于1024，则日志会出现不一致；
     */
    public static final int MAX_POOLED_SIZE = 128 * 1024;

    /**
     * Fixed once built. Its length is the capacity, and only offset and length change between
     * uses.
     */
    public final byte[] data;

    public volatile int offset;

    public volatile int length;

    public final int id;

    public final boolean isPooledBuffer;

    static {
        POOL = new ObjectPools.ObjectPool<>(POOL_CAPACITY);
    }

    /**
     * create one
     *
     * @param arr byte array from stream
     */
    public GrowableByteBuffer(byte[] arr) {
        data = arr;
        offset = 0;
        // A wrapped array is treated as fully filled, so the whole array is the valid range.
        length = arr.length;

        id = ID_SEQUENCE.incrementAndGet();

        // Wrapped arrays belong to the caller, so recycle() never puts them in the pool.
        isPooledBuffer = false;
    }

    public GrowableByteBuffer(int capacity) {
        data = new byte[capacity];
        offset = 0;
        length = 0;

        id = ID_SEQUENCE.incrementAndGet();

        // 只有这样创建的buffer才能回收到池中
        isPooledBuffer = true;
    }

    /**
     * reset , can be reperformed again
     */
    public void reset() {
        offset = 0;
        length = 0;
    }

    /**
     * capacity
     *
     * @return capacity
     */
    public int getCapacity() {
        return data.length;
    }

    /**
     * offset >= 0 && length > 0 && length <= capacity && offset + length <= capacity
     * if it has been {@link #reset()}, isValid = false
     *
     * @return isValid
     */
    public boolean isValid() {
        // A reset or empty buffer (length 0) counts as invalid.
        return offset >= 0
                && length > 0
                && length <= data.length
                && (offset + length <= data.length);
    }

    /**
     * return to pool or GC
     *
     * invalid buffer not to pool, need free by gc
     */
    public void recycle() {
        int bufferCap = getCapacity();
        // Larger or wrapped buffers are simply dropped and left to GC.
        if (bufferCap <= MAX_POOLED_SIZE && isPooledBuffer) {
            // for perform reuse
            reset();

            if (ImageLog.isDebugEnabled()) {
                ImageLog.verbose(TAG,
                        "recycle: id = " + id
                                + ", recycled buf size = " + BitmapSizeUtil.toKB(data.length) + "KB");
            }

            // After release the caller must not touch this buffer, because the next obtain() may
            // hand the same array to another user.
            POOL.release(this);
        }
    }

    /**
     * read only, keep it case it duplicate free
     *
     * @return real array
     */
    @Override
    public byte[] getArray() {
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

    /**
     * set data range
     *
     * @param arr the real array, if not, return false
     * @param off offset
     * @param len length
     * @return could set array ?
     */
    public boolean setRange(byte[] arr, int off, int len) {
        // Only the backing array is accepted, so the range can never point into another array. The
        // bounds are not checked here; isValid() does that.
        if (arr != data) {
            return false;
        }
        offset = off;
        length = len;
        return true;
    }

    /**
     * wrap one
     *
     * @param array array, may be null
     * @return buffer, null if array is null
     */
    public static GrowableByteBuffer wrap(byte[] array) {
        return array == null ? null : new GrowableByteBuffer(array);
    }

    /**
     * One must not be used by multiple writers at a time. No explicit locking is provided.
     * read and write between the same thread, and it can be perform again if
     * it has been reset,will be thread-safe between pool recycle and pool obtain,
     * it ensure reused one can free by gc
     * <p>
     * if buf size larger than one, then create temporary one
     * <p>
     * notice: rich for ram, for performance well
     *
     * @param size size
     * @return buffer
     */
    public static GrowableByteBuffer obtain(int size) {
        GrowableByteBuffer buf;
        // For example, a 200KB request exceeds 128KB, so it gets a fresh buffer that recycle()
        // will later drop.
        if (size > MAX_POOLED_SIZE) {
            // out of range, so create temporary one directly
            buf = new GrowableByteBuffer(size);
            ImageLog.debug(TAG, "obtain: id = " + buf.id
                    + ", request size = " + BitmapSizeUtil.toKB(size) + "KB"
                    + ", larger than " + BitmapSizeUtil.toKB(MAX_POOLED_SIZE) + "KB " + ", so create one");
            return buf;
        }

        // The pool holds buffers of any size up to MAX_POOLED_SIZE, so the one acquired may still
        // be too small.
        GrowableByteBuffer recycledBuf = POOL.acquire();
        if (recycledBuf == null) {
            buf = new GrowableByteBuffer(size);

            if (ImageLog.isDebugEnabled()) {
                ImageLog.debug(TAG, "obtain: id = " + buf.id + ", there is no recycled buf, so create one");
            }

            // do not reset array content, caller set content
            return buf;
        }

        // The too-small buffer is not put back into the pool and is left to GC.
        if (size > recycledBuf.data.length) {
            // not enough size contained, then do not use it, let it GC

            if (ImageLog.isDebugEnabled()) {
                ImageLog.debug(TAG, "obtain: id = " + recycledBuf.id
                        + ", the size of recycled buf is too small"
                        + ", buf size = " + BitmapSizeUtil.toKB(recycledBuf.data.length) + "KB "
                        + ", request size = " + BitmapSizeUtil.toKB(size) + "KB "
                        + ", so create one");
            }

            // create one larger
            buf = new GrowableByteBuffer(size);
            return buf;
        }

        // Only offset and length are cleared. Old bytes stay in the array, so callers must read
        // only within the range they set.
        recycledBuf.reset();

        if (ImageLog.isDebugEnabled()) {
            ImageLog.verbose(TAG,
                    "obtain: id = " + recycledBuf.id
                            + ", clear recycled buf, buf size = "
                            + BitmapSizeUtil.toKB(recycledBuf.data.length) + "KB "
                            + ", request size = " + BitmapSizeUtil.toKB(size) + "KB");
        }
        return recycledBuf;
    }
}
