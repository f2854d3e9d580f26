package com.lanvezo.app.adsdk.model;

import java.util.List;

/**
 * Stand-in for the BesTV ad SDK's TrackingEvent (outside code): the tracking addresses of one event type (et) of an ad.
 */
public class TrackingEvent {
	private String eventType;
	private List<String> urls;

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public List<String> getUrls() {
		return urls;
	}

	public void setUrls(List<String> urls) {
		this.urls = urls;
	}
}
