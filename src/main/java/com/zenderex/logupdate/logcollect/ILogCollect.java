package com.zenderex.logupdate.logcollect;

/**
 * Takes the log text a collect strategy gathered.
 */
public interface ILogCollect {

    void loadCollect(String collectLogData);
}
