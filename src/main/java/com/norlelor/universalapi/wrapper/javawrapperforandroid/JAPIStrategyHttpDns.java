package com.norlelor.universalapi.wrapper.javawrapperforandroid;

import java.util.Vector;

/**
 * Data class of the universal network API wrapper; the native library (universal_api) that reads
 * it can't be had, so calls that reach it fail and the SDK's plain-Java paths answer.
 */
public class JAPIStrategyHttpDns extends JAPIStrategy {
	public final Vector<String> hosts;

	public JAPIStrategyHttpDns(Vector<String> hosts) {
		this.hosts = hosts;
	}
}
