/*
 * Declares the callbacks for video start, pause and resume, container size or orientation changes,
 * and SDK errors.
 */
package com.melsanix.common.player.interfaces;

public interface OnStateChangedListener {

    void onVideoStarted();

    void onVideoPaused();

    void onVideoResume();

    void onViewGroupSizeChange(int width,int height,int orientation,int devicetype);

    void onSdkError(int code, String message);

}
