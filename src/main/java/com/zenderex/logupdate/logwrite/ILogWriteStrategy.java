package com.zenderex.logupdate.logwrite;

/**
 * Keeps written log text (buffered to files) and hands finished files to the ILogWrite given to
 * init for upload.
 */
public interface ILogWriteStrategy {

    void init(ILogWrite uploadImp);

    void start();

    void write(String content);

    void push();

    void tryAgainNow();

    void release();
}
