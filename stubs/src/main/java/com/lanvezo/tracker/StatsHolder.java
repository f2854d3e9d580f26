package com.lanvezo.tracker;

/**
 * Stand-in for the BesTV tracker SDK's StatsHolder (outside code): where the tracker config is read from, and the app signature Entry computes.
 */
public class StatsHolder {
	public static String configPathPrefix = "";
	public static String signature = "";
	public static String shortSignature = "";
}
