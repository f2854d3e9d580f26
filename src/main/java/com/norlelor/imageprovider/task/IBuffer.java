package com.norlelor.imageprovider.task;

/**
 * Bytes held in an array: getLength bytes from getOffset.
 */
public interface IBuffer {
    byte[] getData();

    int getLength();

    int getOffset();
}
