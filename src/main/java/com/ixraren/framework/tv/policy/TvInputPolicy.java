/*
 * Client-side view of one TV input, backed by a remote ITvInput proxy. setProxy caches the input's
 * id, name and type, and getProp serves those keys without a remote call, along with fixed
 * supported-standard lists for analog inputs. Other properties, and the setup, sound and picture
 * objects, are fetched from the proxy on demand. TvInputManagerImplPolicy swaps the proxy through
 * setProxy when the service reconnects, and update routes source refreshes and signal-status
 * changes into the change-notification path.
 */
package com.ixraren.framework.tv.policy;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ixraren.framework.tv.Key;
import com.ixraren.framework.tv.MutableKey;
import com.ixraren.framework.tv.Picture;
import com.ixraren.framework.tv.Sound;
import com.ixraren.framework.tv.TvInput;
import com.ixraren.framework.tv.TvInputSetup;
import com.ixraren.framework.tv.TvProperties;
import com.ixraren.framework.tv.aidl.IAnalogTvSetup;
import com.ixraren.framework.tv.aidl.IDigitalTvSetup;
import com.ixraren.framework.tv.aidl.ISound;
import com.ixraren.framework.tv.aidl.ITvInput;
import com.ixraren.framework.tv.aidl.ITvInputSetup;
import com.ixraren.framework.util.BundleUtil;

import java.util.ArrayList;
import java.util.List;

public class TvInputPolicy extends TvInput implements RemoteProxy<ITvInput> {

    private static final String TAG = TvInputPolicy.class.getSimpleName();

    private Context mContext;
    private int mId;
    private String mName;
    private TvInput.Type mType;
    private ITvInput mTvInput;

    public TvInputPolicy(ITvInput proxy, Context context) {
        mContext = context;
        setProxy(proxy);
    }

    @Override
    public void setProxy(ITvInput proxy) {
        if(proxy == null){
            Log.e(TAG, "setProxy error as tvInput is null");
            return;
        }
        mTvInput = proxy;
        try {
            mId = BundleUtil.getValue(mTvInput.getProp(PROP_ID.getName()), PROP_ID);
            mName = BundleUtil.getValue(mTvInput.getProp(PROP_NAME.getName()), PROP_NAME);
            mType = BundleUtil.getValue(mTvInput.getProp(PROP_TYPE.getName()), PROP_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "setProxy init prop error");
        }
    }

    @Override
    public ITvInput getProxy() {
        return mTvInput;
    }

    @Override
    public TvInputSetup getSetup() {
        TvInputSetup setup = null;
        try {
            IBinder binder = mTvInput.getSetup();
            Type type = getProp(PROP_TYPE);
            if (type == Type.DTV) {
                DigitalTvSetupPolicy digitalTvSetuPolicy = DigitalTvSetupPolicy.getInstance(mContext);
                setup = digitalTvSetuPolicy;
                digitalTvSetuPolicy.setProxy(IDigitalTvSetup.Stub.asInterface(binder));
            } else if (type == Type.ATV) {
                AnalogTvSetupPolicy analogTvSetupPolicy = AnalogTvSetupPolicy.getInstance(mContext);
                setup = analogTvSetupPolicy;
                analogTvSetupPolicy.setProxy(IAnalogTvSetup.Stub.asInterface(binder));
            } else {
                TvInputSetupPolicy tvInputSetupPolicy = TvInputSetupPolicy.getInstance(mContext);
                setup = tvInputSetupPolicy;
                tvInputSetupPolicy.setProxy(ITvInputSetup.Stub.asInterface(binder));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return setup;
    }

    @Override
    public Sound getSound() {
        Log.i("weichen", "[client] getSound");
        Sound sound = null;
        try {
            ISound iSound = mTvInput.getSound();
            Log.i("weichen", "[client] getSound remote proxy sound="+iSound);
            // A new sound wrapper is created on each call around whatever proxy the service
            // returns.
            sound = new SoundPolicy(iSound);
        } catch (RemoteException e) {
            Log.i("weichen", "[client] getSound error");
            e.printStackTrace();
        }
        return sound;
    }

    @Override
    public Picture getPicture() {
        Log.i("weichen", "[client] getPicture");
        Picture picture = null;
        try {
            picture = new PicturePolicy(mTvInput.getPicture());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return picture;
    }

    @Override
    public <E> boolean setProp(MutableKey<E> key, E value) {
        boolean success = false;
        Bundle bundle = new Bundle();
        try {
            BundleUtil.putValue(bundle, key, value);
            success = mTvInput.setProp(key.getName(), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E> E getProp(Key<E> key) {
        // Keys are matched by reference, so only the PROP_* constants themselves reach the cached
        // branches. For supported audio or video standards a new list is built on each call for
        // ATV inputs, and for other types the result stays null. Any other key triggers a remote
        // getProp whose bundle BundleUtil converts; a failure gives null, and because of the
        // unchecked cast a wrong E shows up only at the caller.
        Object result = null;

        if (key == PROP_ID) {
            result = mId;
        } else if (key == PROP_NAME) {
            result = mName;
        } else if (key == PROP_TYPE) {
            result = mType;
        } else if (key == PROP_SUPPORTED_AUDIO_STANDARD) {
            if (mType == Type.ATV) {
                List<AudioStandard> audioStandards = new ArrayList<>();
                audioStandards.add(AudioStandard.BG);
                audioStandards.add(AudioStandard.DK);
                audioStandards.add(AudioStandard.I);
                audioStandards.add(AudioStandard.M);
                result = audioStandards;
            }
        } else if (key == PROP_SUPPORTED_VIDEO_STANDARD) {
            if (mType == Type.ATV) {
                List<VideoStandard> videoStandards = new ArrayList<>();
                videoStandards.add(VideoStandard.AUTO);
                videoStandards.add(VideoStandard.PAL_BGHI);
                videoStandards.add(VideoStandard.NTSC_M);
                videoStandards.add(VideoStandard.SECAM);
                result = videoStandards;
            }
        } else {
            try {
                Bundle bundle = null;
                bundle = mTvInput.getProp(key.getName());
                result = BundleUtil.getValue(bundle, key);
                Log.i(TAG, "getProp [key:" + key.getName() + ";value:" + result + "]");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (E) result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E> List getPropValues(Key<E> key) {
        try {
            List propValues = mTvInput.getPropValues(key.getName());
            if (propValues != null) {
                return BundleUtil.convertListValues(propValues, key);
            } else {
                return null;
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected void update(TvProperties source) {

        // The source must be a TvInputPolicy; its proxy is adopted, and the cached id, name and
        // type are re-read from it.
        setProxy(((TvInputPolicy) source).getProxy());
    }

    @Override
    protected <E> void update(Key<E> key, Object value){
        // Only signal-status changes are passed on, and their value must be a SignalStatus;
        // updates for other keys are dropped.
        if(key == PROP_SIGNAL_STATUS){
            Log.i(TAG, "signal status change : " + ((SignalStatus) value).name());
            notifyChange(PROP_SIGNAL_STATUS, (SignalStatus) value, this);
        }
    }

    @Override
    protected <E> void notifyChange(Key<E> key, E value, Object source) {
        super.notifyChange(key, value, source);
    }
}
