/*
 * Builds the single AnalogTvSetupPolicy for gDefault, casting the object it receives to a Context.
 */
package com.ixraren.framework.tv.policy;

import android.content.Context;

import com.ixraren.framework.util.SingleTon;

final class AnalogTvSetupPolicyFactory extends SingleTon<AnalogTvSetupPolicy> {

    @Override
    protected final AnalogTvSetupPolicy create(Object o) {
        return new AnalogTvSetupPolicy((Context) o);
    }
}
