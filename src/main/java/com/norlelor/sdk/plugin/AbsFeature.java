/*
 * Base feature keeping the context, owning provider and type code given at construction, returned
 * through the IFeature getters.
 */
package com.norlelor.sdk.plugin;

import android.content.Context;

public abstract class AbsFeature implements IFeature{

    /**
     * Unlike provider and type, this is not final, so it can be reassigned after construction.
     */
    public Context mContext;
    public final int mType;
    public final AbsPluginProvider mProvider;

    public  AbsFeature(Context con,AbsPluginProvider mp,int type){
        mContext=con;
        mProvider=mp;
        mType=type;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public final AbsPluginProvider getProvider() {
        return mProvider;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }
}
