package com.ixraren.framework.tv;

/** The setup of a TV input; analog and digital inputs have a channel scan. */
public abstract class TvInputSetup {
}
