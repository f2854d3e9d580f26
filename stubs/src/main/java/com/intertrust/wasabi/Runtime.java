package com.intertrust.wasabi;

public class Runtime {
}
