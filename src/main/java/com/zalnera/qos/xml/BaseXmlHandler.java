package com.zalnera.qos.xml;

import android.content.Context;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.helpers.DefaultHandler;

/**
 * 基类，通过xml远程调用来采集等接口类须继承此类，<br>
 * 来采集需要获取的信息.
 */
public abstract class BaseXmlHandler<Params, Result> extends DefaultHandler {
	protected static final String TAG = BaseXmlHandler.class.getSimpleName();
    public static final int CONNECTION_TIMEOUT = 30000;
    public static final int READ_TIMEOUT = 30000;
    protected Bundle headers;
    protected String baseUrl;
    protected Params param;
    protected Result result;
    /**
     * Static and public, so every handler sees the value last set through
     * setContextAndReleaseChannel; it is null until something assigns it.
     */
    public static Context context;
    protected String mRawXML;
    public static String releaseChannel;
    protected int httpTimeout;

    /**
     * 必须调用此方法提供环境.
     * 
     * @param context
     *            应用上下文
     * @param releaseChannel
     *            发布渠道
     */
    public static void setContextAndReleaseChannel(Context context, String releaseChannel) {
        BaseXmlHandler.context = context;
        BaseXmlHandler.releaseChannel = releaseChannel;
    }

    /**
     * 构造函数初始化对象.
     * 
     * @param param
     *            instance of Params
     */
    public BaseXmlHandler(Params param) {
        this.param = param;
    }

    /**
     * 获取参数.
     * 
     * @return Params
     */
    public Params getParam() {
        return param;
    }

    /**
     * 设置参数.
     * 
     * @param param
     *            instance of Params
     */
    public void setParam(Params param) {
        this.param = param;
    }

    /**
     * 获取结果.
     * 
     * @return Result
     */
    public Result getResult() {
        return result;
    }

    /**
     * 生成url.
     * 
     * @return 请求的url
     */
    public String genUrl() {
        return baseUrl;
    }

    /**
     * 获取原始XML.
     * 
     * @return XML字符串
     */
    public String getRawXML() {
        return mRawXML;
    }

    /**
     * The base check returns 0 for any result; subclasses can override it to judge a parsed
     * result.
     */
    protected int checkData(Result rst) {
        return 0;
    }


    /**
     * convert a InputStream to String.
     * 
     * @param inputStream
     *            inputStream
     * @return String
     * @exception IOException
     */
    public static String inputStream2String(InputStream inputStream) throws IOException {
        // Reads one byte at a time until read returns -1, then decodes the bytes with the platform
        // default charset and trims surrounding whitespace; the stream is left open here.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int data = -1;
        while ((data = inputStream.read()) != -1) {
            bos.write(data);
        }
        return bos.toString().trim();
    }

    /**
     * 如果IP地址前面没有http://，则加上.
     * 
     * @param url string
     * @return 地址字符串
     */
    protected String addHttpIfIp(String url) {
        if (url == null) {
            return "";
        }
        if (!url.startsWith("http://")) {
            url = "http://" + url;
        }
        return url;
    }

}
