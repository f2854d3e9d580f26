package com.lanvezo.app.view;

public interface IVideoSurfaceListener {
	void surfaceCreated();

	void surfaceDestroy();
}
