/*
 * An IOException that wraps another exception together with a content string, which getContent
 * returns.
 */
package com.ixraren.base.util.network;

import java.io.IOException;

public class UrlSerializeException extends IOException {
	private static final long serialVersionUID = -2918733824689444398L;
	private String mContent;
	
	UrlSerializeException(String content, Exception e) {
		super(e);
		mContent = content;
	}
	
	public String getContent() {
		return mContent;
	}
}
