package com.zenderex.logupdate.logcollect;

/**
 * Gathers log text (e.g. from logcat) and hands it to the ILogCollect given to init.
 */
public interface ILogCollectStrategy {

    void init(ILogCollect logCollect);

    void start();

    void stop();
}
