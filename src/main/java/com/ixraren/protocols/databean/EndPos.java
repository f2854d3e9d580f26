/*
 * Three constants each start with pos 0; setValue overwrites pos on that shared constant and
 * returns the same constant.
 */
package com.ixraren.protocols.databean;

public enum EndPos {
    NULL(0),
    TAIL(0),
    PROBATION(0);

    public int pos = -1;

    EndPos(int pos) {
        this.pos = pos;
    }

    public int getValue() {
        return this.pos;
    }

    public EndPos setValue(int pos) {
        this.pos = pos;
        return this;
    }
}
