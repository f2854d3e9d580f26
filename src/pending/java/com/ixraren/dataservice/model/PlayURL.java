package com.ixraren.dataservice.model;

public class PlayURL {
}
