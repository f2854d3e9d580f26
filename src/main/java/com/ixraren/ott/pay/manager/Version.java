package com.ixraren.ott.pay.manager;

/** Build flavour of the pay SDK: logging is on while this is not a release. */
public class Version {
    public static final boolean isRelease = false;
}
