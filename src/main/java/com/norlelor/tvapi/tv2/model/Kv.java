package com.norlelor.tvapi.tv2.model;

import java.util.HashMap;

/**
 * The free key/value pairs a theme carries.
 */
public class Kv extends HashMap<String, String> {
    public static final long serialVersionUID = 1L;
}
