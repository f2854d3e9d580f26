package com.ixraren.protocols.utils;

public class MD5 {
}
