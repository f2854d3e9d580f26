/*
 * Bundles what one HTTP request needs: target address, parameters of generic type P, a request
 * method code, a parser from raw data D to a bean T, an update id and an optional callback.
 * Subclasses supply the two encodings of the parameters, a plain one and a JSON one, each returned
 * as a StringBuilder.
 */
package com.dalsaria.www.httpapi.impl;

import com.dalsaria.www.httpapi.bean.BaseBean;
import com.dalsaria.www.httpapi.parse.BaseParser;

/**
 * 请求参数
 */
public abstract class HttpBaseParameter<T extends BaseBean, D, P> {

    /**
     * Request method codes kept in type; neither the constructor nor setType checks a value
     * against them.
     */
    public interface Type {
        int POST = 0x2001;
        int GET = 0x2002;
        int POSTJSON = 0x2003;
    }

    private String baseUrl;//请求地址
    private P params;//参数列表
    /**
     * The constructor always overwrites this -1 default with the id passed in.
     */
    private int updataId = -1;//更新id
    private BaseParser<T, D> parser;//解析类
    private int type;//请求方式
    /**
     * The constructor leaves this null until setCallback is called.
     */
    private HttpParameterCallback callback;//回调接口


    public HttpBaseParameter(String baseUrl, P params, int type, BaseParser<T, D> parser, int updataId) {
        super();
        this.baseUrl = baseUrl;
        this.params = params;
        this.type = type;
        this.parser = parser;
        this.updataId = updataId;
    }

    public abstract StringBuilder encodeUrl();

    public abstract StringBuilder encodeUrlJson();

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public P getParams() {
        return params;
    }

    public void setParams(P params) {
        this.params = params;
    }

    public int getUpdataId() {
        return updataId;
    }

    public void setUpdataId(int updataId) {
        this.updataId = updataId;
    }

    public BaseParser<T, D> getParser() {
        return parser;
    }

    public void setParser(BaseParser<T, D> parser) {
        this.parser = parser;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HttpParameterCallback getCallback() {
        return callback;
    }

    public void setCallback(HttpParameterCallback callback) {
        this.callback = callback;
    }
}
