package com.dorrolia.datatranshub.callback;

/**
 * Uploads one finished data file; the uploader then calls notifyUploadSuccess or
 * notifyUploadFailed on the hub with the same path.
 */
public interface IUploadImp {

    void upload(String filePath);
}
