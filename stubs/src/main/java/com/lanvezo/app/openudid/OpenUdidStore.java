package com.lanvezo.app.openudid;

/**
 * Stand-in for the BesTV player SDK's OpenUdidStore (outside code): the stored open device id (none until one is synced).
 */
public class OpenUdidStore {
	public static String value = "";
}
