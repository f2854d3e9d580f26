/*
 * Read-only view of one audio track: language id and name, type codes, preview time and VIP types.
 */
package com.norlelor.sdk.player;

import java.util.List;

public interface IAudioStream {
    String getLanguageId();
    String getLanguageName();

    int getAudioType();
    int getChannelType();
    int getCtrlType();
    int getBenefitType();
    int getPreviewTime();
    List<Integer> getVipTypes();
}
