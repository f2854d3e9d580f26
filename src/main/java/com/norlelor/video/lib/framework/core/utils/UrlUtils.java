/*
 * Parses and builds URL strings: encodedQuery cuts out the query, queryStringToNamesAndValues
 * splits it into a flat list of alternating names and values, and queryParameterValues collects
 * every value of one name from that list. urlFormat percent-encodes each argument with urlEncode
 * before filling a String.format pattern.
 */
package com.norlelor.video.lib.framework.core.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UrlUtils {
    public static final String CHAR_SET = "utf-8";

    /**
     * Gives the index of the first delimiter in [pos, limit), or limit when there is none, so the
     * result works directly as an exclusive end index.
     */
    public static int delimiterOffset(String input, int pos, int limit, char delimiter) {
        for (int i = pos; i < limit; i++) {
            if (input.charAt(i) == delimiter) {
                return i;
            }
        }
        return limit;
    }

    @Nullable
    public static String encodedQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // With no '?', indexOf gives -1, so the start is 0 and the whole URL up to any '#' is
        // returned; for "p?a=1#f" the start is 2, '#' is at 5 and the result is "a=1".
        int queryStart = url.indexOf('?') + 1;
        int queryEnd = delimiterOffset(url, queryStart, url.length(), '#');
        return url.substring(queryStart, queryEnd);
    }

    public static String getHost(String url) {
        String host = "";
        try {
            URL urlTem = new URL(url);
            host = urlTem.getHost();
        } catch (MalformedURLException e) {
            // Malformed URL: fall back to an empty host.
        }
        return host;
    }

    /**
     * Expects an even-length list with names at even indexes and values at odd ones; matching
     * values, which may be null, come back in order in a read-only list.
     */
    @NonNull
    public static List<String> queryParameterValues(List<String> namesAndValues, String name) {
        if (namesAndValues == null) {
            return Collections.emptyList();
        } else {
            List<String> result = new ArrayList<>();
            for (int i = 0, size = namesAndValues.size(); i < size; i += 2) {
                if (name.equals(namesAndValues.get(i))) {
                    result.add(namesAndValues.get(i + 1));
                }
            }
            return Collections.unmodifiableList(result);
        }
    }

    /**
     * Convert a query to list
     */
    @NonNull
    public static List<String> queryStringToNamesAndValues(String query) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(query)) {
            return result;
        }
        // Using <= lets a trailing '&' add one more pair: "a=1&b&" yields
        // ["a","1","b",null,"",null].
        for (int pos = 0; pos <= query.length(); ) {
            int ampersandOffset = query.indexOf('&', pos);
            if (ampersandOffset == -1) {
                ampersandOffset = query.length();
            }
            int equalsOffset = query.indexOf('=', pos);
            // An '=' after the next '&' belongs to a later pair, so this pair has only a name.
            if (equalsOffset == -1 || equalsOffset > ampersandOffset) {
                result.add(query.substring(pos, ampersandOffset));
                result.add(null); // No value for this name.
            } else {
                result.add(query.substring(pos, equalsOffset));
                result.add(query.substring(equalsOffset + 1, ampersandOffset));
            }
            pos = ampersandOffset + 1;
        }
        return result;
    }

    /**
     * Encode the input String with UTF-8.
     */
    public static String urlEncode(String input) {
        // Empty input and an unsupported charset both give "", never null.
        String temp = "";
        if (!StringUtils.isEmpty(input)){
            try {
                // URLEncoder uses form encoding, so a space becomes '+'.
                temp = URLEncoder.encode(input, CHAR_SET);
            } catch (UnsupportedEncodingException e) {
                LogUtils.e("urlEncode", e.getMessage());
            }
        }
        return temp;
    }


    public static String urlFormat(String formatter, Object... args) {
        if(args == null) {
            return formatter;
        }

        // Each argument is cast to String, so any other type throws ClassCastException, and the
        // args array is overwritten with the encoded values.
        for(int i = 0; i < args.length; ++i) {
            args[i] = urlEncode((String) args[i]);
        }

        return String.format(formatter, args);
    }
}
