package com.lanvezo.app.util;

/**
 * Stand-in for the BesTV player SDK's ProxySettings (outside code): whether plays go through the local proxy; off (no proxy runs here).
 */
public class ProxySettings {
	public static boolean enabled = false;
}
