/*
 * Builds and drives a horizontally scrolling row of video tiles for a TV home screen, navigated
 * with D-pad keys. The presenter loads data and reports back through updateList or showError;
 * bindEntities inflates one tile per entity and places each one with RelativeLayout rules against
 * the tile before it. Each tile is tagged "id-type-index"; onFocusChange restyles tiles from that
 * type, and dispatchKeyEvent and onClick read the tag to block moves at the row edges or to open
 * the item through playItem. focusedView is shared by all these paths and marks where restoreFocus
 * sends focus back.
 */
package com.tv.wellavex.ui.main.video.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.MainVideoData;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;

import java.util.ArrayList;
import java.util.List;

import app.event.AppEventBus;
import app.packageinfo.PackageUtils;
import app.net.StatisticsApi;
import unnamed.ImageLoadHelper;
import unnamed.MainVideoContract;
import unnamed.MainVideoPresenter;
import app.util.AppLauncher;
import app.util.ResourceUtil;
import com.tv.wellavex.utils.layout.LayoutAdapter;
import app.focus.ViewAnimations;
import app.common.track.StatsTracker;
import app.util.PlayUtils;

/**
 * The view serves as its own click, focus and error-retry listener and as the presenter's view, so
 * every callback lands on this one object.
 */
public class MainVideoScrollView extends HorizontalScrollView implements View.OnClickListener, View.OnFocusChangeListener, ErrorView.ViewClickListener, MainVideoContract.MainVideoView
{
    private RelativeLayout container;
    /**
     * Extra gap kept between a focused tile and the visible edge when scrolling. It is static, so
     * LayoutAdapter.scale runs once for the class.
     */
    private static final int scrollMargin = LayoutAdapter.scale(100);
    /**
     * Set whenever a tile's focus changes, whether it gains or loses focus, and also set by
     * focusFirstItem and showError. dispatchKeyEvent handles keys only while this is non-null.
     */
    private View focusedView;
    /**
     * playItem looks entries up by the tile's tag index, so this list must stay in the same order
     * as the tiles.
     */
    private List<MainVideoData.MainVideoEntity> entities;
    private ErrorView errorView;
    /**
     * Created with this view, so the presenter's loadData result comes back through updateList or
     * showError.
     */
    private MainVideoContract.Presenter presenter = new MainVideoPresenter(this);

    public MainVideoScrollView(Context context) {
        super(context);
        // The starting left padding; updateList changes it to 91 and showError to 0 when the error
        // view comes and goes.
        setPadding(LayoutAdapter.scale(31), 0, 0, 0);
        setHorizontalScrollBarEnabled(false);
        container = new RelativeLayout(getContext());
        container.setFocusable(true);
        addView(container);
    }

