/*
 * One shared instance keeps a user agent and a client version, set separately; getUserAgent joins
 * them into one string.
 */
package com.norlelor.video.api;

public class ApiEngine
{
    public static final ApiEngine INSTANCE = new ApiEngine();
    public String clientVersion = "";
    public String userAgent = "";

    public static ApiEngine get()
    {
        return INSTANCE;
    }

    public String getUserAgent()
    {
        // With agent "Box" and version "2" this returns "Box_ITV_2".
        return userAgent + "_ITV_" + clientVersion;
    }

    public void setClientVersion( String version )
    {
        clientVersion = version;
    }

    public void setUserAgent( String agent )
    {
        userAgent = agent;
    }

}
