package com.tv.wellavex.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class SDPermission {

	/**
	 * Returns true only if a probe file can be created in DCIM on external storage, creating DCIM
	 * first if needed.
	 */
	public static boolean checkFsWritable() {

		// Create a temporary file to see whether a volume is really writeable.
		String directoryName = Environment.getExternalStorageDirectory()
				.toString() + "/DCIM";
		File directory = new File(directoryName);
		if (!directory.isDirectory()) {
			if (!directory.mkdirs())
				return false;
		}
		File f = new File(directoryName, ".probe");
		try {
			// Remove stale file if any
			if (f.exists())
				f.delete();
			// createNewFile returns false when the file already exists, hence the stale-file
			// removal first.
			if (!f.createNewFile()) {
				return false;}

			f.delete();
			return true;
		} catch (IOException ex) {

			return false;
		}

	}

}
