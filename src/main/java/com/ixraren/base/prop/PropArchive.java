package com.ixraren.base.prop;

import java.util.Map;

/** A file that stores property groups: group name -> (key name -> value text). */
public abstract class PropArchive {
    public abstract void load(Map<String, Map<String, String>> groups);

    public abstract void save(Map<String, Map<String, String>> groups);
}
