/*
 * Unchecked exception for invalid playback parameters. Its constructors only pass message and
 * cause to RuntimeException, and ApiError.getExceptionCode maps it to 1000.
 */
package com.ixraren.ottplayer.player.exception;

/**
 * 播放参数错误异常
 */
public class PlayParameterErrorException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public PlayParameterErrorException() {
		super();
	}

	public PlayParameterErrorException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public PlayParameterErrorException(String detailMessage) {
		super(detailMessage);
	}

	public PlayParameterErrorException(Throwable throwable) {
		super(throwable);
	}
}
