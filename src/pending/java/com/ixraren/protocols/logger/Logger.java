package com.ixraren.protocols.logger;

public class Logger {
}
