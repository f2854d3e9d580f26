package com.norlelor.sdk.player;

import java.util.Map;

/**
 * Per-video player capabilities and playback methods that a player snapshot carries.
 */
public interface ISnapCapability {

    int getCapability(int playerType, long videoKey);

    Map<String, String> getCapabilityMap();

    int getEnablePlaybackMethod(long videoKey);

    Parameter getParameter();

    Map<String, String> getPumaPlayerCapabilityMap();

    Map<String, String> getSystemPlayerCapabilityMap();

    void setCapability(int playerType, long videoKey, int capability);

    void setEnablePlaybackMethod(long videoKey, int methodType);

    void setParameter(Parameter param);
}
