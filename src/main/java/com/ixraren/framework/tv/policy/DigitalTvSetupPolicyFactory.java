/*
 * Builds the single DigitalTvSetupPolicy for gDefault, casting the object it receives to a
 * Context.
 */
package com.ixraren.framework.tv.policy;

import android.content.Context;

import com.ixraren.framework.util.SingleTon;

final class DigitalTvSetupPolicyFactory extends SingleTon<DigitalTvSetupPolicy> {

    @Override
    protected final DigitalTvSetupPolicy create(Object o) {
        return new DigitalTvSetupPolicy((Context) o);
    }
}
