/*
 * Four doubles, ax, ay, aW and ah, carried through a Parcel in that fixed order. The protected
 * constructor must read in exactly the order writeToParcel writes, or the values land in the wrong
 * fields. CREATOR delegates to LiveShelterBeanCreator.
 */
package com.ixraren.ottplayer.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveShelterBean implements Parcelable {
    public double ax;

    public double ay;

    public double aW;

    public double ah;

    protected LiveShelterBean(Parcel in) {
        ax = in.readDouble();
        ay = in.readDouble();
        aW = in.readDouble();
        ah = in.readDouble();
    }

    public LiveShelterBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(ax);
        dest.writeDouble(ay);
        dest.writeDouble(aW);
        dest.writeDouble(ah);
    }

    public static final Creator<LiveShelterBean> CREATOR = new LiveShelterBeanCreator();
}
