package com.zenderex.logupdate.logload;

/**
 * Base of the load strategies: nothing to set up or stop; upload is the subclass's.
 */
public abstract class DefaultLogLoadStrategy implements ILogLoadStrategy {

    @Override
    public void init() {
    }

    @Override
    public void stop() {
    }
}
