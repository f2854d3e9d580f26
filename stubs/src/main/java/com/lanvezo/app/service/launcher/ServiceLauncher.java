package com.lanvezo.app.service.launcher;

import android.content.Context;

/**
 * Stand-in for the BesTV player SDK's ServiceLauncher (outside code): starts the SDK's service for the service flavour; this app is not that flavour and declares no such service, so nothing is started.
 */
public class ServiceLauncher {
	private final Context context;

	public ServiceLauncher(Context context) {
		this.context = context;
	}

	public void launch() {
	}
}
