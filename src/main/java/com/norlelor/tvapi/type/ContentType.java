package com.norlelor.tvapi.type;

/**
 * The kind of a video's content, as Album.contentType holds it: a feature (1, the models'
 * default) or a flower, i.e. extra footage (4, which EPGData.toAlbum marks as isFlower).
 */
public enum ContentType {
    FEATURE(1), FLOWER(4);

    final int value;

    ContentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
