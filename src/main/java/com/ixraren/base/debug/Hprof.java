/*
 * Writes a heap dump of the current process into the app cache directory as "<pid>.hprof"; a
 * failure is only printed.
 */
package com.ixraren.base.debug;

import android.content.Context;
import android.os.Debug;

import java.io.File;

public class Hprof {

    public static void dump(Context context) {
        File file = new File(context.getCacheDir(), android.os.Process.myPid() + ".hprof");
        try {
            Debug.dumpHprofData(file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
