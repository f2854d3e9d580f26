/*
 * Declares the read-only description of one video stream that player code can query: view scene,
 * screen size, VIP types, preview time, and encoding and format attributes. Every member is an
 * abstract getter, so each implementation decides how the values are produced.
 */
package com.norlelor.sdk.player;

import java.util.List;

public interface IVideoStream {

    int getViewSceneId();

    int getScreenHeight();

    List<Integer> getVipTypes();

    boolean isMixViewScene();

    int getPreviewTime();

    int getBenefitType();

    String getVid();

    int getBitRate();

    int getFrameRate();

    int getDefinition();

    int getDynamicRangeType();

    int getCodecType();

    int getCertificateType();

    int getBid();

    int getCtrlType();

    boolean isCuva();

    boolean isZqyh();

    int getScreenWidth();

    int getBr();
}
