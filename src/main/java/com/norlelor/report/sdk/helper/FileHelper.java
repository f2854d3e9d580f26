package com.norlelor.report.sdk.helper;

import android.content.Context;
import android.os.SystemClock;

import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.report.sdk.helper.logcat.RuntimeHelper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileHelper {

    public static final String TAG = "FileHelper";

    /**
     * compress one file to zip
     * @param file file
     * @param zos compressed stream
     */
    public static void compressFileToZip(File file, ZipOutputStream zos) throws IOException {
        byte buffer[] = new byte[1024];
        // The entry gets only the file name, so files with the same name in different folders
        // collide. The caller owns zos and must close it.
        ZipEntry entry = new ZipEntry(file.getName());
        zos.putNextEntry(entry);
        FileInputStream fileInputStream = new FileInputStream(file);
        //将输入流包装为带缓冲的输入流
        BufferedInputStream bis = new BufferedInputStream(fileInputStream);
        try {
            int read;
            while ((read = bis.read(buffer)) != -1) {
                zos.write(buffer, 0, read);
            }
            zos.closeEntry();
        } finally {
            bis.close();
            fileInputStream.close();
        }
    }

    /**
     * Delete the file with the corresponding filepath.
     * @param filePath the file's path which need delete
     * @return false if the file does not exist, else the result of {@link #deleteFile(File)}
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) { return deleteFile(file); }
        return false;
    }

    /**
     * Get those content in the given file.
     *
     * @param filePath String
     * @param needSize int
     * @param fromStart boolean
     * @return String
     */
    public static String getAssignFile(String filePath, int needSize, boolean fromStart) {
        File file = new File(filePath);
        if (!file.exists()) {
            return "file not exists";
        }
        return getAssignFile(file, needSize, fromStart);
    }

    /**
     * Get the crash file's content
     *
     * @param crashFile the crash file
     * @return String crash file's content
     */
    public static String getCrashFileData(File crashFile) {

        // Null, missing, non-regular or zero-length files give a marker string instead of content,
        // so callers cannot tell it apart from real file text.
        if (crashFile == null || !crashFile.exists() || !crashFile.isFile() || crashFile.length() == 0) {
            return "crashFile is empty!";
        }

        RandomAccessFile raf = null;
        ByteArrayOutputStream bos = null;
        try {
            raf = new RandomAccessFile(crashFile, "r");
            long size = -1;
            try {
                size = crashFile.length();
                // Scans back from the end to drop trailing zero bytes. For "ab\0\0" (length 4) i
                // stops at 1, so size becomes 2. Because of the i > 0 test, a file of only zero
                // bytes still keeps size 1.
                for (long i = size - 1; i >= 0; i --) {
                    raf.seek(i);
                    int readByte = raf.readByte();
                    if (readByte == 0 && i > 0) {
                        continue;
                    }
                    size = i + 1;
                    break;
                }
            }
            catch (Throwable e) {
                // If the scan fails, fall back to the full length rather than giving up.
                size = crashFile.length();
            }

            if (size <= 0) {
                return "file is empty!";
            }

            // The cap keeps the head of the file, not the tail: only the first
            // ConfigHelper.sLogSize bytes are returned.
            if (size > ConfigHelper.sLogSize) {
                size = ConfigHelper.sLogSize;
            }

            long pos = 0;
            bos = new ByteArrayOutputStream();
            byte bufferInpt[] = new byte[1024];
            int bufferOut = bufferInpt.length;
            // Copies in 1024-byte chunks; the last chunk is trimmed to what is left. For size 2500
            // the chunks are 1024, 1024 and 452.
            while (pos < size) {
                bufferOut = bufferInpt.length;
                if ((pos + bufferInpt.length) > size) {
                    bufferOut = (int) (size - pos);
                }

                raf.seek(pos);
                raf.read(bufferInpt, 0, bufferOut);

                bos.write(bufferInpt, 0, bufferOut);

                pos += bufferInpt.length;
            }
            // Decoded with the platform default charset.
            return bos.toString();
        } catch (IOException e){
            e.printStackTrace();
            GalaLogUtils.e(TAG, e.getMessage());
            // On I/O failure the exception message is returned in place of the content.
            return e.getMessage();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {

                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {

                }
            }
        }

    }

    /** @return List<File> */
    public static List<File> getLogFiles(File logFolder) {
        File[] files = logFolder.listFiles();
        if (files == null) {
            // empty file list.
            return Collections.emptyList();
        }
        else {
            // change array into list(many operations is easy on list).
            return new ArrayList<File>(Arrays.asList(files));
        }
    }

    /**
     * get string with the given length which is cut from the file.
     * @param fileContent the content to cut
     * @param filesizeKB the size to keep, in KB
     * @return the tail of the content, or " " on null content or error
     */
    public static String getSizeString(String fileContent, long filesizeKB) {
        if (null != fileContent) {
            // Compares against the character count, not the encoded byte count: 2 KB keeps the
            // last 2048 characters.
            long filesizeByte = filesizeKB * 1024;
            try {
                if (fileContent.length() <= filesizeByte) {
                    return fileContent;
                } else {
                    // Keeps the tail, so the newest end of a log survives the cut.
                    return fileContent.substring((int)(fileContent.length() - filesizeByte), fileContent.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
                return " ";
            }
        } else {
            return " ";
        }
    }


    public static void writeCrashFileToOutputStream(File crashFile, OutputStream out) {

        // An empty or missing file writes only this line, without the Begin/End markers.
        if (crashFile == null || !crashFile.exists() || !crashFile.isFile() || crashFile.length() == 0) {
            try {
                out.write("crashFile is empty!\n".getBytes());
            } catch (IOException e) { }
            return;
        }

        RandomAccessFile raf = null;
        try {
            out.write(">>>>>>>>>>>>>>>>>>>>>>Crash File Info Begin>>>>>>>>>>>>>>>>>>>>>>>>\n".getBytes());
            raf = new RandomAccessFile(crashFile, "r");
            long size = -1;
            try {
                size = crashFile.length();
                // Same trailing-zero scan as getCrashFileData: for "ab\0\0" size becomes 2.
                for (long i = size - 1; i >= 0; i --) {
                    raf.seek(i);
                    int readByte = raf.readByte();
                    if (readByte == 0 && i > 0) {
                        continue;
                    }
                    size = i + 1;
                    break;
                }
            }
            catch (Throwable e) {
                size = crashFile.length();
            }

            if (size <= 0) {
                out.write("file is empty!".getBytes());
                return;
            }

            // Only the first ConfigHelper.sLogSize bytes are written.
            if (size > ConfigHelper.sLogSize) {
                size = ConfigHelper.sLogSize;
            }

            long pos = 0;
            byte bufferInpt[] = new byte[1024];
            int bufferOut = bufferInpt.length;
            while (pos < size) {
                bufferOut = bufferInpt.length;
                if ((pos + bufferInpt.length) > size) {
                    bufferOut = (int) (size - pos);
                }

                raf.seek(pos);
                raf.read(bufferInpt, 0, bufferOut);

                out.write(bufferInpt, 0, bufferOut);

                pos += bufferInpt.length;
            }
        } catch (IOException e){
            e.printStackTrace();
            GalaLogUtils.e(TAG, e.getMessage());
            try {
                out.write(e.getMessage().getBytes());
            } catch (IOException e1) {
            }
        } finally {
            try {
                // Written in finally, so the End marker follows the Begin marker even after an I/O
                // error or the "file is empty!" return.
                out.write("\n<<<<<<<<<<<<<<<<<<<<<<Crash File Info End<<<<<<<<<<<<<<<<<<<<<<\n".getBytes());
            } catch (IOException e) {
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                }
            }

        }
    }


    /**
     * Delete a file, or a directory with all its content.
     * @param file the file or directory to delete
     * @return boolean
     */
    public static synchronized boolean deleteFile(File file) {
        // Deletes children before the directory itself, since a non-empty directory cannot be
        // deleted. Synchronized on the class, so concurrent deletes through this method do not
        // overlap.
        if (file == null) { return false; }
        if (!file.exists()) { return false; }
        if (file.isFile()) { return file.delete(); }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
            // Results of the child and directory deletes are not checked. A directory always
            // yields true here, even if something stayed behind.
            file.delete();
        }
        return true;
    }

    /**
     * Read up to needSize bytes from the head or tail of the file.
     * @param file the file to read
     * @param needSize the number of bytes to read
     * @param fromStart true to read from the head, false to read from the tail
     * @return String
     */
    public static String getAssignFile(File file, int needSize, boolean fromStart) {
        if (file == null) {
            return "file is null";
        }
        long fileSize = file.length();
        if (fileSize == 0) {
            return "file is empty";
        }
        if (needSize <= 0) {
            return "needSize must >0";
        }
        FileChannel fc = null;
        RandomAccessFile ras = null;
        long startTime = SystemClock.elapsedRealtime(); // start time for the cost log
        try {
            int readBytes;// the total bytes which it will read in this time
            long position;// read file from the position
            GalaLogUtils.i(TAG, String.format("getAssignFile start fileName=%1$s,fileSize=%2$d,needSize=%3$d", file.getAbsolutePath(), file.length(), needSize));
            // A file no longer than needSize is read whole. Otherwise exactly needSize bytes are
            // read from the head or the tail. With fileSize 5000, needSize 1000 and fromStart
            // false, position is 4000.
            if (file.length() <= needSize) {
                readBytes = (int) file.length();
                position = 0;
            } else {
                readBytes = needSize;
                if (fromStart) {
                    position = 0;
                } else {
                    position = file.length() - needSize;
                }
            }
            ras = new RandomAccessFile(file, "r");
            fc = ras.getChannel();
            ByteBuffer buff = ByteBuffer.allocate(readBytes);
            if (fc != null) {
                fc.read(buff, position); // read the file with java.nio
                // A tail read can start inside a multi-byte UTF-8 sequence. This String
                // constructor replaces such bytes instead of throwing.
                return new String(buff.array(), Charset.forName("UTF-8")); // avoid  abnormal encoding.
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (fc != null) {
                    fc.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            try {
                if (ras != null) {
                    ras.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            GalaLogUtils.i(TAG, String.format("getAssignFile cost %s ms", (SystemClock.elapsedRealtime() - startTime)));
        }
        // Reached only after an I/O error, so an empty string means the read failed.
        return "";
    }

    /**
     * Get String from one assign file with the assign size and position.(position means read from the head or tail of the file)
     * @param mapLogFile
     * @param filesizebyte
     * @param frontorLast (frontorLast == 1) is tail ,(frontorLast == 0) is head.
     * @return String
     */
    public static String getAssignFile(File mapLogFile, long filesizebyte, int frontorLast) {
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        RandomAccessFile raf = null;
        StringBuilder stringBuilder = new StringBuilder();
        String result = " ";
        stringBuilder.append("");
        CharsetDecoder csd = Charset.forName("UTF-8").newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        CharBuffer cb = null;
        try {
            if (mapLogFile != null) {
                long sizeByte = mapLogFile.length();
                GalaLogUtils.i(TAG, "sizebyte.length = ", sizeByte);
                /** If file size <= filesizebyte, return from position(0). */
                if (sizeByte <= filesizebyte) {
                    String line;
                    inputStreamReader = new InputStreamReader(new FileInputStream(mapLogFile), "UTF-8");
                    bufferedReader = new BufferedReader(inputStreamReader);
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line).append("\n");
                    }
                    GalaLogUtils.i(TAG, "getAssignFile length = " + stringBuilder.toString().length());
                    result = stringBuilder.toString();
                    return result;
                } else {
                    /** If file size > filesizebyte, return assign part form head or tail.
                     * The method is about "java.nio.MappedByteBuffer" which will be more fast. */

                    /** 1 is read from tail of the file */
                    if (frontorLast == 1) {
                        GalaLogUtils.i(TAG, " frontorLast =  1  read  last");
                        long tmpstartByte = sizeByte - filesizebyte;
                        raf = new RandomAccessFile(mapLogFile, "rw");
                        MappedByteBuffer mapedBuffer = raf.getChannel()
                                .map(FileChannel.MapMode.READ_WRITE, tmpstartByte, filesizebyte);
                        // Closing the file does not invalidate the mapping; the buffer stays
                        // readable after this.
                        raf.close();
                        raf.getChannel().close();
                        // The decoder replaces malformed input, so a head or tail cut through a
                        // multi-byte character decodes with a replacement character.
                        cb = csd.decode(mapedBuffer);
                        String tmpStr = cb.toString();
                        // An empty decode leaves result as " ", so callers get a single space
                        // rather than "".
                        if (tmpStr != null && !tmpStr.equals("")) {
                            GalaLogUtils.i(TAG, " resultStr.length = " + tmpStr.length());
                            result = tmpStr;
                        } else {
                            GalaLogUtils.i(TAG, " resultStr is null ");
                        }
                        /** 0 is read from head of the file. **/
                    } else if (frontorLast == 0) {
                        GalaLogUtils.i(TAG, " frontorLast =  0  read  front");
                        raf = new RandomAccessFile(mapLogFile, "rw");
                        MappedByteBuffer mapedBuffer = raf.getChannel().map(FileChannel.MapMode.READ_WRITE, 0,
                                filesizebyte);
                        raf.close();
                        raf.getChannel().close();
                        cb = csd.decode(mapedBuffer);
                        String tmpStr = cb.toString();
                        if (tmpStr != null && !tmpStr.equals("")) {
                            GalaLogUtils.i(TAG, " resultStr.length = " + tmpStr.length());
                            result = tmpStr;
                        } else {
                            GalaLogUtils.i(TAG, " resultStr is null ");
                        }
                        GalaLogUtils.i(TAG, " resultStr = " + result);
                    } else {
                        /** frontorLast have no another valid value **/
                        return "EOF";
                    }
                    return result;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (raf != null) {
                    raf.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Also returned for a null file and after any exception.
        return "EOF";
    }

    /**
     * Write the file, or its head or tail part of filesizebyte bytes, to the output stream.
     * @param mapLogFile the file to write
     * @param filesizebyte the size limit in bytes
     * @param frontorLast (frontorLast == 1) is tail ,(frontorLast == 0) is head.
     * @param out the target stream
     */
    public static synchronized void writeFileToOutputStream(File mapLogFile, long filesizebyte, int frontorLast,
            OutputStream out) {
        FileInputStream inputStream = null;
        RandomAccessFile raf = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            if (mapLogFile != null) {
                long sizebyte = mapLogFile.length();
                GalaLogUtils.i(TAG, "sizebyte.length = " + sizebyte);
                /** If file size <= filesizebyte, read all and write to the outputstream. **/
                if (sizebyte <= filesizebyte) {
                    inputStream = new FileInputStream(mapLogFile);
                    // This path is still capped by writeInputStreamToOutputStream at about
                    // ConfigHelper.sLogSize plus one chunk. The stream is closed there.
                    writeInputStreamToOutputStream(inputStream, out);
                } else {
                    /** If file size > filesizebyte, read assign part form head or tail then write to outputstream. **/
                    /** 1 is read from tail of the file */
                    if (frontorLast == 1) {
                        GalaLogUtils.i(TAG, " frontorLast =  1  read  last");
                        // For a 10000-byte file and filesizebyte 4000, writing starts at byte
                        // 6000.
                        long startByte = sizebyte - filesizebyte;
                        raf = new RandomAccessFile(mapLogFile, "rw");
                        raf.seek(startByte);
                        writeRAFToOutputStream(raf, out);
                        /** 0 is read from head of the file */
                    } else if (frontorLast == 0) {
                        GalaLogUtils.i(TAG, " frontorLast =  0  read  front");
                        raf = new RandomAccessFile(mapLogFile, "rw");
                        try {
                            long remaining = filesizebyte;
                            // Each read is capped at the bytes still allowed, so up to filesizebyte
                            // bytes are sent. With filesizebyte 2500, the chunks are 1024, 1024
                            // and 452.
                            while ((remaining > 0)
                                    && ((len = raf.read(buffer, 0, (int) Math.min(buffer.length, remaining))) > 0)) {
                                GalaLogUtils.i(TAG, "raf.getFilePointer() = " + raf.getFilePointer());
                                GalaLogUtils.i(TAG, "filesizebyte = " + filesizebyte);
                                out.write(buffer, 0, len);
                                remaining -= len;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        /** frontorLast have no another valid value. **/
                        return;
                    }
                    // Both branches end here; the outer try only handles the exceptions.
                    return;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param in the source stream, closed afterwards
     * @param out the target stream
     * @return OutputStream
     */
    public static OutputStream writeInputStreamToOutputStream(InputStream in, OutputStream out) {
        int len;
        int total = 0;
        byte[] buffer = new byte[1024];
        try {
            // The first chunk is not added to total, and the -1 from the final read is. At most
            // ConfigHelper.sLogSize + 1024 bytes are written.
            len = in.read(buffer);
            while (len != -1) {
                out.write(buffer, 0, len);
                len = in.read(buffer);
                total += len;
                // stop once more than ConfigHelper.sLogSize bytes have been read
                if (total > ConfigHelper.sLogSize) {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    // Closes the input only; the output stays open for further writes.
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return out;
    }

    /**
     * @param outputStream the target stream
     */
    public static void writeLogFileToOutputStream(Context context, OutputStream outputStream, String mapLogFile) {

        GalaLogUtils.i(TAG, "writeLogFileToOutputStream ");
        writeStringToOutputStream("*************************Logcat Begin*************************\n", outputStream);

        File file = new File(mapLogFile);
        GalaLogUtils.i(TAG, "mMapLog file.path() = " + file.getAbsolutePath());

        boolean isUploadOnlyBuffer = ConfigHelper.sIsUploadBufferOnly;
        GalaLogUtils.i(TAG, "isUploadOnlyBuffer = " + isUploadOnlyBuffer);

        // A missing record file, or the buffer-only setting, falls back to a one-off logcat dump.
        if (false == file.exists() || isUploadOnlyBuffer == true) {/** Logcat record is only uploaded by buffer or the
                                                                      file is not exist, start the process. **/
            GalaLogUtils.i(TAG, isUploadOnlyBuffer ? " ConfigHelper.isUploadOnlyBuffer() is true"
                    : " mMapLog file is not exist");
            writeLogcatProcessToOutputStream(outputStream);
        } else {/** This is for the record file is exist and the recored is exist. Get the logcat from the file. **/
            if (file.length() > 0) {
                GalaLogUtils.i(TAG, "mMapLog file.length() = " + file.length());
                try {
                    // Sends the newest part of the record file: tail mode, capped at
                    // ConfigHelper.sLogSize.
                    writeFileToOutputStream(file, ConfigHelper.sLogSize, 1, outputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                /**
                 * The logcat reader is not running, dump the logcat directly as well.
                 */
                if (!LogRecordSetting.getInstance().getLogcatReaderExist(context)) {
                    GalaLogUtils.i(TAG, "writeLogcatProcessToOutputStream , beacuse  LogcatReader is not Exist ");
                    writeStringToOutputStream(
                            "writeLogcatProcessToOutputStream , beacuse  LogcatReader is not Exist \n", outputStream);
                    writeLogcatProcessToOutputStream(outputStream);
                }
            } else {
                GalaLogUtils.i(TAG, "writeLogcatProcessToOutputStream , beacuse mMapLog file.length() = "
                        + file.length());
                writeLogcatProcessToOutputStream(outputStream);
            }
        }
        writeStringToOutputStream("\n*************************Logcat End*************************\n\n", outputStream);
    }

    /**
     * @param out the target stream
     */
    public static void writeLogcatProcessToOutputStream(OutputStream out) {
        List<String> arg = RuntimeHelper.getLogcatArgs();
        // logcat -d dumps the current buffer and exits, so the call ends instead of following the
        // log.
        arg.add("-d");
        try {
            RuntimeHelper.execNormaInputStream(arg, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param raf the source file, read from its current position
     * @param out the target stream
     */
    public static void writeRAFToOutputStream(RandomAccessFile raf, OutputStream out) {
        int total = 0;
        int len;
        byte[] buffer = new byte[1024];
        try {
            len = raf.read(buffer);
            // Same counting as writeInputStreamToOutputStream: at most ConfigHelper.sLogSize +
            // 1024 bytes past the current position. The caller owns raf and closes it.
            while (len != -1) {
                out.write(buffer, 0, len);
                len = raf.read(buffer);
                total += len;
                // stop once more than ConfigHelper.sLogSize bytes have been read
                if (total > ConfigHelper.sLogSize) {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param outStr the string to write
     * @param out the target stream
     * @return OutputStream
     */
    public static OutputStream writeStringToOutputStream(String outStr, OutputStream out) {
        try {
            // keep only the last ConfigHelper.sLogSize characters
            out.write(
                    (outStr.length() > ConfigHelper.sLogSize ? outStr.substring(outStr.length()
                            - ConfigHelper.sLogSize) : outStr).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * @param context
     * @param out the target stream
     * @return the length of the trace string
     */
    public static long writeTraceFileToOutputStream(Context context, OutputStream out) {
        writeStringToOutputStream("*************************Trace Begin*************************\n", out);
        String trace = TraceHelper.getTraceString();// Read the trace file record log of tracing
        writeStringToOutputStream(trace, out);
        writeStringToOutputStream("\n*************************Trace End*************************\n", out);
        // Returns the character count of the trace alone. The markers, and any cut made by
        // writeStringToOutputStream, are not reflected.
        return trace.length();
    }

}
