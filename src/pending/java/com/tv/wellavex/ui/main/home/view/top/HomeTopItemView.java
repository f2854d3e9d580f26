/*
 * One tile in the home page's top grid, sized as a wide or narrow card: width is 724 or 264 plus
 * an 8 margin, height is 438, and images are 366 tall. setData stores a HomeItemDataVM and binds
 * its HomeItemEntity. bindData picks the width from pic_type, re-applies layout, then shows two
 * images, an animated gif or a single image. A click reports statistics and passes the item to
 * ItemClickTracker; one second later refreshData asks the VM to upDateLevel and binds again. Focus
 * scales the whole tile and gives the second image its own offset animation.
 */
package com.tv.wellavex.ui.main.home.view.top;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.ui.main.home.vm.HomeItemDataVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;
import unnamed.StatisticsReporter;
import unnamed.FocusAnimator;
import app.util.image.ImageLoader;
import unnamed.ImageLoaderHelper;
import unnamed.ImageViewUtil;
import unnamed.FocusUtil;
import unnamed.ItemClickTracker;
import unnamed.AutoLayoutHelper;
import unnamed.StatisticsManager;

/**
 * 首页顶部表格的item
 */

public class HomeTopItemView extends KSFocusBaseView implements KSBaseView.KsBaseFocusInterface {

    private ImageView picImg, picTwoImg, gifImg;
    private VideoItemTitleView titleView;
    /**
     * Fixed in initView from the large flag: 1.05 when large, 1.08 otherwise; bindData changes
     * width but never large, so the scale and the placeholder drawables stay as initView set them.
     */
    private float focusScale;
    private static final String TAG = HomeTopItemView.class.getSimpleName();
    private boolean large;
    /**
     * Sizes are in the units AutoLayoutHelper scales; the tile is an image width plus this margin,
     * and each child is the tile width minus it, so a wide card is 732 wide with 724-wide
     * children.
     */
    private final int margin = 8;
    private final int bigWidth = 724;
    private final int smallWidth = 264;
    private final int imgHeight = 366;
    private final int bigHeight = 438;
    private String statsTag;
    private String statsSource;
    /**
     * item的位置，用于点击统计
     */
    private int position = -1;
    private int width = 0;
    private int height = 0;

    private HomeItemDataVM itemVM;

