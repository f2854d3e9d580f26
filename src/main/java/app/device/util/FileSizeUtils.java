/*
 * Measures a file, or a directory tree recursively, in bytes and converts the total to b, KB, MB
 * or GB rounded to two decimals. getFileSize chooses between directory recursion and a single
 * file's length, then passes the total to convertSize. getFileLength creates an empty file when
 * the path does not exist, unless the name contains "DS_Store", so measuring a missing path leaves
 * a new empty file behind. Errors along the way are swallowed and count as size 0.
 */
package app.device.util;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 计算文件和目录大小
 */
public final class FileSizeUtils {
    /**
     * 获取文件或目录的大小
     */
    public static double getFileSize(String path, int formatID) {
        File file = new File(path);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                // Sums every nested file through recursive calls.
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getFileLength(file);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return convertSize(blockSize, formatID);
    }

    /**
     * 获取目录的文件长度，单位byte
     */
    public static long getDirectorySize(File file) {
        long size = 0;
        try {
            // listFiles returns null for an unreadable directory. The loop then throws, and the
            // catch returns the sum gathered so far.
            File[] fileList = file.listFiles();
            for (File folderFile : fileList) {
                if (folderFile.isDirectory()) {
                    size += getDirectorySize(folderFile);
                } else {
                    size += getFileLength(folderFile);
                }
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return size;
    }

    /**
     * 获取文件长度，单位byte；文件不存在时会创建它
     */
    public static long getFileLength(File file) {
        // A missing file counts as 0 bytes even after it is created; creation failures are
        // ignored.
        long size = 0;
        try {
            if (file.exists()) {
                size = file.length();
            } else {
                String fileName = file.getName();
                if (!fileName.contains("DS_Store")) {
                    file.createNewFile();
                }
            }
        } catch (Throwable throwable) {
        }
        return size;
    }

    /**
     * byte单位计算
     *
     * @return formatID等于1：b->b formatID等于2：b->kb formatID等于3：b->mb formatID等于4：b->g
     */
    public static double convertSize(long size, int formatID) {
        int base = 1024;
        int mega = base * base;
        // 1024³ = 1073741824, which still fits in an int.
        int giga = mega * base;
        double resultSize = 0;
        try {
            // Locale.US keeps '.' as the decimal separator so Double.valueOf can parse the text.
            // "#.00" rounds half-even to two places, so 1536 bytes with formatID 2 gives "1.50",
            // which becomes 1.5. Zero formats as ".00", which parses to 0.0.
            DecimalFormat decimalFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
            switch (formatID) {
                case 1:
                    resultSize = Double.valueOf(decimalFormat.format((double) size));
                    break;
                case 2:
                    resultSize = Double.valueOf(decimalFormat.format(size / (double) base));
                    break;
                case 3:
                    resultSize = Double.valueOf(decimalFormat.format(size / (double) mega));
                    break;
                case 4:
                    resultSize = Double.valueOf(decimalFormat.format(size / (double) giga));
                    break;
                // Any formatID other than 1–4 returns 0.
                default:
                    break;
            }
        } catch (Throwable throwable) {

        }
        return resultSize;

    }
}
