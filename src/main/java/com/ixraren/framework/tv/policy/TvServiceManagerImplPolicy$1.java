package com.ixraren.framework.tv.policy;

import android.content.Context;

import com.ixraren.framework.util.SingleTon;

/**
 * Factory for the shared instance. Its argument must be a Context, or the cast throws.
 */
final class TvServiceManagerImplPolicy$1 extends SingleTon<TvServiceManagerImplPolicy> {

    @Override
    protected final TvServiceManagerImplPolicy create(Object context) {
        return new TvServiceManagerImplPolicy((Context) context);
    }

}
