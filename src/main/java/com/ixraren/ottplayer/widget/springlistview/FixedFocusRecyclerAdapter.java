/*
 * Backs a focus-driven list: one layout resource is inflated for every row, and the ADAPTER_TYPE
 * chosen before rows are created decides which holder binds each element of the untyped data list.
 * Each holder sizes its scale frame and focus highlight in its constructor. On focus it asks the
 * adapter to animate them, or scales the whole row when the layout lacks them. The refreshing
 * setData overloads swap the list and post a runnable that scrolls and redraws, and the static
 * refreshing flag stays true until that runnable runs. Clicks and focus gains go to the two
 * listeners with the row position and the whole list.
 */
package com.ixraren.ottplayer.widget.springlistview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.ui.Interface.OnListItemFocusedListener;
import com.ixraren.ottplayer.ui.Interface.OnListItemSelectedListener;
import com.ixraren.ottplayer.util.CubicBezierInterpolator;
import com.ixraren.ottplayer.util.SizeUtil;

import java.util.List;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;
import com.ixraren.ottplayer.data.bean.EpgVideoBean;
import com.ixraren.ottplayer.widget.AsyncImageView;
import com.ixraren.ottplayer.widget.DCheckedTextView;
import com.ixraren.ottplayer.widget.DTextView;
import android.widget.ImageView;
import com.ixraren.ottplayer.data.bean.CarsoulProgramListBean;
import com.ixraren.ottplayer.data.bean.WrapperBean;
import com.ixraren.ottplayer.util.TimeUtil;
import com.ixraren.ottplayer.widget.EndToMarqueeTextView;
import android.text.TextUtils;
import com.ixraren.ottplayer.data.bean.SimpleVideoBean;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.widget.CheckedTextView;

public class FixedFocusRecyclerAdapter extends BaseFixedFocusRecyclerAdapter implements TreeView {


    /**
     * xml is the layout inflated for every row. rv must be attached before the refreshing setData
     * overloads run, because they call rv.getHandler() directly.
     */
    public FixedFocusRecyclerAdapter(Context act, FixedFocusRecyclerView rv, int xml) {
        this.rv = rv;
        xmlRes = xml;
        this.act = act;
    }

    /**
     * Static, so every adapter instance shares it: true from a refreshing setData until
     * refreshRunable runs.
     */
    public static boolean refreshing = false;
    /**
     * Static copy of the last index given to the three-argument setData; unlike currentIndex, the
     * refresh runnable never resets it.
     */
    public static int currentPos = 0;

    Context act;
    FixedFocusRecyclerView rv;
    /**
     * Raw list: each holder casts its element to its own bound type, so the contents must match
     * the ADAPTER_TYPE.
     */
    List data;
    /**
     * Views handed over by setRefreshViews and passed unchanged to the focus listener.
     */
    List<View> refreshViews;
    private int xmlRes;
    /**
     * Told of focus gains by ViewHolderBase.onFocusChange; mSelectedListener is told of clicks by
     * each holder's click handler.
     */
    OnListItemFocusedListener listener;
    OnListItemSelectedListener mSelectedListener;

    /**
     * Idle and focused scales used by scale(); the fallback ObjectAnimators hard-code the same 1.0
     * and 1.2.
     */
    private final float commonXY = 1f;
    private final float scaleXY = 1.2f;
    /**
     * Row size in design units, multiplied by SizeUtil.screenWidthScale when applied. widthBg is
     * recomputed each time a holder is created, and heightBg becomes 146 for SELECTIONS_SHOW VOD
     * rows.
     */
    private int widthBg = 516;
    private int heightBg = 90;
    /**
     * Set this before the first row is created: onCreateRecyclerViewHolder reads it only then, and
     * holders already built keep their class.
     */
    private FixedFocusRecyclerAdapter.ADAPTER_TYPE mType = FixedFocusRecyclerAdapter.ADAPTER_TYPE.TXT;
    FixedFocusRecyclerAdapter.VOD_VIDEO_TYPE mVodVt = FixedFocusRecyclerAdapter.VOD_VIDEO_TYPE.DEFAULT;
    /**
     * Frame of the last row passed to scale. bgBlueDelay paints it, and the unfocus path removes a
     * pending paint through its handler.
     */
    View scaleLayout;

    /**
     * Epgid of the row to mark as current. It starts empty and setCurrentVid ignores null, so
     * VodViewHolder.setData can call equals on it without a check.
     */
    String mCurrentVid = "";

