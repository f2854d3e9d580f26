/*
 * Defines three integer user mode codes as shared constants: 1 normal, 2 child, 3 parent.
 */
package com.wellavex.provider.dal.net.http.entity.login;

import java.io.Serializable;

public final class UserMode implements Serializable {
    public static final int USER_MODE_NORMAL      = 1;
    public static final int USER_MODE_CHILD       = 2;
    public static final int USER_MODE_PARENT      = 3;
}
