package com.norlelor.imageprovider.engine.fetcher;

/**
 * byte array interface
 */
public interface BufferSource {
    /**
     * array
     *
     * @return array
     */
    byte[] getArray();

    /**
     * length
     *
     * @return length
     */
    int getLength();

    /**
     * offset
     *
     * @return offset
     */
    int getOffset();
}
