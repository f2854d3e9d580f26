/*
 * Program whose only property is the play URL it was built with.
 */
package com.ixraren.player.provider;

import com.ixraren.player.core.PlayProgram;

class UrlProgram extends PlayProgram {
    UrlProgram(String uri) {
        setProp(PROP_PLAY_URL, uri);
    }
}
