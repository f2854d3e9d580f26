/*
 * Packs extension calls, namely capability query, source switch and live base time, into invoke
 * parcels led by an interface token and an integer id. invokeOn, on the receiving side, decodes
 * the same layout and calls a MediaExtensions. The base invoke throws, so each call lands in its
 * catch and returns its default (null, false or -1) unless a subclass overrides invoke. Every call
 * obtains two parcels and recycles both in finally.
 */
package com.ixraren.player.media;

import android.os.Parcel;

import com.ixraren.base.debug.Log;

import java.util.Map;
import java.util.TreeMap;

public class RemoteMediaExtensions extends DefaultMediaExtensions {
    private static final String TAG = "RemoteMediaExtensions";

    /**
     * Written ahead of the id. invokeOn begins by reading the id, so its dataParcel must already
     * be positioned past this token.
     */
    private static final String IMEDIA_PLAYER = "android.media.IMediaPlayer";

    private static final int INVOKE_ID_GET_CAPS = 90000;
    private static final int INVOKE_ID_SWITCH_SOURCE = 90001;
    private static final int INVOKE_ID_GET_LIVE_BASE_TIME = 9002;

    public RemoteMediaExtensions(android.media.MediaPlayer mp) {
        super(mp);
    }

    @Override
    public String[] getCaps() {
        String[] rets = null;
        Parcel requestParcel = Parcel.obtain();
        Parcel replyParcel = Parcel.obtain();
        try {
            writeInterfaceToken(requestParcel);
            requestParcel.writeInt(INVOKE_ID_GET_CAPS);
            invoke(requestParcel, replyParcel);
            rets = replyParcel.createStringArray();
        } catch (Exception e) {
            Log.w(TAG, "getCaps", e);
        } finally {
            requestParcel.recycle();
            replyParcel.recycle();
        }
        return rets;
    }

    @Override
    public boolean switchSource(String url, Map<String, String> headers, int sync) {
        // A header named X-GST-URL, when present, replaces url as the address that is sent.
        String gstUrl = null == headers ? null : headers.get("X-GST-URL");
        if (null == gstUrl) {
            gstUrl = url;
        }

        Parcel requestParcel = Parcel.obtain();
        Parcel replyParcel = Parcel.obtain();
        try {
            writeInterfaceToken(requestParcel);
            requestParcel.writeInt(INVOKE_ID_SWITCH_SOURCE);
            requestParcel.writeString(gstUrl);
            requestParcel.writeInt(sync);
            // Headers travel as two parallel arrays of keys and values
            String[] headerKeys = null;
            String[] headerVals = null;
            if (null != headers) {
                // Key i pairs with value i in entrySet order. Null headers send two null arrays,
                // which invokeOn turns back into a null map.
                headerKeys = new String[headers.size()];
                headerVals = new String[headers.size()];
                int i = 0;
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    headerKeys[i] = header.getKey();
                    headerVals[i] = header.getValue();
                    ++i;
                }
            }
            requestParcel.writeStringArray(headerKeys);
            requestParcel.writeStringArray(headerVals);
            invoke(requestParcel, replyParcel);
            // 0 means success, matching invokeOn, which writes 0 for true and -1 for false.
            return replyParcel.readInt() == 0;
        } catch (Exception e) {
            Log.w(TAG, "switchSource", e);
        } finally {
            requestParcel.recycle();
            replyParcel.recycle();
        }
        return false;
    }

    @Override
    public long getLiveBaseTime() {
        // Stays -1 if invoke or the read fails.
        long ret = -1;
        Parcel requestParcel = Parcel.obtain();
        Parcel replyParcel = Parcel.obtain();
        try {
            writeInterfaceToken(requestParcel);
            requestParcel.writeInt(INVOKE_ID_GET_LIVE_BASE_TIME);
            invoke(requestParcel, replyParcel);
            ret = replyParcel.readLong();
        } catch (Exception e) {
            Log.w(TAG, "getLiveBaseTime", e);
        } finally {
            requestParcel.recycle();
            replyParcel.recycle();
        }
        return ret;
    }

    protected void writeInterfaceToken(Parcel requestParcel) {
        requestParcel.writeInterfaceToken(IMEDIA_PLAYER);
    }

    protected void invoke(Parcel requestParcel, Parcel replyParcel) throws NoSuchMethodException {
        // Subclasses override this to deliver the request and fill the reply. The base version
        // makes every call fail.
        throw new NoSuchMethodException();
    }

    public static void invokeOn(MediaExtensions extensions, Parcel dataParcel, Parcel replyParcel) {
        // The id comes first. An unrecognised id writes nothing to the reply.
        switch (dataParcel.readInt()) {
        case INVOKE_ID_GET_CAPS:
            replyParcel.writeStringArray(extensions.getCaps());
            break;
        case INVOKE_ID_SWITCH_SOURCE:
            String url = dataParcel.readString();
            int sync = dataParcel.readInt();
            String[] headerKeys = dataParcel.createStringArray();
            String[] headerVals = dataParcel.createStringArray();
            Map<String, String> headers = null;
            // createStringArray yields null for an array written as null, so headers stays null in
            // that case.
            if (null != headerKeys) {
                headers = new TreeMap<String, String>();
                for (int i = 0; i < headerKeys.length; ++i) {
                    // A TreeMap sorts the keys, and a repeated key keeps its last value.
                    headers.put(headerKeys[i], headerVals[i]);
                }
            }
            // Maps the boolean to 0 or -1, the values switchSource tests with == 0.
            replyParcel.writeInt(extensions.switchSource(url, headers, sync) ? 0 : -1);
            break;
        case INVOKE_ID_GET_LIVE_BASE_TIME:
            replyParcel.writeLong(extensions.getLiveBaseTime());
            break;
        }
    }
}
