/* Written for the palaemon focus library (com.dalsaria.palaemon), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.palaemon.delegate;

/** Holder of the recycler's edge-key listener type. */
public final class RecyclerEdgeKeyListeners {
    private RecyclerEdgeKeyListeners() {
    }

    /** Told of a key that would move the focus out of the list; true consumes it. */
    public interface a_2 {
        boolean onEdgeKeyEvent(int keyCode);
    }
}
