package com.ixraren.framework.tv.policy;

import android.content.Context;

import com.ixraren.framework.util.SingleTon;

/**
 * Factory for the shared instance. Its argument must be a Context, or the cast throws.
 */
final class TvInputSetupPolicy$1 extends SingleTon<TvInputSetupPolicy> {

    @Override
    protected final TvInputSetupPolicy create(Object context) {
        return new TvInputSetupPolicy((Context)context);
    }

}
