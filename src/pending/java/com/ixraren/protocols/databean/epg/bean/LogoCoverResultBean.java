package com.ixraren.protocols.databean.epg.bean;

public class LogoCoverResultBean {
}
