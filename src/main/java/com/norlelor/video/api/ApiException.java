/*
 * Carries the details of a failed API call (error codes, HTTP status, URL, exception class name,
 * API name, parse time and request timings) beside the standard exception message. The
 * constructors fill in more of the code, HTTP code, URL and class name in turn, and the other
 * fields are set afterwards through setters.
 */
package com.norlelor.video.api;

import java.util.ArrayList;
import java.util.List;

public class ApiException extends Exception
{
    public static final long serialVersionUID = 0x1L;
    public String apiName = "";
    public String code = "";
    public String code2 = "";
    /**
     * This is separate from the Throwable message. Constructors pass their text to super, so this
     * field stays empty until setDetailMessage is called, and the constructor text is read with
     * getMessage.
     */
    public String detailMessage = "";
    public String exceptionClassName = "";
    public String httpCode = "";
    public int parseTime = 0;
    /**
     * Stays null until setRequestTimes receives a non-empty list.
     */
    public List<Integer> requestTimes;
    public String url = "";

    public ApiException( String detailMessage )
    {
        super( detailMessage );
    }

    public ApiException( String detailMessage, String code )
    {
        super( detailMessage );
        this.code = code;
    }

    public ApiException( String detailMessage, String code, String httpCode, String url )
    {
        super( detailMessage );
        this.code = code;
        this.httpCode = httpCode;
        this.url = url;
    }

    public ApiException( String detailMessage, String code, String httpCode, String url, String exceptionClassName )
    {
        super( detailMessage );
        this.code = code;
        this.httpCode = httpCode;
        this.url = url;
        this.exceptionClassName = exceptionClassName;
    }

    public String getApiName()
    {
        return apiName;
    }

    public String getCode()
    {
        return code;
    }

    public String getCode2()
    {
        return code2;
    }

    public String getDetailMessage()
    {
        return detailMessage;
    }

    public String getExceptionClassName()
    {
        return exceptionClassName;
    }

    public String getHttpCode()
    {
        return httpCode;
    }

    public int getParseTime()
    {
        return parseTime;
    }

    public List<Integer> getRequestTimes()
    {
        return requestTimes;
    }

    public String getUrl()
    {
        return url;
    }

    public void setApiName( String name )
    {
        apiName = name;
    }

    public void setCode2( String code )
    {
        code2 = code;
    }

    public void setDetailMessage( String msg )
    {
        detailMessage = msg;
    }

    public void setParseTime( int time )
    {
        parseTime = time;
    }

    /**
     * Stores a new copy, so later changes to the caller's list don't show here. A null or empty
     * argument leaves the previous value, possibly null, as it was.
     */
    public void setRequestTimes( List<Integer> times )
    {
        if ( times != null && times.size() > 0 )
        {
            requestTimes = new ArrayList<Integer>( times.size() );

            for ( int time : times )
                requestTimes.add( time );
        }
    }

}
