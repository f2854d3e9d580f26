/*
 * Receives files to upload, plus finish and error notices.
 */
package com.zenderex.logupdate.logwrite;

import com.zenderex.logupdate.logload.ILogLoad;

public interface ILogWrite {
     void upload(String filePath, ILogLoad uploadCallback);
     void uploadFinish();

    void uploadError(String s);
}
