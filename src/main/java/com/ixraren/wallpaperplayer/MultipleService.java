/*
 * Binder that puts several Binder services behind one object, keyed by interface descriptor. Each
 * service is registered through addService, and the first one added also receives transaction
 * codes outside the user call range. For other codes, onTransact peeks at the interface token in
 * the parcel and forwards the call to the Binder registered under that descriptor.
 */
package com.ixraren.wallpaperplayer;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixraren.base.debug.Log;

import java.util.Map;
import java.util.TreeMap;

public class MultipleService extends Binder {
    private static final String DESCRIPTOR = "com.ixraren.player.MultipleInterface";
    private static final String TAG = "MultipleService";
    private Binder mMainService;
    private Map<String, Binder> mInterfaces = new TreeMap<String, Binder>();

    public void addService(Binder b) {
        if (mMainService == null) {
            // Only the first Binder added becomes the main service. A later Binder with the same
            // descriptor replaces the map entry but not this field.
            mMainService = b;
        }
        mInterfaces.put(b.getInterfaceDescriptor(), b);
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        // The lookup casts the stored Binder, so registered Binders are expected to implement
        // IInterface.
        return (IInterface) mInterfaces.get(descriptor);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        Log.d(TAG, "onTransact, code=" + code);
        boolean result = false;
        // 1 to 0xFFFFFF is the user call range. System codes such as interface queries or pings
        // lie above it and go to the main service.
        if (code <= 0 || code > 0xFFFFFF) {
            result = mMainService.transact(code, data, reply, flags);
        } else {
            // Read interface token from data.
            int pos = data.dataPosition();
            data.readInt();
            String descriptor = data.readString();
            // Rewinds the parcel so the target Binder reads the whole token again when it checks
            // its own interface.
            data.setDataPosition(pos);
            Log.d(TAG, "onTransact, descriptor=" + descriptor);

            Binder b = mInterfaces.get(descriptor);
            if (b == null) {
                // For an unregistered descriptor this throws SecurityException unless the token
                // names this object's descriptor, in which case false is returned.
                data.enforceInterface(DESCRIPTOR);
            } else {
                result = b.transact(code, data, reply, flags);
            }
        }
        return result;
    }

    @Override
    public String getInterfaceDescriptor() {
        return DESCRIPTOR;
    }
}
