/*
 * Bundles a player's package state with optional per-program and data progress snapshots, so that
 * they can be copied and passed between Android processes as one Parcelable. ProgramStatus keeps
 * its index, state and position in plain fields. It packs a buffer percentage and eight ready,
 * buffering, seeking and switching flags into one AtomicInteger, which is updated through
 * compare-and-set loops so that concurrent flag and percent writers do not overwrite each other.
 * DataStatus carries speed and end markers and stamps the local uptime whenever values are applied
 * to it.
 */
package com.ixraren.player.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.ixraren.base.debug.Log;

import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public class PlayStatus implements Parcelable {

    static public final String TAG = "PlayStatus";

    private PackageState mPackageState = PackageState.FREE;

    /**
     * May stay null; toString prints <null> for it, and writeToParcel passes the null through
     * writeParcelable.
     */
    private ProgramStatus mProgramStatus;

    private DataStatus mDataStatus;

    public PlayStatus() {
    }

    /**
     * Deep copy: nested statuses are cloned, so later setters on the copy's program or data status
     * leave the source untouched, and null nested statuses stay null.
     */
    public PlayStatus(PlayStatus other) {
        mPackageState = other.mPackageState;
        if (other.mProgramStatus != null) {
            mProgramStatus = new ProgramStatus(other.mProgramStatus);
        }
        if (other.mDataStatus != null) {
            mDataStatus = new DataStatus(other.mDataStatus);
        }
    }

    public void setPackageState(PackageState payerState) {
        mPackageState = payerState;
    }

    public void setProgramStatus(ProgramStatus programStatus) {
        mProgramStatus = programStatus;
    }

    public void setDataStatus(DataStatus dataStatus) {
        mDataStatus = dataStatus;
    }

    public PackageState getPackageState() {
        return mPackageState;
    }

    public ProgramStatus getProgramStatus() {
        return mProgramStatus;
    }

    public DataStatus getDataStatus() {
        return mDataStatus;
    }

    /**
     * STARTING, STOPPING and the terminal states all count as not started.
     */
    public boolean isPackageStarted() {
        return (mPackageState == PackageState.PLAYING || mPackageState == PackageState.PAUSED);
    }

    /**
     * Only the package state and the program status appear here; DataStatus is left out of the
     * text.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(mPackageState).append('/');
        if (mProgramStatus == null)
            sb.append("<null>");
        else
            sb.append(mProgramStatus);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as an ordinal and rebuilt by index in the Parcel constructor, so both ends must
        // use the same PackageState order.
        dest.writeInt(mPackageState.ordinal());
        // The write order here must match the Parcel constructor: state, then program status, then
        // data status.
        dest.writeParcelable(mProgramStatus, flags);
        dest.writeParcelable(mDataStatus, flags);
    }

    /**
     * Delegates to the private Parcel constructor, which reads the fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<PlayStatus> CREATOR = new PlayStatusCreator();

    private static class PlayStatusCreator implements Parcelable.Creator<PlayStatus> {
        @Override
        public PlayStatus createFromParcel(Parcel source) {
            return new PlayStatus(source);
        }

        @Override
        public PlayStatus[] newArray(int size) {
            return new PlayStatus[size];
        }
    };

    private PlayStatus(Parcel in) {
        // An ordinal outside the values array throws ArrayIndexOutOfBoundsException.
        mPackageState = PackageState.values()[in.readInt()];
        // Uses this class's loader so that the nested status classes can be resolved while
        // unparcelling.
        mProgramStatus = in.readParcelable(PlayStatus.class.getClassLoader());
        mDataStatus = in.readParcelable(PlayStatus.class.getClassLoader());
    }

    /**
     * Snapshot of data-side progress; only speed and the two end values are parcelled, while the
     * update time stays local to each instance.
     */
    public static class DataStatus implements Parcelable {
        /**
         * Milliseconds from SystemClock.uptimeMillis at the last apply; it is 0 after reset and
         * after the no-arg or Parcel constructor.
         */
        private long mUpdateTime;

        private int mSpeed;

        private int mByteEnd;

        private int mTimeEnd;

        public DataStatus() {
        }

        /**
         * Goes through apply, so the copy gets the current uptime rather than the source's update
         * time.
         */
        public DataStatus(DataStatus other) {
            apply(other);
        }

        public long getUpdateTime() {
            return mUpdateTime;
        }

        public int getSpeed() {
            return mSpeed;
        }

        public void setSpeed(int speed) {
            mSpeed = speed;
        }

        public int getByteEnd() {
            return mByteEnd;
        }

        public void setByteEnd(int byteEnd) {
            mByteEnd = byteEnd;
        }

        public int getTimeEnd() {
            return mTimeEnd;
        }

        public void setTimeEnd(int timeEnd) {
            mTimeEnd = timeEnd;
        }

        /**
         * Only apply stamps mUpdateTime; the individual setters change values without touching it.
         */
        public void apply(DataStatus other) {
            mUpdateTime = SystemClock.uptimeMillis();
            mSpeed = other.mSpeed;
            mByteEnd = other.mByteEnd;
            mTimeEnd = other.mTimeEnd;
        }

        public void reset() {
            mUpdateTime = 0;
            mSpeed = 0;
            mByteEnd = 0;
            mTimeEnd = 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The update time is not written, so a DataStatus read back from a parcel reports 0
            // until apply is called.
            dest.writeInt(mSpeed);
            dest.writeInt(mByteEnd);
            dest.writeInt(mTimeEnd);
        }

        public static final Parcelable.Creator<DataStatus> CREATOR = new DataStatusCreator();

        private static class DataStatusCreator implements Parcelable.Creator<DataStatus> {
            @Override
            public DataStatus createFromParcel(Parcel source) {
                return new DataStatus(source);
            }

            @Override
            public DataStatus[] newArray(int size) {
                return new DataStatus[size];
            }
        };

        private DataStatus(Parcel in) {
            mSpeed = in.readInt();
            mByteEnd = in.readInt();
            mTimeEnd = in.readInt();
        }
    }

    /**
     * 程序包的状态
     */
    public enum PackageState {
        FREE, // 空闲
        STARTING, // 启动中
        PLAYING, // 播放
        PAUSED, // 暂停
        STOPPING, // 结束
        STOPPED, // 已结束
        ERROR, // 错误
    }

    /**
     * 播放器节目状态
     */
    public enum ProgramState {

        /**
         * 空闲
         */
        IDLE,

        /**
         * 正在初始化
         */
        INITIALIZING,

        /**
         * 已初始化
         */
        INITIALIZED,

        /**
         * 正在准备
         */
        PREPARING,

        /**
         * 准备完成
         */
        PREPARED,

        /**
         * 正在播放
         */
        STARTED,

        /**
         * 暂停等待
         */
        PAUSED,

        /**
         * 播放完成
         */
        COMPLETED,

        /**
         * 发布停止
         */
        STOPPED,

        /**
         * 发生错误
         */
        ERROR,
    }

    /**
     * 节目状态信息
     */
    public static class ProgramStatus implements Parcelable, Serializable {

        private static final long serialVersionUID = -370004061720351487L;

        public ProgramStatus() {
        }

        public ProgramStatus(ProgramStatus other) {
            assign(other);
        }

        /**
         * Changing it through setIndex also clears the position and the whole packed word.
         */
        private int mIndex = 0;

        private ProgramState mState = ProgramState.IDLE;

        private int mPosition = 0;

        /**
         * Holds the value set through setBufferPosition; the percentage itself lives in the low
         * byte of mBufferPercent2.
         */
        private int mBufferPercent = 0;

        /**
         * mBufferPercent2 layout:<br>
         * bits 0-7 : buffer percent<br>
         * bits 8-11 : ready1, buffering1, seeking1, switching1<br>
         * bits 12-15 : ready2, buffering2, seeking2, switching2<br>
         */
        private static final int PROGRAM_FLAG_SWITCHING1 = 0x800;

        private static final int PROGRAM_FLAG_SEEKING1 = 0x400;

        private static final int PROGRAM_FLAG_BUFFERING1 = 0x200;

        private static final int PROGRAM_FLAG_READY1 = 0x100;

        /**
         * The second flag group sits four bits above the first, so each pair differs by a shift of
         * 4.
         */
        private static final int PROGRAM_FLAG_SWITCHING2 = 0x8000;

        private static final int PROGRAM_FLAG_SEEKING2 = 0x4000;

        private static final int PROGRAM_FLAG_BUFFERING2 = 0x2000;

        private static final int PROGRAM_FLAG_READY2 = 0x1000;

        /**
         * Mask for the eight flag bits; ANDing with it clears the percent byte.
         */
        private static final int PROGRAM_FLAGS = 0xff00;

        /**
         * Transient, so Java serialization skips it and readObject recreates it; parcels carry it
         * as a plain int.
         */
        private transient AtomicInteger mBufferPercent2 = new AtomicInteger();

        public void assign(ProgramStatus other) {
            mIndex = other.mIndex;
            mState = other.mState;
            mPosition = other.mPosition;
            mBufferPercent = other.mBufferPercent;
            // A new AtomicInteger, so the copy and the source do not share one flag word.
            mBufferPercent2 = new AtomicInteger(other.mBufferPercent2.get());
        }

        public void setIndex(int index) {
            // Moving to another program resets the position, the percent and all flags together.
            mIndex = index;
            mPosition = 0;
            mBufferPercent2.set(0);
        }

        public void setState(ProgramState state) {
            mState = state;
        }

        public void setPosition(int position) {
            mPosition = position;
        }

        public void setBufferPosition(int bufferPosition) {
            mBufferPercent = bufferPosition;
        }

        /**
         * Keeps the flag bits and ORs in percent without masking, so percent must fit in 0 to 255
         * or it would set flag bits. Example: word 0x0132 with percent 80 gives 0x0100 | 0x50 =
         * 0x0150.
         */
        public void setBufferPercent(int percent) {
            int a = mBufferPercent2.get();
            int b = (a & PROGRAM_FLAGS) | percent;
            // Retries when another thread changed the word between get and compareAndSet, so a
            // concurrent setFlag is never lost.
            while (!mBufferPercent2.compareAndSet(a, b)) {
                a = mBufferPercent2.get();
                b = (a & PROGRAM_FLAGS) | percent;
            }
        }

        /**
         * 进入和结束缓冲
         */
        public void setBuffering(boolean value) {
            // Setting or clearing buffering also sets or clears READY2 in the same atomic step.
            setFlag(PROGRAM_FLAG_BUFFERING1 | PROGRAM_FLAG_READY2, value);
        }

        public void setSeeking(boolean value) {
            setFlag(PROGRAM_FLAG_SEEKING1 | PROGRAM_FLAG_READY2, value);
        }

        /**
         * 单独回调缓冲和跳转
         */
        public void setBuffering2(boolean value) {
            setFlag(PROGRAM_FLAG_BUFFERING2, value);
        }

        public void setSeeking2(boolean value) {
            setFlag(PROGRAM_FLAG_SEEKING2, value);
        }

        public void setReady(boolean value) {
            // Touches both ready bits; setReady2 changes only the second one.
            setFlag(PROGRAM_FLAG_READY1 | PROGRAM_FLAG_READY2, value);
        }

        public void setReady2(boolean value) {
            setFlag(PROGRAM_FLAG_READY2, value);
        }

        public void setSwitching(boolean value) {
            // Sets both switching bits; setSwitching2 changes the second one alone.
            setFlag(PROGRAM_FLAG_SWITCHING1 | PROGRAM_FLAG_SWITCHING2, value);
        }

        public void setSwitching2(boolean value) {
            setFlag(PROGRAM_FLAG_SWITCHING2, value);
        }

        private void setFlag(int flag, boolean value) {
            int a = mBufferPercent2.get();
            // Example: word 0x0132 with flag 0x1200 gives 0x1332 when value is true, and 0x0132
            // when false, because ~0x1200 leaves READY1 and the percent untouched.
            int b = value ? (a | flag) : ((~flag) & a);
            while (!mBufferPercent2.compareAndSet(a, b)) {
                a = mBufferPercent2.get();
                b = value ? (a | flag) : ((~flag) & a);
            }
        }

        public int getIndex() {
            return mIndex;
        }

        public ProgramState getState() {
            return mState;
        }

        public int getPosition() {
            return mPosition;
        }

        public int getBufferPosition() {
            return mBufferPercent;
        }

        public int getBufferPercent() {
            return mBufferPercent2.get() & 0xff;
        }

        public boolean isReady() {
            return getFlag(PROGRAM_FLAG_READY1 | PROGRAM_FLAG_READY2);
        }

        public boolean isReady1() {
            return getFlag(PROGRAM_FLAG_READY1);
        }

        public boolean isReady2() {
            return getFlag(PROGRAM_FLAG_READY2);
        }

        public boolean isBuffering() {
            return getFlag(PROGRAM_FLAG_BUFFERING1 | PROGRAM_FLAG_BUFFERING2);
        }

        public boolean isBuffering1() {
            return getFlag(PROGRAM_FLAG_BUFFERING1);
        }

        public boolean isBuffering2() {
            return getFlag(PROGRAM_FLAG_BUFFERING2);
        }

        public boolean isSeeking() {
            return getFlag(PROGRAM_FLAG_SEEKING1 | PROGRAM_FLAG_SEEKING2);
        }

        public boolean isSeeking1() {
            return getFlag(PROGRAM_FLAG_SEEKING1);
        }

        public boolean isSeeking2() {
            return getFlag(PROGRAM_FLAG_SEEKING2);
        }

        public boolean isSwitching() {
            return getFlag(PROGRAM_FLAG_SWITCHING1 | PROGRAM_FLAG_SWITCHING2);
        }

        public boolean isSwitching1() {
            return getFlag(PROGRAM_FLAG_SWITCHING1);
        }

        public boolean isSwitching2() {
            return getFlag(PROGRAM_FLAG_SWITCHING2);
        }

        /**
         * True when any bit of the mask is set, so the combined getters report true if either flag
         * of a pair is on.
         */
        private boolean getFlag(int flag) {
            return (mBufferPercent2.get() & flag) != 0;
        }

        /**
         * 目前正在播放吗
         */
        public boolean isPlaying() {
            return mState == ProgramState.STARTED;
        }

        public boolean isPrepared() {
            // The 4 bit of the ordinal is set for PREPARED (4), STARTED (5), PAUSED (6) and
            // COMPLETED (7), so those count as prepared. IDLE through PREPARING (0 to 3), STOPPED
            // (8) and ERROR (9) do not.
            return (mState.ordinal() & 4) == 4;
        }

        public int getFlags() {
            return mBufferPercent2.get() & PROGRAM_FLAGS;
        }

        /**
         * 判断位置
         */
        public boolean equals(ProgramStatus other) {
            // Compares only index and position, ignoring state, buffer values and flags; other
            // must be non-null.
            return mIndex == other.mIndex && mPosition == other.mPosition;
        }

        // ========================================================//

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(mIndex).append('/').append(mState);
            // The shift drops the percent byte, so READY1 plus BUFFERING1 (0x0300) prints as 3.
            sb.append(':').append(getFlags() >> 8).append('[');
            sb.append(mPosition).append("][");
            sb.append(getBufferPercent()).append("%]");
            if (isReady())
                sb.append("[Ready]");
            if (isBuffering())
                sb.append("[Buffering]");
            if (isSeeking())
                sb.append("[Seeking]");
            if (isSwitching())
                sb.append("[Switching]");
            return sb.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor below; unlike Java serialization,
            // a parcel carries the packed word.
            dest.writeInt(mIndex);
            dest.writeInt(mState.ordinal());
            dest.writeInt(mPosition);
            dest.writeInt(mBufferPercent);
            dest.writeInt(mBufferPercent2.get());
        }

        private ProgramStatus(Parcel in) {
            mIndex = in.readInt();
            // ProgramState is rebuilt from its ordinal, so both ends need the same constant order.
            mState = ProgramState.values()[in.readInt()];
            mPosition = in.readInt();
            mBufferPercent = in.readInt();
            // Restores the percent and flags exactly, whereas Java deserialization starts them at
            // zero.
            mBufferPercent2.set(in.readInt());
        }

        public static final Parcelable.Creator<ProgramStatus> CREATOR = new ProgramStatusCreator();

        /**
         * 反序列化时先恢复默认状态和瞬态字段
         */
        private void readObject(ObjectInputStream in) {
            // Field initializers do not run during deserialization, so the transient counter is
            // recreated here; without it the getters would throw NullPointerException.
            // defaultReadObject then restores mState and the other non-transient fields from the
            // stream.
            mState = ProgramState.IDLE;
            mBufferPercent2 = new AtomicInteger();
            try {
                in.defaultReadObject();
            } catch (Exception e) {
                // Any failure is logged and then rethrown as an unchecked IllegalStateException
                // that wraps the original.
                Log.w(PlayStatus.TAG, "readObject", e);
                throw new IllegalStateException("readObject", e);
            }
        }

        static private class ProgramStatusCreator implements Parcelable.Creator<ProgramStatus> {
            @Override
            public ProgramStatus createFromParcel(Parcel source) {
                return new ProgramStatus(source);
            }

            @Override
            public ProgramStatus[] newArray(int size) {
                return new ProgramStatus[size];
            }
        };
    }
}
