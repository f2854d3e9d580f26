package com.ixraren.statistic.play;

public class PlayModuleMessenger {
}
