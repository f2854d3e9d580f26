/*
 * Package for app resources with a fixed display name, always set to LIVE mode.
 */
package com.ixraren.player.provider;

import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayPackage.Mode;

class ResourcePackage extends PlayPackage {
    ResourcePackage(String uri) {
        super("Resource package", uri);
        setProp(PROP_MODE, Mode.LIVE);
    }
}
