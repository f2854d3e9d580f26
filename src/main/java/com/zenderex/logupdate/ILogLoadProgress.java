package com.zenderex.logupdate;

import com.zenderex.logupdate.logload.ILogLoad;

/**
 * An ILogLoad that only cares about the outcome.
 */
public interface ILogLoadProgress extends ILogLoad {

    @Override
    default void onProgress(long hasPosted, long total) {
    }
}