    public HomeTopItemView(Context context)
    {
        super(context);
        // Every instance starts large, so the wide placeholders and the 1.05 focus scale apply
        // until initView is called again with false.
        initView(true);
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public void setStatisticsData(String statsTag, String statsSource)
    {
        this.statsTag = statsTag;
        this.statsSource = statsSource;
    }

    /**
     * 初始化
     */
    public void initView(boolean large)
    {
        AutoLayoutHelper.autoScale(inflateLayout(R.layout.item_home_recommend_top_view));
        picTwoImg = (ImageView)findViewById(R.id.item_home_top_pic_two_img);
        titleView = (VideoItemTitleView)findViewById(R.id.item_home_recommend_top_title_view);
        picImg = (ImageView)findViewById(R.id.item_home_top_pic_img);
        gifImg = (ImageView)findViewById(R.id.gifview);
        this.large = large;
        focusScale = this.large ? 1.05f : 1.08f;
        // Example: large gives 724 + 8 = 732, small gives 264 + 8 = 272; height is always
        // bigHeight, 438.
        width = this.large ? bigWidth + margin : smallWidth + margin;
        height = bigHeight;
        updateLayout();
        setKsBaseFocusInterface(this);
    }

    public void updateLayout()
    {
        // Placeholders follow the large flag, not the current width, so a narrow card bound from
        // pic_type still uses the placeholder chosen by large.
        ImageViewUtil.setBackgroundRes(picImg, large ? R.drawable.icon_default_724_366 : R.drawable.icon_default_264_366);
        ImageViewUtil.setBackgroundRes(gifImg, large ? R.drawable.icon_default_724_366 : R.drawable.icon_default_264_366);
        AutoLayoutHelper.setSize(this, width, height);
        AutoLayoutHelper.setSizeWithMargins(titleView, width - margin, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 4);
        AutoLayoutHelper.setSizeWithOffset(picImg, width - margin, imgHeight, 0, 4);
        AutoLayoutHelper.setSizeWithOffset(picTwoImg, width - margin, imgHeight, 0, 4);
        AutoLayoutHelper.setSizeWithOffset(gifImg, width - margin, imgHeight, 0, 4);
    }

    public void setData(HomeItemDataVM itemVM)
    {
        this.itemVM = itemVM;
        // itemVM must be non-null; if its item is null, bindData only re-applies the layout.
        bindData(itemVM.getHomeItemData());
    }

    @Override
    public void onItemFocused()
    {
        // The tile scales by focusScale around its own bounds, and picTwoImg gets a separate
        // animation whose third argument depends on large (33 or 12).
        FocusAnimator.focusInWithScale(this, focusScale);
        if(null != picTwoImg) {
            if(large) {
                FocusAnimator.focusInWithOffset(picTwoImg, focusScale, 33, -16);
            } else {
                FocusAnimator.focusInWithOffset(picTwoImg, focusScale, 12, -16);
            }
        }
        titleView.showFocusState();
    }

    @Override
    public void onItemUnfocused()
    {
        // Uses the same values as onItemFocused so unfocusing undoes the focus animation.
        FocusAnimator.focusOutWithScale(this, focusScale);
        if(null != picTwoImg) {
            if(large) {
                FocusAnimator.focusOutWithOffset(picTwoImg, focusScale, 33, -16);
            } else {
                FocusAnimator.focusOutWithOffset(picTwoImg, focusScale, 12, -16);
            }
        }
        titleView.showNormalState();
    }

    @Override
    public boolean onItemClick()
    {
        return handleClick();
    }

    /**
     * 点击事件的统计
     */
    private void reportClick(HomeItemEntity homeItemEntity)
    {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric statsTag; the
        // catch then logs it and skips both events, including the param1 event. Example: tag "5"
        // with position 3 sends "click_tv_3". If setPosition was never called, the position part
        // is -1.
        try {
            switch(Integer.parseInt(statsTag)) {
                case 24:
                    StatisticsManager.getInstance().onEvent("click_" + position);
                    break;
                case 5://电视剧
                    StatisticsManager.getInstance().onEvent("click_tv_" + position);
                    break;
                case 4://电影
                    StatisticsManager.getInstance().onEvent("click_movie_" + position);
                    break;
                case 6://综艺
                    StatisticsManager.getInstance().onEvent("click_zongyi_" + position);
                    break;
                case 25://VIP
                    StatisticsManager.getInstance().onEvent("click_vip_" + position);
                    break;
                case 2://直播
                    StatisticsManager.getInstance().onEvent("click_zhibo_" + position);
                    break;
                default:
                    break;
            }
            // Sent for any numeric tag, even one matched by no case, with the item's param1 used
            // as the event name.
            StatisticsManager.getInstance().onEvent(homeItemEntity.getParam1());
        } catch(NumberFormatException e) {
            LogUtil.error(TAG, e);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData()
    {
        // The VM is updated first so the rebind below shows the refreshed item; itemVM must
        // already be set by setData.
        itemVM.upDateLevel();
        bindData(itemVM.getHomeItemData());
    }

    private boolean handleClick()
    {
        // The click is consumed even when there is no item, but nothing is reported or tracked
        // then.
        if(itemVM.getHomeItemData() != null) {
            StatisticsReporter.reportClick(statsTag, statsSource, itemVM.getHomeItemData().getIxId(), this);
            reportClick(itemVM.getHomeItemData());
            // The refresh runs 1000 ms later on this view's message queue, after the tracker call
            // below has already received the item.
            postDelayed(this::refreshData, 1000);
            ItemClickTracker.getInstance().onItemClick(itemVM.getHomeItemData(), getContext());
        }
        return true;
    }

    private void bindData(HomeItemEntity homeItemEntity)
    {
        if(homeItemEntity != null) {
            //pic_type      0:大图
            if(homeItemEntity.getPic_type().equals("0")) {
                width = bigWidth + margin;
            } else {
                width = smallWidth + margin;
            }
            // Applying the layout again is what gives the children the new width chosen above.
            updateLayout();
            titleView.setTitle(homeItemEntity.getTitle(), homeItemEntity.getDesc());
            // With is_gif "1" the gif view starts INVISIBLE, keeping its space, and is shown below
            // for a non-double item; otherwise it is GONE.
            gifImg.setVisibility(homeItemEntity.getIs_gif().equals("1") ? View.INVISIBLE : View.GONE);
            // is_double takes precedence: with it, pic3 goes into picImg and pic2 into picTwoImg,
            // and the gif is never loaded even when is_gif is "1".
            picTwoImg.setVisibility(homeItemEntity.getIs_double().equals("1") ? View.VISIBLE : View.GONE);
            if(homeItemEntity.getIs_double().equals("1")) {
                picImg.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance().load(homeItemEntity.getPic3(), picImg);
                ImageLoaderHelper.getInstance().load(homeItemEntity.getPic2(), picTwoImg);
            } else {
                if(homeItemEntity.getIs_gif().equals("1")) {
                    // picImg stays INVISIBLE, keeping its space, while the gif view shows the
                    // animated pic.
                    picImg.setVisibility(View.INVISIBLE);
                    gifImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadGif(homeItemEntity.getPic(), gifImg);
                } else {
                    picImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithRadius(homeItemEntity.getPic(), picImg, 0);
                }
            }

        } else {
            // A null item leaves the images from the last bind in place and only re-applies sizes.
            updateLayout();
        }
    }


    /**
     * Colors each digit and each '-' in content #ffae00, one span per character, and sets the
     * styled text on tv. Example: "S2-10" colors indexes 1 to 4. Empty content or a null view
     * changes nothing.
     */
    public void setTextColor(String content, TextView tv)
    {
        if(TextUtils.isEmpty(content) || tv == null) return;
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        if(!TextUtils.isEmpty(content)) {
            List<Integer> indexList = new ArrayList<>();
            for(int i = 0; i < content.length(); i++) {
                if(Character.isDigit(content.charAt(i)) || ("-").equals(String.valueOf(content.charAt(i)))) {
                    indexList.add(i);
                }
            }
            for(int i = 0; i < indexList.size(); i++) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffae00"));
                style.setSpan(foregroundColorSpan, indexList.get(i), indexList.get(i) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(style);
        }
    }

    @Override
    public boolean onDownKey()
    {
        return FocusUtil.handleDown(this);
    }

    @Override
    public boolean onRightKey()
    {
        return FocusUtil.handleRight(this, 1);
    }

    @Override
    public boolean onLeftKey()
    {
        return FocusUtil.handleLeft(this, 1);
    }
}
