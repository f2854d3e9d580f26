/*
 * A ranking entry view that shows one user's nickname, reward text and circular avatar, in one of
 * two looks. `init` builds the child views once. `setMax` or `setMini` then picks the look: a
 * large avatar with the win image, or a smaller avatar with a numbered coloured badge.
 * `setRankingUser` fills in the content and can be called again to show another user without
 * changing the look.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.ranking;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import app.autosize.ScreenScaler;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;
import com.dalsaria.zenith.library.util.ZenithABShape;

public class ZenithDashboardRankingItemView extends XZenithRelativeLayout {

    private XZenithTextView nicknameTv;
    private XZenithTextView rewardTv;
    private XZenithImageView avatarIv;
    private XZenithImageView rankingWinIv;
    private XZenithTextView rankingTv;

    public ZenithDashboardRankingItemView(Context context) {
        super(context);
        init();
    }

    public ZenithDashboardRankingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithDashboardRankingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout is inflated with no parent and then added with explicit params: full width,
     * wrap-content height, centred horizontally. The `findViewById` lookups must come after
     * `addView`, because before that the inflated children are not descendants of this view and
     * every lookup would return null.
     */
    private void init() {
        View inflate = inflate(getContext(), R.layout.zenith_item_view_zenith_dashboard_ranking, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        addView(inflate, layoutParams);
        nicknameTv = (XZenithTextView) findViewById(R.id.item_view_zenith_dashboard_ranking_nickname_tv);
        rewardTv = (XZenithTextView) findViewById(R.id.item_view_zenith_dashboard_ranking_reward_tv);
        avatarIv = (XZenithImageView) findViewById(R.id.item_view_zenith_dashboard_ranking_avatar_iv);
        rankingWinIv = (XZenithImageView) findViewById(R.id.item_view_zenith_dashboard_ranking_ranking_win_iv);
        rankingTv = (XZenithTextView) findViewById(R.id.item_view_zenith_dashboard_ranking_ranking_tv);
    }


    public void setMax() {
        // 220 by 220 design units, converted to pixels by `setSize`, makes the first-place avatar
        // larger than the 190 by 190 used by `setMini`.
        setSize(avatarIv, 220, 220);
        rankingWinIv.setVisibility(VISIBLE);
        rankingTv.setVisibility(GONE);

    }

    /**
     * Shows `ranking` as plain text in a badge whose background uses `color` with a corner radius
     * of `ScreenScaler.scale(71)`. For example, `setMini(2, 0xff1BE8ED)` shows "2" on that colour
     * and hides the win image.
     */
    public void setMini(int ranking, int color) {
        setSize(avatarIv, 190, 190);
        rankingWinIv.setVisibility(GONE);
        rankingTv.setVisibility(VISIBLE);
        rankingTv.setText(String.valueOf(ranking));
        ViewCompat.setBackground(rankingTv, ZenithABShape.generateCornerShapeDrawable(color, ScreenScaler.scale(71)));
    }

    /**
     * Width and height are scaled on their own axes, so a square design size may become a
     * non-square pixel size. The values are written into the view's existing `LayoutParams`, so
     * the view must already have params from the inflated layout.
     */
    private void setSize(View view, int width, int height) {
        width = app.autosize.ScreenScaler.scaleWidth(width);
        height = app.autosize.ScreenScaler.scaleHeight(height);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
    }

    /**
     * A null view model leaves whatever was shown before. The view model supplies the reward text
     * and the wrapped `ZenithRankingUser` supplies nickname and logo, with "--" passed to
     * `getNickname`.
     */
    public void setRankingUser(ZenithRankingUserVM rankingUserVM) {
        if (rankingUserVM != null) {
            ZenithRankingUser rankingUser = rankingUserVM.getModel();
            nicknameTv.setText(rankingUser.getNickname("--"));
            rewardTv.setText(rankingUserVM.getAccountStr());
            try {
                // The default avatar is used both while loading and on error. Center-crop runs
                // before the circle transform, so the image is first cut to the view's shape and
                // then masked round. Any exception while building or starting the request is
                // swallowed, and the avatar keeps its previous drawable.
                Glide.with(avatarIv.getContext())
                        .load(rankingUser.getLogo())
                        .placeholder(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                        .error(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                        .transform(ZenithGlideHelper.CENTER_CROP_TRANSFORM.a(), ZenithGlideHelper.CIRCLE_TRANSFORM.a())
                        .into(avatarIv);
            } catch (Exception ignored) {
            }
        }
    }
}
