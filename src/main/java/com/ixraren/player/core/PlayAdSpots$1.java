package com.ixraren.player.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for PlayAdSpots. It shares the package so it can call the package-private
 * Parcel constructor.
 */
final class PlayAdSpots$1 implements Parcelable.Creator {

    PlayAdSpots$1() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return createSpots(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return newSpotsArray(size);
    }

    public final PlayAdSpots createSpots(Parcel in) {
        return new PlayAdSpots(in);
    }

    public final PlayAdSpots[] newSpotsArray(int size) {
        return new PlayAdSpots[size];
    }
}
