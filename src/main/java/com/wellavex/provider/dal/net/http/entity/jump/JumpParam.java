/*
 * Empty serializable base type that IQiyiJumpParam extends as a shared parameter type.
 */
package com.wellavex.provider.dal.net.http.entity.jump;

import java.io.Serializable;

public class JumpParam implements Serializable {
}
