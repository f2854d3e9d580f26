/*
 * Converts a response string to a T; parse may throw any Exception.
 */
package app.http.parser;

public abstract class ResponseParser<T> {
    public abstract T parse(String jsonStr) throws  Exception ;
}
