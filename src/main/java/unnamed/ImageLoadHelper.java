package unnamed;

import app.util.image.ImageLoader;

/** The image loader under the name the older short-video tab's cards use. */
public final class ImageLoadHelper {

    private ImageLoadHelper() {
    }

    public static ImageLoader getInstance() {
        return ImageLoader.getInstance();
    }
}
