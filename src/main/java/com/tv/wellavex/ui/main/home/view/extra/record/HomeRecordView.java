/*
 * Shows the viewer's recent play records as a home-page tile: a placeholder when there are none,
 * or the first one or two records plus an "all records" tile. Every constructor ends in initViews,
 * which injects the presenter, inflates and binds the layout, shows the placeholder and asks the
 * presenter once for records. Results come back through showRecords or onRecordError. While
 * attached, the view also redraws on each PlayRecordListChangeEvent from the event bus and reloads
 * when the shared static MainHomeFragment.needRefresh is set. Clicks open the record list or a
 * detail page, focus changes restyle and zoom each tile, and left/right keys are handed to
 * FocusNavUtil.
 */
package com.tv.wellavex.ui.main.home.view.extra.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.ui.base.event.PlayRecordListChangeEvent;
import com.tv.wellavex.ui.base.view.BaseRelativeLayout;
import com.tv.wellavex.ui.main.home.MainHomeFragment;

import app.event.EventBus;
import app.data.rx.RxTransformers;
import app.zip.collection.CollectionUtils;
import app.focus.ViewAnimations;
import app.jump.route.JumpDispatcher;
import app.detail.jump.JumpConfigBuilder;
import app.home.record.di.RecordPresenterImpl;
import app.home.record.di.RecordView;
import app.util.DrawableFactory;
import app.util.FocusNavUtil;
import app.util.PlayUtils;
import app.util.ResourceUtil;
import app.util.ThreadUtils2;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.util.view.BackgroundUtil;

import io.reactivex.Flowable;

import java.util.List;

public class HomeRecordView extends BaseRelativeLayout implements RecordView, View.OnKeyListener {

    @BindView(R.id.item_record_all_iv)
    public KSImageView itemRecordAllIv;
    @BindView(R.id.item_record_all_title)
    public KSTextViewRemovePadding itemRecordAllTitle;
    @BindView(R.id.item_no_record_title)
    public KSTextViewRemovePadding itemNoRecordTitle;
    @BindView(R.id.item_no_record_des)
    public KSTextViewRemovePadding itemNoRecordDes;
    @BindView(R.id.item_record_1_name)
    public MarqueeTextView itemRecord1Name;
    @BindView(R.id.item_record_1_rate)
    public KSTextViewRemovePadding itemRecord1Rate;
    @BindView(R.id.item_record_2_name)
    public MarqueeTextView itemRecord2Name;
    @BindView(R.id.item_record_2_rate)
    public KSTextViewRemovePadding itemRecord2Rate;
    @BindView(R.id.item_no_record_rl)
    public KSRelativeLayout itemNoRecordRl;
    @BindView(R.id.item_record_1)
    public KSRelativeLayout itemRecord1;
    @BindView(R.id.item_record_2)
    public KSRelativeLayout itemRecord2;
    @BindView(R.id.item_record_all)
    public KSRelativeLayout itemRecordAll;
    @BindView(R.id.item_record_root_ll)
    public KSRelativeLayout itemRecordRootLl;

    /**
     * Filled by getViewerComponent().inject(this) at the start of initViews and used straight
     * after it, so nothing may touch it earlier.
     */
    public RecordPresenterImpl presenter;

    /**
     * Last list passed to showRecords, null until the first delivery. Clicks and focusFirstItem
     * read it.
     */
    public List<PlayRecordItem> records;

    /**
     * Kept so onDetachedFromWindow can unregister the same flowable that onAttachedToWindow
     * registered.
     */
    public Flowable<PlayRecordListChangeEvent> recordSubscription;

    /**
     * Set only in initViews, so the initial load there happens at most once per instance.
     */
    public boolean loaded = false;

    /**
     * Chains to the three-argument constructor, which runs initViews.
     */
    public HomeRecordView(Context context) {
        this(context, null);
    }

