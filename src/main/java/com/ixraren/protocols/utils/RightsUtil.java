package com.ixraren.protocols.utils;

import com.ixraren.dataservice.model.PlayURL;
import com.ixraren.protocols.iplayer.IPlayer;

import java.util.Map;

/** Whether a definition of a play may be played here. */
public class RightsUtil {
    /**
     * A definition whose url is DRM protected ("drm" 1) needs the native DRM client, which can't
     * be had: such a definition is refused, any other one is allowed.
     */
    public static boolean isFtIdentification(IPlayer.Definition definition, Map<Integer, PlayURL> urls) {
        if (urls == null || !urls.containsKey(definition.ordinal())) {
            return false;
        }
        PlayURL playURL = urls.get(definition.ordinal());
        return playURL != null && !"1".equals(playURL.drm);
    }

    /** Whether the user has the SDK's admin rights (no trial limits); they come with the SDK authorization, which never comes here. */
    public static boolean isAdmin() {
        return false;
    }
}
