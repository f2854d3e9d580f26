/*
 * Checked exception that holds a message. printStackTrace sends that message to HttpLog.Err
 * instead of printing a trace.
 */
package com.dalsaria.www.httpapi.exception;

import com.dalsaria.www.httpapi.http.HttpLog;

public class DataIsNullException extends Exception{

	private static final long serialVersionUID = 1L;
	
	private String logmsg;

	public DataIsNullException(String msg) {
		logmsg = msg;
	}
	
	@Override
	public void printStackTrace() {
		HttpLog.Err(logmsg);
	}

}