    public final void initViews() {
        // Injection must come first, because the next line already calls the presenter and this
        // view is handed over before loadRecords runs below.
        getViewerComponent().inject(this);
        presenter.onRadioItemSelected(this);
        // Turning off clipping lets a focused tile draw past this view's bounds when onFocusChange
        // zooms it by 1.04.
        setClipChildren(false);
        setClipToPadding(false);
        ScreenScaler.setLayoutSize(HomeRecordView.this, 422, 305);
        // The layout is inflated into this view before ButterKnife.bind, because the @BindView
        // fields are looked up in that hierarchy. All code below relies on them.
        View.inflate(getContext(), 2131427583, this);
        ButterKnife.bind(this, this);
        ScreenScaler.setScaledTextSize(itemRecord1Name, 30);
        ScreenScaler.setScaledTextSize(itemRecord2Name, 30);
        // Marquee scrolling of each name follows focus. onFocusChange calls these listeners, which
        // switch horizontal scrolling on the UI thread.
        itemRecord1Name.setOnChildFocusListener(hasFocus -> ThreadUtils2.runOnUiThread(() -> {
            itemRecord1Name.setHorizontallyScrolling(hasFocus);
        }));
        itemRecord2Name.setOnChildFocusListener(hasFocus -> ThreadUtils2.runOnUiThread(() -> {
            itemRecord2Name.setHorizontallyScrolling(hasFocus);
        }));
        // Unfocused gradient for all four tiles. onFocusChange sets the same colours when focus
        // leaves, so both places must change together.
        BackgroundUtil.setBackground(itemNoRecordRl, DrawableFactory.createGradientDrawable(0, GradientDrawable.Orientation.LEFT_RIGHT, -10058289, -12427341));
        BackgroundUtil.setBackground(itemRecord1, DrawableFactory.createGradientDrawable(0, GradientDrawable.Orientation.LEFT_RIGHT, -10058289, -12427341));
        BackgroundUtil.setBackground(itemRecord2, DrawableFactory.createGradientDrawable(0, GradientDrawable.Orientation.LEFT_RIGHT, -10058289, -12427341));
        BackgroundUtil.setBackground(itemRecordAll, DrawableFactory.createGradientDrawable(0, GradientDrawable.Orientation.LEFT_RIGHT, -10058289, -12427341));

        // The placeholder stays visible until the presenter answers.
        itemNoRecordRl.setVisibility(VISIBLE);
        itemRecordRootLl.setVisibility(GONE);

        if (!loaded) {
            presenter.loadRecords();
            loaded = true;
        }

        // A load was just requested, so the shared flag is cleared and onAttachedToWindow does not
        // load a second time.
        MainHomeFragment.needRefresh = false;

        itemNoRecordRl.setOnKeyListener(this);
        itemRecord1.setOnKeyListener(this);
        itemRecord2.setOnKeyListener(this);
        itemRecordAll.setOnKeyListener(this);
    }

    /**
     * With no records focus goes to the placeholder, otherwise to the first record tile.
     */
    public void focusFirstItem() {
        if (records == null || records.size() == 0) {
            itemNoRecordRl.requestFocus();
        } else {
            itemRecord1.requestFocus();
        }
    }

