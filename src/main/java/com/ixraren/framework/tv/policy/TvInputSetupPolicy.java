/*
 * Keeps the remote ITvInputSetup binder proxy for the TvInputSetup API: setProxy stores it,
 * getProxy returns it, and getInstance returns the instance that InstanceFactory builds.
 */
package com.ixraren.framework.tv.policy;

import android.content.Context;

import com.ixraren.framework.tv.TvInputSetup;
import com.ixraren.framework.tv.aidl.ITvInputSetup;
import com.ixraren.framework.util.SingleTon;

public class TvInputSetupPolicy extends TvInputSetup implements RemoteProxy<ITvInputSetup>{

    private static final SingleTon<TvInputSetupPolicy> gDefault = new InstanceFactory();
    private ITvInputSetup mTvInputSetup;

    public static TvInputSetupPolicy getInstance(Context context) {
        return gDefault.get(context);
    }


    /**
     * The context argument is not kept; it exists only so InstanceFactory can build the object
     * from the value given to getInstance.
     */
    TvInputSetupPolicy(Context context){
    }

    @Override
    public void setProxy(ITvInputSetup proxy) {
        mTvInputSetup = proxy;
    }

    @Override
    public ITvInputSetup getProxy() {
        return mTvInputSetup;
    }


    static final class InstanceFactory extends SingleTon<TvInputSetupPolicy> {

        @Override
        protected final TvInputSetupPolicy create(Object context) {
            return new TvInputSetupPolicy((Context)context);
        }

    }
}
