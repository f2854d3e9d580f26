package com.lanvezo.app.view;

public interface IVideoViewOnInfoListener {
	boolean onInfo(int what, int extra);
}
