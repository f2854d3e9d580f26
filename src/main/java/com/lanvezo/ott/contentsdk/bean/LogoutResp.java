/*
 * Empty reply type for logout; only the surrounding Result carries information.
 */
package com.lanvezo.ott.contentsdk.bean;

public class LogoutResp {
}
