package com.ixraren.protocols.databean;

public class StartPos {
}
