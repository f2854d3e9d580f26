/*
 * Property set with one PendingIntent key, made Parcelable through a creator that rebuilds
 * instances from a Parcel. Writing and reading delegate entirely to PropertySet, so whatever is
 * stored is parceled by the base class.
 */
package com.ixraren.player.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.prop.PropKey;

public class PlayAdSpots extends com.ixraren.base.prop.PropertySet {

    public static final PropKey<PendingIntent> PROP_CANCEL_CHECK  = new PropKey<PendingIntent>("CANCEL_CHECK");

    public PlayAdSpots() {
    }

    /**
     * Package-private, so Parcel-based construction goes through CREATOR.
     */
    PlayAdSpots(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public synchronized String toString() {
        return "PlayAdSports";
    }

    public static final Parcelable.Creator<PlayAdSpots> CREATOR = new SpotsCreator();

    private static final long serialVersionUID = -370004061720351487L;

    /**
     * Implements the raw Parcelable.Creator, so createFromParcel and newArray return Object and
     * Object[]; the typed helpers below do the work.
     */
    static final class SpotsCreator implements Parcelable.Creator {

        SpotsCreator() {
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
}
