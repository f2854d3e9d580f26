package com.ixraren.statistic.errorlog;

public class ErrorLogModuleMessenger {
}
