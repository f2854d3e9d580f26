package app.download.util;

import com.wellavex.provider.dal.db.model.FitDownloadEntry;
import com.wellavex.provider.dal.net.download.core.FitDownloadReportMessage;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.dao.api.FitDownloadDao;
import app.device.util.DigestUtils;

/**
 * The fitness downloads' small helpers: reusing a file already downloaded, encoding a URL,
 * opening a file to other apps and the report a download sends.
 */
public final class DownloadUtils {

    /**
     * Whether the entry's file is already complete on disk, from an earlier download recorded in
     * the database or as the video file named after the URL; the entry then takes that file and
     * is saved as done (state 4).
     */
    public static boolean tryReuseDownload(FitDownloadDao database, FitDownloadEntry entry, String planDir,
                                           String cacheDir, String videoDir) {
        try {
            FitDownloadEntry stored = database.findByUrl(entry.getUrl());
            if (stored != null && stored.getState() == 4 && stored.getDownloadPath() != null
                    && new File(stored.getDownloadPath()).exists()) {
                entry.setTempPath(stored.getTempPath());
                entry.setDownloadPath(stored.getDownloadPath());
            } else {
                File video = new File(videoDir, DigestUtils.md5Hex(entry.getUrl()));
                if (entry.isZip() || !video.exists()) {
                    return false;
                }
                entry.setTempPath(videoDir + File.separator);
                entry.setDownloadPath(video.getPath());
            }
            entry.setPercent(100);
            entry.setState(4);
            database.save(entry);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The URL with spaces and non-ASCII characters percent-encoded (UTF-8). */
    public static String encodeUrl(String url) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == ' ') {
                out.append("%20");
            } else if (c > 0x7f) {
                try {
                    out.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    out.append(c);
                }
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** Lets other apps (the players) read the file; only this app may write it. */
    public static void makeWorldWritable(String path) {
        File file = new File(path);
        file.setReadable(true, false);
        file.setWritable(true, true);
    }

    /** The report of a download's step: its URL, plan, sizes, path and message. */
    public static FitDownloadReportMessage buildReportMessage(String message, FitDownloadEntry entry) {
        FitDownloadReportMessage report = new FitDownloadReportMessage();
        report.setErrorMessage(message);
        report.setDownloadUrl(entry.getUrl());
        report.setPlanId(entry.getPlanId());
        report.setTotalLength(entry.getTotalLength());
        report.setDownloadCount(entry.getTryTimes());
        report.setDownloadPath(entry.getDownloadPath());
        return report;
    }
}
