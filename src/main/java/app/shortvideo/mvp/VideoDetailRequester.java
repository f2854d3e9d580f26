/*
 * Lists the requests the short video detail presenter makes; each result or error comes back
 * through VideoDetailView.
 */
package app.shortvideo.mvp;

public interface VideoDetailRequester {

	void loadDetail(Object tag, String vid);

	void loadCurrentTime(String vid, long startTime);

	void queryFavorites(Object tag, String vid);

	void uploadFavorite(Object tag, String vid, boolean favorite);

	void likeVideo(Object tag, String vid, String tag1, int recommendTag);

}
