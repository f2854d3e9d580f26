/*
 * Declares the file type constants F4V, HLS and NONE, in that ordinal order.
 */
package com.norlelor.universalnd.wrapper.javawrapperforandroid;

public enum JNDFileType {
    FILE_TYPE_F4V,
    FILE_TYPE_HLS,
    FILE_TYPE_NONE
}
