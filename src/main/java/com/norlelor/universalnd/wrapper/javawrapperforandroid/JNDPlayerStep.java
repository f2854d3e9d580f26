/*
 * Seven player step values, BEGIN through FINAL, delivered to JNDOperationCallback.onStep as
 * nStep.
 */
package com.norlelor.universalnd.wrapper.javawrapperforandroid;

public enum JNDPlayerStep {
    JND_PLAYER_STEP_BEGIN,
    JND_PLAYER_STEP_VRS,
    JND_PLAYER_STEP_BOSS,
    JND_PLAYER_STEP_M3U8,
    JND_PLAYER_STEP_AUT,
    JND_PLAYER_STEP_DOWNLOAD,
    JND_PLAYER_STEP_FINAL,
}
