package com.ixraren.wallpaperplayer.player;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** A package played in random order. */
public class RandomVisitorTest {

    @Test
    public void startingAtTheFirstItemVisitsEveryProgramOnce() {
        RandomVisitor visitor = new RandomVisitor();
        visitor.setup(3);

        Set<Integer> played = new HashSet<Integer>();
        for (int index = visitor.seek(-1); index >= 0; index = visitor.next()) {
            played.add(index);
        }

        assertEquals(3, played.size());
    }
}
