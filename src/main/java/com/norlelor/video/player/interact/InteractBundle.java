package com.norlelor.video.player.interact;

import java.io.File;
import java.util.Map;

/**
 * An interactive video's script bundle: the files of the package at its URL (index json, Lua UI
 * scripts, their parameter files, pictures) by their path in the package, and the folder it was
 * unpacked to.
 */
public class InteractBundle {
    private final String mUrl;
    private final Map<String, byte[]> mScriptMap;
    private final File mFolder;

    InteractBundle(String url, Map<String, byte[]> scriptMap, File folder) {
        mUrl = url;
        mScriptMap = scriptMap;
        mFolder = folder;
    }

    public String getUrl() {
        return mUrl;
    }

    public Map<String, byte[]> getScriptMap() {
        return mScriptMap;
    }

    /**
     * The text of the first file whose path ends with the name, or null.
     */
    public String findScript(String fileName) {
        String path = findPath(fileName);
        return path == null ? null : new String(mScriptMap.get(path));
    }

    /**
     * The unpacked file's absolute path, or null.
     */
    public String findResPath(String fileName) {
        String path = findPath(fileName);
        return path == null || mFolder == null ? null : new File(mFolder, path).getAbsolutePath();
    }

    private String findPath(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }
        for (String path : mScriptMap.keySet()) {
            if (path.equals(fileName) || path.endsWith("/" + fileName)) {
                return path;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "InteractBundle{" + mUrl + ", " + mScriptMap.keySet() + "}";
    }
}
