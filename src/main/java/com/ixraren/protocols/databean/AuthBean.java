package com.ixraren.protocols.databean;

/** The answer of PPTV's SDK authentication: the partner channel, its name and its configuration. */
public class AuthBean {
    public String channel;
    public String name;
    public ConfigBean configBean;
}
