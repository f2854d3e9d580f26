package com.ixraren.protocols.error;

/** An error element of a play answer: its code, the server's or a known message, and a sub code. */
public class Error {
    public int code;
    public String msg;
    public String subCode;
}
