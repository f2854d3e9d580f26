/*
 * Provides shared helpers for building a feedback log upload and leaves the network operations to
 * subclasses. The helpers find entries named with 14 digits, flatten a directory tree into a list,
 * and add zip entries to a caller's ZipOutputStream: XLog-decoded files, raw files and the
 * TraceHelper trace. Each writer starts a new entry and leaves it open, so the next putNextEntry
 * or the caller's close finishes it.
 */
package com.norlelor.report.sdk.core.upload.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.norlelor.report.logs.XLog;
import com.norlelor.report.sdk.core.upload.ResponseEntity;
import com.norlelor.report.sdk.core.upload.config.UploadExtraInfo;
import com.norlelor.report.sdk.core.upload.config.UploadOption;
import com.norlelor.report.sdk.helper.TraceHelper;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.report.sdk.network.HttpResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public abstract class NewFeedbackNetProxy
{
  /**
   * Set during base-class construction, before any subclass field initializer runs, so getTAG must
   * not depend on subclass fields.
   */
  public final String TAG = getTAG();

  /**
   * Returns the entries of path named with exactly 14 digits, such as 12345678901234; gives null
   * for an empty path, a missing or non-directory path, or no matches, never an empty array.
   */
  public final File[] getMultiDiskFile(String path)
  {
    if (TextUtils.isEmpty(path))
      return null;
    File directory = new File(path);
    if ((directory.exists()) && (directory.isDirectory()))
    {
      // Only entries named with 14 digits
      File[] files = directory.listFiles(new FilenameFilter()
      {

        public boolean accept(File dir, String name)
        {
          return name.matches("\\d{14}");
        }
      });
      if ((files != null) && (files.length != 0))
        return files;
    }
    return null;
  }

  /**
   * Adds every regular file under file to list depth-first in listFiles order; list must not be
   * null, and a missing file adds nothing.
   */
  public final void orgFileList(List<File> list, File file)
  {
    if (file == null)
      return;
    if (!(file.exists()))
      return;
    if (file.isFile())
    {
      list.add(file);
      return;
    }
    if (file.isDirectory())
    {
      File[] children = file.listFiles();
      if (children != null)
      {
        for (File child : children)
          orgFileList(list, child);
      }
    }
  }

  /**
   * The entry holds the XLog info text followed by the contents that XLog.readXlogFile streams
   * through readData; a nonzero return is only logged, leaving whatever was written in the entry.
   */
  public final void writeDiskFileToFile(final ZipOutputStream zipOutputStream, File file)
    throws IOException
  {
    if ((file == null) || (!(file.exists())))
      return;
    ZipEntry zipEntry = new ZipEntry(file.getName());
    zipOutputStream.putNextEntry(zipEntry);
    byte[] buffer = new byte[128];
    byte[] info = XLog.getXLoginfo().getBytes();
    zipOutputStream.write(info);
    int error = XLog.readXlogFile(file.getAbsolutePath(), buffer, new XLog.DataStream()
    {

      public void readData(byte[] data, int length)
        throws Exception
      {
        zipOutputStream.write(data, 0, length);
      }
    });
    if (error != 0)
       GalaLogUtils.e(TAG, "readXlogFile=", file.getAbsolutePath(), ",error =", Integer.valueOf(error));
  }

  /**
   * Entries are named by base name only, so two files with the same name from different
   * directories make putNextEntry throw ZipException.
   */
  public final void writeNormalFileToZipFile(ZipOutputStream zipOutputStream, File file)
    throws IOException
  {
    if ((file == null) || (!(file.exists())))
      return;
    ZipEntry zipEntry = new ZipEntry(file.getName());
    zipOutputStream.putNextEntry(zipEntry);
    byte[] buffer = new byte[128];
    FileInputStream fileInputStream = null;
    try
    {
      fileInputStream = new FileInputStream(file);
      int read;
      while ((read = fileInputStream.read(buffer)) != -1)
        zipOutputStream.write(buffer, 0, read);
    }
    finally
    {
      if (fileInputStream != null)
      {
        try
        {
          fileInputStream.close();
        }
        catch (Exception ignored)
        {
        }
      }
    }
  }

  public final void writeTraceToFile(ZipOutputStream zipOutputStream)
    throws IOException
  {
    String trace = TraceHelper.getTraceString();
    if (TextUtils.isEmpty(trace))
      return;
    // Writes the trace in the platform default charset; an empty trace adds no entry at all.
    ZipEntry zipEntry = new ZipEntry("trace");
    zipOutputStream.putNextEntry(zipEntry);
    zipOutputStream.write(trace.getBytes());
  }

  public abstract String getTAG();

  public abstract String requestByGet(String url);

  public abstract String sendForm(String url, Map<String, String> params);

  public abstract HttpResult uploadMultiDiskFile(String url, ResponseEntity responseEntity, UploadExtraInfo extraInfo, UploadOption option);

  public abstract HttpResult uploadNormalFeedbackLogFile(String url, UploadExtraInfo extraInfo, UploadOption option, String data);

  public abstract HttpResult uploadNormalFeedbackLogFileOld(Context context, String url, String key, UploadExtraInfo extraInfo, UploadOption option, String data);

  public abstract HttpResult uploadErrorFile(String url, NewFeedbackEntry entry);
}
