package com.ixraren.ottplayer.data.bean;

public class VarietyPhasesBean {
}
