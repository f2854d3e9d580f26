package com.ixraren.ottplayer.widget.springlistview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixraren.ottplayer.R$drawable;
import com.ixraren.ottplayer.ui.Interface.OnListItemFocusedListener;
import com.ixraren.ottplayer.ui.Interface.OnListItemSelectedListener;
import com.ixraren.ottplayer.util.CubicBezierInterpolator;
import com.ixraren.ottplayer.util.SizeUtil;

import java.util.List;

/**
 * Adapter for the fixed-focus list. One layout resource serves every row, and mType picks the
 * holder class. Focus is shown by scaling the holder's scale and focus views, or the whole row
 * when those are absent.
 */
public class FixedFocusRecyclerAdapter extends BaseFixedFocusRecyclerAdapter implements TreeView {


    public FixedFocusRecyclerAdapter(Context act, FixedFocusRecyclerView rv, int xml) {
        this.rv = rv;
        xmlRes = xml;
        this.act = act;
    }

    /**
     * Shared by every adapter instance. Set by the refreshing setData overloads and cleared only
     * when refreshRunable runs.
     */
    public static boolean refreshing = false;
    /**
     * Also static. Holds the last index given to the three-argument setData and is never reset
     * here.
     */
    public static int currentPos = 0;

    Context act;
    FixedFocusRecyclerView rv;
    List data;
    List<View> refreshViews;
    private int xmlRes;
    OnListItemFocusedListener listener;
    OnListItemSelectedListener mSelectedListener;

    private final float commonXY = 1f;
    private final float scaleXY = 1.2f;
    /**
     * Row background size in unscaled units; every use multiplies by SizeUtil.screenWidthScale.
     * widthBg is recomputed each time a holder is created.
     */
    private int widthBg = 516;
    private int heightBg = 90;
    private FixedFocusRecyclerAdapter$ADAPTER_TYPE mType = FixedFocusRecyclerAdapter$ADAPTER_TYPE.TXT;
    FixedFocusRecyclerAdapter$VOD_VIDEO_TYPE mVodVt = FixedFocusRecyclerAdapter$VOD_VIDEO_TYPE.DEFAULT;
    View scaleLayout;

    String mCurrentVid = "";

    public FixedFocusRecyclerAdapter$ADAPTER_TYPE getType() {
        return mType;
    }

    public void setType(FixedFocusRecyclerAdapter$ADAPTER_TYPE mType) {
        this.mType = mType;
    }

    public void setVodVTType(FixedFocusRecyclerAdapter$VOD_VIDEO_TYPE type) {
        this.mVodVt = type;
    }

    /**
     * Null is ignored, so mCurrentVid is never null and VodViewHolder can call equals on it.
     */
    public void setCurrentVid(String currentVid) {
        if (currentVid != null) {
            this.mCurrentVid = currentVid;
        }

    }

    /**
     * Swaps the list without notifying or scrolling; the caller must refresh.
     */
    public <T> void setData(List<T> data) {
        this.data = data;
    }

    public void setOnItemFocusListener(OnListItemFocusedListener l) {
        this.listener = l;
    }

    public void setOnItemSelectedListener(OnListItemSelectedListener l) {
        this.mSelectedListener = l;
    }

    public <T> void setData(List<T> data, boolean delay) {
        // Compared by identity: passing the same list instance again, even with changed contents,
        // schedules nothing.
        if (this.data != data) {
            this.data = data;
            // rv must be attached here, since getHandler() is null otherwise. Removing first
            // leaves one queued refresh, which reads the latest list.
            rv.getHandler().removeCallbacks(refreshRunable);
            if (delay) {
                // A newer setData inside these 500 ms restarts the wait.
                rv.getHandler().postDelayed(refreshRunable, 500);
            } else {
                rv.getHandler().post(refreshRunable);
            }
            refreshing = true;
        }
    }

    public int currentIndex = 0;

