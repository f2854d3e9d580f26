/*
 * Parcelable wrapper around a platform TimedText, used as the argument type of the listener's
 * onTimedText callback. ListenerDispatcher takes the platform object back out through get(), which
 * returns whatever the public constructor stored.
 */
package com.ixraren.player.media;

import android.os.Parcel;
import android.os.Parcelable;

public class TimedText implements Parcelable {

    public static final Parcelable.Creator<TimedText> CREATOR = new Parcelable.Creator<TimedText>() {
        @Override
        public TimedText createFromParcel(Parcel parcel) {
            return new TimedText(parcel);
        }

        @Override
        public TimedText[] newArray(int size) {
            return new TimedText[size];
        }
    };
    
    private android.media.TimedText mText;

    public TimedText(android.media.TimedText text) {
        mText = text;
    }
    
    private TimedText(Parcel parcel) {
    }
    
    android.media.TimedText get() {
        return mText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
    }

}
