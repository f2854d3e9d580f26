package com.lanvezo.app.adsdk.model;

import java.util.List;

/**
 * Stand-in for the BesTV ad SDK's AdResponse (outside code): one ad answer: slot, addresses, materials, tracking events and when it came.
 */
public class AdResponse {
	private AdSlot slot;
	private String contentUrl;
	private String clickUrl;
	private List<AdMaterial> materials;
	private List<TrackingEvent> trackingEvents;
	private long timestamp;

	public AdSlot getSlot() {
		return slot;
	}

	public void setSlot(AdSlot slot) {
		this.slot = slot;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public List<AdMaterial> getMaterials() {
		return materials;
	}

	public void setMaterials(List<AdMaterial> materials) {
		this.materials = materials;
	}

	public List<TrackingEvent> getTrackingEvents() {
		return trackingEvents;
	}

	public void setTrackingEvents(List<TrackingEvent> trackingEvents) {
		this.trackingEvents = trackingEvents;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