    /**
     * A null list is replaced by an empty one, so no tiles are built but focusFirstItem still
     * runs.
     */
    private void bindEntities(List<MainVideoData.MainVideoEntity> entities) {
        if (null == entities) {
            entities = new ArrayList<>();
        }
        this.entities = entities;
    	for (int j = 0; j < entities.size(); j++) {
            MainVideoData.MainVideoEntity entity = entities.get(j);
            FrameLayout convertView = (FrameLayout)inflate(getContext(), R.layout.item_home, null);

            // Each tile's id is looked up by the name "video_scrollview_" plus its index, and
            // getIdentifier gives 0 when no such id resource exists. These ids are the anchors for
            // the next tile's layout rules and for focusFirstItem.
            convertView.setId(getResources().getIdentifier("video_scrollview_" + j, "id", getContext().getPackageName()));
            // For example, a lower tile at position 2 gets the tag "<id>-2-2"; getTagType reads
            // the middle part and getTagIndex the last.
            setViewTag(convertView,getItemType(entity),j);

            convertView.setOnFocusChangeListener(this);
            convertView.setOnClickListener(this);
            container.addView(convertView);

            // Each case sets an image size and scale factors, and the tile frame is the image size
            // times the scale, truncated. For example, a big tile's 378x700 image gives a 471x823
            // frame.
            float scaleWidth = 0, scaleHeight = 0;
            int mainImgWidth = 0;
            int mainImgHeight = 0;
            int itemTitleMarginLeft = 0;        //标题左边距
            int itemSubTitleMarginBottom = 0;
            int leftMargin = 0;
            int topMargin = 0;
            int placeHolderRes = 0;
            int relativeTo = 0;
            int prevItemType = 0;   // 上一个元素的类型
            int subTitleMarginLeft = 0;
            int subTitleMarginRight = 0;
            int tempItemTitleMarginBottom = 0;
            // Children 1 and 4 of the inflated tile are cast to AutoScrollTextView; onFocusChange
            // reads the same indexes.
            final AutoScrollTextView itemTitle = (AutoScrollTextView) convertView.getChildAt(1);
            final AutoScrollTextView itemSubTitle = (AutoScrollTextView) convertView.getChildAt(4);

            itemSubTitle.setGravity(Gravity.BOTTOM);
            // The subtitle stays hidden until onFocusChange shows it on a focused tile.
            itemSubTitle.setVisibility(View.INVISIBLE);

            // The previous tile is found by its position in container, which requires the
            // container to hold only this batch's tiles in order. updateList removes the error
            // view first for that reason.
            if (j > 0) {
                relativeTo = container.getChildAt(j-1).getId();
                prevItemType = getItemType(entities.get(j-1));
            }

            ImageView img;
            // The default label shares case 0, so any type other than 1 or 2 is laid out as a big
            // tile.
            switch (getItemType(entity)) {

                default:
                case 0: // 大图
                    scaleWidth = 1.247f;
                    scaleHeight = 1.177f;
                    mainImgWidth = 378;
                    mainImgHeight = 700;
                    itemTitleMarginLeft = 67;
                    itemSubTitleMarginBottom = 59;
                    placeHolderRes = R.drawable.pic_defalut_big_video;
                    subTitleMarginLeft = 50;
                    subTitleMarginRight = 50;
                    tempItemTitleMarginBottom=74;
                    // A big tile is placed right of the previous tile and pulled 81 left to
                    // overlap it when that tile is big or lower. After an upper tile, both margins
                    // stay 0.
                    if ( j > 0 ) {
                        addLayoutRule(convertView, RelativeLayout.RIGHT_OF, relativeTo);
                        if (prevItemType == 0) {
                            leftMargin = -81;
                            topMargin = 0;
                        } else if (prevItemType == 2){
                            leftMargin = -81;
                            topMargin = 0;
                        }
                    }
                    break;

                case 1: // css_type=2 position=upper
                    scaleWidth = 1.265f;
                    scaleHeight = 1.210f;
                    mainImgWidth = 378;
                    mainImgHeight = 458;
                    itemTitleMarginLeft = 69;
                    itemSubTitleMarginBottom = 44;
                    placeHolderRes = R.drawable.pic_defalut_middle;
                    subTitleMarginLeft = 50;
                    subTitleMarginRight = 50;
                    tempItemTitleMarginBottom=60;
                    // An upper tile sits right of the previous tile, 13 down, and overlaps it by
                    // 85 after a big tile or 84 after a lower one. As the first tile it uses a top
                    // margin of 14 instead.
                    if ( j > 0 ) {
                        addLayoutRule(convertView, RelativeLayout.RIGHT_OF, relativeTo);
                        if ( prevItemType == 0) {
                            leftMargin = -85;
                            topMargin = 13;
                        } else if (prevItemType == 2){
                            leftMargin = -84;
                            topMargin = 13;
                        } else {
                            leftMargin = 0;
                            topMargin = 13;
                        }
                    } else {
                        leftMargin = 0;
                        topMargin = 14;
                    }
                    break;

                case 2: // css_type=2 position=lower
                    scaleWidth = 1.246f;
                    scaleHeight = 1.352f;
                    mainImgWidth = 378;
                    mainImgHeight = 231;
                    itemTitleMarginLeft = 65;
                    itemSubTitleMarginBottom = 36;
                    placeHolderRes = R.drawable.pic_defalut_small;
                    subTitleMarginLeft = 49;
                    subTitleMarginRight = 47;
                    tempItemTitleMarginBottom=53;
                    // A lower tile is stacked BELOW the previous tile, usually its upper partner,
                    // and aligned to its left edge; the -76 top margin pulls it up to overlap. At
                    // index 0 it gets no rules and keeps zero margins.
                    if ( j > 0 ) {
                        addLayoutRule(convertView, RelativeLayout.BELOW, relativeTo);
                        addLayoutRule(convertView, RelativeLayout.ALIGN_LEFT, relativeTo);
                        leftMargin = 4;
                        topMargin = -76;
                    }
                    break;

            }

            // convertView布局控制
            LayoutAdapter.setSizeAndLeftTopMargin(convertView, (int)(mainImgWidth*scaleWidth), (int)(mainImgHeight * scaleHeight), leftMargin,topMargin);

            // mainImg布局控制
            RelativeLayout mainImg = (RelativeLayout)convertView.getChildAt(0);
            LayoutAdapter.setSize(mainImg,mainImgWidth,mainImgHeight);
            // mainImg背景图控制
            img = (ImageView)mainImg.getChildAt(0);
            // The placeholder is set as the background, so it stays visible behind or until the
            // loaded entity.pic image fills the same ImageView.
            img.setBackgroundResource(placeHolderRes);
            ImageLoadHelper.getInstance().loadImage(entity.pic, img);

            // img now refers to the main image's second child, a full-width strip 110 high. Its
            // visibility is decided by the title check below.
            img = (ImageView)mainImg.getChildAt(1);
            LayoutAdapter.setSize(img,-1,110);

            //纯文字标题布局控制
            LayoutAdapter.setSizeAndMargins(itemSubTitle, -1, 40, subTitleMarginLeft, 0, subTitleMarginRight, itemSubTitleMarginBottom);

            // This starting padding of 20 is not scaled; onFocusChange later replaces it with
            // LayoutAdapter.scale(paddingLeft).
            itemSubTitle.setPadding(20,0,0,0);

            LayoutAdapter.setSizeAndMargins(itemTitle,-2, -2, itemTitleMarginLeft, 0, 0, tempItemTitleMarginBottom);
            LayoutAdapter.setTextSize(itemTitle,32);

            String shortTitle = entity.getShort_name();
            String movieTitle = entity.movie_title;
           // The strip is hidden only when the short name and the movie title are both empty.
           if (TextUtils.isEmpty(shortTitle) && TextUtils.isEmpty(movieTitle)) {
                img.setVisibility(View.INVISIBLE);
            } else {
                img.setVisibility(View.VISIBLE);
            }
           itemSubTitle.setText(shortTitle);
           itemTitle.setText(movieTitle);
        }
        // The first tile is recorded as focusedView and the row scrolled to the start, but no
        // focus is requested here; restoreFocus does that.
        focusFirstItem();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on each tile for both gain and loss, reapplying either the focused or the resting
        // layout. It casts v to FrameLayout, which holds because only tiles register this
        // listener.
        int focusId = R.drawable.focus_big_video;
        int topMargin = 0;
        int rightMargin = 0;
        int bottomMargin = 0;
        int marginLeft = 0;
        int titleMarginBottom = 0;

        int paddingLeft = 0;
        int textSize = 0;

        // This is stored even when v is losing focus; a change from A to B ends with B stored only
        // if B's callback runs last.
        this.focusedView = v;//保存当前View

        AutoScrollTextView itemTitle = (AutoScrollTextView)((FrameLayout)v).getChildAt(1);
        AutoScrollTextView itemSubTitle = (AutoScrollTextView)((FrameLayout)v).getChildAt(4);
        String subName=itemSubTitle.getText().toString();

        // Tiles overlap through negative margins, so bringing the focused tile to the front draws
        // it and its frame above its neighbours.
        if(hasFocus)
            container.bringChildToFront(v);
        // Child 2 of the tile holds the focus-frame drawable.
        ImageView img = (ImageView)((FrameLayout)v).getChildAt(2);
        // Values are chosen by the type in the tag. For example, a focused big tile with an empty
        // subtitle gets a title bottom margin of 36, or 70 if there is a subtitle, and 78 when it
        // is not focused.
        switch (getTagType(v.getTag()))
        {
            default:
            case 0:
                LayoutAdapter.setSizeAndMargins(img,-1,-1,0,0,1,0);
                focusId = hasFocus?R.drawable.focus_big_video:0;

                topMargin = hasFocus ? 25:50;
                marginLeft = hasFocus ? 47:64;
                bottomMargin = hasFocus ? 38:59;
                rightMargin = hasFocus ? 28:45;
                textSize = 34;
                paddingLeft = 23;
                titleMarginBottom = hasFocus ? (TextUtils.isEmpty(subName)?36:70):78;
                itemTitle.setHorizontallyScrolling(hasFocus);
                itemTitle.setFocusable(hasFocus);
                itemSubTitle.setVisibility(hasFocus ? View.VISIBLE:View.INVISIBLE);
                break;
            case 1:
                LayoutAdapter.setSizeAndMargins(img,-1,-1,4,0,4,0);

                focusId = hasFocus?R.drawable.focus_middle:0;

                topMargin = hasFocus ? 30:50;
                marginLeft = hasFocus ? 51:70;
                bottomMargin = hasFocus ? 37:65;
                rightMargin = hasFocus ? 50:45;

                textSize =34;
                paddingLeft = 23;
                titleMarginBottom = hasFocus ? (TextUtils.isEmpty(subName)?36:70):59;
                itemTitle.setHorizontallyScrolling(hasFocus);
                itemTitle.setFocusable(hasFocus);
                itemSubTitle.setVisibility(hasFocus ? View.VISIBLE:View.INVISIBLE);
                break;
            case 2:
                LayoutAdapter.setSizeAndMargins(img,-1,-1,0,3,0,0);

                itemTitle.setFocusable(hasFocus);
                focusId = hasFocus?R.drawable.focus_small:0;
                topMargin = hasFocus ? 26:49;
                marginLeft = hasFocus ? 45:67;
                bottomMargin = hasFocus ? 40:52;
                rightMargin = hasFocus ? 50:45;
                titleMarginBottom = hasFocus ? (TextUtils.isEmpty(subName)?41:74):53;
                textSize =34;
                paddingLeft = 20;
                itemTitle.setHorizontallyScrolling(hasFocus);
                itemTitle.setFocusable(hasFocus);
                itemSubTitle.setVisibility(hasFocus ? View.VISIBLE:View.INVISIBLE);
                break;


        }
        // focusId is the type's frame drawable while focused and 0 otherwise; either value is
        // passed to ResourceUtil.getDrawable.
        img.setImageDrawable(ResourceUtil.getDrawable(focusId));
        LayoutAdapter.setTextSize(itemSubTitle,26F);
        LayoutAdapter.setTextSize(itemTitle,hasFocus?textSize:32);
        LayoutAdapter.setSizeAndMargins(itemTitle,-2, -2, marginLeft, 0, rightMargin, titleMarginBottom);

        View mainImg = ((FrameLayout)v).getChildAt(0);
        // The main image grows by 10% around its pivot on focus and returns to 1.0 on loss.
        // Because this only changes the drawing scale, the neighbouring tiles do not move.
        mainImg.setScaleX(hasFocus ? 1.1f : 1.0F);
        mainImg.setScaleY(hasFocus ? 1.1f : 1.0F);
        // topMargin is passed in the same argument position bindEntities used for the subtitle's
        // left margin. A focused big tile, for example, gets 25 there, 28 on the right and 38 at
        // the bottom.
        LayoutAdapter.setSizeAndMargins(itemSubTitle,-1,40,topMargin,0,rightMargin,bottomMargin);
        itemSubTitle.setPadding(LayoutAdapter.scale(paddingLeft),0,0,0);

    }

