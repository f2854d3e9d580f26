package com.ixraren.ottplayer.widget.springlistview;

/**
 * Chooses the holder class; COURSEL_CATA gets no holder in onCreateRecyclerViewHolder.
 */
public enum FixedFocusRecyclerAdapter$ADAPTER_TYPE {
    TXT,
    CHECKED_TXT,
    VOD,
    COURSEL_CATA,
    COURSEL_PROGRAMMENU,
    COURSLE_PROGRAM
}
