package com.norlelor.tvapi.type;

/**
 * An album entry is one video (0) or a series album (1), as Album.type holds it.
 */
public enum AlbumType {
    VIDEO(0), ALBUM(1);

    final int value;

    AlbumType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
