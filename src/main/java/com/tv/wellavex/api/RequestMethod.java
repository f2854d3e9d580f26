/*
 * Names the two HTTP verbs a request can be sent with.
 */
package com.tv.wellavex.api;

public enum RequestMethod {
	GET, POST
}