    /**
     * css_type "2" with position "upper" gives 1 and with "lower" gives 2. Any other css_type, a
     * null one, or an unknown position gives 0. The string literal's equals call makes null fields
     * safe here.
     */
    private int getItemType(MainVideoData.MainVideoEntity entity) {
        int itemType = 0;   // 1:css_type=2 position=upper 两列横向展示区域上半部分元素，2:position=lower 两列横向展示区域下半部分元素
        if (!"1".equals(entity.css_type)) {
            if ("2".equals(entity.css_type)) {
                if ("upper".equals(entity.position)) {
                    itemType = 1;
                } else if ("lower".equals(entity.position)) {
                    itemType = 2;
                }
            }
        }
        return itemType;

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only key-down events are examined. A focused view without a String tag reads as type 0,
        // index 0.
        if (event.getAction() == KeyEvent.ACTION_DOWN && this.focusedView != null) {
            int index = getTagIndex(this.focusedView.getTag());
            int itemType = getTagType(this.focusedView.getTag());

            switch (event.getKeyCode()) {
                // Back is consumed and posts the same event as Up from a top-row tile.
                case KeyEvent.KEYCODE_BACK:
                    AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    return true;
                // Big and upper tiles fill the top of the row, so Up posts an event to leave the
                // row. Lower tiles fall through to super, which moves focus to the tile above.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (errorView != null && errorView.isShown()) {
                        break;
                    }
                    if (0 == itemType || 1 == itemType) {
                        AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
                        return true;
                    } else {
                        break;
                    }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {// RIGHT
                    if (errorView != null && errorView.isShown()) {
                        break;
                    }
                    // Right is blocked on the last tile, or on an upper tile that is second to
                    // last because its lower partner is last. With 5 tiles, for example, index 4
                    // shakes, and so does an upper tile at index 3.
                    if (index == (container.getChildCount() - 1) || (1 == itemType && index == (container.getChildCount() - 2))) {
                        ViewAnimations.shakeHorizontally(focusedView);
                        return true;
                    } else {
                        break;
                    }
                }
                case KeyEvent.KEYCODE_DPAD_LEFT: {// LEFT
                    if (errorView != null && errorView.isShown()) {
                        break;
                    }
                    // Left is blocked on the first tile, or on a lower tile at index 1 sitting
                    // under the first upper tile.
                    if (index == 0 || (1 == index && 2 == itemType)) {
                        ViewAnimations.shakeHorizontally(focusedView);
                        return true;
                    } else {
                        break;
                    }
                }
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Big and lower tiles have nothing below them, so they shake. The event still
                    // goes on to super rather than being consumed.
                    if (0 != itemType && 2 != itemType) {
                        break;
                    }

                    ViewAnimations.shakeVertically(this.focusedView);
                    break;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Any exception from playItem, such as an index outside entities, is printed
                    // and the key falls through to super.
                    try {
                        return playItem(index,false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                default:
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Sends the statistic, then records param2 for lower tiles and param1 for all others. It then
     * branches on entity.type: "1" opens VideosActivity, "2" with view1 plays or opens details,
     * "3" with view3 opens an album, "5" with view1 plays or opens details, and otherwise an
     * installed app is launched. It returns true on every path that does not throw.
     */
    private boolean playItem(int index,boolean ismobile) throws Exception {
        MainVideoData.MainVideoEntity entity = entities.get(index);
        StatisticsApi.sendMainStatistic("video", String.valueOf(index), entity.ixId, this);

        // The same css_type and position test as getItemType's type 2.
        if("2".equals(entity.css_type) && "lower".equals(entity.position))
            StatsTracker.getInstance().onEvent(entity.param2);
        else
            StatsTracker.getInstance().onEvent(entity.param1);
        if ("1".equals(entity.type)) {
            Intent intent = new Intent(getContext(), VideosActivity.class);
            intent.putExtra("video_entity", entity);
            intent.putExtra("isMoble",ismobile);
            intent.putExtra("playerPayType", "not_vip");
            AppLauncher.startIntent(getContext(), intent);
        } else if (!"2".equals(entity.type) || entity.view1 == null){
            if (!"3".equals(entity.type) || entity.view3 == null) {
                // Here type is called directly, so a null type throws NullPointerException; both
                // callers catch it.
                if (entity.type.equals("5") && entity.view1 != null) {
                    // A non-empty play URL is played directly in VideoActivity, using an
                    // AnthologyEntity built from view1. Without one, the detail page opens
                    // instead.
                    if(!TextUtils.isEmpty(entity.view1.getPlayUrl())) {
                        StatsTracker.getInstance().onEvent("APP_caihong");
                        StatsTracker.getInstance().onEvent("APP_waibudiaoyong");

                        AnthologyEntity anthologyBean = new AnthologyEntity();
                        anthologyBean.playUrlHd = entity.view1.getPlayUrl();
                        anthologyBean.anthologyName = entity.view1.getTitle();
                        anthologyBean.aid = entity.view1.getAid();
                        VideoActivity.startWithEntity(getContext(), anthologyBean);
                    } else {
                        PlayUtils.openDetailPage(getContext(), entity.view1.getIs_aqyplayer(), 0, entity.view1.getAid(), "", "5");
                    }
                } else if (entity.app != null && PackageUtils.isInstalled(getContext(), entity.app.getPackname())) {
                    Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(entity.app.getPackname());
                    getContext().startActivity(intent);
                }
            } else {
                AppLauncher.openAlbum(getContext(), entity.view3.type, entity.view3.topicId, entity.view3.topId);
            }
        } else {

            // Type "2" uses the same direct-play path as type "5". It then tries the live app when
            // ismv is "1", and opens the detail page otherwise.
            if(!TextUtils.isEmpty(entity.view1.getPlayUrl())) {
                StatsTracker.getInstance().onEvent("APP_caihong");
                StatsTracker.getInstance().onEvent("APP_waibudiaoyong");

                AnthologyEntity anthologyBean = new AnthologyEntity();
                anthologyBean.playUrlHd = entity.view1.getPlayUrl();
                anthologyBean.anthologyName = entity.view1.getTitle();
                anthologyBean.aid = entity.view1.getAid();
                VideoActivity.startWithEntity(getContext(), anthologyBean);
            } else if ("1".equals(entity.view1.ismv)) {
                AppLauncher.jumpToLiveApp(getContext(), "com.yusi.app.mv4tv", entity.view1.getUuid13(), entity.view1.getAid(), entity.view1.getTitle());
            } else {
                PlayUtils.openDetailPage(getContext(), entity.view1.getIs_aqyplayer(), 0, entity.view1.getAid(), "", "5");
            }
        }
        return true;
    }

    /**
     * Focus goes to the last recorded tile or the error view; if nothing is recorded, the scroll
     * view itself requests focus.
     */
    public void restoreFocus() {
        if (this.focusedView != null) {
            this.focusedView.requestFocus();
        } else {
            requestFocus();
        }
    }

    /**
     * This needs RelativeLayout.LayoutParams, which the tile gets only from container.addView.
     * Calling it before that call would find no params.
     */
    private void addLayoutRule(View v, int verb, int anchor) {
        ((RelativeLayout.LayoutParams)v.getLayoutParams()).addRule(verb, anchor);
    }

    // tag format: "id-itemType-index"
    private int getTagType(Object tag) {
        // Returns the middle part of the tag and falls back to 0 for a non-String or malformed
        // tag. For example, "<id>-1-3" gives 1.
        int ret = 0;
        try {
            if (tag instanceof String) {
                ret = Integer.parseInt(((String)tag).split("-")[1]);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns the last part of the tag, with the same fallback of 0, so a bad tag makes playItem
     * open the first entry.
     */
    private int getTagIndex(Object tag) {
        int ret = 0;
        try {
            if (tag instanceof String) {
                ret = Integer.parseInt(((String)tag).split("-")[2]);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    private void setViewTag(View v, int itemType, int index) {
        // The id is written first, then the type and the index, giving "id-type-index".
        v.setTag(v.getId() + "-" + itemType + "-" + index);

    }

    /**
     * The click path passes ismobile true, while the Enter and Center keys pass false; errors are
     * printed and swallowed.
     */
    @Override
    public void onClick(View v) {
        try {
            int index = getTagIndex(v.getTag());
            playItem(index,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void focusFirstItem() {
        // This id resource matches the name the first tile gets from getIdentifier in
        // bindEntities.
        View v = container.findViewById(R.id.video_scrollview_0);
        if (v != null) {
            this.focusedView = v;
            scrollTo(0, 0);
        }

    }

    /**
     * Reworks HorizontalScrollView's scroll-into-view rule so that a focused tile stops
     * scrollMargin short of either edge. For example, if scale(100) gives 100 on a 1920-wide view
     * at scrollX 0, a tile spanning 1800–2271 gets a delta of 2271−(1920−100)=451, unless the
     * content's right end limits it.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        if (getChildCount() != 0) {
            int screenWidth = getWidth();
            int scrollXLeft = getScrollX();
            int scrollXRight = scrollXLeft + screenWidth;

            // The margin is applied only away from the content's start and end, so the first and
            // last tiles can sit flush with the edges.
            if (rect.left > 0) {
                scrollXLeft += scrollMargin;
            }
            if (rect.right < getChildAt(0).getWidth()) {
                scrollXRight -= scrollMargin;
            }
            int scrollDelta = 0;
            if (rect.right > scrollXRight && rect.left > scrollXLeft) {

                if (rect.width() > screenWidth) {
                    scrollDelta += (rect.left - scrollXLeft);
                } else {
                    scrollDelta += (rect.right - scrollXRight);
                }
                // The forward scroll is capped by how far the content's right end lies past the
                // adjusted right bound.
                scrollDelta = Math.min(scrollDelta, getChildAt(0).getRight() - scrollXRight);
            } else if (rect.left < scrollXLeft && rect.right < scrollXRight) {

                if (rect.width() > screenWidth) {
                    scrollDelta -= (scrollXRight - rect.right);
                } else {
                    scrollDelta -= (scrollXLeft - rect.left);
                }
                // The backward scroll is capped so that scrollX never goes below 0.
                scrollDelta = Math.max(scrollDelta, -getScrollX());
            }

            return scrollDelta;
        }
        return 0;
    }

    public void requestData(boolean restoreFocus) {
        // The restoreFocus flag is passed through to the presenter, which hands it back to
        // updateList.
        presenter.loadData(restoreFocus);
    }

    @Override
    public void updateList(List<MainVideoData.MainVideoEntity> list, boolean restoreFocus) {
        // The error view is removed before binding so that tile positions line up with indexes
        // again. focusedView is cleared so it can be set again by bindEntities, or stays null when
        // the list is null, in which case restoreFocus focuses this view.
        if (errorView != null) {
            setPadding(LayoutAdapter.scale(91), 0, 0, 0);
            container.removeView(errorView);
            errorView = null;
            focusedView = null;
        }

        if (list != null) {
            bindEntities(list);
        }

        if (restoreFocus) {
            restoreFocus();
        }

    }

    @Override
    public void showError(Exception e) {
        // An error view is added only once while one exists, and it becomes focusedView so that
        // restoreFocus targets it.
        if (errorView==null) {
            setPadding(0,0,0,0);
            errorView = new ErrorView(getContext());
            errorView.setErrorLayoutListener(this);
            errorView.setBg(0);
            errorView.setMarginTop(300);
            container.addView(errorView);
            LayoutAdapter.setSize(errorView,1920,-1);
            focusedView = errorView;
        }

    }

    @Override
    public void onButtonClick(View view) {
        // The retry button reloads the data and asks for focus to be restored afterwards.
        requestData(true);
    }
}
