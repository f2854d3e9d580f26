package com.ixraren.protocols;

public class Constants {
}
