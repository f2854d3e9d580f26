package com.ixraren.base.debug;

/** The player modules' log, as DebugLog writes it. */
public class Log extends DebugLog {
}
