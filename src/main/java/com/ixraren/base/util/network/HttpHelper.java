/*
 * Downloads a URL into a local file, either on the caller's thread or posted to WorkThread's
 * handler. download streams the body into a temporary file next to the target and replaces the
 * target only after the copy has finished. downloadAsync wraps that call and hands the boolean
 * result to a listener.
 */
package com.ixraren.base.util.network;

import com.ixraren.base.debug.Log;
import com.ixraren.base.util.thread.WorkThread;

import net.calnovan.CloseUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class HttpHelper {
	private static final String TAG = "HttpHelper";
	
	public interface OnDownloadListener {
		public void onDownload(boolean succ);
	}
	
	/**
	 * Returns true only when the final rename succeeds. Any exception is logged and gives false,
	 * and the finally block then deletes the temporary file.
	 */
	public static boolean download(String url, File file) {
		boolean succ = false;
		InputStream input = null;
		OutputStream output = null;
		File tmp = null;
		try {
			URL aURL = new URL(url);
			input = new BufferedInputStream(aURL.openStream(), 8192);
			tmp = File.createTempFile("xxx", "yyy", file.getParentFile());
			output = new FileOutputStream(tmp);

			byte data[] = new byte[2048];
			int count;
			while ((count = input.read(data)) >= 0) {
				output.write(data, 0, count);
			}
			
			output.close();
			input.close();
			
			//delete old file
			file.delete();
			succ = tmp.renameTo(file);
		} catch (Exception e) {
        	Log.w(TAG, "download", e);
		} finally {
			CloseUtils.closeQuietly(output);
			CloseUtils.closeQuietly(input);
			if (!succ && tmp != null) {
				tmp.delete();
			}
		}
		
		return succ;
	}

	public static void downloadAsync(final String url, final File file, final OnDownloadListener listener) {
		WorkThread.getHandler().post(new Runnable() {
			@Override
			public void run() {
                // The listener runs on the handler's thread, not on the caller's.
                boolean succ = download(url, file);
                if (listener != null) {
                    listener.onDownload(succ);
                }
			}
		});
	}
}
