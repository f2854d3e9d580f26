package com.norlelor.sdk.player;

/**
 * Where a video's opening titles end and its closing titles begin, in milliseconds.
 */
public interface IHeaderTailerInfo {

    long getTailerEndPos();
}
