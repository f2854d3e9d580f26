package com.norlelor.video.api;

import java.util.List;

/**
 * The headers of an API request, as "key:value" lines.
 */
public interface IApiHeader {
    List<String> getHeader();

    void setHeader(String key, String header);
}