    public <T> void setData(List<T> data, boolean delay, int currentIndex) {
        if (this.data != data) {
            this.data = data;
            // Read once by refreshRunable to pick the scroll target; the runnable then resets it
            // to 0.
            this.currentIndex = currentIndex;
            currentPos = currentIndex;
            rv.getHandler().removeCallbacks(refreshRunable);
            if (delay) {
                rv.getHandler().postDelayed(refreshRunable, 500);
            } else {
                rv.getHandler().post(refreshRunable);
            }
            refreshing = true;
        }
    }

    @Override
    public int getRecyclerItemViewType(int position) {
        return 0;
    }

    @Override
    public int getRecyclerItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView$ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FixedFocusRecyclerAdapter$ViewHolderBase) {
            ((FixedFocusRecyclerAdapter$ViewHolderBase) viewHolder).setData(data.get(position));
        }
    }

    @Override
    public RecyclerView$ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Only view type 0 gets a holder, and null is returned for COURSEL_CATA.
            View view = LayoutInflater.from(parent.getContext()).inflate(xmlRes, parent, false);
            SizeUtil.resetViewWithScale(view, SizeUtil.screenWidthScale);
            // Must run before the holder is built, because its constructor sizes the background
            // from widthBg. Example: a 1032 px list at scale 1.5 gives 1032 / 1.5 - 132 = 556,
            // applied later as 556 * 1.5 = 834 px.
            widthBg = (int) (rv.getLayoutManager().getWidth() / SizeUtil.screenWidthScale) - 132;
            if (mType == FixedFocusRecyclerAdapter$ADAPTER_TYPE.TXT)
                return new FixedFocusRecyclerAdapter$SimpleTextViewHolder(this, view);
            if (mType == FixedFocusRecyclerAdapter$ADAPTER_TYPE.CHECKED_TXT)
                return new FixedFocusRecyclerAdapter$SimpleCheckedTextViewHolder(this, view);
            if (mType == FixedFocusRecyclerAdapter$ADAPTER_TYPE.VOD) {
                if (mVodVt == FixedFocusRecyclerAdapter$VOD_VIDEO_TYPE.SELECTIONS_SHOW) {
                    // Set before the holder constructor, which reads heightBg.
                    heightBg = 146;
                }
                return new FixedFocusRecyclerAdapter$VodViewHolder(this, view);
            }
            if(mType == FixedFocusRecyclerAdapter$ADAPTER_TYPE.COURSEL_PROGRAMMENU){
                return new FixedFocusRecyclerAdapter$CoursleViewHolder(this,view);
            }
            if(mType == FixedFocusRecyclerAdapter$ADAPTER_TYPE.COURSLE_PROGRAM){
                return new FixedFocusRecyclerAdapter$CoursleProgramViewHolder(this,view);
            }
        }
        return null;
    }

    @Override
    public void setRefreshViews(List<View> refreshViews) {
        this.refreshViews = refreshViews;
    }

    @Override
    public List<View> getRefreshView() {
        return refreshViews;
    }

    /**
     * Sizes the row to the background. The scale view s and focus view f are made 8 units smaller,
     * then grown by the drawable padding in rect on each side. Returns false and changes nothing
     * when s or f is missing. Both must sit in a FrameLayout, since their layout params are cast.
     */
    final boolean setItemBgParams(View v, View s, View f, Rect rect) {
        if (s == null || f == null)
            return false;

        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        param.width = (int) (widthBg * SizeUtil.screenWidthScale);
        param.height = (int) (heightBg * SizeUtil.screenWidthScale);
        v.setLayoutParams(param);

        FrameLayout.LayoutParams scaleLayoutParam = (FrameLayout.LayoutParams) s.getLayoutParams();
        // Example: heightBg 90, scale 1.5, rect top and bottom 10 px gives 10 + 10 + (int) (82 *
        // 1.5) = 143 px.
        scaleLayoutParam.height = rect.top + rect.bottom + (int) ((heightBg - 8) * SizeUtil.screenWidthScale);
        scaleLayoutParam.width = rect.left + rect.right + (int) ((widthBg - 8) * SizeUtil.screenWidthScale);
        // Negative margins equal to the padding let the padded drawable reach past the row edges
        // while staying centred.
        scaleLayoutParam.topMargin = -rect.top;
        scaleLayoutParam.bottomMargin = -rect.bottom;
        scaleLayoutParam.leftMargin = -rect.left;
        scaleLayoutParam.rightMargin = -rect.right;

        scaleLayoutParam.gravity = Gravity.CENTER;
        s.setLayoutParams(scaleLayoutParam);

        FrameLayout.LayoutParams focusViewParam = (FrameLayout.LayoutParams) f.getLayoutParams();
        focusViewParam.height = rect.top + rect.bottom + (int) ((heightBg - 8) * SizeUtil.screenWidthScale);
        focusViewParam.width = rect.left + rect.right + (int) ((widthBg - 8) * SizeUtil.screenWidthScale);
        focusViewParam.topMargin = -rect.top;
        focusViewParam.bottomMargin = -rect.bottom;
        focusViewParam.leftMargin = -rect.left;
        focusViewParam.rightMargin = -rect.right;

        focusViewParam.gravity = Gravity.CENTER;
        f.setLayoutParams(focusViewParam);

        return true;
    }

    /**
     * One runnable per adapter, so a new refresh replaces a queued one instead of stacking.
     */
    Runnable refreshRunable = new FixedFocusRecyclerAdapter$1(this);

    /**
     * Shared by all rows; only the layout stored last in scaleLayout turns blue.
     */
    Runnable bgBlueDelay = new FixedFocusRecyclerAdapter$2(this);

    /**
     * Focus animation for rows that have scale and focus views. Returns false when either is
     * missing, so the holder falls back to its own animators.
     */
    final boolean scale(boolean focus, View s, View f, Rect rect) {
        if (s == null || f == null)
            return false;
        if (focus) {
            CubicBezierInterpolator interpolatorOut = new CubicBezierInterpolator(0.2, 0.0, 0.2, 1.0);
            // The focus view jumps to 1.2 within 10 ms, then fades in after 300 ms, the same delay
            // used for the blue background.
            f.animate().setDuration(10).scaleX(scaleXY).scaleY(scaleXY).start();
            f.animate().setInterpolator(interpolatorOut).alpha(1.0f).setDuration(200).setStartDelay(300).start();

            s.animate().setDuration(400).scaleX(scaleXY).scaleY(scaleXY).setInterpolator(interpolatorOut).start();

            if (s.getHandler() != null) {
                // Drops a blue switch queued for an earlier row before queuing one for this row.
                // Skipped while s is detached.
                s.getHandler().removeCallbacks(bgBlueDelay);
                s.postDelayed(bgBlueDelay, 300);
            }
        } else {
            CubicBezierInterpolator interpolatorIn = new CubicBezierInterpolator(0.8, 0.0, 0.8, 1.0);
            // Pending animations are cancelled first so a late focus animation cannot leave the
            // row scaled or visible.
            f.animate().cancel();
            f.animate().setDuration(10).scaleX(commonXY).scaleY(commonXY).start();
            f.setAlpha(0.f);

            if (scaleLayout.getHandler() != null) {
                scaleLayout.getHandler().removeCallbacks(bgBlueDelay);
            }
            s.animate().cancel();
            s.animate().scaleX(commonXY).scaleY(commonXY).setDuration(200).setInterpolator(interpolatorIn).start();
            // The normal background is applied at once; the blue one comes only from bgBlueDelay.
            s.setBackgroundResource(R$drawable.ottplayer_btn_nor);
        }
        // Remembered for bgBlueDelay, which colours scaleLayout rather than the view that queued
        // it.
        scaleLayout = s;

        return true;
    }
}
