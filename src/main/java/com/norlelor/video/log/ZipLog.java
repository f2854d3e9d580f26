/*
 * Declares four native methods with no Java bodies; their behavior comes from native code bound
 * when called.
 */
package com.norlelor.video.log;

public class ZipLog {

    public native void posHead();

    public native int getSize();

    public native byte read();

    public native void reset();

}
