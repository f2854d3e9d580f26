package com.lanvezo.app.keep;

/**
 * Stand-in for the BesTV ad SDK's KeepHelper (outside code): a keep-alive thread pool of the SDK; MplusAdHelper starts it only when the clock reads before 1970 plus 0.1 s, so it never runs.
 */
public class KeepHelper {
	private static int size;

	public static void init(int threads) {
		size = threads;
	}

	public static void run() {
	}
}
