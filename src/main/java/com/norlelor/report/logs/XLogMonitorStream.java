/*
 * Holds the raw address of a native monitor buffer and passes it to the matching private native
 * method on each call: size query, repositioning to the head, reads into a caller buffer, and
 * release.
 */
package com.norlelor.report.logs;

public final class XLogMonitorStream
{
    public final long address;

    public XLogMonitorStream(long address)
    {
        this.address = address;
    }

    private native int monitorGetSize(long address);
    private native void monitorPosHead(long address);
    private native int monitorRead(long address, byte[] buf);
    private native int monitorRelease(long address);


    public final int getSize()
    {
        return this.monitorGetSize(address);
    }

    public final void posHead()
    {
        this.monitorPosHead(address);
    }

    public final int read(byte[] buf){
        return this.monitorRead(address, buf);
    }

    public final void release(){
        this.monitorRelease(address);
    }
}
