package com.lanvezo.app.adsdk.model;

/**
 * Stand-in for the BesTV ad SDK's AdSlot (outside code): the ad slots of a response, by their names.
 */
public enum AdSlot {
	FS("FS"), PRVD("PRVD"), ITST("ITST");

	private final String name;

	AdSlot(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
