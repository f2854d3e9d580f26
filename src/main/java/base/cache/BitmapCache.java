package base.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The application's in-memory picture cache, sized to an eighth of the heap.
 */
public final class BitmapCache extends LruCache<String, Bitmap> {
    private Bitmap.Config config = Bitmap.Config.RGB_565;

    public BitmapCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    /** Pictures are kept with an alpha channel (ARGB_8888) from now on. */
    public void registerArgbImages() {
        config = Bitmap.Config.ARGB_8888;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
