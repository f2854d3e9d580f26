/*
 * Describes one setting entry with an icon resource, a label and a type code, enabled by default.
 * Its constructor fixes the inherited index at 2, so every instance has the same index.
 */
package app.detail.model;

public class PlaySettingImageItem extends BaseItem {

    /**
     * 设置小图标（背景与文字）
     */
    public int imgRes;

    /**
     * 功能文字
     */
    public String name;

    /**
     * 功能类型
     */
    public int itemType;

    /**
     * Starts true, and only setEnabled changes it; toString leaves this field out.
     */
    public boolean enabled = true;

    /**
     * @param name    名称
     * @param imgRes  图标
     * @param type    类型
     */
    public PlaySettingImageItem(String name, int imgRes, int type) {
        this.imgRes = imgRes;
        this.name = name;
        this.itemType = type;
        this.index = 2;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getImgRes() {
        return imgRes;
    }

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    /**
     * 判断是否可用
     */
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "PlaySettingImageItem{" +
                "imgRes=" + imgRes +
                ", name='" + name + '\'' +
                ", itemType=" + itemType +
                '}';
    }

}
