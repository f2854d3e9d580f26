/*
 * Expands a templated URI by replacing its authority, path segments and query values, where these
 * are written as <names> or [names], with values looked up through PropertyManager. Each lookup
 * receives the per-call values followed by any context objects given at construction. Angle
 * brackets mark a required value and square brackets an optional one, and inside either a '|'
 * lists names that are tried in order.
 */
package com.ixraren.base.util.network;

import android.net.Uri;
import android.util.Log;

import com.ixraren.base.prop.PropertyManager;

import java.util.Arrays;
import java.util.List;

public class UrlBuilder {
    private static final String TAG = "UrlBuilder";

    private PropertyManager mPropertyManager;
    private Object[] mContexts;

    public UrlBuilder() {
        mPropertyManager = PropertyManager.getInstance();
    }

    public UrlBuilder(Object[] contexts) {
        mContexts = contexts;
        mPropertyManager = PropertyManager.getInstance();
    }

    public String build(String uri) {
        return build(uri, null);
    }

    public Uri build(Uri builder) {
        return build(builder, null);
    }

    public String build(String configUri, Object[] values) {
        Log.d(TAG, "配置的Url为: " + configUri);
        String newUri = build(Uri.parse(configUri), values).toString();
        Log.d(TAG, "从属性集取值转换后的Url: " + newUri);
        return newUri;
    }

    /**
     * Query parameters are cleared and then added back one by one, so a parameter whose optional
     * [..] value resolves to null is dropped, while literal values pass through unchanged.
     */
    public Uri build(Uri builder, Object[] values) {
        values = mergeContext(values);

        Uri.Builder uriBuilder = builder.buildUpon().clearQuery();

        String auth = builder.getAuthority();
        auth = getPropertyValue(values, auth);
        uriBuilder.authority(auth);

        List<String> paths = builder.getPathSegments();
        StringBuffer pathBuffer = new StringBuffer();
        for (String path : paths) {
            // Each segment is expanded on its own, so a template such as /<ver>/list keeps its
            // literal segment.
            String expandPath = getPropertyValue(values, path);
            pathBuffer.append("/");
            pathBuffer.append(expandPath);
        }
        uriBuilder.path(pathBuffer.toString());
        for (String param : builder.getQueryParameterNames()) {
            String value = builder.getQueryParameter(param);
            String expandValue = getPropertyValue(values, value);
            if (expandValue != null) {
                uriBuilder.appendQueryParameter(param, expandValue);
            } else {
                Log.w(TAG, "可选参数 " + param + "对应的值为空，丢弃此参数！");
            }
        }

        return uriBuilder.build();
    }

    public String expandValue(String value) {
        return expandValue(null, value);
    }

    public String expandValue(Object[] values, String value) {
        values = mergeContext(values);

        // Wrapping the name in angle brackets makes the lookup required, so a missing value throws
        // NullPointerException instead of returning null.
        value = "<" + value + ">";
        return getPropertyValue(values, value);
    }

    /**
     * Per-call values come first and the constructor's contexts are appended after them: two
     * values plus one context give an array of length 3 with the context at index 2. Null values
     * fall back to the contexts alone.
     */
    private Object[] mergeContext(Object[] values) {
        if (values == null) {
            values = mContexts;
        } else if (mContexts != null) {
            values = Arrays.copyOf(values, values.length + mContexts.length);
            System.arraycopy(mContexts, 0, values, values.length - mContexts.length, mContexts.length);
        }

        return values;
    }

    private String getPropertyValue(Object[] values, String configProperty) {
        if (configProperty == null) {
            Log.w(TAG, "configProperty为null！请确认配置的串中参数的前后是否有多余的空格！");
            return null;
        }
        if (configProperty.startsWith("<") && configProperty.endsWith(">")) {
            String value = getValue(values, configProperty);
            if (value == null) {
                throw new NullPointerException(configProperty + ": not exist");
            }
            configProperty = value;
        } else if (configProperty.startsWith("[") && configProperty.endsWith("]")) {
            configProperty = getValue(values, configProperty);
        }
        return configProperty;
    }

    /**
     * Strips the brackets and tries each '|' alternative in turn: for <host|backup>, host is
     * queried first and backup only if host yields null.
     */
    private String getValue(Object[] values, String property) {
        property = property.substring(1, property.length() - 1);
        for (String firstPropName : property.split("\\|")) {
            String value = mPropertyManager.getPropertyValue(values, firstPropName);
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
