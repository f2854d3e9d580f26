package com.lanvezo.app.adsdk.model;

/**
 * Stand-in for the BesTV ad SDK's MediaFormat (outside code): the file formats of an ad material, with their numbers.
 */
public enum MediaFormat {
	JPG(1), PNG(2), GIF(3), MP4(4);

	private final int value;

	MediaFormat(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
