/* Written for the palaemon focus library (com.dalsaria.palaemon), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.palaemon.delegate;

public class PalaemonFocusPaintViewDelegate {
    /** How the focus frame image is stretched: by its four corners, eight edges or nine patches. */
    public enum DrawType { four, eight, nine }
}
