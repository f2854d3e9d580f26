/*
 * Base result of an API call: a result code and a message, with parse time, request timings and a
 * json string kept beside them. isSuccessfull and isFailed sort results by their code.
 */
package com.norlelor.video.api;

import java.util.ArrayList;
import java.util.List;

public class ApiResult
{
    public String code;     // 结果编码，以N开头或为"A00000"代表正常结果，其余为接口出错
    public String msg;    // 提示信息或者接口出错的原因
    public int parseTime = 0;
    public List<Integer> requestTimes;
    public String json;

    public String getCode()
    {
        return code;
    }

    public String getMsg()
    {
        return msg;
    }

    public int getParseTime()
    {
        return parseTime;
    }

    public List<Integer> getRequestTimes()
    {
        return requestTimes;
    }

    /**
     * 编码为空、以"E"开头或不以"N"开头且不为"A00000"即为失败
     */
    public boolean isFailed()
    {
        // Codes starting with "N" and exactly "A00000" count as not failed, the opposite of
        // isSuccessfull.
        if ( ( ( code == null ) || ( code.startsWith( "E" ) ) || ( !code.startsWith( "N" ) ) ) && ( !"A00000".equals( code ) ) )
            return true;

        return false;
    }

    public boolean isSuccessfull()
    {
        // For example "A00000" and "N02" succeed, while null, "E01" and "A00001" do not.
        if ( ( ( code == null ) || ( !code.startsWith( "N" ) ) ) && ( !"A00000".equals( code ) ) )
            return false;

        return true;
    }

    public void setCode( String code )
    {
        this.code = code;
    }

    public void setMsg( String msg )
    {
        this.msg = msg;
    }

    public void setParseTime( int parseTime )
    {
        this.parseTime = parseTime;
    }

    /**
     * Copies into a new list. Null or empty input keeps the current value, so requestTimes stays
     * null until a non-empty list arrives.
     */
    public void setRequestTimes( List<Integer> requestTimes )
    {
        if ( requestTimes != null && requestTimes.size() > 0 )
        {
            this.requestTimes = new ArrayList<Integer>( requestTimes.size() );

            for ( int time : requestTimes )
                this.requestTimes.add( time );
        }
    }
}
