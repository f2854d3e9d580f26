package com.ixraren.protocols.error;

public class SdkError {
}
