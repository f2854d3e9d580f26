package app.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dalsaria.zenith.library.util.ZenithQrUtil;

/** QR code images under the names the app's dialogs call; the drawing is ZenithQrUtil's. */
public final class QrCodeUtils {

    /** A black-on-white QR image of text, width x height pixels; null for empty text. */
    public static Bitmap createQrBitmap(String text, int width, int height) {
        return TextUtils.isEmpty(text) ? null : createQrBitmapUnchecked(text, width, height);
    }

    /** The same without the empty check (ZXing refuses empty text). */
    public static Bitmap createQrBitmapUnchecked(String text, int width, int height) {
        return ZenithQrUtil.createQrImageBitmap(text, width, height);
    }
}
