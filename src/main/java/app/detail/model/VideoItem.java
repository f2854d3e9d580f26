/*
 * Mutable holder for one video choice: title, URL, selection state, position and an untyped extra.
 * Both constructors set the inherited index to 1.
 */
package app.detail.model;

public class VideoItem<M> extends BaseItem<M> {
    /**
     * 高清还是标清
     */
    public String title;
    /**
     * 视频链接
     */
    public String url;
    /**
     * 是否被选中
     */
    public boolean selected;

    /**
     * 选择的位置
     */
    public int position;

    public Object extra;

    public void setPosition(int position) {
        this.position = position;
    }

    public Object getExtra() {
        return extra;
    }

    public int getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Leaves position at 0 and title and extra null until they are set.
     */
    public VideoItem(String url) {
        this.index = 1;
        this.url = url;
        this.selected = false;
    }

    /**
     * p becomes position, and title and extra stay null until their setters run.
     */
    public VideoItem(String url, boolean selected, int index, int p) {
        this.index = 1;
        this.url = url;
        this.selected = selected;
        this.position = p;
    }


}
