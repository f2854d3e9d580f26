package com.norlelor.afinal.bitmap.core;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.norlelor.afinal.utils.Utils;
import com.norlelor.imageprovider.base.ImageRequest;
import com.norlelor.imageprovider.internal.BitmapResult;
import com.norlelor.imageprovider.task.GrowableByteBuffer;
import com.norlelor.imageprovider.util.ImageLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The loader's caches: decoded bitmaps in memory (an eighth of the heap, by the request's url and
 * size) and the downloaded bytes on disk (a file per url, named by the url's CRC-64).
 */
public class BitmapCache {
    private static final String TAG = "ImageProvider/BitmapCache";

    private final File diskDir;
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return Utils.getBitmapSize(value);
        }
    };

    public BitmapCache(File diskDir) {
        this.diskDir = diskDir;
    }

    private static String memoryKey(ImageRequest request) {
        return request.getRealUrl() + "#" + request.getTargetWidth() + "x" + request.getTargetHeight() + "#" + request.getScaleType();
    }

    private File diskFile(ImageRequest request) {
        return new File(diskDir, Long.toHexString(Utils.crc64Long(Utils.makeKey(request.getRealUrl()))));
    }

    /** The decoded bitmap kept for the request, or null. */
    public BitmapResult getFromMemoryCache(ImageRequest request) {
        Bitmap bitmap = Utils.ENABLE_MEMORY_CACHE ? memory.get(memoryKey(request)) : null;
        return bitmap == null ? null : new BitmapResult(bitmap);
    }

    public void addToMemoryCache(ImageRequest request, BitmapResult result) {
        if (Utils.ENABLE_MEMORY_CACHE && result != null && result.getBitmap() != null) {
            memory.put(memoryKey(request), result.getBitmap());
        }
    }

    /** The bytes downloaded before for the request's url, or null. */
    public GrowableByteBuffer getImageData(ImageRequest request) {
        File file = diskFile(request);
        if (!Utils.ENABLE_DISK_CACHE || !file.isFile()) {
            return null;
        }
        try {
            GrowableByteBuffer buffer = GrowableByteBuffer.empty();
            buffer.replace(Files.readAllBytes(file.toPath()));
            return buffer;
        } catch (IOException e) {
            ImageLog.error(TAG, "getImageData: " + file, e);
            return null;
        }
    }

    /** Writes the downloaded bytes to the disk cache; the buffer is the caller's again after. */
    public void addToDiskCache(ImageRequest request, GrowableByteBuffer data) {
        if (!Utils.ENABLE_DISK_CACHE || data == null || !data.isValid() || (!diskDir.isDirectory() && !diskDir.mkdirs())) {
            return;
        }
        File file = diskFile(request);
        File tmp = new File(diskDir, file.getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(data.getData(), data.getOffset(), data.getLength());
        } catch (IOException e) {
            ImageLog.error(TAG, "addToDiskCache: " + file, e);
            return;
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
        }
    }
}
