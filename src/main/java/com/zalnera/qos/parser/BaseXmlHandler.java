/*
 * SAX handler base that holds the caller's parameters, the raw XML text, and the result that
 * subclasses build.
 */
package com.zalnera.qos.parser;

import org.xml.sax.helpers.DefaultHandler;

public abstract class BaseXmlHandler<Params, Result> extends DefaultHandler {
    public Params params;
    public String xml;
    public Result result;

    public BaseXmlHandler(Params params) {
        this.params = params;
    }
}
