package com.dalvino.downloader;

import android.os.Environment;

import java.io.File;

public class SDPermission {

    /**
     * Writable only if DCIM exists or can be created and a probe file can be created there.
     */
    public static boolean checkFsWritable() {

        boolean isWrite = false;

        // Directory DCIM will be created in the cardPath

        String directoryName = Environment.getExternalStorageDirectory().toString() + "/DCIM";

        File directory = new File(directoryName);

        if (!directory.isDirectory()) {

            if (!directory.mkdirs()) {

                return false;

            }

        }

        // Create a temp file to see whether a volume is really writeable.

        String fileName = directoryName + "/.probe";

        File probe = new File(fileName);

        try {

            // Remove stale file if any

            if (probe.exists()) {

                probe.delete();

            }

            // false means the probe still exists after the delete, which counts as not writable;
            // any exception also returns false.
            if (probe.createNewFile()) {

                probe.delete();

                isWrite = true;

            } else {

                return false;

            }

        } catch (Exception ex) {

            return false;

        }

        return isWrite;

    }

}
