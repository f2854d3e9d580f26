/*
 * Lists the requests the series presenter makes, with results returned through SeriesView.
 */
package app.shortvideo.mvp;

public interface SeriesRequester {

	void loadVideoList(Object tag, String vid, String tag1, int page);

	void loadBottomAd(String category, String tag);
}
