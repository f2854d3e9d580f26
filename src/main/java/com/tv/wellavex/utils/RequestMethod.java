/*
 * The two request methods callers can pick: GET or POST.
 */
package com.tv.wellavex.utils;

public enum RequestMethod
{
    GET,
    POST
}
