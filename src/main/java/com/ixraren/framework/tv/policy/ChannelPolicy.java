/*
 * Channel backed by a remote IChannel: each call is forwarded over the binder and the returned
 * entities are wrapped as local objects. Track entities become TvTrackInfoWrapper instances that
 * keep a reference back to this channel for its context, and program binders become ProgramPolicy
 * objects. Properties cross the binder as a Bundle built and read through BundleUtil, keyed by the
 * key's name. Failures are printed and turned into empty lists, null or false rather than thrown,
 * except for a null track type.
 */
package com.ixraren.framework.tv.policy;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ixraren.framework.tv.Channel;
import com.ixraren.framework.tv.Key;
import com.ixraren.framework.tv.MutableKey;
import com.ixraren.framework.tv.Program;
import com.ixraren.framework.tv.TvTrackInfo;
import com.ixraren.framework.tv.aidl.IChannel;
import com.ixraren.framework.tv.aidl.IProgram;
import com.ixraren.framework.tv.aidl.ITvTrackInfoEntity;
import com.ixraren.framework.util.BundleUtil;

import java.util.ArrayList;
import java.util.List;

public class ChannelPolicy extends Channel {
    private final IChannel mChannel;

    /**
     * Package-visible so TvTrackInfoWrapper can reach the TV input manager through it.
     */
    Context mContext;
    private static final String TAG = ChannelPolicy.class.getSimpleName();

    protected ChannelPolicy(IChannel channel, Context context) {
        mChannel = channel;
        mContext = context;
    }

    @Override
    public List<TvTrackInfo> getTrackList() {
        // Always returns a list, empty when the remote call fails or returns null.
        List<TvTrackInfo> list = new ArrayList<TvTrackInfo>();
        List<ITvTrackInfoEntity> infos = null;
        try {
            infos = mChannel.getTrackList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (infos != null) {
            for (ITvTrackInfoEntity info : infos) {
                list.add(new TvTrackInfoWrapper(this,info));
            }
        }
        return list;
    }

    @Override
    public List<TvTrackInfo> getTrackListByType(TvTrackInfo.Type type) {
        // The type's enum name is sent as a string, so a null type is rejected up front instead of
        // failing on name().
        if (type == null) {
            throw new IllegalArgumentException("Type can not be null");
        }
        List<TvTrackInfo> list = new ArrayList<TvTrackInfo>();
        List<ITvTrackInfoEntity> infos = null;
        try {
            infos = mChannel.getTrackListByType(type.name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (infos != null) {
            for (ITvTrackInfoEntity info : infos) {
                list.add(new TvTrackInfoWrapper(this,info));
            }
        }
        return list;
    }

    @Override
    public TvTrackInfo getSelectedTrack(TvTrackInfo.Type type) {
        if (type == null) {
            throw new IllegalArgumentException("Type can not be null");
        }
        ITvTrackInfoEntity info = null;
        try {
            info = mChannel.getSelectedTrack(type.name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when nothing is selected for the type or when the call failed.
        return info == null ? null : new TvTrackInfoWrapper(this,info);
    }

    @Override
    public boolean selectTrack(TvTrackInfo track) {
        boolean result = false;
        try {
            // A null track is passed through as null; otherwise the track is wrapped in a new
            // ITvTrackInfoEntity so it can cross the binder.
            if (track == null) {
                result = mChannel.selectTrack(null);
            } else {
                Log.i("track", "selectTrack--->" + track.getProp(TvTrackInfo.PROP_TYPE));
                result = mChannel.selectTrack(new ITvTrackInfoEntity(track));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public List<Program> getPrograms() {
        List<Program> list = new ArrayList<Program>();
        List<IBinder> binders = null;
        try {
            binders = mChannel.getPrograms();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (binders != null) {
            for (IBinder binder : binders) {
                // Each binder is turned into an IProgram proxy by asInterface and wrapped; no
                // context is passed to ProgramPolicy.
                list.add(new ProgramPolicy(IProgram.Stub.asInterface(binder)));
            }
        }
        return list;
    }

    @Override
    public List<Program> getCurrentAndNextPrograms() {
        List<Program> list = new ArrayList<Program>();
        List<IBinder> binders = null;
        try {
            binders = mChannel.getCurrentAndNextPrograms();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (binders != null) {
            for (IBinder binder : binders) {
                list.add(new ProgramPolicy(IProgram.Stub.asInterface(binder)));
            }
        }
        return list;
    }

    @Override
    public <E> boolean setProp(MutableKey<E> key, E val) {
        boolean result = false;
        Bundle bundle = new Bundle();
        try {
            // The value goes into a fresh Bundle and is sent with the key name; a failure in
            // putValue or in the remote call returns false.
            BundleUtil.putValue(bundle, key, val);
            result = mChannel.setProp(key.getName(), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public <E> E getProp(Key<E> key) {
        E result = null;
        try {
            // Any exception from the call or from decoding the Bundle leaves the result null.
            Bundle bundle = mChannel.getProp(key.getName());
            result = BundleUtil.getValue(bundle, key);
            Log.i(TAG, "getProp" + " [key:" + key.getName() + ";value:" + result + "]");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
