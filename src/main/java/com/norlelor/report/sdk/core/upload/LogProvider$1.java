/*
 * Adapts an XLog data stream to an output stream: each chunk passed to readData is written to the
 * captured stream.
 */
package com.norlelor.report.sdk.core.upload;

import com.norlelor.report.logs.XLog;

import java.io.IOException;
import java.io.OutputStream;

public final class LogProvider$1 implements XLog.DataStream {
	public final OutputStream val$finalOutputStream;

	public LogProvider$1(OutputStream paramOutputStream) {
		val$finalOutputStream = paramOutputStream;
	}

	@Override
	public void readData(byte[] paramArrayOfByte, int paramInt) {
		try {
			// Only the first paramInt bytes of the buffer are written; a paramInt past the
			// buffer's length makes write throw an unchecked exception.
			val$finalOutputStream.write(paramArrayOfByte, 0, paramInt);
			return;
		} catch (IOException localIOException) {
			// An IOException is printed and swallowed, so the caller never learns that the write
			// failed.
			localIOException.printStackTrace();
		}
	}
}
