/*
 * Static file helpers that create an empty file or delete a directory tree; delFolder and
 * delAllFile call each other to walk nested folders.
 */
package com.norlelor.sdk.ext;

import java.io.File;
import java.io.IOException;

public class FileUtil {
    /**
     * Returns true only when a new file was made; an existing path or an IOException gives false.
     */
    public static boolean createFile(String str) {
        File file = new File(str);
        if (!file.exists()) {
            try {
                return file.createNewFile();
            } catch (IOException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Deletes the files and nested folders inside directory str but keeps str itself. Returns true
     * only if a subdirectory was found, so a folder with only files returns false. A missing path
     * or a plain file returns false and nothing is deleted.
     */
    public static boolean delAllFile(String str) {
        File file = new File(str);
        if (file.exists()) {
            if (file.isDirectory()) {
                boolean z = false;
                String[] list = file.list();
                for (int i = 0; i < list.length; i++) {
                    File file2;
                    if (str.endsWith(File.separator)) {
                        file2 = new File(str + list[i]);
                    } else {
                        file2 = new File(str + File.separator + list[i]);
                    }
                    if (file2.isFile()) {
                        file2.delete();
                    }
                    if (file2.isDirectory()) {
                        delAllFile(str + File.separator + list[i]);
                        delFolder(str + File.separator + list[i]);
                        z = true;
                    }
                }
                return z;
            }
            return false;
        }
        return false;
    }

    /**
     * Empties the directory and then deletes it; a plain file is deleted directly because
     * delAllFile leaves it alone. Any Throwable is printed, not thrown.
     */
    public static void delFolder(String str) {
        try {
            File file = new File(str);
            if (file.exists()) {
                delAllFile(str);
                file.delete();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
