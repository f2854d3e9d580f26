/*
 * Marker interface for play detail feed items that adds nothing beyond BasicDestroyable.
 */
package app.playdetail.feed

import app.mvp.presenter.BasicDestroyable

interface PlayDetailFeedItem2: BasicDestroyable
