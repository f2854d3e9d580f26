package com.ixraren.framework.tv;

/** Programmable functions of the TV service; a TvServiceManager that has them hands this out. */
public abstract class ProgrammabilityManager {
}
