package com.ixraren.ottplayer.widget.springlistview;

/**
 * Chooses how VodViewHolder builds titles; SELECTIONS_SHOW also makes rows 146 units tall.
 */
public enum FixedFocusRecyclerAdapter$VOD_VIDEO_TYPE {
    SINGLE,
    COLLECTION,
    SELECTIONS,
    SELECTIONS_SHOW,
    DEFAULT
}
