package com.dalsaria.www.httpapi.parse;

import com.dalsaria.www.httpapi.bean.BaseBean;

/**
 * Turns a response text into its bean: getData picks the part to parse (D), parse builds the bean.
 */
public abstract class BaseParser<T extends BaseBean, D> {

    public abstract D getData(String response) throws Exception;

    public abstract T parse(D data) throws Exception;

    public T initialParse(String response) throws Exception {
        D data = getData(response);
        return data == null ? null : parse(data);
    }
}