    public FixedFocusRecyclerAdapter.ADAPTER_TYPE getType() {
        return mType;
    }

    public void setType(FixedFocusRecyclerAdapter.ADAPTER_TYPE mType) {
        this.mType = mType;
    }

    public void setVodVTType(FixedFocusRecyclerAdapter.VOD_VIDEO_TYPE type) {
        this.mVodVt = type;
    }

    public void setCurrentVid(String currentVid) {
        if (currentVid != null) {
            this.mCurrentVid = currentVid;
        }

    }

    /**
     * Swaps the list without posting a refresh or notifying the RecyclerView, so rows change only
     * when the caller notifies it.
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

    /**
     * Refreshes only when a different list object is given; passing the same reference, even with
     * changed contents, does nothing. Any pending refresh is removed first so rapid calls collapse
     * into one. That refresh runs after 500 ms when delay is set, otherwise on the next pass of
     * rv's message queue.
     */
    public <T> void setData(List<T> data, boolean delay) {
        if (this.data != data) {
            this.data = data;
            rv.getHandler().removeCallbacks(refreshRunable);
            if (delay) {
                rv.getHandler().postDelayed(refreshRunable, 500);
            } else {
                rv.getHandler().post(refreshRunable);
            }
            refreshing = true;
        }
    }

    /**
     * Position the next refresh scrolls to; refreshRunable sets it back to 0 after using it.
     */
    public int currentIndex = 0;

