/*
 * Feed adapter for the play detail page: a FocusAwareAdapter typed to PlayDetailFeedVM that adds
 * no members of its own.
 */
package app.video.detail.adapter

import app.base.list.FocusAwareAdapter
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM

class PlayDetailFeedList : FocusAwareAdapter<PlayDetailFeedVM>()
