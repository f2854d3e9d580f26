/*
 * Immutable event carrying a new title line for the sport time-list tiles, plus a flag that
 * chooses an animated or instant change; the one-argument constructor turns animation on.
 */
package com.tv.wellavex.ui.main.sport.event;

import java.io.Serializable;

public class SportTimeListChangeEvent implements Serializable {
    public final String line;

    public String getLine() {
        return line;
    }

    public SportTimeListChangeEvent(String line) {
        this(line, true);
    }

    public boolean isHasAnim() {
        return hasAnim;
    }

    public final boolean hasAnim;

    public SportTimeListChangeEvent(String line, boolean hasAnim) {
        this.line = line;
        this.hasAnim = hasAnim;
    }
}