    @Override
    public void showRecords(List<PlayRecordItem> playRecords) {
        // The list is stored even when empty, so later clicks see exactly what is shown. One
        // record shows a tall all-records tile (414 by 199) with its icon and hides the second
        // tile. Two or more show both record tiles and a short all-records tile (414 by 98)
        // without the icon. Example: with five records, only the first two appear.
        this.records = playRecords;
        if (CollectionUtils.isEmpty(records)) {
            itemNoRecordRl.setVisibility(VISIBLE);
            itemRecordRootLl.setVisibility(GONE);
        } else {
            itemNoRecordRl.setVisibility(GONE);

            itemRecordRootLl.setVisibility(VISIBLE);
            if (records.size() == 1) {
                itemRecord1.setVisibility(VISIBLE);
                itemRecordAll.setVisibility(VISIBLE);
                itemRecordAllIv.setVisibility(VISIBLE);
                itemRecord2.setVisibility(GONE);

                ScreenScaler.setLayoutSize(itemRecordAll, 414, 199);

                PlayRecordItem record1 = records.get(0);

                // Each record's jump param must be an IQiyiJumpParam for this cast. Its progress
                // becomes the rate text, e.g. 45 gives "观看至45%".
                IQiyiJumpParam param1 = (IQiyiJumpParam) record1.getRecordJump().getParam();

                itemRecord1Name.setText(JumpConfigBuilder.appendEpisodeSuffix(record1.getTitle(), param1));
                itemRecord1Rate.setText("观看至" + param1.getProgress() + "%");
            } else if (records.size() >= 2) {
                itemRecord1.setVisibility(VISIBLE);
                itemRecord2.setVisibility(VISIBLE);
                itemRecordAll.setVisibility(VISIBLE);
                itemRecordAllIv.setVisibility(GONE);

                ScreenScaler.setLayoutSize(itemRecordAll, 414, 98);

                PlayRecordItem record1 = records.get(0);
                IQiyiJumpParam param1 = (IQiyiJumpParam) record1.getRecordJump().getParam();

                itemRecord1Name.setText(JumpConfigBuilder.appendEpisodeSuffix(record1.getTitle(), param1));
                itemRecord1Rate.setText("观看至" + param1.getProgress() + "%");

                PlayRecordItem record2 = records.get(1);
                IQiyiJumpParam param2 = (IQiyiJumpParam) record2.getRecordJump().getParam();

                itemRecord2Name.setText(JumpConfigBuilder.appendEpisodeSuffix(record2.getTitle(), param2));
                itemRecord2Rate.setText("观看至" + param2.getProgress() + "%");
            }
        }
    }

