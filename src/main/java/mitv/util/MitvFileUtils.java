/*
 * Reads a whole file into a String and writes a String over a file, logging errors instead of
 * throwing them and releasing streams through closeQuietly.
 */
package mitv.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

public class MitvFileUtils {
    public static String TAG = "FileUtils";
    
    /**
     * Null-safe, and swallows any IOException thrown by close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ioexception) {
            }
        }
    }

    public static String readFile(String path) {
        FileInputStream in = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            in = new FileInputStream(path);
            byte[] buf = new byte[8192];
            while (true) {
                // read returns -1 at end of file, which ends the loop; each chunk holds up to 8192
                // bytes.
                int bytes = in.read(buf, 0, 8192);
                if (bytes <= 0) {
                    break;
                }
                baos.write(buf, 0, bytes);
            }
			// Decodes with the platform default charset; the finally block closes both streams
			// before this value reaches the caller.
			return new String(baos.toByteArray());
        } catch (Exception e) {
            Log.i(TAG, "read file: " + path + ", exception: ", e);
        } finally {
            closeQuietly(in);
            closeQuietly(baos);
        }
        // Reached only after an exception, so a read failure and an empty file both yield an empty
        // string.
        return "";
    }
	
    public static void writeFile(String path, String content) {
        File file = new File(path);
        // A directory path is skipped silently, and null content truncates the file to empty;
        // FileWriter replaces any existing content.
        if (file.isDirectory()) {
            return;
        }
        if (content == null) {
            content = "";
        }

        FileWriter writer = null;
        try {
            writer = new FileWriter(path);
            writer.write(content);
        } catch (IOException e) {
			e.printStackTrace();
        } finally {
            closeQuietly(writer);
        }
    }
    
}
