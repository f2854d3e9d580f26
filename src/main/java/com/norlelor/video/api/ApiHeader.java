/*
 * Collects request headers as "key:value" strings in a list, which is either a new linked list or
 * one the caller supplies.
 */
package com.norlelor.video.api;

import java.util.LinkedList;
import java.util.List;

public class ApiHeader implements IApiHeader
{
    public List<String> header = null;

    public ApiHeader()
    {
        header = new LinkedList();
    }

    public ApiHeader( List<String> header )
    {
        this.header = header;
    }

    @Override
    public List<String> getHeader()
    {
        return header;
    }

    @Override
    public void setHeader( String key, String header )
    {
        // If the constructor was given a null list, this call does nothing.
        if ( this.header != null )
            this.header.add( key + ":" + header );
    }

}
