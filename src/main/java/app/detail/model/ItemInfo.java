/*
 * Mutable holder for a titled entry with an availability flag, a tag list and an untyped payload,
 * built with an index and then filled in through its setters.
 */
package app.detail.model;

import java.util.List;

public class ItemInfo<M> extends BaseItem {

    public void setAlias(String alias) {

    }

    /**
     * 文字标题
     */
    public String title;

    /**
     * 文字副标题如果有//标识
     */
    public String subtitle;

    /**
     * 是否可用
     */
    public boolean flag;

    /**
     * 存放的标签
     */
    public List<String> tags;

    /**
     * 其他
     */
    public Object payload;

    /**
     * The only constructor; index is the one field it sets, so title, subtitle, tags and payload
     * stay null and flag stays false until their setters run.
     */
    public ItemInfo(int index) {
        this.index = index;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getTags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Object getPayload() {
        return payload;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
