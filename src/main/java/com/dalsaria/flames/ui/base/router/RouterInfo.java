package com.dalsaria.flames.ui.base.router;

import java.io.Serializable;

/**
 * A message's in-app jump target as the server sends it (its "jumpconfig"); the message centre
 * keeps it with the message and reads none of its fields.
 */
public class RouterInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
