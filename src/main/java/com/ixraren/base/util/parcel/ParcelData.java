/*
 * Wraps a Parcel so its raw bytes can be nested inside another Parcel as a length-prefixed block,
 * with -1 marking an absent parcel.
 */
package com.ixraren.base.util.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelData implements Parcelable {
	public static final Parcelable.Creator<ParcelData> CREATOR = new Parcelable.Creator<ParcelData>() {  
        public final ParcelData createFromParcel(Parcel in) {  
        	// The int constructor leaves mParcel null, so readFromParcel obtains a Parcel only
        	// when a block is present.
        	ParcelData data = new ParcelData(0);
        	data.readFromParcel(in);
            return data;  
        }  
   
        public final ParcelData[] newArray(int size) {  
            return new ParcelData[size];  
        }  
    };  
	
    public static ParcelData wrap(Parcel parcel) {
        return (parcel == null) ? null : new ParcelData(parcel);
    }
    
    public static Parcel unwrap(ParcelData data) {
        return (data == null) ? null : data.get();
    }
    
    private Parcel mParcel;
    
    public ParcelData() {
        mParcel = Parcel.obtain();
    }
    
    // leaves the parcel unset until data is read
    public ParcelData(int unused) {
    }
    
    private ParcelData(Parcel parcel) {
        mParcel = parcel;
    }
    
    public Parcel get() {
        return mParcel;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (mParcel == null) {
            out.writeInt(-1);
        } else {
            int size = mParcel.dataSize();
            out.writeInt(size);
            // A 12-byte parcel is written as the int 12 followed by those 12 bytes, and the
            // wrapped parcel is left positioned at its end.
            out.appendFrom(mParcel, 0, size);
            mParcel.setDataPosition(size);
        }
    }
    
    public void readFromParcel(Parcel in) {
        int size = in.readInt();
        if (size >= 0) {
            if (mParcel == null) {
                mParcel = Parcel.obtain();
            }
            // Copies size bytes from the read position, moves the source past them, and rewinds
            // the copy so it reads from the start.
            mParcel.appendFrom(in, in.dataPosition(), size);
            in.setDataPosition(in.dataPosition() + size);
            mParcel.setDataPosition(0);
        }
    }

}
