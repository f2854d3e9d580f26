package l.a.a.imagecache;

import android.graphics.Bitmap;
import android.view.animation.Animation;

/**
 * Image state class storing the necessary information for an image.
 */
public class ImageState {

    /**
     * Interface for a bitmap transformer. 用于转换bitmap。
     */
    public interface Transformer {
        /**
         * Transform the passed bitmap.
         * 
         * @param src - source image
         * @return transformed bitmap.
         */
        public Bitmap transform(Bitmap src);
    }

    public AdManager.MainSource mainSource; // 主来源。
    public AdManager.SubSource subSource; // subSource、来源。
    public Bitmap bitmap; // 位图。
    
    
    public Transformer transformer; // 转换器。
    public int width, height; // 长宽。
    public boolean loaded; // 载入标志。
    public int index;
    public boolean visible = true; // 可视化标志位。默认为true。
    public Bitmap thumbnail;

    /**
     * Test if the image has a transformer. 测试是否有一个转换器。
     * 
     * @return - true when a transformer has been assigned
     */
    public boolean hasTransformer() {
        return null != transformer;
    }

    /**
     * @return - the subSource of the referenced image.
     */
    public AdManager.SubSource getSubSource() {
        return subSource;
    }

    /**
     * @return width of the referenced image.
     */
    public int getWidth() {
        return width;
    }

    /**
     * @return height of the referenced image.
     */
    public int getHeight() {
        return height;
    }

    /**
     * @return main source of the referenced image.
     */
    public AdManager.MainSource getMainSource() {
        return mainSource;
    }

    /**
     * @return true when the image is loaded.
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * @return true when the image should be displayed.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * @return the transformer or null.
     */
    public Transformer getTransformer() {
        return transformer;
    }

    /**
     * @return the bitmap.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * @return index of the image.
     */
    public int getIndex() {
        return index;
    }

    /**
     * @return thumbnail.
     */
    public Bitmap getThumbnail() {
        return thumbnail;
    }

    /**
     * Set the index of the image.
     * 
     * @param index
     *            new index of the image.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Set the width of the image.
     * 
     * @param width
     *            to set for the image.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Hook for an animation when the image is loaded; does nothing.
     * 
     * @param anim animation to apply
     */
    public void applyAnimation(Animation anim) {
    }
}
