/*
 * Client-side channel manager that forwards channel queries, tuning and editing calls to a remote
 * ITvChannelManager proxy installed through setProxy. Remote channel and RF-info handles are
 * wrapped in ChannelPolicy and RfInfoPolicy, so callers see the framework's Channel and RfInfo
 * types. Each forwarding method checks the proxy first and catches RemoteException, returning a
 * fixed default (null, -1, 0, false or a list) instead of throwing. Calls made before setProxy
 * therefore quietly yield those defaults.
 */
package com.ixraren.framework.tv.policy;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ixraren.framework.tv.Channel;
import com.ixraren.framework.tv.RfInfo;
import com.ixraren.framework.tv.TvChannelManager;
import com.ixraren.framework.tv.aidl.IChannel;
import com.ixraren.framework.tv.aidl.IRfInfo;
import com.ixraren.framework.tv.aidl.ITvChannelManager;
import com.ixraren.framework.util.SingleTon;

import java.util.ArrayList;
import java.util.List;

public class TvChannelManagerImplPolicy extends TvChannelManager implements RemoteProxy<ITvChannelManager> {

    private ITvChannelManager mTvChannelManager;
    /**
     * Context handed to every ChannelPolicy this class creates; getInstance supplies the
     * application context, so no Activity is retained here.
     */
    private Context mContext;
    private final static SingleTon<TvChannelManagerImplPolicy> gDefault = new SingleTon<TvChannelManagerImplPolicy>() {
        @Override
        protected final TvChannelManagerImplPolicy create(Object param) {
            return new TvChannelManagerImplPolicy((Context) param);
        }
    };
    TvChannelManagerImplPolicy (Context context) {
        mContext = context;
    }

    public static TvChannelManagerImplPolicy getInstance(Context context) {
        // Converts to the application context before reaching the gDefault holder, whose create
        // casts the parameter back to Context.
        return gDefault.get(context.getApplicationContext());
    }

    @Override
    public Channel getCurrentChannel() {
        Channel channel = null;
        if (mTvChannelManager != null) {
            try {
                IChannel channelProxy = mTvChannelManager.getCurrentChannel();
                if (channelProxy != null) {
                    channel = new ChannelPolicy(channelProxy, mContext);
                    Log.i("weichen", "client getCurrentChannel channel="+channel);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return channel;
    }

    /**
     * -1 signals that no proxy is set or that the remote call failed.
     */
    public int getCurrentChannelNumber() {
        int currentChannelNumber = -1;
        Log.i("weichen", "client getCurrentChannelNumber mTvChannelManager:"+mTvChannelManager);
        if (mTvChannelManager != null) {
            try {
                currentChannelNumber = mTvChannelManager.getCurrentChannelNumber();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return currentChannelNumber;
    }

    @Override
    public List<Channel> getChannelsByInputId(int inputId) {
        Log.i("weichen", "client getChannelsByInputId inputId="+inputId);
        if (mTvChannelManager == null) {
            return new ArrayList<Channel>();
        }
        List<Channel> channels = new ArrayList<>();
        List<IBinder> channelBinders = null;
        try {
            channelBinders = mTvChannelManager.getChannelsByInputId(inputId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (channelBinders != null) {
            for (IBinder b : channelBinders) {
                // Each raw binder is converted to an IChannel interface before wrapping, so the
                // list keeps the service's order.
                channels.add(new ChannelPolicy(IChannel.Stub.asInterface(b), mContext));
            }
        } else {
            channels = null;
        }
        return channels;
    }

    @Override
    public List<Channel> getAllChannels() {
        if (mTvChannelManager == null) {
            return new ArrayList<Channel>();
        }
        List<Channel> channels = new ArrayList<>();
        List<IBinder> channelBinders = null;
        try {
            channelBinders = mTvChannelManager.getAllChannels();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (channelBinders != null) {
            for (IBinder b : channelBinders) {
                channels.add(new ChannelPolicy(IChannel.Stub.asInterface(b), mContext));
            }
        }
        return channels;
    }

    @Override
    public boolean tuningUp() {
        boolean up = false;
        if (mTvChannelManager != null) {
            try {
                up = mTvChannelManager.tuningUp();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return up;
    }

    @Override
    public boolean tuningDown() {
        boolean down = false;
        if (mTvChannelManager != null) {
            try {
                down = mTvChannelManager.tuningDown();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return down;
    }

    @Override
    public boolean tuningById(int channelId) {
        boolean tuningById = false;
        if (mTvChannelManager != null) {
            try {
                tuningById = mTvChannelManager.tuningById(channelId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return tuningById;
    }

    @Override
    public boolean tuningByNum(int num) {
        if(mTvChannelManager==null)
            return false;
        Boolean tuningByNum = false;
        Log.i("weichen","client tuningByNum channelNum:"+num);
        try {
            tuningByNum = mTvChannelManager.tuningByNum(num);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return tuningByNum;
    }

    @Override
    public boolean delete(int channelId) {
        boolean delete = false;
        if (mTvChannelManager != null) {
            Log.i("weichen","client delete channelId="+channelId);
            try {
                delete = mTvChannelManager.delete(channelId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return delete;
    }

    @Override
    public boolean move(int srcChanneldId, int dstChanneldId) {
        boolean move = false;
        if (mTvChannelManager != null) {
            Log.i("weichen","client move sourceChannelId="+srcChanneldId+" targetChanneId="+dstChanneldId);
            try {
                move = mTvChannelManager.move(srcChanneldId, dstChanneldId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return move;
    }

    @Override
    public boolean saveCurrentAtvProgramToNum(int index) {
        boolean b = false;
        if (mTvChannelManager == null) return b;
        try {
            b = mTvChannelManager.saveCurrentAtvProgramToNum(index);
        }catch(RemoteException e){
        }
        return b;
    }

    @Override
    public void setProxy(ITvChannelManager proxy) {
        // Until this is called with a non-null proxy, every forwarding method returns its default
        // without contacting the service.
        mTvChannelManager = proxy;
    }

    @Override
    public ITvChannelManager getProxy() {
        return mTvChannelManager;
    }

    @Override
    public RfInfo getRfInfo(int minFrequency, int maxFrequency) {
        RfInfo rfInfo = null;
        if(mTvChannelManager != null){
            try {
                IRfInfo iRfInfo = mTvChannelManager.getRfInfo(minFrequency, maxFrequency);
                if(iRfInfo != null) {
                    rfInfo = new RfInfoPolicy(iRfInfo);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return rfInfo;
    }

    @Override
    public int getAtvCurrentFrequency() {
        int frequency = 0;
        if (mTvChannelManager == null) return frequency;
        try {
            frequency = mTvChannelManager.getAtvCurrentFrequency();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return frequency;
    }

    @Override
    public int getCurrentSignalQuality() {
        int quality = 0;
        if (mTvChannelManager == null) return quality;
        try {
            quality = mTvChannelManager.getCurrentSignalQuality();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return quality;
    }

    @Override
    public int getCurrentSignalStrength() {
        int strength = 0;
        if (mTvChannelManager == null) return strength;
        try {
            strength = mTvChannelManager.getCurrentSignalStrength();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return strength;
    }
}
