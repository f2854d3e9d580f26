/*
 * Callback that delivers a single integer version code to its implementer.
 */
package com.tv.wellavex.model;

public interface VersionCodeListener
{
	void onVersionCode(int versionCcode);
}
