package app.ad.model;

/**
 * Kinds of ad material; the value is the "adtype" of the ad server and the database.
 */
public enum AdType {
    UNKNOWN(0),
    IMAGE(1),
    IMAGE_GIF(2),
    VIDEO(3),
    APP(4);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean isVideo(Integer adType) {
        return adType != null && adType == VIDEO.value;
    }
}
