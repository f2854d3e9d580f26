/*
 * A checked exception carrying a parsing error text, which both getMessage and getLocalizedMessage
 * return.
 */
package com.dalsaria.media.player.subtitle;

/**
 * Fatal caption parsing exception: process can not be continued
 */
public class FatalParsingException extends Exception {
    public static final long serialVersionUID = 6798827566637277804L;

    /**
     * Kept alongside the message so the localized form is the same text.
     */
    public String parsingErrror;

    public FatalParsingException(final String errorStr) {
        super(errorStr);
        this.parsingErrror = errorStr;
    }

    @Override
    public String getLocalizedMessage() {
        return this.parsingErrror;
    }

}
