/*
 * Maps each animation choice to its animated view property name.
 */
package com.tv.wellavex.activity;

enum AnimProperty {
	
	ALPHA("alpha"),
	
	TRANS_X("translationX");
	
	public String value;
	
	private AnimProperty(String value) {
		this.value = value;
	}

}
