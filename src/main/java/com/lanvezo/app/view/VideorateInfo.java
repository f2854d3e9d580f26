package com.lanvezo.app.view;

/** One of the rates a video is offered at: its index in the URL list, bitrate and name. */
public class VideorateInfo {
	public int index;
	public int bitrate;
	public String name;
}
