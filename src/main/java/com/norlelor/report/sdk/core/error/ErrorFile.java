/*
 * Describes one stored error snapshot file by size, path, name, type and timestamp string, so
 * ErrorManager can sort snapshots oldest-first and delete them when pruning.
 */
package com.norlelor.report.sdk.core.error;

import java.io.File;

public class ErrorFile implements Comparable<ErrorFile> {

    public String errorType;
    public String fileName;
    public long fileSize;
    public String fileAbsolutePath;
    public String date;

    public ErrorFile(long fileSize, String fileAbsolutePath, String fileName, String errorType, String date) {
        this.fileSize = fileSize;
        this.fileAbsolutePath = fileAbsolutePath;
        this.fileName = fileName;
        this.errorType = errorType;
        this.date = date;
    }

    public boolean delete(){
        return new File(fileAbsolutePath).delete();
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * Compares by the date string; for the yyyyMMddHHmmss timestamps ErrorManager supplies, text
     * order equals time order. A null argument compares as equal.
     */
    @Override
    public int compareTo(ErrorFile o) {
        if (o == null)
            return 0;
        return date.compareTo(o.date);
    }
}
