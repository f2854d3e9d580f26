/*
 * Reads an HTTP entity's body fully into memory in 1 KB chunks and decodes it with the given
 * charset. Progress is reported after each chunk and once more on completion.
 */
package com.dalsaria.ad.http.entityhandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public final class EntityStringReader {
	public static Object readToString(HttpEntity entity, ProgressListener listener, String charset) throws IOException {
		// A null entity yields null and the listener is never called.
		if(entity==null)
			return null;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		
		// HttpEntity reports a negative length when it is unknown; the value goes to the listener
		// unchanged.
		long totalLength = entity.getContentLength();
		long currentLength = 0;
		InputStream input = entity.getContent();
		
		int len;
		while ((len = input.read(buffer)) != -1) {
			output.write(buffer, 0, len);
			currentLength += len;
			if (listener != null) {
				listener.onProgress(totalLength, currentLength, false);
			}
		}
		if (listener != null) {
			listener.onProgress(totalLength, currentLength, true);
		}

		byte[] result = output.toByteArray();
		output.close();
		input.close();

		return new String(result, charset);
	}
}
