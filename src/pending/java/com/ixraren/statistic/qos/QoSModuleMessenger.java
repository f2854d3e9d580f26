package com.ixraren.statistic.qos;

public class QoSModuleMessenger {
}
