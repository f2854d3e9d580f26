/*
 * Checked exception for a playback answer that is not valid, which ApiError.getExceptionCode maps
 * to 2000. Unlike the unchecked PlayParameterErrorException, callers must declare or catch it.
 */
package com.ixraren.ottplayer.player.exception;

public class PlayXmlInvalidException extends Exception {

	public PlayXmlInvalidException() {
		super();
	}

	public PlayXmlInvalidException(String sth) {
		super(sth);
	}

	/** The play answer's error code and message. */
	public PlayXmlInvalidException(String code, String message) {
		// Only the message reaches Exception; this class keeps no field for the code argument.
		super(message);
	}

	public PlayXmlInvalidException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public PlayXmlInvalidException(Throwable throwable) {
		super(throwable);
	}

	public PlayXmlInvalidException(String detailMessage, Throwable throwable, boolean enableSuppression,
			boolean writableStackTrace) {
		super(detailMessage, throwable, enableSuppression, writableStackTrace);
	}
}
