package com.ixraren.framework.tv.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A scan result as the TV service sends it in a notification: its properties by key name. */
public class ITvScanResult implements Parcelable {
    private final Bundle mProps;

    public ITvScanResult(Bundle props) {
        mProps = props;
    }

    public Bundle getProps() {
        return mProps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(mProps);
    }

    public static final Parcelable.Creator<ITvScanResult> CREATOR = new Parcelable.Creator<ITvScanResult>() {
        @Override
        public ITvScanResult createFromParcel(Parcel source) {
            return new ITvScanResult(source.readBundle(ITvScanResult.class.getClassLoader()));
        }

        @Override
        public ITvScanResult[] newArray(int size) {
            return new ITvScanResult[size];
        }
    };

    @Override
    public String toString() {
        return "ITvScanResult" + mProps;
    }
}
