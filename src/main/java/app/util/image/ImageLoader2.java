package app.util.image;

import android.widget.ImageView;

/** ImageLoader's loads reached through an instance (getInstance(), get(), instance()). */
public class ImageLoader2 {
    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public static ImageLoader2 get() {
        return INSTANCE;
    }

    public static ImageLoader2 instance() {
        return INSTANCE;
    }

    public void load(String url, ImageView view, int placeholder) {
        ImageLoader.loadImage(url, view, placeholder);
    }

    public void load(String url, ImageView view) {
        ImageLoader.loadImage(url, view, 0);
    }

    public void loadImage(String url, ImageView view, int placeholder) {
        ImageLoader.loadImage(url, view, placeholder);
    }

    public void loadImage(String url, ImageView view) {
        ImageLoader.loadImage(url, view, 0);
    }

    public void displayImage(String url, ImageView view, int placeholder) {
        ImageLoader.loadImage(url, view, placeholder);
    }

    public void displayImage(String url, ImageView view) {
        ImageLoader.loadImage(url, view, 0);
    }
}
