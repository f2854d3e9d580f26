package com.dalsaria.www.httpapi.parse;

import com.dalsaria.www.httpapi.bean.BaseBean;

/** A parser that hands the whole response text to parse. */
public abstract class SportParser<T extends BaseBean, D> extends MainParser<T, D> {

    @SuppressWarnings("unchecked")
    @Override
    public D getData(String response) throws Exception {
        return (D) response;
    }
}
