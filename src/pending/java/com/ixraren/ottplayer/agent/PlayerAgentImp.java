package com.ixraren.ottplayer.agent;

public class PlayerAgentImp {
}
