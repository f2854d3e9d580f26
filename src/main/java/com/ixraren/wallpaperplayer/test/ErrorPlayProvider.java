/*
 * Supplies a test package for exercising error handling. load builds a program list whose play
 * URLs cycle through three cases: ErrorUrl, null and OkUrl. update always throws. The program
 * count comes from the first URI path entry, or defaults to 100. The nested Factory creates the
 * provider from a URI and gives its display name.
 */
package com.ixraren.wallpaperplayer.test;

import com.ixraren.player.PlayTaskBox;
import com.ixraren.player.core.PlayException;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.provider.BasePlayProvider;
import com.ixraren.player.provider.PlayProvider;
import com.ixraren.player.provider.PlayProviderFactory;

import java.util.ArrayList;
import java.util.List;

class ErrorPlayProvider extends BasePlayProvider {

    public static class Factory extends PlayProviderFactory {

        @Override
        public PlayProvider create(PlayTaskBox task, String uri) {
            return new ErrorPlayProvider(task, uri);
        }

        @Override
        public String getDisplayName() {
            return "错误内容";
        }
    }

    static class ErrorPlayProgram extends PlayProgram {

        ErrorPlayProgram(int index,String playUrl) {
            setProp(PROP_TITLE, "Error program "+(index+1));
            setProp(PROP_TITLE, "Segments");
            setProp(PROP_PLAY_URL, playUrl);
            setProp(PROP_IMAGE_URL, "http://img.example/sp423/2015/10/22/16050587815.jpg");
        }
    }

    private String ErrorUrl = "http://203.0.113.53/media/movies/mp4/yu11.mp4";
    private String OkUrl = "http://203.0.113.53/media/movies/mp4/yu.mp4";

    /**
     * Sets how many programs load generates. Zero gives an empty list, and a negative value makes
     * load throw.
     */
    private int mTotal = 100;

    public ErrorPlayProvider(PlayTaskBox task, String uris) {
        super(uris);

        List<String> list = getUriPaths();
        if (list.size() > 0) {
            // Integer.parseInt throws NumberFormatException if the first path entry is not a
            // decimal integer.
            mTotal = Integer.parseInt(list.get(0));
        }
    }

    @Override
    protected PlayPackage create(String uri) {
        return new PlayPackage("Error package", uri);
    }

    @Override
    protected void load(PlayPackage pack, PlayInfo info) {
        if( mTotal < 0){
            throw new PlayException("provider", 4444, "mTotal < 0");
        }
        List<PlayProgram> list = new ArrayList<PlayProgram>();
        // Indices cycle ErrorUrl, null, OkUrl. With the default of 100, that gives 34 ErrorUrl
        // programs (i = 0, 3, …, 99), 33 with a null URL and 33 with OkUrl.
        for (int i = 0; i < mTotal; i++) {
            if (i % 3 == 0) {
                list.add(new ErrorPlayProgram(i,ErrorUrl));
            } else if (i % 3 == 1) {
                list.add(new ErrorPlayProgram(i,null));
            } else {
                list.add(new ErrorPlayProgram(i,OkUrl));
            }

        }
        pack.setProgramList(list);
    }

    @Override
    public void update(PlayProgram program, PlayInfo info) {
        // Every call fails, whatever the program or info.
        throw new PlayException("test", 1111, "fdsgasdg");
    }

}
