/*
 * Reads WebVTT-style subtitle text into a TimedTextObject whose captions are keyed by start
 * milliseconds. A cue is taken only from the line right after a blank line: that line must hold
 * "-->" between start and end times, and the non-empty lines after it become the cue's text,
 * joined by "<br />". Errors are printed, not thrown, so whatever was parsed before a failure is
 * still returned.
 */
package com.dalsaria.media.player.subtitle;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Util class to import .vtt subtitles
 */
public class FormatVTT implements TimedTextFileFormat {

    @Override
    public TimedTextObject parseFile(String fileName, InputStream inputStream) throws IOException, FatalParsingException {
        // Decodes with the platform default charset.
        return parseFile(fileName, inputStream, Charset.defaultCharset());
    }

    @Override
    public TimedTextObject parseFile(String fileName, InputStream inputStream, Charset charset) throws IOException, FatalParsingException {
        //create timedText object
        TimedTextObject tto = new TimedTextObject();
        tto.fileName = fileName;

        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
        BufferedReader br = new BufferedReader(inputStreamReader);
        String strLine;

        try {
            strLine = br.readLine();
            while (strLine != null) {
                // Text before the first blank line, such as the header line, is skipped.
                if (strLine.trim().isEmpty()) {
                    strLine = br.readLine();
                    if (strLine == null) {
                        break;
                    }
                    try {
                        Caption tmpCaption = new Caption();
                        final String[] s = strLine.trim().split("-->");
                        if (s.length > 1) {
                            tmpCaption.start = new Time(s[0].trim());
                            tmpCaption.end = new Time(s[1].trim());
                            StringBuilder content = new StringBuilder();
                            strLine = br.readLine();
                            // TextUtils.isEmpty covers both null and "", so a cue's text stops at
                            // a blank line or at the end of input.
                            while (!TextUtils.isEmpty(strLine)) {
                                content.append(strLine);
                                strLine = br.readLine();
                                // The separator goes in only when another text line follows, so
                                // the lines "A" and "B" become "A<br />B".
                                if (!TextUtils.isEmpty(strLine)) {
                                    content.append("<br />");
                                }
                            }
                            tmpCaption.content = content.toString();
                        } else {
                            // A line after a blank line that has no arrow, such as a cue
                            // identifier, ends the whole parse.
                            break;
                        }
                        tto.captions.put(tmpCaption.start.mseconds, tmpCaption);
                        // the line that ended the caption is checked again as a separator
                        continue;
                    } catch (Exception e) {
                        // A cue that fails, for example on its times, is dropped, and reading
                        // resumes at the next line.
                        e.printStackTrace();
                    }
                }
                strLine = br.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tto;
    }

    @Override
    public Object toFile(TimedTextObject tto) {
        // Export is not supported.
        return null;
    }

}
