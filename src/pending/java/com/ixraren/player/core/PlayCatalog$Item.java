package com.ixraren.player.core;

public class PlayCatalog$Item extends PlayElement {
    public PlayCatalog$Item() {
    }

    /**
     * Sets only the title, unlike PlayElement(String), which sets the url.
     */
    public PlayCatalog$Item(String category) {
        setProp(PROP_TITLE, category);
    }

    public PlayCatalog$Item(String category, String uri) {
        super(category, uri);
    }
}
