/*
 * Callback pair: onNext receives each produced item and onComplete signals the end. MediaFactory
 * uses it this way.
 */
package com.norlelor.video.player.interact.player;

public interface Observer<T> {
    void onComplete();
    void onNext(T t);
}
