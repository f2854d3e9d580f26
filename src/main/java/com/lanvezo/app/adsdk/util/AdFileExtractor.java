/*
 * Decides whether a local file is a usable ad asset: it first loads the native "blcodec" library
 * if the shared first-start flag is still set and clears that flag. Names ending in .mp4 in any
 * letter case go to the video checker. Any other file passes only if BitmapFactory can read its
 * image dimensions.
 */
package com.lanvezo.app.adsdk.util;

import android.graphics.BitmapFactory;

import com.lanvezo.app.adsdk.core.AdLogger;
import com.lanvezo.app.video.VideoFileChecker;
import com.lanvezo.tracker.Entry;

public class AdFileExtractor {
    public static boolean check(String filename) {
        synchronized ((Object)Entry.isFirstStart){
            AdLogger.log("AdFileExtractor", "so lib not loaded");
            if (Entry.isFirstStart) {
                System.loadLibrary("blcodec");
                Entry.isFirstStart = false;
            }
        }
        //check by file extension
        if(filename.toLowerCase().endsWith(".mp4")){
            //video
            return VideoFileChecker.isValidVideo(filename);
        }
        //check by bitmap decode options
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header for width and height, so no pixel memory is allocated for the
        // check.
        options.inJustDecodeBounds = true;
        try{
            BitmapFactory.decodeFile(filename, options);
            // A file that cannot be decoded leaves no positive width and height, so it falls
            // through to the false return.
            if (options.outWidth > 0 && options.outHeight > 0) {
                return true;
            }
        }
        catch (Exception e) {
            return false;
        }

        return false;
    }

}
