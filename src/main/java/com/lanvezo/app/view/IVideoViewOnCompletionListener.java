package com.lanvezo.app.view;

public interface IVideoViewOnCompletionListener {
	void onCompletion();
}
