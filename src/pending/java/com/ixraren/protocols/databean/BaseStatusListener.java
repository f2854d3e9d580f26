package com.ixraren.protocols.databean;

public interface BaseStatusListener {
}
