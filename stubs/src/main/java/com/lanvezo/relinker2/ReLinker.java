package com.lanvezo.relinker2;

import android.content.Context;

/**
 * Stand-in for the tracker SDK's second ReLinker copy (outside code): hands the load to the
 * project's relinker1 copy (which hands it to the served ReLinker).
 */
public class ReLinker {
	public static void loadLibrary(Context context, String libName) {
		com.lanvezo.relinker1.ReLinker.loadLibrary(context, libName);
	}
}
