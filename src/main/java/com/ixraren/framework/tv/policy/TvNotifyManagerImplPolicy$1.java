package com.ixraren.framework.tv.policy;

import android.content.Context;

import com.ixraren.framework.util.SingleTon;

/**
 * Factory for the shared instance. Its argument must be a Context, or the cast throws.
 */
final class TvNotifyManagerImplPolicy$1 extends SingleTon<TvNotifyManagerImplPolicy> {

    @Override
    protected final TvNotifyManagerImplPolicy create(Object context) {
        return new TvNotifyManagerImplPolicy((Context) context);
    }

}
