/*
 * Program for one named resource, whose title doubles as the resource name looked up when loading.
 * loadResource opens a descriptor for it, and clearFd closes the descriptor and clears the
 * property.
 */
package com.ixraren.player.provider;

import android.content.res.AssetFileDescriptor;

import com.ixraren.base.debug.Log;
import com.ixraren.base.util.ResourceHelper;
import com.ixraren.player.core.PlayProgram;

import java.io.IOException;

class ResourceProgram extends PlayProgram {
    ResourceProgram(String name) {
        setProp(PROP_TITLE, name);
    }

    public void clearFd() {
        try {
            AssetFileDescriptor afd = getProp(PROP_PLAY_FD);
            if (afd != null) {
                afd.close();
            }
        } catch (IOException e) {
            Log.w("ResourcePlayProvider", "update", e);
        }

        // The property is cleared even when close threw, so the old descriptor is not kept on the
        // program.
        setProp(PROP_PLAY_FD, null);
    }

    public void loadResource(ResourceHelper res, String type) {
        AssetFileDescriptor afd = res.getRawResourceFd(getProp(PROP_TITLE), type);
        // When the lookup returns null, the existing descriptor and type properties are left
        // unchanged.
        if (afd != null) {
            setProp(PROP_PLAY_FD, afd);
            setProp(PROP_MINE_TYPE, "image/*");
        }
    }
}
