package app.download.util;

import android.net.Uri;

import com.wellavex.provider.dal.db.model.FitDownloadEntry;
import com.wellavex.provider.dal.net.download.core.FitDownloadReportMessage;

import java.io.File;

import app.dao.api.FitDownloadDao;
import app.device.util.DigestUtils;

/**
 * Helpers of the fitness course download: reuse of a file already downloaded, the request URL, file
 * access and the report message.
 */
public class DownloadUtils {

    /**
     * A course already downloaded is not fetched again: a plan's unpacked folder in planDir, or a
     * video in videoDir (named by the URL's MD5, as DownloadWorker names it) whose MD5 matches. The
     * entry is then stored as complete (state 4) and true returned. cacheDir holds partial files
     * only, so nothing there is reused.
     */
    public static boolean tryReuseDownload(FitDownloadDao database, FitDownloadEntry entry, String planDir, String cacheDir, String videoDir) {
        File done;
        if (entry.isZip()) {
            done = new File(planDir, String.valueOf(entry.getPlanId()));
            if (!done.isDirectory()) {
                return false;
            }
            entry.setTempPath(planDir + File.separator);
            entry.setDownloadPath(planDir + File.separator);
        } else {
            done = new File(videoDir, DigestUtils.md5Hex(entry.getUrl()));
            if (!done.isFile() || entry.getMd5() == null || !entry.getMd5().equals(DigestUtils.fileMd5(done))) {
                return false;
            }
            entry.setTempPath(videoDir + File.separator);
            entry.setDownloadPath(done.getPath());
        }
        entry.setState(4);
        entry.setPercent(100);
        try {
            database.save(entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Encodes what a URL may not hold as is (spaces, Chinese names), keeping its structure.
     */
    public static String encodeUrl(String url) {
        return Uri.encode(url, ":/?&=#%@+,;~!$*'()[]");
    }

    /**
     * Lets the other apps that play or install the file read and write it.
     */
    public static void makeWorldWritable(String path) {
        File file = new File(path);
        file.setReadable(true, false);
        file.setWritable(true, false);
    }

    public static FitDownloadReportMessage buildReportMessage(String msg, FitDownloadEntry entry) {
        FitDownloadReportMessage message = new FitDownloadReportMessage();
        int tries = entry.getTryTimes();
        message.setDownloadUrl(tries == 3 ? entry.getUrl3() : tries == 2 ? entry.getUrl2() : entry.getUrl());
        message.setErrorMessage(msg);
        message.setDownloadCount(tries);
        message.setTotalLength(entry.getTotalLength());
        message.setDownloadPath(entry.getDownloadPath());
        message.setPlanId(entry.getPlanId());
        return message;
    }
}
