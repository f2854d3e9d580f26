/*
 * Provider for a package built from one program, given either as a URL or as a ready program; the
 * third constructor wraps a prebuilt package as is.
 */
package com.ixraren.player.provider;

import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;

import java.util.ArrayList;

public class SinglePlayProvider extends BasePlayProvider {
    public SinglePlayProvider(String uri) {
        this(new UrlProgram(uri));
    }

    public SinglePlayProvider(PlayProgram program) {
        super(program.getProp(PlayProgram.PROP_PLAY_URL, "single:///"));

        // Prepare PlayPackage
        ArrayList<PlayProgram> list = new ArrayList<PlayProgram>();
        list.add(program);
        getPackage().setProgramList(list);
    }

    public SinglePlayProvider(PlayPackage pkg) {
        super(pkg);
    }
}
