/*
 * Declares no methods, so it serves only as a type that other code can name.
 */
package com.tv.wellavex.leanback.common;

public interface FocusCallback {
}
