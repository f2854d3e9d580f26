/*
 * Declares the contract for parsing a timed-text file from a stream into a TimedTextObject, with
 * an optional forced charset, and for converting that object back through toFile.
 */
package com.dalsaria.media.player.subtitle;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Interface to parse/convert timed text file formats
 */
public interface TimedTextFileFormat {
    public TimedTextObject parseFile(String fileName, InputStream is)
            throws IOException, FatalParsingException;

    public TimedTextObject parseFile(String fileName, InputStream is,
                                     Charset forceCharset) throws IOException, FatalParsingException;

    public Object toFile(TimedTextObject tto);
}
