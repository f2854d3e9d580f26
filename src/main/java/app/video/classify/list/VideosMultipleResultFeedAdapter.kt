/*
 * Holds the multiple-result feed VMs, with all behaviour inherited from FocusAwareAdapter.
 */
package app.video.classify.list

import app.base.list.FocusAwareAdapter
import com.tv.wellavex.ui.video.classify.vm.VideosMultipleResultFeedVM

class VideosMultipleResultFeedAdapter: FocusAwareAdapter<VideosMultipleResultFeedVM>()
