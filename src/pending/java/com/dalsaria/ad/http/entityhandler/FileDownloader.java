/*
 * Streams an HTTP entity's body into a file in 1 KB chunks, either overwriting it or appending to
 * the bytes already there, and reports progress after each chunk. Another thread can call stop to
 * end the copy between reads. If that leaves the body incomplete, download throws.
 */
package com.dalsaria.ad.http.entityhandler;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public final class FileDownloader {

	/**
	 * volatile so that a stop from another thread is seen by the copy loop.
	 */
	private volatile boolean stopped = false;
	
	public final Object download(HttpEntity entity,
			final ProgressListener listener, String filePath, boolean append) throws IOException {
		File result = null;
		// An empty or blank path skips everything and returns null; otherwise the file is created
		// if it is missing.
		if (!TextUtils.isEmpty(filePath) && (filePath.trim().length() != 0)) {
			result = new File(filePath);
			if(!result.exists()) {
				result.createNewFile();
			}
			if (!stopped) {
				long offset = 0;
				FileOutputStream fileOutputStream = null;
				// when appending, continue counting from the bytes already on disk
				if(append) {
					offset = result.length();
					fileOutputStream = new FileOutputStream(filePath, true);
				} else {
					fileOutputStream = new FileOutputStream(filePath);
				}
				InputStream inputStream = null;
				try {
				if (!stopped) {
					inputStream = entity.getContent();
					// When appending, the total includes the bytes on disk: 300 existing plus a
					// 700-byte body gives 1000, so progress runs from 300 to 1000.
					long totalSize = entity.getContentLength() + offset;
					// A negative (unknown) or zero content length makes the total no greater than
					// offset, so nothing is copied and the file is returned.
					if (offset < totalSize) {
						if (!stopped) {
							byte buffer[] = new byte[1024];
							int bytesRead = 0;
							while ((!stopped) && (offset < totalSize)) {
								bytesRead = inputStream.read(buffer, 0, 1024);
								// Ends early if the stream runs out before the expected length.
								if (bytesRead <= 0) {
									break;
								}
								fileOutputStream.write(buffer, 0, bytesRead);
								offset += bytesRead;
								listener.onProgress(totalSize, offset, false);
							}
							listener.onProgress(totalSize, offset, true);
							// Only a stop that cut the copy short is an error; a stop after all
							// bytes arrived still returns the file.
							if ((stopped) && (offset < totalSize)) {
								throw new IOException("user stop download thread");
							}
						}
					}
				}
				} finally {
					// The nested finally closes the output file even if closing the input throws.
					try {
						if (inputStream != null) {
							inputStream.close();
						}
					} finally {
						fileOutputStream.close();
					}
				}
			}
		}
		return result;
	}

	public final boolean isStopped() {
		return stopped;
	}

	/**
	 * Sets the flag that is checked before opening the stream and before each read. Nothing clears
	 * it, so the instance stays stopped.
	 */
	public final void stop(boolean hasTempFile) {
		stopped = true;
	}
}
