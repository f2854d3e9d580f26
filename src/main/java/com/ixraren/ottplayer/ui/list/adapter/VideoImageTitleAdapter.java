/*
 * Adapter for video rows whose drawing is handed entirely to a BaseListItemData object. The
 * adapter holds the ListVideoBean for counting and item lookup. It forwards selection, play index
 * and focus changes to that object before asking the list to redraw. Construction also sets up the
 * shared image loader if nothing has initialized it yet. A nested bean groups an image address, a
 * title and a subtitle.
 */
package com.ixraren.ottplayer.ui.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.ottplayer.ui.list.viewobj.BaseListItemData;

/**
 * 视频图片标题适配器.
 */
public class VideoImageTitleAdapter extends VideoSelectBaseAdapter{

    // 上下文
    private Context mContext;
    // 数据
    private ListVideoBean mData;
    private LayoutInflater mInflater;
    private BaseListItemData mItemData;
    // 选择位置
    private int selectPosition;
    // 当前播放索引
    private int currPlayIndex;

    /**
     * 构造函数.
     * @param context
     * @param data
     * @param item
     */
    public VideoImageTitleAdapter(Context context, ListVideoBean data
            , BaseListItemData item) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(mContext);
        // The ImageLoader singleton is global, so an earlier init elsewhere wins and this
        // configuration is skipped. When it is used, it sets 3 loader threads, one cached size per
        // image in memory and MD5-named disk files. LIFO order means the latest requested images
        // load first. Caches are 10 MB in memory (10 * 1024 * 1024 = 10485760 bytes) and 100 MB on
        // disk.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext.getApplicationContext())
                    .threadPoolSize(3).denyCacheImageMultipleSizesInMemory()
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .memoryCacheSize(10 * 1024 * 1024).diskCacheSize(100 * 1024 * 1024)
                    .build();
            ImageLoader.getInstance().init(config);
        }
        mItemData = item;
    }

    @Override
    public int getCount() {
        // A null bean or a null list counts as empty.
        return mData != null && mData.list != null ? mData.list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mItemData.getView(position, convertView, parent, mContext);
    }

    @Override
    public void setSelectPosition(int position) {
        selectPosition = position;
        // The item object is updated first, so rows redrawn by notifyDataSetChanged see the new
        // selection; setCurrPlayIndex and setSelected follow the same order.
        mItemData.setSelection(selectPosition);
        notifyDataSetChanged();
    }

    @Override
    public int getSelctPosition() {
        return selectPosition;
    }

    @Override
    public int getCurrPlayIndex() {
        return currPlayIndex;
    }

    @Override
    public void setCurrPlayIndex(int position) {
        currPlayIndex = position;
        mItemData.setCurrPlayIndex(currPlayIndex);
        notifyDataSetChanged();
    }

    /**
     * 设置焦点.
     * @param clear
     */
    public void setSelected(boolean clear) {
        mItemData.setSelected(clear);
        notifyDataSetChanged();
    }

    /**
     * 视频标题Bean.
     */
    public static class VideoImageTitleBean {
        /**
         * 图片地址.
         */
        public String videoImageUrl;
        /**
         * 视频标题.
         */
        public String videoTitle;
        /**
         * 副标题.
         */
        public String sbuTitle;
    }
}
