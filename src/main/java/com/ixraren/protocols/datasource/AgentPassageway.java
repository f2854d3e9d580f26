package com.ixraren.protocols.datasource;

/**
 * The player agent's passage to the P2P engine that serves a play's stream: what a player reports
 * of the play (P2P status, position, buffer, DRM ready) and the engine's buffer times.
 */
public interface AgentPassageway {
    void setP2PStatus(String invokeSource, String url, int status);

    void setPlayCurrentPos(String invokeSource, String url, int posMs);

    void setPlayBuffer(String invokeSource, String url, int bufferMs);

    /** The buffer times (ms) the engine was set to and measured, in that order. */
    int[] getP2PBufferTimes(String url);

    void onDrmPlayReady();
}
