package com.norlelor.tvapi.tv3.security;

/**
 * Checks the signature of a VIP answer. The TV API's signing key can't be had and no key is made
 * for it, so no signature passes: the VIP check stays in force.
 */
public class SignChecker {
    public static boolean check(String sign, String agentType, String data) {
        return false;
    }
}
