/*
 * Marker interface that adds no methods of its own to ListenerBase.
 */
package app.video.detail;

import app.video.detail.base.ListenerBase;

public interface CollectInfoView extends ListenerBase {
}
