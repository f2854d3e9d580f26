/*
 * Builds a playable program for one local file: the play URL is its absolute path, subtitle files
 * that share its base name are collected, and a mime type and duration are set. The two-argument
 * form takes the mime type from the caller, while the one-argument form picks it from the file
 * suffix and gives images a shorter duration.
 */
package com.ixraren.player.provider;

import com.ixraren.base.debug.Log;
import com.ixraren.player.core.PlayProgram;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class LocalFileProgram extends PlayProgram {
    LocalFileProgram(File f, String mineType) {
        Log.d("LocalPlayProvider", "LocalPlayProgram file=" + f);
        
        String path = f.getAbsolutePath();
        setProp(PROP_PLAY_URL, path);

        // Find text sub files.
        String base = path.substring(0, 
                path.lastIndexOf('.') == -1 ? path.length() : path.lastIndexOf('.') + 1);
        List<String> urls = new ArrayList<String>();
        for (String s : LocalPlayProvider.sTextSuffixs) {
            f = new File(base + s);
            if (f.isFile()) {
                urls.add(f.getPath());
            }
        }
        
        setProp(PROP_MINE_TYPE, mineType);
        setProp(PROP_DURATION, 15000);

        // The text URL property is set only when at least one subtitle file exists.
        if (!urls.isEmpty()) {
            setProp(PROP_TEXT_URLS, urls.toArray(new String[urls.size()]));
        }
    }

    public LocalFileProgram(File f) {
        this(f, null);
        String name = f.getName();
        // Suffix matching is case-sensitive, so MOVIE.MP4 matches no list and the mime type stays
        // null.
        String suffix = name.substring(name.lastIndexOf('.') + 1);
        if (Arrays.asList(LocalPlayProvider.sVideoSuffixs).contains(suffix)) {
            setProp(PROP_MINE_TYPE, "video/*");
        } else if (Arrays.asList(LocalPlayProvider.sAudioSuffixs).contains(suffix)) {
            setProp(PROP_MINE_TYPE, "audio/*");
        } else if (Arrays.asList(LocalPlayProvider.sImageSuffixs).contains(suffix)) {
            setProp(PROP_MINE_TYPE, "image/*");
            setProp(PROP_DURATION, 5000);
        }
    }
    
    void setImageUrl(String url) {
        setProp(PROP_IMAGE_URL, url);
    }
    
    public void setTitle(String title) {
        setProp(PROP_TITLE, title);
    }
}
