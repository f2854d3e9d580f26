/*
 * Rebuilds WatchHistory objects from a Parcel and allocates arrays of them for Android's
 * Parcelable handling, with both interface methods delegating to typed helpers.
 */
package com.ixraren.ottplayer.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements the raw Creator, so the interface methods return Object; the typed helpers give
 * WatchHistory without casts.
 */
final class WatchHistoryCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createWatchHistory(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return createWatchHistoryArray(size);
    }

    public final WatchHistory createWatchHistory(Parcel parcel) {
        return new WatchHistory(parcel);
    }

    public final WatchHistory[] createWatchHistoryArray(int size) {
        return new WatchHistory[size];
    }
}
