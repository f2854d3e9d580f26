package com.zenderex.logupdate.logwrite;

/**
 * Base of the write strategies: does nothing by itself.
 */
public abstract class DefaultLogWriteStrategy implements ILogWriteStrategy {

    @Override
    public void start() {
    }

    @Override
    public void push() {
    }

    @Override
    public void tryAgainNow() {
    }

    @Override
    public void release() {
    }
}
