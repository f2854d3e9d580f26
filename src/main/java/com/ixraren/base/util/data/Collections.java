package com.ixraren.base.util.data;

import java.util.ArrayList;
import java.util.Collection;

/** Collection helpers of the player modules. */
public class Collections {
    /** A new list holding a's items followed by b's. */
    public static <E> Collection<E> join(Collection<? extends E> a, Collection<? extends E> b) {
        Collection<E> all = new ArrayList<E>(a);
        all.addAll(b);
        return all;
    }
}
