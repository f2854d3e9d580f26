package com.ixraren.player.core;

/**
 * Has no members. The catalog types are PlayCatalog$Group and PlayCatalog$Item.
 */
public class PlayCatalog {
}
