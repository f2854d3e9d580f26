/*
 * Episode or channel list with display metadata, passed between components as a Parcelable.
 * getNextVideo walks the list to find the entry after a given epgid. Only id, title and list cross
 * a Parcel, so after a round trip vt is back at 22, the other strings are null and the counts are
 * 0.
 */
package com.ixraren.ottplayer.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 剧集列表数据（点播：一部剧的所有集；直播：某个频道包含的所有视频）
 */
public class ListVideoBean implements Parcelable {
    public int vt = 22;

    public String title;

    public String description;//点播视频说明（如：共35集）

    public String typename;//只针对直播频道名称（如：序列长的频道名称关键字为：mv,综艺,电影）

    public String type;

    public String setctionid;

    public int totalCount;

    public int currentCount;

    public int id;

    public List<SimpleVideoBean> list;

    /**
     * Returns the entry after the first one whose epgid equals currentId, else null. Example:
     * epgids [a, b, c] with b give c; with c (the last entry), an unknown id or a null list, the
     * result is null. Each entry's epgid must be non-null, since equals is called on it.
     */
    public SimpleVideoBean getNextVideo(String currentId) {
        int epsoidNum;
        epsoidNum = -1;
        if (null != list) {
            for (int i = 0; i < list.size(); ++i) {
                SimpleVideoBean bean11 = list.get(i);
                if (bean11.epgid.equals(currentId + "")) {
                    if (i != list.size() - 1) {
                        epsoidNum = i + 1;
                        break;
                    } else {
                        epsoidNum = -1;
                        break;
                    }
                }
            }
        }
        SimpleVideoBean sv = epsoidNum > 0 ? list.get(epsoidNum) : null;
        return sv;
    }

    /**
     * Reads id, title and list in the order writeToParcel writes them; the list entries are loaded
     * with SimpleVideoBean's class loader.
     */
    public ListVideoBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        list = in.readArrayList(SimpleVideoBean.class.getClassLoader());
    }

    public static final Creator<ListVideoBean> CREATOR = new ListVideoBeanCreator();

    public ListVideoBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeList(list);
    }
}
