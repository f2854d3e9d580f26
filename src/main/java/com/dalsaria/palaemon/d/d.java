/* Written for the palaemon focus library (com.dalsaria.palaemon), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.palaemon.d;

import com.dalsaria.palaemon.b.a_2;

/** A view that names the focus frame drawn around it (null: the root's default). */
public interface d {
    a_2 getOnFocusBgRes();

    void setOnFocusBgRes(a_2 res);
}
