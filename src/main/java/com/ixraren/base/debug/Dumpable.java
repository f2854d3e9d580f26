package com.ixraren.base.debug;

/** An object that writes its state into a Dumpper for the debug console. */
public interface Dumpable {
    void dump(Dumpper dumpper);
}
