/*
 * Serializable holder of a single int count, fixed at construction and readable directly or
 * through getCount.
 */
package com.tv.wellavex.ui.base.event;

import java.io.Serializable;

public class MineAwardFilmTickeChangeEvent implements Serializable {


    public final int count;

    public MineAwardFilmTickeChangeEvent(int count) {

        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
