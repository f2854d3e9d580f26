package com.ixraren.protocols.sender;

public interface HttpSenderCallback {
}