    /**
     * Like the two-argument form, but it also stores the index the refresh should bring into view,
     * in both currentIndex and the static currentPos. With the same list reference, neither is
     * updated.
     */
    public <T> void setData(List<T> data, boolean delay, int currentIndex) {
        if (this.data != data) {
            this.data = data;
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
        // Every row reports type 0, the only type onCreateRecyclerViewHolder builds.
        return 0;
    }

    @Override
    public int getRecyclerItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Binding goes through the generic setData, so a data element of the wrong class fails
        // there with a ClassCastException.
        if (viewHolder instanceof FixedFocusRecyclerAdapter.ViewHolderBase) {
            ((FixedFocusRecyclerAdapter.ViewHolderBase) viewHolder).setData(data.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 is built; any other view type yields null.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(xmlRes, parent, false);
            SizeUtil.resetViewWithScale(view, SizeUtil.screenWidthScale);
            // widthBg must be set before the holder is constructed, because the ViewHolderBase
            // constructor sizes the overlays from it. Example: a 1280 px wide layout manager at
            // scale 1.0 gives 1280 - 132 = 1148 design units.
            widthBg = (int) (rv.getLayoutManager().getWidth() / SizeUtil.screenWidthScale) - 132;
            if (mType == FixedFocusRecyclerAdapter.ADAPTER_TYPE.TXT)
                return new FixedFocusRecyclerAdapter.SimpleTextViewHolder(this, view);
            if (mType == FixedFocusRecyclerAdapter.ADAPTER_TYPE.CHECKED_TXT)
                return new FixedFocusRecyclerAdapter.SimpleCheckedTextViewHolder(this, view);
            if (mType == FixedFocusRecyclerAdapter.ADAPTER_TYPE.VOD) {
                if (mVodVt == FixedFocusRecyclerAdapter.VOD_VIDEO_TYPE.SELECTIONS_SHOW) {
                    // Nothing in this class sets heightBg back to 90, so later holders of this
                    // adapter also use 146.
                    heightBg = 146;
                }
                return new FixedFocusRecyclerAdapter.VodViewHolder(this, view);
            }
            if(mType == FixedFocusRecyclerAdapter.ADAPTER_TYPE.COURSEL_PROGRAMMENU){
                return new FixedFocusRecyclerAdapter.CoursleViewHolder(this,view);
            }
            if(mType == FixedFocusRecyclerAdapter.ADAPTER_TYPE.COURSLE_PROGRAM){
                return new FixedFocusRecyclerAdapter.CoursleProgramViewHolder(this,view);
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
     * Sizes a row and its two overlay views. When s or f is missing it returns false and touches
     * nothing, which tells ViewHolderBase to use whole-view animators instead. Otherwise v gets
     * fresh FrameLayout params of widthBg by heightBg converted to pixels.
     */
    final boolean setItemBgParams(View v, View s, View f, Rect rect) {
        if (s == null || f == null)
            return false;

        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        param.width = (int) (widthBg * SizeUtil.screenWidthScale);
        param.height = (int) (heightBg * SizeUtil.screenWidthScale);
        v.setLayoutParams(param);

        FrameLayout.LayoutParams scaleLayoutParam = (FrameLayout.LayoutParams) s.getLayoutParams();
        // Each overlay is 8 design units smaller than the row, plus the drawable padding on both
        // sides, with negative margins equal to that padding so the padding spills outside the
        // row. Example: heightBg 90, scale 1.5 and rect top and bottom of 10 give 10 + 10 +
        // (int)(82 * 1.5) = 143 px, with -10 px top and bottom margins.
        scaleLayoutParam.height = rect.top + rect.bottom + (int) ((heightBg - 8) * SizeUtil.screenWidthScale);
        scaleLayoutParam.width = rect.left + rect.right + (int) ((widthBg - 8) * SizeUtil.screenWidthScale);
        scaleLayoutParam.topMargin = -rect.top;
        scaleLayoutParam.bottomMargin = -rect.bottom;
        scaleLayoutParam.leftMargin = -rect.left;
        scaleLayoutParam.rightMargin = -rect.right;

        scaleLayoutParam.gravity = Gravity.CENTER;
        s.setLayoutParams(scaleLayoutParam);

        FrameLayout.LayoutParams focusViewParam = (FrameLayout.LayoutParams) f.getLayoutParams();
        // The focus highlight gets exactly the same geometry as the scale frame, so the two
        // overlap.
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
     * Kept as single instances so removeCallbacks can cancel an earlier post of the same runnable.
     */
    Runnable refreshRunable = new FixedFocusRecyclerAdapter$1(this);

    Runnable bgBlueDelay = new FixedFocusRecyclerAdapter$2(this);

    /**
     * Animates one row's focus change. It returns false without animating when s or f is missing,
     * so the caller runs the fallback animators.
     */
    final boolean scale(boolean focus, View s, View f, Rect rect) {
        if (s == null || f == null)
            return false;
        if (focus) {
            CubicBezierInterpolator interpolatorOut = new CubicBezierInterpolator(0.2, 0.0, 0.2, 1.0);
            f.animate().setDuration(10).scaleX(scaleXY).scaleY(scaleXY).start();
            f.animate().setInterpolator(interpolatorOut).alpha(1.0f).setDuration(200).setStartDelay(300).start();

            s.animate().setDuration(400).scaleX(scaleXY).scaleY(scaleXY).setInterpolator(interpolatorOut).start();

            // Only a view attached to a window has a handler, so no blue background is scheduled
            // while s is detached. Removing first keeps at most one paint pending.
            if (s.getHandler() != null) {
                s.getHandler().removeCallbacks(bgBlueDelay);
                s.postDelayed(bgBlueDelay, 300);
            }
        } else {
            CubicBezierInterpolator interpolatorIn = new CubicBezierInterpolator(0.8, 0.0, 0.8, 1.0);
            f.animate().cancel();
            f.animate().setDuration(10).scaleX(commonXY).scaleY(commonXY).start();
            // Alpha is set directly rather than animated, so the highlight vanishes at once while
            // the frame shrinks over 200 ms.
            f.setAlpha(0.f);

            // A bgBlueDelay still pending would paint scaleLayout blue after this row lost focus,
            // so it is removed before the normal background is set.
            if (scaleLayout.getHandler() != null) {
                scaleLayout.getHandler().removeCallbacks(bgBlueDelay);
            }
            s.animate().cancel();
            s.animate().scaleX(commonXY).scaleY(commonXY).setDuration(200).setInterpolator(interpolatorIn).start();
            s.setBackgroundResource(R.drawable.ottplayer_btn_nor);
        }
        // Recorded last, so a bgBlueDelay posted above paints this s when it fires.
        scaleLayout = s;

        return true;
    }

    /**
     * Holder for the older VOD tile layout with a cover image. The title and description views
     * hold the same text and swap visibility with focus.
     */
    public static class VodViewHolderOld
            extends FixedFocusRecyclerAdapter.ViewHolderBase<EpgVideoBean.VBean.VideoListBean.Playlink2Bean> {
        final FixedFocusRecyclerAdapter this$0;
        private AsyncImageView imageView;
        private final ColorDrawable forgroundColor;
        private FrameLayout converContainer;
        private TextView titleTV, descriptionTv;

        public VodViewHolderOld(FixedFocusRecyclerAdapter adapter, View view) {
            super(adapter, view);
            this.this$0 = adapter;
            this.titleTV = (TextView) view.findViewById(R.id.ottplayer_title);
            this.descriptionTv = (TextView) view.findViewById(R.id.ottplayer_title_copy);
            this.imageView = (AsyncImageView) view.findViewById(R.id.ottplayer_cover);
            this.converContainer = (FrameLayout) view.findViewById(R.id.cover_container);
            // Color from gray_80transparent, used as the cover's foreground while the row is not
            // focused.
            this.forgroundColor = new ColorDrawable(view.getResources().getColor(R.color.gray_80transparent));
            view.setOnClickListener(new FixedFocusRecyclerAdapter$VodViewHolderOld$1(this, adapter));
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            this.converContainer.setSelected(hasFocus);
            if (hasFocus) {
                this.converContainer.setForeground(null);
                this.descriptionTv.setVisibility(View.VISIBLE);
                this.titleTV.setVisibility(View.INVISIBLE);
                // Padding is in raw pixels and is not scaled by SizeUtil.
                this.converContainer.setPadding(5, 5, 5, 5);
                return;
            }
            this.converContainer.setForeground(this.forgroundColor);
            this.descriptionTv.setVisibility(View.INVISIBLE);
            this.titleTV.setVisibility(View.VISIBLE);
            this.converContainer.setPadding(0, 0, 0, 0);
        }

        @Override
        public void setData(EpgVideoBean.VBean.VideoListBean.Playlink2Bean item) {
            // The item and its attributes must be non-null; the cover loads from the slot URL.
            this.imageView.setImageUrl(item.get_attributes().getSloturl());
            this.titleTV.setText(item.get_attributes().getTitle());
            this.descriptionTv.setText(item.get_attributes().getTitle());
        }
    }

    /**
     * Chooses how VodViewHolder formats titles. SELECTIONS_SHOW also enlarges rows and shows a
     * description line, while SINGLE, COLLECTION and DEFAULT all show the plain title.
     */
    public enum VOD_VIDEO_TYPE {
        SINGLE,
        COLLECTION,
        SELECTIONS,
        SELECTIONS_SHOW,
        DEFAULT
    }

    /**
     * Holder for plain string rows: a title and two indicator views, of which at most one is
     * activated at a time.
     */
    public static class SimpleTextViewHolder extends FixedFocusRecyclerAdapter.ViewHolderBase<String> {
        final FixedFocusRecyclerAdapter this$0;
        private DCheckedTextView indicatorByTitleView;
        private DCheckedTextView indicatorView;
        private DTextView titleTV;

        public SimpleTextViewHolder(FixedFocusRecyclerAdapter adapter, View view) {
            super(adapter, view);
            this.this$0 = adapter;
            this.titleTV = (DTextView) view.findViewById(R.id.title);
            this.indicatorView = (DCheckedTextView) view.findViewById(R.id.ottplayer_indicator);
            this.indicatorByTitleView = (DCheckedTextView) view.findViewById(R.id.ottplayer_indicator_by_title);
            view.setOnClickListener(new FixedFocusRecyclerAdapter$SimpleTextViewHolder$1(this, adapter));
        }

        @Override
        public void setData(String item) {
            this.titleTV.setText(item);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // When the layout manager's focusDirection is 66, the value of View.FOCUS_RIGHT, the
            // base handling is skipped: there is no focus listener call, no scaling and no color
            // change. Only the indicator by the title lights, whether focus was gained or lost.
            if (((MlinearLayoutMgr) this.this$0.rv.getLayoutManager()).focusDirection != 66) {
                super.onFocusChange(v, hasFocus);
                this.indicatorView.setActivated(hasFocus);
                this.indicatorByTitleView.setActivated(false);
                if (hasFocus) {
                    this.titleTV.setTextColor(this.this$0.act.getResources().getColor(R.color.ottplayer_item_focus_txt));
                } else {
                    this.titleTV.setTextColor(this.this$0.act.getResources().getColor(R.color.ottplayer_item_normal_txt));
                }
            } else {
                this.indicatorView.setActivated(false);
                this.indicatorByTitleView.setActivated(true);
            }
        }
    }

    /**
     * Holder for timed programme rows: start time, title, and a watch-status icon whose drawable
     * level follows state. It also sets isNotLiveType, which its click handler checks.
     */
    public static class CoursleProgramViewHolder extends FixedFocusRecyclerAdapter.ViewHolderBase<WrapperBean> {
        final FixedFocusRecyclerAdapter this$0;
        private EndToMarqueeTextView infoTv;
        private TextView programTime;
        private ImageView watchStatus;
        /**
         * Result of getPlayingStatus for the bound item; -1 until the first bind.
         */
        private int state = -1;
        boolean isNotLiveType = true;

        public CoursleProgramViewHolder(FixedFocusRecyclerAdapter adapter, View view) {
            super(adapter, view);
            this$0 = adapter;
            infoTv = (EndToMarqueeTextView) view.findViewById(R.id.title);
            programTime = (TextView) view.findViewById(R.id.program_time);
            watchStatus = (ImageView) view.findViewById(R.id.watch_status);
            view.setOnClickListener(new FixedFocusRecyclerAdapter$CoursleProgramViewHolder$1(this, adapter));
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            if (hasFocus) {
                infoTv.startScroll();
                infoTv.setTextColor(this$0.act.getResources().getColor(R.color.ottplayer_item_focus_txt));
                programTime.setTextColor(this$0.act.getResources().getColor(R.color.ottplayer_item_focus_txt));
                watchStatus.setVisibility(View.VISIBLE);
                // Focused levels: state 2 shows level 3 when isNotLiveType is true and level 2
                // when it is false. States 0 and 4 keep their own level, and any other state
                // leaves the level unchanged.
                if (state == 2) {
                    if (isNotLiveType) {
                        setPlayingStatus(3);
                    } else {
                        setPlayingStatus(2);
                    }
                }
                if (state == 0)
                    setPlayingStatus(0);
                if (state == 4)
                    setPlayingStatus(4);
            } else {
                infoTv.stopScroll();
                infoTv.setTextColor(this$0.act.getResources().getColor(R.color.ottplayer_item_normal_txt));
                programTime.setTextColor(this$0.act.getResources().getColor(R.color.ottplayer_item_normal_txt));
                watchStatus.setVisibility(View.INVISIBLE);
                // Unfocused levels match what setData leaves: state 2 gives 2 when isNotLiveType
                // is true and 6 when it is false, and states 0 and 4 give 6. The icon stays
                // visible only for these three states.
                if (state == 2 || state == 0 || state == 4) {
                    watchStatus.setVisibility(View.VISIBLE);
                }
                if (state == 2) {
                    if (isNotLiveType) {
                        setPlayingStatus(2);
                    } else {
                        setPlayingStatus(6);
                    }
                }
                if (state == 0 || state == 4) {
                    setPlayingStatus(6);
                }
            }
        }

        @Override
        public void setData(WrapperBean item) {
            // item.data must be a programme list entry; any other payload fails this cast.
            CarsoulProgramListBean.DataBean.ListBean le = (CarsoulProgramListBean.DataBean.ListBean) item.data;
            // An empty or missing begin time hides the time label instead of formatting it.
            if (le.getBeginTime() == null || "".equals(le.getBeginTime())) {
                programTime.setVisibility(View.GONE);
            } else {
                programTime.setVisibility(View.VISIBLE);
                programTime.setText(TimeUtil.getStrDataHHmm(le.getBeginTime()));
            }
            // The title must be non-null, since it is trimmed.
            infoTv.setText(le.getTitle().trim());
            String endTime = le.getEndTime();
            // When present, the ad end time replaces the end time for the status check; an empty
            // or null ad end time falls back to getEndTime().
            String adEndTime = (le.getAdEndTime() == null || "".equals(le.getAdEndTime())) ? endTime : le.getAdEndTime();
            // getPlayingStatus also sets isNotLiveType, so it must run before the checks below and
            // before any click is handled.
            state = getPlayingStatus(le.getBeginTime(), adEndTime, le.getType());
            setPlayingStatus(state);
            // Example: a type "1" entry whose end has passed gets state 0, so its icon stays
            // visible at level 6 until the row gains focus.
            if (state != 2 && state != 0 && state != 4) {
                watchStatus.setVisibility(View.INVISIBLE);
            } else {
                watchStatus.setVisibility(View.VISIBLE);
                if (state == 2 && !isNotLiveType) {
                    setPlayingStatus(6);
                }
                if (state == 0 || state == 4) {
                    setPlayingStatus(6);
                }
            }
        }

        // Returns the watch status level for the program between the given times
        public int getPlayingStatus(String beginTime, String endTime, String type) {
            int result = 1;
            // Times are compared as millisecond timestamps, converted by TimeUtil, against the
            // current clock.
            long now = System.currentTimeMillis();
            long begin = TimeUtil.getTimeStampFromDateString(beginTime, null);
            long end = TimeUtil.getTimeStampFromDateString(endTime, null);
            // A type of null or "1" makes isNotLiveType false; any other type makes it true.
            isNotLiveType = (type == null || "1".equals(type)) ? false : true;
            // With isNotLiveType true, a time strictly inside the range gives 2, a time not inside
            // but at or before the end gives 5, and a later time keeps 1. Otherwise, inside gives
            // 2, after the end gives 0, and at or before the start, or exactly at the end, gives
            // 4.
            if (isNotLiveType) {
                if (now > begin && now < end) {
                    result = 2;
                } else if (now <= end) {
                    result = 5;
                }
            } else {
                if (now > begin && now < end) {
                    result = 2;
                } else if (now > end) {
                    result = 0;
                } else {
                    result = 4;
                }
            }
            return result;
        }

        // The status is shown through the level of the watch status drawable
        public void setPlayingStatus(int state) {
            // The image must already hold a drawable, because getDrawable() is not null-checked.
            watchStatus.getDrawable().setLevel(state);
        }
    }

    /**
     * Holder for VOD episode rows: a marquee title, an optional description line, and a checkbox
     * that marks the row whose epgid equals mCurrentVid.
     */
    public static class VodViewHolder extends FixedFocusRecyclerAdapter.ViewHolderBase<SimpleVideoBean> {
        final FixedFocusRecyclerAdapter this$0;
        private EndToMarqueeTextView ottplayer_item_title;
        DCheckedTextView ottplayer_current_checkbox;
        private DCheckedTextView ottplayer_show_describe;

        public VodViewHolder(FixedFocusRecyclerAdapter adapter, View view) {
            super(adapter, view);
            this$0 = adapter;

            ottplayer_current_checkbox = (DCheckedTextView) view.findViewById(R.id.ottplayer_current_checkbox);
            ottplayer_item_title = (EndToMarqueeTextView) view.findViewById(R.id.ottplayer_item_title);
            ottplayer_show_describe = (DCheckedTextView) view.findViewById(R.id.ottplayer_show_describe);
            view.setOnClickListener(new FixedFocusRecyclerAdapter$VodViewHolder$1(this, adapter));
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            View tv = (View) ottplayer_item_title.getParent();
            tv.setActivated(hasFocus);
            if (hasFocus) {
                ottplayer_item_title.startScroll();
                ottplayer_item_title.setTextColor(this$0.act.getResources().getColor(R.color.ottplayer_item_focus_txt));
                ottplayer_show_describe.setTextColor(this$0.act.getResources().getColor(R.color.ottplayer_item_focus_txt));
            } else {
                ottplayer_item_title.stopScroll();
                ottplayer_item_title.setTextColor(this$0.act.getResources().getColor(R.color.ottplayer_item_normal_txt));
                ottplayer_show_describe.setTextColor(this$0.act.getResources().getColor(R.color.ottplayer_item_normal_txt));
            }
        }

        @Override
        public void setData(SimpleVideoBean item) {
            // An item without an epgid is skipped entirely, so the row keeps whatever it showed
            // for the item last bound to it.
            if (item == null || item.epgid == null) return;

            StringBuffer sb = new StringBuffer();

            String title = item.title;

            // An empty title leaves sb empty, so the title view is cleared and the description
            // keeps its previous visibility and text.
            if (!TextUtils.isEmpty(title)) {
                if (this$0.mVodVt == FixedFocusRecyclerAdapter.VOD_VIDEO_TYPE.SELECTIONS) {
                    // Example: title "12" becomes 第12集, while "12345" or "Pilot" is shown
                    // unchanged.
                    if (TextUtils.isDigitsOnly(title) && title.length() <= 4) {
                        sb.append("第");
                        sb.append(title);
                        sb.append("集");
                    } else {
                        sb.append(title);
                    }
                } else if (this$0.mVodVt == FixedFocusRecyclerAdapter.VOD_VIDEO_TYPE.SELECTIONS_SHOW) {
                    // Example: date "20" becomes 第20期; a non-numeric date is shown as is, and with
                    // no date the title is used.
                    if (!TextUtils.isEmpty(item.date)) {
                        if (TextUtils.isDigitsOnly(item.date)) {
                            sb.append("第" + item.date + "期");
                        } else {
                            sb.append(item.date);
                        }
                    } else {
                        sb.append(title);
                    }
                } else {
                    sb.append(title);
                }

                if (this$0.mVodVt == FixedFocusRecyclerAdapter.VOD_VIDEO_TYPE.SELECTIONS_SHOW) {
                    ottplayer_show_describe.setVisibility(View.VISIBLE);
                    // Keeps the text after the first '-': "Show-Part 2" gives "Part 2", and a
                    // title without '-' is shown whole, because indexOf returns -1.
                    ottplayer_show_describe.setText(title.substring(title.indexOf("-") + 1));
                } else {
                    ottplayer_show_describe.setVisibility(View.GONE);
                }
            }

            ottplayer_item_title.setText(sb.toString());
            if (this$0.mCurrentVid.equals(item.epgid)) {
                ottplayer_current_checkbox.setChecked(true);
            } else {
                ottplayer_current_checkbox.setChecked(false);
            }
        }
    }

    /**
     * Shared base of every holder. The constructor sizes the row's scale frame and focus
     * highlight. Focus gains are reported to the adapter's listener. Focus is animated either
     * through the adapter's scale or through this holder's own ObjectAnimators.
     */
    abstract static class ViewHolderBase<T> extends RecyclerView.ViewHolder {
        /**
         * Created only by setObjAnimation, which runs only when the row lacks a scale frame or
         * focus view. Otherwise they stay null, and the runnables that use them are never posted.
         */
        ObjectAnimator oscaleX;
        ObjectAnimator oscaleXl;
        ObjectAnimator oscaleY;
        ObjectAnimator oscaleYl;
        final FixedFocusRecyclerAdapter this$0;
        private View mFocusView;
        private FrameLayout mScaleLayout;
        /**
         * Posted to rv from onFocusChange for the fallback animation. They are kept as fields so
         * an earlier post of the same runnable can be removed.
         */
        protected Runnable unfocus = new FixedFocusRecyclerAdapter$ViewHolderBase$1(this);
        protected Runnable focus = new FixedFocusRecyclerAdapter$ViewHolderBase$2(this);
        /**
         * Padding of the ottplayer_btn_sel_blank drawable, filled in by the constructor and used
         * to grow the overlays past the row's edges.
         */
        private Rect rect = new Rect();

        public abstract void setData(T t);

        public ViewHolderBase(FixedFocusRecyclerAdapter adapter, View view) {
            super(view);
            this.this$0 = adapter;
            // Below API 18 the row's children may draw outside its bounds, so a scaled child is
            // not clipped. The cast requires the row root to be a ViewGroup.
            if (Build.VERSION.SDK_INT < 18) {
                ((ViewGroup) view).setClipChildren(false);
            }
            this.mScaleLayout = (FrameLayout) view.findViewById(R.id.ottplayer_fl_scale);
            this.mFocusView = view.findViewById(R.id.ottplayer_focus_view);
            adapter.act.getResources().getDrawable(R.drawable.ottplayer_btn_sel_blank).getPadding(this.rect);
            // Without the scale and focus views, fall back to scaling the whole item
            if (!adapter.setItemBgParams(view, this.mScaleLayout, this.mFocusView, this.rect)) {
                setObjAnimation(view);
            }
            view.setOnFocusChangeListener(new FixedFocusRecyclerAdapter$ViewHolderBase$3(this, adapter));
        }

        private void setObjAnimation(View view) {
            // Same 1.2 focus scale as scaleXY, in 100 ms steps; oscaleXl and oscaleYl run the
            // reverse.
            this.oscaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 1.2f});
            this.oscaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 1.2f});
            this.oscaleXl = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.2f, 1.0f});
            this.oscaleYl = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.2f, 1.0f});
            this.oscaleX.setDuration(100);
            this.oscaleXl.setDuration(100);
            this.oscaleY.setDuration(100);
            this.oscaleYl.setDuration(100);
        }

        public void onFocusChange(View v, boolean hasFocus) {
            // Only focus gains are reported, with the current adapter position, the whole list and
            // the refresh views.
            if (hasFocus && this.this$0.listener != null) {
                this.this$0.listener.onItemFocused(getAdapterPosition(), this.this$0.data, this.this$0.refreshViews);
            }
            // The fallback runs only when scale returned false, that is, when this row has no
            // scale frame or focus view. Each post first removes the same runnable so that
            // repeated focus changes do not stack.
            if (!this.this$0.scale(hasFocus, this.mScaleLayout, this.mFocusView, this.rect) && this.focus != null && this.this$0.rv != null) {
                if (hasFocus) {
                    if (this.this$0.rv.getHandler() != null) {
                        this.this$0.rv.getHandler().removeCallbacks(this.focus);
                    }
                    this.this$0.rv.post(this.focus);
                    return;
                }
                if (this.this$0.rv.getHandler() != null) {
                    this.this$0.rv.getHandler().removeCallbacks(this.unfocus);
                }
                this.this$0.rv.post(this.unfocus);
            }
        }
    }

    /**
     * Holder for programme-menu rows: a marquee title and an indicator, bound from a programme
     * list group.
     */
    public static class CoursleViewHolder
            extends FixedFocusRecyclerAdapter.ViewHolderBase<CarsoulProgramListBean.DataBean> {
        final FixedFocusRecyclerAdapter this$0;
        private EndToMarqueeTextView titleTV;
        private CheckedTextView indicatorView;

        public CoursleViewHolder(FixedFocusRecyclerAdapter adapter, View view) {
            super(adapter, view);
            this$0 = adapter;
            titleTV = (EndToMarqueeTextView) view.findViewById(R.id.title);
            indicatorView = (CheckedTextView) view.findViewById(R.id.ottplayer_indicator);
            view.setOnClickListener(new FixedFocusRecyclerAdapter$CoursleViewHolder$1(this, adapter));

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            if (hasFocus) {
                titleTV.startScroll();
            } else {
                titleTV.stopScroll();
            }
            // As in SimpleTextViewHolder, a rightward focus move leaves the indicator and text
            // color untouched. Here, though, the base handling and the marquee still run.
            if (((MlinearLayoutMgr) this$0.rv.getLayoutManager()).focusDirection != View.FOCUS_RIGHT) {
                indicatorView.setActivated(hasFocus);
                if (hasFocus) {
                    titleTV.setTextColor(this$0.act.getResources().getColor(R.color.ottplayer_item_focus_txt));
                } else {
                    titleTV.setTextColor(this$0.act.getResources().getColor(R.color.ottplayer_item_normal_txt));
                }
            }

        }

        @Override
        public void setData(CarsoulProgramListBean.DataBean item) {
            titleTV.setText(item.getTitle());
        }

    }

    /**
     * Holder for setting rows with a checkbox, bound from CheckedSettingItem.
     */
    public static class SimpleCheckedTextViewHolder extends FixedFocusRecyclerAdapter.ViewHolderBase<CheckedSettingItem> {
        final FixedFocusRecyclerAdapter this$0;
        DCheckedTextView checkBox;
        private DCheckedTextView titleTV;

        public SimpleCheckedTextViewHolder(FixedFocusRecyclerAdapter adapter, View view) {
            super(adapter, view);
            this.this$0 = adapter;
            this.titleTV = (DCheckedTextView) view.findViewById(R.id.title);
            this.checkBox = (DCheckedTextView) view.findViewById(R.id.ottplayer_checkbox);
            view.setOnClickListener(new FixedFocusRecyclerAdapter$SimpleCheckedTextViewHolder$1(this, adapter));
        }

        @Override
        public void setData(CheckedSettingItem item) {
            // A null item or label leaves the row showing its previous text and check state.
            if (item != null && item.lable != null) {
                this.titleTV.setText(item.lable.trim());
                this.checkBox.setChecked(item.checked);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            ((View) this.titleTV.getParent()).setActivated(hasFocus);
            if (hasFocus) {
                this.titleTV.setTextColor(this.this$0.act.getResources().getColor(R.color.ottplayer_item_focus_txt));
            } else {
                this.titleTV.setTextColor(this.this$0.act.getResources().getColor(R.color.ottplayer_item_normal_txt));
            }
        }
    }

    /**
     * Picks the holder class in onCreateRecyclerViewHolder, and each type needs data elements of
     * that holder's bound class: String for TXT, CheckedSettingItem for CHECKED_TXT,
     * SimpleVideoBean for VOD, CarsoulProgramListBean.DataBean for COURSEL_PROGRAMMENU and
     * WrapperBean for COURSLE_PROGRAM.
     */
    public enum ADAPTER_TYPE {
        TXT,
        CHECKED_TXT,
        VOD,
        COURSEL_CATA,
        COURSEL_PROGRAMMENU,
        COURSLE_PROGRAM
    }
}
