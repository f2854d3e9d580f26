package com.norlelor.imageprovider.util;

/**
 * The points of one image load that ImageTracer times.
 */
public enum ImageTimingPoint {
    FIND_DISK_CACHE_BEGIN, FIND_DISK_CACHE_END,
    DOWNLOAD_BEGIN, DOWNLOAD_END,
    ESTABLISH_CONNECT_BEGIN, ESTABLISH_CONNECT_END,
    READ_DATAGRAM_BEGIN, READ_DATAGRAM_END,
    DECODE_BEGIN, DECODE_END,
    WRITE_DISK_BEGIN, WRITE_DISK_END
}
