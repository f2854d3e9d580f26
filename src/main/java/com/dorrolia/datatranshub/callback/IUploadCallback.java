package com.dorrolia.datatranshub.callback;

/**
 * Told when a manually triggered upload round has handed out all its files.
 */
public interface IUploadCallback {

    void finish();
}
