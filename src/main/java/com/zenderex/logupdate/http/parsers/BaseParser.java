/*
 * Common type for the parsers that turn a raw response string into a typed value; parse may throw.
 */
package com.zenderex.logupdate.http.parsers;

public abstract class BaseParser<T> {
    public abstract T parse(String s) throws Exception;
}
