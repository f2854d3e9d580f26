/*
 * Callback receiving a typed result, or an error code with a value.
 */
package com.norlelor.video.player.interact.recorder;

public interface IIVRecorderCallback<T> {
    void onSuccess(T success);
    void onFail(int code, T result);
}
