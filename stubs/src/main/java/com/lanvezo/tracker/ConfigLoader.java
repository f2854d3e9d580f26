package com.lanvezo.tracker;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for the BesTV tracker SDK's ConfigLoader (outside code): loads the tracker config. Its config server can't be had: the config is read from a local file at the given path; a missing file gives an empty config, which Entry takes as a failed load.
 */
public class ConfigLoader {
	public static String load(String path, Map<String, String> params, Map<String, String> headers, Object tag) {
		try {
			File file = new File(path);
			if (!file.isFile()) {
				return "";
			}
			return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
