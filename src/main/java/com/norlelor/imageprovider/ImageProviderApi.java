package com.norlelor.imageprovider;

/**
 * Where callers get the image provider.
 */
public class ImageProviderApi {
    private static final ImageProvider PROVIDER = new ImageProvider();

    public static ImageProvider getImageProvider() {
        return PROVIDER;
    }
}
