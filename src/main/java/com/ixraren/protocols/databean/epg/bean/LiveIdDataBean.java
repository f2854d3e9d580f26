package com.ixraren.protocols.databean.epg.bean;

/** The live id that the gateway gives a live program, with the program's and partner's ids. */
public class LiveIdDataBean {
    public String liveId;
    public String programId;
    public String thirdId;
}
