/*
 * Kinds of interactive media, each with an int code. INSERT, GASKET and INSERT_MAIN all share 0.
 */
package com.norlelor.video.player.interact.player;

public enum InteractMediaType {

    UNKNOWN(-1),
    BRANCH(1),
    INSERT(0),
    GASKET(0),
    INSERT_MAIN(0);

    private final int interactType;

    InteractMediaType(int interactType) {
        this.interactType = interactType;
    }

    public int interactType() {
        return interactType;
    }
}
