package com.ixraren.ottplayer.ad.entity;

public class NatantStrategyInfo {
}
