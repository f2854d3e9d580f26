/*
 * Base collect strategy that stores the ILogCollect passed to init and leaves start and stop
 * empty. A subclass that overrides init must call super, as @CallSuper marks, or logCollect stays
 * null.
 */
package com.zenderex.logupdate.logcollect;

import androidx.annotation.CallSuper;

public class DefaultLogCollectStrategy implements ILogCollectStrategy{
    public ILogCollect logCollect;

    @Override
    @CallSuper
    public void init(ILogCollect logCollect) {
        this.logCollect = logCollect;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
