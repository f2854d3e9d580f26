package com.ixraren.ottplayer.player.exception;

/** The play xml could not be parsed: the parser's code and message. */
public class XmlParseException extends Exception {
    public final String code;

    public XmlParseException(String code, String message) {
        super(message);
        this.code = code;
    }
}
