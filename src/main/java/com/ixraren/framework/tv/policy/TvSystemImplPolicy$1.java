package com.ixraren.framework.tv.policy;

import android.content.Context;

import com.ixraren.framework.util.SingleTon;

/**
 * Factory for the shared instance. Its argument must be a Context, or the cast throws.
 */
final class TvSystemImplPolicy$1 extends SingleTon<TvSystemImplPolicy> {

    @Override
    protected final TvSystemImplPolicy create(Object context) {
        return new TvSystemImplPolicy((Context) context);
    }

}
