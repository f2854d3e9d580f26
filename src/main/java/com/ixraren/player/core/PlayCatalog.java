/*
 * Defines a two-kind catalog tree: an Item is a PlayElement with a title and optionally a URL, and
 * a Group is an Item that also holds a list of children.
 */
package com.ixraren.player.core;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no members. The catalog types are PlayCatalog.Group and PlayCatalog.Item.
 */
public class PlayCatalog {

    public static class Item extends PlayElement {
        public Item() {
        }

        /**
         * Sets only the title; no URL is stored.
         */
        public Item(String category) {
            setProp(PROP_TITLE, category);
        }

        public Item(String category, String uri) {
            super(category, uri);
        }
    }

    public static class Group extends PlayCatalog.Item {
        public Group() {
        }

        public Group(String category) {
            super(category);
        }

        // Each entry is either "title|url" or a bare url used as both
        public Group(String category, String... uris) {
            super(category);
            for (String uri : uris) {
                // The split is at the first '|', and one at index 0 is not treated as a separator:
                // "a|b" gives title "a" and URL "b", while "|x" becomes an item whose title and
                // URL are both "|x".
                int start = uri.indexOf('|');
                if (start > 0) {
                    mItems.add(new PlayCatalog.Item(uri.substring(0, start), uri.substring(start + 1)));
                } else {
                    mItems.add(new PlayCatalog.Item(uri, uri));
                }
            }
        }

        /**
         * Returns the backing list itself, so additions made through it skip the kind check in
         * add.
         */
        public List<PlayCatalog.Item> getItems() {
            return mItems;
        }

        // A group holds either only sub-groups or only plain items
        public void add(PlayCatalog.Item item) {
            // The first item fixes the group's kind; a later item of the other kind is dropped
            // without any signal.
            if (mItems.isEmpty()) {
                mItems.add(item);
            } else if (mItems.get(0) instanceof Group && item instanceof Group) {
                mItems.add(item);
            } else if (!(mItems.get(0) instanceof Group) && !(item instanceof Group)) {
                mItems.add(item);
            }
        }

        private List<PlayCatalog.Item> mItems = new ArrayList<PlayCatalog.Item>();
    }
}
