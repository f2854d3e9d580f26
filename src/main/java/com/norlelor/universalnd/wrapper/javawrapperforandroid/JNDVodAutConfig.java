/*
 * Data holder for checkVodAut: eight string fields defaulting to null and bVipRes defaulting to
 * false, on top of JNDBaseConfig.
 */
package com.norlelor.universalnd.wrapper.javawrapperforandroid;

public class JNDVodAutConfig extends JNDBaseConfig {
    public String strAutFullUrl = null;
    public String strUrlPrefix = null;
    public String strUUid = null;
    public String strUserid = null;
    public String strPTime = null;
    public String strRid = null;
    public String strToken = null;
    public String strFileName = null;
    public boolean bVipRes = false;
}
