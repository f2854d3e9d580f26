/*
 * Declares stream type constants COMMON, DOLBY and HDR, plus NONE.
 */
package com.norlelor.universalnd.wrapper.javawrapperforandroid;

public enum JNDStreamType {
    JND_STREAM_TYPE_COMMON,
    JND_STREAM_TYPE_DOLBY,
    JND_STREAM_TYPE_HDR,
    JND_STREAM_TYPE_NONE
}