    @Override
    public void onRecordError() {
        itemNoRecordRl.setVisibility(VISIBLE);
        itemRecordRootLl.setVisibility(GONE);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on every attach and unregistered on detach. Each change event redraws the
        // tile with the list it carries.
        recordSubscription = EventBus.getInstance().register(PlayRecordListChangeEvent.class);
        recordSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(event -> showRecords(event.getPlayRecordItems()));

        // Reloads when the shared flag was set while this view was away, then clears it so other
        // attaches don't reload again.
        if(MainHomeFragment.needRefresh) {
            presenter.loadRecords();
            MainHomeFragment.needRefresh = false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a detach without any earlier attach.
        if (recordSubscription != null) {
            EventBus.getInstance().unregister(PlayRecordListChangeEvent.class, recordSubscription);
        }
    }

    @OnClick({R.id.item_record_all, R.id.item_record_1, R.id.item_record_2, R.id.item_no_record_rl})
    public void onClick(View view) {
        // Every click is tracked before the action. The placeholder and the all-records tile open
        // the same record-list link.
        StatsTracker.getInstance().trackEvent("BestvDB_click_record");
        switch (view.getId()) {
            case R.id.item_no_record_rl:
                JumpDispatcher.openLink(getContext(), "dbys://playrecord");
                break;
            case R.id.item_record_all:
                JumpDispatcher.openLink(getContext(), "dbys://playrecord");
                break;
            case R.id.item_record_1:
                // Guards against an empty list. The string from getFullscreen("3") must be
                // numeric, because Integer.parseInt throws otherwise.
                if (!CollectionUtils.isEmpty(records)) {
                    PlayRecordItem record = records.get(0);
                    PlayUtils.openDetailPage(getContext(), record.getIs_aqyplayer(),
                            Integer.parseInt(record.getFullscreen("3")), record.getAid(), "", "1");
                }
                break;
            case R.id.item_record_2:
                // The second tile needs at least two records, because it reads index 1.
                if (!CollectionUtils.isEmpty(records) && records.size() >= 2) {
                    PlayRecordItem record = records.get(1);
                    PlayUtils.openDetailPage(getContext(), record.getIs_aqyplayer(),
                            Integer.parseInt(record.getFullscreen("3")), record.getAid(), "", "1");
                }
                break;
            default:
                break;
        }
    }

    @OnFocusChange({R.id.item_record_all, R.id.item_record_1, R.id.item_record_2, R.id.item_no_record_rl})
    public void onFocusChange(View view, boolean hasFocus) {
        // Focused text turns white and unfocused text returns to its resource colours. The rate
        // lines use a different unfocused colour from the names.
        switch (view.getId()) {
            case R.id.item_record_all:
                if (hasFocus) {
                    itemRecordAll.bringToFront();
                    itemRecordAllTitle.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                } else {
                    itemRecordAllTitle.setTextColor(ResourceUtil.getColorSafe(2131034202));
                }
                break;
            case R.id.item_record_1:
                if (hasFocus) {
                    itemRecord1.bringToFront();
                    // Forwards focus to the marquee listener set in initViews, so the name starts
                    // or stops scrolling with its tile.
                    if(itemRecord1Name.getChildFocusListener() != null) {
                        itemRecord1Name.getChildFocusListener().onChildFocusChanged(true);
                    }
                    itemRecord1Name.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                    itemRecord1Rate.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                } else {
                    if(itemRecord1Name.getChildFocusListener() != null) {
                        itemRecord1Name.getChildFocusListener().onChildFocusChanged(false);
                    }
                    itemRecord1Name.setTextColor(ResourceUtil.getColorSafe(2131034202));
                    itemRecord1Rate.setTextColor(ResourceUtil.getColorSafe(2131034175));
                }
                break;
            case R.id.item_record_2:
                if (hasFocus) {
                    itemRecord2.bringToFront();
                    if(itemRecord2Name.getChildFocusListener() != null) {
                        itemRecord2Name.getChildFocusListener().onChildFocusChanged(true);
                    }
                    itemRecord2Name.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                    itemRecord2Rate.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                } else {
                    if(itemRecord2Name.getChildFocusListener() != null) {
                        itemRecord2Name.getChildFocusListener().onChildFocusChanged(false);
                    }
                    itemRecord2Name.setTextColor(ResourceUtil.getColorSafe(2131034202));
                    itemRecord2Rate.setTextColor(ResourceUtil.getColorSafe(2131034175));
                }
                break;
            case R.id.item_no_record_rl:
                if (hasFocus) {
                    itemNoRecordTitle.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                    itemNoRecordDes.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                } else {
                    itemNoRecordTitle.setTextColor(ResourceUtil.getColorSafe(2131034202));
                    itemNoRecordDes.setTextColor(ResourceUtil.getColorSafe(2131034202));
                }
                break;
            default:
                break;
        }

        // Applies to all four tiles: a focused gradient with a 1.04 zoom, or the initViews
        // gradient with a zoom back by the same factor.
        if(hasFocus) {
            BackgroundUtil.setBackground(view, DrawableFactory.createGradientDrawable(0,
                    GradientDrawable.Orientation.LEFT_RIGHT, -942334, -1084154));
            ViewAnimations.zoomIn(view, 1.04f);
        } else {
            BackgroundUtil.setBackground(view, DrawableFactory.createGradientDrawable(0,
                    GradientDrawable.Orientation.LEFT_RIGHT, -10058289, -12427341));
            ViewAnimations.zoomOut(view, 1.04f);
        }
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent event) {
        // Only key-down of DPAD left or right is handled, and FocusNavUtil's result decides
        // whether the key is consumed. Every other key returns false, so normal focus search goes
        // on.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return FocusNavUtil.moveBackwardAtStart(this);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return FocusNavUtil.moveForwardAtEnd(this);
            }
        }
        return false;
    }

    public HomeRecordView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Every constructor ends here, so each construction path runs initViews.
     */
    public HomeRecordView(Context context, AttributeSet attributeSet, int defStyleAttrs) {
        super(context, attributeSet, defStyleAttrs);
        initViews();
    }

}
