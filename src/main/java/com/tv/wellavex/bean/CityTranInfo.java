/*
 * Wraps an address component that carries a single adcode string, with plain accessors on both
 * levels.
 */
package com.tv.wellavex.bean;

public class CityTranInfo implements BaseBean {

	public CityAdress addressComponent;

	public CityAdress getAddressComponent() {
		return addressComponent;
	}

	public void setAddressComponent(CityAdress addressComponent) {
		this.addressComponent = addressComponent;
	}

	/**
	 * Nested bean holding only the adcode.
	 */
	public static class CityAdress implements BaseBean {
		public String adcode;

		public String getAdcode() {
			return adcode;
		}

		public void setAdcode(String adcode) {
			this.adcode = adcode;
		}
	}
}
