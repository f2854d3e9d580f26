package com.ixraren.protocols.utils;

public class RightsUtil {
}
