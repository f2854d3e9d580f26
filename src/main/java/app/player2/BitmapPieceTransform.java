/*
 * A Glide transformation whose piece index is fixed at construction. transform crops straight from
 * the incoming bitmap, ignores the requested output size, and returns null when cropping fails.
 */
package app.player2;

import android.graphics.Bitmap;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Cuts one 220x124 piece out of a vertical strip of pieces.
 */
public class BitmapPieceTransform extends BitmapTransformation {

    /**
     * The row of the piece in the strip; the annotation allows 0 to 29.
     */
    private final int index;

    /**
     * @param index 在第几片
     */
    public BitmapPieceTransform(@IntRange(from = 0, to = (3 * 10) - 1) int index) {
        this.index = index;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int pieceWidth = 220;
        int pieceHeight = 124;

        String length = "split bitmap.config = " + toTransform.getConfig() + " pieceWidth=" + pieceWidth + " pieceHeight=" + pieceHeight
                + " width=" + width + " height=" + height + " index=" + index;
        try {

            // The piece starts at the left edge, index rows down. For index 3 the 220x124 block
            // has its top at y = 3 × 124 = 372.
            return Bitmap.createBitmap(toTransform, 0, pieceHeight * index, pieceWidth, pieceHeight);
        } catch (Exception e) {

        }
        // If the strip is too short or too narrow for the requested piece, createBitmap throws,
        // and the catch leaves null as the result.
        return null;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
