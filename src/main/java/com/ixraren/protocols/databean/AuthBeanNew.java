package com.ixraren.protocols.databean;

/** The answer of the newer SDK authentication (the sports sender's gateway). */
public class AuthBeanNew {
    public String channel;
    public String name;
    public String config;
}
