/*
 * Carries an array through a Parcel by Java-serializing it into a shared int buffer and sending
 * those ints as the pixels of a one-row ARGB_8888 Bitmap. writeToParcel packs the serialized bytes
 * four to an int in the static sBuffer and makes a Bitmap whose width is the int count.
 * readFromParcel reverses this with getPixels and ObjectInputStream. Because every instance shares
 * the buffer, each side holds its lock for the whole round trip and calls array() afterwards to
 * reset the position.
 */
package com.ixraren.base.util.parcel;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.prop.PropValue;

import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class BigArray<E> implements Parcelable, Dumpable {
    private static final String TAG = "BigArray";
    
    /**
     * Below KitKat, setPremultiplied is unavailable, so the Int24 variant puts 0xFF in the alpha
     * byte of every int. A fully opaque pixel keeps its colour bytes unchanged under
     * premultiplication.
     */
    private static IntArrayBuffer sBuffer;
    
    public static final Parcelable.Creator<BigArray> CREATOR;
    
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sBuffer = new IntArrayBuffer();
        } else {
            sBuffer = new Int24ArrayBuffer();
        }
        
        CREATOR = new Parcelable.Creator<BigArray>() {
            @Override
            public BigArray createFromParcel(Parcel in) {
                return new BigArray(in);
            }
            
            @Override
            public BigArray[] newArray(int size) {
                return new BigArray[size];
            }
        };
    }
    
    public static <E> BigArray<E> wrap(E[] array) {
        return (array == null) ? null : new BigArray<E>(array);
    }
    
    E[] mArray;
    
    private BigArray(E[] array) {
        mArray = array;
    }
    
    public E[] get() {
        return mArray;
    }
    
    public int length() {
        return mArray.length;
    }
    
    public E at(int index) {
        return mArray[index];
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public String toString() {
        return mArray.getClass().getComponentType().getSimpleName() + "[" + mArray.length + "]";
    }
    
    @Override
    public void dump(Dumpper dumpper) {
        dumpper.dump(mArray);
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bitmap bitmap = null;
        
        // A null array, like a failed serialization, is sent as a null Bitmap, and reading a null
        // Bitmap leaves mArray null.
        if (mArray == null) {
            // bitmap is null
        } else {
            // Locking sBuffer keeps other writers and readers from interleaving bytes in the
            // shared buffer.
            synchronized(sBuffer) {
                try {
                    IntArrayOutputStream output = new IntArrayOutputStream(sBuffer);
                    
                    ObjectOutput oo = new ObjectOutputStream(output);
                    {
                        // write wrapped array when class type is Parcelable[]
                        Object array = (mArray instanceof Parcelable[]) ? PropValue.copyParcelableArray((Parcelable[])mArray) : mArray;
                        oo.writeObject(array);
                    }
                    oo.close();
                    
                    // Rounds the byte count up to whole ints before array() pads the last partial
                    // int: 10 bytes need (10 + 3) >> 2 = 3 pixels.
                    int size = (sBuffer.position() + 3) >> 2;
                    int[] array = sBuffer.array();
                    
                    bitmap = Bitmap.createBitmap(size, 1, Bitmap.Config.ARGB_8888);
                    // With premultiplication off, setPixels keeps each int's colour bytes even
                    // when its alpha byte is below 0xFF.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        bitmap.setPremultiplied(false);
                    }
                    bitmap.setPixels(array, 0, size, 0, 0, size, 1);
                } catch (Exception e) {
                    Log.w(TAG, "writeToParcel", e);
                    // Resets the position so the next user starts from zero after a partial write.
                    sBuffer.array();
                    bitmap = null;
                }
            }
        }
        
        out.writeParcelable(bitmap, flags);
    }
    
    private BigArray(Parcel in) {
        readFromParcel(in);
    }
    
    private void readFromParcel(Parcel in) {
        Bitmap bitmap = in.readParcelable(getClass().getClassLoader());
        if (bitmap != null) {
            synchronized(sBuffer) {
                try {
                    int size = bitmap.getWidth();
                    
                    // Each pixel holds four bytes, so width << 2 becomes the read limit: a 3-pixel
                    // bitmap allows 12 bytes, which includes any tail padding.
                    int[] array = sBuffer.array(size << 2);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        bitmap.setPremultiplied(false);
                    }
                    bitmap.getPixels(array, 0, size, 0, 0, size, 1);
                    
                    IntArrayInputStream input = new IntArrayInputStream(sBuffer);
                    ObjectInput oi = new ObjectInputStream(input);
                    
                    mArray = (E[]) oi.readObject();
                    oi.close();
                } catch (Exception e) {
                    Log.w(TAG, "readFromParcel", e);
                } finally {
                    // Runs even when deserialization fails, returning the shared buffer to
                    // position zero.
                    sBuffer.array();
                }
            }
        }
    }
    
    static class IntArrayOutputStream extends OutputStream {
        private IntArrayBuffer mBuffer;
        
        public IntArrayOutputStream(IntArrayBuffer buffer) {
            mBuffer = buffer;
        }

        @Override
        public void write(int oneByte) {
            mBuffer.write(oneByte);
        }
        
        @Override
        public void write(byte[] buffer, int byteOffset, int byteCount) {
            mBuffer.write(buffer, byteOffset, byteCount);
        }
    }
    
    /**
     * read() returns -1 once the buffer's limit is reached, which ends the object stream.
     */
    static class IntArrayInputStream extends InputStream {
        private IntArrayBuffer mBuffer;
        
        public IntArrayInputStream(IntArrayBuffer buffer) {
            mBuffer = buffer;
        }

        @Override
        public int read() {
            return mBuffer.read();
        }
        
        @Override
        public int read(byte[] buffer, int byteOffset, int byteCount) {
            return mBuffer.read(buffer, byteOffset, byteCount);
        }
    }
    
    /**
     * Packs bytes big-endian into ints, so the first byte of each group of four lands in the int's
     * top byte. mPosition counts bytes, mPartial builds up the current int, and mLimit bounds
     * reads after array(int).
     */
    static class IntArrayBuffer {
        private int mArray[];
        private int mCapacity;
        private int mPosition;

        private int mPartial;
        private int mLimit;
        
        public IntArrayBuffer() {
            mArray = new int[1024];
            mCapacity = mArray.length << 2;
        }
        
        public int position() {
            return mPosition;
        }
        
        public int[] array() {
            // pad when tailed
            if ((mPosition & 3) != 0) {
                // Moves the leftover bytes to the top of the int. After 6 bytes, two remain; they
                // are shifted by (4 - 2) * 8 = 16 bits and stored at index 1, which matches how
                // read() takes bytes from the top.
                mPartial <<= (4 - (mPosition & 3)) << 3;
                mArray[mPosition / 4] = mPartial;
                mPartial = 0;
            }

            mPosition = 0;
            return mArray;
        }
        
        /**
         * Prepares the buffer for reading by making room for size bytes, clearing the position and
         * partial word, and limiting reads to size bytes.
         */
        public int[] array(int size) {
            ensureSize(size);
            
            mPosition = 0;
            mPartial = 0;
            mLimit = size;
            
            return mArray;
        }

        public void write(int oneByte) {
            grow(1);
            // mPartial is not cleared here, because four more 8-bit shifts push the older bytes
            // out, so the stored int holds only the last four.
            mPartial = (mPartial << 8) | (oneByte & 0xFF);
            ++mPosition;
            
            if ((mPosition & 3) == 0) {
                // full4pad
                mArray[mPosition / 4 - 1] = mPartial;
            }
        }
        
        public void write(byte[] buffer, int byteOffset, int byteCount) {
            grow(byteCount);

            for (int i = byteOffset; i < byteOffset + byteCount; ++i) {
                mPartial = (mPartial << 8) | (buffer[i] & 0xFF);
                ++mPosition;
                if ((mPosition & 3) == 0) {
                    // full4pad
                    mArray[mPosition / 4 - 1] = mPartial;
                    mPartial = 0;
                }
            }
        }
        
        public int read() {
            if (mPosition < mLimit) {
                // At each four-byte boundary the next int is loaded. Otherwise bytes come from the
                // top of mPartial, which shifts left by 8 after each read.
                if ((mPosition & 3) == 0) {
                    mPartial = mArray[mPosition / 4];
                }
                int value = mPartial >> 24;
                mPartial <<= 8;
                ++mPosition;
                
                return value & 0xFF;
            } else {
                return -1;
            }
        }
        
        public int read(byte[] buffer, int byteOffset, int byteCount) {
            // Clamps byteCount so reading never passes mLimit, and returns the clamped value.
            if (mLimit < mPosition + byteCount) {
                byteCount = mLimit - mPosition;
            }
            
            for (int i = byteOffset; i < byteOffset + byteCount; ++i) {
                if ((mPosition & 3) == 0) {
                    mPartial = mArray[mPosition / 4];
                }
                buffer[i] = (byte) (mPartial >> 24);
                mPartial <<= 8;
                ++mPosition;
            }
            
            return byteCount;
        }
        
        private void grow(int size) {
            ensureSize(mPosition + size);
        }
        
        /**
         * Doubles the byte capacity until it covers size: with 4096 bytes and a request for 10000,
         * capacity becomes 16384 bytes, that is 4096 ints, and the existing contents are kept.
         */
        private void ensureSize(int size) {
            if (mCapacity < size) {
                int newSize = mCapacity << 1;
                for (; newSize < size; newSize <<= 1);
                mArray = Arrays.copyOf(mArray, newSize >> 2);
                mCapacity = mArray.length << 2;
            }
        }
    }

    /**
     * Stores only three payload bytes per int and writes a 0xFF pad before each group, so every
     * int's top (alpha) byte is 0xFF. Positions count the pad bytes too.
     */
    static class Int24ArrayBuffer extends IntArrayBuffer {
        public Int24ArrayBuffer() {
            super();
        }
        
        @Override
        public void write(int oneByte) {
            if ((position() & 3) == 0) {
                super.write(0xFF);
            }
            super.write(oneByte);
        }
        
        /**
         * Splits the data to fit the pad layout: from position 0, 7 bytes become FF b0 b1 b2, FF
         * b3 b4 b5 and a tail FF b6, ending at position 10.
         */
        @Override
        public void write(byte[] buffer, int byteOffset, int byteCount) {
            // pad head if any
            if ((position() & 3) != 0) {
                // Fills only the rest of the current int, which already holds its pad, and never
                // more than byteCount bytes.
                int head = 4 - (position() & 3);
                if (byteCount < head) {
                    head = byteCount;
                }
                super.write(buffer, byteOffset, head);
                byteOffset += head;
                byteCount -= head;
            }
            
            // pad body
            while (byteCount >= 3) {
                super.write(0xFF);
                super.write(buffer, byteOffset, 3);
                byteOffset += 3;
                byteCount -= 3;
            }
            
            // pad tail if any
            if (byteCount > 0) {
                super.write(0xFF);
                super.write(buffer, byteOffset, byteCount);
            }
        }
        
        /**
         * Consumes one byte that should be the 0xFF pad. End of data or any other value is logged
         * and reported as false, so callers stop reading.
         */
        private boolean readPad() {
            boolean pad = false;
            
            int value = super.read();
            if (value == -1) {
                Log.w(TAG, "read eof!");
            } else if (value != 0xFF) {
                Log.w(TAG, "read not pad!");
            } else {
                pad = true;
            }
            
            return pad;
        }

        @Override
        public int read() {
            // At an int boundary the pad is skipped first, and a missing pad is reported as end of
            // stream.
            if ((position() & 3) == 0 && !readPad()) {
                return -1;
            } else {
                return super.read();
            }
        }
        
        @Override
        public int read(byte[] buffer, int byteOffset, int byteCount) {
            int count = 0;

            // read head if any
            if ((position() & 3) != 0) {
                int head = 4 - (position() & 3);
                if (byteCount < head) {
                    head = byteCount;
                }
                int n = super.read(buffer, byteOffset, head);
                count += n;
                byteOffset += n;
                byteCount -= n;
            }

            // read body
            while (byteCount >= 3) {
                // Each full int has its pad checked before its three payload bytes are read. On
                // failure, the count of bytes read so far is returned.
                if (!readPad()) {
                    return count;
                }
                
                int n = super.read(buffer, byteOffset, 3);
                count += n;
                byteOffset += n;
                byteCount -= n;
                if (n < 3) {
                    Log.w(TAG, "read not enough!");
                    return count;
                }
            }

            // read tail if any
            if (byteCount > 0) {
                if (!readPad()) {
                    return count;
                }
                
                int n = super.read(buffer, byteOffset, byteCount);
                count += n;
                byteOffset += n;
                byteCount -= n;
            }

            return count;
        }
    }
}
