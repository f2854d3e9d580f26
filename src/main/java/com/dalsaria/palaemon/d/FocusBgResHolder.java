/* Written for the palaemon focus library (com.dalsaria.palaemon), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.palaemon.d;

import com.dalsaria.palaemon.b.FocusBgRes;

/** A view that names the focus frame drawn around it (null: the root's default). */
public interface FocusBgResHolder {
    FocusBgRes getOnFocusBgRes();

    void setOnFocusBgRes(FocusBgRes res);
}
