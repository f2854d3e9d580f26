/*
 * Checked throwable pairing a provider type string with the wrapped failure; since it extends
 * Throwable directly, catch (Exception) blocks do not catch it.
 */
package com.norlelor.sdk.plugin;

public class LoadProviderException extends Throwable{

	public static final long serialVersionUID = 4326863282812033176L;
    public String mType;
    public Throwable mThrowable;
    
    public LoadProviderException(String type, Throwable tro) {
        this.mType = type;
        this.mThrowable = tro;
    }

    public Throwable getThrowable() {
        return this.mThrowable;
    }

    public String getType() {
        return this.mType;
    }

    public String toString() {
    	StringBuilder sb = new StringBuilder();
        sb.append("LoadProviderException(").append("type=").append(this.mType).append(", throwable=");
        // A null cause renders as an empty value, ending the text with "throwable=)".
        sb.append(this.mThrowable != null ? this.mThrowable.toString() : "").append(")");
        // Each toString call also prints the wrapped failure's stack trace to standard error.
        if (this.mThrowable != null)
            this.mThrowable.printStackTrace();
        return sb.toString();
    }
}
