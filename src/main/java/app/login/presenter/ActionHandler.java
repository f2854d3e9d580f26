package app.login.presenter;

// Stub: both methods always throw a NullPointerException.
public class ActionHandler {
	public void onExit() {
		throw null;
	}

	/**
	 * WeChatLoginDialog.loadImage passes localPath as just the file name, which is the part of url
	 * after its last slash.
	 */
	public void downloadFile(String localPath, String url) {
		throw null;
	}
}
