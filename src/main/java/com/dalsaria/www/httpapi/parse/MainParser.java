package com.dalsaria.www.httpapi.parse;

import com.dalsaria.www.httpapi.bean.BaseBean;

/** The parser type that the app's request builders take. */
public abstract class MainParser<T extends BaseBean, D> extends BaseParser<T, D> {
}
