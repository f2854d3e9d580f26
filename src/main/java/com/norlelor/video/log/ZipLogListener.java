/*
 * Callback interface with one method that receives a ZipLog instance from whoever invokes it.
 */
package com.norlelor.video.log;

public interface ZipLogListener {
    public void exportZipLog(ZipLog zipLog);
}
