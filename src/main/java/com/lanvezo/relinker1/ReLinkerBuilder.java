package com.lanvezo.relinker1;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinkerInstance;

/**
 * The options of one library load (logger, force, recursive), handed to the served ReLinker. A
 * load without a listener that fails is logged and not thrown: the SDK's native libraries
 * (blcodec, opqplayer) don't ship, and their players are Java stand-ins.
 */
public class ReLinkerBuilder extends ReLinkerInstance {

	public ReLinkerBuilder log(final ReLinker.Logger logger) {
		super.log(new com.getkeepsafe.relinker.ReLinker.Logger() {
			@Override
			public void log(String message) {
				logger.log(message);
			}
		});
		return this;
	}

	@Override
	public ReLinkerBuilder force() {
		super.force();
		return this;
	}

	@Override
	public ReLinkerBuilder recursively() {
		super.recursively();
		return this;
	}

	public void loadLibrary(Context context, String libName, String libVersion, final ReLinker.Listener listener) {
		if (listener == null) {
			try {
				super.loadLibrary(context, libName, libVersion, null);
			} catch (Throwable error) {
				log("could not load " + libName + ": " + error);
			}
			return;
		}
		super.loadLibrary(context, libName, libVersion, new com.getkeepsafe.relinker.ReLinker.LoadListener() {
			@Override
			public void success() {
				listener.onSuccess();
			}

			@Override
			public void failure(Throwable error) {
				listener.onFailure(error);
			}
		});
	}
}
